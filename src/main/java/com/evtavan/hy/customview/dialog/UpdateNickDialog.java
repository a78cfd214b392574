/*
 * Shows a nickname input with confirm and cancel buttons, each visible only when its listener was
 * set before the first show. Callers read the input through getEditText, typically inside the
 * confirm listener.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavan.hy.R;

public class UpdateNickDialog extends Dialog {

    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegateClickListener;

    public UpdateNickDialog(Context context) {
        super(context);
    }

    public UpdateNickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns null until onCreate has run, that is, until the dialog is first shown.
     */
    public EditText getEditText() {
        return etNick;
    }

    private EditText etNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_nick);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams p = getWindow().getAttributes();
        // Leaves 100 pixels of total side margin, in raw pixels.
        p.width = d.getWidth()- 100;
        getWindow().setAttributes(p);
        etNick = (EditText)findViewById(R.id.et_nick);
        TextView tv_go_faile = (TextView)findViewById(R.id.tv_go_faile);
        // A null listener hides the button entirely rather than leaving it inert.
        if (onNegateClickListener != null) {
            tv_go_faile.setVisibility(View.VISIBLE);
            tv_go_faile.setOnClickListener(onNegateClickListener);
        } else {
            tv_go_faile.setVisibility(View.GONE);
        }
        TextView tv_go_sure = (TextView)findViewById(R.id.tv_go_sure);
        if (onPositiveClickListener != null) {
            tv_go_sure.setVisibility(View.VISIBLE);
            tv_go_sure.setOnClickListener(onPositiveClickListener);
        } else {
            tv_go_sure.setVisibility(View.GONE);
        }
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        onPositiveClickListener = listener;
    }

    public void setOnNegateListener(View.OnClickListener listener) {
        onNegateClickListener = listener;
    }
}
