/*
 * Sends a request to add a chat message or a course to the user's favourites and reports the
 * outcome with a toast. updateCollection builds headers from the app version and stored token,
 * then either sends a course id (type 0) or turns the message into a JSON string via
 * getMessageContent and sends it with the message id. getMessageContent maps each supported
 * message kind to a bean and serialises it with fastjson, returning an empty string for
 * unsupported kinds or on any error, which makes updateCollection skip the request. Responses are
 * parsed with org.json, so fastjson's JSONObject is written with its full name.
 */
package com.netease.nim.uikit.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.SPUtils;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nim.uikit.business.session.viewholder.LinkAttachment;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.renlerio.common.bean.ImAudioBean;
import com.renlerio.common.bean.ImFileBean;
import com.renlerio.common.bean.ImImageBean;
import com.renlerio.common.bean.ImTextBean;
import com.renlerio.common.bean.ImVideoBean;
import com.renlerio.common.config.Constant;
import com.renlerio.common.utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCollectionUtil {

    /**
     * Each branch copies the same message fields (uuid, type value, session id and type, sender
     * account and nick) before the kind-specific ones; the result stays "" for kinds with no
     * branch, such as a notification that is not an announcement update or a custom message with
     * another attachment class.
     */
    private static String getMessageContent(IMMessage item) {

        String content = "";
        try {
            // The catch at the end covers failed casts, null attachments and JSON errors alike, so
            // a file message whose attachment is not a FileAttachment yields "" instead of
            // throwing.
            MsgTypeEnum msgType = item.getMsgType();
            if (MsgTypeEnum.file == msgType) {
                // 文件
                FileAttachment fileAttachment = (FileAttachment) item.getAttachment();
                ImFileBean imFileBean = new ImFileBean();
                imFileBean.setMsgId(item.getUuid());
                imFileBean.setMsgType(item.getMsgType().getValue());
                imFileBean.setSessionId(item.getSessionId());
                imFileBean.setSessionType(item.getSessionType().getValue());
                imFileBean.setFromAccount(item.getFromAccount());
                imFileBean.setFromNick(item.getFromNick());
                imFileBean.setSize(fileAttachment.getSize());
                imFileBean.setMd5(fileAttachment.getMd5());
                imFileBean.setUrl(fileAttachment.getUrl());
                imFileBean.setDisplayName(fileAttachment.getDisplayName());
                imFileBean.setExtension(fileAttachment.getExtension());
                // fastjson serialises the bean through its getters, so the JSON keys follow the
                // bean's property names.
                content = JSON.toJSONString(imFileBean);

            } else if (MsgTypeEnum.video == msgType) {
                //视频
                VideoAttachment videoAttachment = (VideoAttachment) item.getAttachment();
                ImVideoBean imVideoBean = new ImVideoBean();
                imVideoBean.setMsgId(item.getUuid());
                imVideoBean.setMsgType(item.getMsgType().getValue());
                imVideoBean.setSessionId(item.getSessionId());
                imVideoBean.setSessionType(item.getSessionType().getValue());
                imVideoBean.setFromAccount(item.getFromAccount());
                imVideoBean.setFromNick(item.getFromNick());

                imVideoBean.setSize(videoAttachment.getSize());
                imVideoBean.setMd5(videoAttachment.getMd5());
                imVideoBean.setUrl(videoAttachment.getUrl());
                imVideoBean.setDisplayName(videoAttachment.getDisplayName());
                imVideoBean.setExtension(videoAttachment.getExtension());
                // Video adds dimensions, duration and thumbnail URL on top of the common file
                // fields.
                imVideoBean.setHeight(videoAttachment.getHeight());
                imVideoBean.setWidth(videoAttachment.getWidth());
                imVideoBean.setDuration(videoAttachment.getDuration());
                imVideoBean.setThumbUrl(videoAttachment.getThumbUrl());
                content = JSON.toJSONString(imVideoBean);

            } else if (MsgTypeEnum.image == msgType) {
                //图片
                ImageAttachment imageAttachment = (ImageAttachment) item.getAttachment();
                ImImageBean imImageBean = new ImImageBean();
                imImageBean.setMsgId(item.getUuid());
                imImageBean.setMsgType(item.getMsgType().getValue());
                imImageBean.setSessionId(item.getSessionId());
                imImageBean.setSessionType(item.getSessionType().getValue());
                imImageBean.setFromAccount(item.getFromAccount());
                imImageBean.setFromNick(item.getFromNick());

                imImageBean.setSize(imageAttachment.getSize());
                imImageBean.setMd5(imageAttachment.getMd5());
                imImageBean.setUrl(imageAttachment.getUrl());
                imImageBean.setDisplayName(imageAttachment.getDisplayName());
                imImageBean.setExtension(imageAttachment.getExtension());
                // Images carry dimensions and a thumbnail URL but no duration.
                imImageBean.setHeight(imageAttachment.getHeight());
                imImageBean.setWidth(imageAttachment.getWidth());
                imImageBean.setThumbUrl(imageAttachment.getThumbUrl());
                content = JSON.toJSONString(imImageBean);

            } else if (MsgTypeEnum.audio == msgType) {
                //语音
                AudioAttachment audioAttachment = (AudioAttachment) item.getAttachment();
                ImAudioBean imAudioBean = new ImAudioBean();
                imAudioBean.setMsgId(item.getUuid());
                imAudioBean.setMsgType(item.getMsgType().getValue());
                imAudioBean.setSessionId(item.getSessionId());
                imAudioBean.setSessionType(item.getSessionType().getValue());
                imAudioBean.setFromAccount(item.getFromAccount());
                imAudioBean.setFromNick(item.getFromNick());

                imAudioBean.setSize(audioAttachment.getSize());
                imAudioBean.setMd5(audioAttachment.getMd5());
                imAudioBean.setUrl(audioAttachment.getUrl());
                imAudioBean.setDisplayName(audioAttachment.getDisplayName());
                imAudioBean.setExtension(audioAttachment.getExtension());
                // Audio carries a duration but no dimensions.
                imAudioBean.setDuration(audioAttachment.getDuration());

                content = JSON.toJSONString(imAudioBean);

            } else if (MsgTypeEnum.text == msgType) {
                //文本
                ImTextBean imTextBean = new ImTextBean();
                imTextBean.setMsgId(item.getUuid());
                imTextBean.setMsgType(item.getMsgType().getValue());
                imTextBean.setSessionId(item.getSessionId());
                imTextBean.setSessionType(item.getSessionType().getValue());
                imTextBean.setFromAccount(item.getFromAccount());
                imTextBean.setFromNick(item.getFromNick());
                // Plain text carries only the message content.
                imTextBean.setContent(item.getContent());

                content = JSON.toJSONString(imTextBean);
            } else if (MsgTypeEnum.notification == msgType) {

                //群公告消息处理
                if (item.getAttachment() != null && item.getAttachment() instanceof UpdateTeamAttachment) {
                    UpdateTeamAttachment updateTeamAttachment = (UpdateTeamAttachment) item.getAttachment();
                    // The announcement is itself a JSON string; only its content field is kept,
                    // and it is stored as a text bean with type value 0 instead of the
                    // notification's own value.
                    String announcement = (String) updateTeamAttachment.getUpdatedFields().get(TeamFieldEnum.Announcement);
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(announcement);
                    String announcementContent = jsonObject.getString("content");

                    ImTextBean imTextBean = new ImTextBean();
                    imTextBean.setMsgId(item.getUuid());
                    imTextBean.setMsgType(0);
                    imTextBean.setSessionId(item.getSessionId());
                    imTextBean.setSessionType(item.getSessionType().getValue());
                    imTextBean.setFromAccount(item.getFromAccount());
                    imTextBean.setFromNick(item.getFromNick());
                    imTextBean.setContent(announcementContent);

                    content = JSON.toJSONString(imTextBean);
                }

            } else if (MsgTypeEnum.custom == msgType) {

                //自定义消息
                if (item.getAttachment() != null && item.getAttachment() instanceof LinkAttachment) {
                    ImTextBean imTextBean = new ImTextBean();
                    imTextBean.setMsgId(item.getUuid());
                    // Link messages become text beans whose content is the html field of the
                    // attachment's JSON, or "" when the attachment content is empty; the fixed
                    // value 501 is sent instead of the custom type's value.
                    imTextBean.setMsgType(501);               //消息类型 501
                    imTextBean.setSessionId(item.getSessionId());
                    imTextBean.setSessionType(item.getSessionType().getValue());
                    imTextBean.setFromAccount(item.getFromAccount());
                    imTextBean.setFromNick(item.getFromNick());
                    LinkAttachment linkAttachment = (LinkAttachment) item.getAttachment();
                    String attachContent = linkAttachment.getContent();
                    String html = "";
                    if (!TextUtils.isEmpty(attachContent)) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(attachContent);
                        html = jsonObject.getString("html");
                    }
                    imTextBean.setContent(html);
                    content = JSON.toJSONString(imTextBean);
                } else if (item.getAttachment() != null && item.getAttachment() instanceof GetTzaiAttachment) {
                    GetTzaiAttachment getTzaiAttachment = (GetTzaiAttachment) item.getAttachment();

                    ImImageBean imImageBean = new ImImageBean();
                    imImageBean.setMsgId(item.getUuid());
                    // This attachment kind becomes an image bean holding only its URL and the
                    // fixed type value 401; size, dimensions and thumbnail stay unset.
                    imImageBean.setMsgType(401);   //消息类型 401
                    imImageBean.setSessionId(item.getSessionId());
                    imImageBean.setSessionType(item.getSessionType().getValue());
                    imImageBean.setFromAccount(item.getFromAccount());
                    imImageBean.setFromNick(item.getFromNick());
                    imImageBean.setUrl(getTzaiAttachment.getUrl());

                    content = JSON.toJSONString(imImageBean);
                }
            }
        } catch (Exception e) {
        }

        return content;
    }

    /**
     * Returns with no request and no toast when message or context is null; otherwise a toast
     * reports the outcome, showing success only when the response JSON has status "0".
     */
    public static void updateCollection(final Context context, int collectionType, IMMessage message, String courseId) {

        if (message == null) {
            return;
        }
        if (context == null) {
            return;
        }

        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();

        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("terminalType", "2");          //设备类型 2安卓
        headers.put("clientVersion", SystemUtil.getVersionName(context));
        // The token header is added only when a stored token exists; without it the request is
        // still sent.
        if (!TextUtils.isEmpty(SPUtils.getToken(context))) {
            headers.put("token", SPUtils.getToken(context));
        }

        // disable is sent as 0. Type 0 sends only courseId; any other type sends messageId and the
        // serialised message, and an empty serialisation ends the call silently with no toast.
        params.put("collectionType", collectionType + "");
        params.put("disable", 0 + "");
        if (collectionType == 0) {
            params.put("courseId", courseId);

        } else {
            String messageContent = getMessageContent(message);
            if (StringUtil.isEmpty(messageContent)) {
                return;
            }
            params.put("messageId", message.getUuid());
            params.put("messageContent", messageContent);
        }
        // Sent as a GET request to the configured collection endpoint; connect, write and read
        // timeouts are each 30000 ms, that is 30 seconds.
        OkHttpUtils.get()
                .headers(headers)
                .url(Constant.updateCollection)
                .params(params)
                .build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request lands here and shows the failure toast.
                        Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // status is read with optString, so a missing field gives "" and
                            // counts as failure like any value other than "0"; a body that is not
                            // a JSON object reaches the catch and shows the same toast.
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            if ("0".equals(status)) {
                                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
