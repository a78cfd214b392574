/*
 * Carries one event record as thirteen string fields, each with a getter and setter, plus a
 * toString for printing. Every field is a plain string that stays null until its setter is called.
 * The setters store values as given, with no parsing or checks.
 */
package com.evtavan.hy.domain;

public class AndroidData {
    private String device_id;
    private String event_id;
    private String event_name;
    private String event_attr;
    /**
     * Kept as text, so any time format is whatever the caller supplies.
     */
    private String begin_time;
    private String network;
    private String useragent;
    private String channel;
    private String website;
    private String current_url;
    private String referrer_url;
    private String version;
    private String device;

    public String getBegin_time() {
        return begin_time;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrent_url() {
        return current_url;
    }

    public String getDevice() {
        return device;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEvent_attr() {
        return event_attr;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getNetwork() {
        return network;
    }

    public String getReferrer_url() {
        return referrer_url;
    }

    public String getUseragent() {
        return useragent;
    }

    public String getVersion() {
        return version;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Stores the value as given; no format check is made here.
     */
    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrent_url(String current_url) {
        this.current_url = current_url;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEvent_attr(String event_attr) {
        this.event_attr = event_attr;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setReferrer_url(String referrer_url) {
        this.referrer_url = referrer_url;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public String toString() {
        // Builds a single-line text form of the record. event_attr is concatenated without the
        // surrounding quotes the other fields get, so its value appears bare.
        return "AndroidData{" +
                "device_id='" + device_id + '\'' +
                ", event_id='" + event_id + '\'' +
                ", event_name='" + event_name + '\'' +
                ", event_attr=" + event_attr +
                ", begin_time='" + begin_time + '\'' +
                ", network='" + network + '\'' +
                ", useragent='" + useragent + '\'' +
                ", website='" + website + '\'' +
                ", current_url='" + current_url + '\'' +
                ", referrer_url='" + referrer_url + '\'' +
                ", version='" + version + '\'' +
                ", device='" + device + '\'' +
                '}';
    }
}
