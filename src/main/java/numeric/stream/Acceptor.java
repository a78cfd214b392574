package numeric.stream;

/**
 * An acceptor can accept a value and do something about that value.
 */
public interface Acceptor<T> extends FunctionMarker {
    void accept(T value);

    /**
     * Unlike Acceptor, this does not extend FunctionMarker.
     */
    interface BiAcceptor<K, V> {
        void accept(K key, V value);
    }
}
