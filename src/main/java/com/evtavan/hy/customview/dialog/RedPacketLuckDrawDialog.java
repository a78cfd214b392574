/*
 * Full-screen transparent dialog that plays an animated lucky-draw image and offers one button
 * leading to the red-packet web page. Logged-out users are instead sent to LoginMainActivity
 * through MainActivity for a result. Both buttons record a click event and dismiss.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.Constant;

public class RedPacketLuckDrawDialog extends Dialog {

    Context mContext;
    /**
     * Optional: when null, the login redirect is skipped and the web page opens whether or not the
     * user is logged in.
     */
    MainActivity mainActivity;
    public RedPacketLuckDrawDialog(Context context, MainActivity mainActivity) {
        super(context);
        mContext = context;
        this.mainActivity = mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_packet_luck_draw_dialog);
        //获得屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // 循环播放抽奖动画
        ImageView iv_image = findViewById(R.id.iv_image);
        UIUtils.playGif(iv_image, R.mipmap.red_pack_luck_draw, -1);
        findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0044");
                if (!SPUtils.getIsLogin() && mainActivity != null) {
                    // Request code 4370 comes back to MainActivity's result handling and differs
                    // from the code RedPacketClockDialog uses.
                    mainActivity.startActivityForResult(new Intent(mContext, LoginMainActivity.class), 4370);
                    dismiss();
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Constant.webUnbind + "activity/redPacket");
                intent.putExtra("isNeedHindTitle", false);
                // Opened with the constructor's context, not mainActivity, so that context must be
                // able to start an activity.
                mContext.startActivity(intent);
                dismiss();
            }
        });

        findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0045");
                dismiss();
            }
        });
    }
}
