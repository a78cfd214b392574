package com.renlerio.common.bean;

/**
 * Collected IM audio message.
 */
public class ImAudioBean extends ImFileBean {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
