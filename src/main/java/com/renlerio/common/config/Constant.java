/*
 * Holds the app's HTTP endpoint addresses as string fields, most of them made by appending a
 * relative path to one of several base addresses read from AppConfig, plus a few fixed literal
 * addresses. The class has no methods; code reads the values by field name. The static values are
 * computed once, in declaration order, when the class is initialized, so a base field has to sit
 * above every field that uses it. Several fields rewrite a base with String.replace before adding
 * their path. Some distinct names end up holding identical text.
 */
package com.renlerio.common.config;

/**
 * Contains only fields and the implicit public no-argument constructor. The static fields need no
 * instance, but the five non-static fields further down exist only on an object made with new
 * Constant().
 */
public class Constant {

    /**
     * A fixed literal that does not depend on AppConfig, so it stays the same whatever bases
     * AppConfig supplies. It ends at the host with no trailing slash, so any text joined to it
     * needs its own leading slash.
     */
    public static final String ossUpload = "https://example-bucket.oss-cn-shanghai.aliyuncs.com";
    /**
     * The only value here that is not an address or a path. It is a literal and is not built from
     * any base.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * rootUrl and the other AppConfig-backed bases are read once, at class initialization. Each
     * derived field is a plain base + path concatenation with no separator handling, so every path
     * is appended exactly as written, including any leading slash.
     */
    public static final String rootUrl = AppConfig.rootUrl;

    /**
     * A literal ending in a slash, independent of AppConfig. A relative path with no leading slash
     * would join to it with exactly one separator.
     */
    public static final String newUrl = "https://www.app-service.example/api/app/";
    public static final String authUrl = AppConfig.authUrl;
    public static final String serviceUrl = AppConfig.serviceUrl;
    public static final String examUrl = AppConfig.examUrl;
    public static final String webUnbind = AppConfig.webUnbind;
    /**
     * Base for the largest group of endpoints here. Six fields strip the substring "app/" from it
     * before appending a path, so those addresses depend on this value's exact text.
     */
    public static final String xiaowei = AppConfig.xiaowei;
    /**
     * Another fixed literal ending in a slash. Like ossUpload and newUrl, it ignores the AppConfig
     * bases.
     */
    public static final String imageUrl = "http://cdn.example/";
    public static final String attendUrl = AppConfig.attendUrl;
    /**
     * Second main base, behind most live-room, login, order, payment and after-sales addresses.
     * Some paths appended to it start with "/" and most do not. The separator in each final
     * address therefore depends on whether this base ends in a slash.
     */
    public static final String xiaowei2 = AppConfig.xiaowei2;
    public static final String collectUrl = AppConfig.collectUrl;
    public static final String marketing = AppConfig.marketing;
    public static final String crmServer = AppConfig.crmServer;
    public static final String wwwwUrl = AppConfig.wwww;
    public static final String selfUrl = AppConfig.selfUrl;

    /**
     * Holds the same String as xiaowei2, because it is assigned after xiaowei2 is initialized.
     * Moving this line above xiaowei2 would be an illegal forward reference and would not compile.
     */
    public static final String openUrl = xiaowei2;
    /**
     * Base for the batch report, single-room report and sign addresses declared a few lines down.
     * It must stay above them for the same forward-reference reason as openUrl.
     */
    public static final String liveReport = AppConfig.liveReport;
    /**
     * This field, getByTeacher and the live enter, start and stop fields below are non-static and
     * package-private. They hold bare relative paths with no base, and only code in the same
     * package holding a Constant instance can read them.
     */
    String queryByTeacher = "course/queryByTeacher";
    String getByTeacher = "course/getByTeacher";
    //直播部分
    String enter = "live/enter";//开始讲课
    String start = "live/start";//开始推流
    String stop = "live/stop";//结束推流


    /**
     * Each of these appends a path under "integral/" to xiaowei. With a base ending in "app/", the
     * first becomes ".../app/integral/userTaskStatics"; the field name does not appear in the
     * address.
     */
    public static final String scoreUndetermined = xiaowei + "integral/userTaskStatics";
    public static final String userTaskDaily = xiaowei + "integral/userTaskDaily";
    public static final String userTaskTimeArea = xiaowei + "integral/userTaskTimeArea";
    public static final String userTaskNew = xiaowei + "integral/userTaskNew";
    public static final String courseIntegral = xiaowei + "integral/courseIntegral";
    public static final String firstPageSignDetail = xiaowei + "integral/sign/info";

    /**
     * The popup pair that follows uses the live-marketing/chain prefix. The later popup fields
     * (newModelGetDialogDetail and the rest) use api/chain/scheduling instead, so the two groups
     * change independently.
     */
    public static final String queryAllScrollConfig = xiaowei2 + "/live/live/config/marquee";
    //新酬赏弹窗
    public static final String getDialogAction = xiaowei2 + "live-marketing/chain/getAction";
    //获取挽留课程弹窗
    public static final String getDetainCoursePopup = xiaowei2 + "live-marketing/chain/getDetainCoursePopup";

    /**
     * The mvp paths are split: this one lives under /live/course/mvp, while queryInviteCourseAll,
     * createInviteUserRecord and the invite-link fields use api/app/mvp on the same base.
     */
    public static final String mvpCheck = xiaowei2 + "/live/course/mvp/check";
    /**
     * Most coupon lookups here (quansList, checkQuanCounts, checkMyCoupons) go under
     * api/public/coupon. This one uses api/app/discountCoupon, so it does not follow edits to that
     * prefix.
     */
    public static final String yuCaiQuansList = xiaowei2 + "api/app/discountCoupon/getCouponUserByCouponType";

    //批量直播间数据上报
    public static final String httpBatchLocalLiveRoomReport = liveReport + "livereport/liveRoomReport/old/httpBatchLocalLiveRoomReport";
    //单个直播间数据上报接口
    public static final String httpLiveRoomReport = liveReport + "livereport/liveRoomReport/old/httpLiveRoomReport";
    //服务器加签接口
    public static final String wsSign = liveReport + "livereport/ws/old/sign";
    //直播间课程问卷
    public static final String questionnaireAdd = xiaowei2 + "/live/course/questionnaire/add";
    /**
     * The sign-task and learn-task addresses use different bases: xiaowei2 here, xiaowei on the
     * next line. Changing one base in AppConfig moves only one of the pair.
     */
    public static final String getSignTaskInfo = xiaowei2 + "getSignTaskInfo";
    public static final String getLearnTaskInfo = xiaowei + "getLearnTaskInfo";
    public static final String scoreCount = xiaowei + "integral/count";
    public static final String everydaySign = xiaowei + "integral/everyday/sign";
    public static final String getIntegralUserDetailList = xiaowei + "integral/getIntegralUserDetailList";
    /**
     * The name is generic, but the path is the integral claim address. The coupon claim addresses
     * are receiveCoupon, courseReceiveCoupon and receiveVideoCoupon, each on a different base or
     * path.
     */
    public static final String receive = xiaowei + "integral/receive";
    public static final String everydayShare = xiaowei + "integral/everyday/share";
    public static final String exchangeCourse = xiaowei + "integral/exchange/course/list";
    /**
     * jifenRate further down is a second exchange-rate address, built on xiaowei2 with an api/app/
     * prefix. The two are separate strings, so editing one leaves the other as it was.
     */
    public static final String exchangeRate = xiaowei + "integral/exchange/rate";
    public static final String getIntegralUserDetailCount = xiaowei + "integral/getIntegralUserDetailCount";
    public static final String integralLearn = xiaowei + "integral/learn";
    public static final String liveCheckDownload = xiaowei + "liveCheckDownload";
    public static final String isAllowRtc = xiaowei2 + "live/course/chapter/allowRTC";
    /**
     * Has the same text as qurryMyCourse declared later (xiaowei + "qryMyCourse"). Because they
     * are separate fields, a path change must be made to both to keep them equal.
     */
    public static final String queryUserCourse = xiaowei + "qryMyCourse";
    public static final String queryCourseFilter = xiaowei + "qryCourseByParams";
    public static final String queryCate = xiaowei + "category";
    public static final String catePageDetail = xiaowei + "v1/category/details";
    public static final String catePageRecommend = xiaowei + "courseRecommend/listCourseByCate";
    /**
     * Identical text to listClassroomLive further down. As with the other duplicate pairs, each
     * field is fixed independently at initialization.
     */
    public static final String catePageTopLive = xiaowei + "courseRecommend/classroomLive";
    public static final String queryThirdLevelBySecond = xiaowei + "v3/index/queryCatesBySecondLevel";
    public static final String queryCapsule = xiaowei + "v3/index/capsule";
    public static final String queryBanners = xiaowei + "v3/index/query/banner";
    public static final String querySecondRecommend = xiaowei + "recommend/recommlist";
    public static final String queryBottomCateCourses = xiaowei + "recommend/courselist";
    public static final String checkQuanCounts = xiaowei2 + "api/public/coupon/selectCouponUserCount";
    public static final String queryMineGridDatas = xiaowei + "v3/index/eggPit";
    public static final String queryYuYueCourses = xiaowei + "appointment/getUserAppointmentCourse";
    public static final String queryRecentSignUpCourses = xiaowei + "course/getRecentEnrollmentCourse";
    public static final String checkMyBalance = xiaowei2 + "api/public/wallet/balance";
    /**
     * String.replace removes every occurrence of "app/" in xiaowei, not only a trailing one. For a
     * base like "h/api/app/" the result is "h/api/public/listPopup". If the base has no "app/", it
     * is used unchanged and the path is appended after the app segment.
     */
    public static final String joinEarthDay = xiaowei.replace("app/", "") + "public/listPopup";
    /**
     * Depends only on rootUrl. The share links near the end also strip "api/" from rootUrl, so
     * rootUrl's text shapes two families of addresses.
     */
    public static final String queryCourse = rootUrl + "course/query";
    public static final String queryInterestSubCourse = xiaowei + "recommend/recommCourseByCate";
    public static final String queryAllKey = rootUrl + "recommend/queryKerwordsForMB";
    public static final String signupCourse = rootUrl + "interaction/signupCourse";
    /**
     * Points at a different base and path from signupCourse above. Its text matches applyCourse
     * declared later.
     */
    public static final String signupCourse2 = xiaowei + "applyCourse";
    public static final String queryIntrestCate = rootUrl + "cate/queryIntrestCate";
    public static final String setInterestCate = rootUrl + "cate/setInterestCate";
    public static final String suggest = rootUrl + "system/suggest";
    /**
     * The two user-info addresses differ in base as well as path: this one uses xiaowei2's api/udb
     * prefix, myinfoAll uses xiaowei's v3/index prefix.
     */
    public static final String myinfo = xiaowei2 + "api/udb/user/mine";
    public static final String myinfoAll = xiaowei + "v3/index/query/user/info";
    public static final String updateMyInfo = xiaowei + "v3/index/update/user/info";
    public static final String courseIfLike = xiaowei + "v3/index/collection/course";
    public static final String messageLikeOrCancle = xiaowei + "collection/updateCollection";
    public static final String messageLikeList = xiaowei + "collection/list";
    public static final String evaluationNumber = rootUrl + "evaluation/student/manage/evaluationNumber";
    public static final String getOut = xiaowei2 + "api/public//userDestroyConfig";
    /**
     * Order creation and confirmation go through xiaowei2's orderapi path, as do deleteOrder and
     * cancelOrder later. The student order list, delete and cancel addresses (queryByStudent,
     * deleteByStudent, cancelByStudent) use rootUrl instead.
     */
    public static final String subOrder = xiaowei2 + "orderapi/order/createOrder";
    public static final String orderConfirm = xiaowei2 + "orderapi/order/orderConfirm";
    public static final String quansList = xiaowei2 + "api/public/coupon/selectCouponUserByGoodsId";
    /**
     * Uses the same "app/" stripping as joinEarthDay. The related checkUserInfo and saveInfo
     * addresses use rootUrl, so the three ixlelor paths are not guaranteed to share a prefix.
     */
    public static final String fillUserInfo = xiaowei.replace("app/", "") + "ixlelor/fillUserInfo";
    /**
     * appWXPay, appJDPay, appAlipay and huabeiPay start payment on xiaowei. The QR-code, redirect,
     * aggregated-pay and pay-type addresses use xiaowei2's payapi path.
     */
    public static final String appWXPay = xiaowei + "weixinPay";
    public static final String appJDPay = xiaowei + "appJdPay";
    public static final String setTeacherSource = xiaowei + "teacherSource";
    public static final String collectTeacher = xiaowei + "collectOrCancelTeacher";
    public static final String getListTeacher = xiaowei + "listTeacher";
    public static final String getCollectionCourseList = xiaowei + "v3/index/query/collectionCourse";
    public static final String getMaterialPackageList = xiaowei + "publicCourse/getMaterialPackageList";
    public static final String getMaterialPackageDetailById = xiaowei + "publicCourse/getMaterialPackageDetailById";
    /**
     * Same text as getUserCategorys declared later. setUserCates, a few lines down, uses a
     * different v1/index path.
     */
    public static final String getUserSelect = xiaowei + "category/getUserCategorys";
    public static final String setUserCates = xiaowei + "v1/index/setCate";
    /**
     * serviceUrl backs only three fields: this one, startLive and getOthersInfo.
     */
    public static final String makeMessage = serviceUrl + "interaction/private-msg";
    public static final String queryInterent = xiaowei + "category/getAllCategorys";
    public static final String addStudyRecord = xiaowei + "addStudyRecord";//添加听课记录
    public static final String ifMainCourse = xiaowei2 + "live/course/chapter/relevance";//判断是否为主播间
    public static final String getBargainActivityCourse = rootUrl + "activity/bargain/getBargainActivityCourse";
    public static final String seckillDetails = rootUrl + "activity/seckill/course/details";//秒杀详情
    public static final String activityCourseInfoPage = rootUrl + "activity/eleven/courseActivityTags";
    public static final String homePageActivity = xiaowei2 + "api/templateTheme/v2/getValidTemplate";//主页活动
    /**
     * Order payment is checked through orderapi. The QR-code flow is checked separately through
     * the payapi/yikefen path on the next line.
     */
    public static final String paymentCheckResult =  xiaowei2 + "orderapi/order/verifyOrderIsPaid";//支付结果
    public static final String paymentCheckYiKeFenPayResult = xiaowei2 + "payapi/yikefen/checkpay";//yikefenpay的校验支付结果
    public static final String appAlipay = xiaowei + "alipay";//支付宝支付
    public static final String huabeiPay = xiaowei + "huabeiPay";//花呗支付
    /**
     * crmServer is used only for this address. Likewise, authUrl, marketing, attendUrl and
     * collectUrl each back a single field.
     */
    public static final String paySuccessUpload = crmServer + "api/crm/gather/form";//数据上报
    public static final String yiKeFenPay = xiaowei2 + "payapi/yikefen/generateQrCode";//二维码
    public static final String rongYiFuPay = xiaowei2 + "payapi/rongyi/getRedirectUrl";//榕易付支付
    public static final String ifShowSignIcon= xiaowei + "integral/switch/sign";//签到开关
    public static final String checkUserInfo =  rootUrl + "ixlelor/checkUserInfo";// 检测用户信息是否完整
    public static final String saveInfo = rootUrl + "ixlelor/saveInfo";// 保存用户信息
    public static final String queryByStudent = rootUrl + "order/queryByStudent";// 获取订单列表
    public static final String deleteByStudent =  rootUrl + "order/deleteByStudent";// 删除订单
    public static final String cancelByStudent =  rootUrl + "order/cancelByStudent";// 取消订单
    public static final String queryCourseByStudent =  rootUrl + "course/queryByStudent";// 获取课列表
    public static final String queryFloorCourse =  rootUrl + "recommend/queryFloorCourse";// 获取楼层课程列表
    public static final String getDetailByStudent = rootUrl + "school/getDetailByStudent"; // 获取学校详情
    public static final String queryIntrestCourse = rootUrl + "cate/queryIntrestCourse"; // 获取用户选择的标签&课程
    public static final String queryStudentNearestCourse = rootUrl + "course/queryStudentNearestCourse"; // 获取最近的课程

    public static final String getNewVersion = rootUrl + "system/getNewVersion";
    public static final String queryMyCoupons = rootUrl + "coupon/queryMyCoupons";
    public static final String queryActiveCouponsForCourse = rootUrl + "coupon/queryActiveCouponsForCourse";
    public static final String getContentsByCourseId = rootUrl + "course/getContentsByCourseId";
    public static final String getTeacherInfoByCourseId = rootUrl + "course/getTeacherInfoByCourseId";
    public static final String receiveCoupon = rootUrl + "coupon/receiveCoupon";
    public static final String getPacksByCourseId = rootUrl + "course/getPacksByCourseId";
    public static final String queryCanReceiveUseUseCouponsForUser = rootUrl + "coupon/queryCanReceiveUseUseCouponsForUser";
    public static final String queryCanUseCouponsForUser = rootUrl + "coupon/queryCanUseCouponsForUser";
    public static final String getConfirmationOrder = rootUrl + "order/getConfirmationOrder";
    public static final String getActiveSysNotices = rootUrl + "message/getActiveSysNotices";
    /**
     * Differs from getIsVip further down, which uses the live/user path on the same base. The two
     * answer from different server paths.
     */
    public static final String isVip = xiaowei2 + "api/public/course/checkVipStudent";
    public static final String getStreamPushStatus = xiaowei2 + "live/live/getLivingStatus";
    /**
     * The login, verification-code, binding and profile-edit addresses from here through
     * editHeadIcon all repeat the api/udb prefix on xiaowei2. No shared field holds that prefix,
     * so changing it means editing each line.
     */
    public static final String login = xiaowei2 + "api/udb/login/standard";
    public static final String onKeylogin = xiaowei2 + "api/udb/login/onekey";
    public static final String phoneLogin = xiaowei2 + "api/udb/login/phone/login";
    public static final String phoneCodeRight = xiaowei2 + "api/udb/verifycode/verifySmsCode";
    public static final String phoneRegist = xiaowei2 + "api/udb/login/phone/register";
    public static final String sendCode = xiaowei2 + "api/udb/verifycode/get/smscode";
    public static final String voiceCode = xiaowei2 + "api/udb/verifycode/voiceCode";
    public static final String imgCode = xiaowei2 + "api/udb/verifycode/get/imagecode";
    public static final String qqLogin = xiaowei2 + "api/udb/login/app/qq";
    public static final String wechatLogin = xiaowei2 + "api/udb/login/app/wechat";
    public static final String bingPhone = xiaowei2 + "api/udb/user/bindphone";
    public static final String bingPhoneWX = xiaowei2 + "api/udb/login/wechat/bindphone";
    public static final String bingPhoneQQ = xiaowei2 + "api/udb/login/qq/bindphone";
    public static final String logout = xiaowei2 + "api/udb/login/logout";
    public static final String checkPhone = xiaowei2 + "api/udb/user/phone/check";
    public static final String updatePassword = xiaowei2 + "api/udb/user/reset/phone/password";
    public static final String updatePasswordStandard = xiaowei2 + "api/udb/user/update/password";
    public static final String setPasswordStandard = xiaowei2 + "api/udb/user/update/perfectPwd";
    public static final String editInfoNew = xiaowei2 + "api/udb/user/update/userinfo";
    public static final String editNickName = xiaowei2 + "api/udb/user/update/nickname";
    public static final String editHeadIcon = xiaowei2 + "api/udb/user/update/icon";
    /**
     * The only field built on authUrl.
     */
    public static final String saveScan = authUrl + "login/qrcode/saveScan";
    public static final String reported = marketing + "api/csm/monitor/reported";
    public static final String getImInfo = xiaowei2 + "live/user/getToken";
    public static final String getMsgFilterConfig = xiaowei2 + "live/chatroom/filterMsgConf";

    /**
     * Like the three attendance addresses below, this path begins with "/". reportKaoQin is the
     * one attendance address on attendUrl rather than xiaowei2.
     */
    public static final String getCourseRole = xiaowei2 + "/live/course/getCourseRole";
    public static final String reportKaoQin =  attendUrl + "api/attend/collect";
    public static final String attendanceMqtt = xiaowei2 + "/api/attendance/mqtt";
    public static final String attendanceMqttForVip = xiaowei2 + "/api/attend/connect";
    public static final String attendRedress = xiaowei2 + "/api/attend/attendRedress";

    /**
     * Entering and leaving the live room share the live/live/qcloud/liveroom prefix. Only the last
     * segment differs.
     */
    public static final String inToLiveRoom = xiaowei2 + "live/live/qcloud/liveroom/enter";
    public static final String outOfLiveRoom = xiaowei2 + "live/live/qcloud/liveroom/out";
    
    /**
     * Same text as getRtcSign further down. The aliyun sign address on the next line uses a
     * separate path.
     */
    public static final String getRtcPlaySign = xiaowei2 + "live/live/RTCCloud/getSign";
    public static final String getAliRtcPlaySign = xiaowei2 + "live/live/aliyun/getSign";
    public static final String getLivingUrl = xiaowei2 + "live/live/chapter/play";//获取播放地址
    public static final String getUserAddress = xiaowei + "userDeliveryAddress/query";//获取地址列表
    public static final String deleteUserAddress = xiaowei + "userDeliveryAddress/delete";//删除地址列表
    public static final String editUserAddress = xiaowei + "userDeliveryAddress/update";//编辑地址
    public static final String addUserAddress = xiaowei + "userDeliveryAddress/add";//添加新的地址
    public static final String getLivingProvide = xiaowei2 + "live/live/provider";//获取直播提供商
    public static final String getIsVip = xiaowei2 + "live/user/isVip";//是否是付费用户
    public static final String courseGet = xiaowei2 + "live/course/get";//获取课程信息
    public static final String myCustomerService = xiaowei2 + "live/course/myCustomerService";//获取我的客服
    public static final String liveCountDown = xiaowei2 + "live/live/question/countDown";//拉取倒计时
    /**
     * The practice question addresses here use rootUrl, while the live-room fields around them use
     * xiaowei2. A base change affects the two groups separately.
     */
    public static final String getLivingHistoryTiMus = rootUrl + "practice/student/manage/questionList";//获取历史提问
    public static final String checkChaperHasTiMus = rootUrl + "practice/student/manage/hasQuestion";//获取课下问答是否有提问
    public static final String getChapterID = xiaowei2 + "live/course/chapter/next";//获取chapterID
    public static final String livingStudentAnswer =  rootUrl + "practice/student/manage/answer";//学生答案
    public static final String getLivingIngTiMu =  rootUrl + "practice/student/manage/questionIsAnswer";//获取是否还有未答题
    public static final String courseGoodsList =  xiaowei2 + "live/course/goodsList";//获取商品列表
    public static final String courseReceiveCoupon =  xiaowei2 + "live-marketing/user/receiveCoupon";//领取优惠券
    /**
     * Built from the same relative path as the instance field enter, but static and prefixed with
     * serviceUrl. It holds a full address; enter holds only the path.
     */
    public static final String startLive = serviceUrl + "live/enter";// 进入直播
    public static final String getSign = xiaowei2 + "live/live/qcloud/getSign";//获取签名
    public static final String getRtcSign = xiaowei2 + "live/live/RTCCloud/getSign";//获取签名
    public static final String sendFlower = xiaowei2 + "live/chatroom/sendFlower"; //送花
    public static final String getUserType = xiaowei + "user/getUserIdentity";//获取用户身份


    /**
     * The new-user activity addresses here share the activity/learnChange prefix on rootUrl with
     * getCourseChapterNewPersonList, getNewPersonTiaoZhanProgress and the group near the end of
     * the class.
     */
    public static final String checkPlayAuthForNewPerson =  rootUrl + "activity/learnChange/checkUserVideo";//检查新人视频播放权限
    public static final String newPersonVodDone =  rootUrl + "activity/learnChange/complete";//新人视频观看完成
    public static final String newPersonGetAward =  rootUrl + "activity/learnChange/receiveReward";//新人领取奖励


    public static final String receiveMaterial  =  xiaowei2 + "live/chatroom/sendMsgReceiveMaterial";//获取教材
    /**
     * Raising a hand, leaving and joining the stage, and accepting an invite use
     * live/live/channel/student on xiaowei2. rejectInvite repeats that prefix with a leading "/".
     */
    public static final String raiseHand  =  xiaowei2 + "live/live/channel/student/raiseHand";//举手
    public static final String outChannel  =  xiaowei2 + "live/live/channel/student/studentOutChannel";//学生下台
    public static final String inChannel  =  xiaowei2 + "live/live/channel/student/in";//学生上台
    public static final String getOthersInfo  =  serviceUrl + "interaction/get-others-info";//获取学生信息
    public static final String acceptInvite  =  xiaowei2 + "live/live/channel/student/acceptInvite";//学生接受上台邀请
    public static final String rejectInvite  =  xiaowei2 + "/live/live/channel/student/rejectInvite";//学生是否拒绝 上台演讲
    /**
     * Duplicates queryUserCourse's text exactly.
     */
    public static final String qurryMyCourse  =  xiaowei + "qryMyCourse";//查询我的课程
    public static final String getFloatAdvertiseInfo  =  xiaowei + "getActivityEntryConfig";//获取悬浮活动入口配置
    public static final String checkMyCoupons =  xiaowei2 + "api/public/coupon/selectMyCouponInfo";
    public static final String queryLiveCourse =  xiaowei + "qryLiveCourse";
    public static final String queryBanner =  xiaowei + "qryBanner";
    public static final String queryTopBanner =  xiaowei + "v1/index/topLargerMap";
    public static final String queryHomeCategory =  xiaowei + "v1/index/category";
    public static final String getRecommendCategory =  xiaowei + "recommend/recommCate";
    public static final String queryHomeHeadInfo =  xiaowei + "v2/index/head";
    public static final String queryHomeCenterInfo =  xiaowei + "courseRecommend/listLive";
    public static final String listClassroomLive =  xiaowei + "courseRecommend/classroomLive";
    /**
     * Same text as homePageRecommendForYou declared later.
     */
    public static final String queryHomeBottomInfo =  xiaowei + "recommend/getcourse";
    public static final String queryUserInterestCate =  xiaowei + "qryUserInterestCate";
    public static final String deleteOrder =  xiaowei2 + "orderapi/order/deleteOrder";
    /**
     * Refund addresses use api/taoli/complaintRefund, while after-sales forms, messages and
     * evaluation use api/afterSales/complaintRefund. Both prefixes sit on xiaowei2.
     */
    public static final String qryRefundInventory =  xiaowei2 + "api/taoli/complaintRefund/app/qryRefundInventory";
    public static final String confirmRefund =  xiaowei2 + "api/taoli/complaintRefund/app/confirm";
    public static final String putAfterSale =  xiaowei2 + "api/afterSales/complaintRefund/app/addNewAfterSalesApplicationForm";
    public static final String qryApplyAfterSaleInfo =  xiaowei2 + "api/afterSales/complaintRefund/app/qryApplyAfterSaleInfo";
    public static final String modifyApplyAfterSaleInfo =  xiaowei2 + "api/afterSales/complaintRefund/app/modifyApplyAfterSaleInfo";
    public static final String queryComplaintTask =  xiaowei2 + "api/afterSales/complaintRefund/app/queryComplaintTaskInfo";
    public static final String cancelRefund = xiaowei2 + "api/taoli/complaintRefund/app/cancel";
    public static final String putEvaluation = xiaowei2 + "api/afterSales/complaintRefund/app/addStudentEvaluation";
    public static final String addLeaveMsg = xiaowei2 + "api/afterSales/complaintRefund/app/addLeaveMsg";
    public static final String qryLeaveMsg = xiaowei2 + "api/afterSales/complaintRefund/app/qryLeaveMsg";
    public static final String cancelOrder = xiaowei2 + "orderapi/order/cancelOrder";
    public static final String queryCourseByCourseId = xiaowei+ "qryCourseByCourseId";
    public static final String getCourseById = xiaowei + "getCourseById";
    public static final String getContentByCourseId = xiaowei + "getContentByCourseId";
    public static final String getUserCourseStatus = xiaowei + "getUserCourseStatus";
    public static final String qryTeacherByCourseId = xiaowei + "qryTeacherByCourseId";
    public static final String qryOrder = xiaowei2 + "orderapi/app/qryOrder";
    public static final String qryAllInterestCate = xiaowei + "qryAllInterestCate";
    /**
     * Sits under the api/attend path used by the attendance fields, not under the course or live
     * paths.
     */
    public static final String uploadWatchHeart = xiaowei2 + "api/attend/playbackRecord"; // 上传视屏听课心跳


    public static final String getCourseInfoNew =  xiaowei + "courses/details";//获取课程详情
    public static final String getCourseEvalution =  xiaowei2 + "live-marketing/scoring/maxInfo";//获取评价结果
    public static final String getCourseInfo =  xiaowei + "courseInfo";//获取课程上课状态信息
    /**
     * Same text as qryChapter declared later. getCourseChapterNewPersonList on the next line uses
     * rootUrl instead.
     */
    public static final String getCourseChapterList =  xiaowei+ "endChapter";//获取课程试听列表
    public static final String getCourseChapterNewPersonList =  rootUrl+ "activity/learnChange/getChapterProgress";//获取新人章节进度
    public static final String getNewPersonTiaoZhanProgress  = rootUrl+ "activity/learnChange/getTaskProgress";//获取新人挑战任务进度
    public static final String courseChapterList =  xiaowei+ "course/listChapter";//获取课程章节列表
    public static final String home_miaosha_time_cate = rootUrl + "activity/seckill/timeRange";
    public static final String homePageTopDatas = xiaowei + "v4/index/head";
    public static final String homePageRecommendForYou = xiaowei + "recommend/getcourse";
    public static final String homePageLitterCourses = xiaowei + "quality/index";
    public static final String litterCourseListLitterCourses = xiaowei + "quality/list";
    public static final String homeBottomOperateImg = xiaowei + "v3/index/information/operation";
    public static final String home_miaosha_course_list = rootUrl + "activity/seckill/listCourse";
    public static final String getKeywords = xiaowei + "qryKeywords";
    public static final String checkDownload = xiaowei + "checkDownload";
    /**
     * Unlike its neighbours, this field is static but not final. Any code can assign it at run
     * time, and every reader then sees the new value. It still starts as xiaowei + "checkVideo".
     */
    public static String checkVideo = xiaowei + "checkVideo";
    public static final String getCourseFilterSearchList = xiaowei + "search";
    public static final String getSearchRecommendList = xiaowei + "recommend/searchRecommlist";
    public static final String getSearchByNameList = xiaowei + "v3/index/search/route";
    public static final String getSmallCourseList = xiaowei + "courses/quality";
    public static final String getOneCourseList = xiaowei + "courses/onePrice";
    public static final String getStudyCourseList = xiaowei + "courses/audition";
    public static final String getUserCategorys = xiaowei + "category/getUserCategorys";
    public static final String getRemind = xiaowei + "course/getRemind";
    public static final String indexLikeCategory = xiaowei + "category/indexLikeCategory";
    public static final String mySchedule = xiaowei +  "mySchedule";
    public static final String localCanPlay = xiaowei2 + "api/app/checkPlay";//播放鉴权

    //新酬赏
    public static final String newModelGetActionSetting =       xiaowei2 +"api/chain/scheduling/node/getAction";
    /**
     * These four scheduling addresses share the api/chain/scheduling prefix. Only the node or
     * action segment and the final name differ.
     */
    public static final String newModelGetDialogDetail =        xiaowei2 +"api/chain/scheduling/action/getCoursePopup";
    public static final String newModelGetDialogSimpImgDetail = xiaowei2 +"api/chain/scheduling/action/getGeneralPopup";
    public static final String getNewModelReqestingPages =      xiaowei2 +"api/chain/scheduling/node/getSceneCodes";


    /**
     * Not the same address as mySchedule above: this one inserts v3/index/ before the path.
     */
    public static final String getAllUserCourseList = xiaowei +  "v3/index/mySchedule";
    //网签
    public static final String urgeSignContractStatus = rootUrl +  "student/contract/urgeSignContractStatus";
    /**
     * Both contract addresses use rootUrl with the student/contract prefix.
     */
    public static final String closePrompt = rootUrl +  "student/contract/closePrompt";


    /**
     * The startup and tab configuration addresses are all on xiaowei. The splash image address
     * uses config/getNextStartLoad rather than the index prefix.
     */
    public static final String tabIconConfig = xiaowei + "index/tabIconConfig";
    public static final String globalConfiGuration = xiaowei + "index/globalConfiGuration";
    public static final String startConfig = xiaowei + "index/startConfig";
    public static final String advertiseImg = xiaowei + "config/getNextStartLoad";
    /**
     * This has the same URL as getVersionUrl, and the two fields are independent.
     */
    public static final String getVersion = xiaowei + "getVersion";
    /**
     * Emoji package and expression lookups use xiaowei2, placed between the two identical version
     * fields.
     */
    public static final String queryPackageVersion = xiaowei2 + "api/public/emoji/package";
    public static final String queryExpress = xiaowei2 + "api/public/emoji/express";
    public static final String getVersionUrl = xiaowei + "getVersion";
    public static final String applyCourse = xiaowei + "applyCourse";
    /**
     * Same text as getCourseInfo declared earlier.
     */
    public static final String courseInfo = xiaowei + "courseInfo";
    public static final String qryCourse = xiaowei + "qryCourse";
    public static final String indexDown = xiaowei +  "indexDown";
    public static final String liveSchedule = xiaowei + "liveSchedule";
    public static final String configWrite = xiaowei + "config/write";
    /**
     * The only field built on collectUrl. exceptionReport on the next line sends to xiaowei2
     * instead.
     */
    public static final String collectData = collectUrl + "data-collect/common/receive";
    public static final String exceptionReport = xiaowei2 + "live-statistic/data/exception/report";
    public static final String configRead = xiaowei + "config/read";
    /**
     * Same text as qryLiveCourseChapter further down.
     */
    public static final String liveScheduleNew = xiaowei + "course/listUserLiveCourseChapter";
    public static final String courseCalendar = xiaowei + "course/listUserCourseCalendar";
    public static final String indexUp = xiaowei +  "indexUp";
    public static final String myVideoCourse = xiaowei + "myVideoCourse";
    public static final String checkUserVideo = xiaowei + "checkUserVideo";
    public static final String singleCoupon = xiaowei + "discountCoupon/singleCoupon";
    public static final String receiveVideoCoupon = xiaowei + "discountCoupon/receiveCoupon";
    public static final String listPackageInfo = xiaowei +  "courses/listPackageInfo";
    public static final String getRecommendPackage = xiaowei +  "coursePackage/getRecommendPackage";
    public static final String listPackageInfoByPackageId = xiaowei +  "coursePackage/listPackageInfoByPackageId";

    /**
     * The scoring group (info, save, buried point) shares live-marketing/scoring with
     * getCourseEvalution, which uses the maxInfo path.
     */
    public static final String getUserVideoEvalution = xiaowei2 +  "live-marketing/scoring/info";
    public static final String saveUserVideoEvalution = xiaowei2 +  "live-marketing/scoring/saveUserChapterScoring";
    public static final String eventVideoEvalution = xiaowei2 +  "live-marketing/scoring/buriedPoint";
    public static final String qryChapter = xiaowei + "endChapter";
    public static final String qryCourseClass = xiaowei + "qryClass";
    public static final String qryVodList = xiaowei + "course/queryCourseVideos";
    public static final String freeLivingList = xiaowei2 + "api/public/recommend/live/course";
    public static final String getRecommendCourseList = xiaowei + "v1/recommend/course/details";
    public static final String getZhuanTiCourseList = xiaowei + "v1/topic/details";
    public static final String activityInfo = xiaowei2 + "live-marketing/live/activity/info";
    public static final String queryInviteCourseAll = xiaowei2 + "api/app/mvp/queryInviteCourseAll";
    public static final String qryTeachers = xiaowei + "qryTeachers";
    public static final String qryLiveCourseChapter = xiaowei + "course/listUserLiveCourseChapter";
    public static final String qryLiveSchedule = xiaowei + "course/getLiveSchedule";
    /**
     * selfUrl backs only these four invite-course fields.
     */
    public static final String yueKeTimes = selfUrl + "selfSales/2c/inviteCourse/getInviteCourseTime";
    public static final String yinDaoQuestionsSubmit = selfUrl + "selfSales/2c/inviteCourse/answerQuestion";
    public static final String yinDaoQuestionsList = selfUrl + "selfSales/2c/inviteCourse/getQuestion";
    public static final String yinDaoAnswersDesc = selfUrl + "selfSales/2c/inviteCourse/getPageWorkByType";
    public static final String userSignStatus = xiaowei + "userSignStatus";
    public static final String iciCheck = rootUrl + "activity/ici/check";

    //直播回看课
    public static final String qryLiveHisCourseChapter = xiaowei + "course/qryHistoryVipCourse";

    /**
     * One of six fields (joinEarthDay, fillUserInfo, this one, getUnpaidOrderDetail,
     * huabeiPeriodInfo, getAreaCode) that strip "app/" from xiaowei, so each lands one level above
     * the app segment.
     */
    public static final String getRelatedList = xiaowei.replace("app/", "") + "public/course/getRecommendListByCourseId";

    public static final String base64Upload = xiaowei + "base64Upload";

    public static final String hasSchoolManualByUserId = rootUrl + "enrol/manual/haveUnreadEnrolManual";

    public static final String showAlert = rootUrl + "enrol/manual/showAlert";

    public static final String getUnpaidOrderDetail = xiaowei.replace("app/", "") + "order/getOrderDetail";

    public static final String getOrderPayInfos = xiaowei2 + "payapi/pay/payOrder/getPayOrderList";

    /**
     * Pay-type lookup and aggregated payment both sit under payapi/app, while checkPayType uses
     * payapi/pay/verify.
     */
    public static final String getPayTypes = xiaowei2 + "payapi/app/order/getPayTypes";
    public static final String getJuHePayInfos = xiaowei2 + "payapi/app/chinaumsPay";
    public static final String huabeiPeriodInfo = xiaowei.replace("app/", "") + "pc/order/huabeiPeriodInfo";

    public static final String checkPayType = xiaowei2 + "payapi/pay/verify/checkPayType";

    public static final String paySuccessShowPopu = rootUrl + "activity/ici/getPopup";
    public static final String createInviteUserRecord = xiaowei2 + "api/app/mvp/createInviteUserRecord";
    public static final String jifenRate = xiaowei2 + "api/app/integral/exchange/rate";

    public static final String getCommadInfo = xiaowei2 + "api/app/publicCourse/checkTicket";//兑换码信息
    public static final String deduceUserActivity = xiaowei2 + "api/app/publicCourse/deduceUserActivity";//推送老师跟进
    public static final String afterOpenAuthority = xiaowei2 + "api/app/publicCourse/afterOpenAuthority";//直接获取课程
    public static final String reservation = xiaowei2 + "api/app/publicCourse/course/reservation";//预约直播课

    public static final String getProfessionList = xiaowei2 + "api/app/v3/index/guidePage";//获取职业分类json
    public static final String addGuideUserInfo = xiaowei + "user/modifyUserOccupation";//修改用户职业
    public static final String checkDownloadButton = xiaowei + "checkDownloadButton";//是否有下载权限
    public static final String getAreaCode = xiaowei.replace("app/", "") + "udb/cfg/areacode/refresh";//刷新区号

    /**
     * rootUrl.replace removes every "api/" in rootUrl. Each share prefix ends in a slash, so
     * whatever is appended becomes one more path segment.
     */
    public static final String shareSchool =  rootUrl.replace("api/", "") + "school/";
    public static final String shareCourse =  rootUrl.replace("api/", "") + "course/";
    public static final String shareCombo =  rootUrl.replace("api/", "") + "combo/";
    public static final String shareLiveCourse =  rootUrl.replace("api/", "") + "live/";

    /**
     * getUploadToken and uncompleted in this block use rootUrl rather than examUrl.
     * checkResultDetail and startExercise begin with "/", so their separator depends on how
     * examUrl ends.
     */
    public static final String getExamList = examUrl + "exercise/student/get-list";
    public static final String getExamdetail = examUrl + "exercise/student/get-detail";
    public static final String saveAnswer = examUrl + "exercise/student/save-answer";
    public static final String fileUpload = examUrl + "file/upload";
    public static final String getUploadToken = rootUrl + "v1/public/upload/getRefactorUploadToken";
    public static final String checkResultDetail = examUrl + "/paper-score/check-result-detail";
    public static final String startExercise = examUrl + "/exercise/student/start-exercise";
    public static final String uncompleted = rootUrl + "student/homework/uncompleted";

    public static final String getPrompt = xiaowei2 + "api/public/prompt/get";//获取提示

    /**
     * Live authorisation shares the live/live prefix with the stream and sign addresses on
     * xiaowei2.
     */
    public static final String liveAuth  = xiaowei2 + "live/live/auth";//直播鉴权

    public static final String chatroomGetProperties  = xiaowei2 + "live/chatroom/getProperties";//获取聊天室属性

    public static final String chatroomYaoKeTeachersId  = xiaowei + "user/getUserInviteTeacher";//获取邀课老师

    public static final String savePushSettings  = xiaowei + "user/saveUserNotifyConfig";//保存老师推送开关设置
    public static final String getPushTeacherImInfo  = xiaowei2 + "live/course/chapter/getLivingTeacher";//获取直播中的老师
    public static final String getPushSettings  = xiaowei + "user/getUserNotifyConfig";//获取老师推送设置
    public static final String chatroomRevokeMessage  = xiaowei2 + "live/chatroom/message/revoke";//私聊撤回

    /**
     * Account listing, the usual-account setting and switch login all use the api/udb prefix, like
     * the login group.
     */
    public static final String getUserAccountList  = xiaowei2 + "api/udb/user/account/list";//获取账号列表
    public static final String setUsuallyAccount  = xiaowei2 + "api/udb/user/usually/account";//设置常用账号
    public static final String changeToLogin  = xiaowei2 + "api/udb/login/account";//切换账号登录
    public static final String queryInviteCourseLink  = xiaowei2 + "api/app/mvp/queryInviteCourseLink";//获取vip邀请的链接
    public static final String queryInviteUserRecord  = xiaowei2 + "api/app/mvp/queryInviteUserRecord";//vip邀请的列表
    public static final String queryPrivateConfig  = xiaowei2 + "api/app/mvp/queryPrivateConfig";//弹窗的配置

    public static final String enrolnoticebook  = xiaowei2 + "api/taoli/enrolnoticebook/isHaveByStudent";//获取报名通知书
    //一对一评价
    public static final String sendp2pEvaluateResult = xiaowei2 + "api/taoli/evaluate/grade";
    /**
     * The team evaluation save and query use api/taoli/complainEvaluate, while the one-to-one
     * result above uses api/taoli/evaluate.
     */
    public static final String sendTeamEvaluateResult = xiaowei2 + "api/taoli/complainEvaluate/saveEvaluate";
    public static final String getTeamEvaluateResult = xiaowei2 + "api/taoli/complainEvaluate/qryEvaluate";
    /**
     * Every red-envelope address here uses rootUrl with the activity/redEnvelope prefix, except
     * the activity status address, which uses activity/public.
     */
    public static final String getRedActivityConfig = rootUrl + "activity/redEnvelope/getActivityEntryConfig";//获取红包活动入口配置
    public static final String getServiceTime = rootUrl + "activity/redEnvelope/getRedEnvelopeInvalidDate";//获取红包失效时间
    public static final String getBarrage = rootUrl + "activity/redEnvelope/userDetailList";//获取助力弹幕
    public static final String getRedEnvelopeBalance = rootUrl + "activity/redEnvelope/getRedEnvelopeBalance";//红包总金额
    public static final String getCheckInNum = rootUrl + "activity/redEnvelope/getCheckInNum";//每日打卡人数
    public static final String getRedPacketActivityStatus = rootUrl + "activity/public/getActivityStatus";//获取活动状态

    /**
     * 老带新活动相关
     */
    public static final String getUserLearChangeStatus = rootUrl + "activity/learnChange/getUserLearChangeStatus";//获取用户参加老带新的状态
    /**
     * Shares the activity/learnChange prefix on rootUrl with the new-user fields declared earlier.
     */
    public static final String getActivityChannelListById = rootUrl + "activity/learnChange/getActivityChannelListById";//获取渠道列表
    public static final String getHighQualityCourses = rootUrl + "activity/learnChange/getSelecteDryGoods";//获取精选好课
    public static final String getLimitedTimeFreeCourseList = rootUrl + "activity/learnChange/getLimitedTimeFreeCourseList";//获取限时免费好课
    public static final String receiveCourse = rootUrl + "activity/learnChange/receive";//领取好课

    /**
     * IM相关接口
     */
    public static final String queryGroupConfig = xiaowei2 + "api/app/im/queryGroupConfig";//查询群配置
    /**
     * Differs from messageLikeOrCancle, which appends collection/updateCollection to xiaowei
     * without the api/app prefix.
     */
    public static final String updateCollection = xiaowei2 + "api/app/collection/updateCollection";//更新收藏
    public static final String queryTeacherAccIdsBy = xiaowei2 + "api/app/im/queryTeacherAccIdsBy";//查询老师IM账号
    public static final String queryGroupInfo = xiaowei2 + "api/app/im/queryGroupInfo";//查询群信息
    public static final String exsitTeam = xiaowei2 + "api/app/im/leaveGroup";//退群
    /**
     * Uses the same api/taoli/complaintRefund/app prefix as qryRefundInventory and confirmRefund,
     * although it is declared among the IM addresses.
     */
    public static final String qryApplyForCourse = xiaowei2 + "api/taoli/complaintRefund/app/qryApplyForCourse";//查询申请售后的课程
}
