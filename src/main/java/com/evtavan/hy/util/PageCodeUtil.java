/*
 * Holds static tables from a name to a page code, built once when the class loads. PAGE_CODE_MAP
 * is keyed by activity simple names and FRAGMENT_CODE_MAP by fragment names.
 * NewYunYingUtil.getPageCodeId tries the fragment table first and then the activity table, and the
 * resulting strings are matched against the server's page list.
 */
package com.evtavan.hy.util;

import com.evtavan.hy.customview.FloatWindow.LogUtil;

import java.util.HashMap;

public class PageCodeUtil {
    private static String TAG = "PageCodeUtil";
    /**
     * Each key must equal the activity's getSimpleName, so renaming an activity class drops it
     * from lookups. The codes are strings and are not consecutive.
     */
    public static HashMap<String, String> PAGE_CODE_MAP;
    public static HashMap<String, String> FRAGMENT_CODE_MAP;
    static {

        LogUtil.d("PageCodeUtil", "### init page_map");
        PAGE_CODE_MAP = new HashMap<>();

        //首页
        PAGE_CODE_MAP.put("MainActivity", "1");


        PAGE_CODE_MAP.put("SearchCourseActivity", "4");
        PAGE_CODE_MAP.put("SearchScrollResultActivity", "5");
        PAGE_CODE_MAP.put("InterestSelectActivity", "6");
        PAGE_CODE_MAP.put("HomeMiaoShaListActivity", "7");
        PAGE_CODE_MAP.put("SmallCourseActivity", "8");
        PAGE_CODE_MAP.put("OneCoursesActivity", "9");
        PAGE_CODE_MAP.put("CanStudyCoursesActivity", "10");
        PAGE_CODE_MAP.put("CourseClassifyActivity", "11");
        PAGE_CODE_MAP.put("FreeLivingListActivity", "12");
        PAGE_CODE_MAP.put("CourseInfoActivity", "13");

        //聊天
        PAGE_CODE_MAP.put("ChatRoomNewActivity","14");

        //登录注册
        PAGE_CODE_MAP.put("LoginMainActivity","15");
        //登录注册/忘记密码
        PAGE_CODE_MAP.put("RegisterActivity","16");
        PAGE_CODE_MAP.put("ForgetPassActivity","17");
        PAGE_CODE_MAP.put("BindPhoneActivity","18");
        PAGE_CODE_MAP.put("ChangePasswordActivity","19");

        //个人中心
        PAGE_CODE_MAP.put("AccountInfoActivity","20");
        PAGE_CODE_MAP.put("OrderActivity","21");
        PAGE_CODE_MAP.put("WebViewForHomeWorkActivity","22");
        PAGE_CODE_MAP.put("SessionActivity","23");

        PAGE_CODE_MAP.put("SettingActivity","28");

        //订单
        PAGE_CODE_MAP.put("OrderSureActivity","41");
        PAGE_CODE_MAP.put("SubmitOrderActivity","42");
        PAGE_CODE_MAP.put("VideoPackageActivity","45");

        PAGE_CODE_MAP.put("SetPhoneCodeActivity","46");
        PAGE_CODE_MAP.put("LoginPhoneActivity","47");

        PAGE_CODE_MAP.put("StudyDataActivity","48");
        PAGE_CODE_MAP.put("StudyScoreActivity","49");
        PAGE_CODE_MAP.put("TaskCenterActivity","50");

        //自定义H5
        PAGE_CODE_MAP.put("WebViewActivity","9999");

        // Fragment codes 1 to 3 use the same values as the main tab codes, which
        // ifInSituationPages matches for MainActivity.
        FRAGMENT_CODE_MAP = new HashMap<>();
        //首页
        FRAGMENT_CODE_MAP.put("HomeFragment","1");
        FRAGMENT_CODE_MAP.put("UserStudyFragment","2");
        FRAGMENT_CODE_MAP.put("MineFragment","3");
    }


}
