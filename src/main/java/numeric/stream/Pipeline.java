package numeric.stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A sequence of elements read from a Cursor2. The cursor is drained (and closed) on the first
 * operation, so a pipeline can be read any number of times; every intermediate operation returns
 * a new pipeline and leaves this one unchanged.
 */
public class Pipeline<T> {
    private Cursor2<T> source;
    private List<T> items;

    private Pipeline(Cursor2<T> source) {
        this.source = source;
    }

    private Pipeline(List<T> items, boolean owned) {
        this.items = items;
    }

    public static <T> Pipeline<T> of(Cursor2<T> cursor) {
        return new Pipeline<>(cursor);
    }

    public static <T> Pipeline<T> of(Iterable<T> iterable) {
        return new Pipeline<>(new Cursor2.IterableCursor<>(iterable));
    }

    @SafeVarargs
    public static <T> Pipeline<T> ofArray(T... values) {
        return new Pipeline<>(new Cursor2.ObjectArrayCursor<>(values));
    }

    private synchronized List<T> items() {
        if (items == null) {
            List<T> list = new ArrayList<>();
            if (source != null) {
                try {
                    while (source.hasNext()) {
                        list.add(source.next());
                    }
                } finally {
                    source.close();
                    source = null;
                }
            }
            items = list;
        }
        return items;
    }

    private static <R> Pipeline<R> wrap(List<R> list) {
        return new Pipeline<>(list, true);
    }

    public Pipeline<T> filter(Predicate<T> predicate) {
        List<T> out = new ArrayList<>();
        for (T t : items()) {
            if (predicate.test(t)) {
                out.add(t);
            }
        }
        return wrap(out);
    }

    public <R> Pipeline<R> map(Converter<T, R> converter) {
        List<R> out = new ArrayList<>();
        for (T t : items()) {
            out.add(converter.convert(t));
        }
        return wrap(out);
    }

    public <R> Pipeline<R> map(Mapper<T, R> mapper) {
        List<R> out = new ArrayList<>();
        for (T t : items()) {
            out.add(mapper.map(t));
        }
        return wrap(out);
    }

    /** Sorted by the comparator; null sorts by natural order (elements must be Comparable, nulls last). */
    @SuppressWarnings("unchecked")
    public Pipeline<T> sortBy(Comparator<T> comparator) {
        List<T> out = new ArrayList<>(items());
        Collections.sort(out, comparator != null ? comparator : (Comparator<T>) NATURAL);
        return wrap(out);
    }

    /** Sorted by natural order; the acceptor then sees each element in that order. */
    public Pipeline<T> sortWith(Acceptor<T> acceptor) {
        Pipeline<T> sorted = sortBy(null);
        if (acceptor != null) {
            for (T t : sorted.items()) {
                acceptor.accept(t);
            }
        }
        return sorted;
    }

    public Pipeline<T> limit(int newSize) {
        List<T> list = items();
        return wrap(new ArrayList<>(list.subList(0, Math.max(0, Math.min(newSize, list.size())))));
    }

    public Pipeline<T> skip(int at) {
        List<T> list = items();
        return wrap(new ArrayList<>(list.subList(Math.max(0, Math.min(at, list.size())), list.size())));
    }

    /** The single element at index, or an empty pipeline when out of range. */
    public Pipeline<T> at(int index) {
        List<T> list = items();
        List<T> out = new ArrayList<>();
        if (index >= 0 && index < list.size()) {
            out.add(list.get(index));
        }
        return wrap(out);
    }

    public Pipeline<T> reverse() {
        List<T> out = new ArrayList<>(items());
        Collections.reverse(out);
        return wrap(out);
    }

    /** Last element first; max()/min() on it find the last of equal extremes. */
    public Pipeline<T> descending() {
        return reverse();
    }

    public Pipeline<T> distinct() {
        return wrap(new ArrayList<>(new LinkedHashSet<>(items())));
    }

    /** Consecutive groups of batchSize elements (the last may be shorter). */
    public Pipeline<List<T>> batch(int batchSize) {
        if (batchSize <= 0) {
            throw new IllegalArgumentException("batchSize must be positive: " + batchSize);
        }
        List<T> list = items();
        List<List<T>> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i += batchSize) {
            out.add(new ArrayList<>(list.subList(i, Math.min(i + batchSize, list.size()))));
        }
        return wrap(out);
    }

    public void forEach(ValueConsumer<T> consumer) {
        for (T t : items()) {
            consumer.accept(t);
        }
    }

    /** Stops at the first failure and throws it. */
    public void tryForEach(Attempt.ThrowingConsumer<T> consumer) throws Throwable {
        for (T t : items()) {
            consumer.accept(t);
        }
    }

    /** Failures of the elements before index rethrowInAfter are skipped; from that index on the first failure is thrown. */
    public void tryForEachIndexed(int rethrowInAfter, Attempt.ThrowingConsumer<T> consumer) throws Throwable {
        List<T> list = items();
        for (int i = 0; i < list.size(); i++) {
            try {
                consumer.accept(list.get(i));
            } catch (Throwable e) {
                if (i >= rethrowInAfter) {
                    throw e;
                }
            }
        }
    }

    public <K, V> Map<K, V> groupBy(MapConsumer<T, K, V> consumer) {
        Map<K, V> map = new LinkedHashMap<>();
        for (T t : items()) {
            consumer.accept(t, map);
        }
        return map;
    }

    public <R> R reduce(R seed, Folder<T, R> folder) {
        R acc = seed;
        for (T t : items()) {
            acc = folder.fold(t, acc);
        }
        return acc;
    }

    public List<T> collectList() {
        return new ArrayList<>(items());
    }

    public Set<T> collectSet() {
        return new LinkedHashSet<>(items());
    }

    public int count() {
        return items().size();
    }

    public boolean anyMatch() {
        return !items().isEmpty();
    }

    /** The first greatest element by natural order; empty Maybe for no elements. */
    public Maybe<T> max() {
        return extreme(1);
    }

    public Maybe<T> min() {
        return extreme(-1);
    }

    @SuppressWarnings("unchecked")
    private Maybe<T> extreme(int sign) {
        T best = null;
        for (T t : items()) {
            if (t != null && (best == null || sign * ((Comparator<T>) NATURAL).compare(t, best) > 0)) {
                best = t;
            }
        }
        return new Maybe<>(best);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final Comparator<Object> NATURAL = new Comparator<Object>() {
        @Override
        public int compare(Object a, Object b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            return ((Comparable) a).compareTo(b);
        }
    };
}
