package com.evtavan.hy.util.analysis.constant;

/**
 * 页面名称key
 */
public class PageConstant {

    /*---------以下是全埋点名称---------*/
    //登录页面
    public static final String LOGINMAIN_ACTIVITY = "LoginMainActivity";

    //验证码登录页面
    public static final String LOGINCODE_ACTIVITY = "LoginCodeActivity";

    //账号登录页面
    public static final String LOGINACCOUNT_ACTIVITY = "LoginAccountActivity";

    //手机号登录页面
    public static final String LOGINPHONE_ACTIVITY = "LoginPhoneActivity";

    //绑定手机号页面
    public static final String SETPHONECODE_ACTIVITY = "SetPhoneCodeActivity";

    //新用户兴趣选择页面
    public static final String INTERESTSELECT_ACTIVITY = "InterestSelectActivity";

    //老用户兴趣选择页面
    public static final String INTEREST_GUIDE_SELECT_ACTIVITY = "InterestGuideSelectActivity";

    //用户信息选择页面
    public static final String USER_INFO_SELECT_ACTIVITY = "UserInfoSelectActivity";

    //已选系列课程列表
    public static final String CANSTUDYCOURSES_ACTIVITY = "CanStudyCoursesActivity";

    //首页
    public static final String HOME_FRAGMENT = "HomeFragment";

    //首页类型：京拼课
    public static final String HOMEJINPINGVIEW = "HomeJinPingView";

    //首页类型：秒杀
    public static final String HOMEMIAOSHAVIEW = "HomeMiaoShaView";

    //秒杀列表页
    public static final String HOMEMIAOSHALIST_ACTIVITY = "HomeMiaoShaListActivity";

    //首页类型：轮播图
    public static final String HOMEBANNERVIEW = "HomeBannerView";

    //首页类型：简洁卡 （消息 秒杀列表）
    public static final String HOMEINFOVIEW = "HomeInfoView";

    //首页类型：推荐卡
    public static final String HOMERECOMMENTVIEW = "HomeRecommentView";

    //首页类型：金刚区
    public static final String HOMEJINGANGVIEW = "HomeJinGangView";

    //首页类型：口令识别
    public static final String KOULINGVIEW = "KouLingView";

    //首页类型：跳转详情
    public static final String KOULINGTODETAILVIEW = "KouLingToDetailView";

    //首页类型：学习卡片
    public static final String HOMECAPSULEVIEW = "HomeCapsuleView";

    //首页类型：推荐评分卡片
    public static final String HOME_COMMEND_SCORE_VIEW = "HomeCommendScoreView";

    //首页类型：浮层
    public static final String HOMEFLOATINGVIEW = "HomeFloatingView";

    //首页类型：二楼推荐
    public static final String HOMESECONDFLOORVIEW = "HomeSecondFloorView";

    //首页类型：广告浮层
    public static final String HOME_ACTIVITYDIALOG = "HomeActivityDialog";

    //首页类型：红包浮层
    public static final String HOME_REDPACKET_FLOATVIEW = "HomeRedPacketFloatView";

    //课程详情页红包浮层
    public static final String COUSEINFO_REDPACKET_FLOATVIEW = "CouseInfoRedPacketFloatView";

    //礼包详情页红包浮层
    public static final String PAKAGEINFO_REDPACKET_FLOATVIEW = "PakageInfoRedPacketFloatView";

    //课程信息页
    public static final String COURSEINFO_ACTIVITY = "CourseInfoActivity";

    //课程信息中新人浮层页面
    public static final String COURSEINFOFLOATINGVIEW = "CourseInfoFloatingView";

    //课程信息推荐位
    public static final String COURSEINFO_RECOMMENT_VIEW = "CourseInfoRecommentView";

    //课程分类页
    public static final String COURSECLASSIFY_ACTIVITY = "CourseClassifyActivity";

    //课程选集页
    public static final String SMALLCOURSE_ACTIVITY = "SmallCourseActivity";

    //京拼课程列表(外面)
    public static final String JING_PIN_COURSE_LIST_ACTIVITY = "JingPinCourseListActivity";

    //视频课程信息页
    public static final String VIDEOCOURSEINFO_ACTIVITY = "VideoCourseInfoActivity";

    //免费直播列表页
    public static final String FREELIVINGLIST_ACTIVITY = "FreeLivingListActivity";


    //新人专享条件页
    public static final String NEWPERSONAFIRST_DIALOG = "NewPersonAFirstDialog";

    //金拼页
    public static final String JINPINGBANNERVIEW = "JinPingBannerView";

    //金拼lottie
    public static final String JINPING_VIEDIO_VIEW = "JinPingViedioView";

    //用户中心页
    public static final String MINE_FRAGMENT = "MineFragment";
    //用户中心页 广告界面展示
    public static final String MINE_FRAGMENT_ADERVERTISE = "MineFragmentAdertise";

    //学习页
    public static final String USERSTUDY_FRAGMENT = "UserStudyFragment";

    //设置页面
    public static final String SETTING_ACTIVITY = "SettingActivity";

    //个人中心页面
    public static final String ACCOUNTINFO_ACTIVITY = "AccountInfoActivity";

    //新系列课程中间页
    public static final String NEWALLCOURSES_ACTIVITY = "NewAllCoursesActivity";

    //系列课程页面
    public static final String ONECOURSES_ACTIVITY = "OneCoursesActivity";

    //学习数据页面
    public static final String STUDYDATA_ACTIVITY = "StudyDataActivity";

    //我的收藏页面
    public static final String COLLECTION_ACTIVITY = "MyCollectionNewActivity";

    //修改登录密码页面
    public static final String CHANGEPASSWORD_ACTIVITY = "ChangePasswordActivity";

    //第一天推送进入的页面
    public static final String FIRTS_PUSH_OPEN_ACTIVITY = "FirstPushOpenActivity";

    //设置密码页面
    public static final String SETPASSWORD_ACTIVITY = "SetPasswordActivity";

    //修改为新手机页面
    public static final String BINDPHONE_ACTIVITY = "BindPhoneActivity";

    //账户与安全页面
    public static final String ACCOUNT_SAFE_ACTIVITY = "AccountSafeActivity";

    //首页banner轮播广告页面
    public static final String ADVERTISE_ACTIVITY = "AdvertiseActivity";

    //利益礼包购买页
    public static final String VIDEOPACKAGE_ACTIVITY = "VideoPackageActivity";

    //新人福利超值见面页面
    public static final String NEWPERSONFEEFIGHT_ACTIVITY = "NewPersonFeeFightActivity";

    //搜索页面
    public static final String SEARCHCOURSE_ACTIVITY = "SearchCourseActivity";

    //搜索结果页
    public static final String SEARCHSCROLLRESULT_ACTIVITY = "SearchScrollResultActivity";

    //webview页面
    public static final String WEBVIEW_ACTIVITY = "WebViewActivity";

    //产学浮层
    public static final String CHANXUEVIEW = "ChanXueView";

    //免费课程浮层
    public static final String FREECOURSE_VIEW = "FreeCourseView";

    //回答问题webview
    public static final String WEBVIEWFORHOMEWORK_ACTIVITY = "WebViewForHomeWorkActivity";

    //评价老师webview
    public static final String WEBVIEWFOREVALUATING_ACTIVITY = "WebViewForEvaluatingActivity";

    //课程成绩打分
    public static final String SCORE_ACTIVITY = "StudyScoreActivity";

    //支付页
    public static final String SUBMITORDER_ACTIVITY = "SubmitOrderActivity";

    //支付完成页
    public static final String PAYSUCCESSPAGE = "PaySuccessPage";

    //钱包页
    public static final String MYMONEYPAKAGE_ACTIVITY = "MyMoneyPakageActivity";

    //提交订单页
    public static final String ORDERSURE_ACTIVITY = "OrderSureActivity";

    //订单管理——支付完成订单详情页
    public static final String ORDER_ACTIVITY = "OrderActivity";

    //积分记录页面
    public static final String SCORE_RECORD_ACTIVITY = "ScoreRecordActivity";

    //任务中心
    public static final String TASK_CENTER_ACTIVITY = "TaskCenterActivity";

    //领取奖励dialog
    public static final String RECEIVEREWARDS_DIALOG = "ReceiveRewardsDialog";

    //教务客服dialog
    public static final String SURERECEIVECOURSE_DIALOG = "SureReceiveCourseDialog";

    //im聊天室页面
    public static final String CHATROOMNEW_ACTIVITY = "ChatRoomNewActivity";

    //im悬浮窗
    public static final String CHATROOMNEWFLOATINGVIEW = "ChatRoomNewFloatingView";

    //im群成员页面
    public static final String IM_GROUP_MEMBERS_ACTIVITY = "ImGroupMembersActivity";

    //im预约直播button
    public static final String TEAM_MESSAGE_VIEW_BOOKING_COURSE = "ImBookingCourseButton";

    //im预约直播dialog
    public static final String TEAM_MESSAGE_VIEW_BOOKING_COURSE_VIEW = "ImBookingCourseDialog";

    //webview页面
    public static final String WEB = "web";

    //点击课程icon页面成功进入
    public static final String TEAM_MESSAGE_ACTIVITY_COURSE_ICON = "TeamMessageActivityCourseIcon";

    //im单聊页面
    public static final String P2P_MESSAGE_ACTIVITY = "P2PMessageActivity";

    //点击小铃铛icon页面成功进入
    public static final String TEAM_MESSAGE_ACTIVITY_LIVING_ICON = "TeamMessageActivityLivingIcon";

    //点击课程icon的页面
    public static final String TEAM_MESSAGE_ACTIVITY = "TeamMessageActivity";

    //红包签到浮层
    public static final String RED_PACKET_CLOCK_VIEW = "RedPacketClockView";

    //红包抽奖
    public static final String RED_PACKET_LUCK_DRAW_VIEW = "RedPacketLuckDrawView";

    //联系帮助页面
    public static final String SESSION_ACTIVITY = "SessionActivity";

    //忘记密码页面
    public static final String FORGETPASS_ACTIVITY = "ForgetPassActivity";

    //设置新密码页面
    public static final String SETNEWPSW_ACTIVITY = "SetNewPswActivity";

    //新人专享详情页面（进度条）
    public static final String NEW_PERSON_PROGRESS_SHOW = "NewPersonDetailProgressShow";

    //运营普通dialog
    public static final String NEW_YUN_YING_NORMAL_DIALOG_SHOW = "NewYunYinNormalDialogShow";

    //新人专享课程购买界面
    public static final String NEW_PERSON_DETAIL_PAGE = "VideoCourseBeforeBuyForNewPersonFragment";

    //连接动画更多列表dialog
    public static final String NEW_LINK_MORE_LIST_DIALOG = "NewLinkAnimatMoreListDialog";

    //连接动画无列表dialog
    public static final String NEW_LINK_NO_LIST_DIALOG = "NewLinkAnimatNoListDialog";

    //OneKeyLoginView
    public static final String ONE_KEY_LOGIN_VIEW = "OneKeyLoginView";
}
