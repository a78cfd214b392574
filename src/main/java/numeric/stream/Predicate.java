/*
 * Boolean tests on a single value, or on a key and its value.
 */
package numeric.stream;

public interface Predicate<T> extends FunctionMarker {

    public boolean test(T t);

    public static interface PairPredicate<K, V> {

        public boolean test(final K key, final V value);

    }

}
