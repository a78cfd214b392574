/*
 * Shows a points-deduction rule built from two integers in a bottom dialog that spans the full
 * screen width, with a close image that dismisses it.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;

public class ScoreRuleDialog extends Dialog {
    /**
     * The defaults of 100 and 1 are what the theme-only constructor shows, since it sets neither
     * field.
     */
    private int amountRate = 100;
    private int amount = 1;

    public ScoreRuleDialog(Context context, int amountRate, int amount) {
        // Always uses the Dialog3 style, whatever theme the caller might want.
        super(context, R.style.Dialog3);
        this.amountRate = amountRate;
        this.amount = amount;
    }


    public ScoreRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_rule);
        //获得屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvRule = (TextView) findViewById(R.id.tv_score_rule);
        ImageView ivClose = findViewById(R.id.iv_dialog_close);
        // amountRate fills the first placeholder of the string resource and amount the second,
        // read through the application rather than the dialog's context.
        String format = String.format(LiveApplication.getApplication().getString(R.string.score_deduction_proportion), amountRate, amount);
        tvRule.setText(format);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreRuleDialog.this.dismiss();
            }
        });
    }

}
