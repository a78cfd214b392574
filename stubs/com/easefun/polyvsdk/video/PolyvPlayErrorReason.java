// Stand-in for the Polyv VOD SDK (its served player needs a native library): why a video could not be played (codes of this stand-in).
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PolyvPlayErrorReason {
    public static final int NETWORK_DENIED = 10001;
    public static final int OUT_FLOW = 10002;
    public static final int TIMEOUT_FLOW = 10003;
    public static final int LOCAL_VIEWO_ERROR = 10004;
    public static final int START_ERROR = 10005;
    public static final int NOT_PERMISSION = 10006;
    public static final int USER_TOKEN_ERROR = 10007;
    public static final int VIDEO_STATUS_ERROR = 10008;
    public static final int VID_ERROR = 10009;
    public static final int BITRATE_ERROR = 10010;
    public static final int VIDEO_NULL = 10011;
    public static final int MP4_LINK_NUM_ERROR = 10012;
    public static final int M3U8_LINK_NUM_ERROR = 10013;
    public static final int M3U8_15X_LINK_NUM_ERROR = 10014;
    public static final int NOT_LOCAL_VIDEO = 10015;
    public static final int LOADING_VIDEO_ERROR = 10016;
    public static final int QUESTION_ERROR = 10017;
    public static final int QUESTION_JSON_ERROR = 10018;
    public static final int QUESTION_JSON_PARSE_ERROR = 10019;

    private PolyvPlayErrorReason() {
    }

    /** Marks an int that holds one of these reasons. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
