package com.evtavan.hy.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Search box with a clear button and a list of completion tips under it. Typing asks the listener
 * to refresh the tips; the keyboard's search key or a tapped tip starts a search.
 */
public class SearchView extends LinearLayout {
    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);
    }

    public EditText etInput;
    public ListView lvTips;
    private final TextView ivDelete;
    private SearchViewListener mListener;
    private ArrayAdapter<String> mAutoCompleteAdapter;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        etInput = new EditText(context);
        etInput.setSingleLine();
        etInput.setTextSize(14);
        etInput.setBackground(null);
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivDelete = new TextView(context);
        ivDelete.setText("×");
        ivDelete.setTextSize(18);
        ivDelete.setPadding((int) (10 * d), 0, (int) (10 * d), 0);
        ivDelete.setVisibility(GONE);
        bar.addView(ivDelete);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lvTips = new ListView(context);
        lvTips.setVisibility(GONE);
        addView(lvTips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
                lvTips.setVisibility(GONE);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = TextUtils.isEmpty(s);
                ivDelete.setVisibility(empty ? GONE : VISIBLE);
                if (empty) {
                    lvTips.setVisibility(GONE);
                } else if (mListener != null) {
                    mListener.onRefreshAutoComplete(s.toString());
                    if (mAutoCompleteAdapter != null && lvTips.getAdapter() != mAutoCompleteAdapter) {
                        lvTips.setAdapter(mAutoCompleteAdapter);
                    }
                    lvTips.setVisibility(mAutoCompleteAdapter != null && mAutoCompleteAdapter.getCount() > 0 ? VISIBLE : GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    lvTips.setVisibility(GONE);
                    if (mListener != null) mListener.onSearch(etInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = String.valueOf(parent.getItemAtPosition(position));
                etInput.setText(text);
                etInput.setSelection(text.length());
                lvTips.setVisibility(GONE);
                if (mListener != null) mListener.onSearch(text);
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        mAutoCompleteAdapter = adapter;
    }

    public EditText getEtInput() {
        return etInput;
    }

    public void setEtInput(String text) {
        etInput.setText(text == null ? "" : text);
        etInput.setSelection(etInput.getText().length());
    }

    public String getHint() {
        return etInput.getHint() == null ? "" : etInput.getHint().toString();
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }
}
