/*
 * Builds a four-box verification code entry from an inflated layout of four single-character
 * EditTexts, each with an underline view below it. Every box carries a text watcher and a
 * delete-key listener that know that box's index. Together they move focus to the next empty box
 * after a character is typed and step back on delete, while setIndexFocus recolours the
 * underlines. Once all four boxes hold one character, the joined string goes to the CallBack
 * registered through setmCallBack, along with the stored type.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;

import java.util.ArrayList;

/**
 * @desp 4位验证码输入view
 */

public class CodeInputView extends LinearLayout {

    private Activity mActivity;
    private EditText editText1, editText2, editText3, editText4;
    private View line1, line2, line3, line4;
    /**
     * Both lists hold boxes and underlines in order 0 to 3; the watchers, key listeners and
     * setIndexFocus all index into them, so that order must match the layout order.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    private ArrayList<View> lines = new ArrayList<>();
    private CallBack mCallBack;

    /**
     * Passed back unchanged to intputFinish; when it equals 1 the boxes are cleared straight after
     * the result is reported.
     */
    private int mType;
    private Context mContext;

    public CodeInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_code_input_new, this);
        editText1 = findViewById(R.id.edit_1);
        editText2 = findViewById(R.id.edit_2);
        editText3 = findViewById(R.id.edit_3);
        editText4 = findViewById(R.id.edit_4);
        // Clearing first keeps the list at exactly four entries, which the fixed loop in
        // setIndexFocus relies on.
        editTexts.clear();
        editTexts.add(editText1);
        editTexts.add(editText2);
        editTexts.add(editText3);
        editTexts.add(editText4);

        line1 = findViewById(R.id.edit_line_1);
        line2 = findViewById(R.id.edit_line_2);
        line3 = findViewById(R.id.edit_line_3);
        line4 = findViewById(R.id.edit_line_4);

        lines.add(line1);
        lines.add(line2);
        lines.add(line3);
        lines.add(line4);

        // Each watcher and key listener gets its own box index so it can look at the boxes after
        // or before it.
        editText1.addTextChangedListener(new MyTextWatcher(0));
        editText2.addTextChangedListener(new MyTextWatcher(1));
        editText3.addTextChangedListener(new MyTextWatcher(2));
        editText4.addTextChangedListener(new MyTextWatcher(3));

        editText1.setOnKeyListener(new MyKeyListener(0));
        editText2.setOnKeyListener(new MyKeyListener(1));
        editText3.setOnKeyListener(new MyKeyListener(2));
        editText4.setOnKeyListener(new MyKeyListener(3));

        // Initial focus runs from the view's message queue 300 ms later rather than inside the
        // constructor; it also paints the starting underline colours.
        editText1.postDelayed(new Runnable() {
            @Override
            public void run() {
                setIndexFocus(0);
            }
        }, 300);
    }

    public void clear() {
        // Focus goes back to the first box; clearing each box fires its watcher with length 0,
        // which neither branch in afterTextChanged handles, so no focus moves or callbacks follow.
        editText1.requestFocus();
        editText1.getText().clear();
        editText2.getText().clear();
        editText3.getText().clear();
        editText4.getText().clear();
    }

    public EditText getFirstEdit() {
        return editText1;
    }

    public String getInputString() {
        // Empty boxes add nothing, so the result can be shorter than four characters.
        return editText1.getText().toString() + editText2.getText().toString() + editText3.getText().toString() + editText4.getText().toString();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    private class MyTextWatcher implements TextWatcher {
        private int mIndex;

        public MyTextWatcher(int index) {
            mIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtil.d("####### CodeInputView afterTextChanged ");
            // One character: scan forward from the next box and focus the first empty one,
            // returning early so completion is checked only when no later box is empty; e.g.
            // typing into box 1 while box 2 is empty focuses box 2. If an earlier box is still
            // empty, the all-filled check below fails and nothing happens.
            if (editable.length() == 1) {
                for (int i = mIndex + 1; i < editTexts.size(); i++) {
                    //一直找到未输入的焦点
                    if (editTexts.get(i).getText().length() == 0) {
                        setIndexFocus(i);
                        return;
                    }
                }
                //检测到所有都有值, 回调出去
                if (editText1.getText().length() == 1 && editText2.getText().length() == 1 && editText3.getText().length() == 1 && editText4.getText().length() == 1) {
                    if (null != mCallBack) {
                        mCallBack.intputFinish(mType, getInputString());
                        //类型为1时清空并恢复到第一个输入框
                        if (mType == 1) {
                            clear();
                        }
                    }
                }
            } else if (editable.length() == 4) {
                setCodeInput(editable.toString());
            }
        }
    }


    private class MyKeyListener implements OnKeyListener {
        private int mIndex;

        public MyKeyListener(int index) {
            mIndex = index;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            LogUtil.d("####### CodeInputView MyKeyListener keyCode =" + keyCode);
            // Only ACTION_DOWN is handled, so one press acts once. A filled box clears itself and
            // keeps focus. An empty box clears the previous box and moves focus back. An empty
            // first box changes nothing, but onDelete still fires.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (editTexts.get(mIndex).getText().length() == 1) {
                    editTexts.get(mIndex).getText().clear();
                } else {
                    if (mIndex - 1 >= 0) {
                        editTexts.get(mIndex - 1).getText().clear();
                        setIndexFocus(mIndex - 1);
                    }
                }
                //点击删除时通知回调
                if (mCallBack != null) {
                    mCallBack.onDelete();
                }
            }
            // Returning false lets the EditText run its own handling of the key as well.
            return false;
        }
    }

    public void setIndexFocus(int index) {
        // The focused box and every box holding one character get the gray_b4b4b6 underline; the
        // rest get white_eaebec.
        for (int i = 0; i < 4; i++) {
            if (i == index) {
                lines.get(i).setBackgroundColor(mContext.getResources().getColor(R.color.gray_b4b4b6));
                editTexts.get(i).requestFocus();
            } else {
                if (editTexts.get(i).length() == 1) {
                    lines.get(i).setBackgroundColor(mContext.getResources().getColor(R.color.gray_b4b4b6));
                } else {
                    lines.get(i).setBackgroundColor(mContext.getResources().getColor(R.color.white_eaebec));
                }
            }
        }
    }

    public void setCodeInput(String finalContent) {
        // Any string whose length is not exactly four is ignored.
        if (!TextUtils.isEmpty(finalContent) && finalContent.length() == 4) {
            editText1.setText("" + finalContent.charAt(0));
            editText2.setText("" + finalContent.charAt(1));
            editText3.setText("" + finalContent.charAt(2));
            editText4.setText("" + finalContent.charAt(3));
        }
    }

    /**
     * 输入结果回调
     */
    public interface CallBack {
        public void intputFinish(int type, String content);

        public void onDelete();
    }

    /**
     * The type and the callback are stored together; until this is called, completion is not
     * reported.
     */
    public void setmCallBack(int type, CallBack callBack) {
        mCallBack = callBack;
        mType = type;
    }

}
