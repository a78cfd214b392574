package com.ixlelor.web.base;

import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/** Base of the object exposed to the page's JS. */
public class JsBridgeBase {
    protected final WebViewContext webViewContext;

    public JsBridgeBase(WebViewContext webViewContext) {
        this.webViewContext = webViewContext;
    }

    /** Bridge method names of a bridge class with their sample parameters. */
    public static Map<String, String> listMethods(Class<? extends JsBridgeBase> bridgeClass) {
        Map<String, String> methods = new LinkedHashMap<>();
        for (Method m : bridgeClass.getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                JsDefaultParams p = m.getAnnotation(JsDefaultParams.class);
                methods.put(m.getName(), p == null ? "" : p.value());
            }
        }
        return methods;
    }
}
