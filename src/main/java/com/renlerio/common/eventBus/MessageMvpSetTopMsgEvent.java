/*
 * Carries a content string and two ints, msgType and state, set by the constructor and exposed
 * both as public fields and through read-only getters.
 */
package com.renlerio.common.eventBus;

public class MessageMvpSetTopMsgEvent {
    public String contentStr;
    public int msgType;
    public int state;

    public MessageMvpSetTopMsgEvent(String contentStr, int msgType,int state) {
        this.contentStr = contentStr;
        this.msgType = msgType;
        this.state = state;
    }

    public String getContentStr() {
        return contentStr;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getState() {
        return state;
    }
}
