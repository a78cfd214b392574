/*
 * Reads the app's install channel, reports that a channel build opened its home screen, and on the
 * first launch sends the user to a page chosen by that channel. channelSet is the entry point. It
 * takes the channel from ChannelUtil, or from the value saved through SPUtils when ChannelUtil
 * gives none, uploads one E10001 event carrying the channel as JSON, and then calls openWeb. The
 * two methods share two SPUtils preferences: "user_channel", which channelSet writes, and
 * "is_first", which openWeb reads and sets.
 */
package com.evtavan.hy.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.ui.activity.JingPinCourseListActivity;
import com.evtavan.hy.ui.activity.SmallCourseActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.renlerio.common.config.Constant;

public class ChannelUtils {

    public static void channelSet(Activity activity) {

        // An empty or null result sends control to the saved-channel fallback instead.
        String channel = ChannelUtil.getChannel(activity);
        if (!TextUtils.isEmpty(channel)) {
            // Every "app_" in the string is removed, so "app_2056" becomes "2056", the form the
            // switch cases in openWeb match.
            channel = channel.replace("app_", "");
            // The channel is saved in its stripped form before reporting, so the stored value
            // matches the cases in openWeb.
            SPUtils.put(UIUtils.getContext(), "user_channel", channel);
            JSONObject obj = new JSONObject();
            obj.put("channel", channel);
            // The payload is built as {"channel":"2056"} for channel 2056, tagged with the E10001
            // value and a fixed event label.
            String param = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.E10001.getValue(), "渠道包首页打开", obj.toString(), activity);
            DataReportNew.getInstance().uploadDatasNew(param, true);
            openWeb(channel, activity);
        } else {
            // When neither ChannelUtil nor SPUtils gives a channel, nothing is reported and no
            // page opens.
            if (!TextUtils.isEmpty(SPUtils.getChannel())) {
                JSONObject obj = new JSONObject();
                obj.put("channel", SPUtils.getChannel());
                String param = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.E10001.getValue(), "渠道包首页打开", obj.toString(), activity);
                DataReportNew.getInstance().uploadDatasNew(param, true);
                openWeb(SPUtils.getChannel(), activity);
            }
        }
    }

    /**
     * Routes at most once. "is_first" is set to true before the switch runs, so every later call
     * skips the routing. This holds even when the channel matched no case or the started activity
     * failed. Groups of channel codes map to one of four web paths, and each path gets channelId
     * appended. Other codes open course list screens.
     */
    private static void openWeb(String channel, Activity activity) {
        if (!SPUtils.getConfigBoolean("is_first", false)) {
            SPUtils.saveConfigBoolean("is_first", true);// 第一次打开APP，按渠道自动打开对应页面
            // searchParams is only read by the SmallCourseActivity branches, and each of those
            // sets its own category id first.
            CourseFilterSearchParams searchParams = new CourseFilterSearchParams();
            switch (channel) {
                case "1106":
                case "1107":
                case "1108":
                case "1109":
                case "1110":
                case "1111":
                case "1112":
                case "1113":
                case "1114":
                case "1115":
                case "1116":
                case "1117":
                case "1118":
                case "1119":
                case "1120":
                case "1121":
                case "1122":
                case "1123":
                case "1124":
                    // For channel "1110" this opens Constant.webUnbind +
                    // "activity/schoolOpens?channelId=1110", with an empty second argument.
                    WebViewActivity.start(activity, Constant.webUnbind + "activity/schoolOpens?channelId=" + channel, "");
                    break;
                case "2049":
                case "2040":
                case "2068":
                case "2043":
                case "2042":
                case "2069":
                case "2067":
                case "2047":
                case "2041":
                case "2055":
                case "2054":
                case "2038":
                case "2045":
                case "2071":
                case "2044":
                case "2050":
                case "2039":
                case "2059":
                case "2046":
                case "2058":
                    // The channel code is passed through unchanged, so the page receives the same
                    // id the switch matched.
                    WebViewActivity.start(activity, Constant.webUnbind + "quality?channelId=" + channel, "");
                    break;
                case "3002":
                case "3001":
                case "3004":
                case "3003":
                case "3006":
                case "3005":
                case "3008":
                case "3007":
                case "3017":
                case "3010":
                case "3009":
                case "3020":
                case "3019":
                case "3018":
                    WebViewActivity.start(activity, Constant.webUnbind + "activity/relife?channelId=" + channel, "");
                    break;
                case "3013":
                case "3014":
                case "3015":
                case "3016":
                case "3021":
                case "3022":
                case "3023":
                case "3024":
                case "3025":
                    WebViewActivity.start(activity, Constant.webUnbind + "activity/schoolOpeningCeremony?channelId=" + channel, "");
                    break;
                // Channels 2056 and 2061 both open JingPinCourseListActivity without search
                // parameters.
                case "2056":
                    JingPinCourseListActivity.start(activity);
                    break;
                case "2057":
                // Channels 2057, 2064 and 2066 share category "352".
                case "2064":
                case "2066":
                    searchParams.setCateId("352");
                    SmallCourseActivity.start(activity, searchParams);
                    break;
                case "2060":
                    searchParams.setCateId("260");
                    SmallCourseActivity.start(activity, searchParams);
                    break;
                case "2061":
                    JingPinCourseListActivity.start(activity);
                    break;
                case "2062":
                    searchParams.setCateId("703");
                    SmallCourseActivity.start(activity, searchParams);
                    break;
                case "2063":
                    searchParams.setCateId("295");
                    SmallCourseActivity.start(activity, searchParams);
                    break;
                case "2065":
                    searchParams.setCateId("355");
                    SmallCourseActivity.start(activity, searchParams);
                    break;
                case "2070":
                    searchParams.setCateId("695");
                    SmallCourseActivity.start(activity, searchParams);
                    break;
                // Unlisted channels open nothing, yet "is_first" is already set, so no later
                // launch retries the routing.
                default:
                    break;
            }
        }
    }
}
