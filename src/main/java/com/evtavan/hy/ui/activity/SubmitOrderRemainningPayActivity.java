/*
 * Shows an order that has a balance due and lets the user pay it through one of several payment
 * channels. init attaches presenters to their views and starts a chain: queryOrder fills the
 * header, getPayTypes lists the channels, installment info is fetched per period channel, and once
 * all have answered initPayInfo builds the list and requests the yuCai and zhuXue coupon lists.
 * Their per-channel maps drive setLeftPayPrice, which sets finalShouldPayMoney, sent as payMoney
 * by several payment requests. The pay button runs checkPayType, the profile lookup and
 * goPayOrder; results arrive via SDK callbacks, handlers, EventBus, onActivityResult or onResume
 * polling, and most successes end in paySuccess.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ComboListAdapter;
import com.evtavan.hy.adapter.OrderRemainningPayListAdapter;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.api.response.NewQuanSelectPayResponse;
import com.evtavan.hy.api.response.QueryOrderPayInfosResponse;
import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.mine.presenter.ContactPresenter;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.core.order.presenter.GetPayJuHeInfoPresenter;
import com.evtavan.hy.core.order.presenter.QueryOrderInfoPresenter;
import com.evtavan.hy.core.order.presenter.QueryOrderPayRecordsPresenter;
import com.evtavan.hy.core.order.presenter.YuCaiQuansListPresenter;
import com.evtavan.hy.core.order.view.GetJuHePayrInfoView;
import com.evtavan.hy.core.order.view.QueryOrderInfoView;
import com.evtavan.hy.core.order.view.QueryOrderPayRecordsView;
import com.evtavan.hy.core.order.view.YuCaiQuansListView;
import com.evtavan.hy.core.usercourse.presenter.UserQuansListPresenter;
import com.evtavan.hy.core.usercourse.view.UserQuansListView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.PaySelectPeriodPopuWindow;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.QuansSelectPopuWindow;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 剩余付款
 */
public class SubmitOrderRemainningPayActivity extends BaseStatus2Activity implements OrderRemainningPayListAdapter.CallBack {
    /**
     * Payment type ids as the server lists them in getPayTypes. mTypeId holds one of these
     * strings, and they key payTypeFenQiBeanSuccessMap and the coupon maps. Ids written inline
     * elsewhere, such as "1707", "1709" and "1714", belong to the same scheme.
     */
    public final static String FENQI_LE_TYPE = "1725";//分期乐
    public final static String YIKEFEN = "1730";
    public final static String HUABEITAG = "1716";
    public final static String JUHE_TYPE = "1724";

    public static final String MINSHENGTAG = "1726";//民生银行
    /**
     * Course type value that marks a combo order. initView compares getCourseType with it to show
     * the course list and to take the goods id from getComboId instead of getCourseId.
     */
    public static final String COMBOTYPE = "6811";


    //RongYiFu
    public static final String RONG_YI_TYPE = "1741";
    private static final String TAG = "SubmitOrderRemainningPayActivity";
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_combo_count)
    TextView tvComboCount;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip;
    @BindView(R.id.iv_down_tag)
    ImageView ivDownTag;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_no_support_desc)
    TextView tv_no_support_desc;
    @BindView(R.id.rl1)
    CardView rl1;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Orders pay records newest first by modify time. It compares the sign of the long difference
     * instead of casting the difference to int, so large gaps cannot wrap around. Example: times
     * 200 and 100 give a difference of 100, which is above zero, so the record with 200 sorts
     * first.
     */
    private static Comparator<QueryOrderPayInfosResponse.OrderPayDetailListItem> comp = new Comparator<QueryOrderPayInfosResponse.OrderPayDetailListItem>() {
        @Override
        public int compare(QueryOrderPayInfosResponse.OrderPayDetailListItem lhs, QueryOrderPayInfosResponse.OrderPayDetailListItem rhs) {
            return (lhs.getModifyTime() - rhs.getModifyTime()) > 0l ? -1 : ((lhs.getModifyTime() - rhs.getModifyTime()) < 0l ? 1 : 0);
        }
    };
    @BindView(R.id.tv_combo_numgo)
    TextView tvComboNumgo;
    @BindView(R.id.tv_already_pay)
    TextView tvAlreadyPay;
    @BindView(R.id.tv_jifen_xiaohao)
    TextView tvTakeJifen;
    TextView tvOrderNum;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.remainning_layout)
    LinearLayout mRemainningLayout;
    @BindView(R.id.tv_remaning)
    TextView mRemainningPay;
    @BindView(R.id.tv_combo_numnew)
    BrandMiddleTextView tvComboNumnew;
    @BindView(R.id.rl_order_content)
    RelativeLayout mLayout;
    @BindView(R.id.rv_pay_rv)
    NoScrollRecyclerView rvPayRv;
    @BindView(R.id.quans_layout)
    LinearLayout mQuanLayout;
    @BindView(R.id.tv_quan_desc)
    TextView mQuanLayoutDesc;
    @BindView(R.id.tv_quan_desc_recommend)
    TextView mQuanLayoutRecommend;
    @BindView(R.id.ll_combo_content)
    LinearLayout llComboContent;
    @BindView(R.id.rv_combo_content)
    NoScrollRecyclerView rvComboContent;
    @BindView(R.id.rl_show_combo)
    RelativeLayout rlShowCombo;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;
    @BindView(R.id.jifen_only_show_layout)
    LinearLayout jiFenShowLayout;
    private String mQuanAmount;
    /**
     * Order as last loaded. queryOrderSuccess sets it after initView, and a status of "1111" there
     * sets mIsPay.
     */
    private OrderInfoForId.ResultBean mResult;
    private boolean mIsShowPatSuccessDialog = false;
    private String mOrdersType;
    /**
     * These three flags are set when a failed installment or bank payment triggers a new
     * installment-info request. initPayInfo clears all of them once the list is rebuilt.
     */
    private boolean mRefreshType;
    private String userPhone;
    private String userQq;
    private String userPayMoney;
    private boolean mRefreshMinShengType;
    private boolean mRefreshYiKeFenType;
    /**
     * Installment info per period channel. queryOrderHuaBeiSuccess fills it, and initPayInfo
     * attaches it to the matching list row. A channel the server did not list keeps its previous
     * value.
     */
    private OrderPayHuaBeiInfo mOrderPayHuaBeiInfo;
    private OrderPayHuaBeiInfo mOrderPayMinShengInfo;
    private OrderPayHuaBeiInfo mYiKeFenInfo;
    private String orderNo;
    private String orderId;
    private String mTypeId;
    /**
     * Payable amount of the order as a decimal string, before any coupon. It is the fallback
     * whenever mLastYingFuPay cannot be parsed.
     */
    private String mPayableMoney;
    /**
     * Amount due after the user coupon chosen in the popup but before any yuCai or zhuXue
     * deduction. setSelectedQuan writes it, setLeftPayPrice subtracts from it, and the coupon
     * requests send it.
     */
    private String mLastYingFuPay;
    private List<PayListBean> mPayListBeans;
    private OrderRemainningPayListAdapter mOrderPayListAdapter;
    private QueryOrderPayRecordsPresenter mQueryOrderPayRecordsPresenter;
    private QueryOrderInfoPresenter mQueryOrderInfoPresenter;
    private MyHandler myHandler;
    private ContactPresenter mContactPresenter;
    private String mCourseId;
    private String periodId;
    private final int REQCODE = 101;
    private List<String> mStrings;
    private String periodRongYiPayId;
    /**
     * Keys are the channels whose installment info was requested, and values record whether that
     * answer has come. initPayInfo runs only when every value is true.
     */
    private Map<String, Boolean> payTypeFenQiBeanSuccessMap = new HashMap<>();
    private ComboListAdapter mComboListAdapter;
    private boolean mIsComboType = false;
    private String mPackageId;
    private IWXAPI api;
    /**
     * Two ids of the selected user coupon. The first is its getId, which is sent as discountId and
     * tested for emptiness. The second is its getCouponId, which is matched against a yuCai or
     * zhuXue coupon's compatible ids in the stacking check.
     */
    private String mComboQuanSelectedId;
    private String mComboQuanSelectedId2;
    private String mGoodsId;
    private String mCourseType;
    public ColorDrawable mColorDrawable = new ColorDrawable(0);
    private OrderPayHuaBeiInfo mRongYiPaynfo;
    private OrderPayHuaBeiInfo mIxleLor;
    private Double hasPayedMoney = 0.0;
    private GetPayJuHeInfoPresenter mGetPayJuHeInfoPresenter;
    private PaySelectPeriodPopuWindow mSelectPeriodPopuWindow;
    private String goodsId;
    private String goodsType;
    private boolean isShowDialog;

    /**
     * mIsJuHe is set when the list contains JUHE_TYPE, and it gates the aggregated result branch
     * in onActivityResult. The three Paying flags mark an external payment flow started from here.
     * onResume reads them once to pick how to confirm the payment, then clears them.
     */
    private boolean mIsJuHe = false;
    private boolean mIsJuHePaying = false;
    private boolean mIsYiKeFenPaying = false;
    private boolean mIsRongYiFuPaying = false;
    /**
     * Number of paymentCheckResult requests in the current poll. The pay button and the
     * installment warning reset it to zero before checkPayType.
     */
    private int mCheckPayTimes = 0;
    private UserQuansListResponse.DataBean mSelectedQuanItem;
    private String mCourseName;
    private List<PromotionDetail> selectedQuansList;
    private boolean mUseUnionPayWx = false;
    private boolean isAvdSuccess = false;
    /**
     * Whitelist of the channel ids this screen can pay with. initPayInfo drops any other id the
     * server returns.
     */
    private HashSet<String> mAllPayTypesSet = new HashSet<>();//保存所有该界面支付方式
    private boolean mIsNeedReport = false;
    private YuCaiQuansListPresenter yuCaiQuansListPresenter;
    /**
     * Channel groups for the coupon types. yuCai coupons (type "11") apply to non-period channels
     * and zhuXue coupons (type "10") apply to period ones. A payChannel of -1 expands to the whole
     * group, and handleSelectedQuanAmount picks the coupon id by group. A period channel also
     * triggers the installment warning.
     */
    private HashSet<String> allNoPeriodPayTypes = new HashSet<>();
    private HashSet<String> allPeriodPayTypes = new HashSet<>();
    /**
     * Coupon maps keyed by channel id. The two Integer maps hold 1 when the coupon can be used and
     * 2 when it is shown but not usable. The yuCai amount map holds one flat deduction; the zhuXue
     * amount map holds a deduction per installment count.
     */
    private HashMap<String, Integer> payTypeIdYuCaiQuans = new HashMap<>();
    private HashMap<String, Integer> payTypeIdZhuXueQuans = new HashMap<>();
    private HashMap<String, Double> payTypeIdYuCaiAmount = new HashMap<>();
    private HashMap<String, HashMap<Integer, Double>> payTypeIdZhuXueAmount = new HashMap<>();
    /**
     * Each of the two coupon requests sets its flag when answered, and the adapter gets the maps
     * only once both are set. Every new round (coupon selection, onResume) clears them first. Once
     * firstQuansListSuccess is true, no further user coupon list requests are made.
     */
    private boolean firstYuCaiReturnSuccess = false;
    private boolean firstZhuXueReturnSuccess = false;
    private boolean firstQuansListSuccess = false;
    /**
     * Deduction currently applied, and the amount sent as payMoney. setLeftPayPrice keeps the two
     * in step with the selected channel.
     */
    private Double curYuCaiZhuXueDiscountPrice;
    private Double finalShouldPayMoney;
    private String mYuCaiQuanId;
    private String mZhuXueQuanId;
    /**
     * Set whenever any coupon entry is marked 2, in either response. It decides whether
     * tv_no_support_desc shows, and it is cleared when a new coupon round starts.
     */
    boolean hasUnSupport = false;
    /**
     * 获取聚合支付信息
     */
    GetJuHePayrInfoView getJuHePayrInfoView = new GetJuHePayrInfoView() {
        // Answer to juHePayToNet. A failure hides the progress dialog and shows the server
        // message, or a generic one when that is empty. On success the dialog is left to the later
        // result handling.
        @Override
        public void getJuHePayInfoFailed(String type, String message) {
            progressDialog.dismiss();
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "网络错误,请重试" : message);
        }

        @Override
        public void getJuHePayInfoSuccess(String type, JSONObject object) {
            // The type echoes the payType passed to getJuHePayInfos and picks which response key
            // to read. goPayOrder only ever requests JUHE_TYPE, so from this screen the third
            // branch, the UPPayAssistEx path, is the one taken.
            if ("1707".equals(type)) {
                paymentByJuHe(false, object.optString("unionPayForAliPayVo"));
            } else if ("1709".equals(type)) {
                paymentByJuHe(true, object.optString("unionPayForWxPayVo"));
            } else if ("1724".equals(type)) {
                paymentByYunShanPay(object.optString("unionPayOnlyVo"));
            }
        }
    };

    /**
     * Receives coupon lists. quanType "10" fills the zhuXue maps for period channels, and "11"
     * fills the yuCai maps for non-period channels. Only the first coupon in a list is used. Each
     * of its channel entries is marked 1 when the amount due is above that entry's useLimitAmount,
     * and 2 otherwise.
     */
    private YuCaiQuansListView yuCaiQuansListView = new YuCaiQuansListView() {
        @Override
        public void yuCaiQuansListSuccess(NewQuanSelectPayResponse.DataBean object, String quanType) {
            // Clearing first means a coupon from an earlier round cannot leak into this one, even
            // when the new list is empty.
            if ("10".equals(quanType)) {
                firstZhuXueReturnSuccess = true;
                payTypeIdZhuXueQuans.clear();
                payTypeIdZhuXueAmount.clear();
                mZhuXueQuanId = null;
                if (object.getList() != null && object.getList().size() > 0) {
                    LogUtil.d(TAG, "#### yuCaiQuansListView   zhuxue list size =" + object.getList().size());
                    NewQuanSelectPayResponse.DataBean.ListBean listBean =
                            object.getList().get(0);
                    // Kept so handleSelectedQuanAmount can send it as the discountId of the
                    // deduction.
                    mZhuXueQuanId = listBean.getId() + "";
                    List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean> cInfoBeans = listBean.getCouponChannelInfos();
                    if (cInfoBeans != null && cInfoBeans.size() > 0) {
                        for (NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean channelInfosBeans : cInfoBeans) {
                            List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean.PeriodStrategyBean> periodStrategyBeans = channelInfosBeans.getPeriodStrategy();
                            int canUseWay = channelInfosBeans.getPayChannel();
                            Double minUseAmount = channelInfosBeans.getUseLimitAmount();
                            // -1 表示所有分期支付方式都可用
                            if (canUseWay == -1) {
                                payTypeIdZhuXueQuans.clear();
                                payTypeIdZhuXueAmount.clear();
                                for (String types : allPeriodPayTypes) {
                                    int avdType;
                                    // With 880 due and a limit of 500, the difference is 380, so
                                    // the entry is 1. With a limit of 880 the difference is 0,
                                    // which is not above zero, so the entry is 2 and the
                                    // unsupported notice will show.
                                    if (getLastPayAmount() - minUseAmount > 0) {
                                        avdType = 1;
                                    } else {
                                        avdType = 2;
                                        hasUnSupport = true;
                                    }
                                    payTypeIdZhuXueQuans.put(types, avdType);
                                    if (periodStrategyBeans != null && periodStrategyBeans.size() > 0) {
                                        HashMap<Integer, Double> tempMap = new HashMap<>();
                                        NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean.PeriodStrategyBean strategyBean =
                                                periodStrategyBeans.get(0);
                                        // A period count of -1 means one amount for any term, so
                                        // counts 1 to 24 all get it and getPeriodNum lookups up to
                                        // 24 find a value. Otherwise each strategy adds its own
                                        // count: strategies 3→50 and 6→80 give {3=50, 6=80}, and a
                                        // 12-term choice finds no amount and so gets no deduction.
                                        if (strategyBean.getPeriodsNum() == -1) {
                                            for (int i = 1; i <= 24; i++) {
                                                tempMap.put(i, strategyBean.getAmount());
                                            }
                                        } else {
                                            for (NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean.PeriodStrategyBean periodStrategyBean : periodStrategyBeans) {
                                                tempMap.put(periodStrategyBean.getPeriodsNum(), periodStrategyBean.getAmount());
                                            }
                                        }
                                        payTypeIdZhuXueAmount.put(types, tempMap);
                                    }
                                }
                                // After a -1 entry the loop stops, so later channel-specific
                                // entries of the same coupon are not read. Entries before it were
                                // already cleared.
                                break;
                            }
                            int avdType;
                            if (getLastPayAmount() - minUseAmount > 0) {
                                avdType = 1;
                            } else {
                                avdType = 2;
                                hasUnSupport = true;
                            }
                            // payTypeRevert turns the server's channel number into a channel id. A
                            // number it does not know becomes "1707".
                            String payTypeId = payTypeRevert(canUseWay);
                            payTypeIdZhuXueQuans.put(payTypeId, avdType);
                            if (periodStrategyBeans != null && periodStrategyBeans.size() > 0) {
                                HashMap<Integer, Double> tempMap = new HashMap<>();
                                NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean.PeriodStrategyBean strategyBean =
                                        periodStrategyBeans.get(0);
                                if (strategyBean.getPeriodsNum() == -1) {
                                    for (int i = 1; i <= 24; i++) {
                                        tempMap.put(i, strategyBean.getAmount());
                                    }
                                } else {
                                    for (NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean.PeriodStrategyBean periodStrategyBean : periodStrategyBeans) {
                                        tempMap.put(periodStrategyBean.getPeriodsNum(), periodStrategyBean.getAmount());
                                    }
                                }
                                payTypeIdZhuXueAmount.put(payTypeId, tempMap);
                            }
                        }

                        // 已选优惠券时，只有可与之叠加的助学券才可用
                        if (payTypeIdZhuXueQuans.size() > 0 && !TextUtils.isEmpty(mComboQuanSelectedId)) {
                            // This stacking check runs only when a user coupon is selected. The
                            // zhuXue coupon stays usable only if it is marked superimposable (1)
                            // and lists the selected coupon's couponId among its compatible ids.
                            // Otherwise every usable entry becomes 2.
                            int quanStatus = listBean.getIsSuperimposed();//是否支持叠加
                            boolean avd = false;
                            if (quanStatus == 1) {
                                List<NewQuanSelectPayResponse.DataBean.ListBean.CouponCompatibleDetailsBean> list = listBean.getCouponCompatibleDetails();
                                if (list != null && list.size() > 0) {
                                    for (NewQuanSelectPayResponse.DataBean.ListBean.CouponCompatibleDetailsBean bean : list) {
                                        if (mComboQuanSelectedId2.equals(bean.getCouponCompatibleId())) {
                                            avd = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!avd) {
                                diableAllZhuXue();
                                hasUnSupport = true;
                            }
                        }

                    }
                }

            } else if ("11".equals(quanType)) {
                // Same flow as the zhuXue branch, except that the deduction is a flat amount taken
                // from the first period strategy, with no term count involved.
                firstYuCaiReturnSuccess = true;
                payTypeIdYuCaiQuans.clear();
                payTypeIdYuCaiAmount.clear();
                mYuCaiQuanId = null;
                if (object.getList() != null && object.getList().size() > 0) {
                    LogUtil.d(TAG, "#### yuCaiQuansListView list size =" + object.getList().size());
                    NewQuanSelectPayResponse.DataBean.ListBean listBean = object.getList().get(0);
                    mYuCaiQuanId = listBean.getId() + "";
                    List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean> cInfoBeans = listBean.getCouponChannelInfos();
                    if (cInfoBeans != null && cInfoBeans.size() > 0) {
                        for (NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean channelInfosBeans : cInfoBeans) {
                            List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean.PeriodStrategyBean> periodStrategyBeans = channelInfosBeans.getPeriodStrategy();
                            int canUseWay = channelInfosBeans.getPayChannel();
                            Double minUseAmount = channelInfosBeans.getUseLimitAmount();
                            // -1 表示所有非分期支付方式都可用
                            if (canUseWay == -1) {
                                payTypeIdYuCaiQuans.clear();
                                payTypeIdYuCaiAmount.clear();
                                for (String types : allNoPeriodPayTypes) {
                                    int avdType;
                                    if (getLastPayAmount() - minUseAmount > 0) {
                                        avdType = 1;
                                    } else {
                                        avdType = 2;
                                        hasUnSupport = true;
                                    }
                                    payTypeIdYuCaiQuans.put(types, avdType);
                                    if (periodStrategyBeans != null && periodStrategyBeans.size() > 0) {
                                        payTypeIdYuCaiAmount.put(types, periodStrategyBeans.get(0).getAmount());
                                    }
                                }
                                break;
                            }
                            int avdType;
                            if (getLastPayAmount() - minUseAmount > 0) {
                                avdType = 1;
                            } else {
                                avdType = 2;
                                hasUnSupport = true;
                            }
                            String payTypeId = payTypeRevert(canUseWay);
                            payTypeIdYuCaiQuans.put(payTypeId, avdType);
                            if (periodStrategyBeans != null && periodStrategyBeans.size() > 0) {
                                payTypeIdYuCaiAmount.put(payTypeId, periodStrategyBeans.get(0).getAmount());
                            }
                        }

                        // 已选优惠券时，只有可与之叠加的育才券才可用
                        if (payTypeIdYuCaiQuans.size() > 0 && !TextUtils.isEmpty(mComboQuanSelectedId)) {
                            int quanStatus = listBean.getIsSuperimposed();//是否支持叠加
                            boolean avd = false;
                            if (quanStatus == 1) {
                                List<NewQuanSelectPayResponse.DataBean.ListBean.CouponCompatibleDetailsBean> list = listBean.getCouponCompatibleDetails();
                                if (list != null && list.size() > 0) {
                                    for (NewQuanSelectPayResponse.DataBean.ListBean.CouponCompatibleDetailsBean bean : list) {
                                        if (mComboQuanSelectedId2.equals(bean.getCouponCompatibleId())) {
                                            avd = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!avd) {
                                diableAllYuCai();
                                hasUnSupport = true;
                            }
                        }
                    }
                }
            }

            // Each response resets the shown price to mLastYingFuPay with no deduction, because
            // the maps may have changed. The deduction comes back only when the user picks a
            // channel again.
            setLeftPayPrice(0, 0.0);
            // The coupon round is complete only when both types have answered. When paid money is
            // below 500, initPayAdapter and onResume mark the zhuXue side answered without a
            // request.
            if (firstYuCaiReturnSuccess && firstZhuXueReturnSuccess) {
                if (hasUnSupport) {
                    tv_no_support_desc.setVisibility(View.VISIBLE);
                } else {
                    tv_no_support_desc.setVisibility(View.GONE);
                }
                clearYuCaiZhuXueParams(true);
                clearYuCaiZhuXueParams(false);
                // The user coupon list is fetched after each completed round until it first
                // succeeds, since only its success callback sets firstQuansListSuccess.
                if (!firstQuansListSuccess && !TextUtils.isEmpty(mGoodsId)) {
                    presenter.getUserCollectionList(mGoodsId, mCourseType, mPayableMoney, false);
                }
                // The third argument tells the adapter whether a user coupon is selected.
                mOrderPayListAdapter.setYuCaiZhuXueMap(payTypeIdYuCaiQuans, payTypeIdZhuXueQuans, !TextUtils.isEmpty(mComboQuanSelectedId));
                progressDialog.dismiss();
            }
            LogUtil.d(TAG, "#### yuCaiQuansListView ");
        }

        @Override
        public void yuCaiQuansListFailed(String quanType, String message) {
            // On failure, the matching type's maps are cleared and that type is marked answered.
            // This lets the round still complete and the progress dialog still close.
            setLeftPayPrice(0, 0.0);
            if ("10".equals(message)) {
                firstZhuXueReturnSuccess = true;
                payTypeIdZhuXueQuans.clear();
                payTypeIdZhuXueAmount.clear();
                clearYuCaiZhuXueParams(false);
            } else if ("11".equals(message)) {
                firstYuCaiReturnSuccess = true;
                payTypeIdYuCaiQuans.clear();
                payTypeIdYuCaiAmount.clear();
                clearYuCaiZhuXueParams(true);
            }
            tv_no_support_desc.setVisibility(View.GONE);
            // Same completion step as the success path, but it leaves the unsupported notice
            // hidden, as set just above.
            if (firstYuCaiReturnSuccess && firstZhuXueReturnSuccess) {
                if (!firstQuansListSuccess && !TextUtils.isEmpty(mGoodsId)) {
                    presenter.getUserCollectionList(mGoodsId, mCourseType, mPayableMoney, false);
                }
                mOrderPayListAdapter.setYuCaiZhuXueMap(payTypeIdYuCaiQuans, payTypeIdZhuXueQuans, !TextUtils.isEmpty(mComboQuanSelectedId));
                progressDialog.dismiss();
            }
        }
    };
    /**
     * 查询订单支付记录
     */
    QueryOrderPayRecordsView queryOrderPayRecordsView = new QueryOrderPayRecordsView() {
        // Decides payment state from the newest pay record only. An empty list, an empty status or
        // any status outside the listed codes all give the same "not paid yet" toast; the listed
        // codes lead to paySuccess.
        @Override
        public void queryOrderPayRecordsSuccess(String object, List<QueryOrderPayInfosResponse.OrderPayDetailListItem> list) {
            progressDialog.dismiss();
            if (list == null || list.size() == 0) {
                ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
                return;
            } else {
                // Sorting with comp puts the record with the latest modify time at index 0.
                if (list.size() > 1)
                    Collections.sort(list, comp);
                QueryOrderPayInfosResponse.OrderPayDetailListItem orderPayDetailListItem = list.get(0);
                if (TextUtils.isEmpty(orderPayDetailListItem.getStatusDicFk())) {
                    ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
                    return;
                } else {
                    String status = orderPayDetailListItem.getStatusDicFk();
                    if ("1012".equals(status) || "2001".equals(status) || "2002".equals(status) || "2003".equals(status) || "2004".equals(status)) {
                        ToastUtils.showShort("购买成功!");
                        paySuccess();
                    } else {
                        ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
                    }
                    return;
                }
            }
        }

        @Override
        public void queryOrderPayRecordsFailed(String object, String errorCode, String message) {
            progressDialog.dismiss();
            ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后查看订单状态");
        }
    };
    QueryOrderInfoView mQueryOrderInfoView = new QueryOrderInfoView() {
        @Override
        public void queryOrderSuccess(OrderInfoForId response) {
            OrderInfoForId.ResultBean result = response.getResult();
            orderNo = result.getOrderNo();
            tvOrderNo.setText(orderNo);
            if (result.getCourseDetails() != null && result.getCourseDetails().size() > 0) {
                mCourseId = result.getCourseDetails().get(0).getCourseId();
            }
            initView(result);
            mResult = result;
            if ("1111".equals(mResult.getStatus())) {
                mIsPay = true;
            }
            mQueryOrderInfoPresenter.getPayTypes(orderId, "", "", "");
        }

        @Override
        public void queryOrderFailed(ViewType type) {
            if (type == ViewType.NETWORK_ERROR) {
                statusLayout.showStatusView(LoadEnum.NET);
            } else {
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            }
        }

        @Override
        public void queryOrderPaySuccess(List<String> type, boolean useUnionPayWx) {
            mStrings = type;
            mUseUnionPayWx = useUnionPayWx;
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
            if (mStrings.contains(FENQI_LE_TYPE)) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, FENQI_LE_TYPE);
                payTypeFenQiBeanSuccessMap.put(FENQI_LE_TYPE, false);
            }
        }

        @Override
        public void queryOrderHuaBeiSuccess(OrderPayHuaBeiInfo orderPayNewInfo, String type) {
            // An empty type or HUABEITAG goes to the HuaBei slot. Other known types go to their
            // own slot, and an unknown type is only marked answered.
            if (!TextUtils.isEmpty(type) && !HUABEITAG.equals(type)) {
                if (MINSHENGTAG.equals(type)) {
                    mOrderPayMinShengInfo = orderPayNewInfo;
                } else if (YIKEFEN.equals(type)) {
                    mYiKeFenInfo = orderPayNewInfo;
                } else if (RONG_YI_TYPE.equals(type)) {
                    mRongYiPaynfo = orderPayNewInfo;
                } else if (FENQI_LE_TYPE.equals(type)) {
                    mIxleLor = orderPayNewInfo;
                }
            } else {
                mOrderPayHuaBeiInfo = orderPayNewInfo;
            }
            // Once every entry is true, a later single refetch after a failed payment finds them
            // all true at once. It then rebuilds the list and adapter right away, which also sends
            // new coupon requests.
            payTypeFenQiBeanSuccessMap.put(type, true);
            boolean totalSucess = true;
            Iterator<String> it = payTypeFenQiBeanSuccessMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (!payTypeFenQiBeanSuccessMap.get(key)) {
                    totalSucess = false;
                    break;
                }
            }
            if (totalSucess) {
                hideStatusView();
                initPayInfo();
            }
        }
    };

    private boolean mIsPay;

    ContactView mContactView = new ContactView() {
        // Last gate before dispatch, reached from checkPayType. Payment needs a phone: when both
        // the phone and the certified mobile are empty, the bind dialog opens and the payment
        // stops. Otherwise the phone and QQ are stored for the CRM upload in paySuccess, and
        // goPayOrder runs.
        @Override
        public void getInfoSuccess(MyInfoNew body) {
            if (TextUtils.isEmpty(body.getUserDetail().getPhone()) && TextUtils.isEmpty(body.getUserDetail().getCertMobile())) {
                progressDialog.dismiss();
                showBindPhoneDialog();
            } else {
                userPhone = body.getUserDetail().getPhone();
                userQq = body.getUserDetail().getQq();
                SPUtils.getNick();
                goPayOrder();
            }
        }

        @Override
        public void getInfoFailed(String message) {
            progressDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void showBindPhoneDialog() {
        // Offers phone binding. The positive button starts SetPhoneCodeActivity for a result with
        // request code 1003, and either button closes the dialog.
        SelectBlueDialog customDialog = new SelectBlueDialog(mContext,
                R.style.CustomDialog);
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
                SetPhoneCodeActivity.startForResult(SubmitOrderRemainningPayActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003);
                customDialog.dismiss();
            }
        });
        customDialog.show();

    }

    /**
     * 清空优惠减免金额，最终应付金额恢复为未减免金额
     */
    private void clearYuCaiZhuXueParams(boolean isYuCai) {
        // Drops the applied deduction and resets finalShouldPayMoney to mLastYingFuPay. It must
        // run after initView has set that string, because Double.parseDouble throws on null or
        // non-numeric text.
        curYuCaiZhuXueDiscountPrice = null;
        finalShouldPayMoney = Double.parseDouble(mLastYingFuPay);
    }

    private void diableAllYuCai() {
        // Turns every usable entry (1) into 2 while keeping the keys, so the adapter still lists
        // the coupon, as unusable. Replacing the value of an existing HashMap key is not a
        // structural change, so the iterator stays valid.
        Iterator it = payTypeIdYuCaiQuans.keySet().iterator();
        while (true) {
            if (it.hasNext()) {
                String key = (String) it.next();
                System.out.println("####  diableAllYuCai key =" + key + "   value =" + String.valueOf(payTypeIdYuCaiQuans.get(key)));
                if (payTypeIdYuCaiQuans.get(key) == 1)
                    payTypeIdYuCaiQuans.put(key, 2);
            } else {
                break;
            }
        }
    }

    private void diableAllZhuXue() {
        Iterator it = payTypeIdZhuXueQuans.keySet().iterator();
        while (true) {
            if (it.hasNext()) {
                String key = (String) it.next();
                System.out.println("####  diableAllYuCai key =" + key + "   value =" + String.valueOf(payTypeIdZhuXueQuans.get(key)));
                if (payTypeIdZhuXueQuans.get(key) == 1)
                    payTypeIdZhuXueQuans.put(key, 2);
            } else {
                break;
            }
        }
    }

    /**
     * Thin wrapper. The answer comes back in yuCaiQuansListView with the same quanType.
     */
    private void getYuCaiQuansList(String goodsId, String courseType, String payableMoney, String quanType) {
        yuCaiQuansListPresenter.yuCaiQuansList(goodsId, courseType, payableMoney, quanType);
    }

    /**
     * Maps the server's channel number to a channel id. Example: 6 gives "1725", which is
     * FENQI_LE_TYPE; 4 matches no case and falls back to "1707".
     */
    private String payTypeRevert(int payType) {
        switch (payType) {
            case 1:
                return "1707";
            case 2:
                return "1709";
            case 3:
                return "1714";
            case 5:
                return "1716";
            case 6:
                return "1725";
            case 9:
                return "1730";
            case 12:
                return "1741";
        }
        return "1707";
    }

    /**
     * Amount compared against coupon thresholds: mLastYingFuPay, or mPayableMoney when that does
     * not parse. mPayableMoney must parse in every case, since it is read first.
     */
    private Double getLastPayAmount() {
        Double oldPrice = Double.parseDouble(mPayableMoney);
        Double curPrice = null;
        try {
            curPrice = Double.parseDouble(mLastYingFuPay);
        } catch (Exception e) {
            curPrice = Double.parseDouble(mPayableMoney);
        }
        return curPrice;
    }

    /**
     * Main-thread EventBus handler. WX_PLAY_END is taken as success without a server check.
     * MINSHENG_PAY succeeds when the message is "1111", with or without surrounding quotes.
     * Otherwise a failure toast shows, and if the selected channel is MINSHENGTAG its installment
     * info is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        switch (event.type) {
            case EventConstant.WX_PLAY_END://微信回调
                paySuccess();
                break;
            case EventConstant.MINSHENG_PAY:
                if ("1111".equals(event.message) || "\"1111\"".equals(event.message)) {
                    paySuccess();
                } else {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    if (MINSHENGTAG.equals(mTypeId)) {
                        mQueryOrderInfoPresenter.huabeiPeriodInfo(orderId, MINSHENGTAG);
                        mRefreshMinShengType = true;
                    }
                }
                break;
        }
    }

    /**
     * Reads orderId and packageId, fills the channel sets, registers EventBus and creates and
     * attaches every presenter. It then starts the load chain with queryOrder while the status
     * layout shows loading; queryOrderHuaBeiSuccess later hides that layout.
     */
    @Override
    public void init() {
        setTitle("订单支付");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        mPackageId = intent.getStringExtra("packageId");
        // Whitelist for initPayInfo. The coupon groups below are subsets of it; "1724", "1726" and
        // "1730" are in neither group, so a -1 entry never reaches them and
        // handleSelectedQuanAmount sends no coupon id for them.
        mAllPayTypesSet.add("1725");//分期乐
        mAllPayTypesSet.add("1709");
        mAllPayTypesSet.add("1707");
        mAllPayTypesSet.add("1724");
        mAllPayTypesSet.add("1716");
        mAllPayTypesSet.add("1714");
        mAllPayTypesSet.add("1726");
        mAllPayTypesSet.add("1730");
        mAllPayTypesSet.add("1741");


        allNoPeriodPayTypes.clear();
        allPeriodPayTypes.clear();
        allNoPeriodPayTypes.add("1709");
        allNoPeriodPayTypes.add("1707");
        allNoPeriodPayTypes.add("1714");
        allPeriodPayTypes.add("1725");
        allPeriodPayTypes.add("1716");
        allPeriodPayTypes.add("1741");
        myHandler = new MyHandler(this);
        yuCaiQuansListPresenter = new YuCaiQuansListPresenter(this);
        yuCaiQuansListPresenter.attachView(yuCaiQuansListView);
        EventBus.getDefault().register(this);
        LinearLayoutManager mgrcomboMgr = new LinearLayoutManager(this);
        mgrcomboMgr.setOrientation(LinearLayoutManager.VERTICAL);
        rvComboContent.setLayoutManager(mgrcomboMgr);
        rvPayRv.setLayoutManager(new LinearLayoutManager(this));
        mQueryOrderInfoPresenter = new QueryOrderInfoPresenter(this);
        mQueryOrderInfoPresenter.attachView(mQueryOrderInfoView);
        // Only the first step. Each later step is started from the previous step's callback.
        mQueryOrderInfoPresenter.queryOrder(orderId);
        mQueryOrderPayRecordsPresenter = new QueryOrderPayRecordsPresenter(this);
        mQueryOrderPayRecordsPresenter.attachView(queryOrderPayRecordsView);
        mContactPresenter = new ContactPresenter(SubmitOrderRemainningPayActivity.this);
        mContactPresenter.attachView(mContactView);
        mGetPayJuHeInfoPresenter = new GetPayJuHeInfoPresenter(SubmitOrderRemainningPayActivity.this);
        mGetPayJuHeInfoPresenter.attachView(getJuHePayrInfoView);
        statusLayout.showStatusView(LoadEnum.LOADING);
        presenter = new UserQuansListPresenter(this);
        presenter.attachView(userQuansListView);
    }

    /**
     * Intent-building helpers. FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the
     * screen.
     */
    public static void start(Context context, MyCombo combo, String courseId) {
        Intent intent = new Intent();
        intent.putExtra("MyCombo", combo);
        intent.putExtra("CourseId", courseId);
        intent.setClass(context, SubmitOrderRemainningPayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String orderId, String orderNo, String courseType) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.setClass(context, SubmitOrderRemainningPayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String orderId, String orderNo, String courseType, String packageId, boolean isAdvancePay) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("packageId", packageId);
        intent.putExtra("isAdvancePay", isAdvancePay);
        intent.setClass(context, SubmitOrderRemainningPayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A retry from the status layout restarts the whole chain from the order query.
     */
    @Override
    public void onReloadData() {
        mQueryOrderInfoPresenter.queryOrder(orderId);
    }

    /**
     * Fills the header from the order. mPayableMoney and mLastYingFuPay both start at the payable
     * amount, and hasPayedMoney later decides whether the zhuXue list is requested. The goods id
     * sent with coupon requests is the first course's id, or its combo id for combos.
     */
    private void initView(OrderInfoForId.ResultBean response) {
        mRemainningPay.setText("¥" + response.getPayableMoney());
        mPayableMoney = response.getPayableMoney();
        mOrdersType = response.getOrderType();
        mLastYingFuPay = response.getPayableMoney();
        tvAlreadyPay.setText("¥" + response.getPaidMoney());
        hasPayedMoney = response.getPaidMoney();
        mIsComboType = COMBOTYPE.equals(response.getCourseType());
        mCourseType = response.getCourseType();
        if (response.getCourseDetails() != null && response.getCourseDetails().size() > 0) {
            mGoodsId = response.getCourseDetails().get(0).getCourseId();
            if (mIsComboType) {
                mGoodsId = response.getCourseDetails().get(0).getComboId();
            }
        }
        if (COMBOTYPE.equals(response.getCourseType())) {
            llComboContent.setVisibility(View.VISIBLE);
            tvOldPrice.setText("套餐原价");
            tvComboCount.setText(String.format("套餐内包含 %d 个课程", response.getCourseDetails().size()));
            if (mComboListAdapter == null) {
                mComboListAdapter = new ComboListAdapter(response.getCourseDetails());
                rvComboContent.setAdapter(mComboListAdapter);
            } else {
                mComboListAdapter.setNewData(response.getCourseDetails());
            }
        }
        PicassoHelp.initDefaultImage(response.getCover(), ivImg);
        mCourseName = response.getTitle();
        tvHead.setText(String.valueOf(response.getTitle()));
        // Double.parseDouble throws on a missing or non-numeric discounted price, so the catch
        // shows the payable amount as both prices. Example: with an empty discounted price,
        // tvPrice already shows the payable amount, the parse of "" throws, and the catch also
        // sets the old-price text to the payable amount.
        try {
            tvPrice.setText("¥" +
                    (TextUtils.isEmpty(response.getDiscountedPrice()) ? response.getPayableMoney() : response.getDiscountedPrice()));
            tvComboNumgo.setText("¥" + response.getOldMoney());
            Double oldPrice = Double.parseDouble(response.getOldMoney());
            Double curPrice = Double.parseDouble(response.getDiscountedPrice());
            userPayMoney = response.getPayableMoney();
            PriceTextView.setTextPriceTwo("¥" + response.getPayableMoney(), tvComboNumnew);
        } catch (Exception e) {
            tvPrice.setText("¥" + response.getPayableMoney());
            tvComboNumgo.setText("¥" + response.getPayableMoney());
            userPayMoney = response.getPayableMoney();
            PriceTextView.setTextPriceTwo("¥" + response.getPayableMoney(), tvComboNumnew);
        }
        // 埋点
        String price = "";
        String price1 = "";
        if (!StringUtil.isEmpty(tvComboNumgo.getText().toString().trim()) && tvComboNumgo.getText().toString().trim().contains("¥")) {
            price = tvComboNumgo.getText().toString().replace("¥", "");
        }
        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()) && tvComboNumnew.getText().toString().trim().contains("¥")) {
            price1 = tvComboNumnew.getText().toString().replace("¥", "");
        }
        Map<String, Object> params = new HashMap<>();
        if (mIsComboType) {
            params.put(EventParameter.PACKAGE_ID, mPackageId);
        } else {
            params.put(EventParameter.COURSE_ID, mCourseId);
        }
        params.put(EventParameter.COURSEPRICE, price);
        params.put(EventParameter.DISCOUNTPRICE, "");
        params.put(EventParameter.PAYABLEMONEY, price1);
        params.put(EventParameter.USEBALANCE, mRemainningLayout.getVisibility() == View.VISIBLE ? "true" : "false");
        // 浏览埋点
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "SubmitOrderActivity", "", params, true);
    }

    /**
     * Builds one row per whitelisted channel, in the server's order, and attaches installment info
     * to period rows. The first row is preselected and becomes mTypeId; with no rows, mTypeId
     * keeps its earlier value. It runs again on every completed installment round, replacing the
     * list and the adapter.
     */
    private void initPayInfo() {
        mPayListBeans = new ArrayList<>();
        for (String str : mStrings) {
            if (!TextUtils.isEmpty(str) && mAllPayTypesSet.contains(str)) {
                PayListBean payListBean = new PayListBean();
                payListBean.setTypeId(str);
                if (HUABEITAG.equals(str)) {
                    payListBean.setPayHuaBeiBean(mOrderPayHuaBeiInfo);
                } else if (MINSHENGTAG.equals(str)) {
                    payListBean.setPayHuaBeiBean(mOrderPayMinShengInfo);
                } else if (YIKEFEN.equals(str)) {
                    payListBean.setPayHuaBeiBean(mYiKeFenInfo);
                } else if (RONG_YI_TYPE.equals(str)) {
                    payListBean.setPayHuaBeiBean(mRongYiPaynfo);
                } else if (FENQI_LE_TYPE.equals(str)) {
                    payListBean.setPayHuaBeiBean(mIxleLor);
                } else if (JUHE_TYPE.equals(str)) {
                    mIsJuHe = true;
                }
                mPayListBeans.add(payListBean);
            }
        }
        if (mPayListBeans.size() > 0) {
            mPayListBeans.get(0).setSelectType(true);
            mTypeId = mPayListBeans.get(0).getTypeId();
        }
        mRefreshType = false;
        mRefreshMinShengType = false;
        mRefreshYiKeFenType = false;
        initPayAdapter();
    }

    /**
     * Creates a fresh adapter each time. The zhuXue list is requested only when at least 500 is
     * already paid; otherwise that side is marked answered at once. Example: with 300 paid, only
     * the "11" request is sent. Both requests use mLastYingFuPay as the amount.
     */
    private void initPayAdapter() {
        mOrderPayListAdapter = new OrderRemainningPayListAdapter(mPayListBeans, SubmitOrderRemainningPayActivity.this);
        rvPayRv.setAdapter(mOrderPayListAdapter);
        if (hasPayedMoney != null && hasPayedMoney >= 500) {
            getYuCaiQuansList(mGoodsId, mCourseType, mLastYingFuPay, "10");
        } else {
            firstZhuXueReturnSuccess = true;
        }
        getYuCaiQuansList(mGoodsId, mCourseType, mLastYingFuPay, "11");
        mOrderPayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Single selection: only the tapped row is selected, and it becomes mTypeId. A usable
            // yuCai entry applies its flat amount. Otherwise a usable zhuXue entry applies the
            // amount for the row's current term count, which must be above zero. Example: a zhuXue
            // map of {6=80} with 6 terms chosen deducts 80; with 3 terms there is no entry and no
            // deduction.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean flag = false;
                for (int i = 0; i < mPayListBeans.size(); i++) {
                    PayListBean payListBean = mPayListBeans.get(i);
                    if(position == i){
                        payListBean.setSelectType(true);
                    }else{
                        payListBean.setSelectType(false);
                    }
                    if (position == i) {
                        mTypeId = mPayListBeans.get(i).getTypeId();
                    }
                }
                String curTypeId = mPayListBeans.get(position).getTypeId();
                Integer yuCaiEnable = payTypeIdYuCaiQuans.get(curTypeId);
                if (yuCaiEnable != null && yuCaiEnable == 1) {
                    flag = true;
                    setLeftPayPrice(1, payTypeIdYuCaiAmount.get(curTypeId));
                } else {
                    Integer zhuXueEnable = payTypeIdZhuXueQuans.get(curTypeId);
                    if (zhuXueEnable != null && zhuXueEnable == 1) {
                        Integer num = mOrderPayListAdapter.getPeriodNum(curTypeId);
                        if (num != null && payTypeIdZhuXueAmount.get(curTypeId) != null) {
                            Double amount = payTypeIdZhuXueAmount.get(curTypeId).get(num);
                            if (amount != null && amount > 0) {
                                flag = true;
                                setLeftPayPrice(2, amount);
                            }
                        }
                    }
                }
                if (!flag)
                    setLeftPayPrice(0, 0.0);
                mOrderPayListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * An order already marked paid goes straight to success. mTypeId must not be null here,
     * because switching on a null String throws NullPointerException.
     */
    private void goPayOrder() {
        if (mIsPay) {
            ToastUtils.showShort("购买成功!");
            paySuccess();
            return;
        }
        // Each case dispatches to one payment path. An id without a case, such as "1730", does
        // nothing.
        switch (mTypeId) {
            case RONG_YI_TYPE:
                paymentByRongYiFu();
                break;
            case FENQI_LE_TYPE:
                paymentByFql();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "分期乐");
                break;
            case MINSHENGTAG:
                minshengPay();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "民生银行");
                break;
            case "1709":
                paymentByWx();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "微信");
                break;
            case "1707":
                paymentByZfb();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "支付宝");
                break;
            case HUABEITAG:
                paymentByZfbHuaBei();
                break;
            case "1714":
                paymentJD();
                CountUtils.addAppCount(mContext, AppCountEnum.C10036, "payType", "京东支付");
                break;
            case JUHE_TYPE:
                juHePayToNet(orderId, JUHE_TYPE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows progress and asks the server for aggregated pay data. getJuHePayrInfoView handles the
     * answer.
     */
    private void juHePayToNet(String orderId, String payType) {
        LogUtil.d("juHePayToNet orderId =" + orderId + " payType = " + payType);
        progressDialog.show();
        mGetPayJuHeInfoPresenter.getJuHePayInfos(orderId, payType);
    }

    /**
     * Requests JD pay parameters. The server gets the order, the token, the optional discount list
     * and finalShouldPayMoney as text; for example, 99.5 becomes "99.5". With status "0", the
     * returned fields go to JDPayAuthor.author, whose outcome returns through onActivityResult
     * with JDPAY_RESULT. Status "6101" logs the user out.
     */
    private void paymentJD() {
        progressDialog.show();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("orderId", orderId);
        requestParams.put("token", SPUtils.getToken());
        String quansInfo = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(quansInfo))
            requestParams.put("discountParamList", quansInfo);
        requestParams.put("payMoney", finalShouldPayMoney + "");
        requestParams.put("terminalType", "2");
        GetBuilder builder = OkHttpUtils.get().url(Constant.appJDPay);
        builder.params(requestParams).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    if ("0".equals(status)) {
                        JDPayAuthor jdPayAuthor = new JDPayAuthor();
                        JSONObject dataObject = object.optJSONObject("data");
                        JSONObject result = dataObject.optJSONObject("result");
                        // This local orderId is the one the server returned for the JD call, and
                        // it hides the field of the same name.
                        String orderId = result.getString("orderId");
                        String merchant = result.getString("merchant");
                        String appId = result.getString("appId");
                        String signData = result.getString("signData");
                        jdPayAuthor.author(SubmitOrderRemainningPayActivity.this, orderId, merchant, appId, signData, "");
                    } else {
                        if ("6101".equals(status)) {
                            SystemHelp.logout(mContext);
                        } else {
                            UIUtils.showToast(object.optString("msg"));
                        }
                    }
                } catch (Exception e) {
                    UIUtils.showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Success with analytics reporting. The Alipay dialog calls the other overload with false
     * because it has already sent those events.
     */
    private void paySuccess() {
        paySuccess(true);
    }

    /**
     * Records the report choice for the notification dialog path, uploads to CRM and counts the
     * completion. If notifications are off and the notice was never shown, or was shown over seven
     * days ago, the notice dialog opens. Otherwise it opens the course page, sends analytics if
     * asked, and finishes.
     */
    private void paySuccess(boolean isNeedReport) {
        mIsNeedReport = isNeedReport;
        paySuccessUplaodCrm(this, mCourseName, userPhone, userQq, userPayMoney);
        CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "支付完成");
        long mLastShowTime = SPUtils.getConfigLong("last_notice_show_time", 0l);
        long nowTime = System.currentTimeMillis();
        boolean enabled = Utils.isNotiEnabled(UIUtils.getContext());
        // 通知未开启时，最多每 7 天提示一次
        if (!enabled && (mLastShowTime == 0l || (nowTime - mLastShowTime) > (24 * 3600 * 1000 * 7))) {
            // Seven days in milliseconds is 24 × 3600 × 1000 × 7 = 604,800,000, which still fits
            // in an int. Example: a notice shown eight days ago shows again, and one shown three
            // days ago does not.
            noticeDialog(isNeedReport);
            // The time is saved only when the dialog shows, so the next seven-day window starts
            // from then.
            SPUtils.saveConfigLong("last_notice_show_time", nowTime);
        } else {
            CourseInfoActivity.startTop(mContext, mCourseId, "1");
            if (isNeedReport) {
                sendData();
            }
            finish();
        }
    }

    /**
     * Static fire-and-forget upload. It quietly returns when there is no mobile, no channel, or no
     * ad code for the channel in Utils.qudaoChuangYiCodeMap. The server answer is only logged.
     */
    public static void paySuccessUplaodCrm(Context context, String remarks, String mobile, String qq, String payAmount) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        String channel = SPUtils.getChannel();
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        LogUtil.d("paySuccessUplaodCrm  qudaoId = " + channel);
        String adNo = Utils.qudaoChuangYiCodeMap.get(channel);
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
        PostFormBuilder builder = OkHttpUtils.post().url(Constant.paySuccessUpload);
        builder.params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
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
     * Sends the PaySuccessPage and CourseInfoActivity events with the same parameters, reading the
     * paid amount back from tvComboNumnew.
     */
    private void sendData() {
        // 课程购买成功埋点
        String price1 = "";
        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()) && tvComboNumnew.getText().toString().trim().contains("¥")) {
            price1 = tvComboNumnew.getText().toString().replace("¥", "");
        }
        Map<String, Object> params = new HashMap<>();
        params.put(EventParameter.ISPAYSUCCESS, "true");
        if (mIsComboType) {
            params.put(EventParameter.PACKAGE_ID, mPackageId);
        } else {
            params.put(EventParameter.COURSE_ID, mCourseId);
        }
        params.put(EventParameter.PAYABLEMONEY, price1);
        params.put(EventParameter.PAYMENTTYPE, mTypeId);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "PaySuccessPage", "", params, false);
        // 浏览课程详情页埋点
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", params, false);
    }

    /**
     * Shown before any period channel. Confirming resets the poll counter and continues with
     * checkPayType.
     */
    private void showFenQiPayAlert() {
        SelectBlueDialog customDialog = new SelectBlueDialog(mContext,
                R.style.CustomDialog);
        customDialog.setSureText("我知道了", ContextCompat.getColor(SubmitOrderRemainningPayActivity.this, R.color.blue_3073f4));
        customDialog.setContent("您当前选择了分期支付，请合理安排支出，理性消费。");
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckPayTimes = 0;
                checkPayType();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Asks the server whether the selected channel may pay this order. A data.result of true
     * continues with the profile lookup and then goPayOrder; any other answer shows the server
     * message. The progress dialog closes here, and the payment methods show it again.
     */
    private void checkPayType() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("terminalType", "2");
        params.put("payType", mTypeId);
        GetBuilder builder = OkHttpUtils.get().url(Constant.checkPayType);
        builder.params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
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
                    JSONObject result = new JSONObject(response);
                    String status = result.optString("status");
                    if ("0".equals(status)) {
                        JSONObject data = result.optJSONObject("data");
                        boolean payTypeFlag = data.optBoolean("result");
                        if (payTypeFlag) {
                            mContactPresenter.getMyInfo(SPUtils.getToken());
                        } else {
                            UIUtils.showToast(result.optString("msg"));
                        }
                    } else {
                        UIUtils.showToast(result.optString("msg"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    private void minshengPay() {
    }

    /**
     * First step of the FqlPaySDK installment flow: the server's fillUserInfo call must return
     * status "0" before doFqlPay starts. The REQCODE branch of onActivityResult calls this method
     * again.
     */
    private void paymentByFql() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        GetBuilder builder = OkHttpUtils.get().url(Constant.fillUserInfo);
        builder.params(params).addHeader("token", SPUtils.getToken())
                .addHeader("terminalType", "2").build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        doFqlPay(orderId);
                    } else {
                        UIUtils.showToast(object.optString("msg"));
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
     * Starts the FqlPaySDK flow with a redirect URL and an attach JSON. The SDK's result code 0
     * counts as paid; anything else shows the SDK's info text.
     */
    private void doFqlPay(String orderId) {
        progressDialog.show();
        // The "api/" segment is stripped from the root URL before appending the pay path. For
        // example, "host/api/" becomes "host/ixlelor/pay?orderId=<orderId>-<account>".
        String redirectUrl = Constant.rootUrl.replace("api/", "") + "ixlelor/pay?orderId=" + orderId + "-" + SPUtils.getAccount();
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
        FqlPaySDK.doFqlPay(new PayRequest().setRedirectUrl(redirectUrl).setAttach(attach), new PayCallback() {
            @Override
            public void onOpenSuccess() {
                progressDialog.dismiss();
            }

            @Override
            public void onPayResult(com.ixlelor.core.PayResult result) {
                progressDialog.dismiss();
                if (result.getCode() == 0) {
                    paySuccess();
                } else {
                    ToastUtils.showShort(result.getInfo());
                }
            }
        });
    }

    /**
     * The period chosen in the adapter for RONG_YI_TYPE is required. The assignment inside the
     * condition stores it in periodRongYiPayId for the request, which also carries the discount
     * list and finalShouldPayMoney.
     */
    private void paymentByRongYiFu() {
        if (TextUtils.isEmpty(periodRongYiPayId = mOrderPayListAdapter.getPeriodId(RONG_YI_TYPE))) {
            ToastUtils.showShort("请选择分期方式!");
            return;
        }
        progressDialog.show();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("orderId", orderId);
        requestParams.put("periodId", periodRongYiPayId);
        requestParams.put("token", SPUtils.getToken());
        String quansInfo = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(quansInfo))
            requestParams.put("discountParamList", quansInfo);
        requestParams.put("payMoney", finalShouldPayMoney + "");
        requestParams.put("terminalType", "2");
        GetBuilder builder = OkHttpUtils.get().url(Constant.rongYiFuPay);
        builder.params(requestParams).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        String result = object.optJSONObject("data").optString("result");
                        if (!TextUtils.isEmpty(result)) {
                            // The server result goes to YiKeFenCodeActivity. The flag set next
                            // makes onResume open OrderActivity and finish, instead of checking
                            // the payment here.
                            YiKeFenCodeActivity.start(SubmitOrderRemainningPayActivity.this, result, 1, 10098);
                            mIsRongYiFuPaying = true;
                        } else {
                            UIUtils.showSystemErorrToast();
                        }
                    } else {
                        UIUtils.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Opens the coupon popup, or does nothing for an empty list. Picking or clearing a coupon
     * updates mLastYingFuPay, resets the coupon round and calls getPayTypes again. That call leads
     * through installment info and initPayInfo to fresh coupon requests for the new amount. The
     * progress dialog closes when both coupon types answer.
     */
    private void showQuanPopupWindow(List<UserQuansListResponse.DataBean> list) {
        if (list == null || list.size() == 0) return;
        QuansSelectPopuWindow window = new QuansSelectPopuWindow(SubmitOrderRemainningPayActivity.this, list,
                mComboQuanSelectedId, mPayableMoney);
        window.showPopupWindow(statusLayout);
        window.setOnClickHisListener(new QuansSelectPopuWindow.onItemClickListener() {
            @Override
            public void onClick(UserQuansListResponse.DataBean dataBean, String discountPrice) {
                if (dataBean == null) {
                    mSelectedQuanItem = null;
                    mComboQuanSelectedId = null;
                    mComboQuanSelectedId2 = null;
                    mQuanAmount = null;
                    LogUtil.d("#### mComboQuanSelectedId = cancle");
                    setSelectedQuan(false);
                } else {
                    mSelectedQuanItem = dataBean;
                    mComboQuanSelectedId = dataBean.getId();
                    mComboQuanSelectedId2 = dataBean.getCouponId();
                    mQuanAmount = discountPrice;
                    LogUtil.d("#### mComboQuanSelectedId =" + mComboQuanSelectedId);
                    setSelectedQuan(false);
                }
                progressDialog.show();
                firstYuCaiReturnSuccess = false;
                firstZhuXueReturnSuccess = false;
                hasUnSupport = false;
                curYuCaiZhuXueDiscountPrice = null;
                // This call passes an empty order id together with the phone, amount and order
                // type, unlike the load chain's call.
                mQueryOrderInfoPresenter.getPayTypes("", SPUtils.getPhone(), mLastYingFuPay, mOrdersType);
            }
        });
    }

    /**
     * With a coupon, the amount due is the payable amount minus the coupon, floored at zero.
     * Example: 1000 minus 120 gives 880.0, stored as "880.0"; a 1200 coupon on 1000 gives 0.0. A
     * parse failure keeps the previous values. Without a coupon, the amount due returns to
     * mPayableMoney. The recommendation label is hidden in every case except a default call with
     * no coupon.
     */
    private void setSelectedQuan(boolean bySetDefault) {
        if (!TextUtils.isEmpty(mComboQuanSelectedId)) {
            isUseCoupon = true;
            mQuanLayoutDesc.setText("-¥" + DataUtils.mToFormat("" + mQuanAmount));
            mQuanLayoutDesc.setTextColor(getResources().getColor(R.color.red_eb4b35));
            if (!TextUtils.isEmpty(mPayableMoney)) {
                try {
                    Double lastPrice = Double.parseDouble(mPayableMoney) - (mQuanAmount == null ? 0.0 : Double.parseDouble(mQuanAmount));
                    if (lastPrice < 0) {
                        lastPrice = 0.0;
                    }
                    PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat("" + lastPrice), tvComboNumnew);
                    mLastYingFuPay = lastPrice + "";
                } catch (Exception e) {

                }
            } else {
                PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mPayableMoney), tvComboNumnew);
                mLastYingFuPay = mPayableMoney;
            }
            if (bySetDefault) {
                mQuanLayoutRecommend.setVisibility(View.GONE);
            }
        } else {
            isUseCoupon = false;
            mQuanLayoutDesc.setText(mQuanDescInit);
            mQuanLayoutDesc.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
            PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mPayableMoney), tvComboNumnew);
            mLastYingFuPay = mPayableMoney;
        }
        if (!bySetDefault) {
            mQuanLayoutRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Gets a signed order string from the server in data.sign and hands it to pay. The result
     * comes back through mHandler.
     */
    private void paymentByZfb() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        String quansInfo = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(quansInfo))
            params.put("discountParamList", quansInfo);
        params.put("payMoney", finalShouldPayMoney + "");
        GetBuilder builder = OkHttpUtils.get().url(Constant.appAlipay);
        builder.params(params).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        JSONObject dataObject = object.optJSONObject("data");
                        String payInfo = dataObject.optString("sign");
                        pay(payInfo);
                    } else {
                        UIUtils.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Like paymentByZfb, but it needs the period chosen for HUABEITAG and uses the HuaBei
     * endpoint. The assignment in the condition stores the period in periodId.
     */
    private void paymentByZfbHuaBei() {
        if (TextUtils.isEmpty(periodId = mOrderPayListAdapter.getPeriodId(HUABEITAG))) {
            ToastUtils.showShort("请选择还款方式!");
            return;
        }
        progressDialog.show();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("orderId", orderId);
        requestParams.put("periodId", periodId);
        requestParams.put("token", SPUtils.getToken());
        String quansInfo = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(quansInfo))
            requestParams.put("discountParamList", quansInfo);
        requestParams.put("payMoney", finalShouldPayMoney + "");
        requestParams.put("terminalType", "2");
        GetBuilder builder = OkHttpUtils.get().url(Constant.huabeiPay);
        builder.params(requestParams).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        JSONObject result = object.optJSONObject("data");
                        String payInfo = result.optString("sign");
                        pay(payInfo);
                    } else {
                        UIUtils.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the user finishes, so it runs on a new thread. The result map
     * goes back to the main thread through mHandler as SDK_PAY_FLAG.
     */
    private void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SubmitOrderRemainningPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Handles the Alipay result on the main thread. Status "9000" records analytics and shows a
     * non-cancellable dialog; its button sends the course events and calls paySuccess(false), so
     * the events are not sent twice. Other statuses show a failure toast and, for HUABEITAG,
     * refetch its installment info, which rebuilds the list.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map from payV2 that pay puts in the message, so this
                    // unchecked cast holds.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mIsShowPatSuccessDialog = true;
                        // 课程购买成功埋点
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "SubmitOrderActivity", true);
                        String price1 = "";
                        if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()) && tvComboNumnew.getText().toString().trim().contains("¥")) {
                            price1 = tvComboNumnew.getText().toString().replace("¥", "");
                        }

                        Map<String, Object> params = new HashMap<>();
                        params.put(EventParameter.ISPAYSUCCESS, "true");
                        if (mIsComboType) {
                            params.put(EventParameter.PACKAGE_ID, mPackageId);
                        } else {
                            params.put(EventParameter.COURSE_ID, mCourseId);
                        }
                        params.put(EventParameter.PAYABLEMONEY, price1);
                        params.put(EventParameter.PAYMENTTYPE, mTypeId);
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "PaySuccessPage", "", params, false);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(SubmitOrderRemainningPayActivity.this);
                        dialog.setMessage("支付成功,快去学习吧")
                                .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 课程购买成功埋点
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "PaySuccessPage", "", params, false);
                                String coursePrice = "";
                                if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()) && tvComboNumnew.getText().toString().trim().contains("¥")) {
                                    coursePrice = tvComboNumnew.getText().toString().replace("¥", "");
                                }
                                Map<String, Object> courseParams = new HashMap<>();
                                if (mIsComboType) {
                                    courseParams.put(EventParameter.PACKAGE_ID, mPackageId);
                                } else {
                                    courseParams.put(EventParameter.COURSE_ID, mCourseId);
                                }
                                courseParams.put(EventParameter.PAYABLEMONEY, coursePrice);
                                courseParams.put(EventParameter.PAYMENTTYPE, mTypeId);
                                // 浏览课程详情页埋点
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", courseParams, false);
                                paySuccess(false);
                            }
                        }).show();
                    } else {
                        Toast.makeText(SubmitOrderRemainningPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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

    /**
     * Gets WeChat pay parameters from the server. The fields of data.result fill a PayReq, with
     * attr going into packageValue. The IWXAPI is created and registered with the returned appId
     * before sendReq; without the client installed, only a toast shows. The outcome is handled in
     * MesssageEventBus under WX_PLAY_END, and status "6101" logs the user out.
     */
    private void paymentByWx() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        String quansInfo = handleSelectedQuanAmount();
        if (!TextUtils.isEmpty(quansInfo))
            params.put("discountParamList", quansInfo);
        params.put("payMoney", finalShouldPayMoney + "");
        GetBuilder builder = OkHttpUtils.get().url(Constant.appWXPay);
        builder.params(params).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    if ("0".equals(status)) {
                        PayReq req = new PayReq();
                        String app_Apiid = null;
                        app_Apiid = object.optJSONObject("data").optJSONObject("result").getString("appId");
                        req.appId = app_Apiid;
                        req.partnerId = object.optJSONObject("data").optJSONObject("result").getString("mchId");
                        req.prepayId = object.optJSONObject("data").optJSONObject("result").getString("prepayId");
                        req.packageValue = object.optJSONObject("data").optJSONObject("result").getString("attr");
                        req.nonceStr = object.optJSONObject("data").optJSONObject("result").getString("nonceStr");
                        req.timeStamp = object.optJSONObject("data").optJSONObject("result").getString("timestamp");
                        req.sign = object.optJSONObject("data").optJSONObject("result").getString("sign");
                        api = WXAPIFactory.createWXAPI(SubmitOrderRemainningPayActivity.this, app_Apiid, false);
                        api.registerApp(app_Apiid);
                        if (!api.isWXAppInstalled()) {
                            MyToast.show(SubmitOrderRemainningPayActivity.this, "您还未安装微信客户端");
                            return;
                        }
                        api.sendReq(req);
                    } else {
                        if ("6101".equals(status)) {
                            SystemHelp.logout(mContext);
                        } else {
                            UIUtils.showToast(object.optString("msg"));
                        }
                    }
                } catch (Exception e) {
                    UIUtils.showToast("获取数据失败");
                }
            }
        });
    }

    /**
     * Handler that holds the activity weakly, so delayed poll messages do not keep a closed screen
     * alive; onDestroy also removes them. Message 1003 runs paymentCheckResult and 1004 runs
     * checkPayInfos.
     */
    static class MyHandler extends Handler {

        WeakReference<SubmitOrderRemainningPayActivity> mWeakReference;

        public MyHandler(SubmitOrderRemainningPayActivity activity) {
            mWeakReference = new WeakReference<SubmitOrderRemainningPayActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() != null) {
                switch (msg.what) {
                    case 1003:
                        mWeakReference.get().paymentCheckResult();
                        break;
                    case 1004:
                        mWeakReference.get().checkPayInfos();
                        break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_remaining_pay_order;
    }

    /**
     * The 272 branch runs before the null check, so it opens the course page and finishes even
     * with no data. After that, results without data are ignored. REQCODE restarts paymentByFql,
     * and the JD result code goes to initBackJD. With the aggregated channel selected, the
     * "pay_result" extra decides between success and a failure or cancel toast.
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
        if (data == null)
            return;
        if (REQCODE == requestCode) {
            paymentByFql();
        } else if (resultCode == JDPayAuthor.JDPAY_RESULT) {
            initBackJD(data);
        } else if (mIsJuHe && JUHE_TYPE.equals(mTypeId)) {
            progressDialog.dismiss();
            String msg = "";
            // pay_result: success 支付成功，fail 支付失败，cancel 用户中断了支付流程
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                ToastUtils.showShort("购买成功!");
                paySuccess();
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "云闪付支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了云闪付支付";
            }
            if (!TextUtils.isEmpty(msg))
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a result containing JDP_PAY_SUCCESS acts. Cancel, fail and unfinished results leave the
     * screen as it is.
     */
    private void initBackJD(Intent data) {
        String result = data.getStringExtra("jdpay_Result");
        if (result.contains("JDP_PAY_SUCCESS")) {
            paySuccess();
        } else if (result.contains("JDP_PAY_CANCEL")) {
            // 取消：不处理
        } else if (result.contains("JDP_PAY_FAIL")) {
            // 失败：不处理
        } else if (result.contains("JDP_PAY_NOTHING")) {
            // 未完成：不处理
        }
    }

    /**
     * On return from an external app, an aggregated payment is polled at once. The YiKeFen path
     * waits 3500 ms (3 × 1000 + 500) before checking, and the RongYiFu path opens OrderActivity
     * and finishes. Then, once the adapter exists, a new coupon round is requested with the
     * current mLastYingFuPay. The flags are cleared last, so each return triggers at most one
     * check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mIsJuHePaying) {
            myHandler.sendEmptyMessage(1003);
        } else if (mIsYiKeFenPaying) {
            progressDialog.show();
            myHandler.sendEmptyMessageDelayed(1004, 1000 * 3 + 500);
        } else if (mIsRongYiFuPaying) {
            OrderActivity.start(this);
            finish();
        }
        firstYuCaiReturnSuccess = false;
        firstZhuXueReturnSuccess = false;
        hasUnSupport = false;
        curYuCaiZhuXueDiscountPrice = null;
        if (mOrderPayListAdapter != null) {
            if (hasPayedMoney != null && hasPayedMoney >= 500) {
                getYuCaiQuansList(mGoodsId, mCourseType, mLastYingFuPay, "10");
            } else {
                firstZhuXueReturnSuccess = true;
            }
            getYuCaiQuansList(mGoodsId, mCourseType, mLastYingFuPay, "11");
        }
        mIsJuHePaying = false;
        mIsYiKeFenPaying = false;
        mIsRongYiFuPaying = false;
    }

    /**
     * Sends the pay data through UnifyPayPlugin, with payChannel "01" for the WeChat flag and "02"
     * otherwise. mIsJuHePaying is set before sending, so the next onResume polls
     * paymentCheckResult.
     */
    private void paymentByJuHe(boolean isWx, String orderNew) {
        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(SubmitOrderRemainningPayActivity.this);
        UnifyPayRequest msg = new UnifyPayRequest();
        if (isWx) { //微信
            msg.payChannel = "01";
        } else {  //支付宝
            msg.payChannel = "02";

        }
        msg.payData = orderNew;
        mIsJuHePaying = true;
        unifyPayPlugin.sendPayRequest(msg);
    }

    /**
     * Polls the server for the order's payment result. The counter rises before each request, and
     * a negative answer retries after one second while the counter is at most 2. Example: starting
     * from 0, requests run with counts 1, 2 and 3; after the third, the poll stops with a toast.
     */
    private void paymentCheckResult() {
        mCheckPayTimes++;
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        GetBuilder builder = OkHttpUtils.get().url(Constant.paymentCheckResult);
        builder.params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        boolean isSuccess = object.optJSONObject("data").optBoolean("result");
                        if (isSuccess) {
                            progressDialog.dismiss();
                            ToastUtils.showShort("购买成功!");
                            paySuccess();
                        } else {
                            if (mCheckPayTimes <= 2) {
                                myHandler.sendEmptyMessageDelayed(1003, 1000);
                            } else {
                                progressDialog.dismiss();
                                ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后在查看订单状态");
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        UIUtils.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Unregisters the EventBus subscription made in init and drops pending MyHandler messages, so
     * no poll runs after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (myHandler!=null)
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks the user to turn notifications on; nothing happens while the activity is finishing. The
     * content view is set after show() so it replaces the dialog's default layout. "Yes" opens the
     * settings and leaves the screen open. "No" goes to the course page, sends analytics if
     * requested, and finishes.
     */
    public void noticeDialog(final boolean isNeedReport) {
        if (isFinishing()) {
            return;
        }
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(mColorDrawable);
        window.setContentView(R.layout.notification_tips_dialog);
        final TextView tvNo = window.findViewById(R.id.tv_no);
        TextView tvYes = window.findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.gotoNotificationSetting(SubmitOrderRemainningPayActivity.this);
                dialog.cancel();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * isFastClick swallows rapid repeat taps. The pay button sends period channels through the
     * installment warning first and other channels straight to checkPayType, resetting the poll
     * counter either way, then logs a click event. The more layout does nothing.
     */
    @OnClick({R.id.more_layout, R.id.quans_layout, R.id.tv_go_order, R.id.rl_show_combo})
    public void onViewClicked(View view) {
        if (UIUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.quans_layout:
                showQuanPopupWindow(mQuanList);
                break;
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
                if (allPeriodPayTypes.contains(mTypeId)) {
                    showFenQiPayAlert();
                } else {
                    mCheckPayTimes = 0;
                    checkPayType();
                }
                // 埋点
                String price = "";
                String price1 = "";
                if (!StringUtil.isEmpty(tvComboNumgo.getText().toString().trim()) && tvComboNumgo.getText().toString().trim().contains("¥")) {
                    price = tvComboNumgo.getText().toString().replace("¥", "");
                }
                if (!StringUtil.isEmpty(tvComboNumnew.getText().toString().trim()) && tvComboNumnew.getText().toString().trim().contains("¥")) {
                    price1 = tvComboNumnew.getText().toString().replace("¥", "");
                }
                Map<String, Object> params = new HashMap<>();
                if (mIsComboType) {
                    params.put(EventParameter.PACKAGE_ID, mPackageId);
                } else {
                    params.put(EventParameter.COURSE_ID, mCourseId);
                }
                params.put(EventParameter.COURSEPRICE, price);
                params.put(EventParameter.DISCOUNTPRICE, "");
                params.put(EventParameter.PAYABLEMONEY, price1);
                params.put(EventParameter.PAYMENTTYPE, mTypeId);
                params.put(EventParameter.USEBALANCE, mRemainningLayout.getVisibility() == View.VISIBLE ? "true" : "false");
                // 点击效果埋点
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SubmitOrderActivity", "A-42-E0001", params, true);
                break;
            case R.id.more_layout:
                break;
        }
    }

    /**
     * Formats with at least one integer digit and exactly two decimals: 3.1 gives "3.10" and 0.5
     * gives "0.50".
     */
    public String formatTwoDecimals(Double needMoney) {
        DecimalFormat fnum = new DecimalFormat("#0.00");
        return fnum.format(needMoney);
    }

    /**
     * Adapter callback for channel or term picks. Mode 0 checks the yuCai map; any other mode
     * checks the zhuXue map with the adapter's current term count. Example: a zhuXue map of
     * {12=150} with 12 terms chosen deducts 150, and any miss falls back to no deduction.
     */
    @Override
    public void onClick(String typeId, int mode) {
        this.mTypeId = typeId;
        boolean flag = false;
        if (mode == 0) {
            Integer yuCaiEnable = payTypeIdYuCaiQuans.get(typeId);
            if (yuCaiEnable != null && yuCaiEnable == 1) {
                flag = true;
                setLeftPayPrice(1, payTypeIdYuCaiAmount.get(typeId));
            }
        } else {
            Integer zhuXueEnable = payTypeIdZhuXueQuans.get(typeId);
            if (zhuXueEnable != null && zhuXueEnable == 1) {
                Integer num = mOrderPayListAdapter.getPeriodNum(typeId);
                if (num != null && payTypeIdZhuXueAmount.get(typeId) != null) {
                    Double amount = payTypeIdZhuXueAmount.get(typeId).get(num);
                    if (amount != null && amount > 0) {
                        flag = true;
                        setLeftPayPrice(2, amount);
                    }
                }
            }
        }
        if (!flag)
            setLeftPayPrice(0, 0.0);
    }

    /**
     * Stores the deduction and recomputes the price. Mode 0, a null deduction or zero shows
     * mLastYingFuPay with no tip. Otherwise the deduction is subtracted; example: "880.0" with a
     * zhuXue deduction of 80 gives 800.0 and the tip "助学优惠已减免¥80.0". If mLastYingFuPay does not
     * parse, the payable amount is used with no deduction.
     */
    private void setLeftPayPrice(int mode, Double deltaPrice) {
        curYuCaiZhuXueDiscountPrice = deltaPrice;
        if (mode == 0 || deltaPrice == null || deltaPrice == 0) {
            tv_pay_tip.setVisibility(View.GONE);
            PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mLastYingFuPay), tvComboNumnew);
            finalShouldPayMoney = Double.parseDouble(mLastYingFuPay);
        } else {
            Double payMoney;
            try {
                payMoney = Double.parseDouble(mLastYingFuPay) - deltaPrice;
            } catch (Exception e) {
                payMoney = Double.parseDouble(mPayableMoney);
            }
            finalShouldPayMoney = payMoney;
            if (mode == 1) {
                tv_pay_tip.setVisibility(View.VISIBLE);
                tv_pay_tip.setText("育才优惠已减免¥" + deltaPrice);
                PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(payMoney + ""), tvComboNumnew);

            } else if (mode == 2) {
                tv_pay_tip.setVisibility(View.VISIBLE);
                tv_pay_tip.setText("助学优惠已减免¥" + deltaPrice);
                PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(payMoney + ""), tvComboNumnew);
            }
        }
    }

    /**
     * Builds the discountParamList JSON. It adds one entry for the selected user coupon, typed by
     * that coupon's own type, and one entry with discountType "2" for an applied yuCai or zhuXue
     * deduction. The deduction entry uses the yuCai id for non-period channels and the zhuXue id
     * for period channels; other channels get none. With no entries it returns an empty string,
     * and callers then leave the parameter out.
     */
    private String handleSelectedQuanAmount() {
        JSONArray jsonArray = new JSONArray();
        String ret = "";
        if (!TextUtils.isEmpty(mComboQuanSelectedId) && mSelectedQuanItem != null) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("discountId", mSelectedQuanItem.getId());
            jsonObject.put("discountType", mSelectedQuanItem.getType() + "");
            jsonObject.put("discountAmount", mQuanAmount);
            jsonObject.put("type", "1");
            jsonArray.add(jsonObject);
        }
        // setLeftPayPrice stores 0.0 when there is no deduction, so this check skips it.
        if (curYuCaiZhuXueDiscountPrice != null && curYuCaiZhuXueDiscountPrice > 0) {
            String selectId = null;
            if (!TextUtils.isEmpty(mTypeId)) {
                if (allNoPeriodPayTypes.contains(mTypeId) && !TextUtils.isEmpty(mYuCaiQuanId)) {
                    selectId = mYuCaiQuanId;
                } else if (allPeriodPayTypes.contains(mTypeId) && !TextUtils.isEmpty(mZhuXueQuanId)) {
                    selectId = mZhuXueQuanId;
                }
            }
            if (!TextUtils.isEmpty(selectId)) {
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("discountId", selectId);
                jsonObject.put("discountType", "2");
                jsonObject.put("discountAmount", curYuCaiZhuXueDiscountPrice);
                jsonObject.put("type", "1");
                jsonArray.add(jsonObject);
            }
        }
        if (jsonArray.size() > 0) {
            ret = jsonArray.toString();
        }
        LogUtil.d(TAG, "#### retS =" + ret);
        return ret;
    }

    /**
     * Handler step 1004, which runs a single YiKeFen result check.
     */
    private void checkPayInfos() {
        paymentCheckYiKeFenPayResult();
    }

    /**
     * Reads the tn field from the aggregated pay data and starts UPPayAssistEx with it. The result
     * returns in the aggregated branch of onActivityResult.
     */
    private void paymentByYunShanPay(String object) {
        String tn = "空";
        try {
            JSONObject jsonObject = new JSONObject(object);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

    /**
     * One check of the payment result, with no retry, unlike paymentCheckResult. A negative answer
     * shows the "not paid yet" toast.
     */
    private void paymentCheckYiKeFenPayResult() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        GetBuilder builder = OkHttpUtils.get().url(Constant.paymentCheckYiKeFenPayResult);
        builder.params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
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
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        boolean isSuccess = object.optJSONObject("data").optBoolean("result");
                        if (isSuccess) {
                            progressDialog.dismiss();
                            ToastUtils.showShort("购买成功!");
                            paySuccess();
                        } else {
                            progressDialog.dismiss();
                            ToastUtils.showShort("查询到您暂未支付成功，如已支付，请稍后在查看订单状态");
                        }
                    } else {
                        progressDialog.dismiss();
                        UIUtils.showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    UIUtils.showSystemErorrToast();
                }
            }
        });
    }

    /**
     * Coupons for the popup, replaced on each successful list load.
     */
    private List<UserQuansListResponse.DataBean> mQuanList = new ArrayList<>();
    private boolean isUseCoupon = false;
    private boolean mHasQuan = false;
    private String mQuanDescInit = "未选择";
    private UserQuansListPresenter presenter;
    /**
     * Coupon list result. Success sets firstQuansListSuccess, so later coupon rounds stop asking.
     * A non-empty list shows the coupon layout, and an empty one shows "暂无可用". The failure
     * callbacks do nothing, so the flag stays false and the next completed round asks again.
     */
    private UserQuansListView userQuansListView = new UserQuansListView() {
        @Override
        public void getUserCollectionSuccess(List<UserQuansListResponse.DataBean> list, boolean force) {
            firstQuansListSuccess = true;
            mQuanLayoutDesc.setText(mQuanDescInit);
            mQuanLayoutDesc.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
            if (list != null && list.size() > 0) {
                List<UserQuansListResponse.DataBean> listBeans = new ArrayList<>();
                listBeans.addAll(list);
                if (listBeans.size() > 0) {
                    mQuanList = listBeans;
                    mQuanLayout.setVisibility(View.VISIBLE);
                    mHasQuan = true;
                    mQuanDescInit = "未选择";
                } else {
                    mQuanList = new ArrayList<>();
                    mQuanLayoutDesc.setText("暂无可用");
                    mQuanLayoutDesc.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                    mHasQuan = false;
                }
            } else {
                mQuanList = new ArrayList<>();
                mQuanLayoutDesc.setText("暂无可用");
                mQuanLayoutDesc.setTextColor(getResources().getColor(R.color.gray_a1a1a3));
                mHasQuan = false;
            }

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
}
