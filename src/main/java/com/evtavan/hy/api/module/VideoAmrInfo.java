/*
 * Holds one media file's length in seconds, its size as text, its name and path, and a play flag.
 * The constructor never sets the play flag, so it starts false until setPlay is called.
 */
package com.evtavan.hy.api.module;

public class VideoAmrInfo {
    private float seconds;
    private String fileSize;
    private String name;
    private String filePath;
    private boolean isPlay;
    /**
     * Arguments come as (seconds, fileSize, filePath, name), which is not the field order. Path
     * and name are both Strings, so swapping them compiles and mixes them up silently.
     */
    public VideoAmrInfo(float seconds, String fileSize, String filePath, String name) {
        this.seconds = seconds;
        this.filePath = filePath;
        this.name = name;
        this.fileSize = fileSize;
    }
    public String getFilePath() {
        return filePath;
    }
    public String getFileSize() {
        return fileSize;
    }
    public String getName() {
        return name;
    }
    public float getSeconds() {
        return seconds;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPlay(boolean play) {
        isPlay = play;
    }
    public void setSeconds(float seconds) {
        this.seconds = seconds;
    }
}
