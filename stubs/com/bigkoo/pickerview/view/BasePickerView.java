// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): bottom dialog with cancel/confirm bar hosting the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    protected Dialog dialog;
    protected int textColorCancel = 0xFF057DFF, textColorConfirm = 0xFF057DFF, textSizeContent = 18;
    protected float lineSpacingMultiplier = 1.6f;

    protected BasePickerView(Context context) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
    }

    public void applyStyle(int cancelColor, int submitColor, int contentTextSize, float lineSpacing) {
        textColorCancel = cancelColor;
        textColorConfirm = submitColor;
        textSizeContent = contentTextSize;
        lineSpacingMultiplier = lineSpacing;
        for (int i = 0; i < wheels.getChildCount(); i++) {
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                ((NumberPicker) wheels.getChildAt(i)).setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
        }
    }

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    protected static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        if (values.length > 0) picker.setDisplayedValues(values);
        picker.setVisibility(values.length > 0 ? View.VISIBLE : View.GONE);
    }

    protected abstract void returnData(View v);

    private Dialog buildDialog() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(textColorCancel);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setTextColor(textColorConfirm);
        submit.setBackgroundColor(Color.TRANSPARENT);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);
        if (wheels.getParent() instanceof ViewGroup) ((ViewGroup) wheels.getParent()).removeView(wheels);
        root.addView(wheels);
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        return d;
    }

    public void show() {
        if (dialog == null) dialog = buildDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
