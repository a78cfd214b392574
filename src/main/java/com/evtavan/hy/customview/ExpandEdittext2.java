package com.evtavan.hy.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input row: an optional title on the left (e.g. the "+86" area code) and an EditText whose text
 * is checked against the rule of its input module; the listener hears each change of the result.
 */
public class ExpandEdittext2 extends LinearLayout {
    public interface InputConformListener {
        void isConform(boolean isTrue);
    }

    public EditText editContainer;
    private TextView titleView;
    private EditEnum module = EditEnum.OTHER;
    private InputConformListener listener;
    private boolean conform;

    public ExpandEdittext2(Context context) {
        this(context, null);
    }

    public ExpandEdittext2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setVisibility(GONE);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(0, 0, pad, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editContainer = new EditText(context);
        editContainer.setBackground(null);
        editContainer.setSingleLine();
        editContainer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(editContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editContainer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });
    }

    private void check() {
        conform = matches(getText());
        if (listener != null) listener.isConform(conform);
    }

    private boolean matches(String text) {
        switch (module) {
            case PHONE:
                return text.length() >= 5 && TextUtils.isDigitsOnly(text);
            case SMS_CODE:
                return text.length() >= 4 && TextUtils.isDigitsOnly(text);
            case PASSWORD:
                return text.length() >= 6 && text.length() <= 15;
            default:
                return text.length() > 0;
        }
    }

    public void setInputModule(EditEnum module) {
        this.module = module;
        switch (module) {
            case PHONE:
                editContainer.setInputType(InputType.TYPE_CLASS_PHONE);
                editContainer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case SMS_CODE:
                editContainer.setInputType(InputType.TYPE_CLASS_NUMBER);
                editContainer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            case PASSWORD:
            case ACCOUNT_PASSWORD:
                editContainer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editContainer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            default:
                editContainer.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    public void setInputConformListener(InputConformListener listener) {
        this.listener = listener;
    }

    public boolean getConform() {
        return conform;
    }

    public String getText() {
        return editContainer.getText().toString().trim();
    }

    public void setText(String text) {
        editContainer.setText(text);
        editContainer.setSelection(editContainer.getText().length());
    }

    public void setHint(String hint) {
        editContainer.setHint(hint);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setOnTitleClick(View.OnClickListener l) {
        titleView.setOnClickListener(l);
    }

    /** Lines the hint up vertically in the middle of the row. */
    public void setPaddingCenter() {
        int h = getHeight() - editContainer.getHeight();
        if (h > 0) editContainer.setPadding(editContainer.getPaddingLeft(), h / 2, editContainer.getPaddingRight(), h / 2);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editContainer.setEnabled(enabled);
        titleView.setEnabled(enabled);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editContainer.requestFocus(direction, previouslyFocusedRect);
    }
}
