/*
 * A callback that receives a value together with a map to fill.
 */
package numeric.stream;

import java.util.Map;

public interface MapConsumer<T, K, V> {
    void accept(T value, Map<K, V> into);
}
