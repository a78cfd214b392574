/*
 * Describes the next live chapter of a course: its chapter id, chapter name, start time as a
 * string, and whether it is currently live. CourseBean keeps a list of these. Every accessor only
 * reads or writes its field.
 */
package com.netease.nim.uikit.common.bean;

import java.io.Serializable;

public class NextLiveChapter implements Serializable {
    private String nextChapterId;
    private String nextChapterName;
    private String nextStartTime;
/**
 * A primitive boolean, so a chapter with no value set reports false.
 */
private boolean liveIng;

    public String getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public String getNextChapterName() {
        return nextChapterName;
    }

    public void setNextChapterName(String nextChapterName) {
        this.nextChapterName = nextChapterName;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public boolean isLiveIng() {
        return liveIng;
    }

    public void setLiveIng(boolean liveIng) {
        this.liveIng = liveIng;
    }
}
