/*
 * Shows an order confirmation screen for a course or course package paid with an advance amount,
 * then submits the order. init reads the extras written by start and posts the json to the confirm
 * endpoint, and initViewData fills the product and price views from the returned order. A chain of
 * presenter callbacks then runs in a fixed order: the coupon lookup for type "11", then the
 * pay-type list, then one instalment-info request per instalment type. The payment-method list is
 * built only after every instalment request has answered. Tapping the order button rebuilds the
 * json with payment, instalment, coupon and live-room fields and posts it; a status "0" reply
 * opens the payment screen and closes this one.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.OrderSurePayListAdapter;
import com.evtavan.hy.adapter.VideoComboListAdapter;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.response.NewQuanSelectPayResponse;
import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.order.presenter.QueryOrderInfoPresenter;
import com.evtavan.hy.core.order.presenter.YuCaiQuansListPresenter;
import com.evtavan.hy.core.order.view.QueryOrderInfoView;
import com.evtavan.hy.core.order.view.YuCaiQuansListView;
import com.evtavan.hy.core.usercourse.presenter.UserQuansListPresenter;
import com.evtavan.hy.core.usercourse.view.UserQuansListView;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.QuansSelectPopuWindow;
import com.evtavan.hy.customview.dialog.ScoreRuleDialog;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.domain.PayListBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.CourseSureDetailsBean;
import com.renlerio.common.domain.OrderInfoForId;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;
import com.renlerio.common.domain.ViewType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceOrderSureActivity extends BaseStatus2Activity {
    /**
     * Minimum gap in milliseconds between accepted taps on the order button; a tap within 1000 ms
     * of the last accepted tap is ignored in onViewClicked.
     */
    public static final long TIME_INTERVAL = 1000L;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.title_bottom_line)
    View titleBottomLine;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.header_group)
    LinearLayout headerGroup;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Bound to tv_combo_numgo but filled with the original price mPrice in initViewData.
     */
    @BindView(R.id.tv_combo_numgo)
    TextView tvYuanJia;
    /**
     * Holds the amount due now: initViewData, updatePayViewStyle, setSelectedQuan and
     * initYucaiInfo set it to the advance money, and initYucaiInfo lowers it by the coupon amount
     * when one applies.
     */
    @BindView(R.id.tv_combo_numnew)
    BrandMiddleTextView tvComboNumnew;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;
    @BindView(R.id.fl_go_order)
    RelativeLayout flGoOrder;
    @BindView(R.id.quans_layout)
    LinearLayout mQuanLayout;
    @BindView(R.id.tv_quan_desc)
    TextView mQuanLayoutDesc; //优惠卷信息
    @BindView(R.id.tv_quan_desc_recommend)
    TextView mQuanLayoutRecommend; //推荐使用信息
    @BindView(R.id.tv_advance_money)
    TextView tvAdvanceMoney; //预付金额
    @BindView(R.id.tv_advance_title)
    TextView tvAdvanceTitle; //预付标题
    @BindView(R.id.tv_full_pay_money)
    TextView tvFullPayMoney; //全款金额
    @BindView(R.id.tv_full_title)
    TextView tvFullTitle; //全款标题
    /**
     * Its selected flag decides whether netNewOrder sends the advance money or the full price as
     * currentPayMoney, and it is passed on to the payment screen; updatePayViewStyle selects it on
     * every confirm response.
     */
    @BindView(R.id.ll_advance_pay)
    LinearLayout llAdvancePay;
    @BindView(R.id.ll_full_pay)
    LinearLayout llFullPay;
    @BindView(R.id.iv_advance_pay_select)
    ImageView ivAdvancePaySelect;
    @BindView(R.id.iv_full_pay_select)
    ImageView ivFullPaySelect;
    @BindView(R.id.tv_combo_count)
    TextView tvComboCount;
    @BindView(R.id.iv_down_tag)
    ImageView ivDownTag;
    @BindView(R.id.rv_combo_content)
    NoScrollRecyclerView rvComboContent;
    @BindView(R.id.ll_combo_content)
    LinearLayout llComboContent;
    @BindView(R.id.rl_show_combo)
    RelativeLayout rlShowCombo;
    @BindView(R.id.rv_pay_rv)
    NoScrollRecyclerView rvPayRv;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.rl1)
    CardView rl1;
    /**
     * Shows the payable money for a package and the course price for a single course.
     */
    @BindView(R.id.tv_now_price)
    TextView tv_now_price;
    @BindView(R.id.tv_pay_tip)
    TextView tv_pay_tip; //育才优惠代付信息
    @BindView(R.id.tv_no_support_desc)
    TextView tv_no_support_desc; //不支持文案信息

    /**
     * Set in initViewData from course type "6811"; picks PACKAGE_ID or COURSE_ID as the analytics
     * key for mGoodsId.
     */
    private boolean isPakageCourse = false;
    private VideoComboListAdapter mComboListAdapter;
    private Map<String, String> params;
    private String json;
    private boolean isUseCoupon = false;
    private UserQuansListPresenter presenter;
    /**
     * mPrice is the original price text, while mFullPrice and mXiaoShouPrice hold the formatted
     * selling price; mFullPrice is what netNewOrder sends when full payment is selected.
     */
    private String mComboQuanSelectedId, mPrice = "", mFullPrice = "", mXiaoShouPrice = "", mQuanAmount, mQuanDescInit;
    /**
     * Stored as an absolute value, so a discount of -20 from the response is kept as 20.
     */
    private double mYouHuiPrice = 0;
    private boolean mHasQuan = false;
    /**
     * mPayableMoney and mCourseType come from the confirm response and feed the coupon popup, the
     * payable calculation and the analytics events.
     */
    private String mGoodsId, mPayableMoney, mGoodsPrice, mCourseType;
    /**
     * Reset to true by setQuanPayInfo and cleared by setCouponCan when a matched channel's limit
     * is above the advance money; false makes tv_no_support_desc visible.
     */
    private boolean mIsSupportDesc;
    private boolean mIsFromLiving = false; //判断是否是从直播间过来的
    private String mLivingRoomId = ""; //直播间过来的iD
    /**
     * A decimal string from the intent; init, setCouponCan and initYucaiInfo parse it as a double,
     * so a non-numeric value throws there.
     */
    private String mAdvanceMoney = ""; //预付款项
    /**
     * Payable amount after the user coupon: set to mPayableMoney by default and to the reduced
     * amount by setSelectedQuan.
     */
    private String mLastYingFuPay = ""; //实付款项
    /**
     * Pay type ids in server order; initPayInfo builds one PayListBean per non-empty id, and the
     * list decides which instalment infos are requested.
     */
    private List<String> mStrings; //支付方式
    private OrderPayHuaBeiInfo mOrderPayHuaBeiInfo; //订单标准设置的花呗
    private OrderPayHuaBeiInfo mRongYiPaynfo; //荣逸计划
    private OrderPayHuaBeiInfo mIxleLorPaynfo; //分期乐
    /**
     * Keyed by pay type id, the value tells whether that type's instalment info has arrived;
     * queryOrderPaySuccess fills it with false and queryOrderHuaBeiSuccess flips entries to true.
     */
    private Map<String, Boolean> payTypeFenQiBeanSuccessMap = new HashMap<>();
    private QueryOrderInfoPresenter mQueryOrderInfoPresenter;

    private YuCaiQuansListPresenter mYuCaiQuansListPresenter;
    private List<PayListBean> mPayListBeans;
    /**
     * The payment method currently selected; initYucaiInfo, setFenqiFirst, addPayPlatform and
     * setFenqiInfo all read it, so setOnClickItem assigns it before calling them.
     */
    private PayListBean mPayListBean;
    /**
     * Index of the first payment method given a coupon channel, or -1 if none; if setQuanPayInfo
     * returns early it keeps its earlier value, which is 0 on a fresh activity.
     */
    private int mFirstSelect;
    private SelectBlueDialog customDialog;
    private ScoreRuleDialog scoreRuleDialog;

    private boolean isFromTotal = false;

    /**
     * Index of the payment method the user last tapped; stays -1 until a tap and, once set, wins
     * over mFirstSelect when the list is rebuilt.
     */
    private int mPosition = -1;

    //购买知学券
    private List<NewQuanSelectPayResponse.DataBean.ListBean> mZhuXueList;
    /**
     * Assigned nowhere in this class; the mZhuXue fields sit next to the育财 fields but only the
     * mYuCai ones are written.
     */
    private NewQuanSelectPayResponse.DataBean.ListBean mZhuXueBean; //知学券信息
    private List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean> mZhuxueCouponChannelInfos;

    //育财券优惠卷
    private List<NewQuanSelectPayResponse.DataBean.ListBean> mYucaiList;
    private NewQuanSelectPayResponse.DataBean.ListBean mYuCaiBean;
    /**
     * Channel rules of the first coupon from the lookup; null when the lookup fails or finds
     * nothing, which makes setQuanPayInfo skip all coupon matching.
     */
    private List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean> mCouponChannelInfos;

    /**
     * Id of the first coupon from the lookup; sent as couponIds only when mYucaiQuanAmount is
     * above zero.
     */
    String mYucaiQuanSelectedId;
    /**
     * Coupon amount for the selected payment method, recomputed by initYucaiInfo on every
     * selection; zero means no coupon is sent.
     */
    Double mYucaiQuanAmount = 0d;

    /**
     * Receives the pay-type and instalment results; the success callbacks drive the step from pay
     * types to the built payment list.
     */
    QueryOrderInfoView mQueryOrderInfoView = new QueryOrderInfoView() {
        @Override
        public void queryOrderSuccess(OrderInfoForId orderInfoForId) {

        }

        @Override
        public void queryOrderFailed(ViewType viewType) {
            // A network failure shows the retry-on-network status, and any other failure shows the
            // system status.
            if (viewType == ViewType.NETWORK_ERROR) {
                statusLayout.showStatusView(LoadEnum.NET);
            } else {
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            }
        }

        @Override
        public void queryOrderHuaBeiSuccess(OrderPayHuaBeiInfo orderPayHuaBeiInfo, String payHuaBei) {
            // An empty type id is stored the same way as "1716".
            if (TextUtils.isEmpty(payHuaBei) || "1716".equals(payHuaBei)) {
                mOrderPayHuaBeiInfo = orderPayHuaBeiInfo;
            } else if (("1741").equals(payHuaBei)) {
                mRongYiPaynfo = orderPayHuaBeiInfo;
            } else if (("1725").equals(payHuaBei)) {
                mIxleLorPaynfo = orderPayHuaBeiInfo;
            }
            // The answered type is marked done, and the method returns while any requested type is
            // still false. Example: types include "1741" only, so the map is {1716:false,
            // 1741:false}; the first answer leaves 1741 false and returns, the second makes both
            // true and the list is built once.
            payTypeFenQiBeanSuccessMap.put(payHuaBei, true);
            for (String key : payTypeFenQiBeanSuccessMap.keySet()) {
                if (!payTypeFenQiBeanSuccessMap.get(key)) {
                    return;
                }
            }
            hideStatusView();
            initPayInfo();
        }

        @Override
        public void queryOrderPaySuccess(List<String> strings, boolean isFenqi) {
            // Clearing the map first keeps keys from an earlier reload from counting toward
            // completion.
            mStrings = strings;
            payTypeFenQiBeanSuccessMap.clear();
            // "1716" is requested for every pay-type list, while "1741" and "1725" are requested
            // only when the server listed them.
            mQueryOrderInfoPresenter.huabeiPeriodInfo("", "1716");
            payTypeFenQiBeanSuccessMap.put("1716", false);
            if (mStrings.contains("1741")) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo("", "1741");
                payTypeFenQiBeanSuccessMap.put("1741", false);
            }
            if (mStrings.contains("1725")) {
                mQueryOrderInfoPresenter.huabeiPeriodInfo("", "1725");
                payTypeFenQiBeanSuccessMap.put("1725", false);
            }
        }

    };

    /**
     * Receives the coupon lookup started at the end of initViewData; success and failure both go
     * on to request the pay types with the advance money, so the chain continues either way.
     */
    YuCaiQuansListView mYuCaiQuansListView = new YuCaiQuansListView() {
        @Override
        public void yuCaiQuansListSuccess(NewQuanSelectPayResponse.DataBean dataBean, String courseType) {
            // Only course type "11" replaces the coupon fields; any other type keeps the values
            // from before.
            if ("11".equals(courseType)) {
                mYucaiList = dataBean.getList();
                if (mYucaiList != null && mYucaiList.size() > 0) {
                    // The first coupon of the list is the one used, with its channel rules and id.
                    mYuCaiBean = mYucaiList.get(0);
                    mCouponChannelInfos = mYuCaiBean.getCouponChannelInfos();
                    mYucaiQuanSelectedId = mYuCaiBean.getId();
                } else {
                    mYuCaiBean = null;
                    mCouponChannelInfos = null;
                    mYucaiQuanSelectedId = "";
                }
            }
            mQueryOrderInfoPresenter.getPayTypes("", SPUtils.getPhone(), mAdvanceMoney, "");
        }

        @Override
        public void yuCaiQuansListFailed(String errorCode, String errorMsg) {
            // On failure the coupon is cleared so no channel rule reaches the payment list.
            mYuCaiBean = null;
            mCouponChannelInfos = null;
            mYucaiQuanSelectedId = "";
            mQueryOrderInfoPresenter.getPayTypes("", SPUtils.getPhone(), mAdvanceMoney, "");
        }
    };


    /**
     * Builds a new adapter over mPayListBeans on every build, wires taps to setOnClickItem and
     * then applies a starting selection.
     */
    private void initPayAdapter() {
        OrderSurePayListAdapter orderMainochePayListAdapter = new OrderSurePayListAdapter(mPayListBeans);
        rvPayRv.setLayoutManager(new LinearLayoutManager(this));
        rvPayRv.setAdapter(orderMainochePayListAdapter);
        // Final copy so the anonymous listener below can use the adapter.
        OrderSurePayListAdapter finalOrderMainochePayListAdapter = orderMainochePayListAdapter;
        orderMainochePayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                List<PayListBean> data = adapter.getData();
                setOnClickItem(data, position, finalOrderMainochePayListAdapter);
            }
        });
        // Starting selection order: the last tapped index, else the first method with a coupon
        // channel, else 0. Example: mPosition -1 and mFirstSelect 2 select index 2.
        int position;
        if (mPosition != -1) {
            position = mPosition;
        } else {
            if (mFirstSelect != -1) {
                position = mFirstSelect;
            } else {
                position = 0;
            }
        }
        //恢复上次选中项，否则默认选中
        setOnClickItem(mPayListBeans, position, orderMainochePayListAdapter);
    }

    /**
     * mPayListBean is set first because initYucaiInfo and setFenqiFirst read it; afterwards only
     * the item at position is marked selected and the adapter redraws the list.
     */
    private void setOnClickItem(List<PayListBean> data, int position, OrderSurePayListAdapter finalOrderMainochePayListAdapter) {
        mPayListBean = data.get(position);
        initYucaiInfo();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelectType(position == i);
            setFenqiFirst();
        }
        finalOrderMainochePayListAdapter.notifyDataSetChanged();
    }

    /**
     * For an instalment type, sets the selected method's period id to the first entry of its
     * instalment list, replacing any earlier choice on that bean; other types are left unchanged.
     */
    private void setFenqiFirst() {
        if (mPayListBean.getPayHuaBeiBean() != null && mPayListBean.getPayHuaBeiBean().getList() != null
                && !mPayListBean.getPayHuaBeiBean().getList().isEmpty()) {
            OrderPayHuaBeiInfo.ListBean listBean = mPayListBean.getPayHuaBeiBean().getList().get(0);
            if (listBean != null) {
                String payTypeId = mPayListBean.getTypeId();
                switch (payTypeId) {
                    case "1725":
                        mPayListBean.setMyIxlelorPreiodId(listBean.getId());
                        break;
                    case "1716":
                        mPayListBean.setMyChoicePreiodId(listBean.getId());
                        break;
                    case "1741":
                        mPayListBean.setMyRongYiPreiodId(listBean.getId());
                        break;
                }
            }
        }
    }

    /**
     * Turns mStrings into payment beans, attaching the instalment info stored for each instalment
     * type, then matches coupons and shows the list.
     */
    private void initPayInfo() {
        mPayListBeans = new ArrayList<>();
        for (String id : mStrings) {
            if (!TextUtils.isEmpty(id)) {
                PayListBean payListBean = new PayListBean();
                payListBean.setTypeId(id);
                if ("1716".equals(id)) {
                    payListBean.setPayHuaBeiBean(mOrderPayHuaBeiInfo);
                } else if (("1741").equals(id)) {
                    payListBean.setPayHuaBeiBean(mRongYiPaynfo);
                } else if (("1725").equals(id)) {
                    payListBean.setPayHuaBeiBean(mIxleLorPaynfo);
                }
                mPayListBeans.add(payListBean);
            }
        }
        // Coupon matching must run before the adapter is built, because it sets mFirstSelect,
        // which initPayAdapter uses for the starting selection.
        setQuanPayInfo();
        initPayAdapter();
    }

    /**
     * For every payment method and every coupon channel, attaches the channel when they match:
     * channel -1 fits ids 1709, 1707 and 1714, while channels 2, 1 and 3 fit only 1709, 1707 and
     * 1714 respectively. A later matching channel overwrites an earlier one on the same method.
     */
    private void setQuanPayInfo() {
        if (mCouponChannelInfos == null) {
            return;
        }
        // Both flags are reset for each build so results from a previous list do not carry over.
        mFirstSelect = -1;
        mIsSupportDesc = true;
        for (int i = 0; i < mPayListBeans.size(); i++) {
            for (NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean couponChannelInfosBean : mCouponChannelInfos) {
                //不唯一
                if (-1 == couponChannelInfosBean.getPayChannel()) {
                    String payId = mPayListBeans.get(i).getTypeId();
                    boolean isFit = false;
                    switch (payId) {
                        case "1709":
                        case "1707":
                        case "1714":
                            isFit = true;
                            break;
                    }
                    if (isFit) {
                        setCouponCan(i, couponChannelInfosBean);
                    }
                } else if ("1709".equals(mPayListBeans.get(i).getTypeId()) && 2 == couponChannelInfosBean.getPayChannel()) {
                    setCouponCan(i, couponChannelInfosBean);
                } else if ("1707".equals(mPayListBeans.get(i).getTypeId()) && 1 == couponChannelInfosBean.getPayChannel()) {
                    setCouponCan(i, couponChannelInfosBean);
                } else if ("1714".equals(mPayListBeans.get(i).getTypeId()) && 3 == couponChannelInfosBean.getPayChannel()) {
                    setCouponCan(i, couponChannelInfosBean);
                }

            }
        }
        // The unsupported-method text is shown if any matched channel failed its limit.
        tv_no_support_desc.setVisibility(mIsSupportDesc ? View.GONE : View.VISIBLE);
    }

    /**
     * Records the first matching index as the default selection, marks whether the channel's limit
     * is met, and stores the channel on that payment method.
     */
    private void setCouponCan(int i, NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean couponChannelInfosBean) {
        if (mFirstSelect == -1) {
            mFirstSelect = i;
        }
        // mAdvanceMoney is compared as a number here; an empty amount never meets the limit.
        // Example: a limit of 100 with an advance of "99.00" marks the channel unusable and turns
        // the hint on.
        if (!TextUtils.isEmpty(mAdvanceMoney) && couponChannelInfosBean.getUseLimitAmount() <= Double.valueOf(mAdvanceMoney)) {
            couponChannelInfosBean.setLimit(true); //符合限制条件展示优惠卷
        } else {
            couponChannelInfosBean.setLimit(false);

            // One unmet limit is enough to show the unsupported text for the whole list.
            mIsSupportDesc = false;
        }
        mPayListBeans.get(i).setCouponChannelInfo(couponChannelInfosBean);
    }

    /**
     * Packs the order data into the intent for init to read; params must be a Serializable map,
     * since it is cast for putExtra and read back with getSerializableExtra.
     */
    public static void start(Context context, Map<String, String> params, String json,
                             boolean isAdvancePay, boolean isFromLiving, String livingRoomId, String advanceMoney) {
        Intent intent = new Intent(context, AdvanceOrderSureActivity.class);
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("json", json);
        intent.putExtra("mIsAdvancePay", isAdvancePay);
        intent.putExtra("mIsFromLiving", isFromLiving);
        intent.putExtra("mLivingRoomId", livingRoomId);
        intent.putExtra("mAdvanceMoney", advanceMoney);

        // With CLEAR_TOP, an instance already in the task comes to the front and the activities
        // above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Formats with the pattern "#.00": "12" gives "12.00" and "0.5" gives ".50"; a non-numeric
     * string throws NumberFormatException.
     */
    public String formatTwoDecimals(String price) {
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(Double.parseDouble(price));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advance_order_sure;
    }

    /**
     * Reads the extras, shows or hides the advance row and starts loading. The presenters are
     * created after initData starts the confirm request, and initViewData only uses the coupon
     * presenter from that request's response.
     */
    @Override
    public void init() {
        setTitle("订单确认");
        params = (Map<String, String>) getIntent().getSerializableExtra("params");
        json = getIntent().getStringExtra("json");
        mIsFromLiving = getIntent().getBooleanExtra("mIsFromLiving", false);
        mLivingRoomId = getIntent().getStringExtra("mLivingRoomId");
        mAdvanceMoney = getIntent().getStringExtra("mAdvanceMoney");
        // The advance row is hidden for an empty or non-positive amount: "0" hides it, "199" shows
        // it, and "NaN" also hides it because the test is written as not greater than zero.
        llAdvancePay.setVisibility(StringUtil.isEmpty(mAdvanceMoney) || !(Double.parseDouble(mAdvanceMoney) > 0) ? View.GONE : View.VISIBLE);
        tvAdvanceMoney.setText("¥" + mAdvanceMoney);
        initData();
        presenter = new UserQuansListPresenter(this);
        presenter.attachView(userQuansListView);
        mQueryOrderInfoPresenter = new QueryOrderInfoPresenter(this);
        mQueryOrderInfoPresenter.attachView(mQueryOrderInfoView);
        mYuCaiQuansListPresenter = new YuCaiQuansListPresenter(this);
        mYuCaiQuansListPresenter.attachView(mYuCaiQuansListView);
    }

    /**
     * Also used by onReloadData; without params or json no request is made and the empty-data
     * status is shown.
     */
    private void initData() {
        if (params != null && !TextUtils.isEmpty(json)) {
            showStatusView(LoadEnum.LOADING);
            orderConfirm();
        } else {
            showStatusView(LoadEnum.DATA);
        }

    }

    /**
     * Posts the caller's json unchanged to the confirm endpoint and fills the screen from the
     * order in the reply.
     */
    private void orderConfirm() {
        OkHttpUtils.postString().url(Constant.orderConfirm)
                .headers(ApiBase.getNormalHeader())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An unknown host is treated as no network; other errors are reported with the
                // request params.
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                    showStatusView(LoadEnum.NET);
                } else {
                    showStatusView(LoadEnum.SYSTEM);
                    LogManager.reportSystemError(params, e, Constant.subOrder);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The loading status is hidden before parsing, so a parse failure below can
                    // still switch to the system status.
                    hideStatusView();
                    System.out.println("### orderConfirm  response =" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("msg");
                    // Status "0" carries data.order; "6101" logs the user out; anything else shows
                    // the server message. A missing data object throws here and ends in the catch
                    // with the system status.
                    if ("0".equals(status)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject order = data.optJSONObject("order");
                        initViewData(order);

                        // Page-view analytics for the confirm screen; the price fields are sent
                        // empty.
                        Map<String, Object> pvValues = new HashMap<>();
                        if (isPakageCourse) {
                            pvValues.put(EventParameter.PACKAGE_ID, mGoodsId);
                        } else {
                            pvValues.put(EventParameter.COURSE_ID, mGoodsId);
                        }
                        pvValues.put(EventParameter.COURSETYPE, mCourseType);// 课程分类（商品类别）
                        pvValues.put(EventParameter.COURSEPRICE, "");// 课程价格（原价）
                        pvValues.put(EventParameter.DISCOUNTPRICE, "");// 课程折扣
                        pvValues.put(EventParameter.PAYABLEMONEY, "");// 课程应支付金额
                        pvValues.put(EventParameter.USEBALANCE, "false");// 是否使用余额
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "OrderSureActivity", "", pvValues, true);

                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        ToastUtils.showShort(msg);
                        showStatusView(LoadEnum.SYSTEM);
                    }
                } catch (Exception e) {
                    showStatusView(LoadEnum.SYSTEM);
                    LogManager.reportExceptionError(params, response, e, Constant.subOrder);
                }
            }
        });
    }


    /**
     * Maps the order JSON through Gson, fills product, price and coupon views, then starts the
     * coupon lookup. If anything throws, the prices fall back to mPayableMoney and the lookup is
     * skipped, so the payment-method chain does not start.
     */
    private void initViewData(JSONObject data) {
        try {
            Gson gson = new Gson();
            CourseSureDetailsBean bean = gson.fromJson(data.toString(), CourseSureDetailsBean.class);
            mPayableMoney = bean.getPayableMoney(); //应付金额
            mCourseType = bean.getCourseType(); //课程类型
            CourseSureDetailsBean.MaxUseCouponMoney maxUseCouponMoney = bean.getMaxUseCouponMoney();
            // A count that is missing or not a number counts as 0, so no coupon is shown; the
            // description is written to the view only when a maximum amount is present.
            if (maxUseCouponMoney != null && UIUtils.stringCovertToInt(maxUseCouponMoney.getCount(), 0) > 0) {
                mHasQuan = true;
                mQuanDescInit = maxUseCouponMoney.getCount() + "个可用";
                if (!TextUtils.isEmpty(maxUseCouponMoney.getMaxMoney())) {
                    mQuanDescInit = mQuanDescInit + ",最高优惠¥" + maxUseCouponMoney.getMaxMoney();
                    mQuanLayoutDesc.setText(mQuanDescInit);
                }
            } else {
                mHasQuan = false;
            }
            // Each confirm response resets the payment choice to the advance option.
            updatePayViewStyle(false);
            String url = "";
            String name = "";
            String nowPrice = "";
            // Course type "6811" is a package with a course list; every other type reads
            // courseDTO.
            if ("6811".equals(bean.getCourseType())) {
                CourseSureDetailsBean.CoursePackageBean coursePackage = bean.getCoursePackage();
                List<CourseSureDetailsBean.CoursePackageListBean> coursePackageList = bean.getCoursePackageList();

                mGoodsId = coursePackage.getId();
                isPakageCourse = true;
                llComboContent.setVisibility(View.VISIBLE);

                // The count line uses the package list size, for example 3 courses gives "套餐内包含 3
                // 个课程".
                tvComboCount.setText(String.format("套餐内包含 %d 个课程", coursePackageList.size()));
                // The list adapter is created once and only given new data on a reload.
                if (mComboListAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvComboContent.setLayoutManager(layoutManager);
                    mComboListAdapter = new VideoComboListAdapter(coursePackageList);
                    rvComboContent.setAdapter(mComboListAdapter);
                } else {
                    mComboListAdapter.setNewData(coursePackageList);
                }
                url = coursePackage.getCover();
                // The original price falls back to the package price when the original is empty.
                mPrice = TextUtils.isEmpty(coursePackage.getOriginalPrice()) ? coursePackage.getPackagePrice() : coursePackage.getOriginalPrice();
                name = coursePackage.getTitle();
                tvPrice.setText("¥" + DataUtils.mToFormat(coursePackage.getPrice()));
                tvFullPayMoney.setText("¥" + DataUtils.mToFormat(coursePackage.getPrice()));
                mFullPrice = DataUtils.mToFormat(coursePackage.getPrice());
                mXiaoShouPrice = DataUtils.mToFormat(coursePackage.getPrice());
                nowPrice = mPayableMoney;
            } else {
                llComboContent.setVisibility(View.GONE);
                CourseSureDetailsBean.CourseDTOBean courseDTO = bean.getCourseDTO();
                mGoodsId = courseDTO.getId();
                isPakageCourse = false;
                url = courseDTO.getCover();
                mPrice = TextUtils.isEmpty(courseDTO.getOriginalPrice()) ? courseDTO.getPrice() : courseDTO.getOriginalPrice();
                // An original price of "0" is treated as missing and replaced with the selling
                // price.
                if ("0".equals(mPrice)) {
                    mPrice = courseDTO.getPrice();
                }
                name = courseDTO.getTitle();
                tvPrice.setText("¥" + DataUtils.mToFormat(courseDTO.getPrice()));
                tvFullPayMoney.setText("¥" + DataUtils.mToFormat(courseDTO.getPrice()));
                mFullPrice = DataUtils.mToFormat(courseDTO.getPrice());
                mXiaoShouPrice = DataUtils.mToFormat(courseDTO.getPrice());
                nowPrice = courseDTO.getPrice();
            }
            tv_now_price.setText("¥" + DataUtils.mToFormat(nowPrice));
            tvYuanJia.setText("¥" + DataUtils.mToFormat(mPrice));
            PicassoHelp.initDefaultImage(url, ivImg);
            tvHead.setText(String.valueOf(name));
            mYouHuiPrice = Math.abs(bean.getDiscountPrice() == null ? 0 : bean.getDiscountPrice());
            // The amount due now starts as the advance money; coupon steps may lower it later.
            PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mAdvanceMoney), tvComboNumnew);
            mLastYingFuPay = mPayableMoney;
            // Course id and type come from the launch params and the amount checked is the advance
            // money; yuCaiQuansListSuccess or yuCaiQuansListFailed then continues the chain.
            mYuCaiQuansListPresenter.yuCaiQuansList(params.get("courseId"), params.get("courseType"), mAdvanceMoney, "11");
        } catch (Exception e) {
            tvYuanJia.setText("¥" + DataUtils.mToFormat(mPayableMoney));
            tvPrice.setText("¥" + DataUtils.mToFormat(mPayableMoney));
            tvFullPayMoney.setText("¥" + DataUtils.mToFormat(mPayableMoney));
            mFullPrice = DataUtils.mToFormat(mPayableMoney);
            mXiaoShouPrice = DataUtils.mToFormat(mPayableMoney);
            PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mAdvanceMoney), tvComboNumnew);
            mLastYingFuPay = mPayableMoney;
        }
    }

    /**
     * A reload repeats the whole chain from the confirm request onward.
     */
    @Override
    public void onReloadData() {
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the BindView fields; the views in this class stay null until this has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_go_order, R.id.rl_show_combo, R.id.fl_go_order, R.id.quans_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_order:
                // Debounce example: with mLastClickTime at 0, a tap at 5000 ms is accepted, a tap
                // at 5800 ms is ignored, and a tap at 6100 ms is accepted again.
                long now = System.currentTimeMillis();
                if (now - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = now;
                } else {
                    return;
                }
                // Without launch data there is nothing to submit.
                if (params == null || TextUtils.isEmpty(json)) {
                    return;
                }

                // Click analytics for the submit button, including whether a user coupon is in
                // use.
                Map<String, Object> pvValues = new HashMap<>();
                if (isPakageCourse) {
                    pvValues.put(EventParameter.PACKAGE_ID, mGoodsId);// 课程id
                } else {
                    pvValues.put(EventParameter.COURSE_ID, mGoodsId);// 课程id
                }
                pvValues.put(EventParameter.COURSETYPE, mCourseType);// 课程分类（商品类别）
                pvValues.put(EventParameter.COURSEPRICE, "");// 课程价格（原价）
                pvValues.put(EventParameter.DISCOUNTPRICE, "");// 课程折扣
                pvValues.put(EventParameter.PAYABLEMONEY, "");// 课程应支付金额
                pvValues.put(EventParameter.USEBALANCE, "false");// 是否使用余额
                pvValues.put(EventParameter.USECOUPON, isUseCoupon ? "true" : "false");// 是否使用优惠券
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "OrderSureActivity", "A-41-E0001", pvValues, true);

                netNewOrder(params, json, false);
                break;
            // Toggles the package course list and flips the arrow icon to match.
            case R.id.rl_show_combo:
                if (rvComboContent.getVisibility() == View.VISIBLE) {
                    rvComboContent.setVisibility(View.GONE);
                    ivDownTag.setImageResource(R.mipmap.icon_combo_down);
                } else {
                    rvComboContent.setVisibility(View.VISIBLE);
                    ivDownTag.setImageResource(R.mipmap.icon_combo_up);
                }
                break;
            case R.id.fl_go_order:
                break;
            case R.id.quans_layout: //优惠卷选择
                // Opens the coupon picker with the list from the last coupon-list response.
                showQuanPopupWindow(mQuanList);
                break;
        }
    }

    /**
     * Rebuilds the confirm json into an order request: fixed source, no balance, the channel,
     * extend attributes, the amount to pay now and the payment platform, then posts it to the
     * order endpoint.
     */
    private void netNewOrder(Map<String, String> params, String payParam, boolean lowOrderGratuity) {
        try {
            JSONObject jsonObject = new JSONObject(payParam);
            jsonObject.put("source", "android");
            jsonObject.put("userPurseMoney", 0); //不使用余额
            jsonObject.put("channel", SPUtils.getChannel());
            JSONArray extendArray = new JSONArray();
            // Any coupon ids from the confirm json are dropped; a coupon is added back below only
            // when one applies.
            jsonObject.remove("couponIds");

            // This entry is added on every call, so extend is always present in the request.
            JSONObject quanObj = new JSONObject();
            quanObj.put("attrKey", "orderActivityType");
            quanObj.put("attrValue", "2");
            extendArray.put(quanObj);

            // These confirm-only fields are removed so they are not submitted with the order.
            jsonObject.remove("exchangeIntegral");
            jsonObject.remove("exchangeType");
            jsonObject.remove("taskId");
            // With a coupon amount the order goes out as type 5 with the selected coupon id.
            if (mYucaiQuanAmount > 0) {
                jsonObject.put("orderType", 5);
                jsonObject.put("couponIds", mYucaiQuanSelectedId);

            }
            String url = Constant.subOrder;
            LogUtil.d("### netNewOrder url =" + url);
            //是否是直播间
            if (!StringUtil.isEmpty(mLivingRoomId)) {
                // A live room id adds a roomId attribute to extend.
                JSONObject liveObj = new JSONObject();
                liveObj.put("attrKey", "roomId");
                liveObj.put("attrValue", mLivingRoomId);
                extendArray.put(liveObj);
            }
            if (extendArray.length() > 0) {
                jsonObject.put("extend", extendArray);
            }

            // The advance row's selected state picks between the advance money and the full price.
            if (llAdvancePay.isSelected()) {
                jsonObject.put("currentPayMoney", mAdvanceMoney);
            } else {
                jsonObject.put("currentPayMoney", mFullPrice);
            }
            addPayPlatform(jsonObject);
            LogUtil.d("### netNewOrder commitParams =" + jsonObject.toString());
            OkHttpUtils.postString().url(url)
                    .headers(ApiBase.getNormalHeader())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(jsonObject.toString()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressDialog.dismiss();
                    if (e instanceof UnknownHostException) {
                        UIUtils.showToast("网络异常");
                    } else {
                        LogManager.reportSystemError(params, e, Constant.subOrder);
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        LogUtil.d("### commit order", " response =" + response);
                        // Exceptions from handling the reply are reported with the params and raw
                        // response.
                        doOrderInfo(response, params);
                    } catch (Exception e) {
                        LogManager.reportExceptionError(params, response, e, Constant.subOrder);
                    }
                }
            });

        } catch (JSONException e) {
            // Reached when payParam is not valid JSON or a put fails; the user only sees a system
            // toast and nothing is posted.
            e.printStackTrace();
            LogUtil.d("#### EXCEPTION =" + e.getMessage());
            ToastUtils.showShort("系统异常");
        }
    }

    /**
     * Maps the selected pay type id to the platform id the order endpoint expects and, for
     * instalment types, adds the period fields. Example: "1716" gives platformTypeId "5" plus the
     * period chosen for it; an unknown id sends ""; with no selection the field is left out.
     */
    private void addPayPlatform(JSONObject jsonObject) throws JSONException {
        //得到paylistBean
        String platformTypeId = "";
        if (mPayListBean != null) {
            //支付方式
            switch (mPayListBean.getTypeId()) {
                case "1707":
                    platformTypeId = "1";
                    break;
                case "1714":
                    platformTypeId = "3";
                    break;
                case "1709":
                    platformTypeId = "2";
                    break;
                case "1725":
                    platformTypeId = "6";
                    setFenqiInfo(mPayListBean.getMyIxlelorPreiodId(), jsonObject);
                    break;
                case "1716":
                    platformTypeId = "5";
                    setFenqiInfo(mPayListBean.getMyChoicePreiodId(), jsonObject);
                    break;
                case "1741":
                    platformTypeId = "12";
                    setFenqiInfo(mPayListBean.getMyRongYiPreiodId(), jsonObject);
                    break;
            }
            jsonObject.put("platformTypeId", platformTypeId);
        }
    }

    /**
     * Finds the instalment entry whose id equals selectId and sends its period id and count; if
     * none matches, both are sent as empty strings. A null selectId becomes "" so equals can be
     * called on it.
     */
    private void setFenqiInfo(String selectId, JSONObject jsonObject) {
        if (TextUtils.isEmpty(selectId)) {
            selectId = "";
        }
        String fenqiId = "";
        String periodNum = "";
        if (mPayListBean.getPayHuaBeiBean() != null && mPayListBean.getPayHuaBeiBean().getList() != null) {
            for (OrderPayHuaBeiInfo.ListBean item : mPayListBean.getPayHuaBeiBean().getList()) {
                if (selectId.equals(item.getId())) {
                    fenqiId = item.getFenQiId();
                    periodNum = item.getPriodNum();
                }
            }
        }
        try {
            jsonObject.put("periodId", fenqiId);
            jsonObject.put("periodNum", periodNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the coupon amount for the selected payment method and updates the amount due now.
     * Example: advance "199" and a first period strategy amount of 30 show 169; a method without a
     * channel, or whose limit is not met, gets 0 and shows the plain advance.
     */
    private void initYucaiInfo() {
        NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean couponChannelInfo = mPayListBean.getCouponChannelInfo();
        if (couponChannelInfo != null) {
            if (!TextUtils.isEmpty(mAdvanceMoney) && couponChannelInfo.getUseLimitAmount() <= Double.valueOf(mAdvanceMoney)) {
                mYucaiQuanAmount = couponChannelInfo.getPeriodStrategy().get(0).getAmount();
                //修改价格
                PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(String.valueOf(Double.valueOf(mAdvanceMoney) - mYucaiQuanAmount)), tvComboNumnew);
            } else {
                mYucaiQuanAmount = 0d;
            }
        } else {
            mYucaiQuanAmount = 0d;
        }
        // The tip text is empty at zero and otherwise shows the waived amount.
        tv_pay_tip.setText(mYucaiQuanAmount == 0 ? "" : "育才优惠已减免¥" + DataUtils.mToFormat(String.valueOf(mYucaiQuanAmount)));
        if (mYucaiQuanAmount == 0) {
            PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mAdvanceMoney), tvComboNumnew);
            tv_pay_tip.setVisibility(View.GONE);
        } else {
            tv_pay_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the order reply: status "0" opens the payment screen with the new order and closes
     * this one, and known error codes get fixed toasts. getString throws when oldOrder is absent,
     * and the caller's catch then reports the response without opening the payment screen.
     */
    private void doOrderInfo(String response, Map<String, String> params) throws JSONException {
        progressDialog.dismiss();
        JSONObject jsonObject = new JSONObject(response);
        String status = jsonObject.optString("status");
        if ("0".equals(status)) {
            JSONObject jsonObject_ = jsonObject.optJSONObject("data");
            JSONObject jsonObject__ = jsonObject_.optJSONObject("order");
            String oldOrder = jsonObject__.getString("oldOrder");
            String orderId = jsonObject__.optString("id");
            String orderNo = jsonObject__.optString("orderNo");

            // The advance flag tells the payment screen which amount was chosen.
            SubmitOrderNewActivity.start(mContext, orderId, orderNo, "", mGoodsId, llAdvancePay.isSelected());
            finish();
            CountUtils.addAppCount(mContext, AppCountEnum.C10035);
        } else if ("6101".equals(status)) {
            SystemHelp.logout(mContext);
        } else if ("1510".equals(status)) {
            ToastUtils.showShort("抢购名额已售罄");
        } else if ("1511".equals(status)) {
            ToastUtils.showShort("活动不在进行中");
        } else if ("1502".equals(status)) {
            ToastUtils.showShort("该订单已存在，请去订单列表查看");
        } else if ("2008".equals(status)) {
            // Status "2008" shows the server message in a dialog instead of a toast.
            showLogoutDialog(jsonObject.optString("msg"));
        } else {
            UIUtils.showToast(jsonObject.optString("msg"));
            LogManager.reportDataError(params, response, Constant.subOrder);
        }
    }

    /**
     * The dialog is created on first use and reused afterwards; its content is set only at
     * creation.
     */
    private void showLogoutDialog(String msg) {
        if (customDialog == null) {
            customDialog = new SelectBlueDialog(this, R.style.CustomDialog);
            customDialog.setSureText("我再看看", ContextCompat.getColor(this, R.color.blue1));
            customDialog.setContent(msg);
            //设置点击了哪个按钮
            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
        }
        customDialog.show();
    }

    /**
     * Time of the last accepted order-button tap, compared against TIME_INTERVAL.
     */
    private long mLastClickTime = 0L;

    /**
     * Starts empty so the coupon popup always gets a list.
     */
    private List<UserQuansListResponse.DataBean> mQuanList = new ArrayList<>();

    /**
     * On a non-empty list, the first coupon is selected as a recommendation; on an empty one the
     * coupon state is cleared. Failures leave everything unchanged.
     */
    private UserQuansListView userQuansListView = new UserQuansListView() {
        @Override
        public void getUserCollectionSuccess(List<UserQuansListResponse.DataBean> list, boolean isHasMore) {
            if (list != null && list.size() > 0) {
                mQuanList = list;
                mQuanLayout.setVisibility(View.GONE);
                mHasQuan = true;
                UserQuansListResponse.DataBean dataBean = list.get(0);
                mComboQuanSelectedId = dataBean.getId();
                mQuanAmount = dataBean.getDeductionPercentage();
                LogUtil.d("#### ", "getUserCollectionSuccess mComboQuanSelectedId = " + mComboQuanSelectedId + "  mQuanAmount =" + mQuanAmount);
                setSelectedQuan(true);
            } else {
                mQuanList = new ArrayList<>();
                mQuanLayout.setVisibility(View.GONE);
                mHasQuan = false;
            }
        }

        @Override
        public void getUserCollectionFaild(String msg) {

        }

        @Override
        public void netError() {

        }

        @Override
        public void systemError() {

        }

    };

    /**
     * Shows the picker over the root layout; a pick stores the coupon id and amount and refreshes
     * the coupon views as a manual choice.
     */
    private void showQuanPopupWindow(List<UserQuansListResponse.DataBean> list) {
        QuansSelectPopuWindow quansSelectPopuWindow = new QuansSelectPopuWindow(this, list, mComboQuanSelectedId, mPayableMoney);
        quansSelectPopuWindow.showPopupWindow(rlParent);
        quansSelectPopuWindow.setOnClickHisListener(new QuansSelectPopuWindow.onItemClickListener() {
            @Override
            public void onClick(UserQuansListResponse.DataBean dataBean, String mQuanAmount) {
                mComboQuanSelectedId = dataBean.getId();
                // Qualified with the outer class because the parameter has the same name as the
                // field.
                AdvanceOrderSureActivity.this.mQuanAmount = mQuanAmount;
                LogUtil.d("#### mComboQuanSelectedId =" + mComboQuanSelectedId);
                setSelectedQuan(false);
            }
        });
    }

    //设置优惠券
    private void setSelectedQuan(boolean isRecommend) {
        if (!TextUtils.isEmpty(mComboQuanSelectedId)) {
            isUseCoupon = true;
            mQuanLayoutDesc.setText("-¥" + DataUtils.mToFormat("" + mQuanAmount));
            Double payMoney = null;
            if (!TextUtils.isEmpty(mPayableMoney)) {
                try {
                    payMoney = Double.parseDouble(mPayableMoney)
                            - (mQuanAmount == null ? 0 : Double.parseDouble(mQuanAmount));
                    if (payMoney < 0) {
                        payMoney = 0d;
                    }
                    PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mAdvanceMoney), tvComboNumnew);
                    mLastYingFuPay = payMoney + "";
                } catch (Exception e) {
                }
            } else {
                PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mAdvanceMoney), tvComboNumnew);
                mLastYingFuPay = mPayableMoney;
            }

            // The recommend label is shown only for the automatic first-coupon choice and hidden
            // after any manual pick.
            if (isRecommend) {
                mQuanLayoutRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            isUseCoupon = false;
            mQuanLayoutDesc.setText(mQuanDescInit);
            //普通价格展示
            PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mAdvanceMoney), tvComboNumnew);
            mLastYingFuPay = mPayableMoney;
        }
        if (!isRecommend) {
            mQuanLayoutRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the advance option, colours both rows to match, hides the coupon row and shows the
     * advance money as the amount due now.
     */
    private void updatePayViewStyle(boolean isInit) {
        //设置默认支付方式为预付
        llAdvancePay.setSelected(true);
        llFullPay.setSelected(false);
        ivAdvancePaySelect.setImageResource(R.mipmap.icon_select_blue);
        ivFullPaySelect.setImageResource(R.mipmap.icon_select_normal);
        tvFullPayMoney.setTextColor(mContext.getResources().getColor(R.color.cateTextColor));
        tvFullTitle.setTextColor(mContext.getResources().getColor(R.color.cateTextColor));
        tvAdvanceMoney.setTextColor(mContext.getResources().getColor(R.color.youhui_lan));
        tvAdvanceTitle.setTextColor(mContext.getResources().getColor(R.color.youhui_lan));

        mQuanLayout.setVisibility(View.GONE);
        PriceTextView.setTextPriceTwo("¥" + DataUtils.mToFormat(mAdvanceMoney), tvComboNumnew);
    }
}
