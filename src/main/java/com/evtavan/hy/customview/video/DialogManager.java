package com.evtavan.hy.customview.video;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Small dialog showing the state of a voice recording.
 */
public class DialogManager {
    private final Context mContext;
    private Dialog mDialog;
    private TextView mLabel;

    public DialogManager(Context context) {
        mContext = context;
    }

    private void show(String text) {
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mLabel = new TextView(mContext);
            int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            mLabel.setPadding(pad, pad, pad, pad);
            mDialog.setContentView(mLabel);
        }
        mLabel.setText(text);
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void showRecordingDialog() {
        show("手指上滑，取消发送");
    }

    public void recording() {
        show("手指上滑，取消发送");
    }

    public void wantToCancel() {
        show("松开手指，取消发送");
    }

    public void tooShort() {
        show("录音时间过短");
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = null;
    }
}
