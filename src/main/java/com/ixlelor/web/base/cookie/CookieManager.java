/*
 * Keeps a shared set of web cookies for the ixlelor.com site, taking them either from a raw cookie
 * string or from response headers and turning them back into one Cookie header value. Both add
 * methods act only when the request host ends in ".ixlelor.com", and each stores into a
 * PersistentCookieStore built from the given Context under the single key BASE_URL. A cookie is
 * kept only if its name is in the allowed set and not in the reserved set. buildCookieHeader reads
 * the same key back and then appends the caller-set extra cookies from the shared map.
 */
package com.ixlelor.web.base.cookie;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlelor.web.base.EmptyUtils;
import com.ixlelor.web.base.LogUtils2;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * cookie管理类
 */

public class CookieManager {
    // 默认的域名后缀
    private static final String DOMAIN_SUFFIX = ".ixlelor.com";
    /**
     * Every stored cookie is filed under this URI, whatever the request URL was, so that
     * buildCookieHeader finds them all with one lookup.
     */
    public static final String BASE_URL = "http://ixlelor.com";
    public static final String JS_COOKIE_KEY = "JS_COOKIE";
    // cookie的有效时间（毫秒）， 这里设置为一周
    private static final long MAX_AGE_MILLIS = 7 * 86400000L;

    /**
     * cookie设计为线程安全的单例模式
     */
    private CookieManager() {

    }

    /**
     * volatile makes the double-checked locking in getInstance work: a thread that sees a non-null
     * instance also sees it fully built.
     */
    private static volatile CookieManager instance;

    public static final CookieManager getInstance() {
        if (instance == null) {
            synchronized (CookieManager.class) {
                if (instance == null) {
                    instance = new CookieManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shared map whose entries are added to every built header; setExtraCookies replaces the whole
     * map by reference.
     */
    private Map<String, String> extraCookies= new HashMap<>();

    public Map<String, String> getExtraCookies() {
        return extraCookies;
    }

    /**
     * Names here are refused even if they also appear in allowedNames.
     */
    private HashSet reservedNames = new HashSet() {{
        add("session");
        add("www_token_id");

        add("_SUTC");
        add("fs_tag");
        add("DTAG");
        add("c_tag");
        add("_DC");
        add("ver");
        add("os");
        add("mc");
        add("pt");
        add("_fmdata");
        add("mid");
    }};

    /**
     * A cookie is stored only if its name is here and not reserved; "fs_tag" is in both sets, so
     * it is never stored.
     */
    private HashSet allowedNames = new HashSet() {{
        add("fs_tag");
        add("osc");
        add("tag");
        add("ei");
        add("client_type");
        add("fs_i_channel");
        add("sk");
    }};

    /**
     * 从网络的结果中存储cookie, 目前只处理.ixlelor.com域名中的cookie
     *
     * @param cookie 网络结果中提取的cookie值
     */
    public void addCookiesFromString(Context context, String url, String cookie) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only urls whose host ends with the domain suffix are handled.
        if (!isOwnHost(url)) {
            return;
        }

        // A new store is made on each call; it is backed by the given Context, so cookies persist
        // between calls.
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        try {
            URI uri = new URI(BASE_URL);

            //cookie格式为xxx=xxx;path=/,xxx=xxx,所以用;分片切割

            if (TextUtils.isEmpty(cookie)) {
                return;
            }
            // Attributes such as "path=/" split out as parts too and are dropped by the name
            // checks. For "tag=a; path=/" the parts are "tag=a" and " path=/"; only tag is stored,
            // with value "a".
            String[] cookies = cookie.split(";");
            if (cookies == null) {
                return;
            }

            for (int i = 0; i < cookies.length; i++) {
                String part = cookies[i];
                // A part without '=', such as a flag attribute, is skipped.
                int flag = part.indexOf('=');
                if (flag < 0) {
                    continue;
                }
                String name = part.substring(0, flag).trim();
                // The value is everything after the first '=', so "sk=a=b" stores value "a=b".
                String value = part.substring(flag + 1, part.length()).trim();
                HttpCookie tempCookie = new HttpCookie(name, value);
                // cookie的domain全部被标记为fenqile.com
                tempCookie.setDomain(DOMAIN_SUFFIX);
                String cookieName = tempCookie.getName();
                if (! isReservedName(cookieName) && allowedNames.contains(cookieName)) {
                    cookieStore.add(uri, tempCookie);
                }
            }
        } catch (Exception e) {
            // Any exception, such as HttpCookie refusing an empty name from a part like "=x", ends
            // the loop, so later parts are not stored.
            LogUtils2.log(90040000, e, 0);
        }
    }


    /**
     * 从网络结果的头部集合存储cookie
     *
     * @param respHeaders 网络结果中提取的头部集合
     */
    public void addCookiesFromHeaders(Context context, String url, Map<String, List<String>> respHeaders) {
        if (context == null) {
            return;
        }
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        URI uri = null;
        // 没有头部就退出
        if (EmptyUtils.isEmpty(respHeaders)) {
            return;
        }

        // 无效的url就退出
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isOwnHost(url)) {
            return;
        }

        // The header is looked up by the exact key "Set-Cookie"; a map holding it under another
        // spelling gives nothing.
        List<String> cookies = respHeaders.get("Set-Cookie");
        if (EmptyUtils.isEmpty(cookies)) {
            return;
        }

        List<HttpCookie> list = null;
        for (int i = 0; i < cookies.size(); i++) {
            String part = cookies.get(i);
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // HttpCookie.parse throws IllegalArgumentException for a header it cannot parse. Such
            // a header is logged and skipped.
            try {
                // A header with several cookies parses to several entries, but only the first is
                // used below.
                list = HttpCookie.parse(part);
            } catch (IllegalArgumentException e) {
                LogUtils2.log(90040000, e, 0);
                continue;
            }
            if (EmptyUtils.isEmpty(list)) {
                continue;
            }
            // 只需要第一个cookie对象
            try {
                uri = new URI(BASE_URL);
                HttpCookie cookie = list.get(0);
                if (cookie != null) {
                    String name = cookie.getName();
                    // 只保存允许的非保留字段
                    if (! isReservedName(name) && allowedNames.contains(name)) {
                        cookieStore.add(uri, cookie);
                    }

                }
            } catch (URISyntaxException e) {
                LogUtils2.log(90040000, e, 0);
            }

        }
    }

    /**
     * 构建cookie的头部
     */
    public StringBuilder buildCookieHeader(Context context) {
        // The result is "name=value;" repeated, with a trailing ';'. Stored cookies come first,
        // then the extra cookies. It is empty when the context is null.
        StringBuilder cookie = new StringBuilder();
        if (context == null) {
            return cookie;
        }
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        List<HttpCookie>  list = null;
        try {
            list = cookieStore.get(new URI(BASE_URL));
            if (!EmptyUtils.isEmpty(list)) {
                String value = "";
                String name = "";
                for (int i = 0; i < list.size(); i++) {
                    HttpCookie temp = list.get(i);
                    try {
                        name = temp.getName();
                        // URLEncoder turns spaces into '+' and escapes reserved characters, so "a
                        // b;c" becomes "a+b%3Bc".
                        value = URLEncoder.encode(temp.getValue(), "UTF-8");
                    } catch (UnsupportedEncodingException e1) {
                        LogUtils2.log(90040000, e1, 0);
                    }

                    // Stored cookies whose value encodes to empty are left out of the header.
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    cookie.append(name);
                    cookie.append("=");
                    cookie.append(value);
                    cookie.append(";");
                }
            }
        } catch (URISyntaxException e) {
            LogUtils2.log(90040000, e, 0);
        }

        String value = "";
        Map<String, String> map = this.extraCookies;
        if (EmptyUtils.isEmpty(map)) {
            return cookie;
        }

        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            //做一层encode，保证cookie里的所有参数进行了URL编码
            Map.Entry entry = (Map.Entry) iterator.next();
            //拼接cookie
            try {
                // Unlike stored cookies, an extra cookie with an empty value is still written, as
                // "name=;".
                if (!EmptyUtils.isEmpty((String) entry.getValue())) {
                    value = URLEncoder.encode((String) entry.getValue(), "UTF-8");
                } else {
                    value = "";
                }
            } catch (UnsupportedEncodingException e) {
                LogUtils2.log(90040000, e, 0);
                value = "";
            }
            cookie.append(entry.getKey());
            cookie.append("=");
            cookie.append(value);
            cookie.append(";");
        }
        return cookie;
    }

    /**
     * 保存一些特殊的cookie域
     */
    public void setExtraCookies(Map<String, String> cookies) {
        // A null argument leaves the current map in place; the caller's map is kept, not copied,
        // so later changes to it show up in built headers.
        if (cookies != null) {
            this.extraCookies = cookies;
        }
    }

    private static boolean isOwnHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.endsWith(DOMAIN_SUFFIX);
    }

    private boolean isReservedName(String name) {
        // An empty or null name is never treated as reserved.
        if (EmptyUtils.isEmpty(name)) {
            return false;
        }

        return reservedNames.contains(name);
    }
}
