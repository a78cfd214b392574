package cn.zenbedex.android.core.fql.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Hooked system methods found per hooking package, as indexes into HOOKED_METHODS. */
public final class HookRecord extends JsonSerializable {
    private static final String[] HOOKED_METHODS = {"getDeviceId", "getSubscriberId", "getMacAddress", "getLine1Number",
            "getSimSerialNumber", "getString", "getInstalledPackages", "getLastKnownLocation", "getScanResults"};
    public final Map<String, List<Integer>> hookIndexes = new HashMap<>();

    public static int findHookIndex(String member) {
        if (member == null) {
            return -1;
        }
        for (int i = 0; i < HOOKED_METHODS.length; i++) {
            if (member.contains("." + HOOKED_METHODS[i] + "(")) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, List<Integer>> e : hookIndexes.entrySet()) {
                json.put(e.getKey(), new JSONArray(e.getValue()));
            }
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return hookIndexes.isEmpty() ? "" : toJsonString();
    }
}
