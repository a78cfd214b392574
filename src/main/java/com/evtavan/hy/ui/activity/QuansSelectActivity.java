/*
 * Lists the user's cash coupons that can apply to one item, lets the user pick among them, and
 * keeps a footer count and deduction total in step with each tap. A caller opens it through
 * startForResult, passing the item id and type, the amount condition, the previously chosen ids as
 * one comma-separated string, and their total. init parses those ids into a set that seeds the
 * adapter's selection, attaches the presenter and requests the list. Presenter results arrive
 * through userQuansListView, which updates the list and the status views. Pressing OK returns the
 * selected ids and amount with RESULT_OK.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.QuanSelectAdapterNew;
import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.usercourse.presenter.UserQuansListPresenter;
import com.evtavan.hy.core.usercourse.view.UserQuansListView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.util.DataUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuansSelectActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.quans_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.selected_desc)
    TextView tvQuanCount;
    @BindView(R.id.delete_money)
    TextView tvQuanMoney;
    private QuanSelectAdapterNew mAdapter;

    private String goodsId;
    private String goodsType;
    private String useLimitAmount;                                  //金额条件
    private UserQuansListPresenter presenter;
    /**
     * Comma-separated, as passed by the caller; init splits it into the adapter's starting
     * selection.
     */
    private String lastSelectedIds; //上次选中的ids

    /**
     * Presenter callbacks; every branch ends by stopping the refresh indicator, so it never stays
     * spinning after any result.
     */
    private UserQuansListView userQuansListView = new UserQuansListView() {
        @Override
        public void getUserCollectionFaild(String msg) {
            statusLayout.showStatusView(LoadEnum.SYSTEM);
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void getUserCollectionSuccess(List<UserQuansListResponse.DataBean> allDatas, boolean canLoadMore) {
            statusLayout.hideStatusView();
            // initDatas runs after setNewData so that it works on the newly loaded list.
            mAdapter.setNewData(allDatas);
            mAdapter.initDatas();
            // An empty result ends on the empty-data status instead of a blank list, because the
            // status view is shown again after being hidden above.
            if (allDatas.size() == 0) {
                statusLayout.showStatusView(LoadEnum.DATA);
            }
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void netError() {
            statusLayout.showStatusView(LoadEnum.NET);
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void systemError() {
            statusLayout.showStatusView(LoadEnum.SYSTEM);
            refreshLayout.setRefreshing(false);
        }
    };


    private void getData() {
        // Every load and reload reuses the same filters read from the intent in init.
        presenter.getUserCollectionList(goodsId, goodsType, useLimitAmount, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The extra keys written here must match the ones init reads, and the caller receives the
     * result in its onActivityResult under requestCode.
     */
    public static void startForResult(Activity context, String goodsId, String goodsType, String useLimitAmount, String lastSelectedId, String amount, int requestCode) {
        Intent intent = new Intent(context, QuansSelectActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goods_type", goodsType);
        intent.putExtra("lastSelectedId", lastSelectedId);
        intent.putExtra("use_limit_amount", useLimitAmount);
        intent.putExtra("amount", amount);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public void init() {
        setTitle("电子现金券");
        refreshLayout.setEnabled(false);
        goodsId = getIntent().getStringExtra("goods_id");
        goodsType = getIntent().getStringExtra("goods_type");
        useLimitAmount = getIntent().getStringExtra("use_limit_amount");
        lastSelectedIds = getIntent().getStringExtra("lastSelectedId");
        String amount = getIntent().getStringExtra("amount");
        // Duplicates in the incoming string collapse, e.g. "a,b,a" gives the set {a, b}, and the
        // header then reads two selected.
        HashSet<String> idSet = new HashSet<>();
        // With no earlier selection, both footer texts keep their layout defaults until the first
        // tap.
        if (!TextUtils.isEmpty(lastSelectedIds)) {
            String[] idArry = lastSelectedIds.split(",");
            for (int i = 0; i < idArry.length; i++) {
                idSet.add(idArry[i]);
            }
            tvQuanCount.setText("已选择" + idSet.size() + "张，可抵扣");
            // The previous total is shown exactly as the caller passed it, not worked out again
            // from the coupons.
            tvQuanMoney.setText("¥" + DataUtils.mToFormat("" + amount));
        }

        presenter = new UserQuansListPresenter(this);
        presenter.attachView(userQuansListView);
        // The parsed id set seeds the adapter's selection, and useLimitAmount goes along with it
        // to the adapter.
        mAdapter = new QuanSelectAdapterNew(this, new ArrayList<>(), idSet, useLimitAmount);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap goes through the adapter first, and then the footer is redrawn from the
                // adapter's curIndexs and getAmount, so the adapter holds the selection state.
                mAdapter.setCurIndex(position);
                tvQuanCount.setText("已选择" + mAdapter.curIndexs.size() + "张，可抵扣");
                tvQuanMoney.setText("¥" + DataUtils.mToFormat(mAdapter.getAmount()));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The loading status stays visible until one of the callbacks replaces it.
        statusLayout.showStatusView(LoadEnum.LOADING);
        getData();
    }


    @Override
    public void onReloadData() {
        // Retry from the status layout sends the same request again.
        getData();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quans_select;
    }

    @OnClick({R.id.ok_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ok_btn) {
            Intent intent = new Intent();
            // The caller reads the result under "couponId" and "amount", which differ from the
            // "lastSelectedId" key used on the way in.
            intent.putExtra("couponId", mAdapter.getSelectedIds());
            intent.putExtra("amount", mAdapter.getAmount());
            QuansSelectActivity.this.setResult(RESULT_OK, intent);
            QuansSelectActivity.this.finish();
        }
    }
}
