/*
 * Confirms a scan login on the server with a mark string that the caller passes in. start puts the
 * mark into the intent, and init reads it into contents. The submit button then posts it to
 * Constant.saveScan together with the stored app token and terminal type "2". A status of "0"
 * shows a dialog that closes the screen. "6101" logs the user out, and any other status or
 * unreadable body is reported through LogManager and shown as a failure. Transport errors are
 * split into unknown-host and everything else.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ScanActivity extends BaseActivity {

    private static final String CONTENTS = "contents";
    /**
     * Holds the key text only until init replaces it with the intent extra. If the extra is
     * absent, the value becomes null and is sent as the mark.
     */
    private String contents = CONTENTS;

    /**
     * Runs asynchronously. Every outcome is handled in the callback, and the method itself returns
     * at once.
     */
    private void authLogin(String mark) {
        Map<String, String> params = new HashMap<>();
        params.put("appToken", SPUtils.getToken());
        params.put("mark", mark);
        params.put("terminalType", "2");
        OkHttpUtils.post()
                .url(Constant.saveScan)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An unknown host is treated as having no network: it shows a toast and is
                        // not reported to LogManager.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                            return;
                        }
                        UIUtils.showToast("获取数据失败!");
                        LogManager.reportSystemError(params, e, Constant.saveScan);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            // optString gives an empty string when status is missing, so such a
                            // response falls into the final else branch and is reported as a data
                            // error.
                            if ("0".equals(status)) {
                                new AlertDialog.Builder(ScanActivity.this)
                                        .setMessage("恭喜,授权成功!")
                                        .setCancelable(false)
                                        .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .show();
                            } else if ("6101".equals(status)) {
                                // Status "6101" logs the user out through SystemHelp instead of
                                // showing an error.
                                SystemHelp.logout(mContext);
                            } else {
                                LogManager.reportDataError(params, response, Constant.saveScan);
                                SVProgressHUD.showErrorWithStatus(mContext, "授权失败!");
                            }
                        } catch (Exception e) {
                            LogManager.reportExceptionError(params, response, e, Constant.saveScan);
                            UIUtils.showToast("授权失败!");
                        }
                    }
                });
    }

    /**
     * The mark is stored under CONTENTS, the same key that init reads back.
     */
    public static void start(Context context, String mark) {
        Intent intent = new Intent();
        intent.setClass(context, ScanActivity.class);
        intent.putExtra(CONTENTS, mark);
        context.startActivity(intent);
    }

    @OnClick(R.id.bt_submit)
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.bt_submit) {
            authLogin(contents);
        }
    }

    @Override
    public void init() {
        setTitle("扫码登录");
        // Runs after the activity has an intent, so this overwrites the default value before any
        // click can reach authLogin.
        contents = getIntent().getStringExtra(CONTENTS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }
}
