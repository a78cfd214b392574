/*
 * Carries a class-wide mute message of type "classMute", with msgId, msgType and a mute string
 * stored under the keys of the same names.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class ClassMuteAttachment extends MyCustomAttachment implements Serializable  {
    private String msgId;
    private String msgType;
    private String mute;

    /**
     * Despite the names getAllow and setAllow, these accessors read and write the mute field,
     * which travels under the "mute" key.
     */
    public String getAllow() {
        return mute;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setAllow(String mute) {
        this.mute = mute;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }



    /**
     * Ends up identical to the no-argument form, whatever string is passed.
     */
    public ClassMuteAttachment(String s) {
        this();
    }

    public ClassMuteAttachment() {
        super("classMute");
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mute", mute);
        jsonObject.put("msgId", msgId);
        jsonObject.put("msgType", msgType);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        msgId = jsonObject.getString("msgId");
        msgType = jsonObject.getString("msgType");
        mute = jsonObject.getString("mute");
    }

}
