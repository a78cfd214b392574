/*
 * Callbacks that act on a single value, or on a key and its value, returning nothing.
 */
package numeric.stream;

public interface ValueConsumer<T> extends FunctionMarker {

    void accept(T t);

    public static interface PairConsumer<K, V> {

        public void accept(final K k, final V v);

    }

}
