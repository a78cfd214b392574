/*
 * Screen where a signed-in user changes their password using an old-password field and a
 * new-password field. init configures both fields and registers the screen on EventBus, and
 * onDestroy unregisters it. Each field reports back through isConform, which switches the next
 * button's background. Tapping next checks both fields' conform flags, then submit posts device
 * details and the transformed passwords to Constant.updatePasswordStandard. Status "0" returns
 * RESULT_OK and closes the screen, "6101" triggers SystemHelp.logout, and any other status is
 * reported and its msg is shown.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implementing InputConformListener lets both edit fields call isConform whenever their input
 * changes validity.
 */
public class ChangePasswordActivity extends BaseActivity implements ExpandEdittext2.InputConformListener {
    @BindView(R.id.edit_old)
    ExpandEdittext2 edit_old;
    @BindView(R.id.edit_new)
    ExpandEdittext2 edit_new;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only this entry point lets a caller see the RESULT_OK that is set after a successful change.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, ChangePasswordActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick wiring through the generated
        // ChangePasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init. removeAllStickyEvents clears every sticky event on
        // the default bus, not only events this screen posted.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void init() {
        setTitle("修改密码");
        // Needed for onMessageEvent to receive LOGOUT; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        tvNext.setVisibility(View.VISIBLE);
        // The old-password field uses the ACCOUNT_PASSWORD module and the new one uses PASSWORD,
        // and each module decides what getConform reports for its field.
        edit_old.setInputModule(EditEnum.ACCOUNT_PASSWORD);
        edit_old.setInputConformListener(this);
        edit_old.setHint("请输入旧密码");
        edit_new.setInputModule(EditEnum.PASSWORD);
        edit_new.setInputConformListener(this);
        edit_new.setHint("请设置6-15位新密码");
        // Defers centring the padding by 50 ms instead of calling it during init.
        edit_new.postDelayed(new Runnable() {
            @Override
            public void run() {
                edit_old.setPaddingCenter();
                edit_new.setPaddingCenter();
            }
        }, 50);


    }

    /**
     * MAIN thread mode lets finish() run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.LOGOUT) {
            finish();
        }
    }



    /**
     * The old-password check comes first, so when both fields fail only the old-password toast
     * appears.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String oldPassword = edit_old.getText();
                String newPassword = edit_new.getText();
                boolean conform1 = edit_old.getConform();
                boolean conform2 = edit_new.getConform();
                if (!conform1){
                    UIUtils.showToast("旧密码输入错误");
                }else if (!conform2){
                    UIUtils.showToast("密码长度需要为6到15位");
                }else {
                    submit(oldPassword, newPassword);
                }
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    private void submit(String oldPassword, String newPassword) {
        // The dialog is dismissed at the start of both onError and onResponse, so it never stays
        // open after the request ends.
        progressDialog.show();
        Map<String, String> params = new HashMap<>(16);
        String intranetIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        params.put("imei", imei);
        params.put("clientVersion", clientVersion);
        params.put("intranetIp", intranetIp);
        // Neither password is sent as typed; each goes through StringUtil.halfMd5AndBase64 first.
        params.put("oldPassword", StringUtil.halfMd5AndBase64(oldPassword));
        params.put("newPassword", StringUtil.halfMd5AndBase64(newPassword));
        // Error reports must not carry the password hashes
        Map<String, String> reportParams = new HashMap<>(params);
        reportParams.remove("oldPassword");
        reportParams.remove("newPassword");
        OkHttpUtils
                .post()
                .url(Constant.updatePasswordStandard)
                .params(params)
                .headers(ApiBase.getLogoutHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // An unresolvable host only shows the network toast. All other failures
                        // are also sent to LogManager, without the password fields.
                        if(e instanceof UnknownHostException) {
                            UIUtils.showNetErorrToast();
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(reportParams, e, Constant.updatePasswordStandard);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            // A body that is not JSON throws here and reaches the catch below.
                            // optString returns "" for a missing status, which falls to the last
                            // branch.
                            JSONObject j = new JSONObject(response);
                            String status = j.optString("status");
                            if("0".equals(status)) {
                                MyToast.show(ChangePasswordActivity.this, "修改密码成功下次请使用新密码登录!");
                                setResult(RESULT_OK);
                                ChangePasswordActivity.this.finish();
                            } else if ("6101".equals(status)) {
                                // This branch neither dismisses nor finishes the screen itself.
                                SystemHelp.logout(mContext);
                            } else {
                                LogManager.reportDataError(reportParams, response, Constant.updatePasswordStandard);
                                UIUtils.showToast(j.optString("msg"));
                            }
                        } catch (Exception e) {
                            // Covers JSON parse failures and anything the branches above throw.
                            LogManager.reportExceptionError(reportParams, response, e, Constant.updatePasswordStandard);
                            UIUtils.showSystemErorrToast();
                        }
                    }
                });
    }


    @Override
    public void isConform(boolean isNotNull) {
        boolean oldPassword = edit_old.getConform();
        boolean newPassword = edit_new.getConform();
        if (oldPassword && newPassword) {
            tvNext.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }
}
