// Stand-in for NetEase NIM UIKit (not served by any registry): shows message text in a TextView (emoji images are not drawn).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static final float DEF_SCALE = 0.6f;
    public static final float SMALL_SCALE = 0.45f;

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
            ((TextView) textView).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
