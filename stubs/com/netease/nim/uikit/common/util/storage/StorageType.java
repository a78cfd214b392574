// Stand-in for NetEase NIM UIKit (not served by any registry): kinds of kit storage folders.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_LOG("log/"), TYPE_TEMP("temp/"), TYPE_FILE("file/"), TYPE_AUDIO("audio/"), TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/"), TYPE_THUMB_IMAGE("thumb/");

    private final String path;

    StorageType(String path) {
        this.path = path;
    }

    public String getStoragePath() {
        return path;
    }
}
