/*
 * Builds the personal settings screen. It restores five on/off preferences from SPUtils into
 * switch buttons and writes each change straight back. It shows the cache size, expired-video
 * size, video quality label and app version, and routes row clicks to other screens or to
 * confirmation dialogs. Clearing the cache and deleting expired videos share one dialog whose
 * action is chosen by an int type. A version query goes through QueryNewVersionPresenter, whose
 * callback object decides whether to show a forced or optional update dialog; that dialog
 * downloads the package, asking for storage permission first when needed. Logout calls the server,
 * then clears local session state and closes the screen.
 */
package com.evtavan.hy.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.main.presenter.QueryNewVersionPresenter;
import com.evtavan.hy.core.main.view.QueryNewVersionView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.customview.dialog.UpdateVersionDialog;
import com.evtavan.hy.manager.DataCleanManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.FileUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.ixlelor.core.FqlPaySDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.suke.widget.SwitchButton;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements the switch listener itself, so one onCheckedChanged handles all five switches by view
 * id.
 */
public class SettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.sb_tz)
    public SwitchButton sbTz;
    @BindView(R.id.sb_ht)
    public SwitchButton sbHt;
    @BindView(R.id.sb_xf)
    public SwitchButton sbXf;
    @BindView(R.id.sb_wifi_play)
    public SwitchButton sbWifiPlay;
    @BindView(R.id.sb_wl)
    public SwitchButton sbWl;
    @BindView(R.id.tv_cache)
    public TextView tvCache;
    @BindView(R.id.tv_expired_vod_size)
    public TextView expiredVodSize;
    @BindView(R.id.tv_qxd)
    public TextView tvQxd;
    @BindView(R.id.logout)
    public TextView btLogout;
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * Working copies of the saved switch states, read in init only to set the switches. They are
     * not updated when a switch changes, because onCheckedChanged writes to SPUtils directly.
     */
    private boolean is_notification = false;
    private boolean voice_play = false;
    private boolean video_play = false;
    private boolean mobile_network = false;
    /**
     * 是否允许WiFi下自动播放
     */
    private boolean allow_wifi_auto_play = false;
    private QueryNewVersionPresenter mQueryNewVersionPresenter;
    /**
     * Byte count of expired videos from the last getExpiredVodSize call. click reads it to choose
     * between the nothing-to-delete notice and the delete confirmation.
     */
    private long totalExpiredVodSize = 0;
    /**
     * The same instance is passed to both FileUtils expired-video calls, the size scan and the
     * delete. It is created in init before the first scan.
     */
    private HashSet<String> vidSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        setTitle("个人设置");
        // Defaults when nothing is saved: notification, voice play, video play and Wi-Fi autoplay
        // are on, and mobile network is off. The Wi-Fi flag uses the key allow_wifi_play, which
        // onCheckedChanged also writes.
        is_notification = SPUtils.getConfigBoolean("is_notification", true);
        voice_play = SPUtils.getConfigBoolean("voice_play", true);
        video_play = SPUtils.getConfigBoolean("video_play", true);
        mobile_network = SPUtils.getConfigBoolean("mobile_network", false);
        allow_wifi_auto_play = SPUtils.getConfigBoolean("allow_wifi_play", true);
        vidSet = new HashSet<>();
        findViewById(R.id.title_bottom_line).setVisibility(View.GONE);
        // The logout entry is shown only while logged in; onResume repeats this check.
        btLogout.setVisibility(SPUtils.getIsLogin() ? View.VISIBLE : View.GONE);
        tvVersion.setText("当前版本" + SystemUtil.getVersionName());
        mQueryNewVersionPresenter = new QueryNewVersionPresenter(this);
        // The presenter reports back through queryNewVersionView, a field initialised when the
        // activity is constructed, so it is already non-null here.
        mQueryNewVersionPresenter.attachView(queryNewVersionView);
        // Switch states are set before the listeners are attached, so restoring them fires no
        // onCheckedChanged and writes or tracks nothing.
        sbTz.setChecked(is_notification);
        sbHt.setChecked(voice_play);
        sbXf.setChecked(video_play);
        sbWl.setChecked(mobile_network);
        sbWifiPlay.setChecked(allow_wifi_auto_play);
        sbTz.setOnCheckedChangeListener(this);
        sbHt.setOnCheckedChangeListener(this);
        sbXf.setOnCheckedChangeListener(this);
        sbWl.setOnCheckedChangeListener(this);
        sbWifiPlay.setOnCheckedChangeListener(this);
        findViewById(R.id.tv_next).setVisibility(View.GONE);
        // Also refreshes totalExpiredVodSize, which the expired-video dialog reads.
        expiredVodSize.setText(getExpiredVodSize());
        setCacheSize();
        setVideoLevel();
        TanZhouAppDataAPI.sharedInstance(SettingActivity.this).trackEvent(EventType.START_APP_SCREEN, "SettingActivity", "A-28-V0001");
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each case saves the new state under the same key init read it from. Apart from the
        // notification switch, each also sends a click event whose code depends on the new state.
        switch (view.getId()) {
            case R.id.sb_tz:
                SPUtils.saveConfigBoolean("is_notification", isChecked);
                break;
            case R.id.sb_ht:
                SPUtils.saveConfigBoolean("voice_play", isChecked);
                CountUtils.addAppCount(this, AppCountEnum.C10067, "type", isChecked ? "开" : "关");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", isChecked ? "A-28-E0003" : "A-28-E0004");
                break;
            case R.id.sb_xf:
                SPUtils.saveConfigBoolean("video_play", isChecked);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", isChecked ? "A-28-E0005" : "A-28-E0006");
                break;
            case R.id.sb_wl:
                SPUtils.saveConfigBoolean("mobile_network", isChecked);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", isChecked ? "A-28-E0007" : "A-28-E0008");
                break;
            case R.id.sb_wifi_play:
                SPUtils.saveConfigBoolean("allow_wifi_play", isChecked);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", isChecked ? "A-28-E0009" : "A-28-E00010");
                break;
            default:
                break;
        }
    }

    /**
     * Handles every clickable row bound by SettingActivity_ViewBinding; each id listed here
     * reaches the switch below.
     */
    @OnClick({R.id.about_layout, R.id.account_layout, R.id.logout, R.id.push_set_layout,
            R.id.rl_level, R.id.new_version_layout, R.id.rl_cache, R.id.rl_download_path, R.id.rl_expired_vod})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.about_layout:
                AboutUsActivity.start(mContext);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", "A-28-E00011");
                break;
            case R.id.account_layout:
                // Opens account settings when logged in, otherwise the login screen; the click
                // event is tracked in both cases.
                if (SPUtils.getIsLogin()) {
                    AccountSafeActivity.start(mContext);
                } else {
                    LoginMainActivity.start(mContext);
                }
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", "A-28-E0001");
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            case R.id.new_version_layout:
                // 检测新版本
                mQueryNewVersionPresenter.queryNewVersion(23 + "");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", "A-28-E00013");
                break;
            case R.id.push_set_layout:
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", "A-28-E0002");
                NotificationCheckActivity.start(this);
                break;
            case R.id.rl_level:
                VideoLevelActivity.start(mContext);
                break;
            case R.id.rl_download_path:
                VideoDownloadPathActivity.start(mContext);
                break;
            // Both rows share one confirmation dialog, and type picks its action: 0 clears the
            // cache, 1 only reports that there are no expired videos, and 2 deletes them. Example:
            // with totalExpiredVodSize at 0, a tap on rl_expired_vod gives type 1, so confirming
            // just closes the dialog.
            case R.id.rl_cache:
            case R.id.rl_expired_vod:
                String title;
                String content;
                int type;
                // rl_cache 清空缓存
                // rl_expired_vod 删除过期视频
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SettingActivity", "A-28-E00012");
                if (view.getId() == R.id.rl_cache) {
                    CountUtils.addAppCount(this, AppCountEnum.C10072);
                    type = 0;
                    title = "清除缓存?";
                    content = "确定清除手机缓存?";
                } else {
                    CountUtils.addAppCount(this, AppCountEnum.C10073);
                    title = "友情提示";
                    if (totalExpiredVodSize == 0) {
                        type = 1;// 没有过期视频
                        content = "棒棒的,您的手机暂不存在过期视频哦.";
                    } else {
                        type = 2;// 视频清理
                        content = "确定删除过期视频?删除过期视频不会删除您目前正在使用的视频哦.";
                    }
                }
                final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
                customDialog.setTitle(title);
                customDialog.setSureText("确定", ContextCompat.getColor(this, R.color.icon_red));
                customDialog.setContent(content);
                customDialog.setOnNegateListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                // Final copy of type so the anonymous listener below can capture it.
                final int dialogType = type;
                customDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogType == 0) {
                            DataCleanManager.clearAllCache(mContext);
                            MyToast.show(mContext, "清除成功");
                            setCacheSize();
                        } else if (dialogType == 1) {
                            // 提示，没有过期视频
                        } else if (dialogType == 2) {
                            // After deleting, the size is scanned again, which also resets
                            // totalExpiredVodSize, so the next tap falls to type 1 if the scan now
                            // finds 0 bytes.
                            deleteDepressedVods();
                            expiredVodSize.setText(getExpiredVodSize());
                            MyToast.show(mContext, "清除成功");
                        }
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
                break;
            default:
                break;
        }
    }

    private String getExpiredVodSize() {
        // Stores the raw byte count for click and returns it formatted for display by the platform
        // file-size formatter.
        totalExpiredVodSize = FileUtils.getExpiredVodSizeL(this, vidSet);
        return Formatter.formatFileSize(mContext, totalExpiredVodSize);
    }

    /**
     * 删除过期视频
     */
    private void deleteDepressedVods() {
        FileUtils.deleteDepressedVods(this, vidSet);
    }

    private void setCacheSize() {
        // If reading the cache size throws, the exception is dropped and tvCache keeps its
        // previous text.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
        }
    }

    private void setVideoLevel() {
        // A download_level of true shows the high-definition label and false the smooth label; an
        // unset value counts as true.
        tvQxd.setText(SPUtils.getConfigBoolean("download_level", true) ? "高清" : "流畅");
    }

    /**
     * Compares dotted version names numerically, segment by segment, treating a missing segment as
     * 0 and returning -1, 0 or 1. Examples: 1.10 against 1.9 gives 1, since 10 > 9; 2.1 against
     * 2.1.0 gives 0. A segment that is not an integer makes parseInt throw NumberFormatException.
     */
    private static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Shows the update dialog, where compel hides its cancel button. Confirming downloads from
     * apkUrl, which queryNewVersionSuccess sets before calling this.
     */
    private void showAlertDialog(String version, String sizes, String versionMsg, boolean compel) {
        final UpdateVersionDialog customDialog = new UpdateVersionDialog(mContext, R.style.CustomDialog);
        customDialog.setVersionCode("-V" + version + "-");
        customDialog.setVersionHitn(versionMsg);
        customDialog.setSize(sizes);
        customDialog.showCancle(!compel);
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is checked only when external storage is not writable and the
                // platform is API 23 or later. Request code 0 sends a grant to
                // onRequestPermissionsResult, which then starts the same download. In every other
                // case the download starts at once.
                if (!Environment.getExternalStorageDirectory().canWrite() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SettingActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);
                    } else {
                        Utils.downloadApk(SettingActivity.this, apkUrl);
                    }
                } else {
                    Utils.downloadApk(SettingActivity.this, apkUrl);
                }
                customDialog.dismiss();
            }
        });
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks for confirmation; only the positive button calls logout.
     */
    private void showLogoutDialog() {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setSureText("确定", ContextCompat.getColor(this, R.color.icon_red));
        customDialog.setContent("确定要退出当前账号吗？");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Shows the inherited progressDialog, then sends the Android ID (under the imei key), version
     * name and intranet IP with the logout headers. succeed, which dismisses the dialog, runs on
     * both the error and response callbacks, so local sign-out does not depend on the server
     * result.
     */
    private void logout() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        String hostIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        map.put("imei", imei);
        map.put("clientVersion", clientVersion);
        map.put("intranetIp", hostIp);

        OkHttpUtils.get()
                .url(Constant.logout)
                .headers(ApiBase.getLogoutHeader())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        succeed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        succeed();
                    }
                });
    }

    /**
     * Clears session state: the instant-messaging login, all SPUtils data, the analytics profile
     * and the payment SDK user data. The LOGOUT event is posted sticky, so subscribers that
     * register later still receive it.
     */
    private void succeed() {
        NIMClient.getService(AuthService.class).logout();
        SPUtils.clear(mContext);
        //友盟统计 退出登录
        MobclickAgent.onProfileSignOff();
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
        progressDialog.dismiss();
        FqlPaySDK.clearUserData();
        finish();
    }

    /**
     * Set from the version response before the update dialog appears; read by its download button
     * and by onRequestPermissionsResult.
     */
    private String apkUrl;
    /**
     * Callback object given to the presenter in init.
     */
    QueryNewVersionView queryNewVersionView = new QueryNewVersionView() {

        @Override
        public void queryNewVersionFailed(ViewType viewType) {
            MyToast.show(mContext, "当前为最新版本");
        }

        // Any missing field or parse error lands in the catch and shows the "latest version"
        // toast. An empty or missing minVersion makes the version parse throw and takes the same path.
        @Override
        public void queryNewVersionSuccess(JSONObject pAppBean) {
            try {
                JSONObject data = pAppBean.getJSONObject("data");
                // version 是在线版本
                JSONObject version = data.getJSONObject("version");
                int onlineVersionCode = version.getInt("version");
                String minVersion = version.optString("minVersion");
                LogUtil.d("###", " queryNewVersionSuccess minVersion =" + minVersion + "  versionName =" + version.optString("name"));
                // An update is offered only when the online integer version code exceeds the
                // installed one. The name-based minVersion check runs only inside this branch.
                if (onlineVersionCode > SystemUtil.getVersionCode()) {

                    // Versions are compared segment by segment, so a local 2.1.0 below a
                    // minVersion of 2.2.0 forces the update.
                    int minVersionCmp = compareVersionNames(SystemUtil.getVersionName(), minVersion);
                    // The update is forced when must equals 1 or the installed name is below
                    // minVersion; optInt yields 0 for a missing must.
                    boolean forceUpgrade = version.optInt("must") == 1 || (minVersionCmp < 0);
                    // Must be set before showAlertDialog so that its download button uses this
                    // URL.
                    apkUrl = version.getString("url");
                    showAlertDialog(version.getString("name"), version.getString("size"),
                            version.getString("content"), forceUpgrade);
                    // The patch query runs only when the size string equals 21; the dialog is
                    // shown either way.
                    if (version.getString("size").equals("21")) {
                        //尝试加载补丁
                        SophixManager.getInstance().queryAndLoadNewPatch();
                    }
                } else {
                    MyToast.show(mContext, "当前为最新版本");
                }
            } catch (Exception e) {
                MyToast.show(mContext, "当前为最新版本");
                LogUtil.d("###", "#### e =" + e.getMessage());
            }
        }

        @Override
        public void checkNewVersionSuccess(JSONObject base) {

        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 0:
                    Utils.downloadApk(SettingActivity.this, apkUrl);
                    break;
                default:
                    break;
            }
        } else {
            UIUtils.showToast("申请权限被拒绝,可能无法使用部分功能");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes logout visibility, for example after returning from the login screen.
        btLogout.setVisibility(SPUtils.getIsLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the quality label on each start, so a value saved while another screen was in
        // front appears on return.
        setVideoLevel();
    }

    /**
     * Launches this screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }
}
