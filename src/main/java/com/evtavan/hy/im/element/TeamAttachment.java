/*
 * Base for attachments identified by an int type. Subclasses supply parseData and packData, and
 * toJson hands the type and the packed payload to CustomAttachParser.packData.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class TeamAttachment implements MsgAttachment {

    protected int type;                     // 消息类型

    /**
     * Package-private, so only classes in this package can pass a type.
     */
    TeamAttachment(int type) {
        this.type = type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public int getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }
}
