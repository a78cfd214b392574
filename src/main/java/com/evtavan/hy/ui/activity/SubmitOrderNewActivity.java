/*
 * Shows one submitted course or package order and pays it with the payment type already stored on
 * the order. init loads the order, and queryOrderSuccess fills the screen through initView, which
 * also sets mTypeId through payTypeRevert. A tap on tv_go_order runs a chain: checkPayType asks
 * the server, the contact lookup checks for a phone number, and goPayOrder picks the pay routine
 * for mTypeId. Results come back by several routes: the PayTask handler message, EventBus events,
 * onActivityResult, and onResume flags that start server polling. Every successful route ends in
 * paySuccess, which may show a popup, reports analytics and CRM data, and leaves the screen.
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
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ComboListAdapter;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields below are written by asynchronous callbacks (presenter views, OkHttpUtils callbacks,
 * handlers, EventBus) and read later when the user taps pay. What a field holds therefore depends
 * on which responses have already arrived.
 */
public class SubmitOrderNewActivity extends BaseStatus2Activity {

    /**
     * Course type value that marks a package order. initView compares bean.getCourseType() with it
     * to show the course list, and the analytics code then sends PACKAGE_ID instead of COURSE_ID.
     */
    public static final String COMBOTYPE = "6811";

    private String orderId;
    private String orderNo;
    private String mCourseId;
    private String mCourseName;

    /**
     * Pay type ids of the same kind as the ones payTypeRevert returns. They are compared with
     * mTypeId, passed to huabeiPeriodInfo, and used as keys in payTypeFenQiBeanSuccessMap.
     */
    public static final String HUABEITAG = "1716";
    public static final String MINSHENGTAG = "1726";
    public static final String YIKEFEN = "1730";

    private IWXAPI api;
    /**
     * The what value that pay() gives the message carrying the PayTask result map to mHandler. It
     * is the only case mHandler acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String TAG = "SubmitOrderNewActivity";
    private String mainPeroidId;
    private String mPayableMoney;
    /**
     * Set to true together with a new huabeiPeriodInfo request after a HUABEITAG payment reports
     * failure in mHandler.
     */
    private boolean mRefreshType;
    private QueryOrderPayRecordsPresenter mQueryOrderPayRecordsPresenter;
    private OrderPayHuaBeiInfo mOrderPayHuaBeiInfo;
    @BindView(R.id.rl_order_content)
    RelativeLayout mLayout;

    /**
     * Set to true when the PayTask result status is 9000.
     */
    private boolean mIsShowPatSuccessDialog = false;
    /**
     * Becomes true once queryOrderSuccess sees order status "1111". goPayOrder then skips every
     * payment routine and goes straight to paySuccess.
     */
    private boolean mIsPay;
    private OrderInfoForId.ResultBean mResult;
    private boolean mRefreshMinShengType;
    private OrderPayHuaBeiInfo mOrderPayMinShengInfo;
    private boolean mRefreshYiKeFenType;
    private OrderPayHuaBeiInfo mYiKeFenInfo;
    private OrderPayHuaBeiInfo mRongYiPaynfo;

    /**
     * onActivityResult runs paymentByFql again when a result with data comes back under this
     * request code. It is checked before the JD and aggregated branches.
     */
    private final int REQCODE = 101;
    private String mPackageId;

    /**
     * Cleared on each queryOrderPaySuccess and then given a false entry for each installment type
     * whose period info was requested in that pass.
     */
    private Map<String, Boolean> payTypeFenQiBeanSuccessMap = new HashMap<>();
    private List<String> mStrings;
    private List<PayListBean> onlyZhiFuBaoPayBeans = new ArrayList<>();
    private ComboListAdapter mComboListAdapter;
    private boolean isShowDialog;
    private String mTypeId;
    private boolean mIsComboType = false;

    public ColorDrawable mColorDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
    /**
     * When true, type "1707" goes through juHePayToNet instead of paymentByZfb, and
     * onActivityResult reads the pay_result extra for JUHE_TYPE.
     */
    private boolean mIsJuHe = false;
    public static final String JUHE_TYPE = "1724";
    public static final String RONG_YI_TYPE = "1741";
    private GetPayJuHeInfoPresenter mGetPayJuHeInfoPresenter;
    private List<PayListBean> mPayListBeans;
    /**
     * The next three flags are raised when an external pay screen is opened. onResume reads them
     * once when the user comes back and then clears all three, so one pay attempt triggers at most
     * one follow-up.
     */
    private boolean mIsJuHePaying = false;
    private boolean mIsYiKeFenPaying = false;
    private boolean mIsRongYiFuPaying = false;
    /**
     * Counts paymentCheckResult calls since the last pay tap. onViewClicked resets it to 0, so
     * each tap gets its own retry limit.
     */
    private int mCheckPayTimes = 0;

    /**
     * userPhone and userQq come from the contact lookup that runs before payment, and userPayMoney
     * is the payable amount set in initView. All three go to paySuccessUplaodCrm.
     */
    private String userPhone = null;
    private String userQq = null;
    private String userPayMoney = null;
    private boolean mUseUnionPayWx = false;

    private boolean isAvdSuccess = false;
    private HashSet<String> mAllPayTypesSet = new HashSet<>();
    private List<PromotionDetail> selectedQuansList;
    private boolean mIsNeedReport = false;
    private boolean mIsAdvancePay = false;
    /**
     * Created in init. It runs the delayed polls for messages 1003 and 1004 and is emptied in
     * onDestroy.
     */
    private MyHandler myHandler;

    /**
     * Receives the server's pay data for the aggregated channel. The requestPayType that
     * juHePayToNet sent decides which field of the result is read and which plugin call follows.
     */
    GetJuHePayrInfoView getJuHePayrInfoView = new GetJuHePayrInfoView() {
        @Override
        public void getJuHePayInfoFailed(String requestPayType, String msg) {
            // Closes the dialog juHePayToNet opened. An empty server message falls back to a
            // generic network error text.
            progressDialog.dismiss();
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "网络错误,请重试" : msg);
        }

        @Override
        public void getJuHePayInfoSuccess(String requestPayType, JSONObject result) {
            // "1707" reads unionPayForAliPayVo and sends it with isWx false. "1709" reads
            // unionPayForWxPayVo with isWx true. JUHE_TYPE passes unionPayOnlyVo to
            // paymentByYunShanPay.
            if ("1707".equals(requestPayType)) {
                paymentByJuHe(false, result.optString("unionPayForAliPayVo"));
            } else if ("1709".equals(requestPayType)) {
                paymentByJuHe(true, result.optString("unionPayForWxPayVo"));
            } else if (JUHE_TYPE.equals(requestPayType)) {
                paymentByYunShanPay(result.optString("unionPayOnlyVo"));
            }
        }
    };

    /**
     * Decides from the newest pay record alone whether the order counts as paid.
     */
    QueryOrderPayRecordsView queryOrderPayRecordsView = new QueryOrderPayRecordsView() {
        @Override
        public void queryOrderPayRecordsFailed(String code, String msg, String resultCode) {
            progressDialog.dismiss();
            ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
        }

        @Override
        public void queryOrderPayRecordsSuccess(String code, List<QueryOrderPayInfosResponse.OrderPayDetailListItem> payInfos) {
            progressDialog.dismiss();
            // A null or empty record list is reported to the user as not yet paid, not as an
            // error.
            if (payInfos == null || payInfos.size() == 0) {
                ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
                return;
            }
            // The list is sorted only when it has more than one record. After sorting, index 0
            // holds the record with the largest modify time.
            if (payInfos.size() > 1) {
                Collections.sort(payInfos, comp);
            }
            QueryOrderPayInfosResponse.OrderPayDetailListItem item = payInfos.get(0);
            if (!TextUtils.isEmpty(item.getStatusDicFk())) {
                String statusDicFk = item.getStatusDicFk();
                // Only these five status values count as paid and lead to paySuccess. Any other
                // value, or an empty status, shows the not-yet-paid toast.
                if ("1012".equals(statusDicFk) || "2001".equals(statusDicFk) || "2002".equals(statusDicFk)
                        || "2003".equals(statusDicFk) || "2004".equals(statusDicFk)) {
                    ToastUtils.showShort("购买成功!");
                    paySuccess();
                } else {
                    ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
                }
            } else {
                ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
            }
        }
    };

    // newest pay record first
    private static Comparator<QueryOrderPayInfosResponse.OrderPayDetailListItem> comp = new Comparator<QueryOrderPayInfosResponse.OrderPayDetailListItem>() {
        @Override
        public int compare(QueryOrderPayInfosResponse.OrderPayDetailListItem entry1, QueryOrderPayInfosResponse.OrderPayDetailListItem entry2) {
            // Returns -1 when entry1 has the larger modify time. For times 200 and 100, 200 - 100
            // > 0 gives -1, so the record at 200 comes first.
            return (entry1.getModifyTime() - entry2.getModifyTime()) > 0 ? -1 : 1;
        }
    };
    private ContactPresenter mContactPresenter;
    /**
     * Second step of a pay tap, after checkPayType. It decides whether the user has a phone number
     * before any payment starts.
     */
    ContactView mContactView = new ContactView() {
        @Override
        public void getInfoFailed(String msg) {
            progressDialog.dismiss();
        }

        @Override
        public void getInfoSuccess(MyInfoNew myInfoVo) {
            // When both the phone and the certified mobile are empty, the user is asked to bind a
            // phone instead of paying. The progress dialog is closed here because goPayOrder will
            // not run and close it. Otherwise the phone and QQ are kept for the CRM upload and
            // payment starts.
            if (TextUtils.isEmpty(myInfoVo.getUserDetail().getPhone()) && TextUtils.isEmpty(myInfoVo.getUserDetail().getCertMobile())) {
                progressDialog.dismiss();
                showBindPhoneDialog();
            } else {
                userPhone = myInfoVo.getUserDetail().getPhone();
                userQq = myInfoVo.getUserDetail().getQq();
                SPUtils.getNick();
                goPayOrder();
            }
        }
    };


    /**
     * First step after a pay tap: asks the server whether mTypeId is allowed for this order on
     * terminal type 2. Only status "0" together with data.result true continues to getMyInfo,
     * whose callback calls goPayOrder. Any other answer shows the server's msg.
     */
    private void checkPayType() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("terminalType", "2");
        params.put("payType", mTypeId);
        OkHttpUtils.get().url(Constant.checkPayType).params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                // UnknownHostException is reported as a network problem and any other transport
                // error as a system error. Every request in this class splits its errors the same
                // way.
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
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A response without a data object throws inside the try and ends in the
                        // catch, which shows the system error toast.
                        if (data.optBoolean("result")) {
                            mContactPresenter.getMyInfo(SPUtils.getToken());
                        } else {
                            UIUtils.showToast(jsonObject.optString("msg"));
                        }
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Opens FqlPaySDK with a redirect URL that carries a client order id made from orderId and the
     * account. For orderId "88" and account "u1" the id is "88-u1". backUrl is built from
     * Constant.rootUrl with every "api/" removed, since String.replace replaces all occurrences.
     * The progress dialog stays up until the SDK reports that it opened or returns a result.
     */
    private void doFqlPay(final String orderId) {
        progressDialog.show();
        final String clientOrderId = orderId + "-" + SPUtils.getAccount();
        final String backUrl = Constant.rootUrl.replace("api/", "") + "ixlelor/pay?orderId=" + clientOrderId;
        JSONObject attach = new JSONObject();
        try {
            attach.put("agent", "YOUR_FQL_AGENT_ID");
            attach.put("channel", "leka");
            attach.put("btn_color", "3B9BFF");
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            ToastUtils.showShort(e.getMessage());
            return;
        }
        FqlPaySDK.doFqlPay(new PayRequest().setRedirectUrl(backUrl).setAttach(attach), new PayCallback() {
            @Override
            public void onOpenSuccess() {
                progressDialog.dismiss();
            }

            @Override
            public void onPayResult(com.ixlelor.core.PayResult result) {
                progressDialog.dismiss();
                // Result code 0 counts as paid. Any other code shows the SDK's info text and
                // leaves the order unpaid.
                if (result.getCode() == 0) {
                    paySuccess();
                } else {
                    ToastUtils.showShort(result.getInfo());
                }
            }
        });
    }

    /**
     * Dispatches on mTypeId, which initView set from the order's platform type. For example,
     * platform type 2 gives "1709" in payTypeRevert, which runs paymentByWx here. HUABEITAG goes
     * through showTipDialog first. The RONG_YI_TYPE and YIKEFEN branches record no app count, and
     * an mTypeId that matches no branch does nothing.
     */
    private void goPayOrder() {
        // An order the server already reports as paid (status "1111") skips payment and goes
        // straight to the success flow.
        if (mIsPay) {
            ToastUtils.showShort("购买成功!");
            paySuccess();
            return;
        }
        if ("1725".equals(mTypeId)) {
            paymentByFql();
            CountUtils.addAppCount(mContext, AppCountEnum.C10036,"payType","分期乐");
        } else if ("1707".equals(mTypeId)) {
            if (mIsJuHe) {
                juHePayToNet(orderId, mTypeId);
            } else {
                paymentByZfb();
            }
            CountUtils.addAppCount(mContext, AppCountEnum.C10036,"payType","支付宝");
        } else if (HUABEITAG.equals(mTypeId)) {
            showTipDialog();
        } else if (MINSHENGTAG.equals(mTypeId)) {
            minshengPay();
            CountUtils.addAppCount(mContext, AppCountEnum.C10036,"payType","民生银行");
        } else if ("1709".equals(mTypeId)) {
            paymentByWx();
            CountUtils.addAppCount(mContext, AppCountEnum.C10036,"payType","微信");
        } else if ("1714".equals(mTypeId)) {
            paymentJD();
            CountUtils.addAppCount(mContext, AppCountEnum.C10036,"payType","京东支付");
        } else if (RONG_YI_TYPE.equals(mTypeId)) {
            paymentByRongYiFu();
        } else if (YIKEFEN.equals(mTypeId)) {
            paymentByYiKeFen();
        }
    }

    /**
     * Target of handler message 1004. It makes a single YiKeFen status check with no retry.
     */
    private void checkPayInfos() {
        paymentCheckYiKeFenPayResult();
    }

    /**
     * Sends the server-prepared payData to UnifyPayPlugin, with payChannel "01" when isWx is true
     * and "02" otherwise. mIsJuHePaying is set before sending, so the next onResume starts
     * paymentCheckResult polling.
     */
    private void paymentByJuHe(boolean isWx, String payData) {
        final UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(this);
        UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
        if (isWx) {
            unifyPayRequest.payChannel = "01";
        } else {
            unifyPayRequest.payChannel = "02";
        }
        unifyPayRequest.payData = payData;
        mIsJuHePaying = true;
        unifyPayPlugin.sendPayRequest(unifyPayRequest);
    }

    /**
     * The answer comes back in getJuHePayrInfoView, keyed by payTypeId. That view closes the
     * dialog shown here when the request fails.
     */
    private void juHePayToNet(String orderId, String payTypeId) {
        LogUtil.d("juHePayToNet orderId =" + orderId + " payType = " + payTypeId);
        progressDialog.show();
        mGetPayJuHeInfoPresenter.getJuHePayInfos(orderId, payTypeId);
    }

    /**
     * Matches on substrings of the jdpay_Result extra. Only a value that contains JDP_PAY_SUCCESS
     * leads to paySuccess, and every other value leaves the screen as it is.
     */
    private void initBackJD(Intent data) {
        final String payResult = data.getStringExtra("jdpay_Result");
        if (payResult.contains("JDP_PAY_SUCCESS")) {
            paySuccess();
        } else if (payResult.contains("JDP_PAY_CANCEL") || payResult.contains("JDP_PAY_FAIL")) {
            // cancelled or failed: nothing to do
        } else if (payResult.contains("JDP_PAY_NOTHING")) {
            // no result: nothing to do
        }
    }

    /**
     * Needs mainPeroidId from the order. It opens the web payment page with orderId and that
     * period id. The outcome comes back as an EventBus MINSHENG_PAY event handled in
     * MesssageEventBus.
     */
    private void minshengPay() {
        if (!TextUtils.isEmpty(mainPeroidId)) {
            String appMinshengPayUrl = Constant.webUnbind + "pay/appMinshengPay";
            WebViewActivity.start(mContext, appMinshengPayUrl, orderId, mainPeroidId);
        }else
            ToastUtils.showShort("请选择还款方式!");
    }

    /**
     * PayTask.payV2 blocks until its payment UI closes, so it runs on its own thread. The result
     * map is posted to mHandler so that it is handled on the main thread, where views and toasts
     * may be used.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitOrderNewActivity.this);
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
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * runs its messages on the main looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only resultStatus decides the outcome here. The value from getResult is not
                    // used.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mIsShowPatSuccessDialog = true;
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "SubmitOrderActivity", true);
                        Map<String, Object> params = new HashMap<String, Object>();
                        String payableMoney = "";
                        // The payable amount for analytics is the tvComboNumnew text with "¥"
                        // removed, so "¥99.00" becomes "99.00". It stays "" when the label has no
                        // "¥".
                        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()))
                            if (tvComboNumnew.getText().toString().trim().contains("¥"))
                                payableMoney = tvComboNumnew.getText().toString().replace("¥", "");
                        params.put(EventParameter.ISPAYSUCCESS, "true");
                        // Package orders report mPackageId and course orders report mCourseId.
                        // initView, sendData and onViewClicked follow the same rule.
                        if (mIsComboType) {
                            params.put(EventParameter.PACKAGE_ID, mPackageId);
                        } else {
                            params.put(EventParameter.COURSE_ID, mCourseId);
                        }
                        params.put(EventParameter.PAYABLEMONEY, payableMoney);
                        params.put(EventParameter.PAYMENTTYPE, mTypeId);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                                "PaySuccessPage", "", params, false);
                        paySuccess();
                    } else {
                        Toast.makeText(SubmitOrderNewActivity.this, "支付失败", Toast
                                .LENGTH_SHORT).show();
                        // After a failed HUABEITAG payment, this order's period info is requested
                        // again and mRefreshType is marked.
                        if (HUABEITAG.equals(mTypeId)) {
                            mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, HUABEITAG);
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

    private QueryOrderInfoPresenter mQueryOrderInfoPresenter;
    /**
     * Callbacks for the order query started in init and onReloadData.
     */
    QueryOrderInfoView mQueryOrderInfoView = new QueryOrderInfoView() {
        @Override
        public void queryOrderFailed(ViewType viewType) {
            // A failed query swaps the loading view for a network or system error view.
            // onReloadData is the retry path from those views.
            if (viewType == ViewType.NETWORK_ERROR) {
                statusLayout.showStatusView(LoadEnum.NET);
            } else {
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            }
        }

        @Override
        public void queryOrderPaySuccess(List<String> strings, boolean useUnionPayWx) {
            mStrings = strings;
            mUseUnionPayWx = useUnionPayWx;
            // Clearing first keeps types that are missing from this response from holding entries
            // from an earlier one.
            payTypeFenQiBeanSuccessMap.clear();
            mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, HUABEITAG);
            payTypeFenQiBeanSuccessMap.put(HUABEITAG, false);
            if (mStrings.contains(MINSHENGTAG)) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, MINSHENGTAG);
                payTypeFenQiBeanSuccessMap.put(MINSHENGTAG, false);
            }
            if (mStrings.contains(YIKEFEN)) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, YIKEFEN);
                payTypeFenQiBeanSuccessMap.put(YIKEFEN, false);
            }
            if (mStrings.contains(RONG_YI_TYPE)) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, RONG_YI_TYPE);
                payTypeFenQiBeanSuccessMap.put(RONG_YI_TYPE, false);
            }
        }

        @Override
        public void queryOrderSuccess(OrderInfoForId orderInfo) {
            // Order matters here: the payable amount is clamped first, then the labels and fields
            // are filled, then mResult and mIsPay are set.
            OrderInfoForId.ResultBean result = orderInfo.getResult();
            String payableMoney = result.getPayableMoney();
            // a negative payable amount is shown as zero
            if (!TextUtils.isEmpty(payableMoney) && Double.valueOf(payableMoney) < 0.0) {
                // "-3.5" becomes "0" before initView reads it, so every price label and the
                // payMoney request parameter use 0.
                result.setPayableMoney("0");
            }
            orderNo = result.getOrderNo();
            tvOrderNo.setText(orderNo);
            // The course id comes from the first course detail, even for a package with several
            // courses. With an empty list mCourseId keeps its old value, and paySuccess then skips
            // the popup lookup when that value is empty.
            if (result.getCourseDetails() != null && result.getCourseDetails().size() > 0) {
                mCourseId = result.getCourseDetails().get(0).getCourseId();
            }
            // initView runs before mResult and mIsPay are assigned, so it must not depend on
            // either of them.
            initView(result);
            mResult = result;
            if ("1111".equals(result.getStatus())) {
                mIsPay = true;
            }
            // Replaces the loading view that init showed with the filled content.
            hideStatusView();
        }

        @Override
        public void queryOrderHuaBeiSuccess(OrderPayHuaBeiInfo info, String payType) {
        }
    };

    /**
     * The server signs the order, and pay(sign) passes the signature to PayTask. The result
     * arrives in mHandler. payMoney is sent only when mPayableMoney is non-empty, and the token
     * travels as a query parameter.
     */
    private void paymentByZfb() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        String discountParamList = handleSelectedQuanAmount();
        // The discount list is added only when non-empty. paymentByWx, paymentJD,
        // paymentByRongYiFu and paymentByZfbHuaBei use the same rule.
        if (!TextUtils.isEmpty(discountParamList)) {
            params.put("discountParamList", discountParamList);
        }
        if (!TextUtils.isEmpty(mPayableMoney)) {
            params.put("payMoney", mPayableMoney);
        }
        OkHttpUtils.get().url(Constant.appAlipay).params(params).build().execute(new StringCallback() {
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A missing data object throws inside the try and lands in the catch, so
                        // no payment starts.
                        String sign = data.optString("sign");
                        pay(sign);
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Requests prepay data from the server and hands it to the WeChat SDK. A completed payment
     * comes back as the EventBus event WX_PLAY_END, which MesssageEventBus treats as success.
     */
    private void paymentByWx() {
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        String discountParamList = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(discountParamList)) {
            params.put("discountParamList", discountParamList);
        }
        if (!TextUtils.isEmpty(mPayableMoney)) {
            params.put("payMoney", mPayableMoney);
        }
        OkHttpUtils.get().url(Constant.appWXPay).params(params).build().execute(new StringCallback() {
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        PayReq req = new PayReq();
                        // Every field is read with getString, so a missing key throws and shows
                        // the data-failure toast before anything is sent. The attr field fills
                        // packageValue.
                        String appId = jsonObject.optJSONObject("data").optJSONObject("result").getString("appId");
                        req.appId = appId;
                        req.partnerId = jsonObject.optJSONObject("data").optJSONObject("result").getString("mchId");
                        req.prepayId = jsonObject.optJSONObject("data").optJSONObject("result").getString("prepayId");
                        req.packageValue = jsonObject.optJSONObject("data").optJSONObject("result").getString("attr");
                        req.nonceStr = jsonObject.optJSONObject("data").optJSONObject("result").getString("nonceStr");
                        req.timeStamp = jsonObject.optJSONObject("data").optJSONObject("result").getString("timestamp");
                        req.sign = jsonObject.optJSONObject("data").optJSONObject("result").getString("sign");
                        //api要与你们的appid对应
                        api = WXAPIFactory.createWXAPI(SubmitOrderNewActivity.this, appId, false);
                        // The API object is created for each response using the appId the server
                        // returned, and it is registered before sendReq. If the WeChat app is not
                        // installed, the method returns without sending the request.
                        api.registerApp(appId);
                        if (!api.isWXAppInstalled()) {
                            MyToast.show(SubmitOrderNewActivity.this, "您还未安装微信客户端");
                            return;
                        }
                        api.sendReq(req);
                    } else {
                        // Status 6101 logs the user out instead of showing the message. paymentJD
                        // handles this status the same way.
                        if ("6101".equals(status)) {
                            SystemHelp.logout(mContext);
                        } else
                            UIUtils.showToast(jsonObject.optString("msg"));
                    }

                } catch (Exception e) {
                    UIUtils.showToast("获取数据失败");
                }
            }
        });

    }

    /**
     * Runs in two steps: fillUserInfo must succeed (status "0") before doFqlPay opens the SDK.
     * Failures are passed to LogManager: transport errors as system errors, a non-zero status as a
     * data error, and a parse failure as an exception error, each with the request params.
     */
    private void paymentByFql() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.fillUserInfo).params(params).addHeader("token", SPUtils.getToken())
                .addHeader("terminalType", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.fillUserInfo);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        doFqlPay(orderId);
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.fillUserInfo);
                    }

                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params, response, e, Constant.fillUserInfo);
                }
            }
        });
    }

    /**
     * Needs a chosen period. When the server returns a URL, it opens YiKeFenCodeActivity with mode
     * 0 and request code 10096 and raises mIsYiKeFenPaying. On return, onResume waits 3500 ms and
     * then checks the status once. An empty URL shows a system error and raises no flag.
     */
    private void paymentByYiKeFen() {
        if (TextUtils.isEmpty(mainPeroidId)) {
            ToastUtils.showShort("请选择分期方式!");
            return;
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("periodId", mainPeroidId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.yiKeFenPay).params(params)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.yiKeFenPay);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    LogUtil.d("yi ke fen pay response =" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String payUrl = data.optString("result");
                        if (!TextUtils.isEmpty(payUrl)) {
                            YiKeFenCodeActivity.start(SubmitOrderNewActivity.this, payUrl, 0, 10096);
                            mIsYiKeFenPaying = true;
                        } else {
                            UIUtils.showSystemErorrToast();
                        }
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.yiKeFenPay);
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params, response, e, Constant.yiKeFenPay);
                }
            }
        });
    }

    /**
     * Works like paymentByYiKeFen, but also sends the discount list and payMoney, and opens
     * YiKeFenCodeActivity with mode 1 and request code 10098. On return, onResume opens
     * OrderActivity and finishes instead of polling.
     */
    private void paymentByRongYiFu() {
        if (TextUtils.isEmpty(mainPeroidId)) {
            ToastUtils.showShort("请选择分期方式!");
            return;
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("periodId", mainPeroidId);
        params.put("token", SPUtils.getToken());
        String discountParamList = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(discountParamList)) {
            params.put("discountParamList", discountParamList);
        }
        if (!TextUtils.isEmpty(mPayableMoney)) {
            params.put("payMoney", mPayableMoney);
        }
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.rongYiFuPay).params(params)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {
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
                try {
                    LogUtil.d("rong yi fu pay response =" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String payUrl = data.optString("result");
                        if (!TextUtils.isEmpty(payUrl)) {
                            YiKeFenCodeActivity.start(SubmitOrderNewActivity.this, payUrl, 1, 10098);
                            mIsRongYiFuPaying = true;
                        } else {
                            UIUtils.showSystemErorrToast();
                        }
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Reads tn from the server's payData. If parsing fails, tn keeps its initial text and startPay
     * is still called. The mode "00" is passed as it is. The outcome comes back to
     * onActivityResult in the pay_result extra.
     */
    private void paymentByYunShanPay(String payData) {
        String tn = "空";
        try {
            JSONObject tnObj = new JSONObject(payData);
            tn = tnObj.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String mode = "00";
        UPPayAssistEx.startPay(this, null, null, tn, mode);
    }

    /**
     * The server's orderId field is passed as the token argument of JDPayAuthor.author. The result
     * returns to onActivityResult with resultCode JDPayAuthor.JDPAY_RESULT and is handled by
     * initBackJD.
     */
    private void paymentJD() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        String discountParamList = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(discountParamList)) {
            params.put("discountParamList", discountParamList);
        }
        if (!TextUtils.isEmpty(mPayableMoney)) {
            params.put("payMoney", mPayableMoney);
        }
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.appJDPay).params(params).build().execute(new StringCallback() {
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        JDPayAuthor mJdPayAuthor = new JDPayAuthor();
                        JSONObject payInfo = jsonObject.optJSONObject("data").optJSONObject("result");
                        String token = payInfo.getString("orderId");
                        String merchant = payInfo.getString("merchant");
                        String appId = payInfo.getString("appId");
                        String sign = payInfo.getString("signData");
                        mJdPayAuthor.author(SubmitOrderNewActivity.this, token, merchant, appId, sign, "");
                    } else {
                        if ("6101".equals(status)) {
                            SystemHelp.logout(mContext);
                        } else
                            UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showToast("获取数据失败");
                }
            }
        });

    }

    /**
     * The counter rises before each request. Worked through: the first call sees 1 and retries,
     * the second sees 2 and retries, the third sees 3 and stops. So one pay tap causes at most
     * three queries, one second apart, and the progress dialog stays visible while a retry is
     * pending.
     */
    private void paymentCheckResult() {
        mCheckPayTimes++;
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.get().url(Constant.paymentCheckResult).params(params)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data.optBoolean("result")) {
                            progressDialog.dismiss();
                            ToastUtils.showShort("购买成功!");
                            paySuccess();
                        } else {
                            if (mCheckPayTimes <= 2) {
                                // Message 1003 reaches MyHandler, which calls this method again
                                // after 1000 ms.
                                myHandler.sendEmptyMessageDelayed(1003, 1000);
                            } else {
                                progressDialog.dismiss();
                                ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后在查看订单状态");
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Same request and response shape as paymentCheckResult ({status, data.result}), but it checks
     * only once and uses no counter.
     */
    private void paymentCheckYiKeFenPayResult() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.get().url(Constant.paymentCheckYiKeFenPayResult).params(params)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {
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
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data.optBoolean("result")) {
                            progressDialog.dismiss();
                            ToastUtils.showShort("购买成功!");
                            paySuccess();
                        } else {
                            progressDialog.dismiss();
                            ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后在查看订单状态");
                        }
                    } else {
                        progressDialog.dismiss();
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Sets mPayableMoney, mTypeId, mainPeroidId and mIsComboType before touching any view.
     * goPayOrder and the payment requests read these fields later.
     */
    private void initView(OrderInfoForId.ResultBean bean) {
        mPayableMoney = bean.getPayableMoney();
        mTypeId = payTypeRevert(bean.getPlatformTypeId());

        mainPeroidId = bean.getPeriodId();
        mIsComboType = COMBOTYPE.equals(bean.getCourseType());
        if (COMBOTYPE.equals(bean.getCourseType())) {
            llComboContent.setVisibility(View.VISIBLE);
            rlOriginView.setVisibility(View.GONE);
            tvOldPrice.setText("套餐原价");
            // The %d count is the number of course details in the package, for example 3 gives
            // "套餐内包含 3 个课程".
            tvComboCount.setText(String.format("套餐内包含 %d 个课程", bean.getCourseDetails().size()));
            // The adapter is created once and reused through setNewData when onReloadData refills
            // the screen.
            if (mComboListAdapter == null) {
                mComboListAdapter = new ComboListAdapter(bean.getCourseDetails());
                rvComboContent.setAdapter(mComboListAdapter);
            } else {
                mComboListAdapter.setNewData(bean.getCourseDetails());
            }
        }
        //有优惠券，设置优惠券信息
        if (bean.getOrdersPromotionVOS() != null && bean.getOrdersPromotionVOS().size() > 0) {
            // Keeps the promotion list and adds up the amounts, counting an unparsable amount as
            // 0. "10" and "5.5" give 15.5 and the label "-¥15.5". A single "10" gives "-¥10.0",
            // because the Double is turned into text as written.
            selectedQuansList = bean.getOrdersPromotionVOS();
            Double amout = (double) 0;
            for (PromotionDetail promotionDetail : bean.getOrdersPromotionVOS()) {
                try {
                    amout = amout + Double.parseDouble(promotionDetail.getAmount());
                } catch (Exception e) {
                    amout = amout + 0;
                }
            }
            tvComboNumsub.setText("-¥" + amout);
        }
        PicassoHelp.initDefaultImage(bean.getCover(), ivImg);
        mCourseName = bean.getTitle();
        tvHead.setText(String.valueOf(bean.getTitle()));
        tv_now_price.setText("\u00a5" + bean.getPayableMoney());
        tv_should_pay_amount.setText("\u00a5" + bean.getPayableMoney());

        payTypeImg.setImageResource(getIconResourceId(bean.getPlatformTypeId()));
        payTypeName.setText(getPayTypeName(bean.getPlatformTypeId()));

        // A period count above 1 is shown, for example 6 becomes "6期". A count of 1 or less hides
        // the label.
        if (bean.getPeriodNum() > 1) {
            periodCount.setVisibility(View.VISIBLE);
            periodCount.setText(bean.getPeriodNum() + "期");
        } else
            periodCount.setVisibility(View.GONE);

        // If anything in this block throws, both price labels fall back to the payable amount and
        // the discount label shows "-¥0.00".
        try {
            tvPrice.setText("¥" + bean.getOldMoney());
            tvComboNumgo.setText("¥" + bean.getOldMoney());
            userPayMoney = bean.getPayableMoney();
            PriceTextView.setTextPriceTwo("¥" + bean.getPayableMoney(), tvComboNumnew);
        } catch (Exception e) {
            tvPrice.setText("¥" + bean.getPayableMoney());
            tvComboNumgo.setText("¥" + bean.getPayableMoney());
            tvComboNumsub.setText("-¥" + 0 + ".00");
            userPayMoney = bean.getPayableMoney();
            PriceTextView.setTextPriceTwo("¥" + bean.getPayableMoney(), tvComboNumnew);
        }
        // The analytics values are read back from the labels with "¥" removed. "-¥15.5" becomes
        // "-15.5", and a label without "¥" gives "".
        String courseprice = "", discountprice = "", payablemoney = "";
        if (!StringUtil.isEmpty(tvComboNumgo.getText().toString().trim()))
            if (tvComboNumgo.getText().toString().trim().contains("¥"))
                courseprice = tvComboNumgo.getText().toString().replace("¥", "");
        if (!StringUtil.isEmpty(tvComboNumsub.getText().toString().trim()))
            if (tvComboNumsub.getText().toString().trim().contains("¥"))
                discountprice = tvComboNumsub.getText().toString().replace("¥", "");
        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()))
            if (tvComboNumnew.getText().toString().trim().contains("¥"))
                payablemoney = tvComboNumnew.getText().toString().replace("¥", "");
        Map<String, Object> params = new HashMap<String, Object>();
        if (mIsComboType) {
            params.put(EventParameter.PACKAGE_ID, mPackageId);
        } else {
            params.put(EventParameter.COURSE_ID, mCourseId);
        }
        params.put(EventParameter.COURSEPRICE, courseprice);
        params.put(EventParameter.DISCOUNTPRICE, discountprice);
        params.put(EventParameter.PAYABLEMONEY, payablemoney);

        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "SubmitOrderActivity", "", params, true);
    }

    /**
     * Asks the server for a post-payment popup for the course. Only status "0" with both popupUrl
     * and popupImage non-empty shows PaySuccessToH5Dialog, sends analytics and uploads CRM data,
     * and this branch leaves the activity open. Every other outcome, including errors, falls back
     * to paySuccessOnly(true), so a confirmed payment always moves on.
     */
    private void paySuccessShowPopu(String courseId) {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("terminalType", "2");
        params.put("courseId", courseId);
        OkHttpUtils.get().url(Constant.paySuccessShowPopu).params(params)
                .headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {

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
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    JSONObject data = jsonObject.optJSONObject("data");
                    boolean isSuccess = false;
                    if ("0".equals(status) && data != null) {
                        String popupUrl = jsonObject.optJSONObject("data").optString("popupUrl");
                        String popupImage = jsonObject.optJSONObject("data").optString("popupImage");
                        if (!TextUtils.isEmpty(popupUrl) && !TextUtils.isEmpty(popupImage)) {
                            isSuccess = true;
                            new PaySuccessToH5Dialog(SubmitOrderNewActivity.this, popupImage, popupUrl).show();
                            sendData();
                            paySuccessUplaodCrm(SubmitOrderNewActivity.this, mCourseName, userPhone, userQq, userPayMoney);
                        }
                    }
                    if (!isSuccess) {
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
     * Static, so it needs no activity state. It stops early when the mobile is empty, when no
     * channel is saved, or when the channel has no entry in Utils.qudaoChuangYiCodeMap. The POST
     * is fire-and-forget: its response and errors are only logged.
     */
    public static void paySuccessUplaodCrm(Context context, String remarks, String mobile, String qq, String payAmount) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        String qudaoId = SPUtils.getChannel();
        if (TextUtils.isEmpty(qudaoId)) {
            return;
        }
        LogUtil.d("paySuccessUplaodCrm  qudaoId = " + qudaoId);
        String adNo = Utils.qudaoChuangYiCodeMap.get(qudaoId);
        if (TextUtils.isEmpty(adNo)) {
            return;
        }
        LogUtil.d("paySuccessUplaodCrm  adNo = " + adNo);
        Map<String, String> params = new HashMap<>();
        params.put("isRegister", "0");
        params.put("mobile", mobile);
        params.put("payAmount", payAmount);
        params.put("remarks", remarks);
        params.put("qq", qq);
        params.put("nick", SPUtils.getNick());
        params.put("adNo", adNo);
        params.put("terminalType", "2");
        LogUtil.d("### paySuccessUplaodCrm success params =" + params.toString() + "  url =" + Constant.paySuccessUpload);
        OkHttpUtils.post().url(Constant.paySuccessUpload).params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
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
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. init reads orderId from
     * these extras.
     */
    public static void start(Context context, String orderId, String orderNo, String source) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.setClass(context, SubmitOrderNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Puts the MyCombo object and the source string (under the "CourseId" key) into the intent,
     * and no orderId.
     */
    public static void start(Context context, MyCombo myCombo, String source) {
        Intent intent = new Intent();
        intent.putExtra("MyCombo", myCombo);
        intent.putExtra("CourseId", source);
        intent.setClass(context, SubmitOrderNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds packageId, which init reads into mPackageId for package analytics, and the isAdvancePay
     * flag.
     */
    public static void start(Context context, String orderId, String orderNo, String source,
                             String packageId, boolean isAdvanceOrder) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("packageId", packageId);
        intent.putExtra("isAdvancePay", isAdvanceOrder);
        intent.setClass(context, SubmitOrderNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The point where every successful payment path meets. Without a course id there is nothing to
     * look up a popup for, so it goes straight to paySuccessOnly.
     */
    private void paySuccess() {
        if (!TextUtils.isEmpty(mCourseId)) {
            paySuccessShowPopu(mCourseId);
        } else {
            paySuccessOnly(true);
        }
    }

    /**
     * Registered in init and unregistered in onDestroy. ThreadMode.MAIN delivers events on the
     * main thread so the toast and dialogs can be shown. WX_PLAY_END always counts as success.
     * MINSHENG_PAY counts as success when the message is "1111", either bare or wrapped in quotes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        if (event.type == EventConstant.WX_PLAY_END) {
            paySuccess();
        } else if (event.type == EventConstant.MINSHENG_PAY) {
            if ("1111".equals(event.message) || "\"1111\"".equals(event.message)) {
                paySuccess();
            } else {
                Toast.makeText(SubmitOrderNewActivity.this, "支付失败", Toast
                        .LENGTH_SHORT).show();
                // The MinSheng period info is refreshed only while this order's type is
                // MINSHENGTAG.
                if (MINSHENGTAG.equals(mTypeId)) {
                    mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, MINSHENGTAG);
                    mRefreshMinShengType = true;
                }
            }
        }
    }

    /**
     * Reads orderId and packageId, sets up myHandler and the EventBus subscription, then attaches
     * each presenter to its view. The loading view stays until queryOrderSuccess hides it or
     * queryOrderFailed swaps it for an error view.
     */
    @Override
    public void init() {
        setTitle("订单支付");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        mPackageId = intent.getStringExtra("packageId");
        mAllPayTypesSet.add("1725");
        mAllPayTypesSet.add("1709");
        mAllPayTypesSet.add("1707");
        mAllPayTypesSet.add(JUHE_TYPE);
        mAllPayTypesSet.add(HUABEITAG);
        mAllPayTypesSet.add("1714");
        mAllPayTypesSet.add(MINSHENGTAG);
        mAllPayTypesSet.add(YIKEFEN);
        mAllPayTypesSet.add(RONG_YI_TYPE);
        myHandler = new MyHandler(this);
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComboContent.setLayoutManager(linearLayoutManager);
        mQueryOrderInfoPresenter = new QueryOrderInfoPresenter(this);
        mQueryOrderInfoPresenter.attachView(mQueryOrderInfoView);
        mQueryOrderInfoPresenter.queryOrder(orderId);
        mQueryOrderPayRecordsPresenter = new QueryOrderPayRecordsPresenter(this);
        mQueryOrderPayRecordsPresenter.attachView(queryOrderPayRecordsView);
        mContactPresenter = new ContactPresenter(this);
        mContactPresenter.attachView(mContactView);
        mGetPayJuHeInfoPresenter = new GetPayJuHeInfoPresenter(this);
        mGetPayJuHeInfoPresenter.attachView(getJuHePayrInfoView);
        statusLayout.showStatusView(LoadEnum.LOADING);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields here, after super.onCreate. They are null before
        // this call.
        ButterKnife.bind(this);
    }

    /**
     * Request 272 opens the course page, reports when mIsNeedReport is set (stored by
     * paySuccessOnly), and finishes. The checks that follow need a data intent and run in order:
     * REQCODE first, then the JD result code, then the aggregated channel. A result that matches
     * an earlier check never reaches a later one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("#### onActivityResult resultCode =" + resultCode + " data =" + data);
        if (272 == requestCode) {
            CourseInfoActivity.startTop(mContext, mCourseId, "1");
            if (mIsNeedReport) {
                sendData();
            }
            finish();
        }

        if (data != null) {
            if (REQCODE == requestCode) {
                paymentByFql();
            } else if (JDPayAuthor.JDPAY_RESULT == resultCode) {
                initBackJD(data);
            } else if (mIsJuHe && JUHE_TYPE.equals(mTypeId)) {
                progressDialog.dismiss();
                // "success" means paid. "fail" and "cancel" each show their own message, and any
                // other value shows nothing.
                String code = data.getExtras().getString("pay_result");
                if (code.equalsIgnoreCase("success")) {
                    ToastUtils.showShort("购买成功!");
                    paySuccess();
                } else {
                    String info = "";
                    if (code.equalsIgnoreCase("fail")) {
                        info = "云闪付支付失败！";
                    } else if (code.equalsIgnoreCase("cancel")) {
                        info = "用户取消了云闪付支付";
                    }
                    if (!TextUtils.isEmpty(info)) {
                        Toast.makeText(SubmitOrderNewActivity.this, info, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Maps the order's platform type number to a pay type id. Unlisted numbers, including 0, fall
     * back to "1707". For example, 9 gives YIKEFEN, which makes goPayOrder run paymentByYiKeFen.
     */
    private String payTypeRevert(int payTypeId) {
        String typeId = "1707";
        switch (payTypeId) {
            case 6:
                typeId = "1725";
                break;
            case 2:
                typeId = "1709";
                break;
            case 1:
                typeId = "1707";
                break;
            case 3:
                typeId = "1714";
                break;
            case 5:
                typeId = HUABEITAG;
                break;
            case 9:
                typeId = YIKEFEN;
                break;
            case 12:
                typeId = RONG_YI_TYPE;
                break;
            default:
                break;
        }
        return typeId;
    }

    private void initPayAdapter() {
    }

    /**
     * Static with a WeakReference, so pending delayed messages do not keep the activity alive. A
     * message that arrives after the activity is gone is dropped by the null check. Message 1003
     * runs paymentCheckResult and 1004 runs checkPayInfos.
     */
    static class MyHandler extends Handler {
        WeakReference<SubmitOrderNewActivity> mWeakReference;

        public MyHandler(SubmitOrderNewActivity activity) {
            mWeakReference = new WeakReference<SubmitOrderNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1003:
                    if (mWeakReference.get() != null) {
                        mWeakReference.get().paymentCheckResult();
                    }
                    break;
                case 1004:
                    if (mWeakReference.get() != null) {
                        mWeakReference.get().checkPayInfos();
                    }
                    break;
            }
        }
    }

    private void showBindPhoneDialog() {
        // The positive button starts SetPhoneCodeActivity with request code 1003; that request
        // code is separate from handler message 1003. onActivityResult has no branch for it, so
        // payment starts again only on a new pay tap. The negative button just closes the dialog.
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("绑定手机号");
        customDialog.setContent("为了保障您的消费权益，请绑定手机号码。");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetPhoneCodeActivity.startForResult(SubmitOrderNewActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * The "#0.00" pattern keeps at least one integer digit and exactly two decimals: 0.5 becomes
     * "0.50" and 3 becomes "3.00".
     */
    public String formatTwoDecimals(Double item) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(item);
    }

    /**
     * Sends two screen events with the same params, one named PaySuccessPage and one named
     * CourseInfoActivity. The payable amount is read from tvComboNumnew as in initView.
     */
    private void sendData() {
        String payablemoney = "";
        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()))
            if (tvComboNumnew.getText().toString().trim().contains("¥"))
                payablemoney = tvComboNumnew.getText().toString().replace("¥", "");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(EventParameter.ISPAYSUCCESS, "true");
        if (mIsComboType) {
            params.put(EventParameter.PACKAGE_ID, mPackageId);
        } else {
            params.put(EventParameter.COURSE_ID, mCourseId);
        }
        params.put(EventParameter.PAYABLEMONEY, payablemoney);
        params.put(EventParameter.PAYMENTTYPE, mTypeId);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                "PaySuccessPage", "", params, false);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                "CourseInfoActivity", "", params, false);
    }

    /**
     * Stops when the activity is finishing, since it can be reached from asynchronous callbacks.
     */
    public void noticeDialog(final boolean isNeedReport) {
        if (SubmitOrderNewActivity.this.isFinishing()) {
            return;
        }
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        // The custom layout is set after show(), because the dialog installs its own layout when
        // first shown and would replace a layout set earlier.
        dialog.show();
        // Touching outside does not close the dialog, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(mColorDrawable);
        window.setContentView(R.layout.notification_tips_dialog);
        TextView noFlushBack = (TextView) window.findViewById(R.id.tv_no);
        TextView yesFlushBack = (TextView) window.findViewById(R.id.tv_yes);
        // "Yes" opens the system notification settings and leaves this activity open.
        yesFlushBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoNotificationSetting(SubmitOrderNewActivity.this);
                dialog.cancel();
            }
        });
        // "No" continues as paySuccessOnly would have: it opens the course page, reports if asked,
        // and finishes.
        noFlushBack.setOnClickListener(new View.OnClickListener() {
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


    private void paySuccessOnly(boolean isNeedReport) {
        // Stored so that onActivityResult request 272 can still report later.
        mIsNeedReport = isNeedReport;
        paySuccessUplaodCrm(SubmitOrderNewActivity.this, mCourseName, userPhone, userQq, userPayMoney);
        CountUtils.addAppCount(mContext, AppCountEnum.C10022,"type","支付完成");
        long showTime = SPUtils.getConfigLong("last_notice_show_time", 0);
        // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which fits in an int. A showTime of 0 means
        // the notice has never been shown. The time is saved only when the dialog actually
        // appears.
        long curTime = System.currentTimeMillis();
        // ask for notification permission at most once a week
        if (!Utils.isNotiEnabled(UIUtils.getContext()) && (showTime == 0 || (curTime - showTime > 7 * 24 * 60 * 60 * 1000))) {
            noticeDialog(isNeedReport);
            SPUtils.saveConfigLong("last_notice_show_time", curTime);
        } else {
            ToastUtils.showShort("支付成功,快去学习吧");
            CourseInfoActivity.startTop(mContext, mCourseId, "1");
            if (isNeedReport) {
                sendData();
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping pending 1003 and 1004 messages keeps a poll from running after the activity is
        // destroyed.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.rl_show_combo, R.id.tv_go_order})
    public void onViewClicked(View view) {
        // isFastClick drops rapid repeated taps, so one tap cannot start two payment chains.
        if (UIUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_show_combo:
                if (rvComboContent.getVisibility() == View.VISIBLE) {
                    rvComboContent.setVisibility(View.GONE);
                    ivDownTag.setImageResource(R.mipmap.icon_combo_down);
                } else {
                    rvComboContent.setVisibility(View.VISIBLE);
                    ivDownTag.setImageResource(R.mipmap.icon_combo_up);
                }
                break;
            case R.id.tv_go_order:
                // checkPayType is asynchronous, so the click analytics below are sent right away,
                // before the server answers. The retry counter is reset first so polling for this
                // attempt starts from zero.
                mCheckPayTimes = 0;
                checkPayType();
                String courseprice = "", discountprice = "", payablemoney = "";
                if (!StringUtil.isEmpty(tvComboNumgo.getText().toString().trim()))
                    if (tvComboNumgo.getText().toString().trim().contains("¥"))
                        courseprice = tvComboNumgo.getText().toString().replace("¥", "");
                if (!StringUtil.isEmpty(tvComboNumsub.getText().toString().trim()))
                    if (tvComboNumsub.getText().toString().trim().contains("¥"))
                        discountprice = tvComboNumsub.getText().toString().replace("¥", "");
                if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()))
                    if (tvComboNumnew.getText().toString().trim().contains("¥"))
                        payablemoney = tvComboNumnew.getText().toString().replace("¥", "");
                Map<String, Object> params = new HashMap<String, Object>();
                if (mIsComboType) {
                    params.put(EventParameter.PACKAGE_ID, mPackageId);
                } else {
                    params.put(EventParameter.COURSE_ID, mCourseId);
                }
                params.put(EventParameter.COURSEPRICE, courseprice);
                params.put(EventParameter.DISCOUNTPRICE, discountprice);
                params.put(EventParameter.PAYABLEMONEY, payablemoney);
                params.put(EventParameter.PAYMENTTYPE, mTypeId);
                TanZhouAppDataAPI.sharedInstance(mContext)
                        .trackEvent(EventType.CLICK, "SubmitOrderActivity", "A-42-E0001", params, true);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Also runs on the first start, when all flags are false and nothing happens. Returning
        // from the aggregated channel polls at once. Returning from YiKeFen shows the dialog and
        // checks after 3.5 s. Returning from RongYi opens the order list and finishes.
        super.onResume();
        if (mIsJuHePaying) {
            myHandler.sendEmptyMessage(1003);
        } else if (mIsYiKeFenPaying) {
            progressDialog.show();
            myHandler.sendEmptyMessageDelayed(1004, 3500);
        } else if (mIsRongYiFuPaying) {
            OrderActivity.start(this);
            finish();
        }
        // The flags are cleared whichever branch ran, so a later resume without a new payment does
        // nothing.
        mIsJuHePaying = false;
        mIsYiKeFenPaying = false;
        mIsRongYiFuPaying = false;
    }

    private void showTipDialog() {
        // With isShowDialog false, which is its default, payment starts without confirmation.
        // Otherwise the user must confirm first, and cancelling does nothing.
        if (isShowDialog == false) {
            paymentByZfbHuaBei();
            CountUtils.addAppCount(mContext, AppCountEnum.C10036,"payType","花呗分期");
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
                CountUtils.addAppCount(mContext, AppCountEnum.C10036,"payType","花呗分期");
            }
        });
        builder.show();
    }

    /**
     * Same as paymentByZfb plus the required periodId. The signature goes through pay(), so the
     * result lands in mHandler, where a failed HUABEITAG payment refreshes the period info.
     */
    private void paymentByZfbHuaBei() {
        if (TextUtils.isEmpty(mainPeroidId)) {
            ToastUtils.showShort("请选择还款方式!");
            return;
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("periodId", mainPeroidId);
        params.put("token", SPUtils.getToken());
        String discountParamList = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(discountParamList)) {
            params.put("discountParamList", discountParamList);
        }
        if (!TextUtils.isEmpty(mPayableMoney)) {
            params.put("payMoney", mPayableMoney);
        }
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.huabeiPay).params(params).build().execute(new StringCallback() {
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String sign = data.optString("sign");
                        pay(sign);
                    } else {
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Uses the same cases as payTypeRevert. Unlisted numbers keep the default name, which matches
     * payTypeRevert's default of "1707".
     */
    private String getPayTypeName(int payTypeId) {
        String typeName = "支付宝";
        switch (payTypeId) {
            case 6:
                typeName = "分期乐";
                break;
            case 2:
                typeName = "微信";
                break;
            case 1:
                typeName = "支付宝";
                break;
            case 3:
                typeName = "京东支付";
                break;
            case 5:
                typeName = "花呗分期";
                break;
            case 9:
                typeName = "易可分";
                break;
            case 12:
                typeName = "融易分期";
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * Uses the same cases and the same default as getPayTypeName, so the icon always agrees with
     * the name shown.
     */
    private int getIconResourceId(int payTypeId) {
        int iconId = R.mipmap.img_zhifubao;
        switch (payTypeId) {
            case 6:
                iconId = R.mipmap.img_ixlelor;
                break;
            case 2:
                iconId = R.mipmap.img_weixin;
                break;
            case 1:
                iconId = R.mipmap.img_zhifubao;
                break;
            case 3:
                iconId = R.mipmap.img_jd;
                break;
            case 5:
                iconId = R.mipmap.img_huabei;
                break;
            case 9:
                iconId = R.mipmap.icon_yikefen;
                break;
            case 12:
                iconId = R.mipmap.icon_rongyi_pay;
                break;
            default:
                break;
        }
        return iconId;
    }

    private String handleSelectedQuanAmount() {
        return "";
    }

    /**
     * Retry from the error views. It runs queryOrder again, so initView runs again and reuses the
     * existing adapter.
     */
    @Override
    public void onReloadData() {
        mQueryOrderInfoPresenter.queryOrder(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_new_order;
    }

    /**
     * Views filled by ButterKnife.bind in onCreate, named by their layout ids in
     * activity_submit_new_order.
     */
    @BindView(R.id.rl1)
    CardView rl1;
    @BindView(R.id.quan_view)
    View quanView;
    @BindView(R.id.rl_quan_view)
    View rlQuanView;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_combo_count)
    TextView tvComboCount;
    @BindView(R.id.rv_combo_content)
    NoScrollRecyclerView rvComboContent;
    @BindView(R.id.ll_combo_content)
    LinearLayout llComboContent;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    TextView tvOrderNum;
    @BindView(R.id.rl_origin_view)
    View rlOriginView;
    @BindView(R.id.tv_combo_numgo)
    TextView tvComboNumgo;
    @BindView(R.id.tv_combo_numsub)
    TextView tvComboNumsub;
    @BindView(R.id.tv_combo_numnew)
    BrandMiddleTextView tvComboNumnew;
    @BindView(R.id.iv_down_tag)
    ImageView ivDownTag;
    @BindView(R.id.rl_show_combo)
    RelativeLayout rlShowCombo;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;
    @BindView(R.id.tv_pay_type)
    TextView payTypeName;
    @BindView(R.id.tv_pay_period)
    TextView periodCount;
    @BindView(R.id.iv_pay_type)
    ImageView payTypeImg;
    @BindView(R.id.tv_should_pay_amount)
    TextView tv_should_pay_amount;
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.jifen_only_show_layout)
    LinearLayout jiFenShowLayout;
    @BindView(R.id.tv_jifen_xiaohao)
    TextView tvTakeJifen;
}
