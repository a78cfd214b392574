/*
 * Binds a course directory into a RecyclerView through BaseMultiItemQuickAdapter. The constructor
 * maps each row type constant to a layout, and convert fills chapter, section, video and homework
 * rows. Chapter and section rows expand or collapse their sub-items when tapped. Video rows read
 * the shared download map, keyed by directory item id, to show download state and to route taps to
 * local playback, the audition callback or the hosting CourseInfoActivity. Homework rows show
 * completion and review state. Taps on video and homework rows open the login screen first if
 * SPUtils reports no login, and setBuyCourse and setMap rebind every row.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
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
import com.evtavan.hy.api.module.CourseHomeWorkItemInfo;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.Level0Item0;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NormalExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = NormalExpandableItemAdapter.class.getSimpleName();

    /**
     * Row type ids. BaseMultiItemQuickAdapter picks the layout from each entity's getItemType(),
     * so entities must return one of these values. TYPE_LEVEL_0A gets its own layout but has no
     * case in convert, so those rows appear exactly as inflated.
     */
    public static final int TYPE_LEVEL_0A = -1;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_ITEM_HOMEWORK = 3;

    private List<MultiItemEntity> mDatas;
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    private Activity mContext;
    private CourseBean course;
    /**
     * Download records keyed by directory item id (see the lookup in the TYPE_ITEM branch). It
     * must be non-null, because setMap reads its size and the video branch calls get on it.
     */
    private Map<String, PolyvDownloadInfo> map;
    private String classId;
    /**
     * Callbacks to the host. onHomeWork receives a homework chapter id, onPlay receives an
     * audition video item, and onLing is fired when a live section row is tapped.
     */
    public interface mOnPlayListener{
        void onHomeWork(String chapterId);
        void onPlay(CourseDirectoryItemInfo directoryInfo);
        void onNoPay();
        void onLing();
    }

    /**
     * Returns whatever was passed to setOnPlayListener, or null before that call.
     */
    public mOnPlayListener getOnDelListener() {
        return mOnPlayListener;
    }

    private mOnPlayListener mOnPlayListener;

    private Map<Integer, View> zhangIndexShadowView = new HashMap<>();
    /**
     * Defaults to true, so audition tags stay hidden on video rows until setBuyCourse(false) is
     * called.
     */
    private Boolean mIsBuyCourse = true;

    /**
     * The data list is handed to the base adapter and also kept in mDatas, so both hold the same
     * list reference.
     */
    public NormalExpandableItemAdapter(List<MultiItemEntity> data, Activity activity, Map<String, PolyvDownloadInfo> map, CourseBean course) {
        super(data);
        mContext = activity;
        this.course = course;
        this.map = map;
        this.mDatas = data;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(mContext);
        // Each type must be registered before the adapter binds rows of that type; the layouts
        // differ per row kind.
        addItemType(TYPE_LEVEL_0A, R.layout.layout_menu_top_title_none);
        addItemType(TYPE_LEVEL_0, R.layout.layout_menu_top_title);
        addItemType(TYPE_LEVEL_1, R.layout.layout_menu_video_third3);
        addItemType(TYPE_ITEM, R.layout.layout_item_third);
        addItemType(TYPE_ITEM_HOMEWORK, R.layout.layout_item_home_work);
    }
    /**
     * Rebinds all rows because the audition tag in the video branch depends on this flag.
     */
    public void setBuyCourse(boolean isBuyCourse) {
        mIsBuyCourse = isBuyCourse;
        notifyDataSetChanged();
    }
    public void setClassId(String classId){
        this.classId = classId;
    }
    /**
     * A null map is ignored. The map is replaced and the rows rebound only when its size differs
     * from the current one. For example, swapping a 3-entry map for another 3-entry map keeps the
     * old map, even if a download percent changed.
     */
    public void setMap(Map<String, PolyvDownloadInfo> map) {
        if(map == null){
            return ;
        }
        if(map.size() != this.map.size()){
            this.map = map;
            notifyDataSetChanged();
        }
    }


    public void setOnPlayListener(mOnPlayListener playListener){
        this.mOnPlayListener = playListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity multiItemEntity) {
        LogUtil.d(TAG, " ### convert");
        // Dispatches on the view type recorded for this holder, which matches the entity's item
        // type.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0://视频章
               final Level0Item0 lvTop = (Level0Item0) multiItemEntity;
               holder.getView(R.id.top_zhang_layout).setVisibility(View.VISIBLE);
                holder.setText(R.id.top_title_index,lvTop.getZhangIndexDesc());
               holder.setText(R.id.top_title, lvTop.getZhangTitle());
                // True when the chapter has at least one sub-item. Only then is the arrow shown
                // and does a tap toggle the chapter.
                final boolean isTopTitleEmpty = (lvTop.getSubItems() != null && lvTop.getSubItems().size() > 0);
                holder.setVisible(R.id.iv_tag, isTopTitleEmpty);
                // Sets the arrow from the current expanded state on every bind, so a recycled
                // holder does not keep an old icon.
                holder.setImageResource(R.id.iv_tag, !lvTop.isExpanded() ? R.mipmap.icon_mulu_irror_down : R.mipmap.icon_mulu_irror_up);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing earlier rows shifts later positions. The arrow is then
                        // swapped directly instead of waiting for a rebind.
                        int pos = holder.getAdapterPosition();
                        LogUtil.d(TAG, "#### pos =" + pos);
                        if(isTopTitleEmpty){
                            if (lvTop.isExpanded()) {
                                collapse(pos, false, true);
                                holder.setImageResource(R.id.iv_tag, R.mipmap.icon_mulu_irror_down);
                            } else {
                                expand(pos, false, true);
                                holder.setImageResource(R.id.iv_tag, R.mipmap.icon_mulu_irror_up);
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final LevelCate0Item lv0 = (LevelCate0Item) multiItemEntity;
                int index_zhang = lv0.getFirstIndex() + 1;
                holder.setText(R.id.tv_count, lv0.jieIndexDesc());
                View topShadow_view = holder.getView(R.id.top_zhang_shaow_bg);
                // The top shadow appears only on the first section shown under its chapter header.
                // Every other section row hides it.
                if(lv0.isShowTopZhang() && lv0.isTopZhangFirstItem()){
                    topShadow_view.setVisibility(View.VISIBLE);
                }else {
                    topShadow_view.setVisibility(View.GONE);
                }
                holder.setTextColor(R.id.tv_count,mContext.getResources().getColor(R.color.get_text));
                View divier_view = holder.getView(R.id.v_divider);
                TextView chapterTypeView = holder.getView(R.id.chaper_type);
                // An empty or "0" chapter type hides the badge. "1" and "2" each set their own
                // label and background.
                if(TextUtils.isEmpty(lv0.getChapterType()) || "0".equals(lv0.getChapterType())){
                    chapterTypeView.setVisibility(View.GONE);
                }else {
                    if("1".equals(lv0.getChapterType())){
                        chapterTypeView.setVisibility(View.VISIBLE);
                        chapterTypeView.setText("解答");
                        chapterTypeView.setBackgroundResource(R.drawable.bg_38d7ad_conner_2dp);
                    }else if("2".equals(lv0.getChapterType())){
                        chapterTypeView.setVisibility(View.VISIBLE);
                        chapterTypeView.setText("预科");
                        chapterTypeView.setBackgroundResource(R.drawable.bg_3073f4_coner_2);
                    }
                }
                //直播
                boolean isLiving = false;
                final ImageView irror = holder.getView(R.id.iv_tag);
                RelativeLayout rlLiving = holder.getView(R.id.rl_living);
                // Live status "6101" shows the live block and hides the arrow. Any other status
                // hides the live block.
                if ("6101".equals(lv0.getLiveStatus())) {//直播中
                    isLiving = true;
                    rlLiving.setVisibility(View.VISIBLE);
                    irror.setVisibility(View.GONE);
                } else {
                    rlLiving.setVisibility(View.GONE);
                    isLiving = false;
                }
                final boolean isShowParentZhang = lv0.isShowTopZhang();
                final boolean isJieHasItems = lv0.getSubItems() != null && lv0.getSubItems().size() > 0;
                // The expand arrow shows only for a section that is not live, is not displayed
                // under a chapter header, and has sub-items. The click handler below uses the same
                // conditions.
                if(!isLiving && !isShowParentZhang && isJieHasItems){
                    irror.setVisibility(View.VISIBLE);
                }else {
                    irror.setVisibility(View.GONE);
                }
                irror.setImageResource(!lv0.isExpanded() ? R.mipmap.icon_mulu_irror_down : R.mipmap.icon_mulu_irror_up);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A live row with a listener reports onLing. A live row without a listener
                        // falls through to the toggle logic, where the arrow conditions still
                        // apply.
                        if ("6101".equals(lv0.getLiveStatus()) && mOnPlayListener != null) {
                            //直播中
                            mOnPlayListener.onLing();
                        } else {
                            // Sections shown under a chapter header, or with no sub-items, ignore
                            // taps.
                            if(isShowParentZhang || !isJieHasItems){
                                //进入节的时候没有对应的item
                            }else {
                                int pos = holder.getAdapterPosition();
                                LogUtil.d(TAG, "#### pos =" + pos+ "  subPostion =  0");
                                // Always true here, since the outer branch already excludes rows
                                // without sub-items.
                                if(isJieHasItems){
                                    if (lv0.isExpanded()) {
                                        collapse(pos, false, true);
                                        irror.setImageResource( R.mipmap.icon_mulu_irror_down );
                                    } else {
                                        expand(pos, false, true);
                                        irror.setImageResource( R.mipmap.icon_mulu_irror_up );
                                    }
                                }
                            }
                        }
                    }
                });
                final TextView liveTitle = holder.getView(R.id.tv_tag);
                final TextView tvStartime = holder.getView(R.id.tv_start_time);
                String liveTitleStr = lv0.getTitle();
                liveTitle.setText(liveTitleStr);
                // The time line shows only when the start date, start time and end time are all
                // non-empty. Each is parsed with Long.parseLong, so a non-numeric value throws
                // NumberFormatException. The result reads "MM-dd HH:mm-HH:mm", with the date
                // formatted by getTimeByBeiJIng and the times by getTimeByZone.
                if (TextUtils.isEmpty(lv0.getStartDate()) || TextUtils.isEmpty(lv0.getStartTime()) || TextUtils.isEmpty(lv0.getEndTime()) ) {
                    tvStartime.setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_start_time, DateUtils.getTimeByBeiJIng(Long.parseLong(lv0.getStartDate()),"MM-dd") + " "
                            +  DateUtils.getTimeByZone(Long.parseLong(lv0.getStartTime()),"HH:mm")
                            + "-" + DateUtils.getTimeByZone(Long.parseLong(lv0.getEndTime()),"HH:mm"));
                    tvStartime.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_ITEM:
                final CourseDirectoryItemInfo directoryInfo = (CourseDirectoryItemInfo) multiItemEntity;
                // Writes the default "2" into the item itself, so later reads of videoDf,
                // including by the host on playback, see it.
                if(TextUtils.isEmpty(directoryInfo.getVideoDf())){
                    directoryInfo.setVideoDf("2");
                }
                TextView numTitle = (TextView) holder.getView(R.id.tv_chapter_title);
                final TextView downTag = (TextView) holder.getView(R.id.tv_down_tag);
                downTag.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hui));
                final TextView tvVideoTime = holder.getView(R.id.tv_video_time);
                RelativeLayout rlLivingTag = holder.getView(R.id.rl_live_tag);
                final ImageView ivStyle = holder.getView(R.id.iv_style);
                ivStyle.setVisibility(View.VISIBLE);
                final ImageView iv_shixue_tag = holder.getView(R.id.iv_shixue_tag);
                int index = directoryInfo.getIndexName();
                // The seconds string is parsed as a double, truncated to int, then multiplied by
                // 1000 before formatting. For example, "90.7" becomes 90 and then 90000. An empty
                // or null value counts as "0".
                String  num = DateUtils.secToTimeDan((int)Double.parseDouble(StringUtil.isNull(directoryInfo.getSeconds())? "0" : directoryInfo.getSeconds()) * 1000);
                // Builds the label as chapter number, dot, video number, then name. For example,
                // getIndexName 2 and getIndex 0 give "3.1 name"; index + 1 is added as an int
                // before the "." is appended.
                numTitle.setText(index + 1 + "." + (directoryInfo.getIndex() + 1) + " " +directoryInfo.getVideoName());
                tvVideoTime.setText(num);
                PolyvDownloadInfo info = null;
                Map<String, PolyvDownloadInfo> map_dp = map;
                info = map_dp.get(directoryInfo.getId());
                boolean isDown = false;
                // Hides the download tag by default so a recycled row does not keep another item's
                // tag. It is shown again below only when a download record exists.
                downTag.setVisibility(View.INVISIBLE);
                // Before purchase, an audition video ("1") swaps the style icon for the audition
                // tag. getVideosBean() must be non-null here and in the click handler.
                if(!mIsBuyCourse && "1".equals(directoryInfo.getVideosBean().getAuditions())){
                    ivStyle.setVisibility(View.GONE);
                    iv_shixue_tag.setVisibility(View.VISIBLE);
                } else {
                    iv_shixue_tag.setVisibility(View.GONE);
                }

                if(info != null){
                    downTag.setVisibility(View.VISIBLE);
                    // A download counts as finished only when percent equals total and is
                    // non-zero. For example, 500/500 shows the local tag, while 200/500 or 0/0
                    // shows the downloading tag.
                    if(info.getPercent() == info.getTotal() && info.getPercent() != 0){
                        downTag.setText("本地");
                        isDown = true;
                    }else {
                        downTag.setText("下载中");
                    }
                }
                // A playing item hides the download tag and the duration, overriding what the
                // download check just set, and colours the title.
                if (directoryInfo.isClick()) {
                    //是否正在播放
                    rlLivingTag.setVisibility(View.VISIBLE);
                    downTag.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.GONE);
                    numTitle.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3073f4));
                    ivStyle.setImageResource(R.mipmap.icon_item_mulu__playing_vod);
                } else {
                    rlLivingTag.setVisibility(View.GONE);
                    tvVideoTime.setVisibility(View.VISIBLE);
                    ivStyle.setImageResource(R.mipmap.icon_item_mulu_vod);
                    numTitle.setTextColor(ContextCompat.getColor(mContext, R.color.gray_545c6a));
                }
                // Copied into a final local so the click listener can capture the download state
                // computed for this bind.
                final boolean isAlreadyDownF = isDown;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SPUtils.getIsLogin()) {
                            //点击了条目，但是此时没有登陆
                            LoginMainActivity.start(mContext);
                        } else {
                            // The usage count is recorded for every logged-in tap, before the
                            // playback route is chosen.
                            CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "录播课");

                            // A downloaded video plays from the host activity. Teaching method
                            // "8010" goes through playVideo with the course's class id, and any
                            // other method uses playVideoLocal. Any host that is not a
                            // CourseInfoActivity skips this path.
                            if (isAlreadyDownF && mContext instanceof CourseInfoActivity) {
                                if("8010".equals(course.getTeachingMethod())){
                                    ((CourseInfoActivity) mContext).playVideo(course.getClassId(),directoryInfo);
                                }else {
                                    ((CourseInfoActivity) mContext).playVideoLocal(directoryInfo);
                                }
                            }else {
                                // A not-downloaded audition video goes only to the listener, then
                                // returns, so clickItemVod is not called for it.
                                if("1".equals(directoryInfo.getVideosBean().getAuditions())){
                                    if(mOnPlayListener != null){
                                        mOnPlayListener.onPlay(directoryInfo);
                                    }
                                    return;
                                }
                                if(mContext instanceof CourseInfoActivity){
                                    ((CourseInfoActivity) mContext).clickItemVod(directoryInfo,true);
                                }
                            }
                        }
                    }
                });
                break;
            case TYPE_ITEM_HOMEWORK:
                final CourseHomeWorkItemInfo homeWorkItemInfo = (CourseHomeWorkItemInfo) multiItemEntity;
                String complete = homeWorkItemInfo.getCompleteFlag();
                //2: 已完成
                TextView tvWorkEndTime = holder.getView(R.id.tv_work_end_time);
                TextView tvChapterTitle = holder.getView(R.id.tv_chapter_title);
                tvChapterTitle.setText(homeWorkItemInfo.getTitle());
                TextView tvWorkState = holder.getView(R.id.tv_work_state);

                // Completion flag "2" picks the label from the remark flag, and an empty or
                // unlisted remark flag shows the completed label in grey. Completed work never
                // shows a deadline.
                if("2".equals(homeWorkItemInfo.getCompleteFlag())){
                    if (TextUtils.isEmpty(homeWorkItemInfo.getRemarkFlag())) {
                        tvWorkState.setText("已完成");
                        tvWorkState.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a1a1a3));
                    }else {
                        switch (homeWorkItemInfo.getRemarkFlag()) {
                            case "1"://未批阅
                                tvWorkState.setText("待批阅");
                                tvWorkState.setTextColor(ContextCompat.getColor(mContext, R.color.gray_545c6a));
                                break;
                            case "2"://已批阅
                                tvWorkState.setText("已批阅");
                                tvWorkState.setTextColor(ContextCompat.getColor(mContext, R.color.green_38d7ad));
                                break;
                            case "3"://批阅中
                                tvWorkState.setText("批阅中");
                                tvWorkState.setTextColor(ContextCompat.getColor(mContext, R.color.red_eb4b35));
                                break;
                            default:
                                tvWorkState.setText("已完成");
                                tvWorkState.setTextColor(ContextCompat.getColor(mContext, R.color.gray_a1a1a3));
                                break;

                        }
                    }
                    tvWorkEndTime.setVisibility(View.GONE);
                }else {//未完成
                    // Any other completion flag, including null, shows the pending label in red.
                    tvWorkState.setText("待完成");
                    tvWorkState.setTextColor(ContextCompat.getColor(mContext, R.color.red_eb4b35));
                    // The deadline shows only when present. It is formatted by stampToDate as
                    // "MM-dd HH:mm" and hidden otherwise.
                    if (!TextUtils.isEmpty(homeWorkItemInfo.getSubmitDeadline())){
                        tvWorkEndTime.setVisibility(View.VISIBLE);
                        String stampToDate = DateUtils.stampToDate(homeWorkItemInfo.getSubmitDeadline(), "MM-dd HH:mm");
                        tvWorkEndTime.setText(stampToDate);
                    }else {
                        tvWorkEndTime.setVisibility(View.GONE);
                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                        } else {
                            // Passes the homework's chapter id to the listener. If no listener is
                            // set, a logged-in tap does nothing.
                            if(mOnPlayListener != null){
                                mOnPlayListener.onHomeWork(homeWorkItemInfo.getChapterId());
                            }
                        }
                    }
                });
                break;
        }
    }

}
