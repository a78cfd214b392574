package numeric.stream;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Key-value pairs, as the entries of a map are walked by Cursor2.MapEntryCursor. */
public final class Pairs {
    private Pairs() {
    }

    public static class KeyValue<K, V> {
        public K key;
        public V value;

        public KeyValue() {
        }

        public KeyValue(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /** A pipeline over the map's entries, in the map's order. */
    public static <K, V> Pipeline<KeyValue<K, V>> of(Map<K, V> map) {
        return Pipeline.of(new Cursor2.MapEntryCursor<>(map));
    }

    /** Back to a map (later keys win), keeping the pairs' order. */
    public static <K, V> Map<K, V> toMap(List<KeyValue<K, V>> pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (KeyValue<K, V> pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
