/*
 * Holds a raw message body string and returns it unchanged, both as its content and as its JSON
 * form when sent.
 */
package com.evtavan.hy.im.element;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class CustomAttachment implements MsgAttachment {
    protected String content;

    public String getContent() {
        return content;
    }

    public CustomAttachment(String content) {
        this.content = content;
    }

    @Override
    public String toJson(boolean send) {
        return content;
    }
}
