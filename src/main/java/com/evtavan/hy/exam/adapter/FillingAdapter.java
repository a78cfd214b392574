package com.evtavan.hy.exam.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlerio.common.domain.Questions;

import java.util.Map;

/**
 * Rows of a fill-in question, one per blank (slot numbers start at 1). With no submitted answers
 * the blanks are editable and typing stores the text in the question's answer map; otherwise the
 * submitted answers are shown read-only.
 */
public class FillingAdapter extends BaseAdapter {
    private final Questions questions;
    private final Context mContext;
    private final Map<Integer, String> submitted;

    public FillingAdapter(Questions questions, Context context, Map<Integer, String> submitted) {
        this.questions = questions;
        this.mContext = context;
        this.submitted = submitted;
    }

    @Override
    public int getCount() {
        return questions.getOption() == null ? 0 : questions.getOption().size();
    }

    @Override
    public Object getItem(int position) {
        return questions.getOption().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int slot = position + 1;
        float d = mContext.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (15 * d), (int) (8 * d), (int) (15 * d), (int) (8 * d));
        TextView label = new TextView(mContext);
        label.setText("(" + slot + ") ");
        label.setTextColor(0xFF303943);
        row.addView(label);
        if (submitted != null && !submitted.isEmpty()) {
            TextView answer = new TextView(mContext);
            String text = submitted.get(slot);
            answer.setText(TextUtils.isEmpty(text) ? "未作答" : text);
            answer.setTextColor(0xFF5A5E66);
            row.addView(answer);
        } else {
            EditText input = new EditText(mContext);
            input.setSingleLine();
            input.setHint("请输入答案");
            input.setTextSize(14);
            String old = questions.getAnswerMap().get(slot);
            if (old != null) input.setText(old);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString().trim();
                    if (text.isEmpty()) questions.getAnswerMap().remove(slot);
                    else questions.getAnswerMap().put(slot, text);
                }
            });
            row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
