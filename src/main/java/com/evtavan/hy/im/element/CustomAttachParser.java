/*
 * Turns the JSON text of an incoming custom message into an attachment object. parse reads the
 * top-level msgType and picks an attachment class for it. Most are then filled by fromJson from
 * the whole object, two are built directly from top-level keys, and three known types produce
 * null. Unknown types, or any exception, fall back to a CustomAttachment built from the raw
 * string. The static helpers build the JSON strings that toJson overrides return, such as
 * packData(String,String) and packDataForPlusOne.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 解析自定义消息附件的类
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";
    private static final String MSG_TYPE = "msgType";

    @Override
    public MsgAttachment parse(String json) {
        MyCustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            object.getString(KEY_TYPE);
            // A missing msgType gives null, and a switch on a null String throws
            // NullPointerException, which the catch turns into a CustomAttachment.
            String msgType = object.getString(MSG_TYPE);
            // 非对象的 data 字段会抛出异常，按普通附件处理
            object.getJSONObject(KEY_DATA);
            switch (msgType) {
                case "startRaiseHand":
                    attachment = new QueryAttachment();
                    break;
                case "inviteJoinInChannel":
                    attachment = new TeaToStuAttachment();
                    break;
                case "newInChannel":
                    attachment = new SuccessAttachment();
                    break;
                case "newOutChannel":
                    attachment = new DeleteAttachment();
                    break;
                case "allowRaiseHand":
                    attachment = new RaiseHandAttachment();
                    break;
                //开启/解除全体禁言
                case "classMute":
                    attachment = new ClassMuteAttachment();
                    break;
                case "allowSendPicture":
                    attachment = new SendPictureAttachment();
                    break;
                case "agreeRaiseHand":
                    attachment = new AllowAttachment();
                    break;
                //踢出
                case "kickOutOfChannel":
                    attachment = new KickOutAttachment();
                    break;
                case "mixStreamFail":
                    attachment = new MixStreamAttachment();
                    break;
                case "sendFlower":
                case "receiveMaterial":
                case "updateAnnouncement":
                    // These three types yield no attachment: attachment stays null, fromJson is
                    // skipped and parse returns null.
                    attachment = null;
                    break;
                case "classOver":
                    attachment = new EndClassAttachment();
                    break;
                case "classStart":
                    attachment = new StartClassAttachment();
                    break;
                case "normalText":
                    attachment = new ChatTextAttachment();
                    break;
                // These two cases return at once, without the fromJson call below, reading their
                // values from the top-level object.
                case "followOne":
                    String classRoomFlag = object.getString("classRoomFlag");
                    return new ChatSendOneAttachment(classRoomFlag);
                //撤回消息
                case "recallMessage":
                    RecallAttachment recallAttachment = new RecallAttachment();
                    // parseData is called directly on the whole top-level object, not through
                    // fromJson.
                    recallAttachment.parseData(object);
                    return recallAttachment;
                default:
                    // Unrecognised msgType values are wrapped whole rather than failing.
                    return  new CustomAttachment(json);

            }
            if (attachment != null) {
                // fromJson receives the whole top-level object, not just its data member.
                attachment.fromJson(object);
                return attachment;
            }
        } catch (Exception e) {
            return  new CustomAttachment(json);
        }
        // Reached only in the three null cases above.
        return attachment;
    }
    /**
     * Builds a flat object with keys msgType, content and classRoomFlag, the shape the followOne
     * case reads back; for example ("followOne", "1", "A") gives msgType "followOne", content "1"
     * and classRoomFlag "A".
     */
    public static String packDataForPlusOne(String msgType,String content, String classRoomFlag) {
        JSONObject object = new JSONObject();
        object.put("msgType", msgType);
        object.put("content", content);
        object.put("classRoomFlag", classRoomFlag);

        return object.toJSONString();
    }
    /**
     * Stores the number under msgType, so it serialises as a JSON number; a null data omits the
     * data key entirely.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(MSG_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
    /**
     * The first argument becomes the msgType value, whatever its name; data is nested under "data"
     * only when non-null.
     */
    public static String packData(String content, JSONObject json) {
        JSONObject object = new JSONObject();
        object.put(MSG_TYPE, content);
        if (json != null) {
            object.put(KEY_DATA, json);
        }

        return object.toJSONString();
    }
    /**
     * The second argument is written under "version", beside msgType and an optional nested data
     * object.
     */
    public static String packData(String msgType,String content,JSONObject json) {
        JSONObject object = new JSONObject();
        object.put(MSG_TYPE, msgType);
        object.put("version", content);
        if (json != null) {
            object.put(KEY_DATA, json);
        }

        return object.toJSONString();
    }
    /**
     * Flat form with no data key, used by the toJson overrides of ChatTextAttachment and
     * AnnouncementOnlyForLocalAttachment.
     */
    public static String packData(String msgType, String content) {
        JSONObject object = new JSONObject();
        object.put(MSG_TYPE, msgType);
        object.put("content", content);

        return object.toJSONString();
    }
}
