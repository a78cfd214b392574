package com.ixlelor.web.base;

import android.app.Activity;
import android.content.Context;

/** The page a bridge call comes from: its context, JS callbacks and navigation. */
public abstract class WebViewContext {
    public abstract Context getContext();

    /** Calls the page's JS function callbackName with value. */
    public abstract void evaluate(Object value, String callbackName);

    public abstract boolean shouldIntercept(int scheme, String url);

    public abstract void loadUrl(String url);

    public Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
