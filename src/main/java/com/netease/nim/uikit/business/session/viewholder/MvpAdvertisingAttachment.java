package com.netease.nim.uikit.business.session.viewholder;

/**
 * Custom team message with the same envelope as MvpSetTopMsgAttachment (accid, msgId, msgType,
 * msg ...).
 */
public class MvpAdvertisingAttachment<T> extends MvpSetTopMsgAttachment<T> {

    public MvpAdvertisingAttachment(String content) {
        super(content);
    }
}
