// Stand-in for the NetEase IM SDK (not served by any registry): a file attachment (local path, remote url, size, name).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;
    protected String displayName;
    protected String extension;
    protected String md5;

    public FileAttachment() {
    }

    public FileAttachment(File file) {
        setFile(file);
    }

    public void setFile(File file) {
        if (file != null) {
            path = file.getAbsolutePath();
            size = file.length();
            displayName = file.getName();
            int dot = displayName.lastIndexOf('.');
            extension = dot >= 0 ? displayName.substring(dot + 1) : null;
        }
    }

    public String getPath() {
        return path != null && new File(path).exists() ? path : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return getPath();
    }

    public String getThumbPathForSave() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMd5() {
        return md5;
    }

    protected void save(JSONObject json) throws JSONException {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("url", url);
            json.put("size", size);
            json.put("name", displayName);
            json.put("ext", extension);
            save(json);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
