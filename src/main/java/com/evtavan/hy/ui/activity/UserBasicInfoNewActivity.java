/*
 * Shows a vertical list of questions in a RecyclerView that a presenter fills and drives. init()
 * builds the presenter, adapter and layout manager and then asks for the questions; the presenter
 * calls back through the view interface methods (getAdapter, showLoading, onError and the others)
 * to update the screen. A click on a child view of any item submits the answers, and the reload
 * action fetches the questions again after an error.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.UserBasicInfoAdapter;
import com.evtavan.hy.area.ScollLinearLayoutManager;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.category.presenter.BasicUserInfoPresenter;
import com.evtavan.hy.core.category.view.YingDaoQuestionNewListView;
import com.evtavan.hy.customview.BottomOffsetDecoration;
import com.evtavan.hy.customview.LoadEnum;

import java.util.ArrayList;

public class UserBasicInfoNewActivity extends BaseStatus2Activity implements YingDaoQuestionNewListView {
    /**
     * Filled by the generated binding class before init() runs.
     */
    @BindView(R.id.guide_rv_list)
    RecyclerView mGuideRvList;
    private BasicUserInfoPresenter listPresenter;
    private final static String TAG = "UserBasicInfoActivity";
    private UserBasicInfoAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserBasicInfoNewActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_basic_info_new;
    }

    @Override
    public void init() {
        // The activity serves as both the presenter's context and its attached view, so all
        // presenter callbacks land in the methods below.
        listPresenter = new BasicUserInfoPresenter(this);
        listPresenter.attachView(this);
        mAdapter =  new UserBasicInfoAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(mGuideRvList);
        mGuideRvList.addItemDecoration(new BottomOffsetDecoration(100));
        mGuideRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position and view are ignored: any child click in any row triggers
                // the same submit.
                listPresenter.submitAnswer();
            }
        });
     // With no item animator, rows that are added or changed appear without animation.
     mGuideRvList.setItemAnimator(null);
        ScollLinearLayoutManager linearLayoutManager = new ScollLinearLayoutManager(this);
        linearLayoutManager.setSpeedSlow(0.5f);
        mGuideRvList.setLayoutManager(linearLayoutManager);
        // The fetch starts only after the adapter and layout manager are in place, so results can
        // be shown as soon as they arrive.
        listPresenter.getQuestion();
    }


    @Override
    public UserBasicInfoAdapter getAdapter() {
        // Before init() sets mAdapter, this returns a new empty adapter that is not attached to
        // the list, so data the presenter puts into it would not be displayed.
        return mAdapter == null ? new UserBasicInfoAdapter(new ArrayList<>()) : mAdapter;
    }

    @Override
    public BaseActivity getActivity() {
        return this;

    }
    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoading() {
        showStatusView(LoadEnum.LOADING);

    }

    @Override
    public void hideLoading() {
        hideStatusView();
    }

    @Override
    public void onError() {
        // Shows the SYSTEM status view, then empties the list and calls setFirst(true) on the
        // adapter, so the next successful load starts from an empty adapter.
        statusLayout.showStatusView(LoadEnum.SYSTEM);
        if (mAdapter != null){
            mAdapter.getData().clear();
            mAdapter.setFirst(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReloadData() {
        // Retries with the same request that init() makes, reusing the presenter and adapter
        // created there.
        listPresenter.getQuestion();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    private long mExitTime;
}
