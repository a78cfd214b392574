/*
 * Renders a course page as a single multi-type list through BaseMultiItemQuickAdapter. The
 * constructor maps each type constant to a layout, and convert casts the item by its view type and
 * binds it. Chapter headers expand or collapse their children and show live state, and lesson rows
 * mark downloads found in a map keyed by lesson id. Other rows show the teacher, the course detail
 * in a WebView, history and class-period links, or a live lesson title. mSize is the count that
 * header and lesson indexes are compared with to draw the connecting lines, and setSize keeps it
 * current. User actions leave through the two listener interfaces or open login, teacher list and
 * chat screens directly.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.CourseLiveItem;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.domain.course4Item;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.TeacherListActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.List;
import java.util.Map;

public class LiveExpandableCourseItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_ITEM_ONE = 2;
    public static final int TYPE_ITEM_TWO = 3;
    public static final int TYPE_ITEM_THIRD = 4;
    public static final int TYPE_ITEM_FOUR = 5;
    public static final int TYPE_ITEM_LIVE = 6;

    Context mContext;
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    private String classId;
    /**
     * Download records keyed by lesson id; a lesson with no entry hides its download tag.
     */
    private Map<String, PolyvDownloadInfo> map;
    /**
     * Read on each bind of the history, detail and teacher rows and again inside their click
     * handlers, so it must be non-null before those rows bind.
     */
    private CourseBean course;
    /**
     * Count of first-level entries that header and lesson indexes are checked against to decide
     * which timeline lines to draw.
     */
    private int mSize;

    private onClickHisListener mOnClickHisListener;
    private onSelectClassListener mOnSelectClassListener;
    private static final String TAG = "LiveExpandableCourseItemAdapter";

    /**
     * Each addItemType pairs a view type constant with the layout whose ids convert later fills
     * for that type.
     */
    public LiveExpandableCourseItemAdapter(List<MultiItemEntity> data, Context context, Map<String, PolyvDownloadInfo> map1, CourseBean courseBean, int length) {
        super(data);
        mSize = length;
        mContext = context;
        course = courseBean;
        map = map1;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_live_third);
        addItemType(TYPE_ITEM, R.layout.layout_item_third);
        addItemType(TYPE_ITEM_ONE, R.layout.layout_item_course_one);
        addItemType(TYPE_ITEM_TWO, R.layout.layout_item_course_two);
        addItemType(TYPE_ITEM_THIRD, R.layout.layout_item_course_thrid);
        addItemType(TYPE_ITEM_FOUR, R.layout.layout_item_course_four);
        addItemType(TYPE_ITEM_LIVE, R.layout.item_live_class_view);

    }

    /**
     * Returns the history-click listener that setOnDelListener stores.
     */
    public onClickHisListener getOnDelListener() {
        return mOnClickHisListener;
    }

    public onSelectClassListener getOnSelectClassListener() {
        return mOnSelectClassListener;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setOnDelListener(onClickHisListener mOnClickHisListener) {
        this.mOnClickHisListener = mOnClickHisListener;
    }

    public void setOnSelectClassListener(onSelectClassListener mOnSelectClassListener) {
        this.mOnSelectClassListener = mOnSelectClassListener;
    }

    /**
     * Rows already bound keep the line visibility computed from the old value until they are bound
     * again.
     */
    public void setSize(int length) {
        mSize = length;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:  //一级列表
                LevelCate0Item lv0 = (LevelCate0Item) item;
                // The lines draw a timeline: index 0 hides the divider and upper line, index mSize
                // - 1 hides the lower line, and middle headers show all three; e.g. with mSize 4,
                // index 3 is the last.
                if (lv0.getFirstIndex() == 0) {
                    helper.setVisible(R.id.v_divider, false);
                    helper.setVisible(R.id.iv_chapter_line_up, false);
                    helper.setVisible(R.id.iv_chapter_line, true);
                } else {
                    if ((mSize - 1) == lv0.getFirstIndex()) {
                        helper.setVisible(R.id.v_divider, true);
                        helper.setVisible(R.id.iv_chapter_line_up, true);
                        helper.setVisible(R.id.iv_chapter_line, false);
                    }else{
                        helper.setVisible(R.id.v_divider, true);
                        helper.setVisible(R.id.iv_chapter_line_up, true);
                        helper.setVisible(R.id.iv_chapter_line, true);
                    }
                }
                // A single header is both first and last, so the lower line that the index-0
                // branch made visible is hidden again here.
                if (mSize == 1){
                    helper.setVisible(R.id.iv_chapter_line, false);
                }
                TextView tvClassName = (TextView) helper.getView(R.id.tv_tag);
                TextView tvLiveTime = (TextView) helper.getView(R.id.tv_live_time);
                // The day comes from the start date and the clock time from the start time, shown
                // as month.day - hour:minute.
                tvLiveTime.setText(DateUtils.stampToDate(lv0.getStartDate(), "MM.dd") + " - " + DateUtils.stampToDate(lv0.getStartTime(), "HH:mm"));
                ImageView iv_live_tag = (ImageView) helper.getView(R.id.iv_live_tag);
                // The title is passed through Html.fromHtml, so any markup inside it is rendered
                // rather than shown as text.
                tvClassName.setText(Html.fromHtml("<font>" + lv0.getTitle() + "</font>"));
                helper.setVisible(R.id.iv_tag, lv0.isHasItem());
                // 直播中标签
                if ("6101".equals(lv0.getLiveStatus())) {
                    iv_live_tag.setImageResource(R.drawable.item_chapter_time_tag_yellow);
                    tvClassName.setTextColor(ContextCompat.getColor(mContext, R.color.live_color));
                    helper.setVisible(R.id.rl_is_live, true);
                    // While status is 6101 the expand arrow is hidden even when the header has
                    // children, yet a click still toggles them.
                    helper.setVisible(R.id.iv_tag, false);

                } else {
                    iv_live_tag.setImageResource(R.drawable.item_chapter_time_tag_normal);
                    tvClassName.setTextColor(ContextCompat.getColor(mContext, R.color.get_text));
                    helper.setVisible(R.id.rl_is_live, false);

                }
                helper.setImageResource(R.id.iv_tag, lv0.isExpanded() ? R.mipmap.item_up : R.mipmap.item_down);

                // A header with status 6101 first calls onLiving, then, like any header with
                // children, toggles; the position is read at click time because the row may have
                // moved since it was bound.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("6101".equals(lv0.getLiveStatus())) {
                            if (mOnSelectClassListener != null) {
                                mOnSelectClassListener.onLiving();
                            }
                        }
                        int pos = helper.getAdapterPosition();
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
                TextView tv_chapter_title = (TextView) helper.getView(R.id.tv_chapter_title);
                TextView tv_down_tag = (TextView) helper.getView(R.id.tv_down_tag);
                TextView tv_video_time = (TextView) helper.getView(R.id.tv_video_time);
                ImageView iv_style = (ImageView) helper.getView(R.id.iv_style);
                RelativeLayout rl_live_tag = (RelativeLayout) helper.getView(R.id.rl_live_tag);

                // Zero-based indexes are shown 1-based: indexName 1 and index 2 give "2.3 "
                // followed by the video name.
                tv_chapter_title.setText((directoryInfo.getIndexName()+1) + "." + (directoryInfo.getIndex() + 1) + " " + directoryInfo.getVideoName());
                // Seconds may be a decimal string; when StringUtil.isNull reports it, "0" is
                // parsed instead. The value is truncated to int before scaling, so "95.7" becomes
                // 95000 ms.
                tv_video_time.setText(PolyvTimeUtils.generateTime((int) Double.parseDouble(StringUtil.isNull(directoryInfo.getSeconds()) ? "0" : directoryInfo.getSeconds()) * 1000L));
                PolyvDownloadInfo info = map.get(directoryInfo.getId());
                // The left line stops under the lesson whose chapter index is mSize - 1, so the
                // timeline ends at the last chapter.
                if (mSize - 1 == directoryInfo.getIndexName()) {
                    helper.setVisible(R.id.iv_chapter_line_left, false);
                } else {
                    helper.setVisible(R.id.iv_chapter_line_left, true);
                }
                if (info != null) {
                    tv_down_tag.setVisibility(View.VISIBLE);
                    // A record counts as local only when percent equals total and is nonzero; 0 of
                    // 0 still shows as downloading.
                    if (info.getPercent() == info.getTotal() && info.getPercent() != 0) {
                        tv_down_tag.setText("本地");
                    } else {
                        tv_down_tag.setText("下载中");
                    }
                } else {
                    tv_down_tag.setVisibility(View.INVISIBLE);
                }
                //设置item的点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users are sent to login, and the listener is not called.
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        if (mOnSelectClassListener != null) {
                            mOnSelectClassListener.onNoPay(directoryInfo);
                        }
                    }
                });
                break;

            // This layout is shown as inflated; nothing in it is bound.
            case TYPE_ITEM_ONE: {

                break;
            }
            case TYPE_ITEM_FOUR: {
                course4Item deptleve4 = (course4Item) item;
                final TextView tvShowHis = helper.getView(R.id.tv_show_history);
                LinearLayout llVipContent = helper.getView(R.id.ll_vip_content);
                TextView tvVipHis = helper.getView(R.id.tv_show_class);
                TextView tvVipHisVip = helper.getView(R.id.tv_vip_his);

                // Course type 5311 with an old chapter gets a history link that forwards to
                // onClickHisListener; the link's final visibility is then set again by the 5310
                // check below.
                if ("5311".equals(course.getCourseType()) && deptleve4.getCourseBean().isOldChapter()) {
                    if (!StringUtil.isEmpty(course.getNextStartTime())) {
                        tvShowHis.setVisibility(View.VISIBLE);
                    } else if ("6101".equals(course.getLiveStatus())) {
                        tvShowHis.setVisibility(View.VISIBLE);
                    }
                    tvShowHis.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnClickHisListener != null) {
                                mOnClickHisListener.onClick();
                            }
                        }
                    });
                } else {
                    helper.setVisible(R.id.tv_show_history, false);
                }

                // Type 5310 shows the current class period, which opens class selection, plus a
                // second history link only for old chapters, and hides the first link; any other
                // type hides both of these and shows the first link only for old chapters.
                if ("5310".equals(course.getCourseType())) {
                    tvVipHis.setVisibility(View.VISIBLE);
                    tvVipHisVip.setVisibility(deptleve4.getCourseBean().isOldChapter() ? View.VISIBLE : View.GONE);
                    tvVipHisVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnClickHisListener != null) {
                                mOnClickHisListener.onClick();
                            }
                        }
                    });
                    tvShowHis.setVisibility(View.GONE);
                    tvVipHis.setText("当前班期  " + deptleve4.getClasssBean().getPeriod());
                    tvVipHis.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnSelectClassListener != null) {
                                mOnSelectClassListener.onSelectClass();
                            }
                        }
                    });
                } else {
                    tvVipHis.setVisibility(View.GONE);
                    tvVipHisVip.setVisibility(View.GONE);
                    tvShowHis.setVisibility(deptleve4.getCourseBean().isOldChapter() ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case TYPE_ITEM_THIRD: {
                LinearLayout llContent = helper.getView(R.id.ll_conten);
                // The WebView is built once per container: a container that already has a child
                // returns early, so a recycled row keeps the detail it loaded first.
                if (llContent.getChildCount() > 0) {
                    return;
                }
                WebView contentView = new WebView(mContext);
                contentView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WebSettings settings = contentView.getSettings();
                // 自适应屏幕
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                // Text is drawn at 250 percent of normal size.
                settings.setTextZoom(250);
                //支持自动加载图片
                settings.setLoadsImagesAutomatically(true);
                //设置默认字体大小
                settings.setDefaultFontSize(16);
                //设置可以支持js
                settings.setJavaScriptEnabled(true);
                // The injected style stretches every image to the view width with proportional
                // height, placed before the course detail HTML.
                contentView.loadDataWithBaseURL(null, "<head><style>img{width:100% !important;height:auto} </style></head>" + course.getCourseDetail(), "text/html", "utf-8", null);
                // 课程详情滚动
                contentView.setHorizontalScrollBarEnabled(false);//水平不显示
                contentView.setVerticalScrollBarEnabled(false); //垂直不显示
                llContent.addView(contentView);

                break;
            }
            case TYPE_ITEM_TWO: {
                helper.setText(R.id.tv_teacher_name, course.getTeacherName());
                helper.setText(R.id.tv_course_intro, course.getTeacherDesc());
                helper.getView(R.id.rl_teacher_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The usage counter is recorded before the teacher list opens, and this
                        // row's course id is passed to it.
                        CountUtils.addAppCount(mContext, AppCountEnum.C10027);
                        TeacherListActivity.start(mContext, course.getCourseId(), true);
                    }
                });
                helper.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10028);
                        // When logged in, a teacher who is not yet a friend gets a stored
                        // ADDFRIEND flag and a friend request; an exception from the friend check
                        // is printed, and the chat opens either way.
                        if (SPUtils.getIsLogin()) {
                            boolean isFriend;
                            try {
                                isFriend = NIMClient.getService(FriendService.class).isMyFriend(course.getTeacherUid());
                                if (!isFriend) {
                                    SPUtils.setBoolean(mContext, "ADDFRIEND", true);
                                    addFriend(course.getTeacherUid());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            P2PMessageActivity.start(mContext, course.getTeacherUid(), null, null);
                        } else {
                            LoginMainActivity.start(mContext);
                        }

                    }
                });
                if (!TextUtils.isEmpty(course.getTeacherIcon())) {
                    PicassoHelp.initIconImage(course.getTeacherIcon(), (ImageView) helper.getView(R.id.iv_teacher_icon));
                }

                break;
            }
            case TYPE_ITEM_LIVE: {
                CourseLiveItem itemEntity = (CourseLiveItem) item;
                // The chapter index is a zero-based string shown 1-based, so "0" is shown as
                // lesson 1; a non-numeric index throws NumberFormatException.
                helper.setText(R.id.tv_live_item, "第" + (Integer.parseInt(itemEntity.getChapterItem().getIndex()) + 1) + "节: " + itemEntity.getChapterItem().getTitle());
                break;
            }
        }
    }

    //请求添加好友
    private void addFriend(String uid) {
        // Sends the request with VerifyType.DIRECT_ADD; every callback is empty, so the caller
        // does not learn whether it succeeded.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(uid, VerifyType.DIRECT_ADD))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // 发起添加好友成功
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Called by either history link, the type 5311 one or the type 5310 one.
     */
    public interface onClickHisListener {
        void onClick();
    }

    /**
     * onSelectClass comes from the class-period link, onNoPay from a lesson click by a logged-in
     * user, and onLiving from a header click while its status is 6101.
     */
    public interface onSelectClassListener {
        void onSelectClass();

        void onNoPay(CourseDirectoryItemInfo info);

        void onLiving();
    }
}
