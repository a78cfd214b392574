/*
 * Extends ByteArrayOutputStream so callers can read its backing array directly, swap in another
 * array of the same size, and copy bytes from a ByteBuffer straight into spare capacity.
 */
package app.core.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A byte array buffer which can be replaced by another buffer to reuse the previous buffer.
 */
public class BufferReuseStream extends ByteArrayOutputStream {
    public BufferReuseStream() {
        super();
    }

    public int capacity() {
        return buf.length;
    }

    /**
     * Only an array of exactly the current capacity is accepted. Count stays the same, so the
     * first count bytes are now read from the new array.
     */
    public boolean replaceBuffer(byte[] buffer) {
        if (buffer == null || buffer.length != buf.length) {
            return false;
        }

        buf = buffer;
        return true;
    }

    public BufferReuseStream(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return buf;
    }

    public void writeBuffer(ByteBuffer buffer) throws IOException {
        writeBuffer(buffer, buffer.limit());
    }

    public void writeBuffer(ByteBuffer buffer, int length) throws IOException {
        // Example with capacity 32 and count 20: 8 bytes are copied in place, while 16 go through
        // a temporary array and write grows the buffer.
        if (buf.length - count >= length) {
            buffer.get(buf, count, length);
            count += length;
        } else {
            byte[] data = new byte[length];
            buffer.get(data);
            write(data);
        }
    }
}
