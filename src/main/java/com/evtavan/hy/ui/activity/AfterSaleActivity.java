/*
 * Shows the details of one after-sale complaint task and lets the user act on it. init reads the
 * task id from the launching intent and asks QueryComplaintPresenter for the task. The presenter
 * answers through queryComplaintView, whose Success callback fills the views, starts a day
 * countdown made of two timers and decides which buttons show. Clicks lead to the refund
 * confirmation form, the phone dialer, the edit screen, a team chat or a cancel-refund request.
 * Once init registers it with EventBus, the activity reloads on REFRESH_REFUND and answers team
 * evaluation events by calling the submit or query API and posting MessageEvaluateResultEvent
 * back.
 */
package com.evtavan.hy.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.MarkInfoAdapter;
import com.evtavan.hy.adapter.ShowPicAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.ComplaintTaskData;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.order.presenter.QueryComplaintPresenter;
import com.evtavan.hy.core.order.view.QueryComplaintView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.dialog.CancelRefundDialog;
import com.evtavan.hy.customview.dialog.LeaveMessagesDialog;
import com.evtavan.hy.customview.dialog.SelectMarkDialog;
import com.evtavan.hy.polyv.widget.SaleEvalutionRatingBar;
import com.evtavan.hy.polyv.widget.SaleShowEvalutionRatingBar;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvaluateEvent;
import com.renlerio.common.eventBus.MessageEvaluateResultEvent;
import com.renlerio.common.eventBus.MessageEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AfterSaleActivity extends BaseStatus2Activity {

    @BindView(R.id.tv_again_set)
    TextView tvAgainSet;
    @BindView(R.id.fl_again_set)
    FrameLayout flAgainSet;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_this_progress)
    TextView tvThisProgress;
    @BindView(R.id.rv_sale_info)
    NoScrollRecyclerView rvSaleInfo;
    @BindView(R.id.ll_do_mark)
    FrameLayout llDoMark;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_mark_text)
    TextView tvMarkText;
    @BindView(R.id.ll_has_mark)
    LinearLayout llHasMark;
    @BindView(R.id.rv_pic)
    NoScrollRecyclerView rvPic;
    @BindView(R.id.rv_make_pic)
    NoScrollRecyclerView rvMakePic;
    @BindView(R.id.tv_this_mark)
    TextView tvThisMark;
    @BindView(R.id.v_bottom)
    View v_bottom;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.ll_text_time)
    LinearLayout ll_text_time;
    @BindView(R.id.tv_content_text)
    TextView tvContentText;

    @BindView(R.id.course_evalution_rating_bar)
    SaleEvalutionRatingBar courseEvalutionRatingBar;//用户评价星级评级


    @BindView(R.id.show_evaluation_rating_bar)
    SaleShowEvalutionRatingBar showEvaluationRatingBar;//显示用户最终评价星级

    @BindView(R.id.tv_look_refund_order)
    TextView tvLookRefundOrder;
    /**
     * Last task returned by the presenter; each Success replaces it, so it is null until the first
     * successful load.
     */
    private ComplaintTaskData.complaintTaskInfo complaintTaskInfo;
    /**
     * Static, so these lists belong to the class and not to one screen; init puts a fresh empty
     * list in imageItems before building the voucher adapter, and Success replaces both lists with
     * the server's lists.
     */
    private static List<String> imageItems = new ArrayList<>();
    private static List<String> imageStudentItems = new ArrayList<>();
    /**
     * Whole days left in the countdown. Each Success seeds it from getDayNum, and both timers'
     * onTick print it before the formatted remainder, so the row reads as days plus time.
     */
    private int infoDayNum;
    private QueryComplaintPresenter queryComplaintPresenter;
    private MarkInfoAdapter markInfoAdapter;
    /**
     * Timer for the partial first day, rebuilt on each Success; mCountDownTimer takes over for
     * each later full day.
     */
    private CountDownTimer downTimer;
    private LeaveMessagesDialog leaveMessagesDialog;
    /**
     * Kept in fields only so onActivityResult can forward results to whichever of these dialogs is
     * showing.
     */
    private SelectMarkDialog customDialog;
    /**
     * Id taken from the "complaintTaskId" intent extra; every query, cancel request, dialog and
     * screen launch uses it.
     */
    private String complaintTaskId;
    /**
     * Team chat id; empty until a Success arrives, and tapping the chat button while it is empty
     * just closes the screen.
     */
    private String mGroupId = "";

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing instance of this
     * screen, so this screen is not stacked twice in the back stack.
     */
    public static void start(Context context,String complaintTaskId) {
        Intent starter = new Intent(context, AfterSaleActivity.class);
        starter.putExtra("complaintTaskId", complaintTaskId);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }
    /**
     * Clears the input rating bar back to zero selected stars, the same reset Success applies
     * after each load.
     */
    public void clearStar(){
        courseEvalutionRatingBar.setSelectedNumber(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }
    private ShowPicAdapter showPicAdapter;
    @Override
    public void init() {
        // Success later uses the presenter, adapter and views set up here, so this setup has to
        // finish before the query's reply comes back.
        setTitle("售后服务");
        // Swaps the static list for a new one, so the adapter built below does not start with
        // images from an earlier instance.
        imageItems = new ArrayList<>();
        // The call row stays disabled until one of the countdown timers reaches its final
        // onFinish.
        ll_text_time.setEnabled(false);
        Intent intent = getIntent();
        complaintTaskId = intent.getStringExtra("complaintTaskId");
        queryComplaintPresenter = new QueryComplaintPresenter(this);
        queryComplaintPresenter.attachView(queryComplaintView);
        // The loading view stays up until queryComplaintView hides it in Success or swaps it for
        // an error view in Failed.
        statusLayout.showStatusView(LoadEnum.LOADING);
        queryComplaintPresenter.queryComplaintTask(complaintTaskId);
        showPicAdapter = new ShowPicAdapter(imageItems);
        // Voucher images are laid out five per row.
        rvPic.setLayoutManager(new GridLayoutManager(this, 5));
        rvPic.setAdapter(showPicAdapter);
        // Registering last means a sticky REFRESH_REFUND that EventBus already holds is delivered
        // now, which triggers an extra reload.
        EventBus.getDefault().register(this);

    }

    /**
     * A Dialog has no onActivityResult of its own, so the activity passes each result on to
     * whichever of its two dialogs is showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (leaveMessagesDialog != null && leaveMessagesDialog.isShowing()) {
            leaveMessagesDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Callbacks the presenter uses to report the task query and the cancel-refund request.
     */
    QueryComplaintView queryComplaintView = new QueryComplaintView() {

        @Override
        public void Failed(ViewType viewType) {
            switch (viewType) {
                case NETWORK_ERROR:
                    statusLayout.showStatusView(LoadEnum.NET);
                    break;
                default:
                    statusLayout.showStatusView(LoadEnum.SYSTEM);
                    break;
            }
        }

        @Override
        public void Success(ComplaintTaskData.complaintTaskInfo courseContent) {
            // Each reload lands here again, so every view state below is set explicitly instead of
            // relying on earlier values.
            hideStatusView();
            complaintTaskInfo = courseContent;
            infoDayNum = complaintTaskInfo.getDayNum();
            mGroupId = complaintTaskInfo.getGroupId();
            // Old tasks hide both refund buttons. For other tasks, the refund form link shows only
            // when isConfirm is "1", and the cancel button shows only when isShow is false.
            if (complaintTaskInfo.isOld()){
                tvCancelOrder.setVisibility(View.GONE);
                tvLookRefundOrder.setVisibility(View.GONE);
            }else{
                tvLookRefundOrder.setVisibility("1".equals(complaintTaskInfo.getIsConfirm()) ? View.VISIBLE : View.GONE);
                tvCancelOrder.setVisibility(complaintTaskInfo.isShow() ? View.GONE : View.VISIBLE);
            }
            // Both timers are stopped first, so a reload never leaves two timers writing to
            // tvCallPhone at once.
            if (downTimer != null) {
                downTimer.cancel();
            }
            mCountDownTimer.cancel();
            // getSecondNum is used as milliseconds. With 3,600,000 and dayNum 2, the row shows
            // "2天" plus the remaining time for one hour. Then onFinish sets it to "1天 24:00:00"
            // and starts the 24-hour timer.
            downTimer = new CountDownTimer(courseContent.getSecondNum(), 1000L) {
                @Override
                public void onTick(long l) {
                    String timeStr = com.evtavan.hy.util.Utils.formatTime(l);
                    tvCallPhone.setText(infoDayNum + "天 " + timeStr);
                }

                @Override
                public void onFinish() {
                    // This check reads the day count from the response, not infoDayNum. When the
                    // response says 0 days, the countdown hides and the call row is enabled as
                    // soon as the first timer ends.
                    if (courseContent.getDayNum() > 0) {
                        infoDayNum--;
                        tvCallPhone.setText(infoDayNum + "天 24:00:00");
                        mCountDownTimer.start();
                    } else {
                        tvCallPhone.setVisibility(View.GONE);
                        ll_text_time.setEnabled(true);
                    }

                }
            };
            downTimer.start();
            // The text set here also drives the click handler. "编辑" (edit) opens the edit screen,
            // and any other text opens the team chat.
            if ("0".equals(courseContent.getIsSureModify())) {//不能再次修改后
                flAgainSet.setVisibility(View.GONE);
                tvAgainSet.setText("编辑");
            } else {//可以再次修改后
                // A tasks that can still be modified shows the chat button only when buttonHide is
                // "0".
                if ("0".equals(courseContent.getButtonHide())) {//我要沟通不隐藏
                    flAgainSet.setVisibility(View.VISIBLE);
                    tvAgainSet.setText("我要沟通");
                } else {//我要沟通隐藏
                    flAgainSet.setVisibility(View.GONE);
                }
            }
            tvOrderId.setText(String.format("申请单号: %s", complaintTaskInfo.getComplaintTaskNo()));
            tvThisProgress.setText(complaintTaskInfo.getStatusResult());
            // The content block hides only when the text is empty and there are no voucher images;
            // getVoucherUrl must return a list, not null.
            if (TextUtils.isEmpty(complaintTaskInfo.getComplaintContent())&&
                    complaintTaskInfo.getVoucherUrl().size()==0){
                rl_content.setVisibility(View.GONE);
            }else{
                tvContentText.setText(complaintTaskInfo.getComplaintContent());
                // Because the adapter gets the server's list here, the adapter and the static
                // field now hold the same list.
                imageItems = complaintTaskInfo.getVoucherUrl();
                showPicAdapter.setNewData(imageItems);
                rl_content.setVisibility(View.VISIBLE);
            }

            imageStudentItems = complaintTaskInfo.getStudentEvaluationUrl();
            ArrayList<ComplaintTaskData.complaintTaskInfo.DealRecordArrayListBean> arrayList = complaintTaskInfo.getDealRecordList();
            // Only the last deal record is flagged with setLastOne(true); with an empty list
            // nothing is flagged.
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == arrayList.size() - 1) {
                    arrayList.get(i).setLastOne(true);
                }
            }
            if ("0".equals(complaintTaskInfo.getIsSureScore())) {//不需要集体评价时
                llDoMark.setVisibility(View.GONE);
                v_bottom.setVisibility(View.GONE);
            } else {
                llDoMark.setVisibility(View.GONE);
                v_bottom.setVisibility(View.GONE);
            }
            // The adapter and layout manager are created on the first Success only; later reloads
            // pass the new id, confirm flag and old flag, then the new records.
            if (markInfoAdapter == null) {
                markInfoAdapter = new MarkInfoAdapter(complaintTaskInfo.getDealRecordList(),complaintTaskInfo.getComplaintTaskId()
                ,complaintTaskInfo.getIsConfirm(),complaintTaskInfo.isOld());
                rvSaleInfo.setLayoutManager(new LinearLayoutManager(AfterSaleActivity.this));
                rvSaleInfo.setAdapter(markInfoAdapter);
            } else {
                markInfoAdapter.setParameter(complaintTaskInfo.getComplaintTaskId(),
                        complaintTaskInfo.getIsConfirm(),complaintTaskInfo.isOld());
                markInfoAdapter.setNewData(complaintTaskInfo.getDealRecordList());
            }

            // An empty score means the task has no student evaluation, so only the evaluation
            // block is hidden.
            if (TextUtils.isEmpty(complaintTaskInfo.getStudentEvaluationScore())) {//没有评语的情况下
                llHasMark.setVisibility(View.GONE);
            } else {
                llDoMark.setVisibility(View.GONE);
                v_bottom.setVisibility(View.GONE);
                llHasMark.setVisibility(View.GONE);
                // The score must be a numeric string, because parseInt throws
                // NumberFormatException on anything else.
                showEvaluationRatingBar.setSelectedNumber(Integer.parseInt(complaintTaskInfo
                        .getStudentEvaluationScore()));
                // Scores 1–5 pick a label and a colour: 1 and 2 share one colour, 3 and 4 the
                // yellow one, 5 its own. Any other value leaves tvThisMark as it was.
                switch (complaintTaskInfo.getStudentEvaluationScore()) {
                    case "1":
                        tvThisMark.setText("非常差");
                        tvThisMark.setTextColor(ContextCompat.getColor(mContext, R.color.cate_course_price));
                        break;
                    case "2":
                        tvThisMark.setText("较差");
                        tvThisMark.setTextColor(ContextCompat.getColor(mContext, R.color.cate_course_price));
                        break;
                    case "3":
                        tvThisMark.setText("一般");
                        tvThisMark.setTextColor(ContextCompat.getColor(mContext, R.color.color_complaint_yellow));
                        break;
                    case "4":
                        tvThisMark.setText("较好");
                        tvThisMark.setTextColor(ContextCompat.getColor(mContext, R.color.color_complaint_yellow));
                        break;
                    case "5":
                        tvThisMark.setText("非常好");
                        tvThisMark.setTextColor(ContextCompat.getColor(mContext, R.color.cate_course_free));
                        break;
                }
                if (TextUtils.isEmpty(complaintTaskInfo.getStudentEvaluationContent())) {
                    tvMarkText.setVisibility(View.GONE);
                } else {
                    tvMarkText.setText(complaintTaskInfo.getStudentEvaluationContent());
                    tvMarkText.setVisibility(View.VISIBLE);
                }

                // A new local adapter is built here for the student's images, five per row; it
                // hides the voucher adapter field of the same name.
                if (complaintTaskInfo.getStudentEvaluationUrl().size() > 0) {
                    ShowPicAdapter showPicAdapter = new ShowPicAdapter(complaintTaskInfo.getStudentEvaluationUrl());
                    rvMakePic.setLayoutManager(new GridLayoutManager(AfterSaleActivity.this, 5));
                    rvMakePic.setAdapter(showPicAdapter);
                    rvMakePic.setVisibility(View.VISIBLE);
                } else {
                    rvMakePic.setVisibility(View.GONE);
                }
            }
            courseEvalutionRatingBar.setSelectedNumber(0);
            // starIndex is zero-based, so tapping the third star (index 2) opens SelectMarkDialog
            // with a score of 3 for this task.
            courseEvalutionRatingBar.setOnStarChangeListener((startCounts, starIndex) -> {
                customDialog = new SelectMarkDialog(AfterSaleActivity.this, R.style.CustomDialog
                        , starIndex + 1, complaintTaskId);
                customDialog.show();
            });
        }

        @Override
        public void cancelRefundSuccess() {
            // The event is posted as sticky so a subscriber that registers after this screen
            // closes still gets it; it carries the saved account and CANCEL_REFUND.
            ToastUtils.showShort("取消退款成功");
            EventBus.getDefault().postSticky(new MessageEvent(SPUtils.getAccount(),
                    EventConstant.CANCEL_REFUND));

            finish();
        }

        @Override
        public void cancelRefundFile(String msg) {
            // Shows the failure message the presenter passes in.
            ToastUtils.showShort(msg);
        }

    };

    /**
     * Both timers are cancelled so they stop updating views after the activity is destroyed. The
     * registration check keeps unregister from being called when registration never happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sticky, so a REFRESH_REFUND posted while no screen was listening still reloads the task once
     * the screen registers in init. Other event types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.REFRESH_REFUND) {
            onReloadData();
        }
    }


    @Override
    public void onReloadData() {
        statusLayout.showStatusView(LoadEnum.LOADING);
        queryComplaintPresenter.queryComplaintTask(complaintTaskId);
    }

    /**
     * Runs in 24-hour cycles and restarts itself while infoDayNum > 0, one day less each cycle.
     * With infoDayNum 1 it runs once more showing "0天", then hides the countdown and enables the
     * call row.
     */
    public CountDownTimer mCountDownTimer = new CountDownTimer(24L * 60 * 60 * 1000, 1000L) {
        @Override
        public void onTick(long l) {
            String timeStr = com.evtavan.hy.util.Utils.formatTime(l);
            tvCallPhone.setText(infoDayNum + "天 " + timeStr);
        }

        @Override
        public void onFinish() {
            if (infoDayNum > 0) {
                infoDayNum--;
                tvCallPhone.setText(infoDayNum + "天 24:00:00");
                mCountDownTimer.start();
            } else {
                tvCallPhone.setVisibility(View.GONE);
                ll_text_time.setEnabled(true);
            }

        }
    };

    /**
     * The chosen branch depends on the id of the view that was clicked, and the ll_do_mark id has
     * no case in the switch.
     */
    @OnClick({R.id.tv_cancel_order, R.id.tv_again_set, R.id.ll_text_time,
            R.id.tv_look_refund_order, R.id.ll_do_mark
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_refund_order://查看确认申请退款单
                RefundConfirmFormActivity.start(this,complaintTaskId);
                break;
            case R.id.ll_text_time:
                // Without CALL_PHONE the handler asks for the permission and returns. Granting it
                // does not dial, so the user has to tap again.
                if (ContextCompat.checkSelfPermission(AfterSaleActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    getPermissions();
                    return;
                }
                String phone = "4001234567";
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.tv_again_set:
                // The button text set in Success picks the branch. "编辑" opens
                // ComplaintTaskActivity with 0; otherwise the team chat opens for mGroupId, or the
                // screen closes when no group id has arrived.
                if ("编辑".equals(tvAgainSet.getText().toString())) {
                    ComplaintTaskActivity.start(this, complaintTaskId, 0);
                } else{
                    if(StringUtil.isEmpty(mGroupId)) finish();
                    else NimUIKit.startTeamSession(this, mGroupId);
                }
                break;
            case R.id.tv_cancel_order:
                showCancelRefundDialog();
                break;
        }
    }

    /**
     * A confirming tap sends the cancel request to the presenter and closes the dialog. The result
     * comes back through cancelRefundSuccess or cancelRefundFile.
     */
    private void showCancelRefundDialog(){
        // A local dialog with the same name as the field, so onActivityResult never forwards
        // results to it.
        CancelRefundDialog customDialog = new CancelRefundDialog(mContext, R.style.CustomDialog);
        customDialog.setTitleGone();
        customDialog.setContent("确认取消退款服务吗？");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryComplaintPresenter.cancelRefund(complaintTaskId);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    /**
     * The request is made only on API 23 and up. Both refusal branches show the same toast, and a
     * grant does nothing further.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(AfterSaleActivity.this);
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                    .subscribe(permission -> {
                        if (permission.granted) {

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            MyToast.show(mContext, "请开启拨打电话权限");
                        } else {
                            MyToast.show(mContext, "请开启拨打电话权限");
                        }
                    });
        }
    }

    /**
     * 处理群评价事件：提交评价或查询评价结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvaluateEvent event) {
        // A logged-out user is sent to login and the event is dropped without posting any result.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
            return;
        }

        // Only team sessions are handled. requestType 0 submits a score, 1 queries the result, and
        // any other value is ignored.
        if (SessionTypeEnum.Team.getValue() == event.sessionType) {

            if (event.requestType == 0) {//提交评价
                teamEvaluate(event);

            } else if (1 == event.requestType) {//查询评价

                qryComplainEvaluate(event);
            }
        }
    }

    /*
        群星评价:获取评价结果
     */
    public void qryComplainEvaluate(MessageEvaluateEvent event) {

        // The query is sent with only the group id.
        Map<String, String> map = new HashMap<>();
        map.put("groupId", event.groupId);
        ApiHelper.getTeamEvaluateResult(map, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                String status = response.optString("status");
                JSONObject data = response.optJSONObject("data");
                // With status "0" the server's gradeRes is posted, or 0 when data is missing; any
                // other status posts the caller's lastScore.
                if ("0".equals(status)) {
                    int assess = 0;
                    if (data != null) {
                        assess = data.optInt("gradeRes");
                    }
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime, assess,
                            event.uuid, false, event.addressId, false, event.sessionType));
                } else {
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime, event.lastScore,
                            event.uuid, false, event.addressId, false, event.sessionType));
                }
            }

            // Network errors, errors and other statuses post nothing, so no result event follows
            // them.
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {

            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {

            }
        });

    }

    /*
        群星评价:提交评价
     */
    public void teamEvaluate(MessageEvaluateEvent event) {
        // The score goes to the server as a string, for example 4 becomes "4".
        Map map = new HashMap<>();
        map.put("groupId", event.groupId);
        map.put("studentEvaluationScore", event.score + "");
        ApiHelper.sendTeamEvaluateResult(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // Every failure path posts the caller's lastScore back, so the sender gets a
                // result even when the submit fails.
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime, event.lastScore,
                        event.uuid, false, event.addressId, false, event.sessionType));
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime, event.lastScore,
                        event.uuid, false, event.addressId, false, event.sessionType));
            }

            @Override
            public void onSuccess(JSONObject response) {
                String status = response.optString("status");
                JSONObject data = response.optJSONObject("data");
                // With status "0" the new score is posted with the server's isFirst, which
                // defaults to false when data is missing.
                if ("0".equals(status)) {
                    boolean isFirst = false;
                    if (data != null) {
                        isFirst = data.optBoolean("isFirst");
                    }
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime, event.score,
                            event.uuid, false, event.addressId, isFirst, event.sessionType));
                } else {
                    EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime, event.lastScore,
                            event.uuid, false, event.addressId, false, event.sessionType));
                }
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                //提交评价异常
                if ("A1003".equals(status)) {//重复评价
                    ToastUtils.showShort("已完成评价，无需重复提交");
                }
                EventBus.getDefault().post(new MessageEvaluateResultEvent(event.msgtime, event.lastScore,
                        event.uuid, "A1003".equals(status), event.addressId,
                        false, event.sessionType));

            }
        });


    }
}
