/*
 * Shows a sign-in result card whose text comes from the data string given to the constructor. The
 * card is sized to the screen width less a margin on each side. The top image keeps a 310:100
 * width-to-height ratio against that width. Tapping the jump view opens TaskCenterActivity with
 * the stored context, records a click event and closes the dialog. The cancel image only closes
 * it.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

public class QianDaoNoBisinessDialog extends Dialog implements View.OnClickListener {

    private TextView tvSignedDate;
    private ImageView negate;
    /**
     * Shown as-is in the signed_days view; the theme constructor leaves it null, and TextView then
     * shows empty text.
     */
    private String mData;
    private Context context;

    public QianDaoNoBisinessDialog(Context context, String data) {
        super(context);
        this.mData = data;
        this.context = context;
    }

    public QianDaoNoBisinessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancle) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qiandao_no_business);

        //获得屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Two dp32 margins come off the screen width: a 1080 px screen with dp32 at 96 px gives
        // 888 px.
        params.width = display.getWidth() - (int) getContext().getResources().getDimension(R.dimen.dp32) * 2;
        getWindow().setAttributes(params);
        ImageView imageView = (ImageView) this.findViewById(R.id.iv_top_bg);
        tvSignedDate = this.findViewById(R.id.signed_days);
        tvSignedDate.setText(mData);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Integer height for a 310:100 image: 100 * 888 / 310 = 286, with the remainder dropped.
        // It depends on params.width, so it must follow the width set above.
        lp.height = 100 * params.width / 310;
        imageView.setLayoutParams(lp);
        findViewById(R.id.to_jifen_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored by the constructor.
                TaskCenterActivity.start(context);
                TanZhouAppDataAPI.sharedInstance(context)
                        .trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0021");
                dismiss();
            }
        });
        negate = this.findViewById(R.id.iv_cancle);
        // Routes through this class's onClick, which dismisses only when the clicked view is
        // iv_cancle.
        negate.setOnClickListener(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
