/*
 * Holds a value that may be null and runs a callback or supplies a default depending on whether it
 * is null.
 */
package numeric.stream;

/**
 * A value might be null.
 */
public class Maybe<R> {
    private R value;

    public Maybe(R value) {
        this.value = value;
    }

    public R getValue() {
        return value;
    }

    public Maybe<R> ifPresent(Sink<R> sink) {
        if (value != null) {
            sink.accept(value);
        }
        return this;
    }

    public R orElse(R defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Any failure inside the body is swallowed by runQuietly.
     */
    public void ifAbsent(Attempt.ThrowingRunnable body) {
        if (value == null) {
            Attempt.runQuietly(body);
        }
    }
}
