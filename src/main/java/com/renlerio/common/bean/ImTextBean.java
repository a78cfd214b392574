package com.renlerio.common.bean;

/**
 * Collected IM text message.
 */
public class ImTextBean extends ImMessageBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
