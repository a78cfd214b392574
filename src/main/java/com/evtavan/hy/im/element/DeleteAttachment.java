/*
 * Carries a "newOutChannel" message about one user: account id, message id, nickname and a
 * raise-hand list. The base class supplies the type and wraps the packData object when sending.
 * parseData fills the fields from a received object, using fastjson for the strings and Gson for
 * the list.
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
 * Its private msgType hides the base field of the same name. getType and toJson use the base value
 * "newOutChannel", while getMsgType returns whatever parseData or setMsgType stored.
 */
public class DeleteAttachment  extends MyCustomAttachment implements Serializable {
    private String msgType;
    private String msgId;
    private String accid;
    private String nickname;
    private List<RaiseHandListBean> raiseHandList;
public DeleteAttachment(){
    super("newOutChannel");
}

    /**
     * The text argument is not read; the fields stay null until parseData or the setters fill
     * them.
     */
    public DeleteAttachment(String msg) {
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
        // The list is stored as the Java list itself and becomes JSON only when the outer object
        // is turned into text.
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
        // Gson converts the array text into typed beans. A missing raiseHandList key gives null
        // text and leaves the list null.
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
