/*
 * Static helpers that resize TabLayout tabs by reaching, through reflection, into the Material
 * TabLayout's private strip field slidingTabIndicator and each tab view's private textView field.
 * One setIndicator narrows each tab to its text width and centers it in an equal share of the
 * screen width; the other stretches all tabs equally and adds fixed side margins. Both rewrite
 * every tab's LayoutParams, so they should run after the tabs have been added.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtil {
    /**
     * Rounds to the nearest pixel for positive values: at density 3, 2.5dp gives 7.5 + 0.5 = 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    public static void setIndicator(Context context, final TabLayout tabs) {
        try {
            // Needs an Activity context and at least one tab; with zero tabs this integer division
            // throws ArithmeticException, which the catch blocks below do not handle.
            int newWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / tabs.getTabCount();

            Field tabStrip = tabs.getClass().getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);

            for (int i = 0; i < llTab.getChildCount(); i++) {
                final View child = llTab.getChildAt(i);
                Field textView = child.getClass().getDeclaredField("textView");
                textView.setAccessible(true);
                TextView mTextView = (TextView) textView.get(child);
                child.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                // Width is 0 before the first layout pass; measure(0, 0) passes UNSPECIFIED specs
                // so the text reports its natural width.
                if(width==0){
                    mTextView.measure(0,0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                // Example: a 1080px screen with 4 tabs gives 270 per tab; a 100px text gives
                // margins (270 - 100) / 2 - 1 = 84, so each tab takes 100 + 168 = 268px.
                int l = (newWidth-width)/2;
                l = l-1;
                params.width =width;
                params.leftMargin = l;
                params.rightMargin =l;

                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }


    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values are converted with the system display metrics, not the context's.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 lets every tab take an equal share of the strip's width after
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
