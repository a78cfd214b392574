/*
 * Serializable holder for a named link with an icon; its three String fields start null and are
 * read and written only through the plain accessors below.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class Banner implements Serializable {
    private String showName;
    private String url;
    private String icon;

    public String getIcon() {
        return icon;
    }

    public String getShowName() {
        return showName;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
