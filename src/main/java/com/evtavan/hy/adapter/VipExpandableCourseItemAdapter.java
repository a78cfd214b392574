/*
 * Binds a flat list of two row kinds into a course catalogue: header rows (LevelChapter0Item) for
 * live sessions and child rows (CourseDirectoryItemInfo) for videos, each with its own layout
 * registered in the constructor. convert picks the branch from the row's view type. Header rows
 * draw connector lines and dividers from their position and style themselves by live status. Video
 * rows show numbering, duration, and a download or trial tag looked up in the map passed in. Row
 * clicks go to the onSelectClassListener, and video clicks first send logged-out users to the
 * login screen. The first and last checks compare indices against mSize, which comes from the
 * constructor or setSize.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelChapter0Item;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;
import java.util.Map;

public class VipExpandableCourseItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "VipExpandableCourseItemAdapter";
    /**
     * View-type keys that BaseMultiItemQuickAdapter matches against each entity's getItemType() to
     * choose the layout and the convert branch.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * Chapter count: a header whose getFirstIndex equals mSize - 1, or a video whose getIndexName
     * does, is treated as belonging to the last chapter.
     */
    private int mSize;
    private onClickHisListener mOnClickHisListener;
    private onSelectClassListener mOnSelectClassListener;
    Context mContext;
    private String classId;
    /**
     * Download records keyed by video id; each video row reads it, so it must be non-null whenever
     * the list holds TYPE_ITEM rows.
     */
    private Map<String, PolyvDownloadInfo> map = null;
    private CourseBean course;

    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    public onClickHisListener getOnDelListener() {
        return mOnClickHisListener;
    }

    public onSelectClassListener getOnSelectClassListener() {
        return mOnSelectClassListener;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setOnDelListener(onClickHisListener mOnClickHisListener1) {
        this.mOnClickHisListener = mOnClickHisListener1;
    }

    public void setOnSelectClassListener(onSelectClassListener onSelectClassListener) {
        this.mOnSelectClassListener = onSelectClassListener;
    }

    /**
     * Registers one layout per view type; the data list must already hold entities whose
     * getItemType returns TYPE_LEVEL_0 or TYPE_ITEM.
     */
    public VipExpandableCourseItemAdapter(List<MultiItemEntity> data, Context context, Map<String, PolyvDownloadInfo> downMap, CourseBean mCourse, int size) {
        super(data);
        this.mSize = size;
        this.mContext = context;
        this.course = mCourse;
        this.map = downMap;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_course_title);
        addItemType(TYPE_ITEM, R.layout.layout_item_vip_chapter);
    }

    public void setSize(int i) {
        mSize = i;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast holds because only entities reporting TYPE_LEVEL_0 reach this branch.
                final LevelChapter0Item lv0 = (LevelChapter0Item) item;
                View iv_chapter_line_up = helper.getView(R.id.iv_chapter_line_up);
                View iv_chapter_line = helper.getView(R.id.iv_chapter_line);
                // With mSize 3, index 0 hides the upper connector, index 2 hides the lower one,
                // and index 1 shows both, so the lines join only between rows.
                if (lv0.getFirstIndex() == 0) {
                    helper.setVisible(R.id.v_divider, true);
                    iv_chapter_line_up.setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.iv_chapter_line, true);
                    helper.setVisible(R.id.v_divider_top, false);
                } else if (mSize - 1 == lv0.getFirstIndex()) {
                    helper.setVisible(R.id.v_divider, true);
                    helper.setVisible(R.id.iv_chapter_line_up, true);
                    iv_chapter_line.setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.v_divider_top, true);
                } else {

                    helper.setVisible(R.id.v_divider, true);
                    helper.setVisible(R.id.iv_chapter_line_up, true);
                    helper.setVisible(R.id.iv_chapter_line, true);
                    helper.setVisible(R.id.v_divider_top, true);
                }
                // A lone header takes the first branch, which showed the lower line; hiding it
                // here leaves a single row with no connector at all.
                if (mSize == 1) {
                    helper.setVisible(R.id.iv_chapter_line, false);
                }

                final TextView tv_tag = helper.getView(R.id.tv_tag);
                final TextView tv_live_time = helper.getView(R.id.tv_live_time);
                // The day comes from getStartDate and the clock time from getStartTime, as two
                // separate stamps joined by a space.
                tv_live_time.setText(DateUtils.stampToDate(lv0.getStartDate(), "MM-dd") + " "
                        + DateUtils.stampToDate(lv0.getStartTime(), "HH:mm"));
                final ImageView iv_live_tag = helper.getView(R.id.iv_live_tag);
                String tag = "  ";
                // Index 4 with title "Intro" gives "5  Intro"; the next line pads indices below 9
                // to "05  Intro", while index 9 already gives "10".
                tag = String.valueOf(lv0.getFirstIndex() + 1) + tag + lv0.getTitle();
                tv_tag.setText(Html.fromHtml("<font>" + ((lv0.getFirstIndex() < 9) ? "0" + tag : tag) + "</font>"));

                ImageView iv_live_tag_living = helper.getView(R.id.iv_live_tag_living);
                //直播状态 6101:正在直播  6102:已结束 其他:未开始
                if ("6101".equals(lv0.getLiveStatus())) {
                    helper.setVisible(R.id.iv_live_tag, false);
                    iv_live_tag_living.setVisibility(View.VISIBLE);
                    tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3073f4));
                    helper.setVisible(R.id.rl_is_live, true);
                    tv_live_time.setVisibility(View.GONE);
                } else if ("6102".equals(lv0.getLiveStatus())) {
                    helper.setVisible(R.id.iv_live_tag, true);
                    iv_live_tag_living.setVisibility(View.GONE);
                    iv_live_tag.setImageResource(R.drawable.live_course_oral_over1);
                    tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.get_text));
                    helper.setVisible(R.id.rl_is_live, false);
                    tv_live_time.setVisibility(View.VISIBLE);
                } else {
                    helper.setVisible(R.id.iv_live_tag, true);
                    iv_live_tag_living.setVisibility(View.GONE);
                    iv_live_tag.setImageResource(R.drawable.live_course_oral_come1);
                    tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.get_text));
                    helper.setVisible(R.id.rl_is_live, false);
                    tv_live_time.setVisibility(View.VISIBLE);
                }
                // The last header always keeps its divider; a header with no children hides it;
                // any other header keeps the divider shown earlier.
                if (mSize - 1 == lv0.getFirstIndex()) {
                    helper.setVisible(R.id.v_divider, true);
                } else if (lv0.getSubItems() == null || lv0.getSubItems().size() == 0) {
                    helper.setVisible(R.id.v_divider, false);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only a header that is currently live reports a click; other headers do
                        // nothing when tapped.
                        if ("6101".equals(lv0.getLiveStatus())) {
                            if (mOnSelectClassListener != null) {
                                mOnSelectClassListener.onLiving();
                            }
                        }
                        helper.getAdapterPosition();
                    }
                });
                break;

            case TYPE_ITEM:
                final CourseDirectoryItemInfo itemInfo = (CourseDirectoryItemInfo) item;
                TextView tv_chapter_title = helper.getView(R.id.tv_chapter_title);
                TextView tv_down = helper.getView(R.id.tv_down_tag);
                // Background and colour are reset on every bind because the trial branch below
                // changes both on recycled views.
                tv_down.setBackgroundResource(R.drawable.video_down_tag);
                tv_down.setTextColor(Color.WHITE);
                TextView tv_duration = helper.getView(R.id.tv_video_time);
                TextView tv_chapter_num = helper.getView(R.id.tv_chapter_num);
                // getIndexName 0 and getIndex 2 display as "1.3", both shifted from zero-based.
                tv_chapter_num.setText((itemInfo.getIndexName() + 1) + "." + (itemInfo.getIndex() + 1));
                tv_chapter_title.setText(itemInfo.getVideoName());
                String secondss = "0";


                // A missing duration falls back to "0"; any other text that does not parse as a
                // number throws NumberFormatException from parseDouble.
                if (!StringUtil.isNull(itemInfo.getSeconds())) {
                    secondss = itemInfo.getSeconds();
                }
                // Parsed as a double and truncated, so "125.7" becomes 125 seconds, then converted
                // to milliseconds for generateTime.
                int seconds = (int) Double.parseDouble(secondss);
                // The time separators in the formatted duration are shown as apostrophes.
                tv_duration.setText(PolyvTimeUtils.generateTime(seconds * 1000L).replace(":", "'"));
                PolyvDownloadInfo polyvDownloadInfo = map.get(itemInfo.getId());
                // Videos under the last chapter hide their left connector so the line ends with
                // the chapter.
                if (mSize - 1 == itemInfo.getIndexName()) {
                    helper.setVisible(R.id.iv_chapter_line_left, false);
                } else {
                    helper.setVisible(R.id.iv_chapter_line_left, true);
                }
                // isClick swaps the duration block for the study block; exactly one of the two is
                // visible.
                if (itemInfo.isClick()) {
                    helper.setVisible(R.id.time_layout, false);
                    helper.setVisible(R.id.study_layout, true);
                } else {
                    helper.setVisible(R.id.time_layout, true);
                    helper.setVisible(R.id.study_layout, false);
                }
                if (polyvDownloadInfo != null) {
                    tv_down.setVisibility(View.VISIBLE);
                    // A download counts as complete only when percent equals total and is
                    // non-zero; 0 of 0 is still shown as in progress.
                    if (polyvDownloadInfo.getPercent() == polyvDownloadInfo.getTotal() && polyvDownloadInfo.getPercent() != 0) {
                        tv_down.setText("本地");
                    } else {
                        tv_down.setText("下载中");
                    }
                } else {
                    tv_down.setVisibility(View.GONE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login check runs on each tap, so a user who logs in later reaches
                        // the listener without a rebind.
                        if (!SPUtils.getIsLogin()) {//未登录时跳转登录
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        if (mOnSelectClassListener != null) {
                            mOnSelectClassListener.onNoPay(itemInfo);
                        }
                    }
                });
                // Runs after the download tag is set, so a trial video shows the trial label with
                // its own colour and no background, replacing any download label.
                if ("1".equals(itemInfo.getVideosBean().getAuditions())) {
                    tv_down.setVisibility(View.VISIBLE);
                    tv_down.setTextColor(ContextCompat.getColor(mContext, R.color.cate_course_free));
                    tv_down.setText("可试学");
                    tv_down.setBackground(null);
                }
                break;
        }
    }

    public interface onClickHisListener {
        void onClick();
    }

    /**
     * onLiving fires from live header taps; onNoPay receives the tapped video once the user is
     * logged in.
     */
    public interface onSelectClassListener {
        void onLiving();

        void onNoPay(CourseDirectoryItemInfo directoryInfo);
    }


}
