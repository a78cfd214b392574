package com.ixlelor.track;

import com.ixlelor.base.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Event tracking: events are kept in memory (newest last) and logged. */
public final class Tracker {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private Tracker() {
    }

    public static void onEvent(String event) {
        onEvent(event, null);
    }

    public static void onEvent(String event, Map<String, String> params) {
        String record = params == null || params.isEmpty() ? event : event + " " + params;
        if (events.size() >= 100) {
            events.remove(0);
        }
        events.add(record);
        Logger.debug("FqlPaySDK-Track", record);
    }

    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
