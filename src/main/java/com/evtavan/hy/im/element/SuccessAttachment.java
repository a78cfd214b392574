/*
 * Bundles a sender accid, nickname, message id and type with a list of RaiseHandListBean entries
 * under the tag "newInChannel". Setters fill the object before packData builds the fastjson
 * payload. On receipt, parseData restores the four strings by key and rebuilds the list through
 * Gson.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.RaiseHandListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuccessAttachment extends MyCustomAttachment implements Serializable {
    private String msgId;
    private String msgType;
    private String accid;
    private String nickname;
    private List<RaiseHandListBean> raiseHandList;

    public SuccessAttachment(){
        // Uses one fixed tag for every instance, and nothing else in this class changes it.
        super("newInChannel");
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

    public List<RaiseHandListBean> getRaiseHandList() {
        return raiseHandList;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname", nickname);
        // Stored as the List object itself, and fastjson converts its beans when the payload is
        // serialized.
        data.put("raiseHandList", raiseHandList);
        return data;
    }

    /**
     * Absent keys leave their field null, raiseHandList included.
     */
    @Override
    protected void parseData(JSONObject data) {
        this.accid = data.getString("accid");
        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");
        this.nickname = data.getString("nickname");
        Gson gson = new Gson();
        // A list sent as a JSON array comes back from getString as its JSON text, which Gson reads
        // on the next line.
        String json = data.getString("raiseHandList");
        // The TypeToken subclass captures the full generic type, so Gson creates RaiseHandListBean
        // entries instead of generic maps.
        raiseHandList = gson.fromJson(json, new TypeToken<ArrayList<RaiseHandListBean>>(){}.getType());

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

    public void setRaiseHandList(List<RaiseHandListBean> raiseHandList) {
        this.raiseHandList = raiseHandList;
    }

    /**
     * Builds an empty attachment, and the string is never read.
     */
    public SuccessAttachment(String text) {
        this();
    }
}
