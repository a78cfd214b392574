package com.ixlelor.risk_manage.newanti;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Anti-fraud scene map: scene type to the data types reported for it. */
public class AntiConfigBean {
    private final Map<String, String> sceneMap = new HashMap<>();

    /** Reads {"scene_map":[{"scene_type":..,"data_type":..}, ...]}; false when absent. */
    public boolean parseData(JSONObject json) {
        if (json == null) {
            return false;
        }
        JSONArray scenes = json.optJSONArray("scene_map");
        if (scenes == null) {
            return false;
        }
        sceneMap.clear();
        for (int i = 0; i < scenes.length(); i++) {
            JSONObject scene = scenes.optJSONObject(i);
            if (scene != null) {
                sceneMap.put(scene.optString("scene_type"), scene.optString("data_type"));
            }
        }
        return true;
    }

    public String getDataTypes(String sceneType) {
        return sceneMap.get(sceneType);
    }

    public Map<String, String> getSceneMap() {
        return sceneMap;
    }
}
