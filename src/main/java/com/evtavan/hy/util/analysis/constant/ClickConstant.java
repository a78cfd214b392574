/*
 * Holds the analytics event codes as public string constants, so callers pass a named constant
 * instead of a literal code. Each code reads prefix-page-kind-number, with A or L as prefix; going
 * by the trailing comments, a V kind marks a page view, popup or exposure, and an E kind marks a
 * click or action. Because the fields are static final strings set to literals, the compiler
 * copies their values into calling classes, so a changed code takes effect only in callers that
 * are recompiled. Some names share one code, noted where they appear.
 */
package com.evtavan.hy.util.analysis.constant;

/**
 * Constants follow the three commented sections, not page number order, so codes of one page, such
 * as A-1 or A-H0003, are spread across sections.
 */
public class ClickConstant {
         //1.H5+的页面                                -------------------------------------------------------
        public static final String MINE_ADVERSE_SHOW = "A-3-V0002";//我的页广告曝光
        public static final String MINE_ADVERSE_CLICK = "A-3-E0015";//我的页广告点击
        public static final String MINE_CLICK_GRID_ITEM = "A-3-E0013";//我的页功能格子点击
        public static final String MINE_LOGIN_CLICK = "A-3-E0014";//我的页登录点击
        public static final String MY_ADDRESS_CLICK = "A-3-E0020";//我的地址点击
        /**
         * Page number 52 appears only here, and as a V code it records the likes page being shown
         * even though it sits among click codes.
         */
        public static final String MY_LIKE_PAGE = "A-52-V0001";//我的喜欢页面展示
        /**
         * A-1 is the home-page group; its E numbers are not in line order, e.g. this one is E0026
         * while the next line is E0014.
         */
        public static final String HOME_REFRESH_CLICK = "A-1-E0026";//点击刷新按钮
        public static final String SEARCH_HOME = "A-1-E0014";//点击搜索框
        public static final String SELECT_COURSE = "A-1-E0000";//点击 精选课程 之后
        public static final String PAID_COURSE = "A-1-E0005";//点击付费课之后
        public static final String ONE_DOLLAR_GOOD_LESSON = "A-1-E0004";//点击 9.9好课
        public static final String QUALITY_LESSON = "A-1-E0003";//点击 好课精选
        public static final String LIMITED_SECKILL = "A-1-E0002";//点击 限时秒杀
        public static final String HOME_JINGAAN_CLICK = "A-1-E0006";//首页金刚区点击
        public static final String HOME_SECOND_MODAL = "A-1-E0007";//首页第二模块点击
        public static final String COURSE_CATEGORY = "A-1-E0015";//分类课程入口 之后
        public static final String HOME_FLOATING_WINDOW_LANDING_PAGE = "A-1-E0017";//首页悬浮窗落地页
        public static final String FIRST_PAGE_CLICK_SIGN = "A-1-E0020";//首页点击签到
        public static final String FIRST_PAGE_CLICK_MORE_JIFEN = "A-1-E0021";//首页点击更多积分
        public static final String HOME_LOOK_COURSE_TAB = "A-1-E0027";//查看课程 tab
        public static final String HOME_LOOK_COURSE = "A-1-E0028";//查看课程 具体课程列表点击
        public static final String HOME_LOOK_MIAOSHA_COURSE = "A-1-E0023";//查看秒杀课程
        public static final String HOME_LOOK_MORE_MIAOSHA_COURSE = "A-1-E0024";//查看更多秒杀课程
        public static final String HOME_SECOND_VIEW_CLICK = "A-1-E0025";//秒杀-查看按钮 之后
        /**
         * The four view-more codes do not follow module order: module four is E0011, three is
         * E0010, two is E0012 and one is E0013.
         */
        public static final String LOOK_ALL_FOUR = "A-1-E0011";//查看 模块四 更多
        public static final String LOOK_ALL_THREE = "A-1-E0010";//查看 模块三 更多
        public static final String LOOK_ALL_TWO = "A-1-E0012";//查看 模块二 更多
        public static final String LOOK_ALL_ONE = "A-1-E0013";//查看 模块一 更多
        /**
         * Featured, hottest and newest tags are E0029, E0031 and E0030, so code order differs from
         * line order here too.
         */
        public static final String HOME_CLICK_JINXUAN = "A-1-E0029";//点击 精选 标签 之后
        public static final String HOME_CLICK_ZUIRE = "A-1-E0031";//点击 最热 标签 之后
        public static final String HOME_CLICK_ZUIXIN = "A-1-E0030";//点击 最新 标签之后
        public static final String HOME_CLICK_JINPIN_COURSE = "A-1-E0032";//点击 精品课程 课程列表之后
        public static final String HOME_RECOMMENT_REFRESH_CLICK  = "A-1-E0033";//点击首页推荐 更多旁边刷新按钮
        public static final String HOME_SECOND_THRID_MODUL_CLICK  = "A-1-E0034";//点击第二 第三模块点击之后
        public static final String HOME_SECOND_THRID_TAB_MODUL_CLICK  = "A-1-E0035";//点击第二 第三模块tab之后
        public static final String HOME_SECOND_THRID_MODUL_COURSE_CLICK  = "A-1-E0036";//点击第二 第三模块课程列表
        public static final String HOME_SECOND_THRID_MODUL_REFRESH_CLICK  = "A-1-E0037";//点击 更多 旁边刷新之后
        public static final String HOME_XINXI_CLICK = "A-1-E0038";//点击 信息
        public static final String HOME_RECOMMENT_TAB_CLICK = "A-1-E0039";//点击推荐 具体某一个tab之后
        public static final String HOME_RECOMMENT_COURSE_CLICK = "A-1-E0040";//点击推荐 具体课程之后
        /**
         * RECOMMEND_CLICK and FIRST_AVERTISE_CLICK both hold A-1-E0041, so anything keyed on the
         * code string counts the continue-learning popup click and the home advert click as one
         * event, and equals on the two constants returns true.
         */
        public static final String RECOMMEND_CLICK = "A-1-E0041";//点击埋点弹窗"继续学习"之后
        public static final String FIRST_AVERTISE_CLICK = "A-1-E0041";//点击首页广告之后(0表示点击了[继续领取],1表示点击了[返回首页])
        /**
         * Liking and unliking are two separate codes, E0016 and E0017, rather than one code with a
         * state flag.
         */
        public static final String COURSE_INFO_LIKE = "A-13-E0016";//点击喜欢 点亮爱心
        public static final String COURSE_INFO_UNLIKE = "A-13-E0017";//点击熄灭爱心
        /**
         * A-13-E0019 is also the value of COURSE_DETAIL_PAY_REMAINNING_CLICK further down, so the
         * two cannot be told apart by code.
         */
        public static final String COURSE_INFO_RECOMMENT_CLICK = "A-13-E0019";//点击课程详情页面推荐
        /**
         * E0047 on the next line is the highest A-1 E number in this class.
         */
        public static final String NEWPERSONAFIRST_DIALOG_CLICK = "A-1-E0046";//点击新人首次弹出彩蛋弹窗的彩蛋（专属授权）
        public static final String MESSAGE_PAGE_IM__CLICK= "A-1-E0047";//点击消息页IM首页区域任何点击
        /**
         * A V code in the home-page group, placed among clicks; it marks the reward popup being
         * seen.
         */
        public static final String RECOMMEND_DIALOG_SHOW= "A-1-V0014";//查看领取彩蛋弹窗
        /**
         * A-21 is the order list: all orders, waiting, paid and closed are E0001, E0002, E0003 and
         * E0004, and paying the balance is E0005.
         */
        public static final String ALL_ORDER = "A-21-E0001";//点击"全部订单"区域任何点击
        public static final String HAS_PAY= "A-21-E0003";//点击"已支付"区域任何点击
        public static final String WAIT_PAY = "A-21-E0002";//点击"待支付"区域任何点击
        public static final String HAS_CLOSED = "A-21-E0004";//点击"已关闭"区域任何点击
        public static final String ORDER_LIST_PAY_REMAINNING_CLICK = "A-21-E0005";//订单列表支付尾款点击
        /**
         * A-H0003 carries an H in its page part; its codes run E0001 to E0009 here and continue
         * with E0010 to E0013 in the exposure section further down.
         */
        public static final String FREE_COURSE_CLICK = "A-H0003-E0002";//点击免费课程区域任何点击
        public static final String GO_APPLY_CLICK = "A-H0003-E0006";//点击去报读查看区域任何点击
        public static final String I_TIAO_ZHAN_CLICK = "A-H0003-E0005";//点击我要挑战
        public static final String REMIND_ME_CLICK = "A-H0003-E0001";//点击我要上课提醒
        public static final String RECEIVE_AND_LOOK_CLICK = "A-H0003-E0009";//点击领取并查看
        public static final String FREE_RECEIVE_CLICK = "A-H0003-E0007";//点击查看免费领取待免费领
        public static final String GO_STUDY_CLICK = "A-H0003-E0008";//点击查看去免费学习
        /**
         * A-30 has only these two codes: bind now is E0001, not now is E0002.
         */
        public static final String KOU_LING_CLICK = "A-30-E0001";//点击口令引导绑定页面立即绑定
        public static final String KOU_LING_BIND_CLICK = "A-30-E0002";//点击口令引导绑定页面暂不绑定
        public static final String GO_CLASS_ROOM = "A-13-E0012";//点击进入课堂
        public static final String NEW_PERSON_BANNER_CLICK = "A-H0003-E0003";//点击banner
        public static final String NEW_PERSON_ACTIVITY_PAGE_CHAPTER_CLICK = "A-H0003-E0004";//点击某一章节
        /**
         * A-23 messages: V0001 for the IM home view, E0000 for the tab, E0001 notices, E0002 group
         * list and E0003 private chat list, while the IM-home area click MESSAGE_PAGE_IM__CLICK
         * uses the home group as A-1-E0047.
         */
        public static final String MESSAGE_PAGE_SHOW= "A-23-V0001";//进入IM首页
        public static final String MESSAGE_PAGE_IM_P2P_CLICK= "A-23-E0003";//点击私聊列表之后
        public static final String MESSAGE_PAGE_IM_GROUP_CLICK= "A-23-E0002";//点击群列表之后
        /**
         * A-13 is course detail; its codes from E0001 to E0019 are spread over this block, with
         * E0018 and E0019 each used by two names.
         */
        public static final String DETAIL = "A-13-E0011";//点击详情
        public static final String CATALOG = "A-13-E0009";//点击目录
        public static final String RECOMMEND = "A-13-E0010";//点击推荐给好友
        public static final String CONSULTATION = "A-13-E0001";//点击咨询 H5
        public static final String SHARE_RECORD_AND_BROADCAST = "A-13-E0003";// 点击 课前分享&录播分享 之后
        public static final String SHARE_LIVING = "A-13-E0004";//点击 课ing分享 后
        /**
         * Sharing is split by whether the platform name is included: E0005 with it, E0006 without.
         */
        public static final String SHARE_TO_PLAT_PAKAGE = "A-13-E0005";//分享包含平台名称 到微信
        public static final String SHARE_TO_PLAT = "A-13-E0006";//分享不包含平台名称 到微信
        public static final String BUY_NOW_COURSE_DETAIL = "A-13-E0002";//点击 立即购买 之后
        /**
         * This and COURSE_INFO_TEACHER_CLICK both hold A-13-E0018, so either name produces the
         * same event.
         */
        public static final String COURSE_INFO_MAIN_TEACHER = "A-13-E0018";//点击主讲老师
        public static final String COURSE_INFO_TEACHER_CLICK = "A-13-E0018";//点击课程老师
        public static final String COURSEINFO_FLOATING_WINDOW_LANDING_PAGE = "A-13-E0013";//课程详情页悬浮窗落地页
        public static final String COURSE_DETAIL_PAY_REMAINNING_CLICK = "A-13-E0019";//课程详情页支付提示支付按钮
        public static final String COURSE_DETAIL_CLICK_GET_JIFEN = "A-13-E0015";//课程详情页免费领取积分按钮
        public static final String BANNER = "A-1-E0016";//点击 banner 之后
        public static final String ALL_COURSE = "A-2-E0002";//点击学习 全部课程 之后
        /**
         * A-5 search result tabs: all E0001, live E0002, recorded E0003, paid E0004; the
         * double-row recommendation click later is E0005.
         */
        public static final String LIVE_PUBLIC_COURSE = "A-5-E0002";//点击搜索 公开课/直播 页面
        public static final String VEDIO = "A-5-E0003";//点击搜索 公开课/录播 页面
        public static final String VIP_COURSE = "A-5-E0004";//点击搜索 付费课 页面
        public static final String ALL_SEARCH_RESULT = "A-5-E0001";//点击搜索 全部 页面
        /**
         * Each result type is logged under its own page number rather than the search page: paid
         * A-10, 9.9 A-9, and selected A-8, which also holds the quality-list buttons below.
         */
        public static final String SEARCH_PAID_COURSE = "A-10-E0001";//搜索结果 /付费好课 点击
        public static final String SEARCH_ONE_DOLLAR_GOOD_LESSON = "A-9-E0001";//搜索结果 /9.9好课 点击
        public static final String SEARCH_QUALITY_LESSON = "A-8-E0001";//搜索结果 /好课精选 点击
        /**
         * A-8 list-page controls take E0002 to E0009 in line order, after the search-result click
         * at E0001.
         */
        public static final String JING_PIN_LIST_PAGE_FILTER_BOTTON = "A-8-E0002";//精品列表页 筛选按钮
        public static final String JING_PIN_LIST_PAGE_JIN_XUAN_BOTTON = "A-8-E0003";//精品列表页 精选按钮
        public static final String JING_PIN_LIST_PAGE_NEW_BOTTON = "A-8-E0004";//精品列表页 最新按钮
        public static final String JING_PIN_LIST_PAGE_HOT_BOTTON = "A-8-E0005";//精品列表页 最热按钮
        public static final String JING_PIN_LIST_PAGE_COVER_CLICK = "A-8-E0006";//精品列表页 封面点击
        public static final String JING_PIN_LIST_PAGE_COVER_BOTTON_CLICK = "A-8-E0007";//精品列表页 封面按钮点击
        public static final String JING_PIN_LIST_PAGE_PULL_REFRESH = "A-8-E0008";//精品列表页 下拉刷新
        public static final String JINPIN_BANNER_CLICK = "A-8-E0009";//精品列表页 banner点击
        public static final String MINE = "A-3-E0000";//点击我的页面 /点击我的 H5页面
        /**
         * A-14 is the live room; its codes spread from E0003 here to E0036, with E0032 to E0034 on
         * Land_out_click and the Land_down constants.
         */
        public static final String CLEAR_SCREEN = "A-14-E0025";//点击清屏按钮
        public static final String ONLY_SEE_TEACHER = "A-14-E0026";//点击只看老师
        public static final String QUANPING_ZHIBOJIAN = "A-14-E0003";//点击全屏直播间
        public static final String XIAOPING_ZHIBOJIAN = "A-14-E0004";//点击 小屏直播间
        public static final String KETANG_LIANXI = "A-14-E0027";//点击随堂练习
        public static final String SEND_FLOWER = "A-14-E0011";//直播间送花
        public static final String SETING_ZHIBOJIAN = "A-14-E0015";//直播间设置
        public static final String CONSULTING_TEACHER = "A-14-E0024";//直播间咨询老师
        public static final String ZHIBO_FLOATING_WINDOW_LANDING_PAGE = "A-14-E0028";//直播间悬浮窗落地页
        public static final String LIVE_COURSE_CLICK = "A-14-E0035";//直播间课程点击
        public static final String LIVE_QUAN_GET = "A-14-E0036";//直播间领券
        /**
         * A-16 is the category menu: all series E0002, live E0003, video E0004, paid courses E0005
         * and search entry E0010.
         */
        public static final String ZHIBO_CATEGORY = "A-16-E0003";//左侧菜单精品直播
        public static final String MY_GLASS_TEACHER = "A-3-E0008";//我的班主任
        public static final String MY_EVALUATION = "A-3-E0007";//我的测评
        public static final String ORDER = "A-3-E0001";//我的 I-订单 点击
        public static final String MSG_MINE = "A-3-E0003";//我的 I-消息中心 点击
        public static final String HOMEWORK = "A-3-E0002";//我的 I-作业列表 点击
        /**
         * A-2 study tab: E0000 switch to tab, E0001 playlist lesson, E0002 all courses, E0003
         * downloads, and E0004 to E0006 item clicks.
         */
        public static final String MY_DOWNLOAD = "A-2-E0003";//学习 点击我的下载
        public static final String LIVE_COURSE_SCHEDULE_STUDY = "A-2-E0001";//点击 播放列表 里面 的课
        public static final String STUDY_CLICK_lIVING_COURSE_ITEM = "A-2-E0004";//学习 点击直播课程条目
        public static final String STUDY_CLICK_ALL_COURSE_ITEM = "A-2-E0005";//学习 点击全部课程条目
        public static final String STUDY_CLICK_DOWNLOAD_ITEM = "A-2-E0006";//学习 点击下载条目
        public static final String VIP_CATEGORY = "A-16-E0005";//精品好课隶属
        /**
         * The three payment entry points each use their own page number, A-41, A-42 and A-45, all
         * with E0001.
         */
        public static final String CONFIRMATION_OF_ORDER = "A-41-E0001";//确认订单页面 确认支付
        public static final String BUY_NOW_ORDER_PAY = "A-42-E0001";//立即购买支付
        public static final String BUY_DETAIL_PAGE= "A-45-E0001";//订单详情页面支付
        public static final String STUDY = "A-2-E0000";// 切换到学习 tab 之后
        public static final String SEARCH_CATEGORY = "A-16-E0010";//进入搜索页面之后
        public static final String ALL_CATEGORY = "A-16-E0002";//点击全部系列 之后
        public static final String SHIPING_CATEGORY = "A-16-E0004";//点击视频之后
        public static final String SEARCH_FREE_LIVE_COURSE = "A-12-E0001";//点击查看回放 之后
        public static final String MSG = "A-23-E0000";//进入消息 tab 之后
        public static final String NOTICE = "A-23-E0001";//进入公告资讯tab 之后
        /**
         * A-4 search page: hot search E0001, hot list item E0002, guessed-interest course E0003.
         */
        public static final String SEARCH_HOT_LIST_ITEM_CLICK = "A-4-E0002";//点击热门搜索列表 搜索 之后
        public static final String SEARCH_INTRESTER_COURSE_CLICK = "A-4-E0003";//点击猜你喜欢的课程 搜索 之后
        public static final String SEARCH_PAGE_HOT_CLICK = "A-4-E0001";//点击热门搜索 搜索 之后
        public static final String SEARCH_RESULT_RECOMMEND_ITEM_CLICK = "A-5-E0005";//点击搜索双排推荐的课程 之后
        public static final String AGREEMENT= "A-3-E0004";//点击 签约协议 之后
        public static final String STUDY_PACK= "A-3-E0006";//点击学习包 之后
        public static final String MY_WALLET = "A-3-E0005";//点击我的钱包 之后
        public static final String PROBLEM_FEEDBACK= "A-3-E0010";//点击问题反馈
        public static final String GO_TO_SCHOOL_BOOK= "A-3-E0009";//点击去学校 之后
        public static final String SETTING = "A-3-E0011";//点击设置 之后
        public static final String CAPSULE= "A-1-E0022";//胶囊分享之后
        /**
         * A-15 login: one-key login E0001, back to account login E0002, one-key unavailable E0003,
         * one-key cancelled E0004.
         */
        public static final String ONE_KEY_LOGIN_CLICK= "A-15-E0001";//一键登陆
        public static final String ONE_KEY_LOGIN_CANCEL_CLICK= "A-15-E0004";//一键登陆取消
        public static final String LOGON= "A-15-E0002";//返回账号登陆
        public static final String ONE_KEY_LOGIN_ERROR= "A-15-E0003";//一键登陆不可用
        public static final String ADD_ONE= "A-14-E0012";//点击抢一下
        public static final String COMPLAINT= "A-3-E0012";//投诉与建议
        public static final String RAISE_HANDS_AND_EVEN_WHEAT= "A-14-E0023";//举手连麦
        /**
         * Red-packet popup codes E0042 to E0045 pair each action with a close: open E0042, close
         * E0043, draw confirm E0044, draw close E0045.
         */
        public static final String HOME_HONGBAO_CLICK = "A-1-E0042";//点击首页单个红包弹窗[拆开领取按钮]或红包图片
        public static final String HOME_HONGBAO_CLOSE_CLICK = "A-1-E0043";//点击首页单个红包弹窗x关闭
        public static final String HOME_HONGBAO_LUCK_DRAW_CLICK = "A-1-E0044";//点击首页单个红包抽奖弹窗[确认]按钮
        public static final String HOME_HONGBAO_LUCK_DRAW_CLOSE_CLICK = "A-1-E0045";//点击首页单个红包抽奖弹窗[关闭]按钮
        /**
         * Land_out_click has no trailing comment; its code A-14-E0034 follows Land_down_single
         * E0032 and Land_down_xuanji E0033 further down, all in the live-room group.
         */
        public static final String Land_out_click= "A-14-E0034";

        //设置页
        public static final String SETTING_PAGE = "A-28-V0001";//设置页面展示
        /**
         * A-28 settings: each switch has an open and a close code, e.g. sound E0003 and E0004,
         * float E0005 and E0006.
         */
        public static final String SETTING_CLICK_SAFETY = "A-28-E0001";//点击账号安全
        public static final String SETTING_CLICK_MESSAGE_PUSH = "A-28-E0002";//点击消息推送
        public static final String SETTING_OPEN_SOUND_PLAY = "A-28-E0003";//开启声音播放
        public static final String SETTING_CLOSE_SOUND_PLAY = "A-28-E0004";//关闭声音播放
        public static final String SETTING_OPEN_FLOAT = "A-28-E0005";//开启悬浮窗
        public static final String SETTING_CLOSE_FLOAT = "A-28-E0006";//关闭悬浮窗
        public static final String SETTING_OPEN_DOWNLOAD = "A-28-E0007";//开启下载
        public static final String SETTING_CLOSE_DOWNLOAD = "A-28-E0008";//关闭下载
        public static final String SETTING_OPEN_WIFI_PLAY = "A-28-E0009";//开启wifi播放
        /**
         * From here the number has five digits, E00010 to E00013, so these strings do not equal a
         * four-digit form such as A-28-E0010 and must be matched as written.
         */
        public static final String SETTING_CLOSE_WIFI_PLAY = "A-28-E00010";//关闭wifi播放
        public static final String SETTING_CLICK_ABOUT = "A-28-E00011";//点击关于
        public static final String SETTING_CLICK_CLEAR = "A-28-E00012";//点击清除缓存
        public static final String SETTING_CLICK_CHECK_NEW = "A-28-E00013";//点击检查新版本

        //积分
        public static final String JIFEN_FULI_PV_PAGE = "A-49-V0001";//积分福利页面展示
        /**
         * A-49 points welfare: E0001 to E0007 run in line order after the V0001 page view above.
         */
        public static final String JIFEN_FULI_GET_JIFEN = "A-49-E0001";//积分福利 领取积分
        public static final String JIFEN_FULI_CLICK_SHARE = "A-49-E0002";//积分福利 点击分享
        public static final String JIFEN_FULI_CLICK_TO_STUDY = "A-49-E0003";//积分福利 点击去学习
        public static final String JIFEN_FULI_CLCICK_SIGN = "A-49-E0004";//积分福利 点击签到
        public static final String JIFEN_FULI_MORE_TASK = "A-49-E0005";//积分福利 更多任务
        public static final String JIFEN_FULI_WHAT_IS_JIFEN = "A-49-E0006";//积分福利 什么是积分
        public static final String JIFEN_FULI_LOOK_JIFEN_DETAIL = "A-49-E0007";//积分福利 查看积分明细
        /**
         * A-50 task center: V0001 page view, then E0002 to E0006; no constant here uses
         * A-50-E0001.
         */
        public static final String TASK_CENTER_PV_PAGE = "A-50-V0001";//任务中心页面展示
        public static final String TASK_CENTER_CLICK_SHARE = "A-50-E0002";//任务中心 点击分享
        public static final String TASK_CENTER_CLICK_TO_STUDY = "A-50-E0003";//任务中心 点击去学习
        public static final String TASK_CENTER_CLICK_TO_SIGN = "A-50-E0004";//任务中心 点击签到
        public static final String TASK_CENTER_CLICK_FULI = "A-50-E0005";//任务中心 点击福利
        public static final String TASK_CENTER_CLICK_DESC = "A-50-E0006";//任务中心 点击说明
        public static final String JIFEN_MINGXI_PV_PAGE = "A-51-V0001";//积分明细页面展示

         //2.业务埋点曝光                          ----------------------------------------------------------

        public static final String OPEN_NOTICE_FIRST_PAGE_SHOW = "A-10008-V0001";//进入开课强提醒页面
        /**
         * Business pages use five-digit page numbers from 10003 upward; this open-class reminder
         * is 10008, with V0001 for showing and E0001, E0002 for got it and skip.
         */
        public static final String OPEN_NOTICE_CLICK= "A-10008-E0001";//点击 知道了
        public static final String OPEN_NOTICE_PAGE_SKIP_CLICK = "A-10008-E0002";//跳过开课强提醒页面
        /**
         * The first-launch flow spans two pages, basic info A-10003 and interests A-10004, each
         * with V0001 shown, E0001 skip and E0002 continue.
         */
        public static final String FIRST_BASIC_SHOW = "A-10003-V0001";//首次启动基础信息页展示
        public static final String FIRST_BASIC_SKIP = "A-10003-E0001";//首次启动基础信息页跳过
        public static final String FIRST_BASIC_NEXT = "A-10003-E0002";//首次启动基础信息页下一步
        public static final String FIRST_INTEREST_SHOW = "A-10004-V0001";//首次启动兴趣页展示
        public static final String FIRST_INTEREST_SKIP = "A-10004-E0001";//首次启动兴趣页跳过
        public static final String FIRST_INTEREST_OPEN_STUDY = "A-10004-E0002";//首次启动兴趣页开启学习
        /**
         * IM pages: private chat 10009, group chat 10010, group members 10011, booking 10013.
         */
        public static final String IM_PRIVATE_CHAT_PAGE_SHOW = "A-10009-V0001";//IM私聊页展示
        public static final String IM_GROUP_CHAT_PAGE_SHOW = "A-10010-V0001";//IM群聊页展示
        public static final String IM_GROUP_BOOKING_COURSE_CLICK = "A-10010-E0004";//IM群聊预约课程点击
        public static final String GROUP_MEMBER_PAGE_SHOW = "A-10011-V0001";//群成员页展示
        public static final String GROUP_MEMBER_PAGE_FREE_DARAO_CLICK = "A-10011-E0001";//群成员页免打扰点击
        public static final String GROUP_MEMBER_PAGE_CLEAR_MSG_CLICK = "A-10011-E0002";//群成员页清空消息点击
        public static final String COURSE_MEMBER_PAGE_EXSIT_GROUP_CLICK = "A-10011-E0003";//群成员页退出群点击
        public static final String COURSE_MEMBER_PAGE_NOTICE_CLICK = "A-10011-E0004";//群成员页公告点击
        public static final String IM_BOOKING_COURSE_CLICK = "A-10013-E0001";//IM预约课程点击
        /**
         * Its code has a V segment, the same form as popup-show codes such as A-10015-V0001, and
         * its trailing comment describes the popup.
         */
        public static final String LIVE_MVP_CLICK = "A-10014-V0001";//直播MVP弹窗
        public static final String LIVE_MVP_COLSE = "A-10014-E0001";//直播MVP弹窗关闭
        public static final String LIVE_MVP_SELECT = "A-10014-E0002";//直播MVP弹窗选择
        public static final String LIVE_ADD_WECHAT_DIALOG_SHOW = "A-10015-V0001";//直播加微信弹窗展示
        public static final String LIVE_ADD_WECHAT_DIALOG_CLOSE = "A-10015-E0001";//直播加微信弹窗关闭
        public static final String LIVE_ADD_WECHAT_DIALOG_GO = "A-10015-E0002";//直播加微信弹窗前往
        /**
         * A-9999 holds app lifecycle events, E0002 to E0005.
         */
        public static final String IS_FIRST_DAY_START_APP = "A-9999-E0002";//当天首次启动app
        public static final String IS_FIRST_START_APP = "A-9999-E0003";//首次启动app
        public static final String IS_START_APP_FROM_BACK = "A-9999-E0004";//从后台回到app
        public static final String EXIT_APP = "A-9999-E0005";//退出app
        /**
         * A-H0004 is the new-person level page: V0001 page, V0002 progress, E0001 level click,
         * E0002 study click.
         */
        public static final String NEW_PERSON_DETAIL_PAGE_SHOW = "A-H0004-V0001";//进入新人关卡页面
        public static final String NEW_PERSON_PROGRESS_SHOW= "A-H0004-V0002";//新人关卡引导进度
        public static final String NEW_PERSON_CHAPTER_CLICK = "A-H0004-E0001";//新人关卡某一关卡
        /**
         * A-H0003 continues from the click section, with E0010 to E0013 placed here out of line
         * order.
         */
        public static final String NEW_PERSON_ACTIVITY_PAGE_QUEREN_GET = "A-H0003-E0013";//确认获取
        /**
         * Same code as RECEIVE_CHANGE_CLICK, A-H0003-E0011, so accepting the challenge and asking
         * for another batch arrive as one event code.
         */
        public static final String NEW_PERSON_ACTIVITY_PAGE_ACCEPTE_TIAOZHAN_CLICK= "A-H0003-E0011";//接受挑战
        public static final String NEW_PERSON_DETAIL_STUDY_CLICK= "A-H0004-E0002";//新人关卡学习点击
        public static final String THINK_AGREN_CLICK = "A-H0003-E0012";//再想想
        public static final String RECEIVE_DIALOG_CLICK = "A-H0003-E0010";//接受挑战弹窗点击
        public static final String RECEIVE_CHANGE_CLICK = "A-H0003-E0011";//接受挑战弹窗点击换一批
        public static final String Land_down_single= "A-14-E0032";//点击单选栏下拉箭头
        public static final String Land_down_xuanji= "A-14-E0033";//选集弹窗中课件点击后
        /**
         * L-prefixed codes start here: L-0005 is the back-to-classroom popup, V0001 when shown and
         * E0001 to E0003 for its buttons.
         */
        public static final String LIVE_BACK_CLICK_COURSE= "L-0005-E0001";//点击弹窗中课件点击后
        public static final String LIVE_BACK_CLICK_OUT= "L-0005-E0002";//退出播放返回课堂点击后
        public static final String LIVE_BACK_CLICK_AGAIN= "L-0005-E0003";//继续学习返回课堂点击后
        public static final String LIVE_BACK_SHOW= "L-0005-V0001";//返回课堂弹窗曝光

        //3.业务埋点事件                           -------------------------------------------------------------

        public static final String MUTI_COURSE_DIALOG_SHOW= "L-0002-V0001";//多班退出弹窗展示
        /**
         * L groups are popups: L-0001 single-class exit, L-0002 multi-class exit and L-0004
         * operations popup, each with V0001 on show and E0001, E0002 for its two buttons.
         */
        public static final String MUTI_COURSE_STUDY_CLICK= "L-0002-E0001";//多班退出弹窗继续学习
        public static final String MUTI_COURSE_CLOSE_CLICK= "L-0002-E0002";//多班退出弹窗退出
        public static final String SINGLE_COURSE_DIALOG_SHOW= "L-0001-V0001";//单班退出弹窗显示
        public static final String SINGLE_COURSE_IN_CLICK= "L-0001-E0001";//单班退出弹窗进入课堂
        public static final String SINGLE_COURSE_CLOSE_CLICK= "L-0001-E0002";//单班退出弹窗关闭
        public static final String NEW_YUNYIN_NORMAL_DIALOG_SHOW= "L-0004-V0001";//运营弹窗显示
        public static final String NEW_YUNYIN_NORMAL_DIALOG_REDIRECT_CLICK= "L-0004-E0001";//运营弹窗点击后
        public static final String NEW_YUNYIN_NORMAL_DIALOG_CLOSE_CLICK = "L-0004-E0002";//运营弹窗关闭
        /**
         * Though it sits after the L popups, this is an A code, a page view for the security scan
         * page under page number 53, which no other constant uses.
         */
        public static final String SAFETY_SCANNER= "A-53-V0001";//进入安全扫一扫页面

}
