package numeric.stream;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the boxed numeric streams. NF is the concrete subclass itself, so chaining calls return
 * that subclass type and keep sum(), average() and toArray() reachable without casts.
 */
public abstract class NumberStream<N extends Number, NF extends NumberStream<N, NF>> {

    /**
     * Every chaining call below replaces this field rather than copying it, so this instance
     * always reads from the latest pipeline.
     */
    private Pipeline<N> source;
    /**
     * The same object as this, held at type NF so the chaining methods can return it without
     * casting each time.
     */
    private NF self;

    /**
     * @see {@link Pipeline#tryForEach(Attempt.ThrowingConsumer)}
     * @param throwingConsumer
     *          - The operation to perform on each element
     */
    public void tryForEach(final Attempt.ThrowingConsumer<N> throwingConsumer) throws Throwable {
        source.tryForEach(throwingConsumer);
    }

    /**
     * @see {@link Pipeline#tryForEachIndexed(int, Attempt.ThrowingConsumer)}
     * @param rethrowInAfter
     *          - Passed on to {@link Pipeline#tryForEachIndexed(int, Attempt.ThrowingConsumer)}
     * @param throwingConsumer
     *           - The operation to perform on each element
     */
    public void tryForEachIndexed(int rethrowInAfter, final Attempt.ThrowingConsumer<N> throwingConsumer) throws Throwable {
        source.tryForEachIndexed(rethrowInAfter, throwingConsumer);
    }

    /**
     * @see {@link Pipeline#groupBy(MapConsumer)}
     * @param groupFoler
     *          - Mapping operation to group elements
     * @return
     *          - Map grouped
     * @param <K>
     *         - Key Type
     * @param <V>
     *         - Value Type
     */
    public <K, V> Map<K, V> groupBy(final MapConsumer<N, K, V> groupFoler) {
        return source.groupBy(groupFoler);
    }

    /**
     * @see {@link Pipeline#reduce(Object, Folder)}
     * @param folder
     *          - Reduction operation
     * @return
     *          - Folded object
     * @param <R>
     *          - Output Type
     */
    public <R> R reduce(final Folder<N, R> folder) {
        // The seed is null, so the folder receives null as its starting accumulator and must cope
        // with it. The numeric sum() and average() overrides pass an explicit zero instead.
        return reduce(null, folder);
    }

    /**
     * @see {@link Pipeline#reduce(Object, Folder)}
     * @param seed
     *          - The seed to start the folding operation
     * @param folder
     *          - Reduction operation
     * @return
     *          - Folded object
     * @param <R>
     *          - Output Type
     */
    public <R> R reduce(final R seed, final Folder<N, R> folder) {
        return source.reduce(seed, folder);
    }

    /**
     * @see {@link Pipeline#collectSet()}
     * @return
     *          - Unique collection
     */
    public Set<N> toSet() {
        return source.collectSet();
    }

    /**
     * @see {@link Pipeline#collectList()}
     * @return
     *          - List of elements [ Full ]
     */
    public List<N> toList() {
        return source.collectList();
    }

    /**
     * @see {@link Pipeline#batch(int)}
     * @param batchSize
     *          - Size of each batch
     * @return
     *           - A Pipeline of type {@code List<N>} containing all the batched elements
     */
    public Pipeline<List<N>> batch(final int batchSize) {
        // batch, at, mapTo and the terminal calls leave source unchanged and return a separate
        // result.
        return source.batch(batchSize);
    }

    /**
     * @see {@link Pipeline#filter(Predicate)}
     * @param predicate
     *          - The filtering operation
     * @return
     *          - Chainable instance
     */
    public NF filter(final Predicate<N> predicate) {
        // Chaining calls mutate this stream and return the same object, so any other reference to
        // it sees the filtered source too.
        source = source.filter(predicate);
        return self;
    }

    /**
     * Same as {@link #sortBy(Comparator)} with a {@code null} comparator
     * @return
     *          - Chainable instance
     */
    public NF sorted() {
        // The null comparator is passed on to Pipeline.sortBy, which decides the ordering.
        return sortBy(null);
    }

    /**
     * @see {@link Pipeline#sortWith(Acceptor)}
     * @param acceptor
     *          - Custom sorting operation
     * @return
     *          - Chainable instance
     */
    public NF sortWith(final Acceptor<N> acceptor) {
        source = source.sortWith(acceptor);
        return self;
    }

    /**
     * @see {@link Pipeline#sortBy(Comparator)}
     * @param comparator
     *          - Custom comparison operation
     * @return
     *          - Chainable instance
     */
    public NF sortBy(final Comparator<N> comparator) {
        source = source.sortBy(comparator);
        return self;
    }

    /**
     * @return
     *          - The sum of all the elements in the Pipeline
     */
    public abstract N sum();

    /**
     * @return
     *          - The average of all the elements in the Pipeline
     */
    public abstract Maybe<Double> average();

    /**
     * @return
     *          - Array of the elements
     */
    public abstract N[] toArray();

    /**
     * @see {@link Pipeline#limit(int)}
     * @param newSize
     *          - New number of elements contained
     * @return
     *           - Chainable instance
     */
    public NF limit(final int newSize) {
        source = source.limit(newSize);
        return self;
    }

    /**
     * @see {@link Pipeline#skip(int)}
     * @param at
     *          - Starting index of new chain
     * @return
     *          - Chainable instance
     */
    public NF skip(final int at) {
        source = source.skip(at);
        return self;
    }

    /**
     * @see {@link Pipeline#forEach(ValueConsumer)}
     * @param valueConsumer
     *          - Operation to perform on each element
     */
    public void forEach(final ValueConsumer<N> valueConsumer) {
        source.forEach(valueConsumer);
    }

    /**
     * @see {@link Pipeline#at(int)}
     * @param index
     *          - Index of requested element
     * @return
     *          - Pipeline instance
     */
    public Pipeline<N> at(final int index) {
        return source.at(index);
    }

    /**
     * @see {@link Pipeline#reverse()}
     * @return
     *          - New chain in reverse order of elements
     */
    public NF reverse() {
        source = source.reverse();
        return self;
    }

    /**
     * @see {@link Pipeline#count()}
     * @return
     *          - Count of elements in the Pipeline
     */
    public int count() {
        return source.count();
    }

    /**
     * @see {@link Pipeline#max()}
     * @return
     *          - Maximum element in Pipeline
     */
    public Maybe<N> max() {
        return source.max();
    }

    /**
     * @see {@link Pipeline#min()}
     * @return
     *          minimum element in Pipeline
     */
    public Maybe<N> min() {
        return source.min();
    }

    /**
     * @see {@link Pipeline#descending()}
     * @return
     *          - Maximum element in Pipeline
     */
    public Maybe<N> lastMax() {
        return source.descending().max();
    }

    /**
     * @see {@link Pipeline#descending()}
     * @return
     *          - Minimum element in Pipeline
     */
    public Maybe<N> lastMin() {
        return source.descending().min();
    }

    /**
     * @see {@link Pipeline#anyMatch()}
     * @return
     *          - Result of {@link Pipeline#anyMatch()}
     */
    public boolean anyMatch() {
        return source.anyMatch();
    }

    /**
     * @see {@link Pipeline#distinct()}
     * @return
     *          - New chain of unique elements
     */
    public NF distinct() {
        source = source.distinct();
        return self;
    }

    /**
     * @see {@link Pipeline#map(Converter)}
     * @param numberConverter
     *          - {@link Converter} used for mapping the underlying {@link Pipeline}
     * @return
     *          - Mapped {@link Pipeline}
     * @param <R>
     *          - Output Type
     */
    public <R> Pipeline<R> mapTo(final Converter<N, R> numberConverter) {
        return source.map(numberConverter);
    }

    /**
     * @see {@link Pipeline#map(Mapper)}
     * @param mapper
     *          - {@link Mapper} used for mapping the underlying {@link Pipeline}
     * @return
     *          - Mapped {@link Pipeline}
     * @param <R>
     *          - Output Type
     */
    public <R> Pipeline<R> mapTo(final Mapper<N, R> mapper) {
        return source.map(mapper);
    }

    /**
     * Unboxing function
     * @return
     *          - {@link ByteStream} of the mapped elements
     */
    public ByteStream mapToByte(final Converter.ByteConverter<N> byteConverter) {
        return wrapMapToByte(byteConverter);
    }
    /**
     * Unboxing function
     * @return
     *          - {@link ShortStream} of the mapped elements
     */
    public ShortStream mapToShort(final Converter.ShortConverter<N> shortConverter) {
        return wrapMapToShort(shortConverter);
    }
    /**
     * Unboxing function
     * @return
     *          - {@link IntStream} of the mapped elements
     */
    public IntStream mapToInt(final Converter.IntConverter<N> intConverter) {
        return wrapMapToInt(intConverter);
    }
    /**
     * Unboxing function
     * @return
     *          - {@link LongStream} of the mapped elements
     */
    public LongStream mapToLong(final Converter.LongConverter<N> longConverter) {
        return wrapMapToLong(longConverter);
    }
    /**
     * Unboxing function
     * @return
     *          - {@link FloatStream} of the mapped elements
     */
    public FloatStream mapToFloat(final Converter.FloatConverter<N> floatConverter) {
        return wrapMapToFloat(floatConverter);
    }
    /**
     * Unboxing function
     * @return
     *          - {@link DoubleStream} of the mapped elements
     */
    public DoubleStream mapToDouble(final Converter.DoubleConverter<N> doubleConverter) {
        return wrapMapToDouble(doubleConverter);
    }
    /**
     * Wrapping function, use this to map to an arbitrary {@link NumberStream}
     * @return
     *          - NumberStream instance
     */
    public ByteStream wrapMapToByte(final Converter.ByteConverter<N> byteConverter) {
        // The mapped pipeline goes into a new stream while this stream's source stays as it was,
        // so later chaining on this stream does not affect the returned one.
        return new ByteStream(source.map(byteConverter));
    }
    /**
     * @see {@link ByteStream#wrapMapToShort(Converter.ShortConverter)}
     * @return
     *          - NumberStream instance
     */
    public ShortStream wrapMapToShort(final Converter.ShortConverter<N> shortConverter) {
        return new ShortStream(source.map(shortConverter));
    }
    /**
     * @see {@link ShortStream#wrapMapToInt(Converter.IntConverter)}
     * @return
     *          - NumberStream instance
     */
    public IntStream wrapMapToInt(final Converter.IntConverter<N> intConverter) {
        return new IntStream(source.map(intConverter));
    }
    /**
     * @see {@link IntStream#wrapMapToLong(Converter.LongConverter)}
     * @return
     *          - NumberStream instance
     */
    public LongStream wrapMapToLong(final Converter.LongConverter<N> longConverter) {
        return new LongStream(source.map(longConverter));
    }
    /**
     * @see {@link LongStream#wrapMapToFloat(Converter.FloatConverter)}
     * @return
     *          - NumberStream instance
     */
    public FloatStream wrapMapToFloat(final Converter.FloatConverter<N> floatConverter) {
        return new FloatStream(source.map(floatConverter));
    }
    /**
     * @see {@link FloatStream#wrapMapToDouble(Converter.DoubleConverter)}
     * @return
     *          - NumberStream instance
     */
    public DoubleStream wrapMapToDouble(final Converter.DoubleConverter<N> doubleConverter) {
        return new DoubleStream(source.map(doubleConverter));
    }

    public ByteStream mapToByte(final Mapper.ByteMapper<N> byteMapper) {
        // The Mapper overloads mirror the Converter ones above, each delegating to the matching
        // wrapMapTo method.
        return wrapMapToByte(byteMapper);
    }

    public ShortStream mapToShort(final Mapper.ShortMapper<N> shortMapper) {
        return wrapMapToShort(shortMapper);
    }

    public IntStream mapToInt(final Mapper.IntMapper<N> intMapper) {
        return wrapMapToInt(intMapper);
    }

    public FloatStream mapToFloat(final Mapper.FloatMapper<N> floatMapper) {
        return wrapMapToFloat(floatMapper);
    }

    public DoubleStream mapToDouble(final Mapper.DoubleMapper<N> doubleMapper) {
        return wrapMapToDouble(doubleMapper);
    }

    public LongStream mapToLong(final Mapper.LongMapper<N> longMapper) {
        return wrapMapToLong(longMapper);
    }

    public ByteStream wrapMapToByte(final Mapper.ByteMapper<N> byteMapper) {
        return new ByteStream(source.map(byteMapper));
    }

    public ShortStream wrapMapToShort(final Mapper.ShortMapper<N> shortMapper) {
        return new ShortStream(source.map(shortMapper));
    }

    public IntStream wrapMapToInt(final Mapper.IntMapper<N> intMapper) {
        return new IntStream(source.map(intMapper));
    }

    public FloatStream wrapMapToFloat(final Mapper.FloatMapper<N> floatMapper) {
        return new FloatStream(source.map(floatMapper));
    }

    public DoubleStream wrapMapToDouble(final Mapper.DoubleMapper<N> doubleMapper) {
        return new DoubleStream(source.map(doubleMapper));
    }

    public LongStream wrapMapToLong(final Mapper.LongMapper<N> longMapper) {
        return new LongStream(source.map(longMapper));
    }

    /**
     * The constructor is private, so only the stream classes nested in this file can extend
     * NumberStream. That keeps the unchecked cast below valid.
     */
    private NumberStream(final Pipeline<N> source) {
        this.source = source;
        // This unchecked cast holds only because each nested subclass names itself as NF.
        this.self = (NF) this;
    }

    public static class ByteStream extends NumberStream<Byte, ByteStream> {
        /**
         * Package-private, so outside the package these streams are obtained through the mapTo and
         * wrapMapTo methods.
         */
        ByteStream(final Pipeline<Byte> source) {
            super(source);
        }
        /**
         * @return
         *          - The sum of all the values in the {@link ByteStream}
         */
        @Override
        public Byte sum() {
            // The result wraps on overflow: 100 + 100 = 200 narrows to (byte) -56. An empty stream
            // sums to the seed 0. A null element throws NullPointerException when unboxed.
            return reduce((byte) 0, new Folder<Byte, Byte>() {
                @Override
                public Byte fold(final Byte aByte, final Byte aByte2) {
                    // the addition yields an int, narrow it back to byte
                    return (byte) (aByte + aByte2);
                }
            });
        }

        /**
         * @return
         *          - Array of {@link Byte} elements
         */
        @Override
        public Byte[] toArray() {
            final List<Byte> byteList = toList();
            // An empty stream gives a zero-length array, never null.
            if(byteList.isEmpty()) {
                return new Byte[0];
            }
            return byteList.toArray(new Byte[byteList.size()]);
        }

        /**
         * @return
         *          {@link Maybe} of the average of all the values in the {@link ByteStream}
         */
        @Override
        public Maybe<Double> average() {
            final List<Byte> byteList = toList();
            // An empty stream returns an empty Maybe. Dividing by a size of zero would otherwise
            // give NaN (0.0 / 0).
            if(byteList.isEmpty()) {
                return new Maybe<>(null);
            }
            // This sum is kept in double, so it does not wrap like sum(). For bytes 100 and 100
            // the average is 200.0 / 2 = 100.0, while sum() returns -56.
            double average = reduce(0D, new Folder<Byte, Double>() {
                @Override
                public Double fold(final Byte aByte, final Double aDouble) {
                    return aByte + aDouble;
                }
            });
            // The divisor is the size of the list from toList(), not count().
            average = average/byteList.size();
            return new Maybe<>(average);
        }
    }

    public static class ShortStream extends NumberStream<Short, ShortStream> {
        ShortStream(final Pipeline<Short> source) {
            super(source);
        }
        /**
         * @return
         *          - The sum of all the values in the {@link ShortStream}
         */
        @Override
        public Short sum() {
            // The result wraps on overflow: 30000 + 30000 = 60000 narrows to (short) -5536. A null
            // element throws NullPointerException when unboxed.
            return reduce((short) 0, new Folder<Short, Short>() {
                @Override
                public Short fold(final Short s, final Short s2) {
                    // the addition yields an int, narrow it back to short
                    return (short) (s + s2);
                }
            });
        }

        /**
         * @return
         *          - Array of {@link Short} elements
         */
        @Override
        public Short[] toArray() {
            final List<Short> shortList = toList();
            if(shortList.isEmpty()) {
                return new Short[0];
            }
            return shortList.toArray(new Short[shortList.size()]);
        }

        /**
         * @return
         *          {@link Maybe} of the average of all the values in the {@link ShortStream}
         */
        @Override
        public Maybe<Double> average() {
            final List<Short> shortList = toList();
            // An empty stream returns an empty Maybe instead of dividing by zero.
            if(shortList.isEmpty()) {
                return new Maybe<>(null);
            }
            // Each element widens to double before adding, so the total does not wrap as sum()
            // does.
            double average = reduce(0D, new Folder<Short, Double>() {
                @Override
                public Double fold(final Short aShort, final Double aDouble) {
                    return aShort + aDouble;
                }
            });
            average = average/shortList.size();
            return new Maybe<>(average);
        }
    }

    public static class IntStream extends NumberStream<Integer, IntStream> {
        IntStream(final Pipeline<Integer> source) {
            super(source);
        }

        /**
         * @return
         *          - The sum of all the values in the {@link IntStream}
         */
        @Override
        public Integer sum() {
            // int addition wraps silently: Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE. An empty
            // stream sums to 0.
            return reduce(0, new Folder<Integer, Integer>() {
               @Override
                public Integer fold(final Integer integer, final Integer integer2) {
                   return integer + integer2;
               }
            });
        }

        /**
         * @return
         *          - Array of {@link Integer} elements
         */
        @Override
        public Integer[] toArray() {
            final List<Integer> integerList = toList();
            if(integerList.isEmpty()) {
                return new Integer[0];
            }
            return integerList.toArray(new Integer[integerList.size()]);
        }

        /**
         * @return
         *          {@link Maybe} of the average of all the values in the {@link IntStream}
         */
        @Override
        public Maybe<Double> average() {
            final List<Integer> integerList = toList();
            // An empty stream returns an empty Maybe instead of dividing by zero.
            if(integerList.isEmpty()) {
                return new Maybe<>(null);
            }
            // The total is kept in double, so it does not overflow int even when sum() would wrap.
            double average = reduce(0D, new Folder<Integer, Double>() {
                @Override
                public Double fold(final Integer integer, final Double aDouble) {
                    return integer + aDouble;
                }
            });
            average = average/integerList.size();
            return new Maybe<>(average);
        }
    }

    public static class LongStream extends NumberStream<Long, LongStream> {
        LongStream(final Pipeline<Long> source) {
            super(source);
        }

        /**
         * @return
         *          - The sum of all the values in the {@link LongStream}
         */
        @Override
        public Long sum() {
            // long addition wraps silently past Long.MAX_VALUE to Long.MIN_VALUE.
            return reduce(0L, new Folder<Long, Long>() {
                @Override
                public Long fold(final Long aLong, final Long aLong2) {
                    return aLong + aLong2;
                }
            });
        }

        /**
         * @return
         *          - Array of {@link Long} elements
         */
        @Override
        public Long[] toArray() {
            final List<Long> longList = toList();
            if(longList.isEmpty()) {
                return new Long[0];
            }
            return longList.toArray(new Long[longList.size()]);
        }

        /**
         * @return
         *          {@link Maybe} of the average of all the values in the {@link LongStream}
         */
        @Override
        public Maybe<Double> average() {
            final List<Long> longList = toList();
            if(longList.isEmpty()) {
               return new Maybe<>(null);
            }
            // Longs above 2^53 lose precision when widened to double, so the average of very large
            // values can be off in the low digits.
            double average = reduce(0D, new Folder<Long, Double>() {
                @Override
                public Double fold(final Long aLong, final Double aDouble) {
                    return aLong + aDouble;
                }
            });
            average = average/longList.size();
            return new Maybe<>(average);
        }
    }

    public static class FloatStream extends NumberStream<Float, FloatStream> {
        FloatStream(final Pipeline<Float> source) {
            super(source);
        }

        /**
         * @return
         *          - The sum of all the values in the {@link FloatStream}
         */
        @Override
        public Float sum() {
            // The total is kept in float, unlike average(), which uses double. Precision runs out
            // early: 16777216f + 1f stays 16777216f.
            return reduce(0F, new Folder<Float, Float>() {
                @Override
                public Float fold(final Float aFloat, final Float aFloat2) {
                    return aFloat + aFloat2;
                }
            });
        }

        /**
         * @return
         *          - Array of {@link Float} elements
         */
        @Override
        public Float[] toArray() {
            final List<Float> longList = toList();
            if(longList.isEmpty()) {
                return new Float[0];
            }
            return longList.toArray(new Float[longList.size()]);
        }

        /**
         * @return
         *          {@link Maybe} of the average of all the values in the {@link FloatStream}
         */
        @Override
        public Maybe<Double> average() {
            final List<Float> floatList = toList();
            if(floatList.isEmpty()) {
                return new Maybe<>(null);
            }
            // Floats widen exactly to double, so this total can be more precise than sum().
            double average = reduce(0D, new Folder<Float, Double>() {
                @Override
                public Double fold(final Float aFloat, final Double aDouble) {
                    return aFloat + aDouble;
                }
            });
            average = average/floatList.size();
            return new Maybe<>(average);
        }
    }

    public static class DoubleStream extends NumberStream<Double, DoubleStream> {
        DoubleStream(final Pipeline<Double> source) {
            super(source);
        }

        /**
         * @return
         *          - The sum of all the values in the {@link DoubleStream}
         */
        @Override
        public Double sum() {
            // An empty stream sums to 0.0 from the seed. A null element throws
            // NullPointerException when unboxed.
            return reduce(0D, new Folder<Double, Double>() {
                @Override
                public Double fold(final Double aDouble, final Double aDouble2) {
                    return aDouble + aDouble2;
                }
            });
        }

        /**
         * @return
         *          - Array of {@link Double} elements
         */
        @Override
        public Double[] toArray() {
            final List<Double> doubleList = toList();
            if(doubleList.isEmpty()) {
                return new Double[0];
            }
            return doubleList.toArray(new Double[doubleList.size()]);
        }

        /**
         * @return
         *          {@link Maybe} of the average of all the values in the {@link DoubleStream}
         */
        @Override
        public Maybe<Double> average() {
            final List<Double> doubleList = toList();
            if(doubleList.isEmpty()) {
                return new Maybe<>(null);
            }
            // Element and accumulator are both Double here. The element is the first argument and
            // the running total the second.
            double average = reduce(0D, new Folder<Double, Double>() {
                @Override
                public Double fold(final Double aDouble, final Double aDouble2) {
                    return aDouble + aDouble2;
                }
            });
            average = average/doubleList.size();
            return new Maybe<>(average);
        }
    }

}
