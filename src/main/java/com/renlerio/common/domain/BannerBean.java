/*
 * Serializable record for one banner entry, held as five Strings: id, title, cover image, and a
 * jump type paired with a jump target. The accessors copy values in and out unchanged.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String cover;
    private String id;
    /**
     * Both jump fields are free text; nothing here checks that jumpType matches the form of
     * jumpUrl, so callers decide how the pair is read.
     */
    private String jumpType;
    private String jumpUrl;
    private String title;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
