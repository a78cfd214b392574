package com.evtavan.hy.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rich answers: split HTML into text parts and &lt;img&gt; tags (in order), and read an image's src.
 */
public class StringUtils {
    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    public static List<String> cutStringByImgTag(String html) {
        List<String> parts = new ArrayList<>();
        if (html == null) {
            return parts;
        }
        Matcher m = IMG.matcher(html);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) {
                parts.add(html.substring(last, m.start()));
            }
            parts.add(m.group());
            last = m.end();
        }
        if (last < html.length()) {
            parts.add(html.substring(last));
        }
        return parts;
    }

    public static String getImgSrc(String imgTag) {
        if (imgTag == null) {
            return null;
        }
        Matcher m = SRC.matcher(imgTag);
        return m.find() ? m.group(1) : null;
    }
}
