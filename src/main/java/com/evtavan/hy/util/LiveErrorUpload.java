/*
 * Turns live-class failures and events into report records by forwarding each one to the shared
 * LiveDataReportNew singleton's getUpLoadDataInfo; the class keeps no state between calls. Each
 * static method fixes a first string argument ("1" to "6"), a LiveReportEnum value and usually a
 * fixed message, so callers pass only the variable parts. Methods taking an int error and a
 * LiveRoomInfo use a seven-argument call that sends the code as a decimal string. The TZ methods
 * and ImRoomInfoError take examCode, studentId and roomId strings and use a ten-argument call.
 * Apart from ImJoinError's empty-message fallback, arguments are passed on as given, null
 * included.
 */
package com.evtavan.hy.util;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.model.LiveReportEnum;

/**
 * Has only static forwarders and no fields, so no setup or call order is needed. Reports go out in
 * the order the methods are called.
 */
public class LiveErrorUpload {
    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void iLiveNetError(int error, LiveRoomInfo roomInfo, Context context) {
        // Each method in the "1" group sends an empty string in the slot after roomInfo and
        // converts the int with String.valueOf, so an error of -1 is sent as "-1" and 0 as "0".
        // Here the message is the fixed network-disconnected text under L10022.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("1",
                LiveReportEnum.L10022.getValue(), "网络断开", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void iLivePublishStartError(int error, LiveRoomInfo roomInfo, Context context) {
        // Failed start of publishing while co-hosting, under L10008. The "2" group uses L20008 for
        // the same text, but the "3" group uses L30007, so enum suffixes don't line up across
        // groups.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("1",
                LiveReportEnum.L10008.getValue(), "连麦开始推流失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void iLivePublishEndError(int error, LiveRoomInfo roomInfo, Context context) {
        // Stop-publishing failure under L10009. The call shape matches the start case, so reports
        // tell the two apart only by enum value and fixed text.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("1",
                LiveReportEnum.L10009.getValue(), "连麦停止推流失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void iLiveChangeRoleError(int error, LiveRoomInfo roomInfo, Context context) {
        // Role-switch failure under L10010. roomInfo is handed on as given, so a null room object
        // is not caught at this level.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("1",
                LiveReportEnum.L10010.getValue(), "切换角色失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void iLiveLoginError(int error, LiveRoomInfo roomInfo,Context context) {
        // Login failure under L10000. TRTCLoginError reuses the same text, so the first argument
        // and the enum value are what separate the two sources in a report.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("1",
                LiveReportEnum.L10000.getValue(), "登录失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void iLiveJoinRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Join-room failure under L10002. The raw SDK int is sent with no mapping or range check,
        // so negative and positive codes alike are reported verbatim.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("1",
                LiveReportEnum.L10002.getValue(), "加入房间失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void iLiveOutRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Leave-room failure under L10003, the last of the "1" group. A new event for this group
        // would copy this shape with its own LiveReportEnum value.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("1",
                LiveReportEnum.L10003.getValue(), "退出房间失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void TRTCNetError(int error, LiveRoomInfo roomInfo, Context context) {
        // The "2" group starts here and mirrors the "1" group method for method, keeping the last
        // digits of each code, so L10022 becomes L20022.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20022.getValue(), "网络断开", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void TRTCPublishStartError(int error, LiveRoomInfo roomInfo, Context context) {
        // Same fixed text as iLivePublishStartError; only the "2" argument and L20008 differ.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20008.getValue(), "连麦开始推流失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void TRTCPublishEndError(int error, LiveRoomInfo roomInfo, Context context) {
        // Stop-publishing failure under L20009. Besides roomInfo and context, the error int is the
        // only detail the caller supplies.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20009.getValue(), "连麦停止推流失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void TRTCChangeRoleError(int error, LiveRoomInfo roomInfo, Context context) {
        // Role-switch failure under L20010, the counterpart of L10010 in the "1" group.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20010.getValue(), "切换角色失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void TRTCLoginError(int error, LiveRoomInfo roomInfo,Context context) {
        // Login failure under L20000. The text is the same as in the "1" group, so filter by the
        // first argument when reading reports.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20000.getValue(), "登录失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void TRTCJoinRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Join-room failure under L20002. The method returns void, so the caller gets no result
        // from the upload.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20002.getValue(), "加入房间失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void TRTCOutRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Leave-room failure under L20003. Its code ends in 003 like the "1" and "3" leave codes,
        // unlike the "6" group, which uses 002.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20003.getValue(), "退出房间失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码，url
     *
     * @param roomInfo
     */
    public static void TRTCPlayError(int error, LiveRoomInfo roomInfo,Context context,String extUrl) {
        // Instead of a fixed description, the caller's extUrl goes into the message slot under
        // L20031, so the report carries the failing URL. A null or empty extUrl is sent as is,
        // with no default.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20031.getValue(), extUrl, roomInfo, "", String.valueOf(error), context);
    }


    /**
     * Reports an SDK-level error for the "2" group under L20030 with the fixed text
     * "SDKError-RTMP", which differs from the plain "SDKError" used by the "3" and "6" groups.
     */
    public static void TRTCSDKError(int error, LiveRoomInfo roomInfo,Context context) {
        // L20030 for SDK errors sits next to L20031 for play errors, so the adjacent codes split
        // generic SDK reports from URL-bearing ones.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("2",
                LiveReportEnum.L20030.getValue(), "SDKError-RTMP", roomInfo, "", String.valueOf(error), context);
    }


    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCNetError(int error, LiveRoomInfo roomInfo, Context context) {
        // In the "3" group, network disconnect is L30021, one lower than the L10022 and L20022 the
        // other groups use for the same text.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30021.getValue(), "网络断开", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCPublishStartError(int error, LiveRoomInfo roomInfo, Context context) {
        // Start-publishing failure under L30007. The "3" group's publish and role codes run one
        // lower than the matching "1" and "2" codes.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30007.getValue(), "连麦开始推流失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCPublishEndError(int error, LiveRoomInfo roomInfo, Context context) {
        // Stop-publishing failure under L30008, the counterpart of L10009 and L20009 elsewhere.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30008.getValue(), "连麦停止推流失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCChangeRoleError(int error, LiveRoomInfo roomInfo, Context context) {
        // Role-switch failure under L30009, matching L10010 and L20010 in the other groups.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30009.getValue(), "切换角色失败", roomInfo, "", String.valueOf(error), context);
    }


    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCLoginError(int error, LiveRoomInfo roomInfo,Context context) {
        // Its siblings send the login-failed text, but this one sends the instance-creation-failed
        // text under L30000, so "3" reports at this code describe engine creation rather than a
        // login.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30000.getValue(), "创建实例失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCJoinRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Join-room failure under L30002. Here the join and leave codes line up with the "1" and
        // "2" groups again.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30002.getValue(), "加入房间失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCOutRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Leave-room failure under L30003, sent the same way as the other groups' leave reports.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30003.getValue(), "退出房间失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码，error错误信息
     *
     * @param roomInfo
     */
    public static void ALIRTCPlayError(int error, LiveRoomInfo roomInfo,Context context,String extMsg) {
        // The caller's extMsg, an error description rather than a URL as in TRTCPlayError, fills
        // the message slot under L30031 without a default.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30031.getValue(), extMsg, roomInfo, "", String.valueOf(error), context);
    }


    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ALIRTCSDKError(int error, LiveRoomInfo roomInfo,Context context) {
        // SDK error under L30030 with the plain "SDKError" text, the same text AgoraRTCSDKError
        // sends.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("3",
                LiveReportEnum.L30030.getValue(), "SDKError", roomInfo, "", String.valueOf(error), context);
    }


    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void AgoraRTCNetError(int error, LiveRoomInfo roomInfo, Context context) {
        // The "6" group's network-disconnect report reuses L30021, the same enum value as
        // ALIRTCNetError, so only the first argument "6" separates the two in a report.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("6",
                LiveReportEnum.L30021.getValue(), "网络断开", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void AgoraRTCJoinRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Join failure under L60001. TZLiveRoomError also sends "6" with L60001, but through the
        // ten-argument call with string ids instead of a LiveRoomInfo.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("6",
                LiveReportEnum.L60001.getValue(), "加入房间失败", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void AgoraRTCOutRoomError(int error, LiveRoomInfo roomInfo,Context context) {
        // Leave failure under L60002. In this group join and leave are 001 and 002, while the
        // other groups use 002 and 003.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("6",
                LiveReportEnum.L60002.getValue(), "退出房间失败", roomInfo, "", String.valueOf(error), context);
    }



    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码，error错误信息
     *
     * @param roomInfo
     */
    public static void AgoraRTCPlayError(int error, LiveRoomInfo roomInfo,Context context,String extMsg) {
        // The caller's extMsg becomes the message under L60030, with no fallback when it is empty.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("6",
                LiveReportEnum.L60030.getValue(), extMsg, roomInfo, "", String.valueOf(error), context);
    }


    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void AgoraRTCSDKError(int error, LiveRoomInfo roomInfo,Context context) {
        // Shares L60030 with AgoraRTCPlayError. Only the fixed "SDKError" text, versus the
        // caller's extMsg, tells the two apart.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("6",
                LiveReportEnum.L60030.getValue(), "SDKError", roomInfo, "", String.valueOf(error), context);
    }


    /**
     * 上传登录im失败数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ImLoginError(int errCode, LiveRoomInfo roomInfo,
                                    Context mContext) {
        // The "4" group covers IM failures. The int is named errCode here but converted the same
        // way, so 42 is sent as "42".
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "4", LiveReportEnum.L40000.getValue(),
                "IM登录失败", roomInfo, "", String.valueOf(errCode),
                mContext);
    }

    /**
     * 上传加入im失败数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     * @param msg 为空时使用默认错误信息
     */
    public static void ImJoinError(int error, LiveRoomInfo roomInfo,Context context,String msg) {
        // TextUtils.isEmpty treats both null and "" as empty. So msg = null or "" sends the
        // default IM-join-failed text, while msg = "timeout" is sent unchanged. This is the only
        // method here that substitutes a default.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("4",
                LiveReportEnum.L40004.getValue(), TextUtils.isEmpty(msg) ? "IM进房失败" : msg, roomInfo, "", String.valueOf(error), context);
    }


    /**
     * 上传数据 科目，错误类型，错误信息，房间信息，error错误码
     *
     * @param roomInfo
     */
    public static void ImAudioError(int error, LiveRoomInfo roomInfo,Context context) {
        // Reports under L40010 with text saying the audio-recording permission is off. The int is
        // still sent as the error code, so callers must supply one even for this permission case.
        LiveDataReportNew.getInstance().getUpLoadDataInfo("4",
                LiveReportEnum.L40010.getValue(), "录音权限未开启", roomInfo, "", String.valueOf(error), context);
    }

    /**
     * @param roomId
     * @param studentId
     * @param errMsg 错误信息
     * @param context
     */
    public static void ImRoomInfoError( String examCode,String roomId, String studentId, String errMsg,
                                        Context context) {
        // Has no LiveRoomInfo, so it uses the ten-argument call under "5" with L50029: errMsg,
        // three empty strings, then roomId, studentId and examCode. The slot order differs from
        // the parameter order examCode, roomId, studentId.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50029.getValue(), errMsg, "", "", "",
                roomId, studentId, examCode, context);
    }




    /**
     * @param imEvent
     * @param studentId
     * @param errMsg            错误信息
     * @param context
     */
    public static void ImLoginInfoError(  String imEvent,String studentId, String errMsg,
                                          Context context) {
        // Sends null where the int-error methods put a room object, and fills the next two slots
        // with studentId and imEvent. The result is a seven-argument call with no error code.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50035.getValue(), errMsg, null, studentId,
                imEvent, context);

    }


    /**
     * @param imEvent
     * @param studentId
     * @param errMsg            错误信息
     * @param context
     */
    public static void TZILiveSign(String imEvent, String studentId, String errMsg,
                                   Context context) {
        // Same call shape as ImLoginInfoError, under L50064. Both take imEvent first in their
        // parameter list but send it last before context.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50064.getValue(), errMsg, null, studentId,
                imEvent, context);
    }


    /**
     * 上传进房参数错误
     */
    public static void TZRoomParamError( String examCode,String studentId,String roomId, String imEvent, String errMsg,
                                         Context context) {
        // Parameters arrive as examCode, studentId, roomId, imEvent, errMsg. They are sent as
        // errMsg, studentId, roomId, two empty strings, imEvent, examCode, the slot order every TZ
        // method below also uses.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50021.getValue(), errMsg, studentId,
                roomId, "", "", imEvent, examCode, context);
    }

    /**
     * 上传加入房间失败
     *
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZLiveRoomError(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                          Context context) {
        // The only TZ method that sends "6" (with L60001); every other TZ method here sends "5".
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "6",
                LiveReportEnum.L60001.getValue(), errMsg, studentId,
                roomId, "", "", imEvent, examCode, context);
    }

    /**
     * @param roomId
     * @param studentId
     * @param subType
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZLiveRtmp(String examCode, String studentId, String roomId, String subType, String imEvent,
                                  String errMsg, Context context) {
        // Puts subType in the slot after roomId instead of an empty string, under L50062.
        // TZIsRTCError and TZClassError use the same subType variant.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50062.getValue(), errMsg, studentId, roomId,
                subType, "", imEvent, examCode, context);
    }


    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZALIRTCSign(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                    Context context) {
        // Leaves the subType slot empty, under L50066. The similarly named TZTRTCSign and
        // TZILiveSign use L50065 and L50064, and TZILiveSign goes through the seven-argument call.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50066.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }

    /**
     * @param roomId
     * @param studentId
     * @param subType
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZIsRTCError(String examCode,String studentId,String roomId, String subType, String imEvent,
                                    String errMsg, Context context) {
        // The subType variant under L50015, so callers must pass a subType string in addition to
        // the usual ids.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50015.getValue(), errMsg, studentId, roomId,
                subType, "", imEvent, examCode, context);
    }


    /**
     * @param roomId
     * @param studentId
     * @param subType
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZClassError(String examCode,String studentId,String roomId, String subType, String imEvent,
                                    String errMsg, Context context) {
        // The subType variant under L50016, the code next to TZIsRTCError's L50015.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50016.getValue(), errMsg, studentId, roomId,
                subType, "", imEvent, examCode, context);
    }


    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZLiveStats(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                   Context context) {
        // Stats report under L50067. The similarly named TZSDKLiveStats uses L50075, so choose by
        // method, not by name likeness.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50067.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }


    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuAgree(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                  Context context) {
        // Standard TZ shape under L50053, with errMsg first and examCode last before context.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50053.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }

    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuAnswer(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                   Context context) {
        // Under L50076. TZStuHisAnswer, TZStuAnswerIng and TZStuHasAnswer follow with L50077,
        // L50078 and L50079, a run of adjacent codes for the answer methods.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50076.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }

    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuHisAnswer(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                      Context context) {
        // Standard TZ shape under L50077, one after TZStuAnswer's code.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50077.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }


    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZSDKLiveStats(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                      Context context) {
        // Under L50075. Despite the shared name part, this is not the same code as TZLiveStats.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50075.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }

    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZSDKLiveSign(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                     Context context) {
        // Under L50073. TZSDKLiveUrl takes the next code, L50074, and TZSDKLiveStats takes L50075.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50073.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }



    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZTRTCSign(String examCode,String studentId,String roomId, String imEvent, String errMsg,
                                  Context context) {
        // Under L50065, between TZILiveSign's L50064 and TZALIRTCSign's L50066. Unlike
        // TZILiveSign, this one carries roomId and examCode.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50065.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }



    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZSDKLiveUrl(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                    Context context) {
        // Under L50074. errMsg is the caller's text; nothing here builds or checks a URL.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50074.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }








    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuHand(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                 Context context) {
        // Standard TZ shape under L50049. The subType slot is left empty, as in the non-subType
        // variants.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50049.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }




    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuMQTT(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                 Context context) {
        // Under L50080, the code right after TZStuHasAnswer's L50079.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50080.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }

    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuAnswerIng(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                      Context context) {
        // Under L50078, between TZStuHisAnswer's L50077 and TZStuHasAnswer's L50079.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50078.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }


    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuHasAnswer(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                      Context context) {
        // Under L50079, the last code in the answer run started by TZStuAnswer.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50079.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }




    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuNo(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                               Context context) {
        // Under L50054. TZStuOut and TZStuPublishSuccess follow with L50055 and L50056.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50054.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }



    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuOut(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                Context context) {
        // Under L50055, with the same slot order, so studentId and roomId never swap between these
        // methods.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50055.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }



    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuPublishSuccess(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                           Context context) {
        // Although it reports a success, it still goes through the same uploader and sends the
        // caller's text in the errMsg slot under L50056.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50056.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }



    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuHttpLink(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                     Context context) {
        // Under L50082, the highest L500xx code in this class.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50082.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }



    /**
     * @param roomId
     * @param studentId
     * @param errMsg    错误信息
     * @param context
     */
    public static void TZStuVipLink(String examCode, String studentId, String roomId, String imEvent, String errMsg,
                                    Context context) {
        // Under L50081, one below TZStuHttpLink's L50082 even though it comes after it here.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50081.getValue(), errMsg, studentId, roomId,
                "", "", imEvent, examCode, context);
    }





    /**
     * 上传灌流错误日志
     *
     * @param extMsg 错误信息
     * @param roomId
     * @param studentId
     * @param context
     */
    public static void TZLiveGive(String examCode, String studentId, String roomId, String imEvent, String extMsg,
                                  Context context) {
        // Same ten-argument shape, but the text parameter is named extMsg. It lands in the message
        // slot under L50059 like the other TZ methods' errMsg.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50059.getValue(), extMsg, studentId, roomId,
                "", "", imEvent, examCode, context);

    }

    /**
     * @param examCode
     * @param studentId
     * @param imRoomId
     * @param imType
     * @param lategeRoomId
     */
    public static void TZEnterRoomPermission(String examCode, String studentId, String imRoomId,
                                             String imType, String lategeRoomId, Context context) {

        // Has no message parameter: lategeRoomId goes into the message slot and imType into the
        // imEvent slot, under L50058. So this report's message field holds a room id, and imRoomId
        // sits where the others put roomId.
        LiveDataReportNew.getInstance().getUpLoadDataInfo(
                "5",
                LiveReportEnum.L50058.getValue(), lategeRoomId, studentId,
                imRoomId, "", "", imType, examCode, context);


    }
}
