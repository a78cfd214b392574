package cn.zenbedex.android.shell.fql.utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BoxUtil {
    private BoxUtil() {
    }

    /** Drops the largest string values until the JSON text fits sizeLimit characters. */
    public static String limitBox(JSONObject json, int sizeLimit) {
        String text = json.toString();
        while (sizeLimit > 0 && text.length() > sizeLimit && json.length() > 0) {
            String largest = null;
            int max = -1;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                int len = String.valueOf(json.opt(key)).length();
                if (len > max) {
                    max = len;
                    largest = key;
                }
            }
            json.remove(largest);
            text = json.toString();
        }
        return text;
    }
}
