/*
 * Carries a "mixStreamFail" message with a user's account id, message id, nickname and raise-hand
 * list. packData and parseData convert the same five fields to and from a JSON object, and the
 * base class adds the type when sending.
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
 * Its own msgType field hides the base one: getType gives "mixStreamFail", while getMsgType gives
 * the value read from data.
 */
public class MixStreamAttachment   extends MyCustomAttachment implements Serializable {
    private String msgType;
    private String msgId;
    private String accid;
    private String nickname;
    private List<RaiseHandListBean> raiseHandList;



    public MixStreamAttachment(){
    super("mixStreamFail");
    }

    /**
     * The text is not parsed here; parseData, reached through fromJson, fills the fields.
     */
    public MixStreamAttachment(String msg) {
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
        // Stored as the list object; parseData uses Gson to turn its JSON text back into
        // RaiseHandListBean items.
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
        // A missing or null raiseHandList gives null text and leaves the list null.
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
