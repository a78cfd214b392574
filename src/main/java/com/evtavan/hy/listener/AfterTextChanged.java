package com.evtavan.hy.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that only hears the text after each change.
 */
public abstract class AfterTextChanged implements TextWatcher {

    public abstract void TextChanged(Editable s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextChanged(s);
    }
}
