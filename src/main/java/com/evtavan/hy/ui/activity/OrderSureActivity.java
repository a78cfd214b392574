package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.VideoComboListAdapter;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.usercourse.presenter.UserQuansListPresenter;
import com.evtavan.hy.core.usercourse.view.UserQuansListView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.QuansSelectPopuWindow;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.CourseSureDetailsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Order confirmation for a full payment: the server prices the order (orderConfirm); the user may
 * pick a coupon and spend points; "submit" creates the order (subOrder) and opens the payment
 * screen.
 */
public class OrderSureActivity extends BaseStatus2Activity {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    ImageView ivImg, ivJifenDiKouCheck, ivSearch, ivDownTag, ivCheckHongbao;
    LinearLayout jiFenCheckLayout, jiFenShowLayout, headerGroup, mQuanLayout, mRemainningLayout, llComboContent;
    TextView tvJiFenDirect, tvJiFenTotal, tvMoneyDikou, tvPrice, tvHead, tvComboNumgo, tvComboNumsub, tvGoOrder,
            mQuanLayoutDesc, mQuanLayoutRecommend, mRemainning, tv_now_price, tvComboCount, tvRedPacketMoney,
            tv_pay_tip, tv_no_support_desc;
    BrandMiddleTextView tvComboNumnew;
    RelativeLayout rlShowCombo, flGoOrder, rlOrigiView, rlQuanView, rlHongbaoView;
    NoScrollRecyclerView rvPayRv, rvComboContent;
    View quanView;

    private Map<String, String> params;
    private String json, mLivingRoomId, mGoodsId, mCourseType, mPayableMoney;
    private boolean isTotalPay, useJifen;
    private CourseSureDetailsBean.UserOrderIntegralDTO mIntegral;
    private String mQuanSelectedId, mQuanAmount;
    private CharSequence mQuanDefaultDesc;
    private List<UserQuansListResponse.DataBean> mQuanList = new ArrayList<>();
    private UserQuansListPresenter mQuansPresenter;
    private long mLastClickTime;

    public static void start(Context context, Map<String, String> params, String json, String livingRoomId) {
        context.startActivity(intent(context, params, json, livingRoomId, false));
    }

    /** Same screen for a course that also offers an advance payment, here paid in full. */
    public static void startForTotalPay(Context context, Map<String, String> params, String json, String livingRoomId) {
        context.startActivity(intent(context, params, json, livingRoomId, true));
    }

    private static Intent intent(Context context, Map<String, String> params, String json, String livingRoomId, boolean total) {
        return new Intent(context, OrderSureActivity.class).putExtra("params", (Serializable) params).putExtra("json", json)
                .putExtra("mLivingRoomId", livingRoomId).putExtra("isTotalPay", total).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_sure;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init() {
        setTitle("订单确认");
        params = (Map<String, String>) getIntent().getSerializableExtra("params");
        json = getIntent().getStringExtra("json");
        mLivingRoomId = getIntent().getStringExtra("mLivingRoomId");
        isTotalPay = getIntent().getBooleanExtra("isTotalPay", false);
        rlHongbaoView.setVisibility(View.GONE);
        mRemainningLayout.setVisibility(View.GONE);
        jiFenCheckLayout.setVisibility(View.GONE);
        jiFenShowLayout.setVisibility(View.GONE);
        mQuansPresenter = new UserQuansListPresenter(this);
        mQuansPresenter.attachView(quansView);
        loadOrder();
    }

    private void loadOrder() {
        if (params == null || TextUtils.isEmpty(json)) {
            showStatusView(LoadEnum.DATA);
            return;
        }
        showStatusView(LoadEnum.LOADING);
        OkHttpUtils.postString().url(Constant.orderConfirm).headers(ApiBase.getNormalHeader()).mediaType(JSON)
                .content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showStatusView(e instanceof java.net.UnknownHostException ? LoadEnum.NET : LoadEnum.SYSTEM);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("status");
                    if ("0".equals(status)) {
                        hideStatusView();
                        showOrder(new Gson().fromJson(obj.optJSONObject("data").optJSONObject("order").toString(), CourseSureDetailsBean.class));
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        ToastUtils.showShort(obj.optString("msg"));
                        showStatusView(LoadEnum.SYSTEM);
                    }
                } catch (Exception e) {
                    showStatusView(LoadEnum.SYSTEM);
                }
            }
        });
    }

    private void showOrder(CourseSureDetailsBean bean) {
        mPayableMoney = bean.getPayableMoney();
        mCourseType = bean.getCourseType();
        String cover, title, price;
        if ("6811".equals(mCourseType) && bean.getCoursePackage() != null) {
            mGoodsId = bean.getCoursePackage().getId();
            cover = bean.getCoursePackage().getCover();
            title = bean.getCoursePackage().getTitle();
            price = bean.getCoursePackage().getPrice();
            List<CourseSureDetailsBean.CoursePackageListBean> list = bean.getCoursePackageList();
            llComboContent.setVisibility(View.VISIBLE);
            tvComboCount.setText(String.format("套餐内包含 %d 个课程", list == null ? 0 : list.size()));
            rvComboContent.setLayoutManager(new LinearLayoutManager(this));
            rvComboContent.setAdapter(new VideoComboListAdapter(list));
        } else {
            llComboContent.setVisibility(View.GONE);
            CourseSureDetailsBean.CourseDTOBean course = bean.getCourseDTO();
            mGoodsId = course.getId();
            cover = course.getCover();
            title = course.getTitle();
            price = course.getPrice();
        }
        PicassoHelp.initDefaultImage(cover, ivImg);
        tvHead.setText(String.valueOf(title));
        tvPrice.setText("¥" + DataUtils.mToFormat(price));
        tv_now_price.setText("¥" + DataUtils.mToFormat(price));
        CourseSureDetailsBean.MaxUseCouponMoney max = bean.getMaxUseCouponMoney();
        if (max != null && UIUtils.stringCovertToInt(max.getCount(), 0) > 0) {
            mQuanLayoutDesc.setText(max.getCount() + "个可用" + (TextUtils.isEmpty(max.getMaxMoney()) ? "" : ",最高优惠¥" + max.getMaxMoney()));
        } else {
            mQuanLayoutDesc.setText("暂无可用");
        }
        mQuanDefaultDesc = mQuanLayoutDesc.getText();
        mIntegral = bean.getUserOrderIntegralDTO();
        if (mIntegral != null && UIUtils.stringCovertToInt(mIntegral.getUsedIntegral(), 0) > 0) {
            jiFenCheckLayout.setVisibility(View.VISIBLE);
            tvJiFenTotal.setText("共" + mIntegral.getIntegral() + "积分");
            tvJiFenDirect.setText("可用" + mIntegral.getUsedIntegral() + "积分");
            tvMoneyDikou.setText("抵¥" + DataUtils.mToFormat(mIntegral.getAmount()));
        }
        mQuansPresenter.getUserCollectionList(mGoodsId, mCourseType, mPayableMoney, false);
        updatePrice();
    }

    private double parse(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void updatePrice() {
        double pay = parse(mPayableMoney) - parse(mQuanAmount);
        if (useJifen && mIntegral != null) pay -= parse(mIntegral.getAmount());
        pay = Math.max(0, pay);
        ivJifenDiKouCheck.setSelected(useJifen);
        mQuanLayoutDesc.setText(TextUtils.isEmpty(mQuanSelectedId) ? mQuanDefaultDesc : "-¥" + DataUtils.mToFormat(mQuanAmount));
        PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(String.valueOf(pay)), tvComboNumnew);
    }

    private final UserQuansListView quansView = new UserQuansListView() {
        @Override
        public void getUserCollectionSuccess(List<UserQuansListResponse.DataBean> items, boolean isAll) {
            mQuanList = items == null ? new ArrayList<UserQuansListResponse.DataBean>() : items;
        }

        @Override
        public void getUserCollectionFaild(String message) {
        }

        @Override
        public void netError() {
        }

        @Override
        public void systemError() {
        }
    };

    @Override
    public void onReloadData() {
        loadOrder();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_order:
                long now = System.currentTimeMillis();
                if (now - mLastClickTime < 1000) return;
                mLastClickTime = now;
                submit();
                break;
            case R.id.rl_show_combo:
                boolean show = rvComboContent.getVisibility() != View.VISIBLE;
                rvComboContent.setVisibility(show ? View.VISIBLE : View.GONE);
                ivDownTag.setImageResource(show ? R.mipmap.icon_combo_up : R.mipmap.icon_combo_down);
                break;
            case R.id.quans_layout:
                if (mQuanList.isEmpty()) {
                    ToastUtils.showShort("暂无可用优惠券");
                    return;
                }
                QuansSelectPopuWindow window = new QuansSelectPopuWindow(this, mQuanList, mQuanSelectedId, mPayableMoney);
                window.setOnClickHisListener(new QuansSelectPopuWindow.onItemClickListener() {
                    @Override
                    public void onClick(UserQuansListResponse.DataBean dataBean, String discountPrice) {
                        mQuanSelectedId = dataBean == null ? null : dataBean.getId();
                        mQuanAmount = dataBean == null ? null : discountPrice;
                        updatePrice();
                    }
                });
                window.showPopupWindow(getWindow().getDecorView());
                break;
            case R.id.check_jifen:
            case R.id.jifen_select_layout:
                useJifen = !useJifen;
                updatePrice();
                break;
            case R.id.jifen_promise:
                WebViewActivity.start(this, Constant.webUnbind + "integral.html", "积分介绍");
                break;
            default:
                break;
        }
    }

    private void submit() {
        try {
            JSONObject order = new JSONObject(json);
            order.put("source", "android");
            order.put("userPurseMoney", 0);
            order.put("channel", SPUtils.getChannel());
            order.remove("couponIds");
            if (!TextUtils.isEmpty(mQuanSelectedId)) order.put("couponIds", mQuanSelectedId);
            if (useJifen && mIntegral != null) {
                order.put("exchangeIntegral", mIntegral.getUsedIntegral());
                order.put("exchangeType", mIntegral.getType());
                order.put("taskId", mIntegral.getTaskId());
            } else {
                order.remove("exchangeIntegral");
                order.remove("exchangeType");
                order.remove("taskId");
            }
            if (!TextUtils.isEmpty(mLivingRoomId)) {
                JSONArray extend = new JSONArray();
                extend.put(new JSONObject().put("attrKey", "roomId").put("attrValue", mLivingRoomId));
                order.put("extend", extend);
            }
            progressDialog.show();
            OkHttpUtils.postString().url(Constant.subOrder).headers(ApiBase.getNormalHeader()).mediaType(JSON)
                    .content(order.toString()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressDialog.dismiss();
                    UIUtils.showToast("网络异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    progressDialog.dismiss();
                    onOrderCreated(response);
                }
            });
        } catch (Exception e) {
            ToastUtils.showShort("系统异常");
        }
    }

    private void onOrderCreated(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.optString("status");
            if ("0".equals(status)) {
                JSONObject order = obj.optJSONObject("data").optJSONObject("order");
                SubmitOrderNewActivity.start(mContext, order.optString("id"), order.optString("orderNo"), "", mGoodsId, false);
                finish();
            } else if ("6101".equals(status)) {
                SystemHelp.logout(mContext);
            } else if ("1502".equals(status)) {
                ToastUtils.showShort("该订单已存在，请去订单列表查看");
            } else {
                UIUtils.showToast(obj.optString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.showShort("系统异常");
        }
    }
}
