/*
 * Shows the order confirmation screen for one course, fills in its price lines, and submits the
 * order before handing off to payment. init takes a CourseBean from the intent or fetches one
 * through GetCourseInfoPresenter; either way initView then fills the header and prices from
 * mCourseBean. Tapping the order button shows the progress dialog and asks ContactPresenter for
 * the user's info. If no phone is bound, a bind-phone dialog opens; otherwise commitOrder sends
 * the request and opens PaymentActivity when it succeeds. The coupon popup and the two loaders
 * share tempList, selectIndex and coursesBean, with one coupon flagged "1" at a time to drive the
 * price lines.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.CourseComboAdapter;
import com.evtavan.hy.adapter.MyUseQuickAdapter;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.core.mine.presenter.ContactPresenter;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.customview.dialog.SelectDialog;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Course;
import com.renlerio.common.domain.CoursesBean;
import com.renlerio.common.domain.CuponSelect;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 课程提交订单页
 */

public class SubmitCourseOrderActivity extends BaseActivity {
    @BindView(R.id.rl_root_order)
    RelativeLayout rlRootOrder;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_title_taocan)
    TextView tvTitleTaocan;
    @BindView(R.id.rl_combo_select)
    RelativeLayout rlComboSelect;
    @BindView(R.id.tv_combo_select)
    TextView tvComboSelect;
    @BindView(R.id.tv_combo_numgo)
    TextView tvComboNumgo;
    @BindView(R.id.tv_combo_numsub)
    TextView tvComboNumsub;
    @BindView(R.id.tv_combo_numnew)
    TextView tvComboNumnew;
    @BindView(R.id.tv_combo_style)
    TextView tvComboStyle;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;
    /**
     * Set only from the "CoursesId" extra; it is the id passed to the course fetch and to the
     * confirmation request.
     */
    private String coursesId;
    /**
     * Built only in getConfirmationOrder's success path, and read for its id and price by the
     * coupon request, setCuponName and the coupon popup's deselect branch.
     */
    private CoursesBean coursesBean;
    private MyUseQuickAdapter adapter;
    /**
     * Coupons shown in the popup, each flagged through isSelect as "1" (chosen) or "0"; both
     * loaders replace the whole list and preselect index 0.
     */
    private List<CuponSelect> tempList;
    private double subPrice = 0.00;
    /**
     * Index of the coupon that is or was last chosen; it starts at 0 to match the loaders
     * preselecting the first coupon.
     */
    private int selectIndex = 0;

    /**
     * Reassigned each time the popup opens, so the back button always closes the most recent
     * popup.
     */
    private CustomPopWindow mListPopWindow;
    private CourseComboAdapter comboAdapter;
    private CourseBean mCourseBean;
    private ContactPresenter mContactPresenter;
    private GetCourseInfoPresenter mGetCourseInfoPresenter;


    @Override
    public void init() {
        CountUtils.addAppCount(mContext, AppCountEnum.C10034);

        setTitle("我的订单");
        // Only one of the two start methods sets each extra, so in practice one of coursesId or
        // mCourseBean is null here.
        coursesId = getIntent().getStringExtra("CoursesId");
        mCourseBean = (CourseBean) getIntent().getSerializableExtra("CourseBean");

        // mContactView is a field initializer, so it already exists when it is attached here,
        // before any click can trigger getMyInfo.
        mContactPresenter = new ContactPresenter(this);
        mContactPresenter.attachView(mContactView);


        // Opened with only a course id, the course is fetched first and shown once it arrives.
        if (mCourseBean == null) {
            mGetCourseInfoPresenter = new GetCourseInfoPresenter(this);
            mGetCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);
            mGetCourseInfoPresenter.queryCourseInfo(coursesId);
        } else {
            initView();
        }
    }

    private void initView() {
        // initView dereferences mCourseBean, so it runs once the CourseBean extra or the fetched
        // course is set.
        tvTitleTaocan.setText(mCourseBean.getTitle());
        PicassoHelp.initDefaultImage(mCourseBean.getCover(), ivImg);
        tvHead.setText(mCourseBean.getTitle() + "");
        // Type 1 means the value is a bare count, so "人报名" is appended; any other type shows the
        // server text as is.
        String applyNum = 1 == mCourseBean.getApplyNumNewType() ? mCourseBean.getApplyNumNew() + "人报名" : mCourseBean.getApplyNumNew();
        tvCount.setText(applyNum);
        initPrice();
        tvComboSelect.setText("无可用优惠劵");
        tvComboStyle.setText("");
        // Disabling the row keeps collectCoupons from opening until setCuponName re-enables it for
        // a non-empty coupon list.
        rlComboSelect.setEnabled(false);
    }

    /**
     * 初始化显示的价格
     */
    private void initPrice() {
        // Any parse failure here, such as a non-numeric price or a missing discount object, lands
        // in the catch and shows the undiscounted lines instead.
        try {
            if ("true".equals(mCourseBean.getDiscount())) {// 限时折扣开始显示
                tvPrice.setText("¥" + mCourseBean.getDiscountInfo().getDiscount());
                tvComboNumgo.setText("¥" + mCourseBean.getPrice());
                // Example: price "199" and discount "99.9" give 99.1 after rounding, so the lines
                // read ¥199, -¥99.1 and ¥99.9.
                Double discountAmount = Double.parseDouble(mCourseBean.getPrice()) - Double.parseDouble(mCourseBean.getDiscountInfo().getDiscount()); //课程原价- 折扣后的价格
                tvComboNumsub.setText("-¥" + roundToTwoDecimals(discountAmount));
                tvComboNumnew.setText("¥" + mCourseBean.getDiscountInfo().getDiscount());
            } else {
                tvPrice.setText("¥" + mCourseBean.getPrice());
                tvComboNumgo.setText("¥" + mCourseBean.getPrice());
                tvComboNumsub.setText("-¥" + 0);
                tvComboNumnew.setText("¥" + mCourseBean.getPrice());
            }
        } catch (Exception e) {
            tvPrice.setText("¥" + mCourseBean.getPrice());
            tvComboNumgo.setText("¥" + mCourseBean.getPrice());
            tvComboNumsub.setText("-¥" + 0);
            tvComboNumnew.setText("¥" + mCourseBean.getPrice());
        }

    }

    /**
     * 保留小数点后两位
     */
    public double roundToTwoDecimals(Double amount) {
        // US symbols force a dot separator whatever the device locale, which lets Double.valueOf
        // parse the text back; "#.00" turns 0.5 into ".50", which still parses to 0.5.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String price = decimalFormat.format(amount);
        // Returning a double drops trailing zeros, so 99.10 is displayed as 99.1.
        return Double.valueOf(price);
    }

    /**
     * Loads the coupons the user can use for coursesBean's course and preselects the first one,
     * using the same status "0" success check as the other requests here.
     */
    private void selectCopon() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", coursesBean.getId());
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(Constant.queryCanReceiveUseUseCouponsForUser)
                .params(params);
        getBuilder.build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 if (e instanceof UnknownHostException) {
                                     UIUtils.showToast("网络异常");
                                 } else {
                                     UIUtils.showSystemErorrToast();
                                     LogManager.reportSystemError(params, e,
                                             Constant.queryCanReceiveUseUseCouponsForUser);
                                 }
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     JSONObject mainjo = new JSONObject(response);
                                     String state = mainjo.optString("status");
                                     if ("0".equals(state)) {
                                         JSONObject data = mainjo.optJSONObject("data");
                                         String json = data.getJSONArray("result").toString();
                                         Gson gson = new Gson();
                                         tempList = gson.fromJson(json,
                                                 new TypeToken<ArrayList<CuponSelect>>() {
                                                 }.getType());
                                         // An empty result disables the coupon row, leaving the
                                         // price lines as they were.
                                         if (tempList.size() > 0) {
                                             tempList.get(0).setIsSelect("1");
                                             setCuponName(0);
                                         } else {
                                             tvComboSelect.setText("无可用优惠劵");
                                             tvComboStyle.setText("");
                                             rlComboSelect.setEnabled(false);
                                         }
                                     } else {
                                         UIUtils.showSystemErorrToast();
                                         LogManager.reportDataError(params, response,
                                                 Constant.queryCanReceiveUseUseCouponsForUser);
                                     }
                                 } catch (Exception e) {
                                     UIUtils.showSystemErorrToast();
                                     LogManager.reportExceptionError(params, response, e,
                                             Constant.queryCanReceiveUseUseCouponsForUser);
                                 }
                             }
                         }
                );
    }

    /**
     * Writes the chosen coupon's threshold, scope and discount into the price lines; for example
     * limit 100, amount 20 and price 199 show "满100减20", -¥20 and ¥179.0.
     */
    private void setCuponName(int changesize) {
        tvComboSelect.setText("满" + tempList.get(changesize).getLimitAmount() + "减" + tempList.get(changesize).getAmount());
        tvComboStyle.setText(tempList.get(changesize).getUseScopeDesc());
        tvComboNumsub.setText("-¥" + tempList.get(changesize).getAmount());
        // The new total is taken from coursesBean's price, not from mCourseBean's discounted
        // price, so an active time-limited discount is not part of this sum.
        tvComboNumnew.setText("¥" + roundToTwoDecimals(Double.valueOf(coursesBean.getPrice()) - Double.valueOf(tempList.get(changesize).getAmount())));
        // Re-enabling the row is what lets the popup be opened again after a loader first disabled
        // it.
        rlComboSelect.setEnabled(true);

    }


    @OnClick({R.id.rl_combo_select, R.id.tv_go_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_combo_select:
                collectCoupons();
                break;
            case R.id.tv_go_order:
                // The progress dialog stays up through the info lookup and commitOrder; each of
                // those paths dismisses it, except a successful lookup that goes on to
                // commitOrder.
                progressDialog.show();
                mContactPresenter.getMyInfo(SPUtils.getToken());
                break;
        }
    }

    /**
     * 选择优惠劵列表pop
     */
    private void collectCoupons() {

        // A new content view and adapter are built on every open; both wrap the same tempList, so
        // selection flags survive between openings.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        // 处理 popWindow 显示内容
        TextView textView = contentView.findViewById(R.id.textView);
        textView.setText("使用优惠劵");
        handleListView(contentView);

        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .create();

        mListPopWindow.showAtLocation(rlRootOrder, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void handleListView(View contentView) {
        TextView tvBack = contentView.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets tempList itself, so the isSelect changes made in the click handler show
        // up once setNewData refreshes it.
        adapter = new MyUseQuickAdapter(this, tempList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the current coupon toggles it off or on; tapping another clears the old
                // flag and selects the new one, so at most one is "1". Example: with 0 selected,
                // tapping 2 clears 0, flags 2 and sets selectIndex to 2.
                if (selectIndex == position) {
                    tempList.get(position).setIsSelect("1".equals(tempList.get(position).getIsSelect()) ? "0" : "1");
                } else {
                    tempList.get(selectIndex).setIsSelect("0");
                    tempList.get(position).setIsSelect("1");
                    selectIndex = position;
                }
                // In both branches selectIndex now equals position, so this reads the flag of the
                // tapped coupon.
                boolean isuse = "1".equals(tempList.get(selectIndex).getIsSelect());
                if (isuse) {
                    setCuponName(position);
                } else {//未使用
                    tvComboSelect.setText("未选择优惠劵");
                    tvComboStyle.setText("");
                    // With no coupon chosen, all three lines go back to coursesBean's full price
                    // and a zero discount.
                    tvComboNumgo.setText("¥" + coursesBean.getPrice());
                    tvComboNumsub.setText("-¥" + 0);
                    tvComboNumnew.setText("¥" + coursesBean.getPrice());
                }
                // The callback's adapter parameter hides the field, but both refer to the popup's
                // list adapter.
                adapter.setNewData(tempList);
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; this path passes only
     * an id, so init fetches the course.
     */
    public static void start(Context context, String coursesId) {
        Intent intent = new Intent();
        intent.putExtra("CoursesId", coursesId);
        intent.setClass(context, SubmitCourseOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passing the whole bean lets initView run at once without a fetch.
     */
    public static void start(Context context, CourseBean bean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CourseBean", bean);
        intent.putExtras(bundle);
        intent.setClass(context, SubmitCourseOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_order;
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // The order is keyed by mCourseBean's course id, so this runs only after init has a bean,
        // which is the case once the button can be tapped with content shown.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", mCourseBean.getCourseId());
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        params.put("channel", SPUtils.getChannel());
        params.put("type", "5220");
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(Constant.subOrder)
                .params(params);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.subOrder);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    JSONObject mainjo = new JSONObject(response);
                    String state = mainjo.optString("status");
                    // Status "0" is success and "6101" sends the user to logout; any other status
                    // shows the server's msg and reports the response.
                    if ("0".equals(state)) {
                        JSONObject data = mainjo.optJSONObject("data");
                        JSONObject order = data.optJSONObject("order");

                        // A sticky event stays on the bus for subscribers that register after the
                        // payment screen opens.
                        EventBus.getDefault().postSticky(new MessageEvent("4", EventConstant.COUNT_MINE_NUMBER));
                        // optString returns "" for missing keys, but a missing "order" object
                        // makes order null and drops into the catch.
                        PaymentActivity.start(mContext, order.optString("id"),
                                order.optString("orderNo"),
                                order.optString("payableMoney"),
                                mCourseBean.getCourseId(),
                                mCourseBean.getTeachingMethod(),
                                order.optString("title"));
                        CountUtils.addAppCount(mContext, AppCountEnum.C10035);
                    } else if ("6101".equals(state)) {
                        SystemHelp.logout(mContext);
                    } else {
                        UIUtils.showToast(mainjo.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.subOrder);
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params, response, e, Constant.subOrder);
                }
            }
        });

    }


    /**
     * 获取课程信息
     */
    private void getConfirmationOrder() {
        // Fetches course details and usable coupons together, builds coursesBean from the returned
        // course, and then refreshes the views and the coupon row.
        Map<String, String> params = new HashMap<>();
        params.put("id", coursesId);
        params.put("token", SPUtils.getToken());
        params.put("goodsType", "6810");
        params.put("terminalType", "2");
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(Constant.getConfirmationOrder)
                .params(params);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    LogManager.reportSystemError(params, e, Constant.getConfirmationOrder);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject mainjo = new JSONObject(response);
                    String state = mainjo.optString("status");
                    if ("0".equals(state)) {
                        JSONObject data = mainjo.optJSONObject("data");
                        //解析课程信息
                        Gson gson = new Gson();
                        // UIUtils.getReplace reworks the course JSON text before Gson maps it onto
                        // Course.
                        String courseInfo = UIUtils.getReplace(data.getJSONObject("course"));
                        Course course = gson.fromJson(courseInfo, Course.class);
                        coursesBean = new CoursesBean();
                        coursesBean.setId(course.getCourseId());
                        coursesBean.setTitle(course.getTitle());
                        coursesBean.setApplyNum(course.getApplyNum());
                        coursesBean.setPrice(course.getPrice());
                        coursesBean.setCover(course.getCover());

                        // initView reads mCourseBean, not the coursesBean built just above, so it
                        // needs mCourseBean to be set already.
                        initView();
                        //解析可用优惠劵
                        boolean canNotUseCoupon = data.optBoolean("canNotUseCoupon");
                        // Coupons are parsed only when canNotUseCoupon is true and canUseCoupons
                        // is non-empty; every other case leaves an empty list.
                        if (canNotUseCoupon) {
                            if (!TextUtils.isEmpty(data.opt("canUseCoupons").toString())) {
                                String json = data.getJSONArray("canUseCoupons").toString();
                                tempList = gson.fromJson(json,
                                        new TypeToken<ArrayList<CuponSelect>>() {
                                        }.getType());
                            } else {
                                tempList = new ArrayList<>();
                            }
                        } else {
                            tempList = new ArrayList<>();
                        }

                        // As in selectCopon, the first coupon is preselected, which matches
                        // selectIndex starting at 0.
                        if (tempList.size() > 0) {
                            tempList.get(0).setIsSelect("1");
                            setCuponName(0);
                        } else {
                            tvComboSelect.setText("无可用优惠劵");
                            tvComboStyle.setText("");
                            rlComboSelect.setEnabled(false);
                        }

                    } else if ("6101".equals(state)) {
                        SystemHelp.logout(mContext);
                    } else {
                        UIUtils.showToast(mainjo.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.getConfirmationOrder);
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.getConfirmationOrder);
                }
            }
        });

    }

    /**
     * Result handler for getMyInfo, started by the order button; it decides between the bind-phone
     * dialog and commitOrder.
     */
    ContactView mContactView = new ContactView() {
        @Override
        public void getInfoSuccess(MyInfoNew myInfo) {
            // The order goes ahead when either the phone or the certified mobile is set; only when
            // both are empty is binding required first.
            if (TextUtils.isEmpty(myInfo.getUserDetail().getPhone()) &&
                    TextUtils.isEmpty(myInfo.getUserDetail().getCertMobile())) {
                progressDialog.dismiss();
                showBindPhoneDialog();
            } else {
                // The progress dialog is left showing here because commitOrder's callbacks dismiss
                // it.
                commitOrder();
            }
        }

        @Override
        public void getInfoFailed(String msg) {
            progressDialog.dismiss();
            UIUtils.showSystemErorrToast();
        }

    };

    /**
     * 课程基本信息回调
     */
    QueryCourseBaseInfoView mQueryCourseBaseInfoView = new QueryCourseBaseInfoView() {
        @Override
        public void queryCourseBaseInfoSuccess(CourseBean courseBean) {
            // The bean is stored before initView because initView reads only mCourseBean.
            mCourseBean = courseBean;
            initView();
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType viewType) {
            // Without the course there is nothing to order, so the screen closes.
            if (ViewType.NETWORK_ERROR == viewType) {
                UIUtils.showToast("网络异常");
            } else {
                UIUtils.showSystemErorrToast();
            }
            finish();
        }

        @Override
        public void otherMessage(String msg) {
            // Any other message from the presenter is shown and the screen closes, the same as a
            // failed fetch.
            UIUtils.showToast(msg);
            finish();
        }
    };

    /**
     * Asks the user to bind a phone before ordering; cancelling only closes the dialog, leaving
     * the order unsent until the button is tapped again.
     */
    private void showBindPhoneDialog() {
        SelectDialog customDialog = new SelectDialog(mContext, R.style.CustomDialog);
        customDialog.setTitle("绑定手机号");
        customDialog.setContent("为了保障您的消费权益，请绑定手机号码。");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        // Binding opens for a result, so the user returns here and must tap the order button again
        // to submit.
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code, 1003, has the same value as the bus type PHONE_BIND_CODE.
                SetPhoneCodeActivity.startForResult(SubmitCourseOrderActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

}
