/*
 * Collects an applicant's details for an installment order and submits them to the server. The
 * order amount, title and number arrive as Intent extras in init() and go into mFqlSubmitBean and
 * the read-only labels. Three choices (identity, education, loan cycle) are made in bottom popups
 * that write the picked label into a TextView. On submit, initSubmit() checks the fields in a
 * fixed order and copies them into the bean. Only when every check passes does submitFqlInfo()
 * send the bean as a GET request, and a "0" status returns RESULT_OK to the caller.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.WheelView;
import com.evtavan.hy.domain.fqlSubmitBean;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class IxleLorInfoActivity extends BaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.header_group)
    LinearLayout headerGroup;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_identity)
    EditText etInputIdentity;
    @BindView(R.id.tv_input_tag)
    TextView tvInputTag;
    @BindView(R.id.tv_identity_name)
    TextView tvIdentityName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_study_tag)
    TextView tvStudyTag;
    @BindView(R.id.tv_study_name)
    TextView tvStudyName;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.et_input_qq)
    EditText etInputQq;
    @BindView(R.id.et_input_school)
    EditText etInputSchool;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_course_get_price)
    TextView tvCourseGetPrice;
    @BindView(R.id.tv_time_tag)
    TextView tvTimeTag;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_submit_info)
    TextView tvSubmitInfo;
    /**
     * All three popups share this field, and each open overwrites it. The popup click handlers
     * dismiss whatever window it holds at click time, which is the one most recently shown.
     */
    private CustomPopWindow mIdentitypWindow;
    /**
     * The order here is part of what gets submitted: initSubmit sends the position of the chosen
     * label, so reordering or inserting entries changes the values the server receives.
     */
    private static final String[] EDUCATION_LEVELS = new String[]{"高中以下", "高中", "中专", "大专", "本科", "硕士", "博士"};
    /**
     * Unlike the education list, the chosen entry is submitted as its label text, so a label's
     * wording is what the server receives as loanCycle.
     */
    private static final String[] TIMES = new String[]{"3个月", "6个月", "9个月", "12个月", "15个月", "18个月", "24个月"};
    /**
     * Holds the submit payload. init fills the order fields, and initSubmit writes the user fields
     * one at a time, so after a failed check the fields before it are already set. A later attempt
     * overwrites them.
     */
    private fqlSubmitBean mFqlSubmitBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fql_info;
    }

    @Override
    public void init() {
        // An extra that the starting Intent did not supply comes back null. That null then flows
        // into the bean and the labels below.
        String name = getIntent().getStringExtra("NAME");
        String phone = getIntent().getStringExtra("PHONE");
        String title = getIntent().getStringExtra("TITLE");
        String orderNum = getIntent().getStringExtra("ORDERNO");
        String payableMoney = getIntent().getStringExtra("PAYABLEMONEY");
        mFqlSubmitBean = new fqlSubmitBean();
        // The same payable amount is used as both the applied and the loan amount, and it is also
        // shown in both price labels.
        mFqlSubmitBean.setApplyMoney(payableMoney);
        mFqlSubmitBean.setLoanMoney(payableMoney);
        mFqlSubmitBean.setCourseName(title);
        mFqlSubmitBean.setOrdersNo(orderNum);
        etInputName.setText(name);
        etInputPhone.setText(phone);
        tvCoursePrice.setText(payableMoney);
        tvCourseGetPrice.setText(payableMoney);
        tvCourseName.setText(title);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_submit_info, R.id.rl_identity_click, R.id.rl_study_click, R.id.rl_time_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_info://提交填写信息
                    // A true return means a check failed and its toast is already shown, so no
                    // request is sent.
                    if(initSubmit()){
                        return;
                    }
                    submitFqlInfo();
                break;
            case R.id.rl_identity_click://身份点击
                //hide keyboard
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                showIdentityView();
                break;
            case R.id.rl_study_click://学历
                //hide keyboard
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                // The same wheel popup serves both pickers: true fills it with education levels
                // and false fills it with loan cycles.
                showWheelView(true);
                break;
            case R.id.rl_time_click://借款时间
                //hide keyboard
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                showWheelView(false);
                break;
        }
    }

    //提交时校验并填充数据，返回true表示校验未通过
    private boolean initSubmit() {
        // Checks stop at the first failure, so only one toast appears per tap. The order is name,
        // ID, identity, education, QQ, school, phone, then loan cycle.
        if(!TextUtils.isEmpty(etInputName.getText())){
            mFqlSubmitBean.setName(etInputName.getText().toString());
        }else{
            ToastUtils.showShort("请输入姓名");
            return true;
        }
        if(!TextUtils.isEmpty(etInputIdentity.getText())){
            // The length must be exactly 18 characters: 17 or 19 gets the same toast as an empty
            // field. Beyond the length, the content is not checked.
            if(etInputIdentity.getText().length()==18){
                mFqlSubmitBean.setIdCard(etInputIdentity.getText().toString());
            }else{
                ToastUtils.showShort("请输入身份证");
                return true;
            }
        }else{
            ToastUtils.showShort("请输入身份证");
            return true;
        }
        if(!TextUtils.isEmpty(tvIdentity.getText())){
            // The label comes from the identity popup. Only the exact text "大学生" maps to "1", and
            // any other non-empty label maps to "2".
            mFqlSubmitBean.setIdentityType("大学生".equals(tvIdentity.getText().toString())?"1":"2");
        }else{
            ToastUtils.showShort("请选择您的身份");
            return true;
        }
        if(!TextUtils.isEmpty(tvStudy.getText())){
            // Sends the array index (0–6) of the confirmed label, not the visible text.
            mFqlSubmitBean.setEducation(String.valueOf(Arrays.asList(EDUCATION_LEVELS).indexOf(tvStudy.getText().toString())));
        }else{
            ToastUtils.showShort("请选择您的学历");
            return true;
        }
        if(!TextUtils.isEmpty(etInputQq.getText())){
            mFqlSubmitBean.setQqAccount(etInputQq.getText().toString());
        }else{
            ToastUtils.showShort("请输入QQ号码");
            return true;
        }
        if(!TextUtils.isEmpty(etInputSchool.getText())){
            mFqlSubmitBean.setCollegeName(etInputSchool.getText().toString());
        }else{
            ToastUtils.showShort("请输入您的分院名称");
            return true;
        }
        if(!TextUtils.isEmpty(etInputPhone.getText())){
            mFqlSubmitBean.setPhone(etInputPhone.getText().toString());
        }else{
            ToastUtils.showShort("请输入您的手机号码");
            return true;
        }
        if(!TextUtils.isEmpty(tvTime.getText())){
            // The label, such as TIMES[3], is sent as it appears on screen, not as an index.
            mFqlSubmitBean.setLoanCycle(tvTime.getText().toString());
        }else{
            ToastUtils.showShort("请选择您的借款周期");
            return true;
        }
        // False is reached only after all eight fields passed and were written into the bean.
        return false;
    }


    //显示身份选择弹窗
    private void showIdentityView() {
        // A fresh view is inflated on each open, so no selection state carries over from a
        // previous popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_identity_view, null);
        handleCateitemView(contentView);
        //创建并显示popWindow
        mIdentitypWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();
        // The popup is anchored to the submit button's window and placed at the bottom, centered
        // horizontally, with no offset.
        mIdentitypWindow.showAtLocation(tvSubmitInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //显示选择数据弹窗
    private void showWheelView(boolean isStudy) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_wheel_view, null);
        // Both handlers bind tv_cancel, tv_sure and the wheel inside the same item_wheel_view
        // layout. Only the time variant also sets the title text.
        if (isStudy) {
            handleWheelView(contentView);
        } else {
            handleWheelTimeView(contentView);
        }
        //创建并显示popWindow
        mIdentitypWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();
        mIdentitypWindow.showAtLocation(tvSubmitInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Whichever option label the user taps is copied into tvIdentity, and initSubmit later
     * compares that text to decide the identity type.
     */
    private void handleCateitemView(View view) {
        TextView tvStudy = (TextView) view.findViewById(R.id.tv_study);
        TextView tvWork = (TextView) view.findViewById(R.id.tv_work);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside this method, tvStudy is the popup's local label, which shadows the
                // activity field of the same name, so this reads the option text, not the
                // education field.
                tvIdentity.setText(tvStudy.getText().toString());
                mIdentitypWindow.dissmiss();
            }
        });
        tvWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvIdentity.setText(tvWork.getText().toString());
                mIdentitypWindow.dissmiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIdentitypWindow.dissmiss();
            }
        });

    }

    /**
     * Index into EDUCATION_LEVELS for the education wheel. It is reset to 3 every time the wheel
     * opens.
     */
    private int mStudyIndex;

    private void handleWheelView(View view) {
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        WheelView wv = (WheelView) view.findViewById(R.id.wheel_view_wv);
        // The offset of 2 is why the listener below subtracts 2. The code treats the reported
        // index as shifted by this padding relative to the array position.
        wv.setOffset(2);
        wv.setItems(Arrays.asList(EDUCATION_LEVELS));
        wv.setSeletion(3);
        // Kept equal to the initial selection so confirming without scrolling still picks
        // EDUCATION_LEVELS[3] ("大专").
        mStudyIndex = 3;
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // This maps the reported index back to an array position. A report of 5 gives 3,
                // the same entry the wheel starts on.
                mStudyIndex = selectedIndex - 2;

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIdentitypWindow.dissmiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored index picks the label written into tvStudy. initSubmit later turns
                // that label back into its index with indexOf.
                tvStudy.setText(EDUCATION_LEVELS[mStudyIndex]);
                mIdentitypWindow.dissmiss();
            }
        });

    }

    /**
     * This is the loan-cycle counterpart of mStudyIndex. It is reset to 3 on each open and follows
     * the same minus-2 mapping from the wheel's reported index.
     */
    private int mTimeIndex;

    private void handleWheelTimeView(View view) {
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("借款周期");
        WheelView wv = (WheelView) view.findViewById(R.id.wheel_view_wv);
        wv.setOffset(2);
        wv.setItems(Arrays.asList(TIMES));
        wv.setSeletion(3);
        mTimeIndex = 3;
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The mapping matches the education wheel: a report of 2 gives TIMES[0], and a
                // report of 8 gives TIMES[6].
                mTimeIndex = selectedIndex - 2;

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIdentitypWindow.dissmiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel or tapping outside leaves tvTime unchanged. Only this button writes a
                // value.
                tvTime.setText(TIMES[mTimeIndex]);
                mIdentitypWindow.dissmiss();
            }
        });
    }

    /**
     * 提交分期乐填写的信息
     */
    private void submitFqlInfo() {
        // The progress dialog is shown before the request, and each callback dismisses it first,
        // whether the request succeeds or fails.
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        params.put("name", mFqlSubmitBean.getName());
        params.put("idCard", mFqlSubmitBean.getIdCard());
        params.put("identityType", mFqlSubmitBean.getIdentityType());
        params.put("education", mFqlSubmitBean.getEducation());
        params.put("qqAccount", mFqlSubmitBean.getQqAccount());
        params.put("collegeName", mFqlSubmitBean.getCollegeName());
        params.put("phone", mFqlSubmitBean.getPhone());
        params.put("courseName",mFqlSubmitBean.getCourseName() );
        params.put("applyMoney", mFqlSubmitBean.getApplyMoney());
        params.put("loanMoney", mFqlSubmitBean.getLoanMoney());
        params.put("loanCycle", mFqlSubmitBean.getLoanCycle());
        params.put("ordersNo",mFqlSubmitBean.getOrdersNo());
        // The stored token and a fixed terminalType "2" are added alongside the form fields.
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        // These are sent as a GET request, so all the parameters, including the ID number and
        // phone, go in the query string.
        OkHttpUtils.get()
                .url(Constant.saveInfo)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // An unresolvable host counts as a connectivity problem and gets only a
                        // toast. Any other failure is also reported through LogManager along with
                        // the request parameters.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e,
                                    Constant.appAlipay);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Success is decided only by the status field equalling the string
                            // "0". If "data" is missing, the call on it throws and the catch
                            // branch below handles it.
                            if ("0".equals(jsonObject.optString("status"))) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                String result = data.optString("result");
                                ToastUtils.showShort("提交成功!");
                                Intent intent = new Intent();
                                intent.putExtra("result", "success");
                                // The caller receives RESULT_OK plus a "result" extra of
                                // "success", and this screen closes.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {

                                // A non-"0" status shows the server's msg and reports the whole
                                // response. The screen stays open so the user can submit again.
                                UIUtils.showToast(jsonObject.optString("msg"));
                                LogManager.reportDataError(params, response,
                                        Constant.appAlipay);
                            }
                        } catch (Exception e) {
                            // This catches unparseable JSON and any exception thrown while
                            // handling a success response.
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(params, response, e,
                                    Constant.appAlipay);
                        }
                    }
                });
    }
}
