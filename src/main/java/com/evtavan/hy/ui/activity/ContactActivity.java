/*
 * Shows the user's QQ number and phone on a contact-information screen and lets the user edit
 * them. init creates two presenters and attaches the anonymous callback views to them. Each
 * onResume asks ContactPresenter for the user info, and getInfoSuccess fills both text views.
 * Tapping the QQ row opens an input dialog whose confirm button saves the number through
 * SaveInfoPresenter, and SaveSuccess writes the returned string into tvQq. Tapping the phone row
 * opens SetPhoneCodeActivity for a result.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.mine.presenter.ContactPresenter;
import com.evtavan.hy.core.mine.presenter.SaveInfoPresenter;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.core.mine.view.SaveInfoView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;

public class ContactActivity extends BaseActivity {
    @BindView(R.id.rl_qq)
    public RelativeLayout rlQq;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.tv_qq)
    public TextView tvQq;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    /**
     * Both presenters are created in init and attached to the callbacks declared below. They are
     * used from onResume and from the dialog.
     */
    private ContactPresenter mContactPresenter;
    private SaveInfoPresenter mSaveInfoPresenter;
    /**
     * Rebuilt on every showDialog call, and shared by the button lambdas and clickSaveQQ so that
     * they can close it.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    @OnClick({R.id.rl_qq, R.id.rl_phone})
    public void click(View v) {
        // The QQ row edits the number in place. The phone row moves to another screen using
        // request code 1003.
        switch (v.getId()) {
            case R.id.rl_qq:
                showDialog();
                break;
            case R.id.rl_phone:
                SetPhoneCodeActivity.startForResult(ContactActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003);
                break;
        }
    }


    /**
     * Receives the loaded user info. The phone is shown without a prefix before a dash, when one
     * exists.
     */
    ContactView mContactView = new ContactView() {
        @Override
        public void getInfoSuccess(MyInfoNew data) {
            String phone = data.getUserDetail().getPhone();
            if (phone.contains("-")) {
                // A limit of -1 keeps trailing empty parts. For "86-13800", split[1] is "13800"
                // and is shown. For "86-", split[1] is "" and the full "86-" is shown instead.
                String[] split = phone.split("-", -1);
                String phoneCode = split[1];
                if (!StringUtil.isEmpty(phoneCode)) {
                    tvPhone.setText(phoneCode);
                } else {
                    tvPhone.setText(data.getUserDetail().getPhone());
                }
            } else {
                tvPhone.setText(data.getUserDetail().getPhone());
            }
            tvQq.setText(data.getUserDetail().getQq());
        }

        @Override
        public void getInfoFailed(String msg) {

        }
    };

    SaveInfoView mSaveInfoView = new SaveInfoView() {
        @Override
        public void SaveSuccess(String phone) {
            // Whatever string the presenter reports on success is written into the QQ view.
            tvQq.setText(phone);
        }

        @Override
        public void SaveFailed(String msg) {

        }
    };

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, ContactActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init() {
        setTitle(getString(R.string.contact_information));
        mContactPresenter = new ContactPresenter(this);
        mContactPresenter.attachView(mContactView);
        mSaveInfoPresenter = new SaveInfoPresenter(this);
        mSaveInfoPresenter.attachView(mSaveInfoView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info is reloaded on each resume, including after returning from the phone-code
        // screen, so the shown values stay current.
        mContactPresenter.getMyInfo(SPUtils.getToken());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }


    private void showDialog() {
        // The nickname-input layout is reused: the hint and title are changed for QQ, and its
        // message line is hidden.
        View imgEntryView = View.inflate(this, R.layout.dialog_input_nick, null); // 加载自定义的布局文件
        final EditText etqq = (EditText) imgEntryView.findViewById(R.id.et_nick);
        TextView tvDialogTitle = (TextView) imgEntryView.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = (TextView) imgEntryView.findViewById(R.id.tv_message);
        TextView tvGoFaile = (TextView) imgEntryView.findViewById(R.id.tv_go_faile);
        TextView tvGoSure = (TextView) imgEntryView.findViewById(R.id.tv_go_sure);
        tvGoFaile.setTextColor(getResources().getColor(R.color.black_30));
        tvGoSure.setTextColor(getResources().getColor(R.color.blue3));
        etqq.setHint("请输入正确的QQ号码");
        tvDialogTitle.setText(R.string.add_qq);
        tvMessage.setVisibility(View.GONE);
        // Cancel hides the soft keyboard before closing, so the keyboard does not stay open over
        // the activity.
        tvGoFaile.setOnClickListener(view -> {
            InputMethodManager manager = ((InputMethodManager) getSystemService(ContactActivity.INPUT_METHOD_SERVICE));
            if (manager != null)
                manager.hideSoftInputFromWindow(etqq.getWindowToken(), 0);
            dialog.cancel();
        });
        tvGoSure.setOnClickListener(view -> {
            InputMethodManager manager = ((InputMethodManager) getSystemService(ContactActivity.INPUT_METHOD_SERVICE));
            if (manager != null)
                manager.hideSoftInputFromWindow(etqq.getWindowToken(), 0);
            // Blank or whitespace-only input shows a toast and keeps the dialog open for
            // correction.
            if (StringUtil.isNull(etqq.getText().toString().trim())) {
                UIUtils.showToast("请输入正确的QQ号");
                return;
            }
            clickSaveQQ(etqq);
            dialog.cancel();
        });

        // The number input type brings up a numeric keyboard for the QQ number.
        etqq.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder = new AlertDialog.Builder(this);
        builder.setView(imgEntryView);
        dialog = builder.create();
        // The dialog cannot be cancelled with back or an outside tap, so only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Trims the text and sends it as the first argument of saveInfo, with an empty second
     * argument. Empty text shows a hint toast and sends nothing.
     */
    private void clickSaveQQ(EditText et_nick) {
        hideInput(et_nick);
        String phone = et_nick.getText().toString().trim();
        if (StringUtil.isNull(phone))
            UIUtils.showToast(getString(R.string.input_hint));
        else {
            mSaveInfoPresenter.saveInfo(phone, "");
            dialog.cancel();
        }
    }

    private void hideInput(EditText
                                   et_nick) {
        InputMethodManager manager = ((InputMethodManager) getSystemService(ContactActivity.INPUT_METHOD_SERVICE));
        if (manager != null)
            manager.hideSoftInputFromWindow(et_nick.getWindowToken(), 0);
    }
}
