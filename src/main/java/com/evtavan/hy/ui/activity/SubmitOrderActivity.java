/*
 * Drives the order payment screen: it loads one order, shows its prices and promotions, lists the
 * pay methods the server allows, and hands the chosen method to the matching payment SDK or web
 * flow. Loading is a chain of callbacks: the order query leads to the pay-type query, which starts
 * one installment-period query per installment type, and the pay list is built only after every
 * pending period query has answered. Tapping pay first asks the server to accept the pay type and
 * then loads the user's info, and only a user with a phone number reaches goPayOrder, which
 * switches on mTypeId. Results come back through several paths: the Alipay handler, the FqlPaySDK
 * callback, EventBus events, onActivityResult and onResume, which uses flags set before leaving
 * the app. A confirmed payment goes through paySuccess, which may show a server popup, uploads a
 * CRM record, may show a notification tip, and then opens the course page and finishes.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ComboListAdapter;
import com.evtavan.hy.adapter.OrderPayListAdapter;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.api.response.QueryOrderPayInfosResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.ContactPresenter;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.core.order.presenter.GetPayJuHeInfoPresenter;
import com.evtavan.hy.core.order.presenter.QueryOrderInfoPresenter;
import com.evtavan.hy.core.order.presenter.QueryOrderPayRecordsPresenter;
import com.evtavan.hy.core.order.view.GetJuHePayrInfoView;
import com.evtavan.hy.core.order.view.QueryOrderInfoView;
import com.evtavan.hy.core.order.view.QueryOrderPayRecordsView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.PaySelectPeriodPopuWindow;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.dialog.PaySuccessToH5Dialog;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.domain.PayListBean;
import com.evtavan.hy.domain.PayResult;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayRequest;
import com.jdpaysdk.author.JDPayAuthor;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.MyCombo;
import com.renlerio.common.domain.OrderInfoForId;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;
import com.renlerio.common.domain.PromotionDetail;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseStatus2Activity {
    /**
     * Pay type id compared against the server's pay-type strings. Picking it sends the user to a
     * web page through minshengPay, and its period data is kept in mOrderPayMinShengInfo.
     */
    public static final String MINSHENGTAG = "1726";

    /**
     * The what value the Alipay worker thread uses to post its result to mHandler; it is the only
     * value mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Pay button. onViewClicked handles its click, which starts the checkPayType chain.
     */
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;


    /**
     * Pay-method list. initPayAdapter gives it a new adapter each time the list is rebuilt.
     */
    @BindView(R.id.rv_pay_rv)
    NoScrollRecyclerView rvPayRv;

    /**
     * WeChat API handle, created anew for each WeChat payment using the appId from the server
     * response.
     */
    private IWXAPI api;
    private boolean mIsShowPatSuccessDialog = false;
    /**
     * Created on the first combo order and reused through setNewData when the order is reloaded,
     * so the RecyclerView keeps one adapter.
     */
    private ComboListAdapter mComboListAdapter;
    private OrderPayListAdapter mOrderPayListAdapter;
    /**
     * Id of the first course in the order's course details. paySuccess uses it to ask for a popup,
     * and the success paths use it to open the course page. It stays null when the order has no
     * course details, and paySuccess then skips the popup request.
     */
    private String mCourseId;
    private String mCourseName;

    /**
     * Pay type id whose period info is queried on every pay-type load, even when the server does
     * not offer it. It is one of the two types shown in the collapsed pay list.
     */
    public static final String HUABEITAG = "1716";

    /**
     * Currently selected pay type id. initPayInfo sets it to the first entry by default, row
     * clicks and the period popup change it, and goPayOrder and the analytics events read it.
     */
    private String mTypeId;
    /**
     * Order id, taken from the second path segment of a deep link or from the "orderId" extra.
     * Every order, pay and check request sends it.
     */
    private String orderId;
    private String orderNo;
    private QueryOrderInfoPresenter mQueryOrderInfoPresenter;
    /**
     * Period data for each installment pay type, stored by queryOrderHuaBeiSuccess and attached to
     * the matching list rows in initPayInfo.
     */
    private OrderPayHuaBeiInfo mOrderPayHuaBeiInfo;
    private OrderPayHuaBeiInfo mOrderPayMinShengInfo;
    /**
     * Chosen period ids, one per installment type. Each pay method that needs one refuses with a
     * toast while its id is empty, so the user has to pick a period in the popup or on the row
     * first.
     */
    private String periodId;
    private String periodMinShengId;
    private String periodYiKeFenId;
    private PaySelectPeriodPopuWindow mSelectPeriodPopuWindow;

    /**
     * Anchor view that the period popup is shown against.
     */
    @BindView(R.id.rl_order_content)
    RelativeLayout mLayout;
    private QueryOrderPayRecordsPresenter mQueryOrderPayRecordsPresenter;
    /**
     * Pay type ids as the server returned them, in server order. initPayInfo keeps only ids in
     * mAllPayTypesSet and keeps their order.
     */
    private List<String> mStrings;
    private OrderInfoForId.ResultBean mResult;
    /**
     * True when the loaded order already has status "1111". goPayOrder then reports success
     * without starting any payment.
     */
    private boolean mIsPay;
    @BindView(R.id.tv_remaning)
    TextView mRemainning;
    @BindView(R.id.remainning_layout)
    LinearLayout mRemainningLayout;
    @BindView(R.id.ll_combo_content)
    LinearLayout llComboContent;
    @BindView(R.id.rv_combo_content)
    NoScrollRecyclerView rvComboContent;
    @BindView(R.id.quans_layout)
    LinearLayout quanLayout;
    /**
     * Weak-referenced handler for delayed payment-result checks (1003 and 1004). onDestroy clears
     * its queue.
     */
    private MyHandler myHandler;
    /**
     * Request code on which onActivityResult calls paymentByFql again, but only when result data
     * is present.
     */
    private final int REQCODE = 101;
    @BindView(R.id.quan_view)
    View quanView;
    /**
     * Tracks the outstanding period-info queries: the key is the pay type and the value is false
     * until that query answers. queryOrderHuaBeiSuccess builds the pay list only when every value
     * is true.
     */
    private Map<String, Boolean> payTypeFenQiBeanSuccessMap = new HashMap<>();
    @BindView(R.id.tv_head)
    TextView tvHead;

    @BindView(R.id.tv_combo_count)
    TextView tvComboCount;

    @BindView(R.id.more_text)
    TextView tvMoreText;
    @BindView(R.id.more_layout)
    LinearLayout morePayLayout;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    TextView tvOrderNum;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_combo_numgo)
    TextView tvComboNumgo;

    @BindView(R.id.tv_combo_numsub)
    TextView tvComboNumsub;

    @BindView(R.id.tv_combo_numnew)
    BrandMiddleTextView tvComboNumnew;

    @BindView(R.id.iv_down_tag)
    ImageView ivDownTag;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @BindView(R.id.rl1)
    CardView rl1;

    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;

    @BindView(R.id.rl_show_combo)
    RelativeLayout rlShowCombo;

    @BindView(R.id.rl_origin_view)
    View rlOriginView;

    @BindView(R.id.tv_quan_money)
    TextView tvQuanMoney;

    @BindView(R.id.tv_jifen_xiaohao)
    TextView tvTakeJifen;

    @BindView(R.id.jifen_only_show_layout)
    LinearLayout jiFenShowLayout;

    @BindView(R.id.rl_quan_view)
    View rlQuanView;

    @BindView(R.id.more_irror)
    ImageView ivMoreIrror;
    private String mPackageId;

    private List<PayListBean> mPayListBeans;
    /**
     * Collapsed pay list holding only the "1707" and HUABEITAG entries. It holds the same objects
     * as mPayListBeans, so a selection made in one list shows in the other.
     */
    private List<PayListBean> onlyZhiFuBaoPayBeans = new ArrayList<>();
    /**
     * Set after a failed payment of the matching installment type so that the next rebuild of the
     * list keeps that row selected instead of selecting the first entry. initPayInfo clears these
     * flags after using them.
     */
    private boolean mRefreshType;
    private boolean mRefreshMinShengType;
    private boolean mIsComboType = false;
    /**
     * Set when the HUABEITAG period popup is opened from the list. While it is true, showTipDialog
     * asks for confirmation before paying; confirming clears it.
     */
    private boolean isShowDialog;
    /**
     * Color 0 is fully transparent, so the notice dialog window shows only its own layout.
     */
    public ColorDrawable mColorDrawable = new ColorDrawable(0);

    /**
     * Set when the server offers JUHE_TYPE. goPayOrder then routes "1707", and "1709" when
     * mUseUnionPayWx is also set, through the aggregated-payment request.
     */
    private boolean mIsJuHe = false;

    /**
     * Set just before the UnifyPay request is sent. onResume sees it when the user comes back,
     * starts result polling, and clears it.
     */
    private boolean mIsJuHePaying = false;

    /**
     * Set after the installment code page is opened for YIKEFEN. onResume then checks the result
     * once after a 3.5 second delay.
     */
    private boolean mIsYiKeFenPaying = false;

    /**
     * Set after the code page is opened for RONG_YI_TYPE. onResume then opens the order list and
     * closes this screen, with no result check here.
     */
    private boolean mIsRongYiFuPaying = false;

    /**
     * Number of paymentCheckResult calls since the last pay tap. Polling retries only while the
     * count is at most 2, so one round makes at most three checks.
     */
    private int mCheckPayTimes = 0;
    private OrderPayHuaBeiInfo mYiKeFenInfo;
    private boolean mRefreshYiKeFenType;
    // 荣亿付
    public static final String RONG_YI_TYPE = "1741";
    private OrderPayHuaBeiInfo mRongYiPaynfo;
    private String periodRongYiPayId;

    /**
     * Requests the aggregated-payment data. Its answer arrives in getJuHePayrInfoView, keyed by
     * the pay type that was sent.
     */
    private GetPayJuHeInfoPresenter mGetPayJuHeInfoPresenter;

    // 聚合支付
    public static final String JUHE_TYPE = "1724";

    // 一课分的支付类型
    public static final String YIKEFEN = "1730";

    // combo course type
    public static final String COMBOTYPE = "6811";

    /**
     * Loads the user's info once checkPayType has passed. mContactView lets payment go on only
     * when a phone number is present.
     */
    private ContactPresenter mContactPresenter;

    /**
     * Phone and QQ taken from the user info before paying and passed to paySuccessUplaodCrm. That
     * upload is skipped when the phone is empty.
     */
    private String userPhone = null;
    private String userQq = null;

    /**
     * Payable amount from the order, as text, sent with the CRM upload.
     */
    private String userPayMoney = null;

    /**
     * Server flag from the pay-type response. Only together with mIsJuHe does it send "1709"
     * through the aggregated-payment path.
     */
    private boolean mUseUnionPayWx = false;

    private boolean isAvdSuccess = false;

    /**
     * Pay type ids allowed into the pay list. An id from the server that is not in this set is
     * dropped.
     */
    private HashSet<String> mAllPayTypesSet = new HashSet<>();


    /**
     * Reached from MyHandler message 1004 after the user comes back from the YIKEFEN code page; it
     * runs one result check.
     */
    private void checkPayInfos() {
        paymentCheckYiKeFenPayResult();
    }

    /**
     * The progress dialog stays up after this call. getJuHePayInfoFailed dismisses it on failure,
     * and on success a later result path dismisses it, such as onActivityResult or the polling
     * started in onResume.
     */
    private void juHePayToNet(String orderId, String payType) {
        LogUtil.d("juHePayToNet orderId =" + orderId + " payType = " + payType);
        progressDialog.show();
        mGetPayJuHeInfoPresenter.getJuHePayInfos(orderId, payType);
    }

    /**
     * Opens a web page built from Constant.webUnbind plus a fixed path, with the order and period
     * ids. The outcome comes back as a MINSHENG_PAY event in MesssageEventBus, not as an activity
     * result.
     */
    private void minshengPay() {
        if (!TextUtils.isEmpty(periodMinShengId)) {
            final String url = Constant.webUnbind + "pay/appMinshengPay";
            WebViewActivity.start(mContext, url, orderId, periodMinShengId);
        } else {
            ToastUtils.showShort("请选择还款方式!");
        }
    }

    /**
     * Sends the server-signed payData to UnifyPayPlugin. isWx true selects channel "01" and false
     * selects "02".
     */
    private void paymentByJuHe(boolean isWx, String payData) {
        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(SubmitOrderActivity.this);
        UnifyPayRequest request = new UnifyPayRequest();
        if (isWx) {
            request.payChannel = "01";
        } else {
            request.payChannel = "02";
        }

        request.payData = payData;      //订单信息payData
        // Set before the request so that onResume, when the user returns from the pay app, starts
        // polling the server for the result.
        mIsJuHePaying = true;
        unifyPayPlugin.sendPayRequest(request);
    }


    /**
     * First step of every pay tap and of the period-confirm dialog. The server checks that the
     * selected pay type is allowed for this order. Only when the status is "0" and data.result is
     * true does the user-info load run, which goes on to goPayOrder.
     */
    private void checkPayType() {
        progressDialog.show();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("terminalType", "2");
        paramsMap.put("payType", mTypeId);

        OkHttpUtils.get()
                .url(Constant.checkPayType)
                .params(paramsMap)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        LogUtil.d("### checkPayType response =" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // A missing data object throws inside the try, so the user gets the
                            // generic error toast rather than a crash.
                            if ("0".equals(json.optString("status"))
                                    && json.optJSONObject("data").optBoolean("result")) {
                                mContactPresenter.getMyInfo(SPUtils.getToken());
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            UIUtils.showSystemErorrToast();
                        }
                    }
                });
    }

    /**
     * Gets signed parameters from the server and passes them to JDPayAuthor. The payment result
     * returns through onActivityResult with resultCode JDPAY_RESULT, which calls initBackJD.
     */
    private void paymentJD() {
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("terminalType", "2");

        OkHttpUtils.get()
                .url(Constant.appJDPay)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(paramsMap, e, Constant.appWXPay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            if ("0".equals(status)) {
                                JDPayAuthor mAuthor = new JDPayAuthor();
                                JSONObject data = json.optJSONObject("data");
                                JSONObject result = data.optJSONObject("result");
                                // This orderId comes from the server result object and hides the
                                // field of the same name inside this block.
                                String orderId = result.getString("orderId");
                                String merchant = result.getString("merchant");
                                String appId = result.getString("appId");
                                String signData = result.getString("signData");
                                mAuthor.author(SubmitOrderActivity.this, orderId, merchant, appId, signData,
                                        "");
                            } else {
                                // Status "6101" logs the user out through SystemHelp.logout
                                // instead of showing the server message.
                                if ("6101".equals(status)) {
                                    SystemHelp.logout(mContext);
                                } else {
                                    UIUtils.showToast(json.optString("msg"));
                                    LogManager.reportDataError(paramsMap, response,
                                            Constant.appWXPay);
                                }
                            }
                        } catch (Exception e) {
                            UIUtils.showToast("获取数据失败");
                            LogManager.reportExceptionError(paramsMap, response, e,
                                    Constant.appWXPay);
                        }
                    }
                });
    }

    /**
     * Treats the result as paid only when the returned string contains JDP_PAY_SUCCESS. Any other
     * result does nothing on this screen.
     */
    private void initBackJD(Intent intent) {
        String backStr = intent.getStringExtra("jdpay_Result");
        if (backStr.contains("JDP_PAY_SUCCESS")) {
            paySuccess();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, and every view field used later relies on it. It follows
        // super.onCreate so that it runs after the base class setup.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        setTitle("订单支付");
        // The order id comes from one of two sources. A VIEW intent with data is a deep link and
        // takes the id from path segment 1, so "/order/88" gives "88". Any other intent reads the
        // extras.
        Intent intent = getIntent();
        if (intent.getData() != null && Objects.equals(intent.getAction(), "android.intent.action.VIEW")) {   // 判断是通过scheme进来的
            try {
                // If the path has fewer than two segments, the exception is only printed, orderId
                // stays null, and the order query below still runs.
                orderId = intent.getData().getPathSegments().get(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            orderId = intent.getStringExtra("orderId");
            mPackageId = intent.getStringExtra("packageId");
        }

        // Only these pay types can appear in the pay list. 1725 is counted as Ixlelor, 1709 as
        // WeChat, 1707 as Alipay and 1714 as JD Pay in goPayOrder.
        mAllPayTypesSet.add("1725");
        mAllPayTypesSet.add("1709");
        mAllPayTypesSet.add("1707");
        mAllPayTypesSet.add(SubmitOrderActivity.JUHE_TYPE);
        mAllPayTypesSet.add(SubmitOrderActivity.HUABEITAG);
        mAllPayTypesSet.add("1714");
        mAllPayTypesSet.add(MINSHENGTAG);
        mAllPayTypesSet.add(SubmitOrderActivity.YIKEFEN);
        mAllPayTypesSet.add(SubmitOrderActivity.RONG_YI_TYPE);

        // Created before any payment can start, because paymentCheckResult, onResume and onDestroy
        // all use it.
        myHandler = new MyHandler(this);
        // Needed for the WeChat and web-page payment results, which arrive as events. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComboContent.setLayoutManager(linearLayoutManager);
        rvPayRv.setLayoutManager(new LinearLayoutManager(this));
        // queryOrder starts the loading chain: queryOrderSuccess, then getPayTypes, then
        // queryOrderPaySuccess, then one huabeiPeriodInfo per installment type, then
        // queryOrderHuaBeiSuccess, then initPayInfo.
        mQueryOrderInfoPresenter = new QueryOrderInfoPresenter(this);
        mQueryOrderInfoPresenter.attachView(mQueryOrderInfoView);
        mQueryOrderInfoPresenter.queryOrder(orderId);
        mQueryOrderPayRecordsPresenter = new QueryOrderPayRecordsPresenter(this);
        mQueryOrderPayRecordsPresenter.attachView(queryOrderPayRecordsView);
        mContactPresenter = new ContactPresenter(this);
        mContactPresenter.attachView(mContactView);
        mGetPayJuHeInfoPresenter = new GetPayJuHeInfoPresenter(this);
        mGetPayJuHeInfoPresenter.attachView(getJuHePayrInfoView);
        // The loading view stays until queryOrderHuaBeiSuccess hides it after the last period
        // answer, or queryOrderFailed replaces it with an error view.
        statusLayout.showStatusView(LoadEnum.LOADING);
    }

    /**
     * Formats with at least one integer digit and exactly two decimals. For example 3.456 gives
     * "3.46" and 7.0 gives "7.00".
     */
    public String formatTwoDecimals(Double amount) {
        DecimalFormat format = new DecimalFormat("#0.00");
        return format.format(amount);
    }

    /**
     * Callbacks of the order query chain. Each success step starts the next query, and the last
     * one builds the pay list.
     */
    QueryOrderInfoView mQueryOrderInfoView = new QueryOrderInfoView() {
        @Override
        public void queryOrderSuccess(OrderInfoForId orderInfoForId) {
            OrderInfoForId.ResultBean result = orderInfoForId.getResult();

            orderNo = result.getOrderNo();

            tvOrderNo.setText(orderNo);
            // Only the first course detail supplies mCourseId. For a combo order the rest are
            // shown only in the combo list.
            if (result.getCourseDetails() != null && result.getCourseDetails().size() > 0) {
                mCourseId = result.getCourseDetails().get(0).getCourseId();
            }

            // initView runs before mResult and mIsPay are set, so it reads only its argument.
            initView(result);
            mResult = result;
            if ("1111".equals(result.getStatus())) {
                mIsPay = true;
            }
            // Loads the allowed pay types with three empty filters. The answer arrives in
            // queryOrderPaySuccess.
            mQueryOrderInfoPresenter.getPayTypes(orderId, "", "", "");
        }

        @Override
        public void queryOrderHuaBeiSuccess(OrderPayHuaBeiInfo orderPayHuaBeiInfo,
                                            String type) {
            if (!TextUtils.isEmpty(type)) {
                if (HUABEITAG.equals(type)) {
                    mOrderPayHuaBeiInfo = orderPayHuaBeiInfo;
                } else if (MINSHENGTAG.equals(type)) {
                    mOrderPayMinShengInfo = orderPayHuaBeiInfo;
                } else if (SubmitOrderActivity.YIKEFEN.equals(type)) {
                    mYiKeFenInfo = orderPayHuaBeiInfo;
                } else if (SubmitOrderActivity.RONG_YI_TYPE.equals(type)) {
                    mRongYiPaynfo = orderPayHuaBeiInfo;
                }
            } else {
                mOrderPayHuaBeiInfo = orderPayHuaBeiInfo;
            }

            payTypeFenQiBeanSuccessMap.put(type, true);
            for (String key : payTypeFenQiBeanSuccessMap.keySet()) {
                if (!payTypeFenQiBeanSuccessMap.get(key)) {
                    return;
                }
            }
            hideStatusView();
            initPayInfo();
        }

        @Override
        public void queryOrderPaySuccess(List<String> strings, boolean useUnionPayWx) {
            mStrings = strings;
            mUseUnionPayWx = useUnionPayWx;
            // query installment periods for huabei|minsheng|yikefen|rongyipay
            payTypeFenQiBeanSuccessMap.clear();
            mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, SubmitOrderActivity.HUABEITAG);
            payTypeFenQiBeanSuccessMap.put(SubmitOrderActivity.HUABEITAG, false);
            if (mStrings.contains(MINSHENGTAG)) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, MINSHENGTAG);
                payTypeFenQiBeanSuccessMap.put(MINSHENGTAG, false);
            }

            if (mStrings.contains(SubmitOrderActivity.YIKEFEN)) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, SubmitOrderActivity.YIKEFEN);
                payTypeFenQiBeanSuccessMap.put(SubmitOrderActivity.YIKEFEN, false);
            }
            if (mStrings.contains(SubmitOrderActivity.RONG_YI_TYPE)) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, SubmitOrderActivity.RONG_YI_TYPE);
                payTypeFenQiBeanSuccessMap.put(SubmitOrderActivity.RONG_YI_TYPE, false);
            }
        }

        @Override
        public void queryOrderFailed(ViewType type) {
            // A network failure shows the retry view, whose reload path is onReloadData. Any other
            // failure shows the system-error view.
            if (type == ViewType.NETWORK_ERROR) {
                statusLayout.showStatusView(LoadEnum.NET);
            } else {
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            }
        }
    };

    /**
     * Runs after getMyInfo. Payment continues when either the phone or the certified mobile is
     * set, and a user with neither gets the bind-phone dialog. When only the certified mobile is
     * set, userPhone stays empty and the CRM upload is later skipped.
     */
    ContactView mContactView = new ContactView() {
        @Override
        public void getInfoSuccess(MyInfoNew info) {
            if (!(TextUtils.isEmpty(info.getUserDetail().getPhone()) &&
                    TextUtils.isEmpty(info.getUserDetail().getCertMobile()))) {
                userPhone = info.getUserDetail().getPhone();
                userQq = info.getUserDetail().getQq();
                String nick = SPUtils.getNick();
                goPayOrder();
            } else {
                progressDialog.dismiss();
                showBindPhoneDialog();
            }
        }

        @Override
        public void getInfoFailed(String msg) {
            progressDialog.dismiss();
        }
    };

    /**
     * Receives the aggregated-payment data. The pay type that was requested decides which field of
     * the result holds the payload and which SDK is started.
     */
    GetJuHePayrInfoView getJuHePayrInfoView = new GetJuHePayrInfoView() {


        @Override
        public void getJuHePayInfoSuccess(String type, JSONObject result) {
            // "1707" and "1709" go through UnifyPayPlugin with their own payload fields, and
            // JUHE_TYPE goes to the UnionPay SDK through paymentByYunShanPay.
            if ("1707".equals(type)) {
                paymentByJuHe(false, result.optString("unionPayForAliPayVo"));
            } else if ("1709".equals(type)) {
                paymentByJuHe(true, result.optString("unionPayForWxPayVo"));
            } else if (SubmitOrderActivity.JUHE_TYPE.equals(type)) {
                paymentByYunShanPay(result.optString("unionPayOnlyVo"));
            }
        }

        @Override
        public void getJuHePayInfoFailed(String code, String error) {
            progressDialog.dismiss();
            // Falls back to a network-error message when the server gives no error text.
            ToastUtils.showShort(TextUtils.isEmpty(error)  ? "网络错误,请重试" : error);
        }
    };


    /**
     * Decides paid or not from the order's pay records. With no records, or a newest record whose
     * status is not in the fixed success set, it shows the "not paid yet" toast.
     */
    QueryOrderPayRecordsView queryOrderPayRecordsView = new QueryOrderPayRecordsView() {
        @Override
        public void queryOrderPayRecordsSuccess(String code,
                                        List<QueryOrderPayInfosResponse.OrderPayDetailListItem> orderPayDetailList) {
            progressDialog.dismiss();
            if (orderPayDetailList == null || orderPayDetailList.size() == 0) {
                ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
            } else {

                if (orderPayDetailList.size() > 1) {
                    // Sorted newest first by comp, so the check below reads only the latest
                    // record.
                    Collections.sort(orderPayDetailList, comp);
                }
                QueryOrderPayInfosResponse.OrderPayDetailListItem orderPayDetailListItem = orderPayDetailList.get(0);
                if (!TextUtils.isEmpty(orderPayDetailListItem.getStatusDicFk())) {
                    String status = orderPayDetailListItem.getStatusDicFk();
                    // Only these five status codes count as paid. An empty or other status gives
                    // the "not paid yet" toast.
                    if ("1012".equals(status) || "2001".equals(status) || "2002".equals(status) ||
                            "2003".equals(status) || "2004".equals(status)) {
                        ToastUtils.showShort("购买成功!");
                        paySuccess();
                        return;
                    } else {
                        ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
                    }
                } else {
                    ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
                }
            }

        }

        @Override
        public void queryOrderPayRecordsFailed(String code, String orderId, String desc) {
            progressDialog.dismiss();
            ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
        }
    };

    /**
     * Sorts pay records by modifyTime, newest first. Records with times 200 and 100 sort as 200
     * then 100, because 200 - 100 > 0 returns -1.
     */
    private static Comparator<QueryOrderPayInfosResponse.OrderPayDetailListItem> comp = new Comparator<QueryOrderPayInfosResponse.OrderPayDetailListItem>() {
        @Override
        public int compare(QueryOrderPayInfosResponse.OrderPayDetailListItem s1,
                           QueryOrderPayInfosResponse.OrderPayDetailListItem s2) {
            if ((s1.getModifyTime() - s2.getModifyTime()) > 0) {
                return -1;
            }
            return 1;
        }
    };

    /**
     * Rebuilds both pay lists from mStrings. It keeps allowed ids in server order, attaches period
     * data to installment rows, puts "1707" and HUABEITAG rows into the collapsed list, and
     * selects a default row.
     */
    private void initPayInfo() {
        mPayListBeans = new ArrayList<>();
        onlyZhiFuBaoPayBeans.clear();
        for (String type : mStrings) {
            // Ids outside mAllPayTypesSet are skipped. For example, a server list ["1707", "9999"]
            // gives one row.
            if (!TextUtils.isEmpty(type) && mAllPayTypesSet.contains(type)) {
                PayListBean payListBean = new PayListBean();
                payListBean.setTypeId(type);
                if (SubmitOrderActivity.HUABEITAG.equals(type)) {
                    payListBean.setPayHuaBeiBean(mOrderPayHuaBeiInfo);
                    if (mRefreshType) {
                        payListBean.setSelectType(true);
                    }
                } else if (SubmitOrderActivity.MINSHENGTAG.equals(type)) {
                    payListBean.setPayHuaBeiBean(mOrderPayMinShengInfo);
                    if (mRefreshMinShengType) {
                        payListBean.setSelectType(true);
                    }
                } else if (SubmitOrderActivity.YIKEFEN.equals(type)) {
                    payListBean.setPayHuaBeiBean(mYiKeFenInfo);
                    if (mRefreshYiKeFenType) {
                        payListBean.setSelectType(true);
                    }
                } else if (SubmitOrderActivity.RONG_YI_TYPE.equals(type)) {
                    payListBean.setPayHuaBeiBean(mRongYiPaynfo);
                    if (mRefreshYiKeFenType) {
                        payListBean.setSelectType(true);
                    }
                } else if (SubmitOrderActivity.JUHE_TYPE.equals(type)) {
                    // Only the presence of JUHE_TYPE in the list sets this flag, and it changes
                    // how goPayOrder handles "1707" and "1709".
                    mIsJuHe = true;
                }
                mPayListBeans.add(payListBean);
                if ("1707".equals(type)) {
                    onlyZhiFuBaoPayBeans.add(payListBean);
                } else if (SubmitOrderActivity.HUABEITAG.equals(type)) {
                    onlyZhiFuBaoPayBeans.add(payListBean);
                }
            }
        }

        // After a failed HUABEITAG or MINSHENG payment the refresh flag leaves the selection
        // alone. Otherwise the first row is selected and becomes mTypeId.
        if (mPayListBeans.size() > 0 && !mRefreshType && !mRefreshMinShengType) {
            mPayListBeans.get(0).setSelectType(true);
            mTypeId = mPayListBeans.get(0).getTypeId();
        }
        // The flags are cleared so that a later reload selects the default again.
        mRefreshType = false;
        mRefreshMinShengType = false;
        mRefreshYiKeFenType = false;
        initPayAdapter();
    }

    /**
     * A new adapter starts in the collapsed view with the "more" toggle visible. Both lists share
     * their row objects, so selections carry over when the user expands.
     */
    private void initPayAdapter() {
        mOrderPayListAdapter = new OrderPayListAdapter(onlyZhiFuBaoPayBeans);
        rvPayRv.setAdapter(mOrderPayListAdapter);
        mOrderPayListAdapter.setOnlyShowZhifubao(true);
        morePayLayout.setVisibility(View.VISIBLE);
        mOrderPayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> data = adapter.getData();
                OrderPayHuaBeiInfo orderPayHuaBeiInfo = data.get(position).getPayHuaBeiBean();
                if (SubmitOrderActivity.HUABEITAG.equals(data.get(position).getTypeId()) && TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                    if (mOrderPayHuaBeiInfo != null) {
                        showHuaBeiPop(position, mOrderPayHuaBeiInfo, 3);
                    }
                    // Marks that the period was picked through the popup, so showTipDialog asks
                    // the user to confirm before paying.
                    isShowDialog = true;
                } else if (SubmitOrderActivity.MINSHENGTAG.equals(data.get(position).getTypeId()) && TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                    if (mOrderPayMinShengInfo != null) {
                        showHuaBeiPop(position, mOrderPayMinShengInfo, 1);
                    }
                } else if (SubmitOrderActivity.YIKEFEN.equals(data.get(position).getTypeId()) && TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                    if (mYiKeFenInfo != null) {
                        showHuaBeiPop(position, mYiKeFenInfo, 2);
                    }
                } else if (SubmitOrderActivity.RONG_YI_TYPE.equals(data.get(position).getTypeId()) && TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                    if (mRongYiPaynfo != null) {
                        showHuaBeiPop(position, mRongYiPaynfo, 4);
                    }
                } else {
                    // The row already has a period, so that id is copied into the matching period
                    // field before selection. For HUABEITAG this also turns off the confirm
                    // dialog.
                    if (SubmitOrderActivity.HUABEITAG.equals(data.get(position).getTypeId()) &&
                            orderPayHuaBeiInfo != null && !TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                        isShowDialog = false;
                        periodId = orderPayHuaBeiInfo.getChoicePreiodId();
                    } else if (SubmitOrderActivity.MINSHENGTAG.equals(data.get(position).getTypeId()) &&
                            orderPayHuaBeiInfo != null && !TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                        periodMinShengId = orderPayHuaBeiInfo.getChoicePreiodId();
                    } else if (SubmitOrderActivity.YIKEFEN.equals(data.get(position).getTypeId()) &&
                            orderPayHuaBeiInfo != null && !TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                        periodYiKeFenId = orderPayHuaBeiInfo.getChoicePreiodId();
                    } else if (SubmitOrderActivity.RONG_YI_TYPE.equals(data.get(position).getTypeId()) &&
                            orderPayHuaBeiInfo != null && !TextUtils.isEmpty(orderPayHuaBeiInfo.getChoicePreiodId())) {
                        periodRongYiPayId = orderPayHuaBeiInfo.getChoicePreiodId();
                    }
                    // Single selection: only the clicked row stays selected, and its type becomes
                    // mTypeId.
                    for (int index = 0; index < data.size(); index++) {
                        data.get(index).setSelectType(position == index);
                        if (position == index) {
                            mTypeId = data.get(index).getTypeId();
                        }
                    }
                    mOrderPayListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fills the order header, combo list, promotions and price rows from the order result, then
     * sends a screen-view analytics event whose values are read back from those price texts.
     */
    private void initView(OrderInfoForId.ResultBean result) {
        // COMBOTYPE orders show the combo section and hide the single-course row. Other orders
        // keep the layout's default visibility.
        mIsComboType = COMBOTYPE.equals(result.getCourseType());
        if (COMBOTYPE.equals(result.getCourseType())) {
            llComboContent.setVisibility(View.VISIBLE);
            rlOriginView.setVisibility(View.GONE);
            tvOldPrice.setText("套餐原价");
            tvComboCount.setText(String.format("套餐内包含 %d 个课程",
                    Integer.valueOf(result.getCourseDetails().size())));
            if (mComboListAdapter == null) {
                mComboListAdapter = new ComboListAdapter(result.getCourseDetails());
                rvComboContent.setAdapter(mComboListAdapter);
            } else {
                mComboListAdapter.setNewData(result.getCourseDetails());
            }
        }
        List<PromotionDetail> promotionDetails = result.getOrdersPromotionVOS();
        String coursePrice = "";
        // Adds up promotion amounts by type: type 1 goes to the coupon total and type 2 to the
        // points total. An amount that does not parse counts as 0. For example, coupons "5" and
        // "3.5" and points "2" show "-¥8.5" and "2.0".
        if (promotionDetails != null && result.getOrdersPromotionVOS().size() > 0) {
            Double couponAmount = 0.0;
            Double pointsAmount = 0.0;
            for (PromotionDetail promotionDetail : result.getOrdersPromotionVOS()) {
                Double amount = 0.0;
                try {
                    amount = Double.parseDouble(promotionDetail.getAmount());
                } catch (Exception e) {
                }
                // type 1: coupon, type 2: points
                if (promotionDetail.getType() == 1) {
                    couponAmount = couponAmount + amount;
                    continue;
                }
                if (promotionDetail.getType() == 2) {
                    pointsAmount = pointsAmount + amount;
                }
            }
            // A row is shown only when its total is above zero. Otherwise the row keeps whatever
            // visibility it had.
            if (couponAmount > 0.0) {
                quanLayout.setVisibility(View.VISIBLE);
                tvQuanMoney.setText("-¥" + couponAmount);
            }
            if (pointsAmount > 0.0) {
                jiFenShowLayout.setVisibility(View.VISIBLE);
                tvTakeJifen.setText("" + pointsAmount);
            }
        } else {
            quanLayout.setVisibility(View.GONE);
        }
        PicassoHelp.initDefaultImage(result.getCover(), ivImg);
        mCourseName = result.getTitle();
        tvHead.setText(String.valueOf(result.getTitle()));
        // The discount is old money minus the discounted price, for example "199" - "149" = 50.0
        // before formatting. If either value fails to parse, the catch shows the payable amount in
        // both price rows with a zero discount, and the balance row keeps its current visibility.
        try {
            tvPrice.setText("¥" + result.getOldMoney());
            tvComboNumgo.setText("¥" + result.getOldMoney());
            Double discount = Double.parseDouble(result.getOldMoney()) - Double.parseDouble(result.getDiscountedPrice());
            tvComboNumsub.setText("-¥" + DataUtils.mToFormat(discount.toString()));
            userPayMoney = result.getPayableMoney();
            PriceTextView.setTextPriceTwo("¥" + result.getPayableMoney(), tvComboNumnew);
            // The balance row appears only when the purse money is above zero.
            if (UIUtils.getDoubleFromString(result.getUserPurseMoney()) > 0.0) {
                mRemainningLayout.setVisibility(View.VISIBLE);
                mRemainning.setText("-¥" + result.getUserPurseMoney());
            } else {
                mRemainningLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            tvPrice.setText("¥" + result.getPayableMoney());
            tvComboNumgo.setText("¥" + result.getPayableMoney());
            tvComboNumsub.setText("-¥0.00");
            userPayMoney = result.getPayableMoney();
            PriceTextView.setTextPriceTwo("¥" + result.getPayableMoney(), tvComboNumnew);
        }
        // The analytics values are read back from the shown texts by removing "¥". For example
        // "-¥50.00" becomes "-50.00", so the discount keeps its minus sign. A text without "¥"
        // gives an empty value.
        String coursePriceT = "";
        if (!StringUtil.isEmpty(tvComboNumgo.getText().toString().trim())) {
            if (tvComboNumgo.getText().toString().trim().contains("¥")) {
                coursePriceT = tvComboNumgo.getText().toString().replace("¥", "");
            }
        }
        String coursePriceDiscount = "";
        if (!StringUtil.isEmpty(tvComboNumsub.getText().toString().trim())) {
            if (tvComboNumsub.getText().toString().trim().contains("¥")) {
                coursePriceDiscount = tvComboNumsub.getText().toString().replace("¥", "");
            }
        }
        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim())) {
            if (tvComboNumnew.getText().toString().trim().contains("¥")) {
                coursePrice = tvComboNumnew.getText().toString().replace("¥", "");
            }
        }
        Map<String, Object> params = new HashMap<>();
        if (mIsComboType) { // combo
            params.put(EventParameter.PACKAGE_ID, mPackageId);
        } else {
            params.put(EventParameter.COURSE_ID, mCourseId);
        }
        params.put(EventParameter.COURSEPRICE, coursePriceT);
        params.put(EventParameter.DISCOUNTPRICE, coursePriceDiscount);
        params.put(EventParameter.PAYABLEMONEY, coursePrice);
        // Coupon and balance use are reported as "true" or "false" from the visibility set above,
        // so initView must have filled those rows first.
        params.put(EventParameter.USECOUPON, quanLayout.getVisibility() == View.VISIBLE ? "true" : "false");
        params.put(EventParameter.USEBALANCE, mRemainningLayout.getVisibility() == View.VISIBLE ? "true" : "false");
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "SubmitOrderActivity", "", params, true);
    }

    /**
     * Tip shown after payment when notifications are off. Yes opens the notification settings. No
     * opens the course page, reports the payment when asked, and closes this screen.
     */
    public void noticeDialog(final boolean isNeedReport) {
        // The payment callbacks can arrive after the screen starts finishing, and showing a dialog
        // then would fail.
        if (isFinishing())
            return;
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        // setContentView comes after show because showing runs the dialog's own content setup,
        // which would otherwise replace this layout.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(mColorDrawable);
        window.setContentView(R.layout.notification_tips_dialog);

        TextView tvn = window.findViewById(R.id.tv_no);
        TextView tvy = window.findViewById(R.id.tv_yes);
        tvy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoNotificationSetting(SubmitOrderActivity.this);
                dialog.cancel();
            }
        });
        tvn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                CourseInfoActivity.startTop(mContext, mCourseId, "1");
                if (isNeedReport) {
                    sendData();
                }
                finish();
            }
        });
    }


    /**
     * With a course id, the server is asked whether to show a popup. Without one, the plain
     * success path runs straight away with reporting on.
     */
    private void paySuccess() {
        if (!TextUtils.isEmpty(mCourseId)) {
            paySuccessShowPopu(mCourseId);
        } else {
            paySuccessOnly(true);
        }
    }

    /**
     * Stores the report flag for onActivityResult, uploads the CRM record, and counts the
     * completion. It then either shows the notification tip or goes straight to the course page
     * and finishes.
     */
    private void paySuccessOnly(boolean isNeedReport) {
        mIsNeedReport = isNeedReport;
        paySuccessUplaodCrm(this, mCourseName, userPhone, userQq, userPayMoney);
        CountUtils.addAppCount(mContext, AppCountEnum.C10022,
                "type", "支付完成");
        // The tip is shown only when notifications are off and it was never shown or was last
        // shown more than a week ago. For example, last shown 3 days ago (259200000 ms) is under
        // 604800000 ms, so the toast path runs.
        long lastShowT = SPUtils.getConfigLong("last_notice_show_time", 0);
        long currentTime = System.currentTimeMillis();
        // show the notification tip at most once a week
        if (!Utils.isNotiEnabled(UIUtils.getContext())
                && (lastShowT == 0 || (currentTime - lastShowT) > 604800000L)) {
            noticeDialog(isNeedReport);
            // The time is saved when the tip is shown, and the weekly check above reads it.
            SPUtils.saveConfigLong("last_notice_show_time", currentTime);
        } else {
            ToastUtils.showShort("支付成功,快去学习吧");
            CourseInfoActivity.startTop(mContext, mCourseId, "1");
            if (isNeedReport) {
                sendData();
            }
            finish();
        }
    }

    /**
     * Asks the server for a popup for this course. Only a response with both popupUrl and
     * popupImage shows the popup, and in that case the screen stays open and this method does the
     * reporting and CRM upload itself. Any other answer, a network error or a parse error falls
     * back to paySuccessOnly(true).
     */
    private void paySuccessShowPopu(String courseId) {
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("terminalType", "2");
        paramsMap.put("courseId", courseId);
        OkHttpUtils.get()
                .url(Constant.paySuccessShowPopu)
                .params(paramsMap)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                        }
                        paySuccessOnly(true);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        LogUtil.d("### paySuccessShowPopu response =" + response);
                        try {
                            boolean showPopu = false;
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            JSONObject dataObject = json.optJSONObject("data");
                            // Both status "0" and a data object are needed before the popup fields
                            // are read.
                            if ("0".equals(status) && dataObject != null ) {
                                dataObject = json.optJSONObject("data");
                                String popupUrl = dataObject.optString("popupUrl");
                                String popupImage = dataObject.optString("popupImage");
                                if (!TextUtils.isEmpty(popupUrl) && (!TextUtils.isEmpty(popupImage))) {
                                    showPopu = true;
                                    PaySuccessToH5Dialog paySuccessToH5Dialog =
                                            new PaySuccessToH5Dialog(SubmitOrderActivity.this, popupImage, popupUrl);
                                    paySuccessToH5Dialog.show();
                                    sendData();
                                    paySuccessUplaodCrm(SubmitOrderActivity.this, mCourseName, userPhone, userQq, userPayMoney);
                                }
                            }

                            if (!showPopu) {
                                paySuccessOnly(true);
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            UIUtils.showSystemErorrToast();
                            paySuccessOnly(true);
                        }
                    }
                });
    }


    /**
     * Sends the payment-success analytics twice, once for PaySuccessPage and once for
     * CourseInfoActivity. The payable value is read from the shown price, with "¥" removed.
     */
    private void sendData() {
        Map<String, Object> params = new HashMap<>();
        String coursePrice = "";
        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim())) {
            if (tvComboNumnew.getText().toString().trim().contains("¥")) {
                coursePrice = tvComboNumnew.getText().toString().replace("¥", "");
            }
        }

        params.put(EventParameter.ISPAYSUCCESS, "true");
        if (mIsComboType) { // combo
            params.put(EventParameter.PACKAGE_ID, mPackageId);
        } else {
            params.put(EventParameter.COURSE_ID, mCourseId);
        }
        params.put(EventParameter.PAYABLEMONEY, coursePrice);
        params.put(EventParameter.PAYMENTTYPE, mTypeId);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "PaySuccessPage", "", params, false);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", params, false);
    }

    /**
     * Fire-and-forget CRM upload after payment. It returns early when the phone is empty, when
     * there is no stored channel, or when the channel has no entry in Utils.qudaoChuangYiCodeMap.
     * The response is only logged.
     */
    public static void paySuccessUplaodCrm(Context context,
                                           String courseName, String phone, String qq,
                                           String payMoney) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        String qudaoId = SPUtils.getChannel();
        if (TextUtils.isEmpty(qudaoId)) {
            return;
        }
        LogUtil.d("paySuccessUplaodCrm  qudaoId = " + qudaoId);
        // The channel is looked up in a fixed map, and a channel without an entry sends nothing.
        String adNo = Utils.qudaoChuangYiCodeMap.get(qudaoId);
        if (TextUtils.isEmpty(adNo)) {
            return;
        }
        LogUtil.d("paySuccessUplaodCrm  adNo = " + adNo);
        Map<String, String> map = new HashMap<>();
        map.put("isRegister", "0");
        map.put("mobile", phone);
        map.put("payAmount", payMoney);
        map.put("remarks", courseName);//课程名称
        map.put("qq", qq);
        map.put("nick", SPUtils.getNick());//昵称
        map.put("adNo", adNo);
        map.put("terminalType", "2");
        LogUtil.d("### paySuccessUplaodCrm success params =" + map.toString() + "  url =" + Constant.paySuccessUpload);
        OkHttpUtils.post().url(Constant.paySuccessUpload)
                .params(map)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("### paySuccessUplaodCrm error");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("### paySuccessUplaodCrm success response =" + response);
                    }
                });
    }

    /**
     * Gets a signed Alipay order string from the server and hands it to pay(). The result arrives
     * in mHandler.
     */
    private void paymentByZfb() {
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("terminalType", "2");

        OkHttpUtils.get()
                .url(Constant.appAlipay)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(paramsMap, e, Constant.appAlipay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("0".equals(json.optString("status"))) {
                                String sign = json.optJSONObject("data").optString("sign");
                                // pay() runs the SDK off the main thread, so this callback returns
                                // at once.
                                pay(sign);
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                                LogManager.reportDataError(paramsMap, response,
                                        Constant.appAlipay);
                            }
                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(paramsMap, response, e,
                                    Constant.appAlipay);
                        }
                    }
                });
    }

    /**
     * Preparation step for FqlPaySDK. A status of "0" goes on to doFqlPay, and any other status
     * shows the server message. onActivityResult repeats this step for request code 101.
     */
    private void paymentByFql() {
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("terminalType", "2");
        OkHttpUtils.get()
                .url(Constant.fillUserInfo)
                .params(paramsMap)
                .addHeader("token", SPUtils.getToken())
                .addHeader("terminalType", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(paramsMap, e, Constant.appAlipay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // This call only prepares the user for Ixlelor. The SDK payment starts
                            // after status "0".
                            if ("0".equals(json.optString("status"))) {
                                doFqlPay(orderId);
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                                LogManager.reportDataError(paramsMap, response, Constant.appAlipay);
                            }
                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(paramsMap, response, e, Constant.appAlipay);
                        }
                    }
                });
    }

    /**
     * Builds the redirect URL and the attach JSON and opens FqlPaySDK. The progress dialog closes
     * when the SDK opens or when it reports a result.
     */
    private void doFqlPay(String orderId) {
        progressDialog.show();
        // "api/" is removed from the root URL, and the order ID and account are joined with "-".
        // For example, order "88" and account "u1" give "ixlelor/pay?orderId=88-u1".
        String redirectUrl = Constant.rootUrl.replace("api/", "")+ "ixlelor/pay?orderId=" + orderId + "-" + SPUtils.getAccount();
        JSONObject attach = new JSONObject();
        try {
            attach.put("agent", "FQL_AGENT_ID");
            attach.put("channel", "leka");
            attach.put("btn_color", "3B9BFF");
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            ToastUtils.showShort(e.getMessage());
            return;
        }
        PayRequest request = new PayRequest().setRedirectUrl(redirectUrl).setAttach(attach);

        FqlPaySDK.doFqlPay(request, new PayCallback() {
            @Override
            public void onOpenSuccess() {
                progressDialog.dismiss();
            }

            @Override
            public void onPayResult(com.ixlelor.core.PayResult result) {
                progressDialog.dismiss();
                int payCode = result.getCode();
                // Code 0 is treated as paid, and any other code shows the SDK's info text.
                if (payCode == 0) {
                    paySuccess();
                } else {
                    ToastUtils.showShort(result.getInfo());
                }
            }
        });
    }

    /**
     * Same flow as paymentByZfb, but with the chosen period id sent to the HUABEITAG endpoint.
     * Without a period it only shows a toast.
     */
    private void paymentByZfbHuaBei() {
        if (!TextUtils.isEmpty(periodId)) {
            progressDialog.show();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderId", orderId);
            paramsMap.put("periodId", periodId);
            paramsMap.put("token", SPUtils.getToken());
            paramsMap.put("terminalType", "2");
            OkHttpUtils.get()
                    .url(Constant.huabeiPay)
                    .params(paramsMap)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            progressDialog.dismiss();
                            if (e instanceof UnknownHostException) {
                                UIUtils.showToast("网络异常");
                            } else {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportSystemError(paramsMap, e, Constant.appAlipay);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            progressDialog.dismiss();
                            try {
                                JSONObject json = new JSONObject(response);
                                if ("0".equals(json.optString("status"))) {
                                    String sign = json.optJSONObject("data").optString("sign");
                                    pay(sign);
                                } else {
                                    UIUtils.showToast(json.optString("msg"));
                                    LogManager.reportDataError(paramsMap, response,
                                            Constant.appAlipay);
                                }
                            } catch (Exception e) {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportExceptionError(paramsMap, response, e,
                                        Constant.appAlipay);
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("请选择还款方式!");
        }
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private void pay(final String orderInfo) {
        // payV2 blocks until the Alipay UI returns, so it runs on its own thread and the result is
        // posted back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SubmitOrderActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles the Alipay result on the main thread. On success it tracks the end of the screen and
     * the success page, then calls paySuccess. On failure it shows a toast, and for HUABEITAG it
     * re-queries the period info with mRefreshType set, so the rebuilt list keeps HUABEITAG
     * selected.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mIsShowPatSuccessDialog = true;
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "SubmitOrderActivity", true);
                        Map<String, Object> params = new HashMap<>();
                        String coursePrice = "";
                        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim())) {
                            if (tvComboNumnew.getText().toString().trim().contains("¥")) {
                                coursePrice = tvComboNumnew.getText().toString().replace("¥", "");
                            }
                        }
                        params.put(EventParameter.ISPAYSUCCESS, "true");
                        if (mIsComboType) { // combo
                            params.put(EventParameter.PACKAGE_ID, mPackageId);
                        } else {
                            params.put(EventParameter.COURSE_ID, mCourseId);
                        }
                        params.put(EventParameter.PAYABLEMONEY, coursePrice);
                        params.put(EventParameter.PAYMENTTYPE, mTypeId);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "PaySuccessPage", "", params, false);
                        paySuccess();
                    } else {
                        Toast.makeText(SubmitOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Only a HUABEITAG failure reloads the list. A failed plain "1707" payment
                        // leaves the list as it is.
                        if (HUABEITAG.equals(mTypeId)) {
                            mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, SubmitOrderActivity.HUABEITAG);
                            mRefreshType = true;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * One result check with no retry, used after coming back from the YIKEFEN code page. Its
     * toasts match those of paymentCheckResult.
     */
    private void paymentCheckYiKeFenPayResult() {
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        OkHttpUtils.get()
                .url(Constant.paymentCheckYiKeFenPayResult)
                .params(paramsMap)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("0".equals(json.optString("status"))) {
                                if (json.optJSONObject("data").optBoolean("result")) {
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("购买成功!");
                                    paySuccess();
                                } else {
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后在查看订单状态");
                                }
                            } else {
                                progressDialog.dismiss();
                                UIUtils.showToast(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            UIUtils.showSystemErorrToast();
                        }
                    }
                });
    }

    /**
     * Checks the payment result and retries itself through myHandler message 1003 after one
     * second. For example, after a pay tap the count goes 1, 2, 3: the first two false answers
     * schedule another check, and the third shows the "not paid yet" toast.
     */
    private void paymentCheckResult() {
        mCheckPayTimes++;
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        OkHttpUtils.get()
                .url(Constant.paymentCheckResult)
                .params(paramsMap)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if ("0".equals(json.optString("status"))) {
                                if (json.optJSONObject("data").optBoolean("result")) {
                                    progressDialog.dismiss();
                                    ToastUtils.showShort("购买成功!");
                                    paySuccess();
                                } else {
                                    // The count is checked after the increment above, so the
                                    // values 1 and 2 retry and 3 stops.
                                    if (mCheckPayTimes <= 2) {
                                        myHandler.sendEmptyMessageDelayed(1003,
                                                1000);
                                    } else {
                                        progressDialog.dismiss();
                                        ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后在查看订单状态");
                                    }
                                }
                            } else {
                                progressDialog.dismiss();
                                UIUtils.showToast(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            UIUtils.showSystemErorrToast();
                        }
                    }
                });
    }

    /**
     * Builds a WeChat PayReq from the server's result fields and sends it. The WeChat result is
     * not handled here; it arrives as a WX_PLAY_END event in MesssageEventBus.
     */
    private void paymentByWx() {
        progressDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("terminalType", "2");

        OkHttpUtils.get()
                .url(Constant.appWXPay)
                .params(paramsMap)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(paramsMap, e, Constant.appWXPay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            if ("0".equals(status)) {
                                PayReq request = new PayReq();
                                // Each PayReq field comes from the same data.result object. A
                                // missing field throws from getString, and the catch shows
                                // "获取数据失败".
                                String appId =
                                        json.optJSONObject("data").optJSONObject("result").getString(
                                                "appId");
                                request.appId = appId;
                                request.partnerId =
                                        json.optJSONObject("data").optJSONObject("result").getString(
                                                "mchId");
                                request.prepayId =
                                        json.optJSONObject("data").optJSONObject("result").getString(
                                                "prepayId");
                                request.packageValue =
                                        json.optJSONObject("data").optJSONObject("result").getString(
                                                "attr");
                                request.nonceStr =
                                        json.optJSONObject("data").optJSONObject("result").getString(
                                                "nonceStr");
                                request.timeStamp =
                                        json.optJSONObject("data").optJSONObject("result").getString(
                                                "timestamp");
                                request.sign =
                                        json.optJSONObject("data").optJSONObject("result").getString(
                                                "sign");
                                api = WXAPIFactory.createWXAPI(SubmitOrderActivity.this, appId,
                                        false);
                                api.registerApp(appId);
                                // Without the WeChat client no request is sent and the user is
                                // told to install it.
                                if (!api.isWXAppInstalled()) {
                                    MyToast.show(SubmitOrderActivity.this, "您还未安装微信客户端");
                                    return;
                                }
                                api.sendReq(request);
                            } else {
                                // The same "6101" logout rule as paymentJD.
                                if ("6101".equals(status)) {
                                    SystemHelp.logout(mContext);
                                } else {
                                    UIUtils.showToast(json.optString("msg"));
                                    LogManager.reportDataError(paramsMap, response,
                                            Constant.appWXPay);
                                }
                            }
                        } catch (Exception e) {
                            UIUtils.showToast("获取数据失败");
                            LogManager.reportExceptionError(paramsMap, response, e,
                                    Constant.appWXPay);
                        }
                    }
                });
    }

    /**
     * Handles results from other screens and SDKs. Request code 272 always leads to the course
     * page and closes this screen. With result data, the checks run in this order: request code
     * 101 repeats the FqlPaySDK step, the JD result code goes to initBackJD, and for the JUHE_TYPE
     * payment the UnionPay result is read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("#### onActivityResult resultCode =" + resultCode + " data =" + data);
        // This check does not return, so the data branches below still run after finish() has been
        // called.
        if (272 == requestCode) {
            CourseInfoActivity.startTop(mContext, mCourseId, "1");
            if (mIsNeedReport) {
                sendData();
            }
            finish();
        }
        if (data != null) {
            // Request code 101 resumes the Ixlelor flow by calling paymentByFql again.
            if (REQCODE == requestCode) {
                paymentByFql();
            } else if (JDPayAuthor.JDPAY_RESULT == resultCode) {
                // 京东钱包支付的返回结果
                initBackJD(data);
            } else if (mIsJuHe && JUHE_TYPE.equals(mTypeId)) {
                progressDialog.dismiss();
                String pay_result = data.getExtras().getString("pay_result");
                if (pay_result.equalsIgnoreCase("success")) {
                    ToastUtils.showShort("购买成功!");
                    paySuccess();
                    return;
                } else {
                    String error_msg = "";
                    if (pay_result.equalsIgnoreCase("fail")) {
                        error_msg = "云闪付支付失败！";
                    } else if (pay_result.equalsIgnoreCase("cancel")) {
                        error_msg = "用户取消了云闪付支付";
                    }
                    if (!TextUtils.isEmpty(error_msg)) {
                        Toast.makeText(this, error_msg, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Handles the pay button, the combo expand row and the more-methods toggle. Fast repeated taps
     * are ignored.
     */
    @OnClick({R.id.more_layout, R.id.rl_show_combo, R.id.tv_go_order})
    public void onViewClicked(View view) {
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_go_order:
                // The poll counter is reset for each new pay attempt. The click analytics are sent
                // right away, before checkPayType gets its answer.
                mCheckPayTimes = 0;
                checkPayType();
                String coursePriceT = "";
                if (!StringUtil.isEmpty(tvComboNumgo.getText().toString().trim())) {
                    if (tvComboNumgo.getText().toString().trim().contains("¥")) {
                        coursePriceT = tvComboNumgo.getText().toString().replace("¥", "");
                    }
                }
                String coursePriceDiscount = "";
                if (!StringUtil.isEmpty(tvComboNumsub.getText().toString().trim())) {
                    if (tvComboNumsub.getText().toString().trim().contains("¥")) {
                        coursePriceDiscount = tvComboNumsub.getText().toString().replace("¥", "");
                    }
                }
                String coursePrice = "";
                if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim())) {
                    if (tvComboNumnew.getText().toString().trim().contains("¥")) {
                        coursePrice = tvComboNumnew.getText().toString().replace("¥", "");
                    }
                }
                Map<String, Object> params = new HashMap<>();
                if (mIsComboType) { // combo
                    params.put(EventParameter.PACKAGE_ID, mPackageId);
                } else {
                    params.put(EventParameter.COURSE_ID, mCourseId);
                }
                params.put(EventParameter.COURSEPRICE, coursePriceT);
                params.put(EventParameter.DISCOUNTPRICE, coursePriceDiscount);
                params.put(EventParameter.PAYABLEMONEY, coursePrice);
                params.put(EventParameter.PAYMENTTYPE, mTypeId);
                params.put(EventParameter.USECOUPON, quanLayout.getVisibility() == View.VISIBLE ? "true" : "false");
                params.put(EventParameter.USEBALANCE, mRemainningLayout.getVisibility() == View.VISIBLE ? "true" : "false");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SubmitOrderActivity", "A-42-E0001", params, true);
                break;
            case R.id.rl_show_combo:
                // Toggles the combo course list and flips the arrow icon to match.
                if (rvComboContent.getVisibility() == View.VISIBLE) {
                    rvComboContent.setVisibility(View.GONE);
                    ivDownTag.setImageResource(R.mipmap.icon_combo_down);
                } else {
                    rvComboContent.setVisibility(View.VISIBLE);
                    ivDownTag.setImageResource(R.mipmap.icon_combo_up);
                }
                break;
            case R.id.more_layout:
                // Swaps the adapter data between the full list and the collapsed list. The rows
                // are the same objects, so the selection survives the swap.
                if (mOrderPayListAdapter != null) {
                    if (mOrderPayListAdapter.isOnlyShowZhifubao()) {
                        mOrderPayListAdapter.setOnlyShowZhifubao(false);
                        mOrderPayListAdapter.setNewData(mPayListBeans);
                        tvMoreText.setText("收起");
                        ivMoreIrror.setImageResource(R.mipmap.icon_gray_irror_up);
                    } else {
                        mOrderPayListAdapter.setOnlyShowZhifubao(true);
                        mOrderPayListAdapter.setNewData(onlyZhiFuBaoPayBeans);
                        tvMoreText.setText("更多支付方式");
                        ivMoreIrror.setImageResource(R.mipmap.icon_gray_irror_bottom);
                    }
                }

                break;
        }
    }

    /**
     * Stored by paySuccessOnly so that onActivityResult with request code 272 knows whether to
     * send the success analytics.
     */
    private boolean mIsNeedReport;
    private boolean mIsAdvancePay;


    public static void start(Context context, MyCombo myCombo, String courseId) {
        // Starts this screen with FLAG_ACTIVITY_NEW_TASK, so it can be started from a Context that
        // is not an Activity.
        Intent intent = new Intent();
        intent.putExtra("MyCombo", myCombo);
        intent.putExtra("CourseId", courseId);
        intent.setClass(context, SubmitOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void start(Context context, String orderId, String orderNo, String courseId) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.setClass(context, SubmitOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    public static void start(Context context, String orderId, String orderNo, String courseId,
                             String packageId, boolean isAdvancePay) {
        // init reads "orderId" and "packageId" from these extras, and packageId is reported in the
        // combo analytics.
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("packageId", packageId);
        intent.putExtra("isAdvancePay", isAdvancePay);
        intent.setClass(context, SubmitOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Needs a chosen period, then gets a code string from the server and opens YiKeFenCodeActivity
     * in mode 1 with request code 10098. The flag set here makes onResume open the order list when
     * the user comes back.
     */
    private void paymentByRongYiFu() {
        if (!TextUtils.isEmpty(periodRongYiPayId)) {
            progressDialog.show();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderId", orderId);
            paramsMap.put("periodId", periodRongYiPayId);
            paramsMap.put("token", SPUtils.getToken());
            paramsMap.put("terminalType", "2");
            OkHttpUtils.get()
                    .url(Constant.rongYiFuPay)
                    .params(paramsMap)
                    .headers(ApiBase.getNormalHeader())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            progressDialog.dismiss();
                            if (e instanceof UnknownHostException) {
                                UIUtils.showToast("网络异常");
                            } else {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportSystemError(paramsMap, e, Constant.rongYiFuPay);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            progressDialog.dismiss();
                            try {
                                LogUtil.d("rong yi fu pay response =" + response);
                                JSONObject json = new JSONObject(response);
                                if ("0".equals(json.optString("status"))) {
                                    JSONObject dataObject = json.optJSONObject("data");
                                    // An empty result is treated as an error, and the code page is
                                    // not opened.
                                    String sign = dataObject.optString("result");
                                    if (!TextUtils.isEmpty(sign)) {
                                        YiKeFenCodeActivity.start(SubmitOrderActivity.this, sign, 1, 10098);
                                        mIsRongYiFuPaying = true;
                                    } else {
                                        UIUtils.showSystemErorrToast();
                                    }
                                } else {
                                    UIUtils.showToast(json.optString("msg"));
                                    LogManager.reportDataError(paramsMap, response,
                                            Constant.rongYiFuPay);
                                }
                            } catch (Exception e) {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportExceptionError(paramsMap, response, e,
                                        Constant.rongYiFuPay);
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("请选择分期方式!");
        }
    }

    /**
     * 一课分支付
     */
    private void paymentByYiKeFen() {
        // Same shape as paymentByRongYiFu, but the code page opens in mode 0 with request code
        // 10096. On return, onResume runs one delayed result check.
        if (!TextUtils.isEmpty(periodYiKeFenId)) {
            progressDialog.show();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("orderId", orderId);
            paramsMap.put("periodId", periodYiKeFenId);
            paramsMap.put("token", SPUtils.getToken());
            paramsMap.put("terminalType", "2");
            OkHttpUtils.get()
                    .url(Constant.yiKeFenPay)
                    .params(paramsMap)
                    .headers(ApiBase.getNormalHeader())
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            progressDialog.dismiss();
                            if (e instanceof UnknownHostException) {
                                UIUtils.showToast("网络异常");
                            } else {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportSystemError(paramsMap, e, Constant.yiKeFenPay);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            progressDialog.dismiss();
                            try {
                                LogUtil.d("yi ke fen pay response =" + response);
                                JSONObject json = new JSONObject(response);
                                if ("0".equals(json.optString("status"))) {
                                    JSONObject dataObject = json.optJSONObject("data");
                                    String sign = dataObject.optString("result");
                                    if (!TextUtils.isEmpty(sign)) {
                                        YiKeFenCodeActivity.start(SubmitOrderActivity.this, sign, 0, 10096);
                                        mIsYiKeFenPaying = true;
                                    } else {
                                        UIUtils.showSystemErorrToast();
                                    }
                                } else {
                                    UIUtils.showToast(json.optString("msg"));
                                    LogManager.reportDataError(paramsMap, response,
                                            Constant.yiKeFenPay);
                                }
                            } catch (Exception e) {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportExceptionError(paramsMap, response, e,
                                        Constant.yiKeFenPay);
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("请选择分期方式!");
        }
    }

    /**
     * Runs on the main thread. WX_PLAY_END counts as paid. MINSHENG_PAY counts as paid only when
     * the message is "1111", plain or wrapped in quotes. Any other message shows a failure toast,
     * and when MINSHENG is selected it re-queries its periods so the rebuilt list keeps that row
     * selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        if (event.type == EventConstant.WX_PLAY_END) {
            paySuccess();
        } else if (event.type == EventConstant.MINSHENG_PAY) {
            if ("1111".equals(event.message) || "\"1111\"".equals(event.message)) {    // 2种可能
                paySuccess();
            } else {
                Toast.makeText(SubmitOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                if (MINSHENGTAG.equals(mTypeId)) {
                    mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, MINSHENGTAG);
                    mRefreshMinShengType = true;
                }
            }
        }
    }

    /**
     * Unregisters from EventBus and drops queued checks, so no delayed 1003 or 1004 message runs
     * against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the period list for one installment type. On a pick, the row at position becomes the
     * only selected row, the type code writes the period into the matching field, and mTypeId
     * becomes that row's type.
     */
    private void showHuaBeiPop(final int position,
                               final OrderPayHuaBeiInfo orderPayHuaBeiInfo, int type) {
        mSelectPeriodPopuWindow = new PaySelectPeriodPopuWindow(SubmitOrderActivity.this, orderPayHuaBeiInfo.getList(), type);
        final int mType = type;
        mSelectPeriodPopuWindow.setOnItemClickListener(new PaySelectPeriodPopuWindow.OnPayItemClickListener() {
            @Override
            public void onItemClick(OrderPayHuaBeiInfo.ListBean listBean) {
                List<PayListBean> data = mOrderPayListAdapter.getData();
                for (int index = 0; index < data.size(); index++) {
                    data.get(index).setSelectType(position == index);
                    if (mType == 1) {
                        periodMinShengId = listBean.getId();
                        data.get(index).setMyChoiceMinshengPreiodId(listBean.getId());
                    } else if (mType == 2) {
                        periodYiKeFenId = listBean.getId();
                        data.get(index).setMyYiKeFenPreiodId(listBean.getId());
                    } else if (mType == 4) {
                        periodRongYiPayId = listBean.getId();
                        data.get(index).setMyRongYiPreiodId(listBean.getId());
                    } else if (mType == 3) {
                        periodId = listBean.getId();
                        data.get(index).setMyChoicePreiodId(listBean.getId());
                    }
                }
                // mTypeId follows the row the popup was opened from, not the period that was
                // picked.
                mTypeId = data.get(position).getTypeId();
                mOrderPayListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemCloseClick() {
                showNotChangePeriodDialog();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "花呗分期");
            }
        });

        mSelectPeriodPopuWindow.showPopupWindow(mLayout);
    }

    /**
     * Confirm dialog shown after the period popup is closed. Cancel only dismisses it, and confirm
     * starts checkPayType.
     */
    private void showNotChangePeriodDialog() {
        SelectBlueDialog selectBlueDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        selectBlueDialog.setTitle("提示");
        selectBlueDialog.setContent("选择当前分期数后不可修改，确认提交?");
        selectBlueDialog.setOnNegateListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectBlueDialog.dismiss();
                    }
                });
        selectBlueDialog.setOnPositiveListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkPayType();
                    }
                });
        selectBlueDialog.show();
    }

    /**
     * Retry from the error view reruns the whole loading chain, starting with the order query.
     */
    @Override
    public void onReloadData() {
        mQueryOrderInfoPresenter.queryOrder(orderId);
    }

    /**
     * When the user comes back from an outside payment, one flag decides the follow-up: aggregated
     * payment polls at once, YIKEFEN checks after 3.5 seconds, and RONG_YI_TYPE opens the order
     * list. All three flags are cleared afterwards so that each return is handled only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsJuHePaying) {
            myHandler.sendEmptyMessage(1003);
        } else if (mIsYiKeFenPaying) {
            progressDialog.show();
            myHandler.sendEmptyMessageDelayed(1004, 3500);
        } else if (mIsRongYiFuPaying) {
            OrderActivity.start(this);
            this.finish();
        }
        mIsJuHePaying = false;
        mIsYiKeFenPaying = false;
        mIsRongYiFuPaying = false;
    }

    /**
     * Static handler holding only a weak reference, so queued delayed messages do not keep the
     * screen alive. A message that arrives after the screen is gone is ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<SubmitOrderActivity> mWeakReference;

        public MyHandler(SubmitOrderActivity activity) {
            mWeakReference = new WeakReference<SubmitOrderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() != null) {
                switch (msg.what) {
                    // check pay result
                    case 1003:
                        mWeakReference.get().paymentCheckResult();
                        break;
                    // query pay infos
                    case 1004:
                        mWeakReference.get().checkPayInfos();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks the user to bind a phone before paying. Confirm opens SetPhoneCodeActivity for a result
     * with request code 1003, and after binding the user taps pay again to go through
     * checkPayType.
     */
    private void showBindPhoneDialog() {
        final SelectBlueDialog mCustomDialog =
                new SelectBlueDialog(mContext, R.style.CustomDialog);
        mCustomDialog.setTitle("绑定手机号");
        mCustomDialog.setContent("为了保障您的消费权益，请绑定手机号码。");
        mCustomDialog.setOnNegateListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismiss();
                    }
                });
        mCustomDialog.setOnPositiveListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SetPhoneCodeActivity.startForResult(SubmitOrderActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003);
                        mCustomDialog.dismiss();
                    }
                });
        mCustomDialog.show();
    }

    /**
     * Final dispatch after the server check and the phone check. An already-paid order goes
     * straight to success, and otherwise mTypeId chooses the payment method. Most branches also
     * count the chosen method.
     */
    private void goPayOrder() {
        if (mIsPay) {
            ToastUtils.showShort("购买成功!");
            paySuccess();
            return;
        }
        switch (mTypeId) {
            case "1725":
                // Ixlelor starts with the user info step.
                paymentByFql();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "分期乐");
                break;
            case HUABEITAG:
                showTipDialog();
                break;
            case MINSHENGTAG:
                minshengPay();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "民生银行");
                break;
            case YIKEFEN:
                paymentByYiKeFen();
                break;
            case RONG_YI_TYPE:
                paymentByRongYiFu();
                break;
            case "1709":
                // WeChat goes through the aggregated path only when the server offers JUHE_TYPE
                // and also sets the WeChat flag. Otherwise the direct WeChat SDK is used.
                if (mIsJuHe && mUseUnionPayWx) {
                    juHePayToNet(orderId, mTypeId);
                } else {
                    paymentByWx();
                }

                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "微信");
                break;
            case "1707":
                // Alipay goes through the aggregated path whenever JUHE_TYPE is offered.
                if (mIsJuHe) {
                    juHePayToNet(orderId, mTypeId);
                } else {
                    paymentByZfb();
                }
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "支付宝");
                break;
            case "1714":
                paymentJD();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "京东支付");
                break;
            case JUHE_TYPE:
                // This case has no break and falls into default, which does nothing more.
                juHePayToNet(orderId, mTypeId);
            default:
                break;
        }
    }

    /**
     * HUABEITAG asks for confirmation only when the period was picked through the popup.
     * Confirming clears the flag, so the next attempt pays at once.
     */
    private void showTipDialog() {
        if (!isShowDialog) {
            paymentByZfbHuaBei();
            CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "花呗分期");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("选择当前分期数后不可再修改,确认提交?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isShowDialog = false;
                paymentByZfbHuaBei();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "花呗分期");
            }
        });
        builder.show();
    }

    // yun shan pay: 云闪付
    private void paymentByYunShanPay(String payData) {
        // Reads the "tn" field from the payload. If parsing fails, the preset text is kept and the
        // SDK call still runs. The UnionPay result returns through onActivityResult in its
        // JUHE_TYPE branch.
        String tn = "空";
        try {
            JSONObject jsonObject = new JSONObject(payData);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

}
