/*
 * Defines a pull cursor with hasNext, next and close, plus nested implementations over arrays,
 * enumerations, iterables, map entries, text lines and arithmetic ranges. Callers should call
 * hasNext before each next: most implementations do no bounds check in next, and the file-line
 * cursor opens its file only inside hasNext. Shared logic lives in abstract helpers. IndexedCursor
 * walks an index up to size for the primitive array cursors, LazyCursor builds its delegate on
 * first use, and ReduceCursor steps a value toward a limit. Only FileLineCursor's close does any
 * work.
 */
package numeric.stream;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public interface Cursor2<R> {
    boolean hasNext();

    void close();

    R next();

    /**
     * Creates the underlying cursor on first use.
     */
    abstract class LazyCursor<T> implements Cursor2<T> {
        /**
         * This field is filled by createCursor on the first hasNext or next call and is reused
         * from then on while it is non-null.
         */
        private Cursor2<T> delegate;

        private Cursor2<T> getDelegate() {
            if (delegate == null) {
                delegate = createCursor();
            }
            return delegate;
        }

        @Override
        public boolean hasNext() {
            return getDelegate().hasNext();
        }

        @Override
        public T next() {
            return getDelegate().next();
        }

        @Override
        public void close() {
        }

        protected abstract Cursor2<T> createCursor();
    }

    abstract class IndexedCursor<E> implements Cursor2<E> {
        private int index;

        @Override
        public boolean hasNext() {
            return index < size();
        }

        @Override
        public E next() {
            // There is no bounds check here, so calling next past the end makes get throw in the
            // array subclasses.
            E value = get(index);
            index++;
            return value;
        }

        @Override
        public void close() {
        }

        protected abstract int size();

        protected abstract E get(int index);
    }

    class ObjectArrayCursor<T> implements Cursor2<T> {
        private int index;

        private T[] arrays;

        /**
         * Passing a null array gives an empty cursor, because hasNext checks for null before it
         * reads the length.
         */
        ObjectArrayCursor(T... arrays) {
            this.arrays = arrays;
        }

        @Override
        public boolean hasNext() {
            return arrays != null && index < arrays.length;
        }

        @Override
        public T next() {
            T value = arrays[index];
            index++;
            return value;
        }

        @Override
        public void close() {
        }
    }

    /**
     * Each primitive array cursor boxes one element per next call and treats a null array as size
     * 0.
     */
    class BooleanArrayCursor extends IndexedCursor<Boolean> {
        private boolean[] values;

        BooleanArrayCursor(boolean... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Boolean get(int index) {
            return values[index];
        }
    }

    class CharArrayCursor extends IndexedCursor<Character> {
        private char[] values;

        CharArrayCursor(char... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Character get(int index) {
            return values[index];
        }
    }

    class ByteArrayCursor extends IndexedCursor<Byte> {
        private byte[] values;

        ByteArrayCursor(byte... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Byte get(int index) {
            return values[index];
        }
    }

    class ShortArrayCursor extends IndexedCursor<Short> {
        private short[] values;

        ShortArrayCursor(short... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Short get(int index) {
            return values[index];
        }
    }

    class IntArrayCursor extends IndexedCursor<Integer> {
        private int[] values;

        IntArrayCursor(int... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Integer get(int index) {
            return values[index];
        }
    }

    class LongArrayCursor extends IndexedCursor<Long> {
        private long[] values;

        LongArrayCursor(long... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Long get(int index) {
            return values[index];
        }
    }

    class FloatArrayCursor extends IndexedCursor<Float> {
        private float[] values;

        FloatArrayCursor(float... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Float get(int index) {
            return values[index];
        }
    }

    class DoubleArrayCursor extends IndexedCursor<Double> {
        private double[] values;

        DoubleArrayCursor(double... values) {
            this.values = values;
        }

        @Override
        protected int size() {
            return values == null ? 0 : values.length;
        }

        @Override
        protected Double get(int index) {
            return values[index];
        }
    }

    class EnumerationCursor<T> implements Cursor2<T> {
        private Enumeration<T> enumeration;

        EnumerationCursor(Enumeration<T> enumeration) {
            this.enumeration = enumeration;
        }

        @Override
        public boolean hasNext() {
            return enumeration.hasMoreElements();
        }

        @Override
        public T next() {
            return enumeration.nextElement();
        }

        @Override
        public void close() {
        }
    }

    class IterableCursor<T> implements Cursor2<T> {
        private Iterator<T> iterator;

        /**
         * The iterator is taken at construction, so a null iterable fails at once rather than on
         * first use.
         */
        IterableCursor(Iterable<T> iterable) {
            this.iterator = iterable.iterator();
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public T next() {
            return iterator.next();
        }

        @Override
        public void close() {

        }
    }

    class MapEntryCursor<K, V> implements Cursor2<Pairs.KeyValue<K, V>> {
        private Iterator<Map.Entry<K, V>> iterator;

        MapEntryCursor(Map<K, V> table) {
            this.iterator = table.entrySet().iterator();
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public Pairs.KeyValue<K, V> next() {
            // Each call builds a fresh KeyValue that holds the entry's key and value references.
            // Assigning its fields therefore leaves the map unchanged.
            Pairs.KeyValue<K, V> entry = new Pairs.KeyValue<>();
            Map.Entry<K, V> value = iterator.next();
            entry.key = value.getKey();
            entry.value = value.getValue();

            return entry;
        }

        @Override
        public void close() {
        }
    }

    class FileLineCursor implements Cursor2<String> {
        private ReaderLineCursor lines;
        private BufferedReader reader;

        private File file;
        private Charset charset;

        FileLineCursor(File file, Charset charset) {
            this.file = file;
            this.charset = charset;
        }

        /**
         * Returns null until hasNext has opened the file, and again after close.
         */
        @Override
        public String next() {
            return lines == null ? null : lines.next();
        }

        @Override
        public synchronized boolean hasNext() {
            // If opening fails, supplyOrNull gives null. ReaderLineCursor's readLine then fails on
            // the null reader, so hasNext reports false, and each later hasNext tries to open the
            // file again.
            if (reader == null) {
                reader = Attempt.supplyOrNull(new Attempt.ThrowingSupplier<BufferedReader>() {
                    @Override
                    public BufferedReader get() throws Throwable {
                        FileInputStream input = new FileInputStream(file);
                        InputStreamReader reader;
                        // Files under 1 MiB get no extra buffering. A larger file, for example 5
                        // MiB, goes through a 1 MiB BufferedInputStream before decoding, and both
                        // kinds end up wrapped in a BufferedReader.
                        if (file.length() < 1024 * 1024) {
                            //small file
                            reader = new InputStreamReader(input, charset);
                        } else {
                            BufferedInputStream buffer = new BufferedInputStream(input, 1024 * 1024);
                            reader = new InputStreamReader(buffer, charset);
                        }

                        return new BufferedReader(reader);
                    }
                });

                lines = new ReaderLineCursor(reader);
            }
            return lines != null && lines.hasNext();
        }

        @Override
        public synchronized void close() {
            // Clearing lines makes next return null. The reader becomes null only if closing it
            // succeeds, after which a later hasNext reopens the file from its first line.
            lines = null;
            if (reader != null) {
                Attempt.runQuietly(new Attempt.ThrowingRunnable() {
                    @Override
                    public void run2() throws Throwable {
                        reader.close();
                        reader = null;
                    }
                });
            }
        }
    }

    class ReaderLineCursor implements Cursor2<String> {
        private BufferedReader reader;
        private String line;

        ReaderLineCursor(BufferedReader reader) {
            this.reader = reader;
            // Reads one line ahead so hasNext can answer without doing any I/O. A null line means
            // end of input or a read error, and the two cannot be told apart.
            readNextLine();
        }

        private void readNextLine() {
            line = Attempt.supplyOrNull(new Attempt.ThrowingSupplier<String>() {
                @Override
                public String get() throws Throwable {
                    return reader.readLine();
                }
            });
        }

        @Override
        public boolean hasNext() {
            return line != null;
        }

        /**
         * Returns the buffered line, then reads the following one. Past the end it keeps returning
         * null.
         */
        @Override
        public String next() {
            String value = line;
            readNextLine();
            return value;
        }

        /**
         * Does not close the reader; FileLineCursor closes the reader it opened.
         */
        @Override
        public void close() {
        }
    }

    /**
     * Example: IntSumCursor(0, 10, 3) yields 0, 3, 6 and 9, then stops because 12 is not below 10.
     */
    class IntSumCursor extends ReduceCursor<Integer> {
        IntSumCursor(Integer current, Integer limit, Integer step) {
            super(current, limit, step);
        }

        @Override
        protected Integer combine(Integer value, Integer step) {
            return value + step;
        }
    }

    /**
     * Steps accumulate rounding. With a step of 0.1 from 0 to 1, the tenth sum is
     * 0.9999999999999999, so an eleventh value comes out.
     */
    class DoubleSumCursor extends ReduceCursor<Double> {
        DoubleSumCursor(Double current, Double limit, Double step) {
            super(current, limit, step);
        }

        @Override
        protected Double combine(Double value, Double step) {
            return value + step;
        }
    }

    /**
     * Advances from current by step while current is below limit.
     */
    abstract class ReduceCursor<T extends Comparable<T>> implements Cursor2<T> {
        private T current, limit, step;

        ReduceCursor(T current, T limit, T step) {
            this.limit = limit;
            this.step = step;
            this.current = current;
        }

        protected abstract T combine(T value, T step);

        @Override
        public boolean hasNext() {
            // The limit is exclusive: once combine carries current to or past limit, the cursor
            // ends without returning that value.
            return current.compareTo(limit) < 0;
        }

        @Override
        public T next() {
            // The value is returned before stepping, so the start value comes out first.
            T value = current;
            current = combine(value, step);
            return value;
        }

        @Override
        public void close() {
        }
    }
}
