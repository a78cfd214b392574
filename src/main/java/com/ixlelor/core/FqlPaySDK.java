/*
 * Core entry point of a payment SDK. A caller builds an instance with with(context), sets a client
 * id and debug flag, and calls init(), which runs initSdk on a thread pool. initSdk stores the
 * application context, package info and client id in static fields, sets up monitoring, network,
 * device fingerprint, web view logging and risk modules, and sets initialized last. doFqlPay asks
 * the server for a pay URL, and openWebPage launches WebViewSDKActivity. setPayResult then updates
 * the shared PayResult, and finishPay hands it to the stored PayCallback once and clears it, with
 * payPageOpened, payCallback and payResult as the state these calls share.
 */
package com.ixlelor.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.zenbedex.android.shell.fql.FMAgent;

import com.ixlelor.base.CheckBean;
import com.ixlelor.base.CheckScene;
import com.ixlelor.base.Logger;
import com.ixlelor.base.PreferenceStore;
import com.ixlelor.base.UserManager;
import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.device_fingerprint.DeviceFingerprintManager;
import com.ixlelor.fql_pay.R;
import com.ixlelor.jni.NativeHelper;
import com.ixlelor.lbs.FqlLbsListener;
import com.ixlelor.lbs.FqlLbsService;
import com.ixlelor.lbs.FqlLocation;
import com.ixlelor.monitor.MonitorManager;
import com.ixlelor.net.NetworkUtils;
import com.ixlelor.net.NetworkCallback;
import com.ixlelor.net.NetworkClient;
import com.ixlelor.net.NetworkConfig;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.RequestTask;
import com.ixlelor.net.core.ServerConfig;
import com.ixlelor.net.listener.NetworkLogListener;
import com.ixlelor.risk_manage.newanti.AntiConfigBean;
import com.ixlelor.risk_manage.newanti.AntiConfigCallback;
import com.ixlelor.risk_manage.newanti.AntiSceneManager;
import com.ixlelor.tools.AppUtils;
import com.ixlelor.tools.CrashHandler;
import com.ixlelor.tools.ObjectUtils;
import com.ixlelor.tools.TelephonyUtils;
import com.ixlelor.tools.ThreadPool;
import com.ixlelor.tools.ToolsInitializer;
import com.ixlelor.track.Tracker;
import com.ixlelor.web.base.LogUtils2;
import com.ixlelor.web.base.WebLogListener;
import com.ixlelor.web.base.cookie.CookieUtils;
import com.ixlelor.web.view.WebViewSDKActivity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * sdk内核
 */
public class FqlPaySDK
{
    /**
     * Bound to the main looper; runOnMainThread posts work here when it is called from any other
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final String sdkBusinessName = "pay_sdk";
    private static final String sdkTagPrefix = "acme_paysdk_android_";
    private static final String sdkChannelId = "800";
    private static final String emptyString = "";
    /**
     * Application context shared by every static helper; the constructor fills it on the first
     * with() call, and initSdk sets it again, so helpers that need it bail out until with() has
     * been called with a non-null context.
     */
    private static Context appContext = null;
    /**
     * Default only; logSdkInfo replaces it from resources during initSdk, before the network and
     * statistics setup read it.
     */
    private static String sdkVersionName = "1.0.0";
    private static String packageName = "unknown";
    private static String appVersionName = "1.0.0";
    private static String payClientId = emptyString;
    private static String deviceId = emptyString;
    private static int titleColor = Color.WHITE;
    private static boolean debugMode = false;
    /**
     * Volatile because initSdk sets it on a pool thread while doFqlPay, payByUrl and init read it
     * on caller threads.
     */
    private static volatile boolean initialized = false;
    /**
     * True from openWebPage until finishPay; it blocks a second page from opening and stops
     * doFqlPay from replacing the callback of a payment in progress.
     */
    private static volatile boolean payPageOpened = false;
    private static volatile PayCallback payCallback = null;
    /**
     * Replaced with a fresh PayResult each time a page opens, so unless setPayResult runs, the
     * callback receives the PayResult defaults.
     */
    private static volatile PayResult payResult = new PayResult();
    private static Class<? extends FqlLbsService> lbsServiceClass = null;
    /**
     * The four animation ids below are the defaults that setCustomUI replaces and that
     * applyStartAnim and applyFinishAnim apply.
     */
    private static int startEnterAnim = R.anim.ixlelor_start_enter;
    private static int startExitAnim = R.anim.ixlelor_start_exit;
    private static int finishEnterAnim = R.anim.ixlelor_finish_enter;
    private static int finishExitAnim = R.anim.ixlelor_finish_exit;
    /**
     * The instance fields only carry builder input from setClientId and setDebug into initSdk.
     */
    private Context context = null;
    private String clientId = emptyString;
    private boolean debug = false;
    /**
     * Created once by testGetLbs and reused on later calls.
     */
    private static FqlLbsListener lbsListener = null;

    /**
     * 初始化统计模块
     *
     * @param context
     */
    private static void initStatistics(Context context)
    {
        // Passes the IMEI stored at init time, which may still be empty; ensureImei later fills it
        // into PreferenceStore and NetworkConfig only.
        MonitorManager.getInstance().init(context, sdkVersionName,
                PreferenceStore.getInstance().getImei(), getSdkChannelId());
    }

    /**
     * Reached only through with(). Besides saving the context, it installs the crash handler as
     * the process-wide default uncaught-exception handler.
     */
    private FqlPaySDK(Context context)
    {
        this.context = context;
        if (context != null)
        {
            // Only the first non-null context is kept here; initSdk later overwrites it with the
            // application context.
            if (appContext == null)
            {
                appContext = context.getApplicationContext();
            }
        }
        // 初始化异常捕捉工具
        final Thread.UncaughtExceptionHandler catched = Thread.getDefaultUncaughtExceptionHandler();
        // Only an existing CrashHandler is kept; any other default handler, or none, is replaced,
        // so repeated with() calls install at most one.
        if (catched != null && catched instanceof CrashHandler)
        {
            Logger.debug("FqlPaySDK-Core", "have already set catch !");
        } else
        {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
    }

    private static void initNetwork(Context context, boolean debug)
    {
        // Uses server URL entry 0; the whole config chain below must run before any NetworkClient
        // request, which is why initSdk calls this before the SDK is marked initialized.
        final NetworkConfig builder = NetworkConfig.with(context).setServerUrl(ServerConfig.getServerUrl(0));
        builder.setDebug(debug).setBusinessName(sdkBusinessName).setPackageName(getPackageName()).setSdkVersionName(getSdkVersionName()).setAppVersionName(getAppVersionName()).setNativeHelper(new NativeHelper()).setDomain(ServerConfig.getDomain()).setUserManager(UserManager.getInstance()).setImei(PreferenceStore.getInstance().getImei()).setPreferenceStore(PreferenceStore.getInstance()).setLogListener(new NetworkLogListener()
        {
            // Request errors go both to MonitorManager for reporting and to the log; the other
            // three hooks only log under one shared tag.
            @Override
            public void onRequestError(int code, String msg, int level)
            {
                MonitorManager.getInstance().reportErrorMessage(code, msg, level);
                Logger.error("FqlPaySDK-Network", code + " " + msg);
            }

            @Override
            public void logDebug(String tag, String msg)
            {
                Logger.debug("FqlPaySDK-Network", tag + " " + msg);
            }

            @Override
            public void logError(String tag, String msg)
            {
                Logger.error("FqlPaySDK-Network", tag + " " + msg);
            }

            @Override
            public void logVerbose(String tag, String msg)
            {
                Logger.verbose("FqlPaySDK-Network", tag + " " + msg);
            }
        });
    }

    /**
     * 清除用户数据和cookie
     */
    public static void clearUserData()
    {
        Context context = getContext();
        // Needs with() to have set the application context, because cookies are cleared through
        // it.
        if (context == null)
        {
            Logger.info("FqlPaySDK-Core", "clear user data fail, please init SDK first !");
            return;
        }
        final UserManager utils = UserManager.getInstance();
        utils.clear();
        CookieUtils.clearCookies(context);
        Logger.info("FqlPaySDK-Core", "clear user data success !");
    }

    public static String getPackageName()
    {
        return packageName;
    }

    /**
     * Unless a pay page is already open, the callback is stored before any check because finishPay
     * delivers to whatever callback is stored. A null request or an SDK that is not yet initialized
     * records FAIL and finishes all activities in ActivityStack.
     */
    public static void doFqlPay(final PayRequest request, final PayCallback callback)
    {
        if (!payPageOpened)
        {
            payCallback = callback;
        }
        if (request == null)
        {
            setPayResult(PayResult.FAIL, "PayRequest is null !", null, true);
            return;
        }
        if (!initialized)
        {
            setPayResult(PayResult.FAIL, "please init first !", null, true);
            return;
        }
        // 保证imei渠道正常
        ensureImei();
        // 获取场景map
        if (!AntiSceneManager.isInitialized())
        {
            // The scene map is fetched again with a callback that falls back to locally stored
            // config on failure; initSdk started it without a callback.
            initRiskScene();
        } else
        {
            Logger.debug("FqlPaySDK-Core", "init scene map success !");
        }
        // 获取H5支付链接
        final CheckScene scene = new CheckScene();
        // The scene carries the client id plus the request's redirect URL and attach data as the
        // request payload for the pay URL.
        scene.client_id = getPayClientId();
        scene.redirect_uri = request.getRedirectUrl();
        scene.attach = request.getAttach();
        NetworkClient.request(new RequestTask<>(new NetworkCallback<CheckBean>()
        {
            @Override
            public void onFailed(NetworkException exception)
            {
                // FAIL is written to the shared result and all stacked activities are closed; the
                // result reaches the callback only when finishPay runs.
                setPayResult(PayResult.FAIL, "get acme pay url failed : " + exception.getMessage(), null, true);
                // 统计错误
                MonitorManager.getInstance().reportError(90001600, exception, 3);
            }

            @Override
            public void onSuccess(CheckBean result)
            {
                Logger.debug("FqlPaySDK-Core", "get acme pay url success ! " + result.toString());
                // The callback is passed again because openWebPage stores it and marks the page
                // open, or only logs if a page is already open.
                openWebPage(result.url, callback);
            }

            @Override
            public boolean callbackOnMainThread()
            {
                // True, so onFailed and onSuccess, and thus openWebPage, run on the main thread.
                return true;
            }
        }, scene, CheckBean.class));
        // 埋点
        Tracker.onEvent("FqlPaySDK.start_pay");
    }

    /**
     * 获取sdk日志打印tag
     */
    public static String getSdkTag()
    {
        // The fixed prefix followed by the version name, which stays "1.0.0" until logSdkInfo has
        // read it from resources.
        return sdkTagPrefix + getSdkVersionName();
    }

    /**
     * 获取设备号码
     *
     * @return 为null返回""，不为空直接返回
     */
    public static String getDeviceId()
    {
        // The result is cached once non-empty; a null or empty lookup leaves the cache empty, so
        // later calls query again, and with no context "" is returned without caching.
        if (TextUtils.isEmpty(deviceId))
        {
            Context context = getContext();
            if (context == null)
            {
                return emptyString;
            }
            String id = NetworkUtils.getDeviceId(context);
            if (id == null)
            {
                deviceId = emptyString;
            } else
            {
                deviceId = id;
            }
        }
        return deviceId;
    }

    public static Handler getMainHandler()
    {
        return mainHandler;
    }

    public static boolean isFqlUser()
    {
        // Delegates entirely to the installed-app check, so it also returns false before with()
        // has set a context.
        return isPayAppInstalled();
    }

    public static boolean isDebugMode()
    {
        return debugMode;
    }

    public static int getTitleColor()
    {
        return titleColor;
    }

    public static String getPayClientId()
    {
        return payClientId;
    }

    public static String getDefaultToken()
    {
        // Always the empty string.
        return emptyString;
    }

    public static Class<? extends FqlLbsService> getLbsServiceClass()
    {
        return lbsServiceClass;
    }

    /**
     * 支付结束回调
     */
    public static void finishPay()
    {
        // Runs on the main thread so the callback is always invoked there, whatever thread
        // finished the payment.
        runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Cleared even when no callback is stored, so a new page can open after any
                // finish.
                payPageOpened = false;
                PayCallback callback = payCallback;
                if (callback != null)
                {
                    // Cleared before the call, so a second finishPay, or one from inside
                    // onPayResult, delivers nothing more for this payment.
                    payCallback = null;
                    callback.onPayResult(payResult);
                    Logger.debug("FqlPaySDK-Core", payResult.toString());
                    // 统计埋点
                    final LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    // Concatenation turns the int into text, e.g. CANCEL gives "-2".
                    map.put("ret_code", payResult.getCode() + emptyString);
                    map.put("ret_info", payResult.getInfo());
                    Tracker.onEvent("FqlPaySDK.end_pay", map);
                    MonitorManager.getInstance().flush();
                }
            }
        });
    }

    public static boolean isPayAppInstalled()
    {
        Context context = getContext();
        if (context == null)
        {
            Logger.info("FqlPaySDK-Core", "judge acme app installed fail, please init SDK first !");
            return false;
        }
        // Needs a context; without one the check is skipped and false is returned.
        boolean installed = AppUtils.isPayAppInstalled(context);
        Logger.debug("FqlPaySDK-Core", "isAcmeAppInstalled = " + installed);
        return installed;
    }

    /**
     * 初始化sdk
     */
    private synchronized void initSdk()
    {
        // The method is synchronized, so when init() queues it twice, the second run waits and
        // then returns here.
        if (initialized)
        {
            Logger.info("FqlPaySDK-Core", "have already init !");
            return;
        }
        // Set before the checks below, so debug logging follows the flag even when init aborts.
        debugMode = debug;
        if (context == null)
        {
            Logger.error("FqlPaySDK-Core", "context is null !");
            return;
        }
        // An empty client id aborts with initialized still false, so init() can be called again.
        if (TextUtils.isEmpty(clientId))
        {
            Logger.error("FqlPaySDK-Core", "clientId is empty !");
            return;
        }
        // 打印sdk与库信息
        final Context application = context.getApplicationContext();
        // The instance keeps the application context from here on rather than whatever context was
        // passed in.
        context = application;
        // Must run before initStatistics and initNetwork because it loads sdkVersionName, which
        // both of them read.
        logSdkInfo(application);
        // 初始化包信息
        final String pkg_name;
        final String app_version_name;
        // A failure here returns before any static field is changed, so the earlier defaults stay
        // in place.
        try
        {
            pkg_name = application.getPackageName();
            app_version_name = application.getPackageManager().getPackageInfo(pkg_name, 0).versionName;
        } catch (Throwable e)
        {
            Logger.exception("FqlPaySDK-Core", "init package failed !", e);
            return;
        }
        appContext = application;
        payClientId = clientId;
        packageName = pkg_name;
        appVersionName = app_version_name;
        debugMode = debug;
        // 初始化统计
        initStatistics(application);
        // 初始化网络
        initNetwork(application, debug);
        // 初始化安全模块
        initDeviceFingerprint(application);
        // 初始化webview组件
        initWebView(application, debug);
        // 初始化风控
        initFMAgent(application, debug);
        ToolsInitializer.init(application);
        // 初始化反欺诈场景map
        AntiSceneManager.init(null);
        // 埋点统计
        Tracker.onEvent("FqlPaySDK.start_init_sdk");
        Logger.debug("FqlPaySDK-Core", "init success !");
        // Set last so that doFqlPay and payByUrl never see a half-initialized SDK.
        initialized = true;
    }

    private static void ensureImei()
    {
        // Only acts when no IMEI is stored; a lookup that throws is logged and leaves it empty,
        // and only a non-empty value is stored and pushed to NetworkConfig.
        String imei = PreferenceStore.getInstance().getImei();
        if (TextUtils.isEmpty(imei))
        {
            try
            {
                imei = TelephonyUtils.getDeviceIdOrEmpty(getContext());
            } catch (Throwable e)
            {
                Logger.info("FqlPaySDK-Core", "get imei failed !");
            }
            if (!ObjectUtils.isEmpty((Object) imei))
            {
                PreferenceStore.getInstance().setImei(imei);
                NetworkConfig.updateImei(imei);
            }
        }
    }

    /**
     * 设置自定义ui，包括标题颜色及打开和关闭支付页面的动画
     *
     * @param uiConfig
     */
    public static void setCustomUI(UIConfig uiConfig)
    {
        // A null config is ignored; otherwise all five values are replaced together, so the config
        // must carry every animation id, not just the ones to change.
        if (uiConfig != null)
        {
            titleColor = uiConfig.getTitleColor();
            startEnterAnim = uiConfig.getStartEnterAnim();
            startExitAnim = uiConfig.getStartExitAnim();
            finishEnterAnim = uiConfig.getFinishEnterAnim();
            finishExitAnim = uiConfig.getFinishExitAnim();
        }
    }


    /**
     * 通过继承这个类实现你的定位功能，来获取定位数据
     *
     * @param lbsService
     */
    public static void setLbsService(Class<? extends FqlLbsService> lbsService)
    {
        // The base class itself is rejected; null is accepted and clears the stored service.
        if (lbsService == FqlLbsService.class)
        {
            Logger.error("FqlPaySDK-LBS", "can't direct use FqlLbsService, please extend it!");
            return;
        }

        Context context = getContext();
        // The manifest lookup runs only in debug mode with a context; a missing declaration is
        // only logged, and the class is still stored.
        if (isDebugMode() && context != null && lbsService != null)
        {
            ResolveInfo resolveInfo = context.getPackageManager().resolveService(new Intent(context, lbsService), 0);
            if (resolveInfo == null)
            {
                Logger.error("FqlPaySDK-LBS", "please declare " + lbsService.getSimpleName() + " in AndroidManifest.xml");
            }
        }
        FqlPaySDK.lbsServiceClass = lbsService;
    }

    /**
     * 发起支付请求
     *
     * @param url
     * @param callback
     */
    private static void payByUrl(String url, PayCallback callback)
    {
        // Before init this returns without storing the callback or recording a result, so the
        // caller hears nothing.
        if (!initialized)
        {
            return;
        }
        openWebPage(url, callback);
    }

    /**
     * 初始化场景
     */
    private static void initRiskScene()
    {
        // 获取场景map
        AntiSceneManager.init(new AntiConfigCallback()
        {
            // The success hook only logs; the configuration itself is handled inside
            // AntiSceneManager.
            @Override
            public void onSuccess(AntiConfigBean antiConfigBean)
            {
                Logger.debug("FqlPaySDK-Core", "init scene map success !");
            }

            @Override
            public void onFailed()
            {
                // On failure, any config JSON saved in PreferenceStore is parsed and installed
                // only if parseData accepts it; parse errors are reported rather than thrown.
                Logger.error("FqlPaySDK-Core", "init scene map failed !");
                // 风控初始化失败
                Tracker.onEvent("FqlPaySDK.anti_scene_fail");
                // 尝试使用本地风控配置信息
                try
                {
                    final String str = PreferenceStore.getInstance().getAntiConfig();
                    if (!TextUtils.isEmpty(str))
                    {
                        final JSONObject obj = new JSONObject(str);
                        AntiConfigBean bean = new AntiConfigBean();
                        if (bean.parseData(obj))
                        {
                            AntiSceneManager.setConfig(bean);
                        }
                    }
                } catch (Throwable e)
                {
                    // 统计风控错误
                    MonitorManager.getInstance().reportError(90002400, e, 0);
                }
            }

            @Override
            public boolean callbackOnMainThread()
            {
                // False, so these hooks may run off the main thread; only logging and preference
                // reads happen in them.
                return false;
            }
        });
    }

    /**
     * Debug helper that requests one location through the registered service and shows the result
     * in a toast; it needs a context and setLbsService first.
     */
    public synchronized static void testGetLbs()
    {
        Logger.debug("FqlPaySDK-LBS", "testGetLbs");
        Context context = getContext();
        if (context == null)
        {
            showToast("please init SDK first", Toast.LENGTH_SHORT);
            return;
        }
        if (getLbsServiceClass() == null)
        {
            showToast("please invoke setLbsService first", Toast.LENGTH_SHORT);
            return;
        }
        if (lbsListener == null)
        {
            lbsListener = new FqlLbsListener()
            {
                @Override
                public void onReceiveLocation(boolean succeed, FqlLocation fqlLocation)
                {
                    if (!succeed || fqlLocation == null)
                    {
                        showToast("failed", Toast.LENGTH_SHORT);
                        Logger.debug("FqlPaySDK-LBS", "testGetLbs----->failed");
                    } else
                    {
                        showToast(fqlLocation.toString(), Toast.LENGTH_LONG);
                        Logger.debug("FqlPaySDK-LBS", "testGetLbs----->" + fqlLocation.toString());
                    }
                }
            };
        }
        FqlLbsService.setLbsListener(lbsListener);
        // The request key is the time in milliseconds divided by 3000, so it changes every three
        // seconds, e.g. 9000 ms gives "3".
        FqlLbsService.requestLocation(getContext(), "" + System.currentTimeMillis() / 3000, getLbsServiceClass());
    }

    /**
     * Each call returns a fresh builder; settings apply only once init() is called on that
     * instance.
     */
    public static FqlPaySDK with(Context context)
    {
        return new FqlPaySDK(context);
    }

    /**
     * 初始化sdk
     */
    public void init()
    {
        // Quick check on the caller thread; initSdk checks again under its lock. Work runs on the
        // pool, so right after init() returns the SDK may not be initialized yet, and doFqlPay
        // will then fail with "please init first !".
        if (initialized)
        {
            Logger.info("FqlPaySDK-Core", "have already init !");
            return;
        }
        ThreadPool.execute(new Runnable()
        {
            @Override
            public void run()
            {
                initSdk();
            }
        });
    }

    public FqlPaySDK setClientId(String clientId)
    {
        // Read only by initSdk; changing it after a successful init has no effect.
        this.clientId = clientId;
        return this;
    }

    public FqlPaySDK setDebug(boolean debug)
    {
        this.debug = debug;
        return this;
    }

    /**
     * 初始化webview组件
     *
     * @param context
     * @param debug
     */
    private static void initWebView(Context context, boolean debug)
    {
        // Verbose and debug web logs are dropped; errors and exceptions go to MonitorManager and
        // the log, and info and error messages to the log.
        LogUtils2.with(context).setDebug(debug).setBusinessName("pay_sdk").setListener(new WebLogListener()
        {
            @Override
            public void logVerbose(String tag, String msg)
            {

            }

            @Override
            public void onWebError(boolean flag, int code, String msg, int level)
            {
                MonitorManager.getInstance().reportWebError(flag, code, msg, level);
                Logger.error("FqlPaySDK-WebView", code + " " + msg);
            }

            @Override
            public void onException(int code, Throwable throwable, int level)
            {
                MonitorManager.getInstance().reportError(code, throwable, level);
                Logger.exception("FqlPaySDK-WebView", code + " " + level, throwable);
            }

            @Override
            public void logDebug(String tag, String msg)
            {
            }

            @Override
            public void logInfo(String tag, String msg)
            {
                Logger.info("FqlPaySDK-WebView", tag + " " + msg);
            }

            @Override
            public void logError(String tag, String msg)
            {
                Logger.error("FqlPaySDK-WebView", tag + " " + msg);
            }
        });
    }

    private void logSdkInfo(Context context)
    {
        // The only lasting effect is setting sdkVersionName; the other values are read just to be
        // printed when debug mode is on.
        final Resources resources = context.getResources();
        // print sdk info
        String sdkVersionCode = resources.getString(R.string.ixlelor_sdkVersionCode);
        sdkVersionName = resources.getString(R.string.ixlelor_sdkVersionName);
        String minSdkVersion = resources.getString(R.string.ixlelor_minSdkVersion);
        String compileSdkVersion = resources.getString(R.string.ixlelor_compileSdkVersion);
        String targetSdkVersion = resources.getString(R.string.ixlelor_targetSdkVersion);
        String supportVersion = resources.getString(R.string.ixlelor_supportVersion);
        if (isDebugMode())
        {
            final StringBuilder sb = new StringBuilder();
            sb.append("-----Acme Pay SDK Info-----\n");
            sb.append("sdkVersionCode: ");
            sb.append(sdkVersionCode);
            sb.append("\n");
            sb.append("sdkVersionName: ");
            sb.append(sdkVersionName);
            sb.append("\n");
            sb.append("minSdkVersion: ");
            sb.append(minSdkVersion);
            sb.append("\n");
            sb.append("compileSdkVersion: ");
            sb.append(compileSdkVersion);
            sb.append("\n");
            sb.append("targetSdkVersion: ");
            sb.append(targetSdkVersion);
            sb.append("\n");
            sb.append("supportVersion: ");
            sb.append(supportVersion);
            sb.append("\n");
            Logger.debug("FqlPaySDK-Core", sb.toString());
        }
    }

    public static String getSdkVersionName()
    {
        return sdkVersionName;
    }

    /**
     * 打开支付页面
     *
     * @param url
     * @param callback
     */
    private synchronized static void openWebPage(String url, PayCallback callback)
    {
        // Synchronized and static so two callers cannot both pass this check and open two pages.
        if (!payPageOpened)
        {
            final Context context = FqlPaySDK.getContext();
            Intent intent = new Intent(context, WebViewSDKActivity.class);
            // NEW_TASK is required because the stored context is the application context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("url", url);
            context.startActivity(intent);
            // A fresh result starts at CANCEL, so a result left over from an earlier payment is
            // never delivered for this one.
            payResult = new PayResult();
            payCallback = callback;
            payPageOpened = true;
            if (callback != null)
            {
                // Called right after startActivity is issued, not after the page has loaded.
                callback.onOpenSuccess();
            }
        } else
        {
            Logger.error("FqlPaySDK-Core", "have already open acme pay page !");
        }
    }

    public static String getAppVersionName()
    {
        return appVersionName;
    }

    /**
     * 初始化安全模块
     *
     * @param context
     */
    private static void initDeviceFingerprint(Context context)
    {
        DeviceFingerprintManager.checkDeviceFinger(context);
    }

    public static void applyFinishAnim(Activity activity)
    {
        // Uses the finish animation ids, either the defaults or those from setCustomUI.
        activity.overridePendingTransition(finishEnterAnim, finishExitAnim);
    }

    /**
     * 初始化同盾设备指纹
     *
     * @param context
     * @param debug
     */
    private static boolean initFMAgent(Context context, boolean debug)
    {
        // Uses the production environment even in debug mode; debug only turns on its logging.
        try
        {
            FMAgent.init(context, FMAgent.ENV_PRODUCTION);
            if (debug)
            {
                FMAgent.openLog();
            }
            return true;
        } catch (Throwable e)
        {
            // Any failure is reported and logged and false is returned; initSdk carries on with
            // the remaining steps either way.
            MonitorManager.getInstance().reportError(90002800, e, 0);
            Logger.exception("FqlPaySDK-Core", "initFMAgent failed !", e);
        }
        return false;
    }

    public static Context getContext()
    {
        // Null until with() has been called with a non-null context.
        return appContext;
    }

    public static void setPayResult(final int code, final String info, final JSONObject attach, final boolean finish)
    {
        // Only updates the shared result on the main thread; with finish set, it also closes every
        // activity in ActivityStack.
        runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                payResult.setResult(code, info, attach);
                if (finish)
                {
                    ActivityStack.finishAll();
                }
            }
        });
    }

    /**
     * 在UI线程执行
     *
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable)
    {
        if (null == runnable)
        {
            return;
        }
        // On the main thread the runnable runs at once inside this call; from other threads it is
        // posted and runs later, so callers cannot rely on it having run when this returns.
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            runnable.run();
        } else
        {
            FqlPaySDK.getMainHandler().post(runnable);
        }
    }

    /**
     * Toast
     *
     * @param message
     * @param duration
     */
    public static void showToast(final String message, final int duration)
    {
        // Without a context or with an empty message no toast is shown.
        if (getContext() == null || TextUtils.isEmpty(message))
        {
            return;
        }
        runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(getContext(), message, duration).show();
            }
        });
    }

    public static void applyStartAnim(Activity activity)
    {
        // Uses the start animation ids, either the defaults or those from setCustomUI.
        activity.overridePendingTransition(startEnterAnim, startExitAnim);
    }

    public static String getSdkChannelId()
    {
        return sdkChannelId;
    }
}
