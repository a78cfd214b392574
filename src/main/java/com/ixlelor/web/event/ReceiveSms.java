package com.ixlelor.web.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsMessage;

import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.WebViewContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/** Waits (2 minutes at most) for the next SMS and answers its verification code {"code":..,"content":..}. */
public class ReceiveSms extends BridgeEvent {
    public ReceiveSms(WebViewContext webViewContext) {
        super(webViewContext, 0x4615);
    }

    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    @Override
    protected String handle() {
        if (activity == null) {
            reply(CODE_FAIL, "no page", null);
            return null;
        }
        if (!PermissionUtils.hasReceiveSms(activity) && !PermissionUtils.requestSmsPermission(activity, id, false)) {
            reply(CODE_FAIL, "no sms permission", null);
            return null;
        }
        final Context app = activity.getApplicationContext();
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                StringBuilder body = new StringBuilder();
                Object[] pdus = intent.getExtras() == null ? null : (Object[]) intent.getExtras().get("pdus");
                if (pdus != null) {
                    for (Object pdu : pdus) {
                        body.append(SmsMessage.createFromPdu((byte[]) pdu, intent.getStringExtra("format")).getMessageBody());
                    }
                }
                Matcher m = CODE.matcher(body);
                if (!m.find()) {
                    return;
                }
                stop(app, this);
                try {
                    reply(CODE_OK, "", new JSONObject().put("code", m.group(1)).put("content", body.toString()));
                } catch (Exception ignored) {
                }
            }
        };
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                app.registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stop(app, receiver);
                    }
                }, 120000);
            }
        });
        return null;
    }

    private static void stop(Context app, BroadcastReceiver receiver) {
        try {
            app.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
