/*
 * Represents a "SYS_LOG" message describing a client's line, client type and version, class and
 * user. Unlike the other attachments, it overrides toJson to pass the version field alongside the
 * type and the packed data. version is not part of packData or parseData, so it is set only
 * through setVersion and leaves only through that outgoing call.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PushAttachment extends MyCustomAttachment implements Serializable {
    public String version;

    public PushAttachment() {
        super("SYS_LOG");
    }

    /**
     * The argument is ignored; the fields start as null, or 0 for the int fields.
     */
    public PushAttachment(String msg) {
        this();
    }

    private String lineType;
    private int clientType;
    private String clientVer;
    private int classId;
    private String className;
    private String userId;

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getClientType() {
        return clientType;
    }

    public String getClientVer() {
        return clientVer;
    }

    public String getLineType() {
        return lineType;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("lineType", lineType);
        data.put("clientType", clientType);
        data.put("clientVer", clientVer);
        data.put("classId", classId);
        data.put("className", className);
        data.put("userId", userId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        lineType = data.getString("lineType");
        // getInteger returns a boxed Integer that is unboxed into the int field; classId is read
        // the same way.
        clientType = data.getInteger("clientType");
        clientVer = data.getString("clientVer");
        classId = data.getInteger("classId");
        className = data.getString("className");
        userId = data.getString("userId");
    }

    @Override
    public String toJson(boolean send) {
        // Uses a three-argument packData so that version travels outside the data object; a
        // received version is not read back by parseData.
        return CustomAttachParser.packData(msgType, version, packData());
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
