package com.evtavan.hy.util.analysis.util;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.bean.PageInfoBean;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Lookups and counters behind the analytics aspects: the page table (assets/page_info.json, a
 * PageInfoBean; unknown pages report under their class name), view and click counters, the
 * special attributes kept per page until its stay-time event, and the attribute maps of list
 * item clicks.
 */
public class AopUtils {
    private static Map<String, PageInfoBean.DataBean> sPages;
    private static final Map<String, Map<String, Object>> sSpecial = new HashMap<>();

    private static synchronized Map<String, PageInfoBean.DataBean> pages() {
        if (sPages == null) {
            sPages = new HashMap<>();
            try {
                InputStreamReader reader = new InputStreamReader(UIUtils.getContext().getAssets().open("page_info.json"), "UTF-8");
                PageInfoBean bean = new Gson().fromJson(reader, PageInfoBean.class);
                reader.close();
                if (bean != null && bean.getData() != null) {
                    for (PageInfoBean.DataBean d : bean.getData()) {
                        sPages.put(d.getPageClass(), d);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return sPages;
    }

    /** The page entry of a class; never null. */
    public static PageInfoBean.DataBean isPageNeedReport(String className) {
        PageInfoBean.DataBean d = className == null ? null : pages().get(className);
        if (d == null) {
            d = new PageInfoBean.DataBean();
            d.setPageClass(className);
            d.setPageCode(className == null ? "" : className);
            d.setPageName(className == null ? "" : className);
            d.setEventId("");
        }
        return d;
    }

    public static String getEventNameByClassName(String className) {
        return isPageNeedReport(className).getPageName();
    }

    public static String getEventIdByPageCode(String pageCode) {
        for (PageInfoBean.DataBean d : pages().values()) {
            if (pageCode != null && pageCode.equals(d.getPageCode())) {
                return d.getEventId();
            }
        }
        return "";
    }

    /** Page part of a click code: "A-1-E0016" belongs to page "A-1". */
    public static String getCurrentUrlByClickCode(String clickCode) {
        if (TextUtils.isEmpty(clickCode)) {
            return "";
        }
        int cut = clickCode.lastIndexOf('-');
        return cut > 0 ? clickCode.substring(0, cut) : clickCode;
    }

    public static String getClickNameByCliclCode(String clickCode) {
        return clickCode == null ? "" : clickCode;
    }

    public static Context getContext(Object target) {
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) target).getActivity();
        }
        if (target instanceof android.view.View) {
            return ((android.view.View) target).getContext();
        }
        return UIUtils.getContext();
    }

    public static void savePageViewTimes(String key) {
        String k = LocalDataParameter.PAGE_CLICK_TIMES + key;
        SPUtils.saveConfigInt(k, SPUtils.getConfigInt(k, 0) + 1);
    }

    public static void saveClickTimes(String clickCode) {
        String k = LocalDataParameter.BUTTON_CLICK_TIMES + clickCode;
        SPUtils.saveConfigInt(k, SPUtils.getConfigInt(k, 0) + 1);
    }

    public static int getClickTimes(String clickCode) {
        return SPUtils.getConfigInt(LocalDataParameter.BUTTON_CLICK_TIMES + clickCode, 0);
    }

    private static String pageKey(String className, String pageLable, String pageTag) {
        return className + "|" + (pageLable == null ? "" : pageLable) + "|" + (pageTag == null ? "" : pageTag);
    }

    /** Keeps the attributes of a page view for the page's later stay-time event. */
    public static synchronized void saveSpecialData(int eventType, String key, Object value, String className, String pageLable, String pageTag) {
        if (eventType != EventType.START_APP_SCREEN && eventType != EventType.BANNER && eventType != EventType.FLOATING && eventType != EventType.CAPSULE) {
            return;
        }
        String k = pageKey(className, pageLable, pageTag);
        Map<String, Object> map = sSpecial.get(k);
        if (map == null) {
            map = new HashMap<>();
            sSpecial.put(k, map);
        }
        map.put(key, value);
    }

    public static synchronized Map<String, Object> getSpecialData(String className, String pageLable, String pageTag) {
        return sSpecial.remove(pageKey(className, pageLable, pageTag));
    }

    /** Search result attributes: whether there were results, and the keyword. */
    public static Map<String, Object> sendSpcecialMap(boolean hasResult, String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("isResult", hasResult ? "1" : "0");
        map.put("keyword", keyword == null ? "" : keyword);
        return map;
    }

    /** A clicked list item: its position, first/second level module and the product. */
    public static Map<String, Object> sendSpcecialMap(int locationIndex, String rFmoduleName, String rFmoduleId, String rSmoduleName,
                                                      String rSmoduleId, String productId, String coursePrice) {
        Map<String, Object> map = new HashMap<>();
        map.put(EventParameter.LOCATIONINDEX, locationIndex);
        map.put("rFmoduleName", rFmoduleName);
        map.put("rFmoduleId", rFmoduleId);
        map.put("rSmoduleName", rSmoduleName);
        map.put("rSmoduleId", rSmoduleId);
        map.put(EventParameter.PRODUCT_ID, productId);
        map.put(EventParameter.COURSEPRICE, coursePrice);
        return map;
    }

    /** A clicked search result: as above plus the course type, discount price and keyword. */
    public static Map<String, Object> sendSpcecialMap(int locationIndex, String rFmoduleName, String rFmoduleId, String rSmoduleName,
                                                      String courseType, String productId, String discountPrice, String coursePrice,
                                                      String keyword) {
        Map<String, Object> map = sendSpcecialMap(locationIndex, rFmoduleName, rFmoduleId, rSmoduleName, "", productId, coursePrice);
        map.put(EventParameter.COURSETYPE, courseType);
        map.put(EventParameter.DISCOUNTPRICE, discountPrice);
        map.put("keyword", keyword == null ? "" : keyword);
        return map;
    }

    /** A clicked category result: as a search result plus the category id. */
    public static Map<String, Object> sendSpcecialMapTwo(int locationIndex, String rFmoduleName, String rFmoduleId, String rSmoduleName,
                                                         String courseType, String productId, String discountPrice, String coursePrice,
                                                         String keyword, String categoryId) {
        Map<String, Object> map = sendSpcecialMap(locationIndex, rFmoduleName, rFmoduleId, rSmoduleName, courseType, productId,
                discountPrice, coursePrice, keyword);
        map.put(EventParameter.CATEGORYID, categoryId);
        return map;
    }
}
