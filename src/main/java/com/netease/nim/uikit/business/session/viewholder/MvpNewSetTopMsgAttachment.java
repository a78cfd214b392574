package com.netease.nim.uikit.business.session.viewholder;

/**
 * Custom team message with the same envelope as MvpSetTopMsgAttachment (accid, msgId, msgType,
 * msg ...).
 */
public class MvpNewSetTopMsgAttachment<T> extends MvpSetTopMsgAttachment<T> {

    public MvpNewSetTopMsgAttachment(String content) {
        super(content);
    }
}
