package numeric.stream;

/** A mapping of one element to another value, as a class so that the numeric variants can share it. */
public abstract class Mapper<T, R> implements FunctionMarker {
    public abstract R map(T value);

    public abstract static class ByteMapper<N> extends Mapper<N, Byte> {
    }

    public abstract static class ShortMapper<N> extends Mapper<N, Short> {
    }

    public abstract static class IntMapper<N> extends Mapper<N, Integer> {
    }

    public abstract static class LongMapper<N> extends Mapper<N, Long> {
    }

    public abstract static class FloatMapper<N> extends Mapper<N, Float> {
    }

    public abstract static class DoubleMapper<N> extends Mapper<N, Double> {
    }
}
