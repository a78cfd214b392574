/*
 * Turns the JSON body of an incoming custom message into a typed attachment, and builds outgoing
 * bodies. parse reads msgType from the top-level object, first as text and then as an integer. A
 * switch on that text picks the attachment class, and nearly every branch hands the whole raw body
 * to that class to decode. Unknown codes, and any exception during parsing, fall back to a
 * NewCustomAttachment wrapping the same body. The two static packData overloads produce outgoing
 * JSON text.
 */
package com.evtavan.hy.im.element;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.im.element.attachbean.AnswerQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.AskQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.ChangeRoleAttachment;
import com.evtavan.hy.im.element.attachbean.ChangeSizeAttachment;
import com.evtavan.hy.im.element.attachbean.EndQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.QuanCourseAttachment;
import com.netease.nim.uikit.business.session.viewholder.BookingCourseAttachment;
import com.netease.nim.uikit.business.session.viewholder.ChangesMsgAttachment;
import com.netease.nim.uikit.business.session.viewholder.ComplaintChangeAttachment;
import com.netease.nim.uikit.business.session.viewholder.CouponAttachment;
import com.netease.nim.uikit.business.session.viewholder.CourseAttachment;
import com.netease.nim.uikit.business.session.viewholder.EvaluateAttachment;
import com.netease.nim.uikit.business.session.viewholder.EvaluateFinishAttachment;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nim.uikit.business.session.viewholder.GouTongEndAttachment;
import com.netease.nim.uikit.business.session.viewholder.LinkAttachment;
import com.netease.nim.uikit.business.session.viewholder.MvpAdvertisingAttachment;
import com.netease.nim.uikit.business.session.viewholder.MvpNewSetTopMsgAttachment;
import com.netease.nim.uikit.business.session.viewholder.MvpRefreshGoStudyAttachment;
import com.netease.nim.uikit.business.session.viewholder.MvpSetTopMsgAttachment;
import com.netease.nim.uikit.business.session.viewholder.MvpTeamMemberChangeMsgAttachment;
import com.netease.nim.uikit.business.session.viewholder.NewCustomAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * parse never returns null here: the default branch and the catch block both build a
 * NewCustomAttachment from the same text.
 */
public class CustomAttachParserNew implements MsgAttachmentParser {
    /**
     * Top-level key whose value the switch in parse dispatches on; packData writes the type under
     * the same key.
     */
    private static final String MSG_TYPE = "msgType";
    private static final String KEY_DATA = "data";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ATTACH = "attach";

    /**
     * 解析自定义消息体，按 msgType 生成对应的附件
     *
     * @param content 消息体
     * @return MsgAttachment
     */
    @Override
    public MsgAttachment parse(String content) {
        // Text that is not a JSON object makes this step or the reads below throw, and the catch
        // block returns the fallback attachment.
        try {
            JSONObject object = JSON.parseObject(content);
            String type = object.getString(KEY_TYPE);
            String msg_Type = object.getString(MSG_TYPE);
            // This branch runs only when msgType is absent or empty. For a missing key getInteger
            // yields null, String.valueOf turns that into the text "null", and the switch falls to
            // default.
            if (TextUtils.isEmpty(msg_Type)) {
                msg_Type = String.valueOf(object.getInteger(MSG_TYPE));
            }

            JSONObject data = object.getJSONObject(KEY_DATA);
            JSONObject attach = object.getJSONObject(KEY_ATTACH);

            // Logs the complete raw body before dispatch; a body that failed in the steps above is
            // not logged.
            LogUtil.d("CustomAttachParserNew", content);
            // A String switch compares with equals, so codes must match exactly: "0100" or " 100"
            // fall to default rather than the "100" branch.
            switch (msg_Type) {
                case "100":
                    return new FlowerAttachment( content);
                case "107":
                    return new AnnouncementAttachment( content);
                case "213":
                    return new ChangeRoleAttachment<>(content);
                case "401":
                    return new GetTzaiAttachment<>(content);
                case "408":
                    return new RefreshLivingRoomAttachment(content);
                case "218":
                    return new ChangeSizeAttachment<>(content);
                case "405":
                    return new AskQuestionsAttachment<>(content);
                case "406":
                    return new AnswerQuestionsAttachment<>(content);
                case "407":
                    return new EndQuestionsAttachment<>(content);
                case "109":
                    return new ZiLiaoAttachment(content);
                case "501":
                    return new LinkAttachment<>(content);
                case "3004":
                    return new BookingCourseAttachment<>(content);
                case "503":
                    return new EvaluateAttachment<>(content);
                case "504":
                    return new EvaluateFinishAttachment<>(content);
                case "505":
                    return new ComplaintChangeAttachment<>(content);
                case "2000":
                case "2001":
                    return new MvpAdvertisingAttachment<>(content);
                case "2002":
                    return new MvpRefreshGoStudyAttachment<>(content);
                case "3000":
                    return new MvpSetTopMsgAttachment<>(content);
                case "3001":
                    return new MvpNewSetTopMsgAttachment<>(content);
                case "3002":
                    return new MvpTeamMemberChangeMsgAttachment<>(content);
                case "603":
                    return new CourseAttachment<>(content);
                case "601":
                    return new CouponAttachment<>(content);
                case "510":
                    return new ChangesMsgAttachment<>(content);
                case "502":
                    return new GouTongEndAttachment<>(content);
                case "602":
                case "604":
                    return new QuanCourseAttachment<>(content);
                // Unlike the other branches, this one passes only the classRoomFlag value, not the
                // full body; a missing key passes null.
                case "followOne":
                    return new ChatSendOneAttachment(object.getString("classRoomFlag"));
                case "normalText":
                    return new ChatTextAttachment(content);

                // Any code not listed, including "null" from a missing msgType, becomes a generic
                // attachment carrying the raw body.
                default:
                    return new NewCustomAttachment<>(content);
            }
        } catch (Exception e) {
            // Catches JSON errors and exceptions thrown by any attachment constructor, so one bad
            // message yields a generic attachment instead of failing the parse.
            return new NewCustomAttachment<>(content);
        }
    }


    /**
     * Builds {"msgType": type, "content": content}. content is stored as a plain string, so JSON
     * inside it stays escaped text rather than a nested object.
     */
    public static String packData(String type, String content) {
        JSONObject object = new JSONObject();
        object.put(MSG_TYPE, type);
        object.put("content", content);
        return object.toJSONString();
    }

    /**
     * Serializes an already built object as it is, adding no msgType key.
     */
    public static String packData(JSONObject content) {
        return content.toJSONString();
    }
}
