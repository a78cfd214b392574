// Stand-in for the NetEase IM SDK (not served by any registry): a robot message attachment (question to or answer from a robot account).
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class RobotAttachment implements MsgAttachment {
    private final String fromRobotAccount;
    private final boolean robotSend;
    private final String requestType;
    private final String requestContent;
    private String response;

    public RobotAttachment(String fromRobotAccount, boolean robotSend, String requestType, String requestContent) {
        this.fromRobotAccount = fromRobotAccount;
        this.robotSend = robotSend;
        this.requestType = requestType;
        this.requestContent = requestContent;
    }

    public String getFromRobotAccount() {
        return fromRobotAccount;
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("robotAccid", fromRobotAccount);
            json.put("clientMsgType", robotSend ? "bot" : "01");
            json.put("param", requestType);
            json.put("content", requestContent);
            json.put("response", response);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
