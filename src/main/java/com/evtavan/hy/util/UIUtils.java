package com.evtavan.hy.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.renlerio.common.domain.ManagersBean;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * UI helpers reached without a Context: the application context given at start (init), toasts on
 * the main thread, parsing helpers, and the text styles of chat-room messages.
 */
public class UIUtils {
    private static Context sContext;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static long sLastClickTime;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Resources getResource() {
        return sContext.getResources();
    }

    public static String getResourcesString(int id) {
        return sContext.getResources().getString(id);
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg) || sContext == null) {
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sContext, msg, duration).show();
            }
        });
    }

    public static void showCenterToast(final String msg) {
        if (TextUtils.isEmpty(msg) || sContext == null) {
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    public static void showNetErorrToast() {
        showToast("网络错误,请检查网络重试");
    }

    public static void showSystemErorrToast() {
        showToast("系统异常,请稍后重试");
    }

    private static void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /** True when the previous accepted click was less than the given ms ago. */
    public static synchronized boolean isFastClick(int milliseconds) {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < milliseconds) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int px2dip(float px) {
        return (int) (px / sContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getIntFromString(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double getDoubleFromString(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int stringCovertToInt(String s, int defValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /** JSON text of the object with empty strings as null, so Gson leaves number fields unset. */
    public static String getReplace(JSONObject object) {
        return object == null ? null : object.toString().replace("\"\"", "null");
    }

    /** Phone number as the server takes it: mainland numbers bare, others prefixed by the area code. */
    public static String getAreaPhone(String areaCode, String phone) {
        String code = areaCode == null ? "" : areaCode.replace("+", "").trim();
        if (TextUtils.isEmpty(code) || "86".equals(code)) {
            return phone;
        }
        return code + phone;
    }

    /** "+86 138****5678": the area code and the number with its middle digits hidden. */
    public static String getPhoneSecret(String areaCode, String phone) {
        String secret = phone == null ? "" : phone;
        if (secret.length() >= 7) {
            secret = secret.substring(0, 3) + "****" + secret.substring(secret.length() - 4);
        }
        return TextUtils.isEmpty(areaCode) ? secret : areaCode + " " + secret;
    }

    /** An expiry of "yyyy-MM-dd HH:mm:ss" or of epoch ms that lies in the past; empty never expires. */
    public static boolean isExipired(String expiredTime) {
        if (TextUtils.isEmpty(expiredTime)) {
            return false;
        }
        try {
            long end = TextUtils.isDigitsOnly(expiredTime) ? Long.parseLong(expiredTime)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(expiredTime).getTime();
            return end < System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /** True when now lies between the two epoch-ms times (given as text). */
    public static boolean isInDateMiSeconds(String start, String end) {
        try {
            long now = System.currentTimeMillis();
            return now >= Long.parseLong(start.trim()) && now <= Long.parseLong(end.trim());
        } catch (Exception e) {
            return false;
        }
    }

    /** Local file of a downloaded attachment: its name is the last part of the URL. */
    public static String findFileByUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        File[] dirs = {context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), context.getExternalCacheDir(),
                Environment.getExternalStorageDirectory()};
        for (File dir : dirs) {
            if (dir != null && new File(dir, name).isFile()) {
                return new File(dir, name).getAbsolutePath();
            }
        }
        return null;
    }

    public static void showOrHideSoftKeyBoard(final Activity activity, final View view, final boolean show) {
        if (activity == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void destroyFloatWindow() {
        FloatWindow.destroy("video");
        FloatWindow.destroy("live");
    }

    /** Themed top image of the home page, loaded from its URL; hidden when there is none. */
    public static void setTopViewThem(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    /** Plays a GIF resource; loopCount -1 loops forever. */
    public static void playGif(ImageView imageView, int resId, final int loopCount) {
        Glide.with(imageView.getContext()).asGif().load(resId).into(new ImageViewTarget<GifDrawable>(imageView) {
            @Override
            protected void setResource(GifDrawable resource) {
                if (resource == null) {
                    return;
                }
                resource.setLoopCount(loopCount < 0 ? GifDrawable.LOOP_FOREVER : loopCount);
                view.setImageDrawable(resource);
                resource.start();
            }
        });
    }

    /** Role of a chat-room account among the managers: 1 lecturer, 2 assistant, 3 supervisor, 4 head teacher, 0 none. */
    public static int getTeacherType(String account, List<ManagersBean> managers) {
        if (account == null || managers == null) {
            return 0;
        }
        for (ManagersBean m : managers) {
            if (account.equals(m.getAccid())) {
                String role = m.getRole() == null ? "" : m.getRole();
                if (role.contains("讲师")) {
                    return 1;
                } else if (role.contains("助教")) {
                    return 2;
                } else if (role.contains("监督")) {
                    return 3;
                } else if (role.contains("班主任")) {
                    return 4;
                }
                return 1;
            }
        }
        return 0;
    }

    private static String roleName(int personType) {
        switch (personType) {
            case 1:
                return "班主任";
            case 2:
                return "助教";
            case 3:
                return "讲师申请";
            case 4:
                return "讲师";
            default:
                return "";
        }
    }

    /**
     * "name: content" of a chat-room message: staff names carry their role and stand out, a
     * question user is marked, and the @ part is highlighted.
     */
    public static void setChatRoomNormalMsg(int personType, String ataMsg, String name, String content, TextView textView,
                                            Context context, String questions) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String role = roleName(personType);
        if (!TextUtils.isEmpty(role)) {
            append(sb, "[" + role + "]", Color.parseColor("#FF8A00"));
        }
        if ("1".equals(questions)) {
            append(sb, "[问答]", Color.parseColor("#3C8CFF"));
        }
        append(sb, (name == null ? "" : name) + (content == null ? "" : ": "), personType > 0 ? Color.parseColor("#FF8A00") : Color.parseColor("#999999"));
        if (!TextUtils.isEmpty(ataMsg)) {
            append(sb, ataMsg + " ", Color.parseColor("#3C8CFF"));
        }
        if (content != null) {
            append(sb, content, Color.parseColor("#333333"));
        }
        textView.setText(sb);
    }

    public static void setChatRoomTeacherMsg(String teacherType, String nick, String content, TextView textView, Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(teacherType)) {
            append(sb, "[" + teacherType + "]", Color.parseColor("#FF8A00"));
        }
        append(sb, (nick == null ? "" : nick) + ": ", Color.parseColor("#FF8A00"));
        append(sb, content == null ? "" : content, Color.WHITE);
        textView.setText(sb);
    }

    public static void setChatRoomSendFlowerMsg(String msg, TextView textView, Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, msg, Color.parseColor("#FF5C8A"));
        textView.setText(sb);
    }

    public static void setLocalNoticeMsg(String msg, TextView textView, Context context) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, msg, Color.parseColor("#999999"));
        textView.setText(sb);
    }

    private static void append(SpannableStringBuilder sb, String text, int color) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
