/*
 * Defines the int codes that tag events, built two ways: chains where each code is the previous
 * one plus one, and literal codes placed to fill the spaces the chains skip. Chained codes move
 * when their base changes while literals stay put, so editing any value can make two names share a
 * code, which fails to compile when both label the same switch.
 */
package com.renlerio.common.eventBus;

/**
 * Event codes: 1001–1113 with no gaps, then 1124–1126, 1209–1216 and 213. The fields are
 * constant expressions, so they can be switch case labels.
 */
public class EventConstant {
    /**
     * Base of the first chain: LOGOUT through ALLOW_HAND and, further down, END_HAND through
     * TO_END_HAND follow from it, giving 1002 to 1009.
     */
    public static final int LOGIN = 1001;
    public static final int LOGOUT = LOGIN+1;
    public static final int REFRESH_SYSTEM_MESSAGER = LOGOUT+1;
    public static final int NETWORK_UPDATE = REFRESH_SYSTEM_MESSAGER+1;
    public static final int ALLOW_HAND = NETWORK_UPDATE+1;
    /**
     * Uses 1113, the first code after DETAIL_PLAYER_HIDE_UI, so it is distinct from every other code.
     */
    public static final int EMPTY_NEXT = 1113;
    /**
     * Sits far below the 1001 range and is not chained, so no other code can reach it by counting
     * up.
     */
    public static final int DWON_TO_NORMAL = 213;

    /**
     * Continues the LOGIN chain from ALLOW_HAND (1005), so END_HAND is 1006 even though two
     * unrelated constants are declared in between.
     */
    public static final int END_HAND = ALLOW_HAND+1;
    public static final int RAISE_HAND = END_HAND+1;
    public static final int TO_RAISE_HAND = RAISE_HAND+1;
    public static final int TO_END_HAND = TO_RAISE_HAND+1;
    /**
     * Jumps to 1014, leaving 1010 to 1013 for SHOW_LABEL, WX_PLAY_END, COUNT_MINE_NUMBER and
     * REFRESH_ORDER; STARTLIAN_HAND then takes 1015.
     */
    public static final int MY_ALLOW_HAND = 1014;
    public static final int STARTLIAN_HAND = MY_ALLOW_HAND+1;
    public static final int COUNT_MINE_NUMBER = 1012;

    public static final int SHOW_LABEL = 1010;
    public static final int WX_PLAY_END = SHOW_LABEL+1;
    public static final int REFRESH_ORDER = 1013;
    /**
     * Starts a chain at 1016 that runs through MIX_STREAM at 1025, so inserting one more link in
     * it would push MIX_STREAM onto KICK_OUT's 1026.
     */
    public static final int REFRESH_ANSWER = 1016;
    public static final int UPDATE_USER_INFO = REFRESH_ANSWER+1;
    public static final int STUDENTALLOW = UPDATE_USER_INFO+1;
    public static final int SENDFLOW = STUDENTALLOW+1;
    public static final int TEATOSTU = SENDFLOW+1;
    public static final int SUCCESSTUILIU = TEATOSTU+1;
    public static final int PLAYVIDEO = SUCCESSTUILIU+1;

    public static final int DIALOG_DISMISS = PLAYVIDEO+1;
    public static final int QUERY_HAND = DIALOG_DISMISS+1;
    public static final int MIX_STREAM = QUERY_HAND+1;
    /**
     * SEND_ONE and KICK_OUT fill 1027 and 1026 just after MIX_STREAM, and ATA_MSG restarts a chain
     * at 1028 that ends at END_CLASS, 1031.
     */
    public static final int SEND_ONE = 1027;
    public static final int KICK_OUT = 1026;
    public static final int ATA_MSG = 1028;
    public static final int TO_ATA_MSG = ATA_MSG+1;
    public static final int ATA_OTHER = TO_ATA_MSG+1;
    public static final int END_CLASS = ATA_OTHER+1;
    /**
     * MY_ATA (1033) and START_CLASS (1032) fill the two codes after END_CLASS before SELECTNAME
     * starts the next chain at 1034.
     */
    public static final int MY_ATA = 1033;
    public static final int START_CLASS = 1032;
    /**
     * Heads a thirteen-code chain ending at CANCEL_EDIT, 1046.
     */
    public static final int SELECTNAME = 1034;
    public static final int CHATMUTE = SELECTNAME+1;
    public static final int ALLUNREAD = CHATMUTE+1;
    public static final int SELECTLIVE = ALLUNREAD+1;

    public static final int SELECTTEACHER =SELECTLIVE+1;
    public static final int STARTLIVE = SELECTTEACHER+1;
    public static final int STARTAPPLY = STARTLIVE+1;
    public static final int SUPERVISEPEOPLE = STARTAPPLY+1;
    public static final int CHECK_DOWNLOADED = SUPERVISEPEOPLE+1;
    public static final int UNCHECK_DOWNLOADED = CHECK_DOWNLOADED+1;
    public static final int CHECK_DOWNLOADING = UNCHECK_DOWNLOADED+1;
    public static final int UNCHECK_DOWNLOADING = CHECK_DOWNLOADING+1;
    public static final int CANCEL_EDIT = UNCHECK_DOWNLOADING+1;

    /**
     * Set as a literal equal to CANCEL_EDIT + 1; it starts a chain through CHANGEANNOUNCEMENT at
     * 1054, and adding a code to the SELECTNAME chain above would make two names share 1047.
     */
    public static final int DOWNLOAD_SUCCESS = 1047;
    public static final int REF_DOWNLOADED = DOWNLOAD_SUCCESS+1;
    public static final int MODIFY_MEMORY = REF_DOWNLOADED+1;
    public static final int MODIFY_DOWNLOAD = MODIFY_MEMORY+1;
    public static final int CANRAISE = MODIFY_DOWNLOAD+1;
    public static final int SHOW_APPLY_STATUS = CANRAISE+1;
    public static final int P2P_TEACHER_INFO = SHOW_APPLY_STATUS+1;
    public static final int CHANGEANNOUNCEMENT = P2P_TEACHER_INFO+1;
    /**
     * CATEPLAY (1056) and RECALL (1055) are declared in reverse order but still take the two codes
     * after CHANGEANNOUNCEMENT.
     */
    public static final int CATEPLAY = 1056;
    public static final int RECALL = 1055;

    /**
     * Starts the last long chain: CATEPLAY_LIVE at 1057 through T_OTHER__END at 1072, sixteen
     * codes.
     */
    public static final int CATEPLAY_LIVE = 1057;
    public static final int UPDATE_ORDER_NUMBER = CATEPLAY_LIVE+1;
    public static final int CHAT_SILIAO = UPDATE_ORDER_NUMBER+1;
    public static final int ENTER_CLASS= CHAT_SILIAO+1;
    public static final int NO_NETWORK= ENTER_CLASS+1;
    public static final int WX_LOGIN_CODE= NO_NETWORK+1;
    public static final int CLICK_ITEM_VOD= WX_LOGIN_CODE+1;
    public static final int CLICK_NEXT_VOD= CLICK_ITEM_VOD+1;
    public static final int SAVA_ANSWER= CLICK_NEXT_VOD+1;

    public static final int SAVA_ANSWER_RECALL= SAVA_ANSWER+1;
    public static final int DOWNLOAD_SUCCESS_FOR_DOWNNING= SAVA_ANSWER_RECALL+1;
    public static final int DOWNLOAD_PROGRESS= DOWNLOAD_SUCCESS_FOR_DOWNNING+1;
    public static final int EXIST_LIVE_ROOM= DOWNLOAD_PROGRESS+1;
    public static final int KAO_QIN_REPORT= EXIST_LIVE_ROOM+1;
    public static final int KAO_QIN_REPORT_END= KAO_QIN_REPORT+1;
    public static final int T_OTHER__END= KAO_QIN_REPORT_END+1;
    /**
     * The pull-message codes take 1073 to 1075 out of declared order, and HAS_OPEN_PULL_MESSAGE
     * and HOME_TAB_SELECT chain on from ALL_PULL_MESSAGE to 1076 and 1077.
     */
    public static final int OPEN_PULL_MESSAGE= 1074;
    public static final int GET_PULL_MESSAGE= 1073;
    public static final int ALL_PULL_MESSAGE= 1075;
    public static final int HAS_OPEN_PULL_MESSAGE= ALL_PULL_MESSAGE+1;

    public static final int HOME_TAB_SELECT= HAS_OPEN_PULL_MESSAGE+1;
    /**
     * From here to DETAIL_PLAYER_HIDE_UI every code is a consecutive literal, 1078 to 1112, so
     * each can change without moving any other.
     */
    public static final int NET_CHANGE_TO_4G= 1078;
    public static final int NET_CHANGE_TO_WIFI= 1079;
    public static final int NET_CHANGE_TO_NONE= 1080;
    public static final int NET_REFRESH_VOD_LIST= 1081;
    public static final int CANSENDPIC= 1082;
    public static final int REFRESH_HOME_MIAOSHA= 1083;
    public static final int LOGINCLOSE= 1084;
    public static final int UPLOAD_STUDY_RECORD_FOR_SMALL= 1085;
    public static final int UPLOAD_STUDY_RECORD_FOR_SMALL_END= 1086;
    public static final int UPLOAD_STUDY_RECORD_ONCE = 1087;
    public static final int VOD_PLAY_SUCCESS = 1088;
    public static final int DOWN_PAGE_PAUSE_VOD = 1089;
    public static final int KAO_QIN_REPORT_MQTT = 1090;
    public static final int CHANGE_ROLE = 1091;
    public static final int PUT_COMPLANT = 1092;
    public static final int LOGIN_COMMAD = 1093;
    public static final int MINSHENG_PAY = 1094;

    public static final int LIVE_SIZE_CHANGE = 1095;
    public static final int LIVING_ROOM_NOT_READ_MESSAGE_COUNT = 1096;
    public static final int LIVING_SCREEN_TO_PROTRAIT = 1097;
    public static final int LIVING_TEACHER_SEND_TIMU = 1098;
    public static final int LIVING_TEACHER_END_TIMU = 1099;
    public static final int LIVING_REFRESH = 1100;
    public static final int MEMBER_LEAVE_CHAT_ROOM = 1101;
    public static final int QIAN_DAO_CLICK = 1102;
    public static final int INTEGRAL_RECEIVE = 1103;
    public static final int INTEGRAL_NEW = 1104;
    public static final int NO_VIDEO_END = 1105;
    public static final int VIDEO_START = 1106;
    public static final int GO_TO_ALL_COURSE = 1107;
    public static final int MAIN_INTER_ROOM = 1108;
    public static final int SMALL_WINDOW_PLAY_TO_FULL = 1109;
    public static final int SMALL_WINDOW_PLAY_TO_FULL_VOD = 1110;
    public static final int EVALUATE_REQUEST = 1111;
    public static final int DETAIL_PLAYER_HIDE_UI = 1112;
    /**
     * 1114–1123 are unused, and the codes from here on are not in numeric order.
     */
    public static final int CANCEL_REFUND = 1124;
    public static final int REFRESH_REFUND = 1125;
    public static final int SURE_REFUND = 1126;
    /**
     * The 1209 to 1216 group is declared out of numeric order, so a new code in this range has to
     * be checked against all eight, not just its neighbours.
     */
    public static final int REQUERST_PHONE_RIGHT = 1213;
    public static final int UPDATELASTTIME = 1212;
    public static final int REFRESH_COURSEINFO_ACTIVITY = 1209;
    public static final int LIVE_SEND_QUAN = 1210;
    public static final int LIVE_SEND_COURSE = 1211;
    public static final int LIVE_SEND_MARQUEE = 1215;
    public static final int LIVE_ADD_WECHAT = 1216;
    public static final int LIVING_ASK_ANSWER = 1214;
}
