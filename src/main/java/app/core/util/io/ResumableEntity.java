/*
 * Base for an upload source that can resume: subclasses supply the raw stream and its total
 * length, and openStream skips the first offset bytes and reports progress on the rest. Set offset
 * and listener before opening, because both are read at that point.
 */
package app.core.util.io;

import app.core.util.reflect.ReflectHelper;

import java.io.InputStream;

/**
 * An entity which can be resumed.
 */
public abstract class ResumableEntity {
    private ProgressListener listener;
    private long offset;

    public Object toHttpEntity() throws Throwable {
        InputStream input = openStream();
        // Example: a length of 1000 and an offset of 400 give an entity of 600 bytes.
        long length = getLength() - offset;
        ReflectHelper.importClass("org.apache.http.entity.InputStreamEntity");
        return ReflectHelper.newInstance("InputStreamEntity", input, Long.valueOf(length));
    }

    public InputStream openStream() throws Throwable {
        CountingInputStream input = new CountingInputStream(openSource());
        input.setListener(listener);
        // The skip goes through the counting stream, which does not count skipped bytes, so the
        // listener's progress starts from zero after the offset.
        if (offset > 0) {
            input.skip(offset);
        }
        return input;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    protected abstract long getLength() throws Throwable;

    protected abstract InputStream openSource() throws Throwable;
}
