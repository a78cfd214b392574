/*
 * Runs actions that may throw and turns any Throwable, Errors included, into a Result, a null, or
 * nothing at all instead of an exception. The Throwing interfaces let anonymous classes throw
 * checked exceptions. Result then lets the caller choose whether to rethrow, print or handle the
 * captured error.
 */
package numeric.stream;

/**
 * A convenient compatible way to handle errors.
 * No more try catch blocks.
 */
public class Attempt {
    public static Result<Void> tryRun(ThrowingRunnable action) {
        Result<Void> result = new Result<>();
        try {
            action.run2();
        } catch (Throwable error) {
            result.error = error;
        }

        return result;
    }

    public static void runQuietly(ThrowingRunnable action) {
        try {
            action.run2();
        } catch (Throwable ignore) {
        }
    }

    public static <R> Result<R> trySupply(ThrowingSupplier<R> action) {
        Result<R> result = new Result<>();
        try {
            result.value = action.get();
        } catch (Throwable error) {
            result.error = error;
        }

        return result;
    }

    /**
     * Returns null both when the action fails and when the supplier itself returns null, so the
     * two cases cannot be told apart.
     */
    public static <R> R supplyOrNull(ThrowingSupplier<R> action) {
        try {
            return action.get();
        } catch (Throwable ignore) {
        }

        return null;
    }

    /**
     * Starts a new thread on each call. Failures are swallowed, and no handle is returned for
     * joining the thread.
     */
    public static void runInBackground(final ThrowingRunnable action) {
        Thread t = new Thread() {
            @Override
            public void run() {
                runQuietly(action);
            }
        };

        t.start();
    }

    public static class Result<R> {
        private R value;
        private Throwable error;

        //The error that occurred, or null.
        public Throwable getError() {
            return error;
        }

        public R getValue() {
            return value;
        }

        /**
         * The error is wrapped in a RuntimeException even when it is already unchecked.
         */
        public void rethrow() {
            if (error != null) {
                throw new RuntimeException(error);
            }
        }

        public void printError() {
            if (error != null) {
                error.printStackTrace();
            }
        }

        /**
         * Does nothing when there is no error or no action. An exception thrown by the action
         * itself is dropped.
         */
        public void onError(ThrowingConsumer<Throwable> action) {
            if (error != null && action != null) {
                try {
                    action.accept(error);
                } catch (Throwable ignore) {
                }
            }
        }
    }

    public interface ThrowingRunnable {
        void run2() throws Throwable;
    }

    public interface ThrowingSupplier<R> {
        R get() throws Throwable;
    }

    public interface ThrowingConsumer<R> {
        void accept(R value) throws Throwable;
    }

    public interface ThrowingBiConsumer<R, U> {
        void accept(R left, U right) throws Throwable;
    }
}
