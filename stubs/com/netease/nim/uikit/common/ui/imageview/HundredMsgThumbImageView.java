// Stand-in for NetEase NIM UIKit (not served by any registry): message thumbnail view (loads a local path with Glide).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

public class HundredMsgThumbImageView extends MsgThumbImageView {
    public HundredMsgThumbImageView(Context context) {
        super(context);
    }

    public HundredMsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
