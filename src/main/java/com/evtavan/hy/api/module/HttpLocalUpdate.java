/*
 * Carries one reported event for a room: who reported it, when, in which room and about which
 * object. The constructor fixes organId and eventType to 1, and only the setters change them
 * afterwards. No value is computed or checked anywhere in the class.
 */
package com.evtavan.hy.api.module;

public class HttpLocalUpdate {
    private String uid;
    private long reportTime;
    private int organId;
    private int eventType;
    private String roomId;
    private String  objectId;

    public HttpLocalUpdate(String uid, long reportTime, String roomId, String objectId) {
        this.uid = uid;
        this.reportTime = reportTime;
        // Both codes start at 1 whatever arguments are passed; setOrganId or setEventType must be
        // called for any other value.
        this.organId = 1;
        this.eventType = 1;
        this.roomId = roomId;
        this.objectId = objectId;
    }

    public int getEventType() {
        return eventType;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getOrganId() {
        return organId;
    }

    public long getReportTime() {
        return reportTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUid() {
        return uid;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOrganId(int organId) {
        this.organId = organId;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
