/*
 * Sizes and fills a MsgView badge by editing its RelativeLayout.LayoutParams, so the view must sit
 * inside a RelativeLayout or the cast throws ClassCastException. show chooses a dot, a circle or a
 * widening pill from the unread count; dp values are converted to pixels with the display density.
 */
package com.evtavan.hy.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavan.hy.customview.MsgView;

public class UnreadMsgUtils {
    /**
     * 设置消息提示框大小
     *
     * @param tipView
     * @param size
     */
    public static void setSize(MsgView tipView, int size) {
        if (tipView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
        params.width = size;
        params.height = size;
        tipView.setLayoutParams(params);
    }

    /**
     * 将未读消息数量显示在提示框上
     *
     * @param tipView       提示框对象
     * @param unReadMsgNum 未读消息数量
     */
    public static void show(MsgView tipView, int unReadMsgNum) {
        if (tipView == null){
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
        DisplayMetrics dm = tipView.getResources().getDisplayMetrics();
        tipView.setVisibility(View.VISIBLE);

        // A zero or negative count still shows the view, as a 5dp dot with no text and no stroke.
        if (unReadMsgNum <= 0) {
            tipView.setStrokeWidth(0);
            tipView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            tipView.setLayoutParams(lp);
        } else {
            lp.height = (int) (18 * dm.density);
            // 1 to 9 use a fixed 18dp circle, 10 to 99 wrap the text with 6dp side padding, and
            // 100 or more show "99+" the same way. At density 2, a count of 5 gives a 36x36 pixel
            // badge.
            if (unReadMsgNum > 0 && unReadMsgNum < 10) { //[1-9]
                lp.width = (int) (18 * dm.density);
                tipView.setText(unReadMsgNum + "");

            } else if (unReadMsgNum > 9 && unReadMsgNum < 100) {//[10-99]
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tipView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tipView.setText(unReadMsgNum + "");
            } else {//[100-]
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tipView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                tipView.setText("99+");
            }
            tipView.setLayoutParams(lp);
        }
    }
}
