/*
 * Static helpers that set a price string on a TextView with mixed text sizes. The usual layout
 * gives the first character, taken as the currency sign, one size, the digits before the decimal
 * point a larger size, and the point and decimals a smaller size. Each method fixes its own dip
 * sizes, and most clear the view when the string is empty.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.evtavan.hy.util.DensityUtil;

/**
 * Has static methods only and holds no state.
 */
public class PriceTextView {
    /**
     * 设置字体大小
     */
    public static void setTextMiddlePrice(String pirce, TextView tx) {
        // A null or empty price clears the view instead of failing on the span indices.
        if (TextUtils.isEmpty(pirce)) {
            tx.setText("");
            return;
        }
        Spannable span = new SpannableStringBuilder(pirce);
        // With a point: the first character is 14dp, the text up to the point is 16dp, and the
        // rest is 14dp. For example, "¥12.50" gives "¥" at 14, "12" at 16 and ".50" at 14. A point
        // at index 0 would make the middle span end before it starts.
        if (pirce.indexOf(".") >= 0) {
            span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, pirce.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(14, true), pirce.indexOf("."), pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);
        } else {
            // Without a point, only two spans are set. "¥30" gives "¥" at 14 and "30" at 16.
            span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);
        }
    }

    /**
     * 设置字体大小
     */
    public static void setTextPrice(String pirce, TextView tx) {
        if (TextUtils.isEmpty(pirce)) {
            tx.setText("");
            return;
        }
        Spannable span = new SpannableStringBuilder(pirce);
        if (pirce.indexOf(".") >= 0) {
            span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, pirce.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(14, true), pirce.indexOf("."), pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);
        } else {
            span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);
        }
    }
    /**
     * 设置字体大小
     */
    public static void setTextPriceDetailForJiFen(String pirce,String unitStr, TextView tx) {

        // There is no empty check here, and pirce must be non-null for length() to work. Price and
        // unit are joined by one space. For example, "100" with "pts" gives "100 pts", where
        // indices 0–3 are 24dp and 3–7 are 18dp.
        String content = pirce+" "+unitStr;
        Spannable span = new SpannableStringBuilder(content);
        span.setSpan(new AbsoluteSizeSpan(24, true), 0, pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if(!TextUtils.isEmpty(unitStr)){
            // With an empty unit, the trailing space keeps the view's default size.
            span.setSpan(new AbsoluteSizeSpan(18, true), pirce.length(), content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tx.setText(span);
    }
    /**
     * 设置字体大小
     */
    public static void setTextPriceDetailPage(String pirce, TextView tx) {
        if (TextUtils.isEmpty(pirce)) {
            tx.setText("");
            return;
        }
        Spannable span = new SpannableStringBuilder(pirce);

        if (pirce.indexOf(".") >= 0) {
            // Looks for a sign anywhere in the string but sizes index 0 as the sign. "¥99.00"
            // gives "¥" at 18, "99" at 24 and ".00" at 18.
            if (pirce.contains("￥") || pirce.contains("¥")) {
                span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(24, true), 1, pirce.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(18, true), pirce.indexOf("."), pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Without a sign, the whole integer part is 24dp. "99.00" gives "99" at 24 and
                // ".00" at 18.
                span.setSpan(new AbsoluteSizeSpan(24, true), 0, pirce.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(18, true), pirce.indexOf("."), pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tx.setText(span);
        } else {
            // Without a point, the first character is always 18dp, whether or not it is a sign.
            // "¥99" gives "¥" at 18 and "99" at 24.
            span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(24, true), 1, pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);

        }
    }
    /**
     * 设置字体大小
     */
    public static void setTextPriceLittlePage(String pirce, TextView tx) {
        if (TextUtils.isEmpty(pirce)) {
            tx.setText("");
            return;
        }
        Spannable span = new SpannableStringBuilder(pirce);

        if (pirce.indexOf(".") >= 0) {
            // Sizes are 12/16/14 when a sign is present, and 16/14 for integer and decimals when
            // it is not.
            if (pirce.contains("￥") || pirce.contains("¥")) {
                span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(16, true), 1, pirce.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(14, true), pirce.indexOf("."), pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                span.setSpan(new AbsoluteSizeSpan(16, true), 0, pirce.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(14, true), pirce.indexOf("."), pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tx.setText(span);
        } else {
            // With no point, sizes are 14 for the first character and 16 for the rest.
            span.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);

        }
    }

    /**
     * 设置字体大小
     */

    public static void setTextPriceSmall(String pirce, TextView tx) {
        if (TextUtils.isEmpty(pirce)) {
            tx.setText("");
            return;
        }

        Spannable span = new SpannableStringBuilder(pirce);

        // The smallest variant: 12 for the sign, 14 for the integer part and 12 for the point and
        // decimals.
        if (pirce.indexOf(".") >= 0) {
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(14, true), 1, pirce.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(12, true), pirce.indexOf("."), pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);
        } else {
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(14, true), 1, pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tx.setText(span);
        }

    }

    /**
     * Ignores any point: the first character is 16dp and everything after it is 20dp.
     */
    public static void setTextPriceTwo(String pirce, TextView tx) {
        if (TextUtils.isEmpty(pirce)) {
            tx.setText("");
            return;
        }
        Spannable span = new SpannableStringBuilder(pirce);
        span.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(20, true), 1, pirce.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tx.setText(span);
    }

    public static void setTextPriceSmall(String pirce,String info, TextView tx, Context mCOntext) {
        if (TextUtils.isEmpty(pirce)) {
            tx.setText("");
            return;
        }
        // The info text is added after the price, so the price indices stay the same. A null info
        // would still be joined as text.
        Spannable span = new SpannableStringBuilder(pirce+info);
        // dip2px turns 16dp into pixels for the span. The suffix span uses dip units directly.
        int size = DensityUtil.dip2px(16,mCOntext);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span edge from picking up that span's
        // style.
        span.setSpan(new VerticalCenterSpan(mCOntext,size), 0, pirce.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(12, true), pirce.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tx.setText(span);
    }

}
