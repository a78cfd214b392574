package com.veldevia.proxy.yjyz.callback;

import android.view.View;

public interface CustomViewClickListener {
    void onClick(View view);
}
