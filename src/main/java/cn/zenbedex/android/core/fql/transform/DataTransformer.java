package cn.zenbedex.android.core.fql.transform;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public final class DataTransformer {
    private DataTransformer() {
    }

    /** GZIP-compresses the payload before it is encoded for upload. */
    public static byte[] transform(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data == null ? new byte[0] : data);
        gzip.close();
        return out.toByteArray();
    }
}
