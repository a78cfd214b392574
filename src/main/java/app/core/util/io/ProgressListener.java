package app.core.util.io;

/** Told the number of bytes read so far. */
public interface ProgressListener {
    void onProgress(long count);
}
