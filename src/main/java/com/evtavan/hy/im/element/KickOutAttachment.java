/*
 * Carries a "kickOutOfChannel" message about one user, with an optional raise-hand list. packData
 * builds the outgoing object and parseData reads a received one, using Gson only for the list.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.RaiseHandListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 踢出消息
 */

public class KickOutAttachment  extends MyCustomAttachment implements Serializable {
    /**
     * Hides the base msgType: getType returns "kickOutOfChannel", while getMsgType returns what
     * parseData or the setter stored.
     */
    private String msgType;
    private String msgId;
    private String accid;
    private String nickname;
    private List<RaiseHandListBean> raiseHandList;



    public KickOutAttachment(){
    super("kickOutOfChannel");
    }

    /**
     * Ignores its argument; the fields remain null until parseData or the setters run.
     */
    public KickOutAttachment(String msg) {
        this();
    }

    public String getAccid() {
        return accid;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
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
        // The list goes in as Java objects. A null list writes a null entry, and parseData then
        // reads back a null list.
        data.put("raiseHandList", raiseHandList);
        return data;
    }


    @Override
    protected void parseData(JSONObject data) {
        accid=data.getString("accid");
        msgId=data.getString("msgId");
        msgType=data.getString("msgType");
        nickname=data.getString("nickname");
        Gson gson = new Gson();
        // Gson converts the array text into typed beans. Without a raiseHandList key the text
        // is null and so is the list.
        raiseHandList = gson.fromJson(data.getString("raiseHandList"), new TypeToken<ArrayList<RaiseHandListBean>>() {}.getType());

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
}
