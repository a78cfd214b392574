/*
 * Names the keys under which tracking state is kept locally between events: page start times,
 * referrer page ids, click counts, the stored device id, app start and exit times, and tab and
 * banner positions. Writers and readers reach the same entry only by sharing one constant, since
 * the exact spelling, including "botoom" and "cuurent", is the key itself.
 */
package com.evtavan.hy.util.analysis.constant;

/**
 * The fields are public static but not final, so any class can reassign one at run time, which
 * redirects both later reads and writes. All nineteen values are distinct, so no two constants
 * collide on one entry.
 */
public class LocalDataParameter {

    /**
     * 每个页面的开始访问时间
     */
    public static String PAGE_VIEW_START_TIME = "page_view_start_time";

    /**
     * 上一个页面ID
     */
    public static String REFERRER_PAGE_ID = "referrer_page_id";

    /**
     * 当前页面自身ID
     */
    public static String REFERRER_PAGE_ID_OF_SELF = "referrer_page_id_of_self";

    //点击事件调用
    public static String PAGE_CLICK_TIMES = "page_view_times";

    //点击事件调用
    public static String BUTTON_CLICK_TIMES = "button_click_times";

    //设备id存储
    public static String DEVICE_UUID_ANDROID_ID = "device_uuid_android_id";

    //启动App存储开始时间
    public static String START_APP_TIME = "start_app_time";

    /**
     * App底部Tab栏点击的下标值
     */
    public static String APP_BOTOOM_TAB_INDEX = "app_botoom_tab_index";

    /**
     * MainActivity的当前页面下标值
     */
    public static String MAINACTIVITY_CURRRENT_INDEX = "mainActivity_currrent_index";

    /**
     * MainActivity的上一个页面下标值
     */
    public static String MAINACTIVITY_CURRRENT_LAST_INDEX = "mainActivity_currrent_last_index";

    /**
     * courseInfoActivity当前价格
     */
    public static String COURSEINFOACTIVITY_CURRENT_PRICE = "courseInfoActivity_current_price";

    /**
     * App离开时间
     */
    public static String LAST_EXIT_APP_TIME = "last_exit_app_time";

    /**
     * App是否有开屏页来启动的
     */
    public static String APP_IS_FROM_SPLASH = "app_is_from_splash";

    /**
     * 首页浮层活动id
     */
    public static String HOME_FLOW_ACTIVITY_ID = "home_flow_activity_id";

    /**
     * 首页浮层活动url
     */
    public static String HOME_FLOW_ACTIVITY_URL = "home_flow_activity_url";


    /**
     * 金刚区
     */
    public static String HOME_JINGANG_DATA = "home_jingang_data";


    /**
     * APP轮播图当前脚标值
     */
    public static String APP_BANNER_CUURENT_INDEX = "app_banner_cuurent_index";

    /**
     * APP轮播图当前跳转的url
     */
    public static String APP_BANNER_CUURENT_JUMPURL = "app_banner_cuurent_jumpurl";

    /**
     * APP轮播图当前渠道号
     */
    public static String APP_BANNERS_CHANNELID = "app_banners_channelId";

}
