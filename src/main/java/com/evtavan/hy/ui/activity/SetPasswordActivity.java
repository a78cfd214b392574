/*
 * Collects a new password of 6 to 15 characters and posts it to the server. init puts the
 * ExpandEdittext2 in password mode and subscribes to EventBus. Each input change calls isConform,
 * which switches the next button's background. Tapping next submits only if the field reports a
 * conforming value. submit sends device details plus the transformed password and finishes with
 * RESULT_OK on a success status, and a logout event from elsewhere closes the screen.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity implements ExpandEdittext2.InputConformListener {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.edit_new)
    ExpandEdittext2 edit_new;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result is RESULT_OK only after the server accepts the password. Cancel or back leaves
     * the default result.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, SetPasswordActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    private void submit(String newPass) {
        // The dialog is dismissed as the first step of both callbacks, so it never stays up
        // whatever the outcome.
        progressDialog.show();
        final Map params = new HashMap(16);
        String intranetIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        params.put("imei", imei);
        params.put("clientVersion", version);
        params.put("intranetIp", intranetIp);
        // Only the output of halfMd5AndBase64 goes into the map, never newPass itself. The error
        // reports below that include params therefore do not carry the typed password.
        params.put("password", StringUtil.halfMd5AndBase64(newPass));

        OkHttpUtils
                .post()
                .url(Constant.setPasswordStandard)
                .params(params)
                .headers(ApiBase.getLogoutHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // An unresolved host is treated as a connectivity problem and is not
                        // reported. Any other failure is shown as a system error and logged with
                        // the request params and the endpoint.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showNetErorrToast();
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.setPasswordStandard);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            // Status is compared as a string. "0" shows a toast, sets RESULT_OK
                            // and closes, and "6101" hands off to SystemHelp.logout. Any other
                            // value is reported and the server's "msg" text is shown.
                            if ("0".equals(status)) {
                                MyToast.show(SetPasswordActivity.this, "设置密码成功下次请使用新密码登录!");
                                setResult(RESULT_OK);
                                finish();
                            } else if ("6101".equals(status)) {
                                SystemHelp.logout(mContext);
                            } else {
                                LogManager.reportDataError(params, response, Constant.setPasswordStandard);
                                UIUtils.showToast(object.optString("msg"));
                            }

                        } catch (Exception e) {
                            LogManager.reportExceptionError(params, response, e, Constant.setPasswordStandard);
                            UIUtils.showSystemErorrToast();
                        }
                    }
                });
    }


    @Override
    public void init() {
        setTitle("完善密码");
        // This registration must be matched by the unregister in onDestroy, or the bus would keep
        // a reference to the finished activity.
        EventBus.getDefault().register(this);
        tvNext.setVisibility(View.VISIBLE);
        edit_new.setInputModule(EditEnum.PASSWORD);
        edit_new.setInputConformListener(this);
        edit_new.setHint("请设置6-15位新密码");
        edit_new.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     edit_new.setPaddingCenter();
                                 }
                             }
                , 50);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This clears every sticky event on the default bus, not only the ones this screen used. A
        // pending UPDATE_USER_INFO posted elsewhere is discarded too.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard reopens whenever the user returns to this screen.
        UIUtils.showOrHideSoftKeyBoard(this, edit_new.editContainer, true);
    }


    @OnClick({R.id.tv_cancle, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_next:
                // The text is read before the check, but input that fails getConform never reaches
                // submit.
                String newPass = edit_new.getText();
                if (!edit_new.getConform()) {
                    UIUtils.showToast("密码长度需要为6到15位");
                    return;
                }
                submit(newPass);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Closes this screen when a logout is broadcast; the subscription is on the main thread,
        // so finish runs there.
        if (event.type == EventConstant.LOGOUT) {
            finish();
        }
    }

    @Override
    public void isConform(boolean isOK) {
        // The background follows edit_new.getConform() at the time of the call; the isOK argument
        // is not read.
        if (edit_new.getConform()) {
            tvNext.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

}
