/*
 * Wraps an input stream and keeps a running total of the bytes its read methods return. After
 * every read that yields data, it reports that total to an optional ProgressListener. All other
 * calls pass straight to the wrapped stream.
 */
package app.core.util.io;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
    private InputStream wrapped;
    private long count;
    private ProgressListener listener;

    public CountingInputStream(InputStream input) {
        this.wrapped = input;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        // Only a real byte counts. The end-of-stream value -1 leaves both the count and the
        // listener untouched.
        int data = wrapped.read();
        if (data >= 0) {
            count++;
            if (listener != null) {
                listener.onProgress(count);
            }
        }
        return data;
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
        // The total is zeroed on reset, so progress restarts from the reset point.
        count = 0;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped bytes are not added to count.
        return wrapped.skip(byteCount);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int r = wrapped.read(buffer, offset, length);
        // A result of zero or -1 adds nothing. Reads of 100 and then 50 bytes report 100 and then
        // 150.
        if (r > 0) {
            count += r;
            if (listener != null) {
                listener.onProgress(count);
            }
        }
        return r;
    }
}
