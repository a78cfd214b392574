package verify.sdk.tools.helper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** JSON text to and from maps and lists. */
public class ApiHelper2 {
    public String toJson(Object value) {
        Object json = JSONObject.wrap(value);
        if (json instanceof String || json instanceof Character) {
            return JSONObject.quote(json.toString());
        }
        return json == null ? "null" : json.toString();
    }

    /** Parses JSON text (or returns a map/list value as is) into HashMap / ArrayList values. */
    public Object fromJson(Object value) throws Exception {
        if (value instanceof Map || value instanceof Collection || value == null) {
            return value;
        }
        String text = value.toString().trim();
        return unwrap(text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
    }

    private static Object unwrap(Object json) {
        if (json instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            JSONObject obj = (JSONObject) json;
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, unwrap(obj.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.opt(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
