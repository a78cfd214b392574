/*
 * Builds one "key=value" string from the error details and sends it to Umeng through
 * MobclickAgent.reportError, using the app context. Most overloads pass the URL through replaceUrl
 * first so the configured base addresses are not reported. The (String, String, String) and
 * (String) overloads send their arguments unchanged. params must be non-null because toString is
 * called on it, while a null Throwable is simply printed as "null".
 */
package com.evtavan.hy.manager;

import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class LogManager {

    /**
     * Removes every occurrence of the four configured addresses, in this order. For example,
     * serviceUrl + "user/login" becomes "user/login". url must be non-null, because replace is
     * called on it.
     */
    private static String replaceUrl(String url) {
        url = url.replace(Constant.xiaowei,"");
        url = url.replace(Constant.authUrl,"");
        url = url.replace(Constant.serviceUrl,"");
        url = url.replace(Constant.examUrl,"");
        return url;
    }

    public static void reportError(String result, Throwable ex, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + replaceUrl(url) + ",ex=" + ex + ",result=" + result);
    }

    public static void reportError(String url, String errorCode) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + replaceUrl(url) + ",msg=" + errorCode);
    }

    public static void reportError(Map params, String result, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + replaceUrl(url) + ",params="+params.toString()+",result="+result);
    }

    public static void reportError(Map params, Throwable ex, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + replaceUrl(url)+ ",ex=" + ex+",params="+params.toString());
    }


    public static void reportError(Map params, String result, Throwable ex, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + replaceUrl(url) + ",ex=" + ex+",params="+params.toString()+",result="+result);
    }

    /**
     * The code argument also goes through replaceUrl, so any base address inside it is stripped.
     */
    public static void reportError(Throwable ex, String code) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + replaceUrl(code) + ",ex=" + ex);
    }

    /**
     * Puts code first and reports url as it is, without stripping any address.
     */
    public static void reportError(String result, String url,String code) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + code + ",url=" + url+",result="+result);
    }


    /**
     * Same content as the (Map, String, String) reportError, but labelled "url=" instead of
     * "code=".
     */
    public static void reportDataError(Map params, String result, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "url=" + replaceUrl(url) +",params="+params.toString()+",result="+result);
    }

    public static void reportExceptionError(Map params, String result,Throwable ex, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "url=" + replaceUrl(url) + ",ex=" + ex+",params="+params.toString()+",result="+result);
    }

    public static void reportSystemError(Map params, Throwable ex, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "url=" + replaceUrl(url)+ ",ex=" + ex+",params="+params.toString());
    }


    /**
     * Calls getMessage, so unlike the other overloads, ex must be non-null.
     */
    public static void reportSystemError(Throwable ex, String url) {
        MobclickAgent.reportError(UIUtils.getContext(), "url=" + replaceUrl(url)+ ",ex=" + ex.getMessage());
    }

    public static void reportError(String code) {
        MobclickAgent.reportError(UIUtils.getContext(), "code=" + code);
    }
}
