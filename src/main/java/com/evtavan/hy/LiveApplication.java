package com.evtavan.hy;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.evtavan.hy.greenDao.db.DaoMaster;
import com.evtavan.hy.greenDao.db.DaoSession;
import com.evtavan.hy.im.helper.SessionHelper;
import com.evtavan.hy.receiver.NetWorkChangeReceiver;
import com.evtavan.hy.util.LaunchTimer;
import com.evtavan.hy.util.LibUploadImp;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.config.SdkConfigOption;
import com.ixlelor.core.FqlPaySDK;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.util.LibUploadUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.renlerio.common.config.AppConfig;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: sets up the context holders, HTTP, the message database, analytics, the
 * instalment-pay SDK, IM and push. IM and push run in several processes; the rest only in the main one.
 */
public class LiveApplication extends Application {
    private static final String DB_NAME = "live-db";
    private static final List<String> DATA_HOSTS = Arrays.asList("res.example", "static.example", "open" + AppConfig.evn + ".liveservice.example", "www.pgyer.com");
    private static LiveApplication sApplication;

    /** True in a cold-started main process until the first screen has used it. */
    public static boolean mCurProcessIsFirst;

    /** Folder of downloaded lessons (also handed to the video SDK). */
    public File downLoadSaveDirNew;

    private DaoSession mDaoSession;

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LaunchTimer.startRecord();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        UIUtils.init(this);
        boolean mainProcess = TextUtils.equals(SystemUtil.getProcessName(this), getPackageName());
        initIm(mainProcess);
        if (!mainProcess) {
            return;
        }
        mCurProcessIsFirst = true;
        Utils.init(this);
        initHttp();
        initDownloadDir();
        initDatabase();
        initAnalytics();
        FqlPaySDK.with(this).setClientId(getPackageName()).setDebug(false).init();
        JPushInterface.init(this);
        registerNetworkReceiver();
    }

    private void initHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(LiveApplication::toDataServer)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(client);
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /** The fixed hosts of the app's own data files (the area list, the pictures, the update check) are served by the app's server. */
    private static Response toDataServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!DATA_HOSTS.contains(request.url().host())) {
            return chain.proceed(request);
        }
        HttpUrl server = HttpUrl.get(AppConfig.server);
        HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    private void initDownloadDir() {
        File base = getExternalFilesDir(null);
        downLoadSaveDirNew = new File(base != null ? base : getFilesDir(), "polyvdownload");
        if (!downLoadSaveDirNew.exists()) {
            downLoadSaveDirNew.mkdirs();
        }
        PolyvSDKClient.getInstance().setDownloadDir(downLoadSaveDirNew);
    }

    private void initDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    private void initAnalytics() {
        SdkConfigOption option = new SdkConfigOption(Constant.collectData);
        TanZhouAppDataAPI.sharedInstance(this, option);
    }

    /** IM SDK in every process (it needs that), the UIKit and session settings only in the main one. */
    private void initIm(boolean mainProcess) {
        String account = SPUtils.getString("im_username");
        String token = SPUtils.getString("im_password");
        LoginInfo loginInfo = TextUtils.isEmpty(account) || TextUtils.isEmpty(token) ? null : new LoginInfo(account, token);
        NIMClient.init(this, loginInfo, NimSDKOptionConfig.getSDKOptions(this));
        if (mainProcess) {
            NimUIKit.init(this);
            LibUploadUtils.getInstance().setUploadListerner(new LibUploadImp());
            SessionHelper.init();
        }
    }

    @SuppressWarnings("deprecation")
    private void registerNetworkReceiver() {
        registerReceiver(new NetWorkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /** True on Xiaomi's MIUI. */
    public static boolean isMiUi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Method get = sp.getMethod("get", String.class);
            return !TextUtils.isEmpty((String) get.invoke(null, "ro.miui.ui.version.name"));
        } catch (Exception e) {
            return false;
        }
    }

    /** True on a tablet-sized screen (large or bigger). */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
