package cn.zenbedex.android.core.fql.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WifiScanRecord extends JsonSerializable {
    public final List<WifiScanEntry> entries = new ArrayList<>();

    @Override
    public String toJsonString() {
        try {
            JSONArray array = new JSONArray();
            for (WifiScanEntry entry : entries) {
                array.put(new JSONObject().put("bssid", entry.bssid).put("ssid", entry.ssid).put("level", entry.level));
            }
            return array.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
