/*
 * Bundles nine values, namely ids, a message time, current and previous score, a completion flag
 * and session and request types, into public fields copied unchanged from the constructor in their
 * declared order.
 */
package com.renlerio.common.eventBus;

public class MessageEvaluateEvent {
    public String addressId;
    public long msgtime;
    public int score;
    public int lastScore;
    public String uuid;
    public boolean isRatingComplete;
    public int sessionType;
    public String groupId;
    public int requestType;

    /**
     * Several adjacent parameters share a type, such as score and lastScore, so swapped arguments
     * still compile; callers must keep this order.
     */
    public MessageEvaluateEvent(String addressId, long msgtime,int score,int lastScore,String uuid,boolean isRatingComplete,int sessionType,String groupId,int requestType) {
        this.addressId = addressId;
        this.msgtime = msgtime;
        this.score = score;
        this.lastScore = lastScore;
        this.uuid = uuid;
        this.isRatingComplete = isRatingComplete;
        this.sessionType = sessionType;
        this.groupId = groupId;
        this.requestType = requestType;
    }
}
