/*
 * Binds a two-level, expandable course directory for a new-user course: chapter header rows
 * (LevelCate0ForNewPersonItem) expand or collapse their lessons, and lesson rows
 * (CourseDirectoryItemInfo) show a title, a duration and a done, to-learn or locked state. convert
 * picks the branch from the row's view type and attaches a fresh click listener on every bind.
 * Those listeners read the adapter fields (course id, from-type, expired flag, play listener) when
 * tapped, not when bound. A lesson tap first requires login, then either opens the course info
 * screen or hands the lesson to the host's mOnPlayListener, depending on the from-type given to
 * the constructor. Lessons handed to the listener are remembered in a set, so later binds show
 * them as done.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.LevelCate0ForNewPersonItem;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NormalExpandableItemForNewPersonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0A = -1;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_ITEM_HOMEWORK = 3;

    private static final String TAG = "NormalExpandableItemForNewPersonAdapter";
    private Activity mContext;
    /**
     * Decides what a lesson tap does: 1 opens CourseInfoActivity, and any other value passes the
     * lesson to mOnPlayListener. The constructor always overwrites this initial value.
     */
    private int mFromType = 1;
    private List<MultiItemEntity> mDatas;
    private String mCourseId;
    /**
     * Ids of lessons passed to onPlay while this adapter lives. convert treats them as complete
     * even when the entity's completeStatus is not 1, so they show as done without reloading data.
     */
    private HashSet<String> doneVideoSet = new HashSet<>();

    /**
     * When true, a lesson tap opens CourseInfoActivity with just the course id and skips the
     * tracking event.
     */
    private boolean mIsActivityExpired = false;


    public mOnPlayListener getOnDelListener() {
        return mOnPlayListener;
    }

    public void setBuyCourse(boolean isBuyCourse) {
        notifyDataSetChanged();

    }

    public void setCourseId(String id) {
        mCourseId = id;
    }

    private mOnPlayListener mOnPlayListener;

    public void setOnPlayListener(mOnPlayListener listener) {
        mOnPlayListener = listener;
    }

    public NormalExpandableItemForNewPersonAdapter(List<MultiItemEntity> data, Activity context, int type, boolean isActivityExpired) {
        super(data);
        mContext = context;
        mDatas = data;

        mFromType = type;
        mIsActivityExpired = isActivityExpired;
        // Headers must return TYPE_LEVEL_1 and lessons TYPE_ITEM from getItemType, because convert
        // casts by view type to LevelCate0ForNewPersonItem and CourseDirectoryItemInfo.
        addItemType(TYPE_LEVEL_1, R.layout.layout_menu_video_third3_for_new_person);
        addItemType(TYPE_ITEM, R.layout.layout_item_third_for_new_person);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        LogUtil.d(TAG, " ### convert");

        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_1: {
                final LevelCate0ForNewPersonItem lv0 = (LevelCate0ForNewPersonItem) item;
                // The one-based chapter number is padded to two digits. For example, firstIndex 0
                // gives "01", 8 gives "09" and 9 gives "10".
                String index = String.valueOf(lv0.getFirstIndex() + 1);
                if (lv0.getFirstIndex() < 9) {
                    holder.setText(R.id.tv_count, "0" + index);
                } else {
                    holder.setText(R.id.tv_count, index);
                }

                holder.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.get_text));
                holder.getView(R.id.v_divider);
                // A header with a null or empty sub-item list has no arrow, and tapping it does
                // nothing, unless the live-status branch below applies.
                final boolean hasItems = lv0.getSubItems() != null && lv0.getSubItems().size() > 0;
                TextView completeFlag = holder.getView(R.id.compelet_flag);
                // Only a hasPlayed value of exactly 1 counts as completed; every other value shows
                // the red to-learn label.
                if (lv0.getHasPlayed() == 1) {
                    completeFlag.setText("已完成");
                    completeFlag.setTextColor(mContext.getResources().getColor(R.color.green_38d7ad));
                } else {
                    completeFlag.setText("待学习");
                    completeFlag.setTextColor(mContext.getResources().getColor(R.color.red_eb4b35));
                }
                final ImageView irror = holder.getView(R.id.iv_tag);
                irror.setImageResource(lv0.isExpanded() ? R.mipmap.icon_mulu_irror_up : R.mipmap.icon_mulu_irror_down);
                irror.setVisibility(hasItems ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the live status equals "6101" and a listener is set, the tap goes
                        // to onLing and the header does not expand or collapse.
                        if ("6101".equals(lv0.getLiveStatus()) && mOnPlayListener != null) {
                            mOnPlayListener.onLing();
                        } else {
                            if (hasItems) {
                                // The position is read at tap time rather than bind time, because
                                // expanding or collapsing earlier headers shifts later rows.
                                int pos = holder.getAdapterPosition();
                                LogUtil.d(TAG, "#### pos =" + pos + "  subPostion =  0");
                                if (hasItems) {
                                    // The branch follows the entity's current expanded flag, and
                                    // the arrow on this bound view is swapped directly to match
                                    // the new state.
                                    if (lv0.isExpanded()) {
                                        collapse(pos, false, true);
                                        irror.setImageResource(R.mipmap.icon_mulu_irror_down);
                                    } else {
                                        expand(pos, false, true);
                                        irror.setImageResource(R.mipmap.icon_mulu_irror_up);
                                    }
                                }
                            }
                        }
                    }
                });

                holder.setText(R.id.tv_tag, lv0.getTitle());


            }
            break;
            case TYPE_ITEM: {
                final CourseDirectoryItemInfo moduleInfo = (CourseDirectoryItemInfo) item;

                // Writes the default back into the model, so onPlay and later binds see "2"
                // instead of an empty value.
                if (TextUtils.isEmpty(moduleInfo.getVideoDf())) {
                    moduleInfo.setVideoDf("2");
                }
                TextView vodSecond = holder.getView(R.id.tv_chapter_title);
                TextView descHeadPhoto = holder.getView(R.id.tv_video_time);
                TextView lock_desc = holder.getView(R.id.lock_desc);
                // Each view's visibility, text and colour is reset here or in the branches below,
                // because recycled rows keep the state of whatever lesson they showed before.
                lock_desc.setVisibility(View.GONE);
                RelativeLayout mLlLiveTag = holder.getView(R.id.rl_live_tag);
                ImageView iconView = holder.getView(R.id.iv_style);
                iconView.setVisibility(View.VISIBLE);

                ImageView shixueview = holder.getView(R.id.iv_shixue_tag);
                // The lesson index is shown one-based, so index 2 becomes 3. On the duration line
                // below, a seconds value that StringUtil.isNull flags is parsed as "0".
                vodSecond.setText(moduleInfo.getIndexName() + 1 + "." + (moduleInfo.getIndex() + 1) + " " + moduleInfo.getVideoName());
                // the seconds are truncated to whole seconds before converting to milliseconds
                descHeadPhoto.setText(DateUtils.secToTimeDan((int) Double.parseDouble(StringUtil.isNull(moduleInfo.getSeconds()) ? "0" : moduleInfo.getSeconds()) * 1000));

                TextView completeFlag = holder.getView(R.id.compelet_flag1);
                completeFlag.setText("待学习");
                completeFlag.setTextColor(mContext.getResources().getColor(R.color.red_eb4b35));
                boolean locked = false;
                lock_desc.setVisibility(View.GONE);
                completeFlag.setVisibility(View.VISIBLE);

                // A row whose isClick flag is set shows the live tag, the playing icon and a blue
                // title, and hides its duration and status. The lock check is skipped for it.
                if (moduleInfo.isClick()) {
                    mLlLiveTag.setVisibility(View.VISIBLE);

                    descHeadPhoto.setVisibility(View.GONE);
                    vodSecond.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3073f4));
                    completeFlag.setVisibility(View.GONE);
                    iconView.setImageResource(R.mipmap.icon_item_mulu__playing_vod);

                } else {

                    // A lesson counts as complete either from the server status or from being
                    // played in this session. Completion takes priority over the lock check.
                    if (moduleInfo.getCompleteStatus() == 1 || doneVideoSet.contains(moduleInfo.getId())) {
                        iconView.setImageResource(R.mipmap.icon_has_done);
                        completeFlag.setText("已完成");
                        completeFlag.setTextColor(mContext.getResources().getColor(R.color.green_38d7ad));
                    } else {
                        // Any lockStatus other than 1 locks the lesson, shows its unlock time and
                        // makes the tap show a toast instead of playing.
                        if (moduleInfo.getLockStatus() != 1) {
                            iconView.setImageResource(R.mipmap.new_person_lock);
                            locked = true;
                            lock_desc.setVisibility(View.VISIBLE);
                            lock_desc.setText(DateUtils.formatMounth(moduleInfo.getUnlockTime()) + "解锁学习章节");
                        } else {
                            iconView.setImageResource(R.mipmap.icon_item_mulu_vod);
                        }
                    }
                    mLlLiveTag.setVisibility(View.GONE);
                    descHeadPhoto.setVisibility(View.VISIBLE);
                    vodSecond.setTextColor(ContextCompat.getColor(mContext, R.color.gray_545c6a));
                }

                // A final copy is needed so the anonymous listener can capture the lock state
                // computed for this bind.
                final boolean clocked = locked;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user is always sent to login first, before the lock check
                        // or any navigation.
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        if (mFromType == 1) {
                            if (clocked) {
                                ToastUtils.showShort("该章节未解锁，每天都会解锁新的学习内容，记得关注进度哦~");
                            } else {
                                // If setCourseId was never called or got an empty id, the tap does
                                // nothing on this path.
                                if (!TextUtils.isEmpty(mCourseId)) {
                                    if (mIsActivityExpired) {
                                        CourseInfoActivity.start(mContext, mCourseId);
                                    } else {
                                        Map<String, Object> datas = new HashMap<String, Object>();
                                        datas.put("videoid", moduleInfo.getId());
                                        datas.put("courseid", mCourseId);
                                        // The click is tracked with the video and course ids
                                        // before the course screen opens.
                                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "VideoCourseBeforeBuyForNewPersonFragment", "A-H0003-E0004", datas, "", true);
                                        CourseInfoActivity.startFromNewPerson(mContext, mCourseId, 1, moduleInfo.getId());
                                    }
                                }
                            }
                        } else {
                            if (clocked) {
                                ToastUtils.showShort("该章节未解锁，每天都会解锁新的学习内容，记得关注进度哦~");
                            } else {
                                // With no listener set, the tap does nothing and the lesson is not
                                // added to doneVideoSet.
                                if (mOnPlayListener != null) {

                                    mOnPlayListener.onPlay(moduleInfo);
                                    // No notify is issued here, so the done icon appears only when
                                    // this row is next bound.
                                    doneVideoSet.add(moduleInfo.getId());
                                }
                            }
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * Host callbacks. In this adapter onPlay receives unlocked lessons when the from-type is not
     * 1, and onLing receives taps on a "6101" header.
     */
    public interface mOnPlayListener {

        void onPlay(CourseDirectoryItemInfo moduleInfo);

        void onLing();

        void onHomeWork(String homeworkId);

        void onNoPay();
    }


}
