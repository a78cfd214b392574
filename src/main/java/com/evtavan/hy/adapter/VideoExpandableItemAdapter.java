/*
 * Binds a two-level course directory list: chapter header rows that expand or collapse their
 * lesson rows, and lesson rows showing number, title, duration, trial or download status and the
 * playing state. Each row's look is rebuilt in convert from the item's own flags and from state
 * set on the adapter from outside: the bought flag, the download map keyed by lesson id, and the
 * play listener. A lesson tap checks login and records a count event. It then either hands a trial
 * lesson to the play listener or passes the lesson to whichever of the two course activities hosts
 * the adapter.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.VideoCourseInfoActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.List;
import java.util.Map;

public class VideoExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;

    private Activity mContext;
    private CourseBean course;
    private mOnPlayListener mOnPlayListener;
    /**
     * Boxed flag that starts true, so trial tags stay hidden until setBuyCourse(false) is called.
     */
    private Boolean mIsBuyCourse = true;
    /**
     * Download records keyed by lesson id, read on each bind, so changes to the map show only
     * after the rows are rebound.
     */
    private Map<String, PolyvDownloadInfo> map;
    /**
     * Same list reference handed to super, so it holds the rows the adapter currently shows,
     * including lesson rows inserted by expand.
     */
    private List<MultiItemEntity> mDatas;
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private String classId;
    private final static String TAG = VideoExpandableItemAdapter.class.getSimpleName();
    public VideoExpandableItemAdapter(List<MultiItemEntity> data, Activity context, Map<String, PolyvDownloadInfo> map, CourseBean course) {
        super(data);
        this.mContext = context;
        this.course = course;
        this.map = map;
        this.mDatas = data;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        //设置布局种类
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_video_third);
        // Items whose getItemType returns TYPE_LEVEL_0 or TYPE_ITEM get these layouts, and convert
        // casts by the same constants, so a header must be a LevelCate0Item and a lesson a
        // CourseDirectoryItemInfo.
        addItemType(TYPE_ITEM, R.layout.layout_item_third);
    }

    public List<MultiItemEntity> getAdapterList() {
        return mDatas;
    }

    /**
     * Returns the play listener given to setOnPlayListener, or null if none was set.
     */
    public mOnPlayListener getOnDelListener() {
        return mOnPlayListener;
    }

    public void setBuyCourse(boolean isBuy) {
        this.mIsBuyCourse = isBuy;
        // Rebinds every row because the trial tag of each lesson depends on this flag.
        notifyDataSetChanged();
    }

    public void setClassId(String id) {
        classId = id;
    }

    public void setOnPlayListener(mOnPlayListener mOnPlayListener) {
        this.mOnPlayListener = mOnPlayListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final LevelCate0Item lv0 = (LevelCate0Item) item;
                // The chapter number is firstIndex + 1, zero-padded below 10: firstIndex 0 shows
                // "01", and firstIndex 9 shows "10".
                String count = String.valueOf(lv0.getFirstIndex() + 1);
                if (lv0.getFirstIndex() < 9) {
                    holder.setText(R.id.tv_count, "0" + count);
                } else {
                    holder.setText(R.id.tv_count, count);
                }

                TextView tv_tag = holder.getView(R.id.tv_tag);
                if (lv0.isClick()) {
                    tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.blue1));
                } else {
                    tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.black_30));
                }

                tv_tag.setText(Html.fromHtml("<font>" + lv0.getTitle() + "</font>"));

                holder.setVisible(R.id.iv_tag, false);
                holder.setImageResource(R.id.iv_tag, lv0.isExpanded() ? R.mipmap.item_up : R.mipmap.item_down);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at tap time rather than bind time, because expanding or
                        // collapsing an earlier header shifts the rows after it.
                        int pos = holder.getAdapterPosition();
                        // Headers that have no lesson rows ignore taps.
                        if (lv0.isHasItem()) {
                            if (lv0.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }
                        }
                    }
                });
                break;
            case TYPE_ITEM:
                final CourseDirectoryItemInfo directoryInfo = (CourseDirectoryItemInfo) item;
                // A missing value is replaced by "2" on the item itself, so later readers of the
                // item see "2" too.
                if (TextUtils.isEmpty(directoryInfo.getVideoDf())){
                    directoryInfo.setVideoDf("2");
                }
                TextView tvChapterTitle = holder.getView(R.id.tv_chapter_title);
                View ivChapterLineLeft = holder.getView(R.id.iv_chapter_line_left);

                ivChapterLineLeft.setVisibility(View.INVISIBLE);

                TextView tvDownTag = holder.getView(R.id.tv_down_tag);
                // Background and white text are reset on every bind because a recycled row may
                // still carry the trial styling applied below.
                tvDownTag.setBackgroundResource(R.drawable.video_down_tag);
                tvDownTag.setTextColor(Color.WHITE);

                TextView tvVideoTime = holder.getView(R.id.tv_video_time);
                RelativeLayout rlLiveTag = holder.getView(R.id.rl_live_tag);

                ImageView ivChapterVideo = holder.getView(R.id.iv_style);
                tvChapterTitle.setText(directoryInfo.getIndexName()+1 + "." + (directoryInfo.getIndex()+1)+  " " + directoryInfo.getVideoName());
                String totalTime=directoryInfo.getSeconds();
                if (StringUtil.isNull(totalTime)){
                    totalTime="0";
                }
                // Seconds may be fractional: "90.7" is truncated to 90 and passed on as 90000 ms.
                // A value StringUtil.isNull reports counts as 0, while non-numeric text makes
                // parseDouble throw.
                tvVideoTime.setText(PolyvTimeUtils.generateTime(((int)Double.parseDouble(totalTime)) * 1000L));

                PolyvDownloadInfo data = map.get(directoryInfo.getId());
                // The tag starts hidden and the two checks below may show it; the download check
                // runs second, so its text wins when both apply.
                tvDownTag.setVisibility(View.INVISIBLE);
                // The trial label appears only when the course is not bought and the lesson's
                // auditions value is "1".
                if (!mIsBuyCourse && "1".equals(directoryInfo.getVideosBean().getAuditions())){
                    tvDownTag.setVisibility(View.VISIBLE);
                    tvDownTag.setTextColor(ContextCompat.getColor(mContext, R.color.cate_course_free));
                    tvDownTag.setText("试学");
                    tvDownTag.setBackground(null);
                }
                if (data != null){
                    tvDownTag.setVisibility(View.VISIBLE);
                    // A download counts as complete only when progress equals total and is
                    // non-zero: 100 of 100 gets the local label, while 0 of 0 or 40 of 100 gets
                    // the downloading label.
                    if (data.getPercent() == data.getTotal() && data.getPercent() != 0){
                        tvDownTag.setText("本地");
                    }else {
                        tvDownTag.setText("下载中");
                    }
                }


                // The selected lesson swaps its duration and tag for the playing marker and a blue
                // title; the else branch leaves the tag visibility decided above.
                if (directoryInfo.isClick()) {
                    rlLiveTag.setVisibility(View.VISIBLE);
                    tvDownTag.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.GONE);


                    tvChapterTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue_sg));

                    ivChapterVideo.setImageResource(R.mipmap.item_play_blue);
                } else {
                    rlLiveTag.setVisibility(View.GONE);


                    tvVideoTime.setVisibility(View.VISIBLE);


                    tvChapterTitle.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hui));
                    ivChapterVideo.setImageResource(R.mipmap.item_play_normal);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guests are sent to login and nothing else runs, so no count event is
                        // recorded for them.
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }

                        CountUtils.addAppCount(mContext, AppCountEnum.C10030,"courseType","录播课");


                        // Trial lessons go only to the listener, even when the course is bought,
                        // and with no listener set the tap does nothing further.
                        if ("1".equals(directoryInfo.getVideosBean().getAuditions())){//是否可以试听
                            if (mOnPlayListener != null){
                                mOnPlayListener.onPlay(directoryInfo);
                            }
                            return;
                        }
                        // Other lessons go to the host activity with true; a host that is neither
                        // of these two activities ignores the tap.
                        if (mContext instanceof CourseInfoActivity){
                            CourseInfoActivity courseInfoActivity = (CourseInfoActivity) mContext;
                            courseInfoActivity.clickItemVod(directoryInfo, true);
                        }else if (mContext instanceof VideoCourseInfoActivity){
                            VideoCourseInfoActivity courseInfoActivity = (VideoCourseInfoActivity) mContext;
                            courseInfoActivity.clickItemVod(directoryInfo,true);
                        }


                    }
                });
                break;
        }
    }


    /**
     * Callback the host supplies through setOnPlayListener to receive taps on trial lessons.
     */
    public interface mOnPlayListener {
        void onPlay(CourseDirectoryItemInfo directoryInfo);

        void onNoPay();
    }

}
