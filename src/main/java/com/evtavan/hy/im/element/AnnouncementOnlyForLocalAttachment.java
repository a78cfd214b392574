/*
 * Builds a local notice of type "localNotice" holding content, url, msgType and a colour value.
 * Its toJson override emits only msgType and content, through CustomAttachParser.packData.
 * packData and parseData carry content, msgType and url, and color appears in neither output.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 本地通告
 */
public class AnnouncementOnlyForLocalAttachment extends MyCustomAttachment implements Serializable  {

    private String content;
    private String msgType;
    private String url;
    //扩展字段，不是后台需要返回的字段
    private int color;

    public int getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getUrl() {
        return url;
    }
    public void setColor(int color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    public AnnouncementOnlyForLocalAttachment() {
        super("localNotice");
    }

    /**
     * The output is flat, with no data object. In CustomAttachParser, "localNotice" matches no
     * case and falls to the default branch.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData("localNotice",content);
    }

    /**
     * msgType stays null here; only content, url and color are set.
     */
    public AnnouncementOnlyForLocalAttachment(String content, String url,int color) {
        super("localNotice");
        this.content =content;
        this.url = url;
        this.color = color;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("msgType", msgType);
        data.put("url", url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
        msgType = data.getString("msgType");
        url = data.getString("url");
    }
}
