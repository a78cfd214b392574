// Stand-in for the one-key-login vendor core (not served by any registry): small key-value store over SharedPreferences.
package sdk.core.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final Context context;
    private SharedPreferences sp;

    public Preferences(Context context) {
        this.context = context;
    }

    public void open(String name, int version) {
        sp = context.getSharedPreferences(name + "_" + version, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
