/*
 * Carries a sender accid, nickname, message id and type under the tag "408". It can also be filled
 * from a JSON string given to the constructor, which parses the string and passes the result to
 * fromJson. packData and parseData map the four fields to and from a fastjson object by key name.
 */
package com.evtavan.hy.im.element;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 408 刷新直播间
 */
public class RefreshLivingRoomAttachment extends MyCustomAttachment implements Serializable {
    private String msgId;
    private String msgType;
    private String accid;
    private String nickname;

    public RefreshLivingRoomAttachment(String text) {
        super("408");
        // Null or empty text skips parsing and leaves every field null.
        if(!TextUtils.isEmpty(text)){
            try {
                // Any failure while parsing the string or applying it is caught and dropped, so
                // bad input yields an attachment with fields unset or only partly set.
                fromJson(JSON.parseObject(text));
            }catch (Exception e){}
        }
    }

    /**
     * Only forwards to the superclass version, so the object is handled exactly as
     * MyCustomAttachment handles it.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        super.fromJson(jsonObject);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getAccid() {
        return accid;
    }

    public String getNickname() {
        return nickname;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname", nickname);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.accid = data.getString("accid");
        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");
        this.nickname = data.getString("nickname");
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
