/*
 * Static helpers for an Android app, grouped by task: preference checks gated on login, toast and
 * animation helpers, screenshot capture and saving, opening system settings, parsing jump URLs to
 * choose a target activity, downloading an update package, reporting device identifiers, and
 * formatting times. Most methods are independent, but some share state and follow a fixed order.
 * answerIndexMap is read by both optionIndex and revertAnswerFormInt. The jump dispatchers call
 * getChannelid and store its result before they pick a screen. uploadInfo, handlerSecend and again
 * form a chain: one report, then at most one delayed retry.
 */
package com.evtavan.hy.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.autoVerifyCode.AutoVerifyCodeConfig;
import com.evtavan.hy.customview.dialog.ScheduleDialog;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.CanStudyCoursesActivity;
import com.evtavan.hy.ui.activity.CourseClassifyActivity;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.HomeMiaoShaListActivity;
import com.evtavan.hy.ui.activity.HomeRecommendActivity;
import com.evtavan.hy.ui.activity.HomeZhuanTiActivity;
import com.evtavan.hy.ui.activity.JingPinCourseListActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.MyCollectionNewActivity;
import com.evtavan.hy.ui.activity.MyMoneyPakageActivity;
import com.evtavan.hy.ui.activity.OneCoursesActivity;
import com.evtavan.hy.ui.activity.OrderActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.ui.activity.StudyDataActivity;
import com.evtavan.hy.ui.activity.StudyScoreActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Utils {

    /**
     * Keys are the single-bit values 1 through 64, each mapped to a letter from A to G, so a set
     * of chosen options fits in one int bitmask. Because a TreeMap iterates its keys in ascending
     * order, revertAnswerFormInt emits letters in A-to-G order. The map is public, static and
     * mutable, so any entry added elsewhere changes the output of both readers.
     */
    public static TreeMap<Integer, String> answerIndexMap = new TreeMap<>();

    static {
        answerIndexMap.put(1, "A");
        answerIndexMap.put(2, "B");
        answerIndexMap.put(4, "C");
        answerIndexMap.put(8, "D");
        answerIndexMap.put(16, "E");
        answerIndexMap.put(32, "F");
        answerIndexMap.put(64, "G");
    }


    /**
     * No check is made; the result is always true.
     */
    public static boolean isLiveStreamingAvailable() {
        return true;
    }

    /**
     * Asks the PackageManager for activities that handle ACTION_MAIN with CATEGORY_APP_MARKET and
     * collects their package names. A null context or no matches gives an empty list, never null.
     */
    public static ArrayList<String> InstalledAPPs(Context context) {
        ArrayList<String> marketList = new ArrayList<>();
        if (context == null) {
            return marketList;
        }
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_APP_MARKET);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mIntent, 0);
        if (resolveInfos == null || resolveInfos.size() == 0) {
            return marketList;
        }
        int size = resolveInfos.size();
        for (int i = 0; i < size; ++i) {
            String pkgName = "";
            // The try sits inside the loop, so an entry whose activityInfo cannot be read is
            // skipped and the rest are still collected; such an entry leaves pkgName empty and the
            // isEmpty check drops it.
            try {
                pkgName = resolveInfos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                marketList.add(pkgName);
            }
        }
        return marketList;
    }

    /**
     * Decodes with Base64.DEFAULT flags. It returns null for a null or empty string, and also
     * returns null when the decoded bytes are not an image BitmapFactory can read. Malformed
     * Base64 makes Base64.decode throw IllegalArgumentException, which is not caught here.
     */
    public static Bitmap getImgFromBase64String(final String base64Img) {
        if (TextUtils.isEmpty(base64Img)) {
            LogUtil.e("getImgFromBase64String param is null");
            return null;
        }
        final byte[] imgBytes = android.util.Base64.decode(base64Img, android.util.Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
    }

    /**
     * Returns false whenever the user is logged out. When logged in, a missing or empty stored
     * value counts as on, so the default is on, and "0" also means on; any other stored value
     * turns the reminder off. The next three methods use the same rule, each with its own
     * preference key.
     */
    public static boolean isVipCoursePMOpen() {
        if (!SPUtils.getIsLogin()) {
            return false;
        }
        String remindValue = SPUtils.getString("vipCourseRemind", null);
        return TextUtils.isEmpty(remindValue) || "0".equals(remindValue);
    }

    /**
     * Same rule as isVipCoursePMOpen, applied to the privateChatRemind preference.
     */
    public static boolean isPravateMsgOpen() {
        if (!SPUtils.getIsLogin()) {
            return false;
        }
        String remindValue = SPUtils.getString("privateChatRemind", null);
        return TextUtils.isEmpty(remindValue) || "0".equals(remindValue);
    }

    /**
     * Same rule as isVipCoursePMOpen, applied to the actionRemind preference.
     */
    public static boolean isActivityPMOpen() {
        if (!SPUtils.getIsLogin()) {
            return false;
        }
        String remindValue = SPUtils.getString("actionRemind", null);
        return TextUtils.isEmpty(remindValue) || "0".equals(remindValue);
    }

    /**
     * Same rule as isVipCoursePMOpen, applied to the publicCourseRemind preference.
     */
    public static boolean isFreeCoursePMOpen() {
        if (!SPUtils.getIsLogin()) {
            return false;
        }
        String remindValue = SPUtils.getString("publicCourseRemind", null);
        return TextUtils.isEmpty(remindValue) || "0".equals(remindValue);
    }

    /**
     * Returns the local clock unless the server time is positive and differs from it by 60,000 ms
     * or more. Example: server 1,000,000 and local 1,030,000 differ by 30,000, so the local time
     * 1,030,000 is returned. If local were 1,100,000, the gap of 100,000 keeps the server value
     * 1,000,000. A server time of zero or less always yields the local time.
     */
    public static long getCurrentTime(long httpCurrentTime) {
        if (httpCurrentTime > 0) {
            long curTime = System.currentTimeMillis();
            if ((Math.abs(curTime - httpCurrentTime)) < 60 * 1000) {  //如果与网络时间只差在1分钟以内，则以本地为准
                httpCurrentTime = curTime;
            }
        } else {
            httpCurrentTime = System.currentTimeMillis();
        }
        return httpCurrentTime;
    }

    /**
     * Builds a Toast with a custom inflated view that shows the description and the points count.
     * The toast lasts LENGTH_LONG and sits 80dp above the bottom edge, centered horizontally. The
     * two single-text and HTML variants below use the same placement.
     */
    public static void showCustomToast(Context context, String desc, String jifenCount) {
        View root = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView descTv = root.findViewById(R.id.desc);
        TextView countTv = root.findViewById(R.id.jifen_count);
        descTv.setText(desc);
        countTv.setText(jifenCount);
        Toast toast = new Toast(context);
        toast.setView(root);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(context, 80.0F));
        toast.show();
    }

    public static void showCustomNormalToast(Context context, String desc) {
        View root = LayoutInflater.from(context).inflate(R.layout.custom_toast_normal_layout, null);
        TextView descTv = root.findViewById(R.id.desc);
        descTv.setText(desc);
        Toast toast = new Toast(context);
        toast.setView(root);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(context, 80.0F));
        toast.show();
    }

    /**
     * Builds an HTML string from the minutes, the count and the trailing word, and colors only the
     * count. Example: shichang "30", jifenCount "5", jifenEndWord "分" renders as 累积学习30分钟 获得5分,
     * with the 5 colored. Html.fromHtml interprets any markup contained in the arguments.
     */
    public static void showCustomToast(Context context, String shichang, String jifenCount, String jifenEndWord) {
        View root = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout_html, null);
        TextView descTv = root.findViewById(R.id.desc);
        descTv.setText(Html.fromHtml("累积学习" + shichang + "分钟 获得<font color='#FFEB4B35'>" + jifenCount + "</font>" + jifenEndWord));
        Toast toast = new Toast(context);
        toast.setView(root);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(context, 80.0F));
        toast.show();
    }

    /**
     * Returns 0 for null or unparsable input, so callers cannot tell a failed parse from a real
     * "0".
     */
    public static double getDoubleFromString(String doubleString) {
        double value = 0;
        try {
            value = Double.parseDouble(doubleString);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Walks every package the PackageManager reports and returns true on the first exact
     * package-name match. Only packages visible to this app appear in that list.
     */
    public static boolean isWeixinAvilible(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().
                getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing when path is null. Otherwise it creates the directory if needed, falls back to
     * temp.jpg for an empty name, and writes the cropped screenshot as JPEG. save is called with
     * needRecycle false, and this method recycles the bitmap itself afterwards. The success toast
     * appears only when save returns true. Any exception is printed and swallowed.
     */
    public static void saveCurScreenShot(final File path, String fileName, final Activity context) {
        if (path != null) {
            if (!path.exists()) {
                path.mkdirs();
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = "temp.jpg";
            }
            File imageFile = new File(path, fileName);
            Bitmap b = screenShot(context);
            try {
                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }
                if (Utils.save(b, imageFile, Bitmap.CompressFormat.JPEG, false)) {
                    Toast.makeText(LiveApplication.getApplication(), "保存成功，图片地址为 " + imageFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
                }
                if (!b.isRecycled()) {
                    b.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the decor view's drawing cache and crops it. The crop starts 35dp in from the left and
     * 80dp down from the top, is the window width minus 70dp wide, and is the window height minus
     * 80dp and 103dp tall. Example at density 2 on a 1080x1920 window: x=70, y=160, width=940,
     * height=1554. Bitmap.createBitmap throws IllegalArgumentException if that rectangle extends
     * past the cached bitmap. The cache is destroyed only after the crop has been taken.
     */
    public static Bitmap screenShot(Activity context) {
        View decorView = context.getWindow().getDecorView();

        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        int statusBarHeight = getStatusBarHeight(context);
        int windowWidth = DensityUtil.getWindowWidth(context);
        int windowHeight = DensityUtil.getWindowHeight(context);
        int lrCutLength = DensityUtil.dip2px(context, 35);
        int utCutLength = DensityUtil.dip2px(context, 80.0F);
        int bottomHeight = DensityUtil.dip2px(context, 103);
        Bitmap end = Bitmap.createBitmap(bitmap, lrCutLength, utCutLength, windowWidth - lrCutLength * 2,
                windowHeight - bottomHeight - utCutLength);
        decorView.destroyDrawingCache();
        return end;
    }

    /**
     * Writes the bitmap at quality 100 and returns the result of compress. It returns false for an
     * empty bitmap, for a file that cannot be opened (ret stays at its initial false), or for an
     * IOException. The bitmap is recycled only when needRecycle is true and the write path
     * finished without an exception.
     */
    public static boolean save(Bitmap bm, File file, Bitmap.CompressFormat format, boolean needRecycle) {
        if (isEmptyBitmap(bm)) {
            return false;
        }
        OutputStream os;
        boolean ret = false;
        try {
            // close also flushes the BufferedOutputStream; without it, bytes still in the buffer
            // would never reach the file.
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = bm.compress(format, 100, os);
            // flush buffered bytes to the file
            os.close();
            if (needRecycle && !bm.isRecycled()) {
                bm.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * A null bitmap or one with zero width or height counts as empty; save refuses such a bitmap.
     */
    public static boolean isEmptyBitmap(final Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Maps question-type strings to codes: single 0, multiple 1, judge 2, subjective 3, blank 4.
     * Null, empty or any other string, including a different letter case, gives -1, because a
     * switch on a String compares with equals.
     */
    public static int getTiMuType(String type) {
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        int typeCode = -1;
        switch (type) {
            case "single":
                typeCode = 0;
                break;
            case "multiple":
                typeCode = 1;
                break;
            case "judge":
                typeCode = 2;
                break;
            case "subjective":
                typeCode = 3;
                break;
            case "blank":
                typeCode = 4;
                break;
        }
        //0单选、1多选、2判断、3主观、4填空
        switch (typeCode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                break;
        }
        return -1;
    }

    /**
     * On Android O and above, opens the app's notification settings page, passing the package name
     * and putting the app uid under EXTRA_CHANNEL_ID. Below O, it delegates to
     * toPermissionSetting.
     */
    public static void openPush(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            context.startActivity(intent);
        } else {
            toPermissionSetting(context);
        }
    }

    /**
     * On API 22 and below, opens the general settings screen. On later versions it tries the app
     * details page and falls back to general settings if starting that page throws, for example
     * with ActivityNotFoundException.
     */
    public static void toPermissionSetting(Activity context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            toSystemConfig(context);
        } else {
            try {
                toApplicationInfo(context);
            } catch (Exception e) {
                e.printStackTrace();
                toSystemConfig(context);
            }
        }
    }

    /**
     * Any failure to start the settings screen is printed and swallowed, so this call never throws
     * to its caller.
     */
    public static void toSystemConfig(Activity context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用信息界面
     *
     * @param context
     */
    public static void toApplicationInfo(Activity context) {
        // Nothing here is caught; toPermissionSetting relies on that so it can fall back when the
        // start fails. The data is a package: URI built from this app's package name, and the
        // intent carries FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * First rejects any pair 24 hours or more apart, then compares local day numbers from
     * millis2Days. Example in a UTC+8 zone: 23:00 and 01:00 the next local day are only 2 hours
     * apart, but their day numbers differ, so the result is false.
     */
    public static boolean isSameDay(long time1, long time2, TimeZone tz) {
        long interval = time1 - time2;
        return interval < 86400000L && interval > -86400000L && millis2Days(time1, tz) == millis2Days(time2, tz);
    }

    /**
     * Shifts the instant by the zone's offset at that moment, which includes daylight saving, then
     * integer-divides by 86,400,000 to get a local day index.
     */
    private static long millis2Days(final long millis, final TimeZone tz) {
        return (millis + tz.getOffset(millis)) / 86400000L;
    }

    /**
     * Uses two config strings: show_comment_score_time holds the millis when the dialog was last
     * shown (default "0"), and continue_launch_day_times is a comma list of launch timestamps. The
     * first call stores the current time and returns false. A later launch on the same local day
     * changes nothing. A launch on a new day within 48 hours of the newest stored launch is
     * appended. A gap of 48 hours or more resets the list to the current time. Any parse failure
     * is swallowed and yields false.
     */
    public static boolean handleCommendScoreDialog() {
        try {
            long lastShowCommendTime = Long.parseLong(SPUtils.getConfigString("show_comment_score_time", "0"));
            long curTime = System.currentTimeMillis();
            String contionuDayLunchs = SPUtils.getConfigString("continue_launch_day_times", "");
            if (TextUtils.isEmpty(contionuDayLunchs)) {
                SPUtils.saveConfigString("continue_launch_day_times", curTime + "");
            } else {
                String[] split = contionuDayLunchs.split(",");
                List<String> asList = Arrays.asList(split);
                // Sorts the timestamps newest first, so element 0 is the latest stored launch.
                Collections.sort(asList, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return Long.parseLong(o1) > Long.parseLong(o2) ? -1 : 1;
                    }
                });
                long curTime1 = System.currentTimeMillis();
                long maxTime = Long.parseLong(asList.get(0));
                if (!isSameDay(curTime1, maxTime, TimeZone.getDefault())) {
                    //不在同一天，判断时间差是否在2天内
                    long timeInteval = curTime1 - maxTime;
                    if (timeInteval < 172800000L) {
                        //连续启动，记录本次启动时间
                        int size = asList.size();
                        contionuDayLunchs += "," + curTime1;
                        LogUtil.d("##", " #### daysString =" + contionuDayLunchs);
                        SPUtils.saveConfigString("continue_launch_day_times", contionuDayLunchs);
                        // size was counted before this launch was appended, so the dialog needs
                        // four earlier consecutive-day launches plus this one. Example: launches
                        // on days 1 to 4 are stored; on day 5 this returns true if at least 90
                        // days (7,776,000,000 ms) have passed since the last showing. The default
                        // "0" makes the first qualifying run pass.
                        if (size >= 4) {
                            long timeInteval1 = curTime1 - lastShowCommendTime;
                            if (timeInteval1 >= 7776000000L) {
                                //距上次显示评分已超过90天，则显示
                                SPUtils.saveConfigString("show_comment_score_time", "" + curTime1);
                                return true;
                            }
                        }
                    } else {
                        //连续启动中断，重新计数
                        SPUtils.saveConfigString("continue_launch_day_times", curTime + "");
                    }
                } else {
                    LogUtil.d("### ", "#### sameday sikp");
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void setImPushSetting(boolean isOpen, RequestCallback callback) {
        // Enables or disables mixed push through the NIMClient MixPushService. The outcome arrives
        // later through the supplied callback.
        NIMClient.getService(MixPushService.class).enable(isOpen).setCallback(callback);
    }

    /**
     * 从底部滑入或滑出animatView
     *
     * @param context
     * @param isVisible 为true时滑入，否则滑出并隐藏
     */
    public static void setFromButtomAnimation(Context context, final boolean isVisible, final View animatView) {
        // The view is made visible first so that a slide-out can be seen. Sliding in moves along Y
        // from +160dp to 0; sliding out moves from 0 to +160dp. Both take 600ms, and
        // clearAnimation stops any animation still running before the new one starts.
        animatView.setVisibility(View.VISIBLE);
        TranslateAnimation showTranslate;
        if (isVisible) {
            showTranslate = new TranslateAnimation(0.0f, 0.0f, DensityUtil.dip2px(160.0F, context), 0.0f);
        } else {
            showTranslate = new TranslateAnimation(0.0f, 0.0f, 0.0f, DensityUtil.dip2px(160.0F, context));
        }
        showTranslate.setDuration(600);
        animatView.clearAnimation();
        animatView.startAnimation(showTranslate);
        showTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The visibility is fixed only when the animation ends. A slide-out leaves the
                // view GONE; a slide-in leaves it VISIBLE.
                if (isVisible) {
                    animatView.setVisibility(View.VISIBLE);
                } else {
                    animatView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    //检测当前手机是否安装QQ
    public static boolean isQQClientAvailable(Context context) {
        // Same scan as isWeixinAvilible, matching a different fixed package name.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    //跳转指定QQ号码聊天
    public static void chatQQ(Activity activity, String qqNum) {
        if (TextUtils.isEmpty(qqNum)) {
            return;
        }
        // Builds a chat URI that embeds the given number and opens it with ACTION_VIEW. It does
        // this only if the package check passes; otherwise it shows a short toast and starts
        // nothing.
        final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
        if (isQQClientAvailable(activity)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(qqUrl)));
        } else {
            ToastUtils.showShort("您的QQ版本过低或您当前未安装QQ,请安装最新版QQ后再试");
        }
    }

    /**
     * Needs a non-empty URL, an app-specific external Downloads directory and mounted external
     * storage; otherwise it shows a toast. It shows a progress dialog and downloads into that
     * directory, naming the file from the current version name. The download is installed only
     * after its package name matches this app.
     */
    public static void downloadApk(Context context, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            LogUtil.e("", "");
            return;
        }
        final File apkDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (apkDir != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The application context is captured for the package check that runs inside the
            // download callback.
            final Context appContext = context.getApplicationContext();
            final ScheduleDialog dialog = new ScheduleDialog(context, R.style.CustomDialog);
            dialog.show();
            OkHttpUtils.get().url(downloadUrl).build()
                    .execute(new FileCallBack(apkDir.getAbsolutePath(),
                            "/sgkt_v" + SystemUtil.getVersionName() + ".apk") {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // percent is the progress truncated to an int. Example: progress 0.456
                            // with total 31,457,280 bytes gives percent 45 and totalMb 30. The
                            // labels then read 13M/ (30*45/100 = 13 in integer math) and 共30M. The
                            // dialog closes when percent reaches 100.
                            int percent = (int) (progress * 100);
                            int totalMb = (int) total / 1024 / 1024;
                            dialog.setTvJd("更新中 (" + percent + "%)");
                            dialog.setProgress(percent);
                            dialog.setTvJg(totalMb * percent / 100 + "M/");
                            dialog.setTvJwc("共" + totalMb + "M");
                            if (percent == 100) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                            UIUtils.showToast("下载失败");
                            LogManager.reportError(e, "app更新下载失败");
                        }

                        @Override
                        public void onResponse(File file, int id) {
                            // A file that is missing, unparsable or built for another package is
                            // deleted and reported as a failure, so installApp only ever receives
                            // a package whose name matches this app.
                            if (!isPackageOfApp(appContext, file)) {
                                file.delete();
                                UIUtils.showToast("下载失败");
                                return;
                            }
                            AppUtils.installApp(file);
                        }
                    });
            return;
        }
        UIUtils.showToast("没有sdcard，请安装上再试");
    }

    /**
     * Reads the package information from the file itself. It returns true only for an existing
     * regular file that the PackageManager can parse and whose package name equals this app's.
     */
    private static boolean isPackageOfApp(Context context, File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        return archiveInfo != null && context.getPackageName().equals(archiveInfo.packageName);
    }

    /**
     * Returns true when there is an active network that is connected or connecting; no active
     * network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = mgr.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Shared config built once when the class loads: 4-digit codes, SMS type 273, and messages
     * accepted only when their body starts with the fixed bracketed prefix and contains the fixed
     * keyword.
     */
    public static AutoVerifyCodeConfig config = new AutoVerifyCodeConfig.Builder()
            .codeLength(4)
            .smsCodeType(273)
            .smsBodyStartWith("【畅快说】")
            .smsBodyContains("验证码")
            .build();

    /**
     * Lowercases the input and drops everything from the first "?". Input with no slash is
     * returned as it is. For "live/" URLs it returns the text after the first "live/" up to the
     * last slash after it. For other URLs it returns the last path segment. Examples:
     * "x/course/ABC123?from=1" gives "abc123", and "x/live/987/room" gives "987". Any exception
     * gives "".
     */
    public static String getCourseIdNew(String qidian) {
        try {
            if (StringUtil.isEmpty(qidian)) {
                return "";
            }
            qidian = qidian.toLowerCase();
            if (qidian.indexOf("?") >= 0) {
                qidian = qidian.substring(0, qidian.indexOf("?"));
            }
            if (qidian.indexOf("/") == -1) {
                return qidian;
            }
            if (qidian.contains("live/")) {
                String[] split = qidian.split("live/");
                if (split != null && split.length >= 2) {
                    if (split[1].indexOf("/") != -1) {
                        qidian = split[1].substring(0, split[1].lastIndexOf("/"));
                    }
                }
            } else {
                qidian = qidian.substring(qidian.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
            return "";
        }
        return qidian;
    }

    public static String getImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        if (url.endsWith("/")) {
            url = "https://res.example" + url;
        } else {
            url = "https://res.example/" + url;
        }
        return url;
    }

    //渠道号 -> 创意码
    public static HashMap<String, String> qudaoChuangYiCodeMap = new HashMap<>();

    static {
        // Fixed lookup entries keyed by channel-number strings; the values are opaque strings.
        qudaoChuangYiCodeMap.put("3022", "3064c3a0d60340fa862b3c8612e87ffe");
        qudaoChuangYiCodeMap.put("3023", "78793c64bc8440a380239acddf6ec2eb");
        qudaoChuangYiCodeMap.put("3024", "9b89b1f040e345229f382d8f05fa88ce");
        qudaoChuangYiCodeMap.put("3025", "acf6f2fafa9d417eb57c48371ec0c5ae");
    }

    /**
     * The match is case-sensitive. It takes the text after the first "jumpId=" up to the next "&";
     * for example "a?jumpId=7&b=1" gives "7". String.split drops trailing empty strings, so
     * "a?jumpId=" yields one part and returns "", as does input without the marker.
     */
    public static String getJumpId(String qidian) {
        if (StringUtil.isEmpty(qidian)) {
            return "";
        }
        if (qidian.contains("jumpId=")) {
            String[] split = qidian.split("jumpId=");
            if (split != null && split.length > 1) {
                qidian = split[1];
                if (qidian.contains("&")) {
                    qidian = qidian.split("&")[0];
                }
                return qidian;
            }
        }
        return "";
    }

    /**
     * Lowercases first, so the key matches in any letter case. With "channelid=" present, it
     * returns the value up to the next "&". If the text has "channelid" but not "channelid=", the
     * split yields one part and the result is "". Without the key, a bare token of at most 6
     * characters containing no "/" or "?" is itself returned as the id; for example "3022" gives
     * "3022", and "abc/def" gives "".
     */
    public static String getChannelid(String qidian) {
        if (StringUtil.isEmpty(qidian)) {
            return "";
        }
        qidian = qidian.toLowerCase();
        if (qidian.contains("channelid")) {
            String[] split = qidian.split("channelid=");
            if (split != null && split.length > 1) {
                qidian = split[1];
                if (StringUtil.isEmpty(qidian)) {
                    return "";
                }
                if (qidian.contains("&")) {
                    qidian = qidian.split("&")[0];
                }
                return qidian;
            }
            return "";
        } else {
            // The empty branch keeps the lowercased token. Only the else branch clears it.
            if (!qidian.contains("/") && !qidian.contains("?") && qidian.length() <= 6) {
            } else {
                qidian = "";
            }
        }
        return qidian;
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void outOfcomplex() {

    }

    /**
     * The channel id from the URL is stored on every call, even when it is empty, so it replaces
     * whatever the previous jump stored. Types "1" and "3" open the web view with the URL, and "2"
     * opens course details when a course id can be extracted. Other types show an upgrade toast. A
     * null type makes the String switch throw NullPointerException, which the empty catch
     * swallows, as it does every other exception.
     */
    public static void goJump(String type, String jumpUrl, Context context, final int adIndex) {
        if (TextUtils.isEmpty(jumpUrl)) {
            LogUtil.e("", "跳转地址为空");
            return;
        }
        try {
            String channelId = getChannelid(jumpUrl);
            SPUtils.saveConfigString(LocalDataParameter.APP_BANNERS_CHANNELID, channelId);
            switch (type) {
                case "1":
                case "3": {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", jumpUrl);
                    context.startActivity(intent);
                    break;
                }
                case "2": {
                    String courseIdNew = getCourseIdNew(jumpUrl);
                    if (!TextUtils.isEmpty(courseIdNew)) {
                        CourseInfoActivity.startFromBanner(context, courseIdNew, adIndex);
                    }
                    break;
                }
                default:
                    ToastUtils.showShort("不支持的跳转类型，请您升级APP");
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same channel-id step as goJump but with a wider type table. "1" and "4" open the web view,
     * "2" and "3" open course details, "5" and "6" pass the raw URL to the topic and recommend
     * screens, and anything else shows the upgrade toast.
     */
    public static void jumpTypeToActivity(String type, String jumpUrl, Context context, final int adIndex) {
        if (TextUtils.isEmpty(jumpUrl)) {
            LogUtil.e("", "跳转地址为空");
            return;
        }
        try {
            String channelId = getChannelid(jumpUrl);
            SPUtils.saveConfigString(LocalDataParameter.APP_BANNERS_CHANNELID, channelId);
            switch (type) {
                case "1":
                case "4": {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", jumpUrl);
                    context.startActivity(intent);
                }
                break;
                case "3": {
                    String courseIdNew = getCourseIdNew(jumpUrl);
                    if (!TextUtils.isEmpty(courseIdNew)) {
                        CourseInfoActivity.startFromBanner(context, courseIdNew, adIndex);
                    }
                    // The count event for adIndex 1, 2 or 3 is recorded even when no course id was
                    // found and no screen was opened.
                    if (adIndex == 1 || adIndex == 2 || adIndex == 3) {
                        CountUtils.addAppCount(context, AppCountEnum.C10022, "type", "首页");
                    }
                }
                break;
                case "2": {
                    String courseIdNew = getCourseIdNew(jumpUrl);
                    if (!TextUtils.isEmpty(courseIdNew)) {

                        CourseInfoActivity.startFromBanner(context, courseIdNew, adIndex);
                    }
                    if (adIndex == 1 || adIndex == 2 || adIndex == 3) {
                        CountUtils.addAppCount(context, AppCountEnum.C10022, "type", "首页");
                    }
                }
                break;
                case "5":
                    HomeZhuanTiActivity.start(context, jumpUrl);
                    break;
                case "6":
                    HomeRecommendActivity.start(context, jumpUrl);
                    break;
                default:
                    ToastUtils.showShort("不支持的跳转类型，请您升级APP");
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * MiitHelper gathers the device identifiers and hands them to the callback. The callback
     * builds the report map with terminal "2", the given event type, the time at that moment and
     * the identifiers exactly as received, then sends it through uploadInfo.
     */
    public static void pushMitit(final Activity context, final int type) {
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(@NonNull String oaid, String androidid, String imei, String mac, String WAIDs) {
                long now = System.currentTimeMillis();
                Map<String, String> map = new HashMap<>();
                map.put("mac", mac);
                map.put("androididMd5", androidid);
                map.put("imeiMd5", imei);
                map.put("oaid", oaid);
                map.put("terminal", "2");
                map.put("eventType", String.valueOf(type));
                map.put("clickTime", String.valueOf(now));
                map.put("uuid", WAIDs);
                uploadInfo(map);
            }
        });
        miitHelper.getDeviceIds(context.getApplicationContext());
    }

    /**
     * Sends the report through ApiHelper. A request error, a non-success status callback, or a
     * success whose status field is not "0" each schedule one retry through handlerSecend. A
     * network error is only logged and not retried.
     */
    private static void uploadInfo(final Map<String, String> map) {
        String reportedUrl = Constant.reported;
        LogUtils.d("uploadInfo", map.toString() + "--" + reportedUrl);
        ApiHelper.reported(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                LogUtils.d("uploadInfo", "onNetworkError");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                LogUtils.d("uploadInfo", e.toString());
                handlerSecend(map);
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                LogUtils.d("uploadInfo", response.toString());
                handlerSecend(map);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    LogUtils.d("uploadInfo", response.toString());
                    String status = response.optString("status");
                    if (!"0".equals(status)) {
                        handlerSecend(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The no-argument Handler binds to the Looper of the calling thread, so this must run on a
     * thread that has one; otherwise the constructor throws. The retry runs 1,000 ms later.
     */
    private static void handlerSecend(final Map<String, String> map) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                again(map);
            }
        }, 1000);
    }

    /**
     * Posts the same params as a form directly to Constant.reported, with getNormalHeader and
     * 10-second connect, write and read timeouts. Its result is only logged and never leads to a
     * further retry, so each report is sent at most twice.
     */
    private static void again(Map<String, String> map) {
        String reportedUrl = Constant.reported;
        OkHttpUtils.post().url(reportedUrl)
                .params(map).headers(getNormalHeader()).build()
                .connTimeOut(10 * 1000).writeTimeOut(10 * 1000).readTimeOut(10 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("uploadInfo", e.toString());
                    }

                    @Override
                    public void onResponse(String res, int id) {
                        try {
                            LogUtils.d("uploadInfo", res.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * Builds a new map on each call. The token header is added only when the stored token is
     * non-empty.
     */
    public static Map<String, String> getNormalHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("terminalType", "2");
        headers.put("clientVersion", SystemUtil.getVersionName());
        if (!TextUtils.isEmpty(SPUtils.getToken())) {
            headers.put("token", SPUtils.getToken());
        }
        return headers;
    }

    /**
     * Opens MainActivity with index_key "1" and child_index_key "1". It then checks the activity
     * that ActivityManager reports as current, and sends a click event only for TaskCenterActivity
     * or StudyScoreActivity, each with its own event code.
     */
    public static void toMainLive(Context context) {
        Intent intent = new Intent();
        intent.putExtra("index_key", "1");
        intent.putExtra("child_index_key", "1");
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
        Activity activity = ActivityManager.getScreenManager().currentActivity();
        if (activity instanceof TaskCenterActivity) {
            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "TaskCenterActivity", "A-50-E0002");
        } else if (activity instanceof StudyScoreActivity) {
            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "TaskCenterActivity", "A-49-E0002");
        }

    }

    /**
     * Same flow as toMainLive, except child_index_key is "0" and the two event codes differ.
     */
    public static void toMainStudy(Context context) {
        Intent intent = new Intent();
        intent.putExtra("index_key", "1");
        intent.putExtra("child_index_key", "0");
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
        Activity activity = ActivityManager.getScreenManager().currentActivity();
        if (activity instanceof TaskCenterActivity) {
            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "TaskCenterActivity", "A-50-E0003");
        } else if (activity instanceof StudyScoreActivity) {
            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "TaskCenterActivity", "A-49-E0003");
        }

    }

    /**
     * Ids "0" to "4" open their screens without any login check. Ids "5" to "10" open the login
     * screen when the user is logged out and the target screen otherwise. Id "11" posts a sticky
     * permission-request event when CALL_PHONE is not granted, so a subscriber registered later
     * still receives it; when it is granted, it opens the dialer. Id "11" then falls into default,
     * which only breaks. Null or empty ids do nothing.
     */
    public static void toActivityByJumppId(String jumppid, Context context) {
        if (TextUtils.isEmpty(jumppid)) {
            return;
        }
        switch (jumppid) {
            case "0":
                CourseClassifyActivity.start(context);
                break;
            case "1": {
                HomeMiaoShaListActivity.start(context);
                break;
            }
            case "2": {
                JingPinCourseListActivity.start(context);
                break;
            }
            case "3":
                OneCoursesActivity.start(context);
                break;
            case "4":
                CanStudyCoursesActivity.start(context);
                break;
            case "5": {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(context);
                } else {
                    OrderActivity.start(context);
                }
            }
            break;
            case "6": {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(context);
                } else {
                    SessionActivity.start(context);
                }
                break;
            }
            case "7": {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(context);
                } else {
                    MyMoneyPakageActivity.start(context);
                }
            }
            break;

            case "8": {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(context);
                } else {
                    StudyScoreActivity.start(context);
                }
            }
            break;
            case "9":
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(context);
                } else {
                    StudyDataActivity.start(context);
                }
                break;
            case "10":
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(context);
                } else {
                    MyCollectionNewActivity.start(context);
                }
                break;
            case "11": {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.REQUERST_PHONE_RIGHT));
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4001234567"));
                    context.startActivity(intent);
                }
            }
            default:
                break;
        }

    }

    /**
     * On Android 5.0 and above, opens notification settings with both the standard extras and the
     * app_package and app_uid extras. Android 4.4 gets the app details page, and anything older
     * gets general settings. Every path uses request code 0x110, so the caller's onActivityResult
     * can react when the user returns. An exception falls back to general settings.
     */
    public static void gotoNotificationSetting(Activity context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Android 5.0及以上
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivityForResult(intent, 0x110);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {  //Android 4.4
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivityForResult(intent, 0x110);
            } else {
                //其他版本跳转到系统设置页面
                context.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0x110);
            }
        } catch (Exception e) {
            context.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0x110);
        }
    }

    /**
     * 是否开启通知
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotiEnabled(Context context) {
        // Any exception from NotificationManagerCompat is swallowed and reported as disabled.
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Opens the store details page for the given package. When marketPackageName is non-empty, the
     * intent is limited to that store. The start happens from the application context, which is
     * not an Activity, so FLAG_ACTIVITY_NEW_TASK is required. A missing handler or any other
     * failure is printed and swallowed.
     */
    public static void launchAppDetail(String appPackageName, String marketPackageName) {
        try {
            if (TextUtils.isEmpty(appPackageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackageName))
                intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LiveApplication.getApplication().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits the millis into hours, minutes, seconds and a remainder, and pads values under 10
     * with a zero. Only HH:MM:SS is returned, and hours do not wrap at 24. Example: 3,723,456 ms
     * gives 1 h, 2 min, 3 s with 456 left over, so the output is "01:02:03".
     */
    public static String formatTime(long ms) {
        long hour = ms / (1000 * 60 * 60);
        long minute = (ms - hour * 1000 * 60 * 60) / (1000 * 60);
        long second = (ms - hour * 1000 * 60 * 60 - minute * (1000 * 60)) / (1000);
        long mseconds = (ms - hour * 1000 * 60 * 60 - minute * (1000 * 60) - second * (1000));
        String strHour = hour < 10 ? "0" + hour : "" + hour;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;
        String strMseconds = mseconds < 10 ? "0" + mseconds : "" + mseconds;
        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * Same approach with days in front, returning DD:HH:MM:SS. Example: 90,061,000 ms is 1 day
     * (86,400,000) plus 3,661,000, which is 1 h, 1 min and 1 s, so the output is "01:01:01:01".
     */
    public static String formatTimes(long ms) {
        long day = ms / (1000 * 60 * 60 * 24);
        long hour = (ms - day * 1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long minute = (ms - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60) / (1000 * 60);
        long second = (ms - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60 - minute * (1000 * 60)) / (1000);
        long mseconds = (ms - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60 - minute * (1000 * 60) - second * (1000));
        String strDay = day < 10 ? "0" + day : "" + day;
        String strHour = hour < 10 ? "0" + hour : "" + hour;
        String strMinute = minute < 10 ? "0" + minute : "" + minute;
        String strSecond = second < 10 ? "0" + second : "" + second;
        String strMseconds = mseconds < 10 ? "0" + mseconds : "" + mseconds;
        return strDay + ":" + strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * Looks up the platform's status_bar_height dimen by name and returns 0 when it is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initAfterSetContentView(Activity context, View topRootView) {
        if (context == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (topRootView == null) return;
        topRootView.setPadding(0, getStatusBarHeight(context), 0, 0);
    }

    /**
     * Among enabled providers, prefers the network provider over GPS. Without fine or coarse
     * location permission it returns null. Otherwise it returns the last known fix, which may
     * itself be null.
     */
    public static Location getMyLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        Location location = null;
        if (locationProvider != null) {
            // 获取Location
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            location = locationManager.getLastKnownLocation(locationProvider);
        } else {
            // When neither provider is enabled, the hint toast appears only while the flag is
            // empty. The flag is then set to "1", so the hint is shown once and the method returns
            // null.
            String isShown = SPUtils.getConfigString("show_city_right_toast","");
            if(TextUtils.isEmpty(isShown)) {
                ToastUtils.showShort("请检查网络或GPS是否打开");
            }
            SPUtils.saveConfigString("show_city_right_toast","1");
        }
        return location;
    }

    /**
     * Returns 0 for null or unparsable input; the overload below returns the caller's default
     * instead.
     */
    public static int getIntFromString(String integer) {
        int value = 0;
        try {
            value = Integer.parseInt(integer);
        } catch (Exception e) {
        }
        return value;
    }


    public static int getIntFromString(String integer, int defaultValue) {
        int value = defaultValue;
        try {
            value = Integer.parseInt(integer);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Only exact single-bit keys have letters. Example: 4 gives "C", while 3 (A and B combined)
     * gives "".
     */
    public static String optionIndex(int oooIndex) {
        if (answerIndexMap.containsKey(oooIndex)) {
            return answerIndexMap.get(oooIndex);
        } else {
            return "";
        }
    }

    /**
     * Checks each bit key in ascending order and appends ",letter" for every bit set, then strips
     * the leading comma. Example: 13 = 1+4+8 gives ",A,C,D", which becomes "A,C,D". An input of 0
     * gives "", and bits above 64 are ignored.
     */
    public static String revertAnswerFormInt(int answerInt) {
        Set<Integer> strings = answerIndexMap.keySet();
        String ret = "";
        for(Integer integer :strings) {
            if((answerInt & integer) == integer) {
                ret += "," + answerIndexMap.get(integer);
            }
        }
        if(ret.length() > 1) {
            ret = ret.substring(1);
        }
        LogUtil.d("#### revertAnswerFormInt ret =" +ret);
        return ret;
    }
}
