/*
 * Base for typed custom attachments: each subclass fixes its type in the constructor and supplies
 * packData and parseData. toJson hands the type and the packed object to
 * CustomAttachParser.packData, and fromJson forwards non-null objects to parseData.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class MyCustomAttachment implements MsgAttachment {
    protected String msgType;
    public String classRoomFlag;
    public String classRoomRole;


    /**
     * Package-private, so only classes in this package can subclass it.
     */
    MyCustomAttachment(String type) {
        this.msgType = type;
    }

    public String getType() {
        return msgType;
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(msgType, packData());
    }

    public void fromJson(JSONObject data) {
        LogUtil.d("MyCustomAttachment fromJson");
        if(data != null) {
            parseData(data);
        }
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);


}
