package com.evtavan.hy.customview.richText;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor of mixed text and images: a column of text boxes and image blocks. Images are loaded
 * from their path or URL; a tap on one reports it, its corner button removes it.
 */
public class RichTextEditor extends ScrollView {
    public interface OnRtImageClickListener {
        void onRtImageClick(String imagePath);
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    /** One block of the content: either text (inputStr) or an image (imagePath). */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    private final LinearLayout allLayout;
    private EditText lastFocusEdit;
    private OnRtImageClickListener imageClickListener;
    private OnRtImageDeleteListener imageDeleteListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        EditText first = createEditText("请输入内容");
        allLayout.addView(first);
        lastFocusEdit = first;
    }

    private EditText createEditText(String hint) {
        final EditText et = new EditText(getContext());
        et.setBackground(null);
        et.setHint(hint);
        et.setGravity(Gravity.TOP | Gravity.START);
        et.setTextSize(15);
        et.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) lastFocusEdit = et;
            }
        });
        return et;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        imageDeleteListener = listener;
    }

    public EditText getLastFocusEdit() {
        return lastFocusEdit;
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /** Removes every block. */
    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText et = createEditText(allLayout.getChildCount() == 0 ? "请输入内容" : "");
        if (!TextUtils.isEmpty(text)) et.setText(text);
        allLayout.addView(et, Math.min(index, allLayout.getChildCount()));
        lastFocusEdit = et;
    }

    public void addImageViewAtIndex(int index, final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) return;
        float d = getResources().getDisplayMetrics().density;
        final FrameLayout block = new FrameLayout(getContext());
        block.setTag(imagePath);
        ImageView iv = new ImageView(getContext());
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) imageClickListener.onRtImageClick(imagePath);
            }
        });
        block.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setTextSize(18);
        close.setTextColor(0xFFFFFFFF);
        close.setBackgroundColor(0x88000000);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                allLayout.removeView(block);
                if (imageDeleteListener != null) imageDeleteListener.onRtImageDelete(imagePath);
            }
        });
        block.addView(close, new FrameLayout.LayoutParams((int) (28 * d), (int) (28 * d), Gravity.END | Gravity.TOP));
        allLayout.addView(block, Math.min(index, allLayout.getChildCount()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).into(iv);
    }

    /** The blocks in order: text boxes give their text, image blocks their path. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View v = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (v instanceof EditText) {
                data.inputStr = ((EditText) v).getText().toString();
            } else if (v.getTag() instanceof String) {
                data.imagePath = (String) v.getTag();
            } else {
                continue;
            }
            list.add(data);
        }
        return list;
    }
}
