/*
 * Carries one positioned record of ids, names, a price and a channel, filled through an all-field
 * constructor; every field is public and also has a getter and setter, so callers may read or
 * change it either way.
 */
package com.evtavan.hy.util.analysis.bean;

public class SpecialBean {
    public int locationIndex;
    public String pid;
    public String rSmoduleName;
    /**
     * The price is held as a string, so no numeric rounding or formatting happens here.
     */
    public String coursePrice;
    public String rFmoduleId;
    public String rSmoduleId;
    public String rFmoduleName;
    public String channelId;

    /**
     * Arguments are positional and all but the first are strings, so swapping two of them, say
     * rFmoduleId and rSmoduleId, compiles without error.
     */
    public SpecialBean(int locationIndex, String pid, String rSmoduleName, String coursePrice, String rFmoduleId, String rSmoduleId, String rFmoduleName, String channelId) {
        this.locationIndex = locationIndex;
        this.pid = pid;
        this.rSmoduleName = rSmoduleName;
        this.coursePrice = coursePrice;
        this.rFmoduleId = rFmoduleId;
        this.rSmoduleId = rSmoduleId;
        this.rFmoduleName = rFmoduleName;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    /**
     * With no no-argument constructor, locationIndex is always set at construction and can change
     * later through the setter or the public field.
     */
    public int getLocationIndex() {
        return locationIndex;
    }

    public String getPid() {
        return pid;
    }

    public String getrFmoduleId() {
        return rFmoduleId;
    }

    public String getrFmoduleName() {
        return rFmoduleName;
    }

    public String getrSmoduleId() {
        return rSmoduleId;
    }

    public String getrSmoduleName() {
        return rSmoduleName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setLocationIndex(int locationIndex) {
        this.locationIndex = locationIndex;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setrFmoduleId(String rFmoduleId) {
        this.rFmoduleId = rFmoduleId;
    }

    public void setrFmoduleName(String rFmoduleName) {
        this.rFmoduleName = rFmoduleName;
    }

    public void setrSmoduleId(String rSmoduleId) {
        this.rSmoduleId = rSmoduleId;
    }

    public void setrSmoduleName(String rSmoduleName) {
        this.rSmoduleName = rSmoduleName;
    }
}
