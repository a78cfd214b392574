/*
 * Lets the user pick one of four payment channels for an existing order, runs the chosen one, and
 * opens the course page once a success reaches paySuccess. init reads the order keys and display
 * data from the launching Intent. Taps on a row store a choice in isZfb, and the commit button
 * dispatches on that value. The Alipay, WeChat and JD paths first fetch signed parameters from the
 * server with a GET carrying orderId, token and terminalType, then hand them to their SDK; the
 * Ixlelor path first checks the user by orderNo. Results come back through mHandler, an EventBus
 * event, the Ixlelor callback or onActivityResult, and the EventBus registration made in init is
 * released in onDestroy.
 */
package com.evtavan.hy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.domain.PayResult;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.core.PayCallback;
import com.ixlelor.core.PayRequest;
import com.jdpaysdk.author.JDPayAuthor;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {

    /**
     * Intent extra keys written by start and read back by init. Changing a string on only one side
     * leaves the matching field null.
     */
    private static final String ORDERNO = "orderNo";
    private static final String ORDERID = "orderId";
    private static final String PAYABLEMONEY = "payableMoney";
    private static final String TEACHINGMETHOD = "teachingMethod";
    private static final String COURSEID = "courseId";
    private static final String TITLE = "title";
    /**
     * The Message.what value that pay posts and mHandler matches. mHandler ignores any other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Row identifiers passed to statusSelect, which maps them to the isZfb codes 0 to 3. Their own
     * values only need to differ from each other, and 1000, 10001, 10002 and 10003 do.
     */
    private static final int WX = 10001;
    private static final int ZFB = 1000;
    private static final int FQL = 10002;
    private static final int JD = 10003;
    /**
     * Filled by ButterKnife.bind in onCreate. Before that call runs they are null.
     */
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    /**
     * The four check icons. statusSelect switches each one between the play_click and
     * fuxuan_uncheck_icon drawables.
     */
    @BindView(R.id.iv_zfb)
    public ImageView ivZfb;
    @BindView(R.id.iv_wx)
    public ImageView ivWx;
    @BindView(R.id.iv_fql)
    public ImageView ivFql;
    @BindView(R.id.iv_jd)
    public ImageView ivJd;
    /**
     * Request code used to open the Ixlelor info screen. onActivityResult matches on it to run
     * paymentByFql again.
     */
    private final int REQCODE = 101;
    /**
     * Created and registered in init. click asks it whether WeChat is installed, and paymentByWx
     * sends the PayReq through it.
     */
    private IWXAPI api;
    /**
     * These are two different keys. WeChat, Alipay and JD requests send orderId, the Ixlelor user
     * check sends orderNo, and the Ixlelor payment itself uses orderId again. init overwrites both
     * with intent extras, so they are null if the extras are absent.
     */
    private String orderNo = "",orderId="";
    /**
     * Holds the chosen method: 0 Alipay, 1 WeChat, 2 Ixlelor, 3 JD. Only statusSelect changes it,
     * and it starts at 0, so Alipay is used if no row was tapped.
     */
    private int isZfb = 0;
    /**
     * courseId goes to CourseInfoActivity.start after payment. payableMoney and title are only
     * forwarded to the Ixlelor info screen.
     */
    private String courseId;
    private String payableMoney;
    private String title;
    private String mTeachingMethod;


    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    /**
     * Every order field comes from the launching Intent, so an extra that was not supplied leaves
     * its field null rather than empty.
     */
    @Override
    public void init() {
        setTitle("选择支付方式");
        // Without this registration MesssageEventBus would never receive the WeChat completion
        // event.
        EventBus.getDefault().register(this);
        // The same app id string is used to create the API and to register it. The appId put into
        // each PayReq comes from the server response instead.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        setBlueStatusBar();
        orderNo = getIntent().getStringExtra(ORDERNO);
        orderId = getIntent().getStringExtra(ORDERID);
        courseId = getIntent().getStringExtra(COURSEID);
        title = getIntent().getStringExtra(TITLE);
        payableMoney = getIntent().getStringExtra(PAYABLEMONEY);
        mTeachingMethod = getIntent().getStringExtra(TEACHINGMETHOD);
        tvOrderNum.setText(orderNo);
    }

    /**
     * Created on the main thread with no explicit Looper, so it binds to the main Looper.
     * handleMessage therefore runs on the UI thread even though pay posts from a worker thread,
     * which is what allows the dialog to be built here.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                        // With setCancelable(false) the back key cannot close the dialog, so
                        // leaving it goes through the button and paySuccess.
                        builder.setMessage("支付成功,快去学习吧").setCancelable(false).setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        paySuccess();
                                    }
                                });
                        builder.show();

                    } else {
                        // Any status other than 9000 ends here as a short toast, and the user
                        // stays on this screen to try again.
                        Toast.makeText(PaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Only WX_PLAY_END leads to paySuccess, and other event types on the bus are ignored.
     * ThreadMode.MAIN delivers on the UI thread, so starting an activity and finishing this one
     * from paySuccess is allowed.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        if (event.type == EventConstant.WX_PLAY_END) {
            paySuccess();
        }
    }

    /**
     * This is reached from four paths: the Alipay dialog, the WeChat event, the Ixlelor callback
     * and the JD result. The posts are sticky so that subscribers registered later still receive
     * LOGIN and REFRESH_ORDER. finish() removes this screen once the course page is opened.
     */
    private void paySuccess() {
        CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "支付完成");
        EventBus.getDefault().postSticky(new MessageEvent(null,EventConstant.LOGIN));
        EventBus.getDefault().postSticky(new MessageEvent(null,EventConstant.REFRESH_ORDER));
        // courseId is passed as it was read in init, including null when the extra was absent.
        CourseInfoActivity.start(mContext, courseId);
        finish();

    }

    /**
     * 在子线程中调起支付宝支付，结果交给 mHandler 处理
     */
    private void pay(final String orderInfo) {
        // payV2 blocks until Alipay returns, so it has to run off the UI thread. The result is
        // then handed back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // what marks the message for mHandler, and obj carries the result Map that
                // handleMessage casts back.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // Each call starts a new thread, which ends once its message is posted.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Tapping a row only changes the selection. bt_commit is the only view here that contacts a
     * server or SDK, and it dispatches on isZfb.
     */
    @OnClick({R.id.ll_zfb, R.id.ll_wx, R.id.ll_fql, R.id.iv_back, R.id.bt_commit, R.id.ll_jd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                // Each case starts the payment request first and then records the C10036 count
                // with the channel name. The JD case records no count.
                switch (isZfb) {
                    case 0:
                        paymentByZfb();
                        CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "支付宝");
                        break;
                    case 1:
                        // Installation is checked before any server request, so no WeChat
                        // parameters are fetched when the app is missing.
                        if (!api.isWXAppInstalled()) {
                            MyToast.show(this, "您还未安装微信客户端");
                            return;
                        }
                        paymentByWx();
                        CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "微信");
                        break;
                    case 2:
                        paymentByFql();
                        CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "分期乐");
                        break;
                    case 3:
                        paymentJD();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_zfb:
                statusSelect(ZFB);
                break;
            case R.id.ll_wx:
                statusSelect(WX);
                break;
            case R.id.ll_fql:
                statusSelect(FQL);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_jd:
                statusSelect(JD);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        // Uses the decor view's window token so the keyboard is closed whichever view has focus. A
        // null manager skips the call.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 京东回调
     */
    private void initBackJD(Intent data) {
        // The result string is matched by substring. Only a result containing JDP_PAY_SUCCESS
        // continues to paySuccess, and any other result leaves the user on this screen to choose
        // again.
        String result = data.getStringExtra("jdpay_Result");
        if (result.contains("JDP_PAY_SUCCESS")) {
            paySuccess();
        } else if (result.contains("JDP_PAY_CANCEL")) {
        } else if (result.contains("JDP_PAY_FAIL")) {
        } else if (result.contains("JDP_PAY_NOTHING")) {
        }
    }


    //微信支付
    private void paymentByWx() {
        // Both onError and onResponse dismiss this before doing anything else. The same rule holds
        // in the Alipay, Ixlelor and JD requests.
        progressDialog.show();
        // Declared final because the callback passes the same map to the LogManager reports.
        final Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        GetBuilder getBuilder = OkHttpUtils.get().url(Constant.appWXPay);
        getBuilder.params(params)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // Only UnknownHostException is shown as a network problem. Every other
                        // failure shows the system error toast and is reported with the request
                        // params and URL.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.appWXPay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            // Status "0" is the only success. "6101" calls SystemHelp.logout, and
                            // any other status shows the server's msg and reports the response.
                            if ("0".equals(status)) {
                                PayReq request = new PayReq();
                                // Each field is read from data.result. A missing data or result
                                // object raises a NullPointerException, and a missing key raises a
                                // JSONException. Both are caught below and shown as a data
                                // failure.
                                request.appId = json.optJSONObject("data").optJSONObject("result").getString("appId");
                                request.partnerId = json.optJSONObject("data").optJSONObject("result").getString("mchId");
                                request.prepayId = json.optJSONObject("data").optJSONObject("result").getString("prepayId");
                                request.packageValue = json.optJSONObject("data").optJSONObject("result").getString("attr");
                                request.nonceStr = json.optJSONObject("data").optJSONObject("result").getString("nonceStr");
                                request.timeStamp = json.optJSONObject("data").optJSONObject("result").getString("timestamp");
                                request.sign = json.optJSONObject("data").optJSONObject("result").getString("sign");
                                // The return value of sendReq is ignored. This screen learns of
                                // success only through MesssageEventBus.
                                api.sendReq(request);
                            } else if ("6101".equals(status)) {
                                SystemHelp.logout(mContext);
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                                LogManager.reportDataError(params, response, Constant.appWXPay);
                            }
                        } catch (Exception e) {
                            UIUtils.showToast("获取数据失败");
                            LogManager.reportExceptionError(params, response, e, Constant.appWXPay);
                        }
                    }
                });

    }

    //支付宝支付
    private void paymentByZfb() {
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        GetBuilder getBuilder = OkHttpUtils.get().url(Constant.appAlipay);
        getBuilder.params(params)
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
                            LogManager.reportSystemError(params, e, Constant.appAlipay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            // The whole sign value of data is used as the Alipay order string. If
                            // data is absent, the exception is caught below.
                            if ("0".equals(status)) {
                                final String sign = json.optJSONObject("data").optString("sign");
                                // pay hands the work to a worker thread, so this callback returns
                                // at once. Unlike the WeChat and JD paths, a status of 6101 has no
                                // logout branch here and falls through to the msg toast.
                                pay(sign);
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                                LogManager.reportDataError(params, response, Constant.appAlipay);
                            }
                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(params, response, e, Constant.appAlipay);
                        }
                    }
                });
    }

    /**
     * Ixlelor is two-step. checkUserInfo is looked up by orderNo. A result of "false" opens
     * IxleLorInfoActivity so the user can complete their details; any other value goes straight to
     * doFqlPay. When that screen returns an Intent for REQCODE, onActivityResult calls this method
     * again and the check repeats.
     */
    private void paymentByFql() {

        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        params.put("orderNo",orderNo);
        params.put("token",SPUtils.getToken());
        params.put("terminalType", "2");
        // This check request sets no headers, unlike the three payment requests, and it sends
        // orderNo instead of orderId.
        OkHttpUtils.get()
                .url(Constant.checkUserInfo)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        progressDialog.dismiss();
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.appAlipay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            if ("0".equals(status)) {
                                // optString returns an empty string when result is absent. That is
                                // not equal to "false", so that case goes straight to doFqlPay.
                                JSONObject	data = json.optJSONObject("data");
                                String result = data.optString("result");
                                if ("false".equals(result)){
                                    String phone = data.optString("phone");
                                    String name = data.optString("name");
                                    //进入补全信息
                                    Intent intent = new Intent();
                                    intent.setClass(PaymentActivity.this, IxleLorInfoActivity.class);
                                    intent.putExtra("NAME",name);
                                    intent.putExtra("PHONE",phone);
                                    intent.putExtra("PAYABLEMONEY", payableMoney);
                                    intent.putExtra("TITLE", title);
                                    intent.putExtra("ORDERNO", orderNo);
                                    // The info screen's answer comes back to onActivityResult
                                    // under REQCODE, and only an answer that carries an Intent
                                    // restarts the check.
                                    PaymentActivity.this.startActivityForResult(intent,REQCODE);
                                }  else {
                                    //调用支付
                                    doFqlPay(orderId);
                                }
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                                LogManager.reportDataError(params, response, Constant.appAlipay);
                            }
                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(params, response, e, Constant.appAlipay);
                        }
                    }
                });

    }

    /**
     * Called with orderId. account and payId make up the redirect URL, and appInfo carries fixed
     * agent, channel and button colour values for the Ixlelor SDK.
     */
    private void doFqlPay(String payId) {
        progressDialog.show();

        // For payId "123" and account "abc", this gives Constant.xiaowei2 +
        // "pc/ixlelor/pay?orderId=123-abc". The parts are joined as-is.
        String shortUrl = Constant.xiaowei2 + "pc/ixlelor/pay?orderId=" + payId +"-"+SPUtils.getAccount();

        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put("agent", "YOUR_FQL_AGENT_ID");//代理商 id
            appInfo.put("channel", "leka");//渠道号
            appInfo.put("btn_color", "3B9BFF");//按钮颜色
        } catch (JSONException e1) {
            e1.printStackTrace();
            // The dialog is dismissed before returning so it does not stay on screen when the
            // attach object cannot be built.
            progressDialog.dismiss();
            ToastUtils.showShort(e1.getMessage());
            return;
        }
        PayRequest payRequest = new PayRequest().
                setRedirectUrl(shortUrl).
                setAttach(appInfo);
        // The dialog is dismissed either when the Ixlelor app opens or when the result arrives. A
        // code of 0 means success; any other code shows its info text.
        FqlPaySDK.doFqlPay(payRequest, new PayCallback() {
            @Override
            public void onOpenSuccess() {
                //成功打开分期乐 APP
                progressDialog.dismiss();
            }

            @Override
            public void onPayResult(com.ixlelor.core.PayResult payResult) {
                progressDialog.dismiss();
                //分期乐支付结果回调
                if (payResult.getCode() == 0) {
                    paySuccess();
                } else {
                    ToastUtils.showShort(payResult.getInfo());
                }
            }
        });
    }
    //京东支付
    private void paymentJD() {
        // Uses the same request shape as WeChat and the same status handling. The four fields
        // taken from data.result are passed to JDPayAuthor.author with this activity as the
        // context.
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        GetBuilder getBuilder = OkHttpUtils.get().url(Constant.appJDPay);
        getBuilder.params(params)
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
                            LogManager.reportSystemError(params, e, Constant.appWXPay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            if ("0".equals(status)) {

                                JDPayAuthor author = new JDPayAuthor();
                                JSONObject result = json.optJSONObject("data").optJSONObject("result");
                                // getString throws JSONException on a missing key, and a missing
                                // data or result object throws a NullPointerException. Both are
                                // caught below as a data failure.
                                String orderid = result.getString("orderId");
                                String merchat = result.getString("merchant");
                                String appid = result.getString("appId");
                                String signdata = result.getString("signData");
                                author.author(PaymentActivity.this, orderid, merchat, appid, signdata, "");

                            } else if ("6101".equals(status)) {
                                SystemHelp.logout(mContext);
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                                LogManager.reportDataError(params, response, Constant.appWXPay);
                            }
                        } catch (Exception e) {
                            UIUtils.showToast("获取数据失败");
                            LogManager.reportExceptionError(params, response, e, Constant.appWXPay);
                        }
                    }
                });
    }

    /**
     * Maps a row constant to isZfb and gives only that row's icon the play_click drawable, setting
     * the other three to unchecked. For example, statusSelect(FQL) sets isZfb to 2 and checks
     * ivFql. An unknown value changes neither the choice nor the icons.
     */
    public void statusSelect(int selectItem) {
        switch (selectItem) {
            case ZFB:
                isZfb = 0;
                ivZfb.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.play_click));
                ivWx.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivFql.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivJd.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));

                break;
            case WX:
                isZfb = 1;
                ivWx.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.play_click));
                ivZfb.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivFql.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivJd.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                break;
            case FQL:
                isZfb = 2;
                ivWx.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivZfb.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivJd.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivFql.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.play_click));
                break;
            case JD:
                isZfb = 3;
                ivWx.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivZfb.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivFql.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.fuxuan_uncheck_icon));
                ivJd.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.play_click));
                break;
            default:
                break;
        }
    }

    /**
     * requestCode is checked before resultCode. For example, requestCode 101 with any resultCode
     * and a non-null Intent reruns paymentByFql and never reaches the JD branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent stops here. Neither the Ixlelor retry nor the JD result handling runs.
        if (data == null) {
            return;
        }
        // REQCODE only comes from the Ixlelor info screen, so the check with the user's details
        // runs again after that screen returns.
        if (REQCODE == requestCode) {

            paymentByFql();
        } else if (JDPayAuthor.JDPAY_RESULT == resultCode) {
            // The JD outcome arrives only here, when resultCode is JDPAY_RESULT. author() in
            // paymentJD returns nothing to read.
            initBackJD(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 跳转支付界面
     */
    public static void start(Context context, String payId, String orderNo, String payableMoney, String courseId, String teachingMethod, String title) {
        // payId is stored under ORDERID and orderNo under ORDERNO. Swapping them at a call site
        // would send the wrong key to each server request, because the two are used by different
        // requests.
        Intent intent = new Intent();
        intent.setClass(context, PaymentActivity.class);
        intent.putExtra(ORDERNO, orderNo);
        intent.putExtra(ORDERID, payId);
        intent.putExtra(COURSEID, courseId);
        intent.putExtra(PAYABLEMONEY, payableMoney);
        intent.putExtra(TEACHINGMETHOD, teachingMethod);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);

    }

    /**
     * Runs on every start, including returns from the payment apps and the Ixlelor screen. Any
     * exception from hideInput is swallowed so that it cannot stop the screen from starting.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            hideInput();
        } catch (Exception e) {

        }

    }

    /**
     * Pairs with the register call in init. Without it, EventBus would keep a reference to this
     * finished activity and still deliver events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
