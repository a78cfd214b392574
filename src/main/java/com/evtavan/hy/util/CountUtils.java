/*
 * Sends analytics events to Umeng's MobclickAgent, either as a bare event ID or with a map of
 * string attributes. The ID comes from a count enum's getValue() or from a plain string. The
 * attribute map is built from a single key/value pair, taken as a ready map, or parsed from
 * key&value strings.
 */
package com.evtavan.hy.util;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CountUtils {
    public static void addCount(Context context, CountEnum countEnum) {
    }

    public static void addAppCount(Context context, AppCountEnum appCountEnum) {
        MobclickAgent.onEvent(context, appCountEnum.getValue());
    }

    public static void addAppCount(Context context, ThirdOneCountEnum appCountEnum) {
        MobclickAgent.onEvent(context, appCountEnum.getValue());
    }

    public static void addAppCount(Context context, AppThirdCountEnum appCountEnum) {
        MobclickAgent.onEvent(context, appCountEnum.getValue());
    }

    /**
     * Wraps the single key/value pair in a one-entry attribute map.
     */
    public static void addAppCount(Context context, AppCountEnum appCountEnum, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, appCountEnum.getValue(), map);
    }

    public static void addAppCount(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void addAppCount(Context context, String event, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, event, map);
    }

    public static void addAppCount(Context context, AppCountEnum appCountEnum, Map<String, String> umnegReportMap) {
        MobclickAgent.onEvent(context, appCountEnum.getValue(), umnegReportMap);
    }

    /**
     * A null or empty map falls back to the attribute-free call.
     */
    public static void addAppCount(Context context, String event, Map<String, String> umnegReportMap) {
        if (umnegReportMap == null || umnegReportMap.size() == 0) {
            MobclickAgent.onEvent(context, event);
        } else {
            MobclickAgent.onEvent(context, event, umnegReportMap);
        }
    }

    /**
     * AppCountEnum key&value 上报事件加参数传值统计
     *
     * 知识点： String...可变成参数，type...参数名，
     * 调用时，直接可以在','后面跟随想要的value值
     * addAppCount(AppCountEnum.SEARCHEXCAVATE,this,value1,value2)
     * addAppCount(AppCountEnum.SEARCHEXCAVATE,this)*/
    public static void addAppCount(AppCountEnum appCountEnum, Context context, String... value) {
        // With no varargs the event goes out without attributes.
        if (value.length == 0) {
            MobclickAgent.onEvent(context, appCountEnum.getValue());
        } else {
            try {
                HashMap umnegReportMap = new HashMap();
                for (int i = 0; i < value.length; i++) {
                    // Each non-empty value containing "&" is split, and its first two parts become
                    // key and value; values without "&" are skipped and parts after the second are
                    // dropped. For example "from&home" gives {from=home}, "a&b&c" gives {a=b}, and
                    // "a&" gives {a=""} because the -1 limit keeps the trailing empty part.
                    if (!TextUtils.isEmpty(value[i])) {
                        if (value[i].indexOf("&") != -1) {
                            String[] strings = value[i].split("&", -1);
                            umnegReportMap.put(strings[0], strings[1]);
                        }
                    }
                }
                LogUtil.d("umnegReportMap =" + umnegReportMap.toString());
                // If no value contained "&", the event is still sent, with an empty map.
                MobclickAgent.onEvent(context, appCountEnum.getValue(), umnegReportMap);
            } catch (Exception e) {
            }
        }
    }

}
