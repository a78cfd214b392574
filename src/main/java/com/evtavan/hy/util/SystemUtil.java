/*
 * Static helpers that read the app's version, process name, free memory, screen brightness and
 * media volume, and that open the dialer or a course screen. Version and memory lookups take their
 * context from UIUtils.getContext(), while the others use the Context or Activity passed in. Most
 * failures are caught and turned into defaults (0 or ""). getProcessName instead keeps retrying
 * until it finds a name.
 */
package com.evtavan.hy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.evtavan.hy.ui.activity.CourseInfoActivity;

/**
 * 应用系统相关的工具类
 */
public class SystemUtil {
    /**
     * 获取程序的版本号
     *
     * @return
     */
    public static int getVersionCode() {
        PackageManager packageManager = UIUtils.getContext().getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(UIUtils.getContext().getPackageName(), 0);
            return packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 is returned only when the package lookup throws.
        return 0;
    }

    /**
     * 获取程序的版本名
     *
     * @return
     */
    public static String getVersionName() {
        try {
            PackageInfo packageInfo = UIUtils.getContext().getPackageManager()
                    .getPackageInfo(UIUtils.getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string, not null, is returned when the package lookup throws.
        return "";
    }

    /**
     * 获取进程名称
     *
     * @param context
     * @return
     */
    public static final String getProcessName(Context context) {
        // Scans the running processes for the entry whose pid equals this process and returns its
        // name. If none matches, it sleeps 100 ms and rescans with no limit, so the caller blocks
        // until a name is found; interrupts are printed and the loop goes on.
        String processName = null;

        // ActivityManager
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            // go home
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            // take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    public static void call(String phone, Context mContext) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 计算总页数
     *
     * @param counts
     * @return
     */
    public static int countPage(int counts) {
        // Uses a page size of 10: 25 items give 2 + 1 = 3 pages, 20 items give 2, and 0 items give
        // 0.
        return countPage(counts, 10);
    }

    /** The number of pages of pageSize that hold counts items, the last one maybe part full; pageSize must not be 0. */
    public static int countPage(int counts, int pageSize) {
        return counts / pageSize + (counts % pageSize == 0 ? 0 : 1);
    }

    /**
     * 获取可用内存
     *
     * @return
     */
    public static long getFreeMemory() {
        // availMem is the system-wide available RAM in bytes as reported by ActivityManager, not
        // the size of this app's heap.
        ActivityManager am = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        return outInfo.availMem;
    }

    /**
     * 获取当前屏幕亮度
     *
     * @param activity activity
     * @return 当前屏幕亮度值
     */
    public static int getBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float screenBrightness = lp.screenBrightness;
        int currentBrightness = 0;
        try {
            // -1 means the window follows the system setting, so the system value (0..255) is
            // scaled to 0..100 with integer math: 128 gives 50. Otherwise the window's 0..1 float
            // is scaled, so 0.5 gives 50. If reading the setting throws, the result stays 0.
            if (screenBrightness == -1) {
                screenBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
            } else {
                screenBrightness *= 100;
            }
            currentBrightness = (int) screenBrightness;
        } catch (Exception e) {

        }
        return currentBrightness;
    }

    /**
     * 获取当前系统音量
     *
     * @param context context
     * @return 当前系统音量
     */
    public static int getVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 获取当前系统音量
        double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 获取系统最大音量
        double maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Doubles avoid integer division. The result is a truncated percentage of the music
        // stream's maximum: 7 of 15 gives 46.
        double result = currentVolume / maxVolume;
        result *= 100;
        return (int) result;
    }

    public static void selectCourse(final Context mContext, String courseName, String courseId) {
        CourseInfoActivity.start(mContext, courseId);
    }
}
