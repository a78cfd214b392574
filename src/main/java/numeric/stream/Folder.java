package numeric.stream;

/**
 * A fold is essentially a convert function with two parameters.
 */
public interface Folder<T, R> extends FunctionMarker {
    /**
     * The result of one call is passed back as parent to the next.
     */
    R fold(T value, R parent);

    interface Folder3<K, V, R> {
        R fold(K key, V value, R parent);
    }
}
