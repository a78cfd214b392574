/*
 * Defines conversion functions that take one or two arguments. Each typed sub-interface only fixes
 * the result to a boxed numeric type, such as Integer or Double.
 */
package numeric.stream;

/**
 * A convert function can convert a value to another.
 */
public interface Converter<T, R> extends FunctionMarker {
    R convert(T value);

    interface BiConverter<K, V, R> {
        R convert(K key, V value);
    }

    interface ByteConverter<N> extends Converter<N, Byte> {
    }

    interface ShortConverter<N> extends Converter<N, Short> {
    }

    interface IntConverter<N> extends Converter<N, Integer> {
    }

    interface LongConverter<N> extends Converter<N, Long> {
    }

    interface FloatConverter<N> extends Converter<N, Float> {
    }

    interface DoubleConverter<N> extends Converter<N, Double> {
    }
}
