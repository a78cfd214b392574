package com.evtavan.hy.util.analysis.constant;

/**
 * 事件参数
 */
public class EventParameter {

    /**
     * 会话id
     */
    public static String ID = "id";


    /**
     * 匿名id
     */
    public static String DEVICE_ID = "device_id";

    /**
     * 用户id
     */
    public static String USER_ID = "userId";

    /*---------以下是全埋点事件参数---------*/
    //埋点event_name
    public static String EVENT_NAME = "event_name";
    //埋点eventid
    public static String EVENT_ID = "event_id";
    //埋点事件属性集
    public static String EVENT_ATTR = "event_attr";

    //渠道号
    public static String CHANNELID = "channel";

    //终端类型
    public static String TERMINALTYPE = "terminalType";

    //app版本号
    public static String VERSION = "version";

    //页面名称
    public static String PAGEID = "pageId";

    //事件类型
    public static String TYPE = "type";

    //标题
    public static String TITLE = "title";

    //创建时间
    public static String RUNTIME = "runTime";

    //app内tab
    public static String TABNAME = "tabName";

    //app内tab下标
    public static String TABINDEX = "tabIndex";

    //app内二级页面title
    public static String SECONDNAME = "secondName";

    //app内三级页面title
    public static String THIRDNAME = "thirdName";

    //页面Tab 页签
    public static String PAGE_TAB = "page_tab";

    //栏位位置 0， 第一个栏位
    public static String LOCATIONINDEX = "locationIndex";

    //任务ID
    public static String ACTIONID = "actionId";
    //商品下标 0 第一个商品
    public static String ITEMINDEX = "itemIndex";

    //按钮名称
    public static String BTNNAME = "btnName";
    //按钮下标
    public static String BTNINDEX = "btnIndex";

    //商品ID
    public static String PRODUCT_ID = "productId";
    //商品名称
    public static String COURSENAME = "courseName";
    //商品定价
    public static String COURSEPRICE = "coursePrice";
    //优惠价格
    public static String DISCOUNTPRICE = "discountPrice";
    //课程类型
    public static String COURSETYPE = "courseType";
    //课程分类ID
    public static String COURSECLASSIFYID = "courseClassifyId";
    //授课方式
    public static String TEACHINGMETHOD = "teachingMethod";

    //课程名称
    public static String COURSE_NAME = "course_name";
    //应付金额
    public static String PRICE = "price";

    //是否支付成功
    public static String ISPAYSUCCESS = "isPaySuccess";

    //跳转页面的URL参数
    public static String JUMPURL = "jumpUrl";

    //跳转类型的枚举定义
    public static String JUMPTYPE = "jumpType";
    //是否推荐
    public static String ISRECOMMENT = "isRecomment";

    //活动ID
    public static String ACTIVITYID = "activityId";

    //分类ID
    public static String CATEGORYID = "categoryId";

    //课程ID
    public static String COURSE_ID = "courseId";

    //实付金额
    public static String PAYABLEMONEY = "payableMoney";

    //优惠券抵扣金额
    public static String USECOUPON = "useCoupon";

    //余额抵扣金额
    public static String USEBALANCE = "useBalance";

    //支付类型
    public static String PAYMENTTYPE = "paymentType";

    //优惠券包ID
    public static String PACKAGE_ID = "packageId";

    //错误码
    public static String ERRORCODE = "errorCode";

    //图片地址
    public static String IMGURL = "imgUrl";

    //封面
    public static String COVER = "cover";

    //弹窗规则
    public static String POPUPRULE = "popupRule";

    //停留时间
    public static String STAYTIME = "stayTime";

    //当前页面的URL
    public static String CURRENT_URL = "current_url";
    //播放类型
    public static String PLAYTYPE = "playType";

    //跳转前页面URL
    public static String REFERRER_URL = "referrer_url";

    //跳转前页面ID
    public static String REFERRER_ID = "referrer_id";
    //设备类型
    public static String DEVICE = "device";
    //网络类型
    public static String NETWORK = "network";
    //网络类型
    public static String NETWORK_TYPE = "network_type";
    //操作系统版本
    public static String OS_VERSION = "os_version";
    //操作系统名称
    public static String OS_NAME = "os_name";
    //设备品牌
    public static String DEVICE_MAKERS = "device_makers";

    //***************新增自定义游标字段*****************//
    /**
     * IP
     */
    public static String IP = "ip";
    /**
     * 是否wifi
     */
    public static String IS_WIFI = "is_wifi";

    /**
     * 设备宽 px
     */
    public static String DEVICE_WIDTH = "device_width";
    /**
     * 设备高 px
     */
    public static String DEVICE_HEIGHT = "device_height";

//*****************新增字段******************///

    /**
     * 	是否从后台状态冷启动 1是0否
     */
    public static String IS_START_APP_FROM_BACKGROUND = "isActiveFromBack";
    /**
     * 	仅在首次启动app填写 是否今日首次 1是0否
     */
    public static String IS_FIRST_START_APP_TODAY = "isFirstInDay";
    /**
     * 	是否首次启动 1是0否
     */
    public static String IS_FIRST_START_APP = "isFirstInTime";

    /*---------以下是事务事件参数---------*/

    /**
     * 	点击名称
     */
    public static String CLICK_NAME = "click_name";

    /**
     *  页面浏览次数
     */
    public static String PAGE_VIEW_TIMES = "page_view_times";

    /**
     *  点击次数
     */
    public static String CLICK_TIMES = "click_times";

//*******游标新增字段****//
    /**
     *  	时长
     */
    public static String DURATION = "duration";

    /**
     *  开始时间
     */
    public static String BEGIN_TIME = "begin_time";

    /**
     *  结束时间
     */
    public static String END_TIME = "end_time";

    /**
     *  页面下标
     */
    public static String PAGEINDEX = "pageIndex";
}
