/*
 * Pairs a filter category id with a channel name. The constructor sets both values, and the
 * setters can change them afterwards.
 */
package com.evtavan.hy.api.module;

public class ChannelUpload extends BaseModel{

    private String filterCateId;
    private String channel;

    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public ChannelUpload(String filterCateId, String channel) {
        this.filterCateId = filterCateId;
        this.channel = channel;
    }

    public String getFilterCateId() {
        return filterCateId;
    }

    public void setFilterCateId(String filterCateId) {
        this.filterCateId = filterCateId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
