/*
 * Serializable record of a capsule entry's activity type, cover image, jump type and jump target,
 * all held as Strings.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class CapsuleBean implements Serializable {

    private String activityType;
    private String cover;
    /**
     * As in BannerBean, jumpType and jumpUrl are kept side by side as unchecked text, and each
     * reads null until its setter runs.
     */
    private String jumpType;
    private String jumpUrl;

    public String getActivityType() {
        return activityType;
    }

    public String getCover() {
        return cover;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
