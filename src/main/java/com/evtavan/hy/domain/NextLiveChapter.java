/*
 * Serializable holder for the upcoming live chapter: its id, name and start time as strings, plus
 * whether it is live now. Every field is a String or a boolean, so Java serialization needs no
 * other types.
 */
package com.evtavan.hy.domain;

import java.io.Serializable;

public class NextLiveChapter implements Serializable {
    private String nextChapterId;
    private String nextChapterName;
    private String nextStartTime;
    /**
     * Defaults to false until setLiveIng is called.
     */
    private boolean liveIng;

    public String getNextChapterId() {
        return nextChapterId;
    }

    public String getNextChapterName() {
        return nextChapterName;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public boolean isLiveIng() {
        return liveIng;
    }

    public void setLiveIng(boolean liveIng) {
        this.liveIng = liveIng;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setNextChapterName(String nextChapterName) {
        this.nextChapterName = nextChapterName;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }
}
