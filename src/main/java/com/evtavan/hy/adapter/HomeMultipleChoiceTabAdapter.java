/*
 * Binds tab rows, each with a title, a subtitle and an indicator line, and collapses or expands
 * all subtitles together with a height animation. convert registers each row's subtitle and
 * indicator views by adapter position in two maps, and showHideSubtitle animates every registered
 * subtitle through AnimatorUtil, handing it mCallBack. The default callback restyles the parent
 * RecyclerView, the shadow view and the indicators, and writes mCurShowSubTitle, which later binds
 * read so new rows match the current state. setParentView must be called first; without a parent
 * view the default callback only clears isAnimationing.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeMultipleChoiceTabBean;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.AnimatorUtil;

import java.util.HashMap;
import java.util.List;

public class HomeMultipleChoiceTabAdapter extends BaseQuickAdapter<HomeMultipleChoiceTabBean.ResultsBean, BaseViewHolder> {
    public HomeMultipleChoiceTabAdapter(Context mContext, @Nullable List<HomeMultipleChoiceTabBean.ResultsBean> data) {
        super(R.layout.home_multiple_choice_tab_item, data);
        this.mContext = mContext;
        if (mContext != null) {
            // Converts the dp15 dimension to pixels for the expanded subtitle height; with no
            // context the fallback is 15 raw pixels, not scaled by density.
            this.subTitleHegiht = (int) mContext.getResources().getDimension(R.dimen.dp15);
        } else {
            this.subTitleHegiht = 15;
        }
        // Default callback. If setmCallBack replaces it, the restyling below no longer runs, and
        // clearing isAnimationing after an animation is left to the replacement.
        mCallBack = new CallBack() {
            @Override
            public void onAnimationStart(boolean action) {
                // Runs only when expanding: the list turns transparent, the shadow and every
                // indicator hide, and later binds give subtitles full height.
                if (mRecyclerView != null && action) {
                    mRecyclerView.setBackgroundColor(Color.parseColor("#00000000"));
                    mRecyclerView.setBackgroundColor(HomeMultipleChoiceTabAdapter.this.mContext.getResources().getColor(R.color.transparent));
                    if (topBgShadow != null) topBgShadow.setVisibility(View.INVISIBLE);
                    // Keys are adapter positions, so the loop checks positions 0 to size-1; the
                    // null check skips positions that were never bound.
                    for (int i = 0; i < indicateMap.size(); i++) {
                        if (indicateMap.get(i) != null) {
                            indicateMap.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                    mCurShowSubTitle = true;
                }
            }

            @Override
            public void onAnimationFinish(boolean action) {
                isAnimationing = false; // 动画结束，争取继续执行下一个动画
                // Runs only after a collapse: white background, shadow shown again, and only the
                // indicator at mCurIndex made visible, so the selected tab keeps a mark while
                // subtitles are hidden.
                if (mRecyclerView != null && !action) {
                    if (HomeMultipleChoiceTabAdapter.this.mContext != null)
                        mRecyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
                    mRecyclerView.setBackgroundColor(HomeMultipleChoiceTabAdapter.this.mContext.getResources().getColor(R.color.white));
                    if (topBgShadow != null) topBgShadow.setVisibility(View.VISIBLE);
                    for (int i = 0; i < indicateMap.size(); i++) {
                        if (indicateMap.get(i) != null && i == mCurIndex) {
                            indicateMap.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    // From now on convert binds new rows with zero subtitle height and shows the
                    // indicator only on the selected row.
                    mCurShowSubTitle = false;
                }
            }
        };
    }

    /**
     * Views keyed by the adapter position they were last bound at; filled only in convert.
     */
    private HashMap<Integer, TextView> subTitleList = new HashMap<>();
    private HashMap<Integer, View> indicateMap = new HashMap<>();
    private int mCurIndex = 0;
    /**
     * Read by convert to lay out rows; changed only by the default callback.
     */
    private boolean mCurShowSubTitle = true;
    private View topBgShadow;
    private RecyclerView mRecyclerView;
    /**
     * Makes showHideSubtitle return early while a previous run is still in progress.
     */
    private boolean isAnimationing = false;
    /**
     * Target state of the last accepted showHideSubtitle call; starts true to match
     * mCurShowSubTitle, so rows are first bound expanded.
     */
    private boolean isShow = true;
    private int subTitleHegiht = 0;
    public OnTabItemClickListener onTabItemClickListener;
    private CallBack mCallBack;

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    public void setParentView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    public void setTopBgShadow(View topBgShadow) {
        this.topBgShadow = topBgShadow;
    }

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Rebinds every row because convert derives title colour, subtitle background and indicator
     * visibility by comparing each position with mCurIndex.
     */
    public void setmCurIndex(int mCurIndex) {
        this.mCurIndex = mCurIndex;
        notifyDataSetChanged();
    }

    /**
     * Ignored while a run is in progress or when the requested state equals the last accepted one.
     * Example: with isShow true, a call with false animates each subtitle from subTitleHegiht down
     * to 0 with a duration argument of 500.
     */
    public synchronized void showHideSubtitle(boolean action) {
        if (isAnimationing) {
            LogUtil.d(TAG, " #### isAnimationing");
            return;
        }
        if (isShow == action) {
            LogUtil.d(TAG, " #### isShow");
            return;
        }
        LogUtil.d(TAG, " #### action");
        // Stays true until a callback's onAnimationFinish clears it, or at once if no view animates.
        isAnimationing = true;
        // Records whether any subtitle was registered, so the state can be rolled back when none
        // was.
        boolean started = false;
        isShow = action;
        if (isShow) {
            for (int i = 0; i < subTitleList.size(); i++) {
                if (subTitleList.get(i) != null) {
                    AnimatorUtil.animHeightToView(subTitleList.get(i), 0, subTitleHegiht, isShow, 500, mCallBack);
                    started = true;
                }
            }
        } else {
            for (int i = 0; i < subTitleList.size(); i++) {
                if (subTitleList.get(i) != null) {
                    AnimatorUtil.animHeightToView(subTitleList.get(i), subTitleHegiht, 0, isShow, 500, mCallBack);
                    started = true;
                }
            }
        }
        // No animation started, so nothing will clear the flag; both fields are rolled back so the
        // same request can be repeated once rows are bound.
        if (!started) {
            isAnimationing = false;
            isShow = !action;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeMultipleChoiceTabBean.ResultsBean item) {
        TextView titleView = helper.getView(R.id.tv_title);
        View indicateView = helper.getView(R.id.tv_line_indicate);
        TextView subtitleView = helper.getView(R.id.tv_subtitle);
        // Each bind overwrites the entry for this position with the view now showing it.
        subTitleList.put(helper.getAdapterPosition(), subtitleView);
        indicateMap.put(helper.getAdapterPosition(), indicateView);
        // Selection is decided by position, not by item.
        boolean selectedFlag = helper.getAdapterPosition() == mCurIndex;
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());
        titleView.setTextColor(mContext.getResources().getColor(selectedFlag ? R.color.cate_blue : R.color.get_text));
        subtitleView.setTextColor(mContext.getResources().getColor(selectedFlag ? R.color.white : R.color.youhui_hui));
        subtitleView.setBackground(selectedFlag ? mContext.getResources().getDrawable(R.drawable.gradien_bg) : null);
        // Expanded: full subtitle height and no indicator on any row. Collapsed: zero height and
        // the indicator only on the selected row.
        if (mCurShowSubTitle) {
            ViewGroup.LayoutParams layoutParams = subtitleView.getLayoutParams();
            layoutParams.height = subTitleHegiht;
            subtitleView.setLayoutParams(layoutParams);
            indicateView.setVisibility(View.INVISIBLE);
        } else {
            subtitleView.getLayoutParams().height = 0;
            indicateView.setVisibility(selectedFlag ? View.VISIBLE : View.INVISIBLE);
        }
        // A new listener is set on each bind; helper.getPosition() is read at click time, so the
        // reported position is the row's position at that moment.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTabItemClickListener != null) {
                    onTabItemClickListener.onTabItemClickCallBack(helper.getPosition(), item, helper.getView(R.id.ll_item));
                }
            }
        });
    }

    /**
     * Receives the clicked position, its bean and the ll_item view.
     */
    public interface OnTabItemClickListener {
        void onTabItemClickCallBack(int position, HomeMultipleChoiceTabBean.ResultsBean item, View clickView);
    }

    public interface CallBack {
        void onAnimationStart(boolean action);

        void onAnimationFinish(boolean action);
    }
}
