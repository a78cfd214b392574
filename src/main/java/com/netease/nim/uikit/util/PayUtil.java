/*
 * Starts a purchase for one course by chaining asynchronous HTTP lookups, and ends by opening an
 * order screen in the host app. The chain runs queryCourseInfoNew, courseIntegral,
 * getActivityCourseInfo, initActivityData, commitOrder and then getMyInfo, and each step is
 * launched from the success callback of the step before it. Each step stores what it learns in
 * instance fields that commitOrder reads later, so the steps only make sense in that order. A
 * failure along the way shows a toast and stops the chain. Every request uses the headers from
 * getHeaderParamter and 30-second timeouts.
 */
package com.netease.nim.uikit.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.api.SPUtils;
import com.netease.nim.uikit.common.bean.ActivityCourseInfoResponse;
import com.netease.nim.uikit.common.bean.CourseBean;
import com.netease.nim.uikit.common.bean.CourseIntegralInfo;
import com.netease.nim.uikit.common.bean.CourseIntegralInfoResponse;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.api.response.MyInfoResponseNew;
import com.netease.nim.uikit.common.bean.QueryCourseBaseResponse;
import com.netease.nim.uikit.common.callback.EntityCallBack;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.SeckillInfo;
import com.renlerio.common.eventBus.MessageSaveUserInfoEvent;
import com.renlerio.common.utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayUtil {
    private Context mContext;
    private String mCourseId = "";
    /**
     * Integral config returned by courseIntegral; it stays null until that request succeeds, and
     * commitOrder checks for null before reading it.
     */
    private CourseIntegralInfo mCourseIntegralInfo;
    private boolean isJiFenDirectCourse = false; //积分直兑商品
    private ActivityCourseInfoResponse.DataBean normalActivityBean;
    private String mNormalActivityId;   //普通活动id
    private boolean mHasJiFenActivity; //有积分直兑活动
    private boolean isHaveMiaoSha = false;  //有秒杀活动
    private String miaoShaActivityId = "";
    private String miaoShaActivityRulesId = "";
    /**
     * Activity type from the activity lookup, sent as orderType when a normal activity is chosen
     * in commitOrder.
     */
    private String mOrderType;
    private String mJifenTaskId = null;
    /**
     * Passed unchanged to the deposit order screen as the mIsAdvancePay extra.
     */
    private boolean mIsAdvancePay = true;
    private String mLivingRoomId = "";    //进入课程的直播间id
    private String mIncomeType = "";          //直播置顶引流收入
    private String mIsNewModelCourse;     //1：新模式课程，0：老模式
    private String mReserverPrice;        //定金价格
    /**
     * Hold the order map and JSON while the user is sent to bind a phone number; they are written
     * only in getMyInfo.
     */
    private Map<String, String> mOrderParams = new HashMap<>();
    private JSONObject mOrderJson;

    /**
     * Only stores the course id and context; nothing is fetched until queryCourseInfoNew is
     * called. The context must be able to show toasts and start activities.
     */
    public PayUtil(String mCourseId, Context mContext) {
        this.mCourseId = mCourseId;
        this.mContext = mContext;
    }


    /**
     * Builds the order parameters from the state the earlier lookups left behind and hands them to
     * netNewOrder. Branches are checked in priority order: a new-model course ignores every
     * activity, and an old-model course prefers a direct integral exchange, then group buy, then
     * seckill, then a normal activity, then an integral activity.
     */
    private void commitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", mCourseId);
        params.put("courseType", "6810");
        // orgType depends only on whether the purchase started from a live room, which
        // queryCourseInfoNew records in mIncomeType.
        if ("1".equals(mIncomeType)) {
            params.put("orgType", "5225");
        } else {
            params.put("orgType", "5220");
        }
        if ("1".equals(mIsNewModelCourse)) {   //新模式课程
            params.put("orderType", "1");
        } else {   //老模式课程
            if (isJiFenDirectCourse && mCourseIntegralInfo != null) {  //商品是积分直兑商品
                params.put("taskId", mCourseIntegralInfo.getId());
                // Inside this branch isJiFenDirectCourse is already true, so exchangeType always
                // comes out as "7".
                params.put("exchangeType", isJiFenDirectCourse ? "7" : "8");
                params.put("orderType", "1");
            } else if ("3700".equals(mNormalActivityId)) {     //团购
                params.put("orderType", "4");
                params.put("activityId", mNormalActivityId);
            } else {
                if (isHaveMiaoSha) {//有秒杀活动
                    params.put("activityId", miaoShaActivityId);
                    params.put("activityRulesId", miaoShaActivityRulesId);
                    // A seckill whose activity id is empty falls back to orderType "1"; a
                    // non-empty id gives "3".
                    params.put("orderType", TextUtils.isEmpty(miaoShaActivityId) ? "1" : "3");
                } else if (normalActivityBean != null && !TextUtils.isEmpty(mNormalActivityId) && !TextUtils.isEmpty(mOrderType)) { //有其他活动
                    params.put("activityId", mNormalActivityId);
                    params.put("orderType", mOrderType);
                } else if (mHasJiFenActivity && mCourseIntegralInfo != null && mCourseIntegralInfo.isState()) {
                    params.put("taskId", mCourseIntegralInfo.getId());
                    params.put("exchangeType", isJiFenDirectCourse ? "7" : "8");
                    params.put("orderType", "1");
                } else {
                    params.put("orderType", "1");
                }
            }
        }
        // The JSONObject is built from the same map, so the order screens get identical fields
        // both as a map and as a JSON string.
        JSONObject json = new JSONObject(params);
        netNewOrder(params, json);
    }


    /**
     * The token is read again from SPUtils; it may be empty, and then the user-info request
     * decides the outcome.
     */
    private void netNewOrder(Map<String, String> params, JSONObject json) {
        String token = SPUtils.getToken(mContext);
        getMyInfo(token, params, json);
    }


    /**
     * Headers shared by every request. The token header is added only when a stored token exists,
     * so anonymous calls carry no token key.
     */
    private Map<String, String> getHeaderParamter() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("terminalType", "2");
        headers.put("clientVersion", SystemUtil.getVersionName(mContext));
        if (!TextUtils.isEmpty(SPUtils.getToken(mContext))) {
            headers.put("token", SPUtils.getToken(mContext));
        }
        return headers;
    }

    /**
     * Last lookup before the order: asks the seckill endpoint whether a flash sale applies, then
     * calls commitOrder. The token and terminalType are sent in the query string as well as in the
     * headers.
     */
    private void initActivityData() {
        String url = Constant.seckillDetails;
        Map<String, String> map = new HashMap<String, String>();
        map.put("courseId", mCourseId);
        map.put("token", SPUtils.getToken(mContext));
        map.put("terminalType", "2");
        GetBuilder getBuilder = OkHttpUtils.get()
                .headers(getHeaderParamter())
                .url(url);
        getBuilder.params(map)
                .build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A DNS failure gets the network message; any other error gets the generic
                        // failure message.
                        if (e instanceof UnknownHostException) {
                            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any status other than "0" ends the chain with a failure toast and
                            // no order.
                            if ("0".equals(json.optString("status"))) {
                                JSONObject data = json.optJSONObject("data");
                                //通过返回的json解析是否有秒杀活动
                                Gson gson = new Gson();
                                SeckillInfo seckillInfo = gson.fromJson(data.toString(), SeckillInfo.class);
                                int stockNum = 0;
                                // Stock stays 0 when the activity info or its stock string is
                                // missing.
                                if (seckillInfo != null && seckillInfo.getCourseActivityInfo() != null && !TextUtils.isEmpty(seckillInfo.getCourseActivityInfo().getStockNum())) {
                                    String stock = seckillInfo.getCourseActivityInfo().getStockNum();
                                    try {
                                        stockNum = Integer.parseInt(stock);
                                    } catch (Exception e) {
                                        // a non-numeric stock counts as zero
                                        stockNum = 0;
                                    }
                                }
                                // A seckill counts only if it is active and in stock. State true
                                // with stock "5" fills the seckill fields, while "0" or "abc"
                                // keeps the defaults, and commitOrder then takes another branch.
                                if (seckillInfo.isActivityState() && stockNum > 0) {
                                    isHaveMiaoSha = true;
                                    miaoShaActivityId = seckillInfo.getActivityId();
                                    miaoShaActivityRulesId = seckillInfo.getActivityRulesId();
                                }
                                // commitOrder runs whether or not a seckill was found.
                                commitOrder();
                            } else {
                                Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Second step: fetches the course's integral settings and derives the two integral flags, then
     * moves on to getActivityCourseInfo. Each failure callback shows a toast and stops here.
     */
    public void courseIntegral() {
        String url = Constant.courseIntegral;
        Map<String, String> params = new HashMap<>(16);
        params.put("courseId", mCourseId);
        GetBuilder getBuilder = OkHttpUtils.get()
                .headers(getHeaderParamter())
                .url(url);
        getBuilder.params(params)
                .build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new EntityCallBack<CourseIntegralInfoResponse>(CourseIntegralInfoResponse.class) {
                    @Override
                    public void onNetworkError() {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e, CourseIntegralInfoResponse response) {
                        Toast.makeText(mContext, "获取失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherStatus(String errorCode, CourseIntegralInfoResponse response) {
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(CourseIntegralInfoResponse response) {
                        CourseIntegralInfo courseIntegralInfo = response.getData();
                        mCourseIntegralInfo = courseIntegralInfo;
                        // Direct exchange needs both a non-empty mJifenTaskId and an enabled
                        // config; the flag is also copied onto the info object.
                        isJiFenDirectCourse = !TextUtils.isEmpty(mJifenTaskId) && mCourseIntegralInfo.isState();
                        mCourseIntegralInfo.setJiFenDirectCourse(isJiFenDirectCourse);
                        //有积分商品 专享商品
                        mHasJiFenActivity = isJiFenDirectCourse || (mCourseIntegralInfo.isState() && mCourseIntegralInfo.getCanExchange() == 0);
                        // Reached only on success, so a failed integral lookup never produces an
                        // order.
                        getActivityCourseInfo();
                    }
                });
    }


    /**
     * Third step: looks up a normal activity the course takes part in, records its id and type for
     * commitOrder, then calls initActivityData.
     */
    public void getActivityCourseInfo() {
        String url = Constant.activityCourseInfoPage;
        Map<String, String> params = new HashMap<>(16);
        params.put("courseId", mCourseId);
        GetBuilder getBuilder = OkHttpUtils.get()
                .headers(getHeaderParamter())
                .url(url);
        getBuilder.params(params)
                .build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new EntityCallBack<ActivityCourseInfoResponse>(ActivityCourseInfoResponse.class) {
                    @Override
                    public void onNetworkError() {
                        // Failure clears the activity bean, and the chain does not continue.
                        normalActivityBean = null;
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e, ActivityCourseInfoResponse response) {
                        normalActivityBean = null;
                        Toast.makeText(mContext, "获取失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherStatus(String errorCode, ActivityCourseInfoResponse response) {
                        normalActivityBean = null;
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ActivityCourseInfoResponse response) {
                        ActivityCourseInfoResponse.DataBean data = response.getData();
                        // activity type "3" leaves the current activity untouched
                        if (data == null || !data.isIsJoinActivity()
                                || TextUtils.isEmpty(data.getActivityType()) || !data.getActivityType().equals("3")) {
                            // A null data object also reaches this line and clears the bean, while
                            // the id and type fields keep their earlier values.
                            normalActivityBean = data;
                            if (normalActivityBean != null) {
                                mNormalActivityId = normalActivityBean.getActivityId();
                                mOrderType = normalActivityBean.getActivityType();
                            }
                        }
                        // Runs even when no activity applies, so the seckill check always follows
                        // a successful activity lookup.
                        initActivityData();
                    }
                });
    }


    /**
     * Final step: posts a request for the current user's profile and uses it to choose which
     * screen receives the order. params and json come from commitOrder and are passed through to
     * the launched activity.
     */
    public void getMyInfo(String token, final Map<String, String> params, final JSONObject json) {
        String url = Constant.myinfo;
        Map<String, String> mParams = new HashMap<>(16);
        mParams.put("token", token);
        mParams.put("channel", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .headers(getHeaderParamter())
                .url(url);
        postFormBuilder.params(mParams)
                .build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new EntityCallBack<MyInfoResponseNew>(MyInfoResponseNew.class) {
                    @Override
                    public void onNetworkError() {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    // On a request error the order screens are still opened, choosing between the
                    // deposit and normal confirmation screens as onSuccess does, but without the
                    // phone check.
                    @Override
                    public void onError(Call call, Exception e, MyInfoResponseNew response) {
                        if ("1".equals(mIsNewModelCourse) || (!StringUtil.isEmpty(mReserverPrice) && Double.parseDouble(mReserverPrice) > 0)) {     //跳转预付定金
                            Intent intent = new Intent();
                            intent.setClassName("com.evtavan.hy", "com.evtavan.hy.ui.activity.AdvanceOrderSureActivity");
                            intent.putExtra("params", (Serializable) params);
                            intent.putExtra("json", json.toString());
                            intent.putExtra("mIsAdvancePay", mIsAdvancePay);
                            intent.putExtra("mIsFromLiving", "1".equals(mIncomeType));
                            intent.putExtra("mLivingRoomId", mLivingRoomId);
                            intent.putExtra("mAdvanceMoney", mReserverPrice);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClassName("com.evtavan.hy", "com.evtavan.hy.ui.activity.OrderSureActivity");
                            intent.putExtra("params", (Serializable) params);
                            intent.putExtra("json", json.toString());
                            intent.putExtra("mLivingRoomId", mLivingRoomId);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onOtherStatus(String errorCode, MyInfoResponseNew response) {
                        if ("6101".equals(errorCode)) {
                            Toast.makeText(mContext, "未登录", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(MyInfoResponseNew response) {
                        MyInfoNew info = response.getData();
                        // Without user details nothing happens: no event is posted and no screen
                        // opens.
                        if (info == null || info.getUserDetail() == null) {
                            return;
                        }
                        // Posted on the default EventBus for every profile that has details,
                        // before any navigation.
                        EventBus.getDefault().post(new MessageSaveUserInfoEvent(info.getUserDetail().getPhone(), info.getUserDetail().getAccount()));
                        // Phone binding is forced only when both the certified mobile and the
                        // phone are empty; either one alone is enough to go on.
                        if (StringUtil.isEmpty(info.getUserDetail().getCertMobile()) && StringUtil.isEmpty(info.getUserDetail().getPhone())) {
                            // No order screen starts in this branch; the order is kept on the
                            // instance while the phone-binding screen opens.
                            mOrderParams = params;
                            mOrderJson = json;
                            Intent intent = new Intent();
                            intent.setClassName("com.evtavan.hy", "com.evtavan.hy.ui.activity.SetPhoneCodeActivity");
                            intent.putExtra("busType", 1003);
                            intent.putExtra("isFromHomepage", 1);
                            mContext.startActivity(intent);
                        } else if ("1".equals(mIsNewModelCourse) || (!StringUtil.isEmpty(mReserverPrice) && Double.parseDouble(mReserverPrice) > 0)) {     //跳转预付定金
                            Intent intent = new Intent();
                            // Activities are addressed by explicit class name in the host app's
                            // package, so a rename there fails only at runtime.
                            intent.setClassName("com.evtavan.hy", "com.evtavan.hy.ui.activity.AdvanceOrderSureActivity");
                            // The HashMap travels as a Serializable extra; the JSON goes as a
                            // string because JSONObject is not Serializable.
                            intent.putExtra("params", (Serializable) params);
                            intent.putExtra("json", json.toString());
                            intent.putExtra("mIsAdvancePay", mIsAdvancePay);
                            intent.putExtra("mIsFromLiving", "1".equals(mIncomeType));
                            intent.putExtra("mLivingRoomId", mLivingRoomId);
                            intent.putExtra("mAdvanceMoney", mReserverPrice);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClassName("com.evtavan.hy", "com.evtavan.hy.ui.activity.OrderSureActivity");
                            intent.putExtra("params", (Serializable) params);
                            intent.putExtra("json", json.toString());
                            intent.putExtra("mLivingRoomId", mLivingRoomId);
                            mContext.startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Entry point: records the live room and fetches the course details. It then either resumes a
     * part-paid order or starts the lookup chain through courseIntegral.
     */
    public void queryCourseInfoNew(String livingRoomId) {
        mLivingRoomId = livingRoomId;
        // A non-empty room id marks the purchase as live-room income; an empty id leaves
        // mIncomeType unchanged.
        if (!StringUtil.isEmpty(mLivingRoomId)) {
            mIncomeType = "1";
        }
        String url = Constant.getCourseInfoNew;
        Map<String, String> map = new HashMap<>(16);
        String token = SPUtils.getToken(mContext);
        // The token is optional here, unlike the seckill request, which always sends it.
        if (!StringUtil.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("courseId", mCourseId);
        GetBuilder getBuilder = OkHttpUtils.get()
                .headers(getHeaderParamter())
                .url(url);
        getBuilder.params(map)
                .build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new EntityCallBack<QueryCourseBaseResponse>(QueryCourseBaseResponse.class) {
                    @Override
                    public void onNetworkError() {
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e, QueryCourseBaseResponse response) {
                        Toast.makeText(mContext, "系统异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherStatus(String errorCode, QueryCourseBaseResponse response) {
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(QueryCourseBaseResponse response) {
                        CourseBean data = response.getData();
                        // An existing part payment takes priority: paidMoney 100 opens the
                        // remaining-payment screen for that order and the chain stops, while null
                        // or 0 continues.
                        if (data.getPartPayOrder() != null && data.getPartPayOrder().getPaidMoney() != null && data.getPartPayOrder().getPaidMoney() > 0) {
                            String orderId = data.getPartPayOrder().getOrderId();
                            String orderNo = data.getPartPayOrder().getOrderNo();
                            String teachingMethod = data.getTeachingMethod();
                            Intent intent = new Intent();
                            intent.setClassName("com.evtavan.hy", "com.evtavan.hy.ui.activity.SubmitOrderRemainningPayActivity");
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("teacherMethod", teachingMethod);
                            mContext.startActivity(intent);
                        } else {
                            // Saved for commitOrder and getMyInfo, which use them to choose the
                            // order type and the confirmation screen.
                            mIsNewModelCourse = data.getIsNewModelCourse();     //0：老模式课程，1：新模式课程
                            mReserverPrice = data.getReservePrice();            //定金价格
                            courseIntegral();    //查询课程积分配置
                        }
                    }
                });
    }
}
