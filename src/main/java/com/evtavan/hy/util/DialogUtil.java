/*
 * Shows a prompt asking the user to turn on notifications, rate-limited by timestamps kept through
 * SPUtils. checkNotice decides whether to prompt and records when the prompt was shown.
 * noticeDialog builds the dialog from the notification_tips_dialog layout; its yes button opens
 * notification settings via Utils, and its no button just closes the dialog.
 */
package com.evtavan.hy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evtavan.hy.R;

/**
 * 对话框
 */

public class DialogUtil {
    /**
     * One transparent drawable shared by every dialog this class builds.
     */
    public static ColorDrawable mColorDrawable = new ColorDrawable(Color.TRANSPARENT);

    public static void checkNotice(final Activity activity) {
        try {
            long nowTime = System.currentTimeMillis();
            // If the first-start key is missing, its default of 0 makes the elapsed time huge, so
            // the 30-second wait is passed.
            long startSeconds = nowTime - SPUtils.getConfigLong("app_first_start_time", 0L);
            // 30秒后才进行通知开启提示
            if (startSeconds < 1000L * 30) {
                return;
            }

            // 7天提示一次
            long lastTipsTime = SPUtils.getConfigLong("last_notice_show_time", 0L);
            boolean notiEnabled = Utils.isNotiEnabled(UIUtils.getContext());
            // Prompts only when notifications are off and either no prompt was recorded or the
            // last one was more than seven days ago; any exception is printed and ignored.
            if (!notiEnabled && (lastTipsTime == 0 || (nowTime - lastTipsTime) > 1000L * 60 * 60 * 24 * 7)) {
                noticeDialog(activity);
                SPUtils.saveConfigLong("last_notice_show_time", nowTime);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 弹通知开启提示
     */
    public static void noticeDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {

            return;
        }

        final AlertDialog mDialog = new AlertDialog.Builder(activity).create();
        // show() runs before the window changes so that the window exists when its background and
        // content view are replaced; taps outside do not close it.
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);
        final Window window = mDialog.getWindow();
        window.setBackgroundDrawable(mColorDrawable);
        window.setContentView(R.layout.notification_tips_dialog);

        TextView tvNo = ((TextView) window.findViewById(R.id.tv_no));

        ((TextView) window.findViewById(R.id.tv_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gotoNotificationSetting(activity);
                mDialog.cancel();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });

    }

}
