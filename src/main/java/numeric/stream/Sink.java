package numeric.stream;

/**
 * Receives a value.
 */
public interface Sink<T> {
    /**
     * Unlike Acceptor, this does not extend FunctionMarker.
     */
    void accept(T value);
}
