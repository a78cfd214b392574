package com.veldevia.proxy.yjyz.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Look of the one-key-login auth page, by the names of UiConfigBuilder's setters ("loginBtnText", ...). */
public class UiConfig {
    private final Map<String, Object> values;

    UiConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Object get(String key) {
        return values.get(key);
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
