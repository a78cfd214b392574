package com.renlerio.common.eventBus;

/**
 * Event codes: 1001–1112 with no gaps, then 1124–1126, 1209–1216 and 213. The fields are not
 * final, so they are not constant expressions and cannot be switch case labels.
 */
public class EventConstant {
    /**
     * Each X+1 value is computed once at class initialization, in textual order. A base must be
     * declared above any field that uses it, and reassigning a base later does not move the values
     * derived from it.
     */
    public static int LOGIN = 1001;
    public static int LOGOUT = LOGIN+1;
    public static int REFRESH_SYSTEM_MESSAGER = LOGOUT+1;
    public static int NETWORK_UPDATE = REFRESH_SYSTEM_MESSAGER+1;
    public static int ALLOW_HAND = NETWORK_UPDATE+1;
    /**
     * Equals LOGIN (1001), so receivers comparing codes cannot tell the two apart.
     */
    public static int EMPTY_NEXT = LOGIN;
    public static int DWON_TO_NORMAL = 213;

    /**
     * Adding a field inside this chain shifts every later link. For example, TO_END_HAND would
     * become 1010, the same as SHOW_LABEL.
     */
    public static int END_HAND = ALLOW_HAND+1;
    public static int RAISE_HAND = END_HAND+1;
    public static int TO_RAISE_HAND = RAISE_HAND+1;
    public static int TO_END_HAND = TO_RAISE_HAND+1;
    /**
     * Literals fill the slots between chains: 1012, 1014 and 1015 sit around SHOW_LABEL 1010,
     * WX_PLAY_END 1011 and REFRESH_ORDER 1013.
     */
    public static int MY_ALLOW_HAND = 1014;
    public static int STARTLIAN_HAND = MY_ALLOW_HAND+1;
    public static int COUNT_MINE_NUMBER = 1012;

    public static int SHOW_LABEL = 1010;
    public static int WX_PLAY_END = SHOW_LABEL+1;
    public static int REFRESH_ORDER = 1013;
    public static int REFRESH_ANSWER = 1016;
    public static int UPDATE_USER_INFO = REFRESH_ANSWER+1;
    public static int STUDENTALLOW = UPDATE_USER_INFO+1;
    public static int SENDFLOW = STUDENTALLOW+1;
    public static int TEATOSTU = SENDFLOW+1;
    public static int SUCCESSTUILIU = TEATOSTU+1;
    public static int PLAYVIDEO = SUCCESSTUILIU+1;

    public static int DIALOG_DISMISS = PLAYVIDEO+1;
    public static int QUERY_HAND = DIALOG_DISMISS+1;
    public static int MIX_STREAM = QUERY_HAND+1;
    /**
     * KICK_OUT 1026 and SEND_ONE 1027 follow MIX_STREAM 1025, and ATA_MSG restarts the chain at
     * 1028.
     */
    public static int SEND_ONE = 1027;
    public static int KICK_OUT = 1026;
    public static int ATA_MSG = 1028;
    public static int TO_ATA_MSG = ATA_MSG+1;
    public static int ATA_OTHER = TO_ATA_MSG+1;
    public static int END_CLASS = ATA_OTHER+1;
    /**
     * START_CLASS 1032 and MY_ATA 1033 follow END_CLASS 1031.
     */
    public static int MY_ATA = 1033;
    public static int START_CLASS = 1032;
    public static int SELECTNAME = 1034;
    public static int CHATMUTE = SELECTNAME+1;
    public static int ALLUNREAD = CHATMUTE+1;
    public static int SELECTLIVE = ALLUNREAD+1;

    public static int SELECTTEACHER =SELECTLIVE+1;
    public static int STARTLIVE = SELECTTEACHER+1;
    public static int STARTAPPLY = STARTLIVE+1;
    public static int SUPERVISEPEOPLE = STARTAPPLY+1;
    public static int CHECK_DOWNLOADED = SUPERVISEPEOPLE+1;
    public static int UNCHECK_DOWNLOADED = CHECK_DOWNLOADED+1;
    public static int CHECK_DOWNLOADING = UNCHECK_DOWNLOADED+1;
    public static int UNCHECK_DOWNLOADING = CHECK_DOWNLOADING+1;
    public static int CANCEL_EDIT = UNCHECK_DOWNLOADING+1;

    public static int DOWNLOAD_SUCCESS = 1047;
    public static int REF_DOWNLOADED = DOWNLOAD_SUCCESS+1;
    public static int MODIFY_MEMORY = REF_DOWNLOADED+1;
    public static int MODIFY_DOWNLOAD = MODIFY_MEMORY+1;
    public static int CANRAISE = MODIFY_DOWNLOAD+1;
    public static int SHOW_APPLY_STATUS = CANRAISE+1;
    public static int P2P_TEACHER_INFO = SHOW_APPLY_STATUS+1;
    public static int CHANGEANNOUNCEMENT = P2P_TEACHER_INFO+1;
    /**
     * RECALL 1055 and CATEPLAY 1056 follow CHANGEANNOUNCEMENT 1054.
     */
    public static int CATEPLAY = 1056;
    public static int RECALL = 1055;

    public static int CATEPLAY_LIVE = 1057;
    public static int UPDATE_ORDER_NUMBER = CATEPLAY_LIVE+1;
    public static int CHAT_SILIAO = UPDATE_ORDER_NUMBER+1;
    public static int ENTER_CLASS= CHAT_SILIAO+1;
    public static int NO_NETWORK= ENTER_CLASS+1;
    public static int WX_LOGIN_CODE= NO_NETWORK+1;
    public static int CLICK_ITEM_VOD= WX_LOGIN_CODE+1;
    public static int CLICK_NEXT_VOD= CLICK_ITEM_VOD+1;
    public static int SAVA_ANSWER= CLICK_NEXT_VOD+1;

    public static int SAVA_ANSWER_RECALL= SAVA_ANSWER+1;
    public static int DOWNLOAD_SUCCESS_FOR_DOWNNING= SAVA_ANSWER_RECALL+1;
    public static int DOWNLOAD_PROGRESS= DOWNLOAD_SUCCESS_FOR_DOWNNING+1;
    public static int EXIST_LIVE_ROOM= DOWNLOAD_PROGRESS+1;
    public static int KAO_QIN_REPORT= EXIST_LIVE_ROOM+1;
    public static int KAO_QIN_REPORT_END= KAO_QIN_REPORT+1;
    public static int T_OTHER__END= KAO_QIN_REPORT_END+1;
    /**
     * GET_PULL_MESSAGE 1073 and this 1074 follow T_OTHER__END 1072. The chain after
     * ALL_PULL_MESSAGE ends at HOME_TAB_SELECT 1077, right below NET_CHANGE_TO_4G.
     */
    public static int OPEN_PULL_MESSAGE= 1074;
    public static int GET_PULL_MESSAGE= 1073;
    public static int ALL_PULL_MESSAGE= 1075;
    public static int HAS_OPEN_PULL_MESSAGE= ALL_PULL_MESSAGE+1;

    public static int HOME_TAB_SELECT= HAS_OPEN_PULL_MESSAGE+1;
    public static int NET_CHANGE_TO_4G= 1078;
    public static int NET_CHANGE_TO_WIFI= 1079;
    public static int NET_CHANGE_TO_NONE= 1080;
    public static int NET_REFRESH_VOD_LIST= 1081;
    public static int CANSENDPIC= 1082;
    public static int REFRESH_HOME_MIAOSHA= 1083;
    public static int LOGINCLOSE= 1084;
    public static int UPLOAD_STUDY_RECORD_FOR_SMALL= 1085;
    public static int UPLOAD_STUDY_RECORD_FOR_SMALL_END= 1086;
    public static int UPLOAD_STUDY_RECORD_ONCE = 1087;
    public static int VOD_PLAY_SUCCESS = 1088;
    public static int DOWN_PAGE_PAUSE_VOD = 1089;
    public static int KAO_QIN_REPORT_MQTT = 1090;
    public static int CHANGE_ROLE = 1091;
    public static int PUT_COMPLANT = 1092;
    public static int LOGIN_COMMAD = 1093;
    public static int MINSHENG_PAY = 1094;

    public static int LIVE_SIZE_CHANGE = 1095;
    public static int LIVING_ROOM_NOT_READ_MESSAGE_COUNT = 1096;
    public static int LIVING_SCREEN_TO_PROTRAIT = 1097;
    public static int LIVING_TEACHER_SEND_TIMU = 1098;
    public static int LIVING_TEACHER_END_TIMU = 1099;
    public static int LIVING_REFRESH = 1100;
    public static int MEMBER_LEAVE_CHAT_ROOM = 1101;
    public static int QIAN_DAO_CLICK = 1102;
    public static int INTEGRAL_RECEIVE = 1103;
    public static int INTEGRAL_NEW = 1104;
    public static int NO_VIDEO_END = 1105;
    public static int VIDEO_START = 1106;
    public static int GO_TO_ALL_COURSE = 1107;
    public static int MAIN_INTER_ROOM = 1108;
    public static int SMALL_WINDOW_PLAY_TO_FULL = 1109;
    public static int SMALL_WINDOW_PLAY_TO_FULL_VOD = 1110;
    public static int EVALUATE_REQUEST = 1111;
    public static int DETAIL_PLAYER_HIDE_UI = 1112;
    /**
     * 1113–1123 are unused, and the codes from here on are not in numeric order.
     */
    public static int CANCEL_REFUND = 1124;
    public static int REFRESH_REFUND = 1125;
    public static int SURE_REFUND = 1126;
    public static int REQUERST_PHONE_RIGHT = 1213;
    public static int UPDATELASTTIME = 1212;
    public static int REFRESH_COURSEINFO_ACTIVITY = 1209;
    public static int LIVE_SEND_QUAN = 1210;
    public static int LIVE_SEND_COURSE = 1211;
    public static int LIVE_SEND_MARQUEE = 1215;
    public static int LIVE_ADD_WECHAT = 1216;
    public static int LIVING_ASK_ANSWER = 1214;
}
