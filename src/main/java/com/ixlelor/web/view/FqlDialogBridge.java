/*
 * Serves as a base for web actions called from H5 pages, giving them helpers for alerts, a
 * go-to-settings dialog and toasts, plus logging of each call. Every UI helper posts its work to
 * the SDK's main handler, so callers may be on any thread. Dialogs are shown only while the
 * activity is still valid. getResult logs the call, runs the onReset hook, records the result in
 * the debug dialog and returns it, while sendCallback forwards a non-empty result to the web view
 * context.
 */
package com.ixlelor.web.view;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.tools.ActivityUtils2;
import com.ixlelor.tools.SettingsUtils;
import com.ixlelor.tools.ToastUtils2;
import com.ixlelor.web.base.LogUtils2;
import com.ixlelor.web.base.WebActionBase;
import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.debug.DebugDialog;

public class FqlDialogBridge extends WebActionBase {

    public FqlDialogBridge(WebViewContext webViewContext, int id) {
        super(webViewContext, id);
    }

    /**
     * Hook that getResult runs before returning the result; it is empty here, so subclasses may
     * override it to clear per-call state.
     */
    @Override
    protected void onReset() {

    }

    protected void showAlert(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The activity check runs inside the posted task because the activity can finish between
        // posting and running.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils2.isInvalid(activity)) {
                    return;
                }
                // This dialog can be dismissed with the back key but not by touching outside it,
                // and its only button has no listener of its own.
                new com.ixlelor.view.dialog.CommonDialogBuilder(activity)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .create().show();
            }
        });
    }

    protected void showSettingsDialog(final String message) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils2.isInvalid(activity)) {
                    return;
                }
                // This dialog cannot be cancelled at all, so the user must tap either the settings
                // button or the cancel button.
                new com.ixlelor.view.dialog.CommonDialogBuilder(activity)
                        .setMessage(message)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A failure to open app settings becomes a short toast that
                                // carries the exception message, so nothing is thrown out of the
                                // click handler.
                                try {
                                    SettingsUtils.openAppSettings(activity);
                                } catch (Throwable ex) {
                                    showShortToast("无法跳转设置页面\n" + ex.getMessage());
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create().show();
            }
        });
    }

    protected void showShortToast(final String message) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The toast uses the SDK context rather than activity, so it needs no
                // activity-validity check.
                ToastUtils2.showToast(FqlPaySDK.getContext(), message, Toast.LENGTH_SHORT);
            }
        });
    }

    protected void showLongToast(final String message) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToast(FqlPaySDK.getContext(), message, Toast.LENGTH_LONG);
            }
        });
    }

    private void logBridgeCall() {
        // 记录H5调用客户端JS 方法Bridge
        LogUtils2.record("TYPE_H5_CALL", getClass().getSimpleName() + "(" + actionName + ")");
    }

    @Override
    public void sendCallback(Object result, String callbackName) {
        // No JavaScript is evaluated for a null result or for one whose toString is empty; for
        // example, a result of "" sends nothing.
        if (result == null) {
            return;
        }

        if (TextUtils.isEmpty(result.toString())) {
            return;
        }
        webViewContext.evaluate(result, callbackName);
    }

    @Override
    public String getResult() {
        // Steps run in this order: log the H5 call, reset, then add the result to the debug dialog
        // before returning it.
        logBridgeCall();
        onReset();
        DebugDialog.getInstance().addEntry("返回结果", result);
        return result;
    }

    protected static Handler getHandler() {
        return FqlPaySDK.getMainHandler();
    }

    /**
     * 判断如果是主线程，则直接运行。否则将通过FQLPaySDK.getMainHandler() Post 到主线程运行
     */
    protected static void runOnMainThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Comparing loopers detects the main thread; there the runnable runs before this method
        // returns, and elsewhere it is queued to run later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            FqlPaySDK.getMainHandler().post(runnable);
        }
    }


    /**
     * Records calls from the client into H5 under TYPE_CALL_H5; for a subclass named Foo and
     * action pay, the entry is Foo(pay).
     */
    @Override
    public void logCallToH5(String actionName) {
        // 记录客户端调用h5 JS方法
        LogUtils2.record("TYPE_CALL_H5", getClass().getSimpleName() + "(" + actionName + ")");
    }
}
