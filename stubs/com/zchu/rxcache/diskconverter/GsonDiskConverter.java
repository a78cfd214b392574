// Stand-in for RxCache (com.zchu:rxcache, not served by any registry): Gson-based disk converter.
package com.zchu.rxcache.diskconverter;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDiskConverter implements IDiskConverter {
    private final Gson gson;

    public GsonDiskConverter() {
        this(new Gson());
    }

    public GsonDiskConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T load(InputStream source, Type type) {
        try {
            return gson.fromJson(new InputStreamReader(source, StandardCharsets.UTF_8), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean writer(OutputStream sink, Object data) {
        try {
            Writer writer = new OutputStreamWriter(sink, StandardCharsets.UTF_8);
            gson.toJson(data, writer);
            writer.flush();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
