/*
 * Holds seven public fields, assigned by the constructor in their declared order: a message time,
 * a score, a uuid, a completion flag, an id, a second boolean flag and a session type.
 */
package com.renlerio.common.eventBus;

public class MessageEvaluateResultEvent {
    public long msgtime;
    public int score;
    public String uuid;
    public boolean isRatingComplete;
    public String addId;
    public boolean isNeedSendEvaluteMsg;
    public int sessionType;

    public MessageEvaluateResultEvent(long msgtime, int score, String uuid, boolean isRatingComplete,String addId,boolean isNeedSendEvaluteMsg,int sessionType) {
        this.msgtime = msgtime;
        this.score = score;
        this.uuid = uuid;
        this.isRatingComplete = isRatingComplete;
        this.addId = addId;
        this.isNeedSendEvaluteMsg = isNeedSendEvaluteMsg;
        this.sessionType = sessionType;
    }
}
