/*
 * A serializable activity description with a name, an icon, a URL and descriptive text. Each is a
 * plain String that is only stored and returned.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class LiveActivityInfo  implements Serializable {
    private String activityName;
    private String activityIcon;
    private String url;

    /**
     * Reads the activityDescription field, which is declared below these accessors. That order has
     * no effect on behaviour.
     */
    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    /**
     * activityDescription : 猜题文案
     */


    private String activityDescription;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
