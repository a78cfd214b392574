package com.evtavan.hy.util;

/**
 * One storage volume: its root path, total and free bytes, and whether it is removable.
 */
public class StorageBean {
    private String path;
    private long totalSize;
    private long availableSize;
    private boolean removable;

    public StorageBean(String path, long totalSize, long availableSize, boolean removable) {
        this.path = path;
        this.totalSize = totalSize;
        this.availableSize = availableSize;
        this.removable = removable;
    }

    public String getPath() {
        return path;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getAvailableSize() {
        return availableSize;
    }

    public boolean isRemovable() {
        return removable;
    }
}
