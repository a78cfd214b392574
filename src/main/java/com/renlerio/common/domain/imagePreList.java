package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * One image of a preview list.
 */
public class imagePreList implements Serializable {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
