/*
 * Carries one student's answer to a question as a NetEase IM MsgAttachment, holding six flat
 * values: accid, msgId, msgType, nickname, questionId and an integer studentAnswer. The
 * constructor keeps the raw JSON text, parses it with fastjson and passes the object to fromJson,
 * which delegates to parseData to copy each key into its field. Sending runs the other way: toJson
 * calls packData to rebuild a JSONObject from the same six keys and hands it to
 * CustomAttachParserNew.packData, whose result is returned as the message text.
 */
package com.evtavan.hy.im.element.attachbean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.im.element.CustomAttachParserNew;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * 答案属性
 */
public class AnswerQuestionsAttachment<T> implements MsgAttachment, Serializable {
    /**
     * Raw JSON text given to the constructor; reset to null when parsing or copying throws, so
     * null here marks input that did not load fully.
     */
    private String content;
    private String nickname;

    /**
     * Skips null input, leaving every field at its default: null for the strings and 0 for
     * studentAnswer.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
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

    public String getQuestionId() {
        return questionId;
    }

    public int getStudentAnswer() {
        return studentAnswer;
    }

    /**
     * packData writes the same six keys parseData reads, so text produced here reads back into
     * equal field values.
     */
    public String toJson(boolean send) {
        return CustomAttachParserNew.packData(packData());
    }

    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname", nickname);
        data.put("questionId", questionId);
        data.put("studentAnswer",studentAnswer);

        return data;
    }

    protected void parseData(JSONObject data) {
        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        questionId = data.getString("questionId");
        // getInteger yields an Integer that is unboxed into the int field; a missing or null
        // studentAnswer makes the unboxing throw NullPointerException, which stops parseData
        // before nickname is read.
        studentAnswer = data.getInteger("studentAnswer");
        nickname = data.getString("nickname");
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

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setStudentAnswer(int studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    private String accid;
    private String msgId;
    private String msgType;
    private String questionId;
    private int  studentAnswer;

    /**
     * Never throws: malformed JSON or a failing read is caught, content becomes null, and fields
     * copied before the failure keep their values.
     */
    public AnswerQuestionsAttachment(String json) {
        try {
            this.content = json;
            JSONObject obj = JSON.parseObject(this.content);
            this.fromJson(obj);
        } catch (Exception e) {
            this.content = null;
        }

    }
}
