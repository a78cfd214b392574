/*
 * Shows a list of interest entries in a RecyclerView and lets the user toggle the leaf items,
 * keeping the host activity's selection list in step with each tap. Data arrives through setDatas
 * before the view exists, and onViewCreated then builds the adapter and chooses which bottom
 * controls show. Each leaf tap from the adapter is checked against a cap of 10 held by the
 * activity. It is then added to or removed from the activity's list, rolled up into the parent's
 * click state, recounted and redrawn. Next and save taps are handed to the host activity, which
 * must be an IntreastFirstSelectActivity.
 */
package com.evtavan.hy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.InterentSelectFirstAdapter;
import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.IntreastFirstSelectActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.renlerio.common.domain.IniterentSecend;

import java.util.List;

public class InterestSelectFragment extends BaseFragment implements InterentSelectFirstAdapter.onSelectInterent, View.OnClickListener {
    @BindView(R.id.rv_interest)
    RecyclerView rvInterest;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.ll_score_tip)
    LinearLayout ll_score_tip;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.button_layout)
    RelativeLayout bottomLayout;
    private InterentSelectFirstAdapter mInterentSelectAdapter;
    private List<IniterentSecend> mIntentBeans;
    /**
     * Set by the cast in onAttach, so attaching to any other host throws ClassCastException; the
     * activity owns the shared selected list and the total count used for the cap.
     */
    private IntreastFirstSelectActivity mAcitivty;
    /**
     * This flag and mIntentBeans are written by setDatas and read only in onViewCreated, so
     * setDatas must be called before the view is created for either to take effect.
     */
    private boolean isLast = false;

    /**
     * Number of clicked children across all entries of mIntentBeans, recounted in full by
     * onTagUpdated after each leaf toggle and read by the activity through getSelectedCount.
     */
    private int mSelectedCount = 0;

    public static InterestSelectFragment start() {
        return new InterestSelectFragment();
    }

    public int getSelectedCount() {
        return mSelectedCount;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAcitivty = (IntreastFirstSelectActivity) context;
    }

    @Override
    public void onSecondClick(IniterentSecend intent) {

    }

    /**
     * Marks a parent as clicked only when every child is clicked, and the first unclicked child
     * ends the loop with false; a null parent or null child list leaves the state unchanged.
     */
    private void checkSecondClick(IniterentSecend intent) {
        if (intent == null) {
            return;
        }

        List<IniterentSecend> childs = intent.getChilds();
        if (childs == null) {
            return;
        }

        boolean allClick = true;
        for (IniterentSecend child : childs) {
            if (!child.isClick()) {
                // 一个child没点击，就为false
                allClick = false;
                break;
            }
        }
        intent.setClick(allClick);
    }

    @Override
    public void onThirdClick(IniterentSecend intent) {
        // The cap is checked only when turning an item on, so deselecting always works even at the
        // cap; a rejected tap returns before any state changes.
        boolean nextIsClick = !intent.isClick();
        if (nextIsClick && !isAddCountValid(1)) {
            showCountAlert();
            return;
        }

        intent.setClick(nextIsClick);

        if (!nextIsClick) {
            // Removes only the first activity entry whose id matches, and breaks at once so the
            // index shift caused by remove cannot skip or misread an element.
            for (int i = 0; i < mAcitivty.getmAllInterent().size(); i++) {
                HomeInterentBean.CategoryListBean categoryListBean = mAcitivty.getmAllInterent().get(i);
                if (categoryListBean.getId().equals(intent.getId())) {
                    mAcitivty.getmAllInterent().remove(i);
                    break;
                }
            }
        } else {
            // New selections are inserted at the front of the activity's list.
            mAcitivty.getmAllInterent().add(0, new HomeInterentBean.CategoryListBean(intent.getId(), intent.getName()));
        }

        // The parent's state is updated before notifyDataSetChanged so the redraw shows it.
        checkSecondClick(intent.getParent());
        onTagUpdated();
        mInterentSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                mAcitivty.startNext();
                break;
            case R.id.save:
                // When saveSelect returns false, MainActivity is opened first; the host finishes
                // in both cases.
                if (!mAcitivty.saveSelect()) {
                    MainActivity.start(mAcitivty);
                }
                mAcitivty.finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d("######### InterestSelectFragment onViewCreated ");

        rvInterest.setLayoutManager(new LinearLayoutManager(mContext));
        if (mIntentBeans != null) {
            mInterentSelectAdapter = new InterentSelectFirstAdapter(mContext, mIntentBeans);
            mInterentSelectAdapter.setOnSelectInterent(this);
            rvInterest.setAdapter(mInterentSelectAdapter);
        }

        // The next arrow stays hidden in both branches; only the last page shows the save button
        // and bottom layout, and it never shows the score tip.
        if (isLast) {
            save.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            ll_score_tip.setVisibility(View.GONE);
        } else {
            save.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            // On other pages the score tip shows only if the host is still alive and getStartType
            // returns true.
            if (mAcitivty != null && !mAcitivty.isFinishing()) {
                if (mAcitivty.getStartType()) {
                    ll_score_tip.setVisibility(View.VISIBLE);
                } else {
                    ll_score_tip.setVisibility(View.GONE);
                }
            } else {
                ll_score_tip.setVisibility(View.GONE);
            }
        }
        save.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    public void setDatas(List<IniterentSecend> intentBeans, boolean isLast) {
        LogUtil.d("######### InterestSelectFragment setDatas ");

        this.mIntentBeans = intentBeans;
        this.isLast = isLast;
    }

    /**
     * Checks against the activity's total rather than mSelectedCount, so the cap spans all pages:
     * with 10 already selected, 10 + 1 = 11 fails and the toast is shown.
     */
    private boolean isAddCountValid(int addCount) {
        return mAcitivty.getSelectNum() + addCount <= 10;
    }

    private void onTagUpdated() {
        int count = 0;
        for (IniterentSecend mIntentBean : mIntentBeans) {
            List<IniterentSecend> childs = mIntentBean.getChilds();
            if (childs != null) {
                for (IniterentSecend child : childs) {
                    if (child.isClick()) {
                        count++;
                    }
                }
            }
        }
        mSelectedCount = count;

        if (mAcitivty != null) {
            mAcitivty.updateCount();
        }
    }

    private void showCountAlert() {
        Toast.makeText(mContext, "只能选择10个兴趣哦~", Toast.LENGTH_LONG).show();
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_interest_select;
    }
}
