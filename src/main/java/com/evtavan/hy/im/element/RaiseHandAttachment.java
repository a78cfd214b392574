/*
 * Holds an allow flag with a message id and type for a custom message tagged "allowRaiseHand".
 * packData writes the three fields to a fastjson object, and parseData reads them back.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class RaiseHandAttachment extends MyCustomAttachment implements Serializable {
    private boolean allow;
    private String msgId;
    private String msgType;

    public RaiseHandAttachment(){
        super("allowRaiseHand");
    }

    public boolean getAllow() {
        return allow;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The primitive flag is always written, so a receiver sees false, not a missing key, when
        // setAllow was never called.
        data.put("allow", allow);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");
        // The allow key must be present, because getBoolean returns a Boolean and a missing key
        // gives null, which throws when unboxed into the primitive field.
        this.allow = data.getBoolean("allow");
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Ignores its argument and starts with every field at its default.
     */
    public RaiseHandAttachment(String text) {
        this();
    }
}
