package com.netease.nim.uikit.business.session.viewholder;

/**
 * Custom team message with the same envelope as MvpSetTopMsgAttachment (accid, msgId, msgType,
 * msg ...).
 */
public class MvpRefreshGoStudyAttachment<T> extends MvpSetTopMsgAttachment<T> {

    public MvpRefreshGoStudyAttachment(String content) {
        super(content);
    }
}
