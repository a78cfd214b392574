/*
 * Wraps Android runtime permissions in two kinds of static helpers. The has-checks each ask
 * ContextCompat.checkSelfPermission about one permission against the application context, inside
 * one shared lock, and a few of them return a fixed answer on older API levels. The request
 * methods keep a private SharedPreferences file of permissions already asked. When every
 * permission in a group was asked before and none now warrants a rationale, they send the user to
 * settings or to a hint dialog via CustomPermissionException. Otherwise they record the group as
 * asked and then launch the system permission dialog with the caller's request code, whose answer
 * arrives in the activity's permission result callback.
 */
package com.ixlelor.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixlelor.fql_pay.R;

/**
 * 判断权限
 * 1. 申请权限
 * 2. 判断是否有权限
 * 3. 提示不授权的后果
 * <p/>
 * 对所有api申请的权限进行封装 以便授权
 */
public class PermissionUtils {

    /**
     * One process-wide monitor that every has-check takes, so no two checkSelfPermission calls
     * made through this class run at the same time; it guards no other state.
     */
    private static final Object LOCK = new Object();
    /** Preferences file that records which permissions have been asked. */
    private static final String ASKED_PREFS = "permission_utils_asked";

    private PermissionUtils() {
    }

    /**
     * Returns true only when every given permission has a true flag in the asked file; a
     * permission never marked reads as false and ends the loop early. With no arguments the loop
     * never runs and the answer is true.
     */
    public static boolean wasAsked(Activity activity, String... permissions) {
        SharedPreferences sp = activity.getSharedPreferences(ASKED_PREFS, Context.MODE_PRIVATE);
        for (String permission : permissions) {
            if (!sp.getBoolean(permission, false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets each given permission's flag to true in the asked file, and nothing in this class ever
     * clears a flag. apply() updates the in-memory preferences at once and writes to disk in the
     * background, so a wasAsked call right after already sees the new flags.
     */
    public static void markAsked(Activity activity, String... permissions) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(ASKED_PREFS, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }

    /**
     * Compares the grant state for fine location with PERMISSION_GRANTED, using the application
     * context because a grant belongs to the app and not to the calling activity.
     */
    public static boolean hasFineLocation(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasReadCalendar(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasWriteCalendar(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasCamera(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasReadContacts(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasWriteContacts(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasGetAccounts(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {

            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Performs the same fine-location check as hasFineLocation, as a second entry point.
     */
    public static boolean hasAccessFineLocation(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasCoarseLocation(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasRecordAudio(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * TelephonyUtils.getTelephonyManager hands out a TelephonyManager only when this returns true,
     * so every telephony accessor there depends on this check.
     */
    public static boolean hasReadPhoneState(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * TelephonyUtils.dialPhone checks this before it opens the dialer.
     */
    public static boolean hasCallPhone(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * On API levels below 16 the method reports true without asking the system; from 16 up it
     * returns the real grant state of READ_CALL_LOG.
     */
    public static boolean hasReadCallLog(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED);
            }

            // This is the fallback for levels below 16, where the permission counts as held.
            return true;
        }
    }

    /**
     * Uses the same version split as hasReadCallLog: true below API 16, and the real
     * WRITE_CALL_LOG state from 16 up.
     */
    public static boolean hasWriteCallLog(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return (ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED);
            }

            return true;
        }
    }

    public static boolean hasUseSip(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.USE_SIP) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasProcessOutgoingCalls(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.PROCESS_OUTGOING_CALLS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasAddVoicemail(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.ADD_VOICEMAIL) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Has the opposite default to the call-log checks: below API 20 the && short-circuits and the
     * result is false without any call to checkSelfPermission.
     */
    public static boolean hasBodySensors(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) && (ContextCompat.checkSelfPermission(appContext, Manifest.permission.BODY_SENSORS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    public static boolean hasSendSms(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasReceiveSms(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasReadSms(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasReceiveWapPush(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECEIVE_WAP_PUSH) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasReceiveMms(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECEIVE_MMS) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Uses the same split as hasReadCallLog: below API 16 reading storage counts as granted, and
     * from 16 up the READ_EXTERNAL_STORAGE state decides.
     */
    public static boolean hasReadExternalStorage(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            }

            return true;
        }
    }

    public static boolean hasWriteExternalStorage(Context context) {

        final Context appContext = context.getApplicationContext();
        synchronized (LOCK) {
            return ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * request Contacts permission
     *
     * @param activity fragment's or activity's
     */
    public static void requestContactsPermission(Activity activity, int requestCode) {
        // Settings is chosen only when both contacts permissions were marked as asked and neither
        // warrants a rationale. Example: on a first call nothing is marked, so wasAsked is false
        // and the else branch marks both and shows the system dialog; after a denial with
        // do-not-ask-again, both flags are true and both rationale checks are false, so the next
        // call opens settings. A granted permission also gives a false rationale, so this belongs
        // after a has-check reports the permission missing.
        if (wasAsked(activity, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_CONTACTS) && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_CONTACTS)) {
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_contacts_permission));
        } else {
            // Marking happens before the request so that the next call can tell a first request
            // from a repeat, whatever the user answers.
            markAsked(activity, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                    requestCode);
        }
    }

    /**
     * request Read Contacts permission
     *
     * @param activity fragment's or activity's
     */
    public static boolean requestReadContactsPermission(Activity activity,int requestCode) {
        // Inverts the contacts test: it asks again when READ_CONTACTS was never marked or a
        // rationale is due. Returns true when the system dialog was launched and false when the
        // user was sent to settings, so the caller knows whether a permission result will follow.
        if (!wasAsked(activity, Manifest.permission.READ_CONTACTS) || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_CONTACTS)) {
            markAsked(activity, Manifest.permission.READ_CONTACTS);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                    requestCode);
        } else {
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_contacts_permission));
            return false;
        }
        return true;
    }

    /**
     * request camera and storage permission
     *
     * @param activity fragment's or activity's
     */
    public static boolean requestCameraPermission(Activity activity,int requestCode) {
        // One unmarked permission, or one that warrants a rationale, is enough to ask again; only
        // when both were asked and neither warrants a rationale does the method take the settings
        // branch and return false.
        if (!wasAsked(activity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
            markAsked(activity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Below API 16 only CAMERA is requested, which matches hasReadExternalStorage treating
            // storage as granted there, although both flags are still marked above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        requestCode);
            }
        } else {
            // 如果用户之前拒绝过授权此权限，并且勾选了不再提醒。提示用户打开权限设置。
            // 1.申请的时候提示用户在app设置里开启相机权限！ 2.跳转到app设置页面
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_camera_permission));
            return false;
        }

        return true;
    }

    /**
     * request camera and storage permission
     *
     * @param activity fragment's or activity's
     */
    public static boolean requestStoragePermission(Activity activity,int requestCode) {
        // Only READ_EXTERNAL_STORAGE decides the branch, but the ask path marks and requests
        // CAMERA along with it, so a later requestCameraPermission sees both as asked.
        if (!wasAsked(activity, Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            markAsked(activity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        requestCode);
            }
        } else {
            // 如果用户之前拒绝过授权此权限，并且勾选了不再提醒。提示用户打开权限设置。
            // 1.申请的时候提示用户在app设置里开启相机权限！ 2.跳转到app设置页面
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_camera_permission));
            return false;
        }

        return true;
    }

    /**
     * request record audio permission
     *
     * @param dialogListener
     * @param activity       fragment's or activity's
     */
    public static boolean requestRecordAudioPermission(Activity activity, final DialogInterface.OnClickListener dialogListener, int requestCode) {
        // Uses the same ask-or-redirect test as the contacts request, but the redirect is a hint
        // dialog built by CustomPermissionException with the caller's listener and shown at once,
        // after which the method returns false.
        if (!wasAsked(activity, Manifest.permission.RECORD_AUDIO) || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.RECORD_AUDIO)) {
            markAsked(activity, Manifest.permission.RECORD_AUDIO);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    requestCode);

        } else {
            // 如果用户之前拒绝过授权此权限，并且勾选了不再提醒。弹出提示对话框。
            CustomPermissionException.getPermissionHintDialog(activity, activity.getString(R.string.ixlelor_request_record_audio_permission), null, dialogListener).create().show();
            return false;
        }

        return true;
    }

    /**
     * 请求短信权限
     */
    public static boolean requestSmsPermission(Activity activity, int requestCode, boolean hasSystemSetting) {
        // When both SMS permissions were asked and neither warrants a rationale, the result is
        // false, and hasSystemSetting alone decides whether the user is also sent to settings;
        // with false the method returns without any UI.
        if (wasAsked(activity, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.RECEIVE_SMS) && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_SMS)) {
            if (hasSystemSetting) {
                CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_SMS_permission));
            }
            return false;
        } else {
            // Otherwise both SMS permissions are marked, the system dialog is requested and true
            // is returned.
            markAsked(activity, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
                    requestCode);
        }
        return true;
    }
}
