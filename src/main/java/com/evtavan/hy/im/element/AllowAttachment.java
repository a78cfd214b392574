/*
 * Carries an "agreeRaiseHand" message: the accid, msgId, msgType and nickname strings plus a list
 * of RaiseHandListBean entries. Both constructors reach the superclass constructor that sets this
 * type tag. packData writes the five fields under keys named after them, and parseData reads the
 * same keys back, so a packed object parses back to equal values.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.RaiseHandListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllowAttachment extends MyCustomAttachment implements Serializable {
    private String accid;
    private String msgId;
    private String msgType;
    private String nickname;
    private List<RaiseHandListBean> raiseHandList;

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

    public void setRaiseHandList(List<RaiseHandListBean> raiseHandListBeans) {
        this.raiseHandList = raiseHandListBeans;
    }


    /**
     * Delegates to the no-argument constructor, so the result is the same whatever string is
     * passed.
     */
    public AllowAttachment(String s) {
        this();
    }

    public AllowAttachment() {
        super("agreeRaiseHand");
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accid", accid);
        jsonObject.put("msgId", msgId);
        jsonObject.put("msgType", msgType);
        jsonObject.put("nickname", nickname);
        // The list goes in as a Java List and becomes a JSON array only when the object is turned
        // into text; a null list stores a null value under the key.
        jsonObject.put("raiseHandList", raiseHandList);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Missing string keys come back as null, and a missing raiseHandList array leaves the list
        // null. The list is re-read through Gson so its elements become RaiseHandListBean objects
        // rather than fastjson maps.
        accid = jsonObject.getString("accid");
        msgId = jsonObject.getString("msgId");
        msgType = jsonObject.getString("msgType");
        nickname = jsonObject.getString("nickname");
        //把json数组转为list集合
        raiseHandList =  new Gson().fromJson(jsonObject.getString("raiseHandList"), new TypeToken<ArrayList<RaiseHandListBean>>(){}.getType());

    }

}
