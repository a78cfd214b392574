/*
 * Shows a wallet screen with the user's balance, a coupon count and two rows that open web pages.
 * onCreate binds the views, styles the status bar, attaches the coupon-count presenter and calls
 * getData. getData runs on creation and on each swipe refresh. It starts the refresh spinner, asks
 * the presenter for the count and sends a GET for the balance. Only the balance callbacks stop the
 * spinner; the coupon callbacks only show or hide the count label.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.category.presenter.CheckQuanCountPresenter;
import com.evtavan.hy.core.category.view.CheckQuanCountView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ViewType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MyMoneyPakageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.money_layout)
    LinearLayout moneyLayouut;
    @BindView(R.id.money)
    TextView tvMoney;
    @BindView(R.id.tv_quan_count)
    TextView tvQuanCount;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout refreshLayout;
    private CheckQuanCountPresenter checkQuanCountPresenter;
    public ImmersionBar mImmersionBar;
    private String myBalance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_pakage;
    }

    @Override
    public void init() {

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyMoneyPakageActivity.class);
        context.startActivity(intent);
    }

    /**
     * The card row opens the card page with a title, and the balance row opens the balance page
     * with an empty title. Both URLs are built on the web base URL from Constant.
     */
    @OnClick({R.id.money_layout,R.id.rl_card})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_card:
                WebViewActivity.start(this, Constant.webUnbind+"i/myCard","我的卡包");
                break;
            case R.id.money_layout:
                WebViewActivity.start(this, Constant.webUnbind+"i/balance","");
                break;
        }

    }
    private CheckQuanCountView checkQuanCountView = new CheckQuanCountView() {

        @Override
        public void checkQuansFailed(ViewType viewType, String error) {
            tvQuanCount.setVisibility(View.GONE);

        }

        @Override
        public void checkQuansSuccess(int count) {
            // A negative count hides the label; zero still shows, as "0张".
            if (count >= 0) {
                tvQuanCount.setVisibility(View.VISIBLE);
                tvQuanCount.setText(count + "张");
            } else {
                tvQuanCount.setVisibility(View.GONE);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        // Light status-bar text over a transparent bar.
        mImmersionBar.statusBarDarkFont(false).statusBarColor(R.color.transparent).init();
        checkQuanCountPresenter = new CheckQuanCountPresenter(this);
        // Attached before getData so the first coupon result has a view to report to.
        checkQuanCountPresenter.attachView(checkQuanCountView);
        refreshLayout.setOnRefreshListener(this);
        getData();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void getData(){
        // The spinner is stopped only by the balance request's callbacks.
        refreshLayout.setRefreshing(true);
        checkQuanCountPresenter.checkQuanCounts();
        getUserBalance();
    }

    /***获取用户余额*/
    private void getUserBalance(){
        // Sends a single parameter, terminalType "2", with the headers from
        // ApiBase.getNormalHeader.
        Map<String, String> params = new HashMap<>(16);
        params.put("terminalType", "2");
        GetBuilder builder = OkHttpUtils.get();
        builder.url(Constant.checkMyBalance).params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("获取余额失败");
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // Stopped before parsing, so the spinner ends even when the body cannot be parsed.
                refreshLayout.setRefreshing(false);
                try {
                    LogUtil.d("##### getUserBalance =" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String mstatus = jsonObject.optString("status");
                    // Status "0" means success, and the "data" string is shown as it is. Any other
                    // status, or a body that cannot be parsed, shows the failure toast.
                    if ("0".equals(mstatus)) {
                        myBalance = jsonObject.optString("data");
                        tvMoney.setText(myBalance);
                    } else {
                        ToastUtils.showShort("获取余额失败");
                    }

                } catch (Exception e) {
                    LogUtil.e("### getUserBalance =" + e.getMessage());
                    ToastUtils.showShort("获取余额失败");
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
