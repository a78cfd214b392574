/*
 * Carries a two-key attachment, msgType and addId, that the constructor parses from a JSON string.
 * toJson turns the fields back into text through the two packData overloads: the first builds the
 * map, and the second renders it.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class EvaluateFinishAttachment<T> implements MsgAttachment, Serializable {
    private String content;

    private String msgType;
    private String addId;

    /**
     * If parseObject throws, content becomes null and both fields stay null.
     */
    public EvaluateFinishAttachment(String content) {

        try {
            this.content = content;
            JSONObject data = JSON.parseObject(content);
            fromJson(data);
        } catch (Exception e) {
            this.content = null;
        }
    }

    public void fromJson(JSONObject data) {
        if(data != null) {
            parseData(data);
        }
    }

    public String getAddId() {
        return addId;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }


    /**
     * Builds the map with packData() and renders it with the String overload. Under fastjson's
     * default settings, null fields are left out, so an attachment parsed from {"msgType":"5"}
     * serializes back to {"msgType":"5"}.
     */
    @Override
    public String toJson(boolean b) {
        return packData(packData());
    }

    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgType", msgType);
        data.put("addId", addId);

        return data;
    }

    protected void parseData(JSONObject data) {
        this.msgType = data.getString("msgType");
        this.addId = data.getString("addId");



    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Any JSONObject can be passed here, not only one from packData(); a null argument throws.
     */
    public String packData(JSONObject data) {
        return data.toJSONString();
    }
}
