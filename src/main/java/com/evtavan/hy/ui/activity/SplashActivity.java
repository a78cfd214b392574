/*
 * Runs the launch screen. Once the user-agreement dialog is dismissed, or immediately if the
 * stored flag says the agreement was already seen, it optionally clears stored splash-advert data.
 * After a one-second delay it then routes to the main screen, the login screen or the
 * push-permission prompt. Timing goes through MyHandler: message 1 triggers routing through
 * sendTo, and message 2, posted by splashView when an advert cover arrives, downloads that cover
 * to external storage. SPUtils flags decide the route and record first-open, advert and
 * launch-source state, and onDestroy drops queued messages.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.core.resource.view.JsonView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.UserAgreementDialog;
import com.evtavan.hy.util.HomePageDialogShowUtils;
import com.evtavan.hy.util.LaunchTimer;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动 Activity
 */
public class SplashActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Becomes true only in the download callback, after the advert file has been saved.
     */
    private boolean isAvdSuccess = false;
    Context context;
    private MyHandler myHandler;
    private String avdUrl;
    private String avdPath;
    private String jumpUrl;//链接跳转地址
    private String duration;//展示时间


    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; messages delivered after the activity is collected are ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashActivity> mWeakReference;

        public MyHandler(SplashActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() != null) {
                mWeakReference.get().handleMessage(msg.what);
            }
        }
    }

    /**
     * A stored "user_agreement_info" of 1 means the agreement was already seen. Any other value,
     * including the default 0, queues the agreement dialog through HomePageDialogShowUtils.
     */
    private void checkUserAgreement() {
        boolean showed = 1 == SPUtils.getConfigInt("user_agreement_info", 0);
        if (!showed) {
            Dialog userAgreementDialog = new UserAgreementDialog(this, this);
            HomePageDialogShowUtils.getInstance().addDialog(1, userAgreementDialog, false);
            // Setup continues only after dismissal, so the delayed routing cannot start while the
            // dialog is showing.
            userAgreementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    initSomeThing();
                }
            });
        } else {
            initSomeThing();
        }
    }

    /**
     * Reads cover, jumpUrl and duration from "data". getString throws if a key is missing; the
     * exception is swallowed, and no download starts unless all three keys were read and cover is
     * non-empty.
     */
    JsonView splashView = new JsonView() {

        @Override
        public void success(JSONObject jsonObject) {
            try {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                String cover = jsonData.getString("cover");
                jumpUrl = jsonData.getString("jumpUrl");
                duration = jsonData.getString("duration");
                if (!StringUtil.isEmpty(cover)) {
                    avdUrl = cover;
                    // The download is started through message 2, which handleMessage turns into a
                    // downloadImage call.
                    myHandler.sendEmptyMessage(2);
                }
            } catch (JSONException e) {

            }
        }

        @Override
        public void failed() {
        }
    };

    private void downloadImage(String avdUrl) {
        // The suffix keeps the dot, e.g. "b/a.jpg" gives ".jpg". Without a dot in the last path
        // segment the suffix is empty.
        String name = avdUrl.substring(avdUrl.lastIndexOf("/") + 1);
        String suffix = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
        // The file lands in the "sgkt" folder under the external storage root, named "advertise"
        // plus the suffix; for example, a ".jpg" cover becomes ".../sgkt/advertise.jpg".
        OkHttpUtils.get()
                .url(avdUrl)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/sgkt", "/advertise" + suffix) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        LogUtil.d("inProgress!");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("onError!");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        isAvdSuccess = true;
                        avdPath = response.getPath();
                        LogUtil.d("downloadImage download success!");
                    }
                });
    }

    /**
     * Maps message codes to actions: 1 routes away from the splash, 2 downloads the advert, and
     * any other code is ignored.
     */
    private void handleMessage(int message) {
        switch (message) {
            case 1:
                sendTo();
                break;
            case 2:
                downloadImage(avdUrl);
                break;
            default:
                break;
        }
    }

    private void initSomeThing() {
        // When "refresh_splash" is "1", this deletes the files whose paths are stored under
        // "advertise_imager" and "advertise_video", then blanks those keys and "splash_imager".
        boolean isRefresh = "1".equals(SPUtils.getConfigString("refresh_splash", "0"));
        if (isRefresh) {//清除广告数据
            String splashImgeS0 = SPUtils.getConfigString("advertise_imager", "");
            if (!StringUtil.isEmpty(splashImgeS0)) {
                File file = new File(splashImgeS0);
                if (file.exists()) {
                    file.delete();
                }
            }
            String splashImge = SPUtils.getConfigString("advertise_video", "");
            if (!StringUtil.isEmpty(splashImge)) {
                File file = new File(splashImge);
                if (file.exists()) {
                    file.delete();
                }
            }
            SPUtils.saveConfigString("splash_imager", "");
            SPUtils.saveConfigString("advertise_video", "");
            SPUtils.saveConfigString("advertise_imager", "");
        }
        // The handler is created only here, after the agreement step, which is why onDestroy
        // checks it for null.
        myHandler = new MyHandler(this);
        SPUtils.clearDownloadingNum();
        // Routing happens one second after setup.
        myHandler.sendEmptyMessageDelayed(1, 1000);
        // Records that the app was entered through the splash and resets the stored bottom-tab
        // index to 0 for the next screen.
        SPUtils.saveConfigBoolean(LocalDataParameter.APP_IS_FROM_SPLASH, true);
        SPUtils.saveConfigInt(LocalDataParameter.APP_BOTOOM_TAB_INDEX, 0);
    }

    /**
     * On first open ("first_open" still "0"), enabled notifications mark the app as opened and go
     * to the main or login screen. Otherwise FirstPushOpenActivity opens without setting the flag,
     * so the same check runs on the next launch.
     */
    private void sendTo() {
        if ("0".equals(SPUtils.getConfigString("first_open", "0"))) {
            if (Utils.isNotiEnabled(this)) {
                SPUtils.saveConfigString("first_open", "1");
                Intent intent = new Intent();
                if (SPUtils.getIsLogin()) {
                    intent.setClass(SplashActivity.this, MainActivity.class);
                } else {
                    intent.setClass(SplashActivity.this, LoginMainActivity.class);
                }
                startActivity(intent);
            } else {
                FirstPushOpenActivity.start(this);
            }
        } else {
            SPUtils.saveConfigString("advertise_imager", "");
            Intent intent = new Intent();
            if (SPUtils.getIsLogin()) {
                // Forwarding the launching intent's action and data lets MainActivity receive the
                // link or action that started the app.
                intent.setAction(getIntent().getAction())
                        .setData(getIntent().getData());
                intent.setClass(SplashActivity.this, MainActivity.class);
            } else {
                intent.setClass(SplashActivity.this, LoginMainActivity.class);
            }
            startActivity(intent);
        }
        // An empty or "1" value of "advertise_show_times" clears both stored advert paths.
        String isShow = SPUtils.getConfigString("advertise_show_times", "");
        if (TextUtils.isEmpty(isShow) || "1".equals(isShow)) {
            SPUtils.saveConfigString("advertise_imager", "");
            SPUtils.saveConfigString("advertise_video", "");
        }
        // The splash finishes on every route, so it does not remain behind the next screen.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);
        LaunchTimer.stopRecrd();
        checkUserAgreement();
    }

    @Override
    protected void onDestroy() {
        if (myHandler != null) {
            LogUtil.d("splashActivity", "onDestroy");
            // A null token removes every queued message, so a pending message 1 cannot route after
            // the activity is destroyed.
            myHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
