/*
 * Carries one record as sixteen string fields, each with a getter and setter and no other logic.
 * Every field stays null until set. Values such as version, IP address and status are kept as
 * plain text exactly as the caller passes them, with no parsing or checks.
 */
package com.evtavan.hy.domain;

public class AndroidLiveData {
    private String chapterId;
    private String chatroomId;
    private String classId;
    private String clientVersion;
    private String courseId;
    private String device;
    private String eventId;
    /**
     * Free text held as given. No length limit or formatting is applied.
     */
    private String exceptionInfo;
    private String imei;
    private String internetIp;
    private String module;
    private String pcClientType;
    private String pcMac;
    private String status;
    private String terminalType;
    private String traceId;


    public String getChapterId() {
        return chapterId;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getDevice() {
        return device;
    }

    public String getEventId() {
        return eventId;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getImei() {
        return imei;
    }

    public String getInternetIp() {
        return internetIp;
    }

    public String getModule() {
        return module;
    }

    public String getPcClientType() {
        return pcClientType;
    }

    public String getPcMac() {
        return pcMac;
    }

    public String getStatus() {
        return status;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Stores the value unchanged; callers decide what text goes in.
     */
    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInternetIp(String internetIp) {
        this.internetIp = internetIp;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPcClientType(String pcClientType) {
        this.pcClientType = pcClientType;
    }

    public void setPcMac(String pcMac) {
        this.pcMac = pcMac;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
