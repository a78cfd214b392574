/*
 * Carries a link address, an int message type, a boolean link status and a message id; the
 * constructor sets all four and getters read them back, though the fields are also public and
 * writable.
 */
package com.renlerio.common.eventBus;

public class MessageMvpAdvertisingEvent {
    public String linkAddress;
    public int msgType;
    public boolean linkStatus;
    public String messageId;

    public MessageMvpAdvertisingEvent(String linkAddress, int msgType, boolean linkStatus, String messageId) {
        this.linkAddress = linkAddress;
        this.msgType = msgType;
        this.linkStatus = linkStatus;
        this.messageId = messageId;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public int getMsgType() {
        return msgType;
    }

    public boolean isLinkStatus() {
        return linkStatus;
    }

    public String getMessageId() {
        return messageId;
    }
}
