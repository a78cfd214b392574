package com.evtavan.hy.polyv;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public class PolyvErrorMessageUtils {

    public static String getPlayErrorMessage(int playErrorReason) {
        switch (playErrorReason) {
            case PolyvPlayErrorReason.NETWORK_DENIED:
                return "无法连接网络，请连接网络后播放";
            case PolyvPlayErrorReason.OUT_FLOW:
                return "流量超标";
            case PolyvPlayErrorReason.TIMEOUT_FLOW:
                return "账号过期";
            case PolyvPlayErrorReason.LOCAL_VIEWO_ERROR:
                return "本地视频文件损坏，请重新下载";
            case PolyvPlayErrorReason.START_ERROR:
                return "播放异常，请重新播放";
            case PolyvPlayErrorReason.NOT_PERMISSION:
                return "非法播放";
            case PolyvPlayErrorReason.USER_TOKEN_ERROR:
                return "请先设置播放凭证，再进行播放";
            case PolyvPlayErrorReason.VIDEO_STATUS_ERROR:
                return "视频状态异常，无法播放";
            case PolyvPlayErrorReason.VID_ERROR:
                return "设置的vid错误，请重新设置";
            case PolyvPlayErrorReason.BITRATE_ERROR:
                return "设置的码率错误，请重新设置";
            case PolyvPlayErrorReason.VIDEO_NULL:
                return "视频信息加载失败，请尝试切换网络重新播放";
            case PolyvPlayErrorReason.MP4_LINK_NUM_ERROR:
            case PolyvPlayErrorReason.M3U8_LINK_NUM_ERROR:
            case PolyvPlayErrorReason.M3U8_15X_LINK_NUM_ERROR:
                return "视频播放地址获取失败，请重新播放";
            case PolyvPlayErrorReason.NOT_LOCAL_VIDEO:
                return "找不到本地下载的视频文件，请连网后重新下载或播放";
            case PolyvPlayErrorReason.LOADING_VIDEO_ERROR:
                return "视频加载失败，请尝试切换网络重新播放";
            case PolyvPlayErrorReason.QUESTION_ERROR:
            case PolyvPlayErrorReason.QUESTION_JSON_ERROR:
            case PolyvPlayErrorReason.QUESTION_JSON_PARSE_ERROR:
                return "问答数据加载失败";
            default:
                return "视频播放异常，请重新播放";
        }
    }
}
