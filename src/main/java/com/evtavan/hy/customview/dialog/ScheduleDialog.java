/*
 * Progress dialog whose ProgressBar and three text views are filled by callers through setters.
 * The views are looked up in onCreate, so every setter must be called only after the dialog has
 * been shown; before that the fields are null.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtavan.hy.R;

public class ScheduleDialog extends Dialog {

    TextView tvJd;
    ProgressBar pbJd;
    TextView tvJwc;
    TextView tvJg;

    public ScheduleDialog(Context context) {
        super(context);
    }

    public ScheduleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_schedule);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A fixed 100 px comes off the screen width, not scaled by density: 1080 px gives 980 px.
        params.width = display.getWidth() - 100;
        getWindow().setAttributes(params);
        tvJd = (TextView) findViewById(R.id.tv_jd);
        pbJd = (ProgressBar) findViewById(R.id.pb_jd);
        tvJwc = findViewById(R.id.tv_jwc);
        tvJg = findViewById(R.id.tv_jg);
    }

    /**
     * The value is read against the bar's maximum as defined in the layout.
     */
    public void setProgress(int i) {
        pbJd.setProgress(i);
    }

    public void setTvJd(String jd) {
        tvJd.setText(jd);
    }

    public void setTvJg(String jd) {
        tvJg.setText(jd);
    }

    public void setTvJwc(String jd) {
        tvJwc.setText(jd);
    }
}
