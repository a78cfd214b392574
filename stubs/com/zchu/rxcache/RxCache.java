// Stand-in for RxCache (com.zchu:rxcache, not served by any registry): memory plus disk cache of converter-serialised values, versioned by app version.
package com.zchu.rxcache;

import android.util.LruCache;

import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.data.ResultFrom;
import com.zchu.rxcache.diskconverter.GsonDiskConverter;
import com.zchu.rxcache.diskconverter.IDiskConverter;
import com.zchu.rxcache.stategy.IObservableStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class RxCache {
    private final LruCache<String, CacheResult<Object>> memory;
    private final File diskDir;
    private final long diskMax;
    private final IDiskConverter converter;

    private RxCache(Builder builder) {
        memory = new LruCache<>(Math.max(1, builder.memoryMax / 1024));
        converter = builder.diskConverter != null ? builder.diskConverter : new GsonDiskConverter();
        diskDir = builder.diskDir == null ? null : new File(builder.diskDir, "v" + builder.appVersion);
        diskMax = builder.diskMax;
        if (diskDir != null) {
            diskDir.mkdirs();
            File[] old = builder.diskDir.listFiles();
            if (old != null) {
                for (File f : old) {
                    if (f.isDirectory() && !f.equals(diskDir)) deleteAll(f);
                }
            }
        }
    }

    public <T> ObservableTransformer<T, CacheResult<T>> transformObservable(final String key, final Type type, final IObservableStrategy strategy) {
        return new ObservableTransformer<T, CacheResult<T>>() {
            @Override
            public ObservableSource<CacheResult<T>> apply(Observable<T> upstream) {
                return strategy.execute(RxCache.this, key, upstream, type);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> CacheResult<T> load(String key, Type type) {
        CacheResult<Object> inMemory = memory.get(key);
        if (inMemory != null) return new CacheResult<>(ResultFrom.Memory, key, (T) inMemory.getData(), inMemory.getTimestamp());
        File file = file(key);
        if (file == null || !file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            T data = converter.load(in, type);
            if (data == null) return null;
            memory.put(key, new CacheResult<Object>(ResultFrom.Disk, key, data, file.lastModified()));
            return new CacheResult<>(ResultFrom.Disk, key, data, file.lastModified());
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean save(String key, Object value) {
        if (value == null) return remove(key);
        memory.put(key, new CacheResult<>(ResultFrom.Memory, key, value, System.currentTimeMillis()));
        File file = file(key);
        if (file == null) return true;
        boolean ok;
        try (OutputStream out = new FileOutputStream(file)) {
            ok = converter.writer(out, value);
        } catch (Exception e) {
            ok = false;
        }
        if (!ok) file.delete();
        trimDisk();
        return ok;
    }

    public synchronized boolean containsKey(String key) {
        File file = file(key);
        return memory.get(key) != null || (file != null && file.exists());
    }

    public synchronized boolean remove(String key) {
        memory.remove(key);
        File file = file(key);
        return file == null || !file.exists() || file.delete();
    }

    public synchronized void clear() {
        memory.evictAll();
        if (diskDir != null) {
            File[] files = diskDir.listFiles();
            if (files != null) for (File f : files) f.delete();
        }
    }

    private File file(String key) {
        if (diskDir == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(diskDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            return new File(diskDir, String.valueOf(key.hashCode()));
        }
    }

    private void trimDisk() {
        if (diskDir == null || diskMax <= 0) return;
        File[] files = diskDir.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        if (total <= diskMax) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= diskMax) break;
            total -= f.length();
            f.delete();
        }
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            if (f.isDirectory()) deleteAll(f);
            else f.delete();
        }
        dir.delete();
    }

    public static final class Builder {
        private int appVersion = 1;
        private File diskDir;
        private IDiskConverter diskConverter;
        private int memoryMax = 4 * 1024 * 1024;
        private long diskMax = 64 * 1024 * 1024L;

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = diskDir;
            return this;
        }

        public Builder diskConverter(IDiskConverter converter) {
            this.diskConverter = converter;
            return this;
        }

        public Builder memoryMax(int maxSize) {
            this.memoryMax = maxSize;
            return this;
        }

        public Builder diskMax(long maxSize) {
            this.diskMax = maxSize;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
