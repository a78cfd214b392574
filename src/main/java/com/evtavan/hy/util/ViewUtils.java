/*
 * Static helpers that add a view to or remove it from a parent only when both are non-null, keep
 * one remembered view in a static slot, and, after layout, shorten a TextView to a given number of
 * lines with a trailing ellipsis.
 */
package com.evtavan.hy.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ViewUtils {
    public static View view;
    public static Map<Integer,View>viewMap=new HashMap<Integer,View>();

    public static void addView(ViewGroup parent, View view) {
        if(parent!=null&&view!=null)
            parent.addView(view);
    }

    public static View getView(){
       return view;
    }
    public static void removeView(ViewGroup parent, View view) {
        if(parent!=null&&view!=null)
            parent.removeView(view);
    }

    /**
     * Stores the view in the shared static slot that getView returns. A null argument leaves the
     * previously stored view in place.
     */
    public static void addView(View view) {
        if (view==null)
            return;
        ViewUtils.view=view;
    }


    /**
     * @param maxLine 最大显示行数
     * @param content 文本内容
     */
    public static void setTextEndStyle(final TextView tvMessageContent, final int maxLine, String content) {
        if (tvMessageContent != null) {
            // Only a maxLine of 2 or more with non-empty content is handled. In any other case the
            // TextView keeps whatever text it already had.
            if (maxLine > 1) {
                if (!StringUtil.isEmpty(content)) {
                    try {
                        tvMessageContent.setText(content);
                        tvMessageContent.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // The listener is removed first because the setText below
                                        // causes another layout. If it stayed registered, it would
                                        // run again on the already shortened text.
                                        tvMessageContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        if (tvMessageContent.getLineCount() > maxLine) {
                                            int lineEndIndex = tvMessageContent.getLayout().getLineEnd(maxLine - 1);
                                            String text = tvMessageContent.getText().subSequence(0, Math.max(0, lineEndIndex - 4)) + "...";
                                            //显示文本
                                            tvMessageContent.setText(text);
                                        }
                                    }
                                });
                    }catch (Exception e){
                        // If registering the listener fails, the full text is shown without
                        // trimming.
                        tvMessageContent.setText(content);

                    }

                }
            }
        }

    }

}
