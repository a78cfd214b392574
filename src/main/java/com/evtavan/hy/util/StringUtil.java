/*
 * Static helpers for text: checking and measuring strings, trimming price strings, building
 * SpannableStrings that put an image or styled span over a fixed-length prefix, converting numbers
 * and IP addresses, and producing random ids and hashes. The methods are mostly independent, with
 * a few call chains. tokenFromPassword reads the manifest key through readAppKey, getMessgeId
 * delegates to randomMessageId, and getMemorySize formats the value from
 * getAvailableExternalMemorySize. Each span builder hardcodes its span range to match the literal
 * text it formats, so changing a label string also means changing its range.
 */
package com.evtavan.hy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.CustomVerticalCenterSpan;
import com.evtavan.hy.customview.TagSpan;
import com.evtavan.hy.customview.TagSpan2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class StringUtil {

    Base64 ba = new Base64();

    /**
     * Only the length and the first character are tested. For example, "13800000000" passes, while
     * "23800000000" and the 10-character "1380000000" fail; null or empty returns false through
     * isNull.
     */
    public static boolean checkPhone(String phone) {
        if (isNull(phone)) {
            return false;
        }
        if (phone.length() == 11 && phone.startsWith("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 统计字符长度，ASCII字符计1，其他字符计2
     *
     * @param str
     * @return
     */
    public static int counterChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Characters 1 to 126 count 1, while '\0', DEL (127) and every non-ASCII char count 2.
            // For example, "ab" followed by one Chinese character gives 1 + 1 + 2 = 4.
            if (c > '\0' && c < '\u007f') {
                count++;
            } else {
                count += 2;
            }
        }
        return count;
    }

    /**
     * 为null或空字符串时返回true,否则返回false
     *
     * @param text
     * @return
     */
    public static boolean isNull(String text) {
        if ("".equals(text) || null == text) {
            return true;
        }
        return false;
    }

    /**
     * Picks an image by type (0, 1 or 2; any other type keeps the type-0 image set above) and
     * draws it over the first two characters of the formatted text. The image height is 90% of the
     * TextView line height and its width is 2.83 times that height: a line height of 40 gives
     * height 36 and width (int) 101.88 = 101.
     */
    public static SpannableString setLivingTiMuTagText(Context context, int type, String str, TextView textView) {
        int imgId = R.mipmap.icon_answer_one;
        switch (type) {
            case 0 :
                imgId = R.mipmap.icon_answer_one;
                break;
            case 1 :
                imgId = R.mipmap.icon_answer_two;
                break;
            case  2 :
                imgId = R.mipmap.icon_answer_yes;
                break;
        }
        SpannableString mSpannableString = new SpannableString(String.format("单选  %s", str));
        Drawable drawable = context.getResources().getDrawable(imgId);
        int height = (int) (textView.getLineHeight() * 0.9);
        drawable.setBounds(0,0,(int)(height*2.83),height);
        ImageSpan imgSpan = new ImageSpan(drawable,ImageSpan.ALIGN_BASELINE);
        // The range 0..2 covers exactly the two-character prefix of the format string above, so a
        // different prefix needs a matching range here.
        mSpannableString.setSpan(imgSpan, 0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return mSpannableString;
    }

    public static SpannableString setLookTagText(Context context, String str) {

        SpannableString mSpannableString = new SpannableString(String.format("可试学%s", str));
        // The span covers characters 0..3, the length of the fixed prefix in the format string;
        // the two dp values 10 and 2 are converted to pixels by DensityUtil before reaching
        // TagSpan.
        mSpannableString.setSpan(new TagSpan(context, ContextCompat.getColor(context, R.color.green_mianfei), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 2), 0), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static SpannableString setQuanTypeText(Context context, int type, String str) {
        String typeName = "优惠券";
        // typeLength must equal the character count of typeName because it becomes the span's end
        // index. An unknown type keeps these defaults, the same as type 1.
        int typeLength = 3;
        switch (type) {
            case 1:
                typeName = "优惠券";
                typeLength = 3;
                break;
            case 2:
                typeName = "抵用券";
                typeLength = 3;
                break;
            case 3:
                typeName = "电子现金券";
                typeLength = 5;
                break;
            case 4:
                typeName = "减免券";
                typeLength = 3;
                break;
            case 5:
                typeName = "折扣券";
                typeLength = 3;
                break;
        }

        SpannableString mSpannableString = new SpannableString(String.format("%s%s", typeName, str));
        // The span runs from 0 to typeLength, so it covers the type label and never the appended
        // str.
        mSpannableString.setSpan(new TagSpan2(context,
                        ContextCompat.getColor(context, R.color.cate_course_price),
                        DensityUtil.dip2px(context, 10),
                        DensityUtil.dip2px(context, 2),
                        0
                ), 0,
                typeLength,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    /**
     * Reads one string from the application's manifest meta-data. Any exception, including a
     * lookup failure or a NullPointerException when the app has no meta-data bundle, is printed
     * and turns into null.
     */
    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String tokenFromPassword(String password) {
        String appKey = readAppKey(UIUtils.getContext());
        // The password is passed through MD5Utils.getStringMD5 only when the manifest key equals
        // one of these two literals. For any other key, including null from readAppKey, the
        // password is returned unchanged.
        boolean isDemo = "YOUR_NIM_APP_KEY_1".equals(appKey) || "YOUR_NIM_APP_KEY_2".equals(appKey);
        return isDemo ? MD5Utils.getStringMD5(password) : password;
    }

    /**
     * 判断字符串是否为空
     *
     * @param value
     * @return
     */
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Walks backwards so deleteCharAt never shifts an index still to be visited. Spaces, newlines,
     * tabs and carriage returns are removed everywhere, not just at the ends: " a b\n" becomes
     * "ab".
     */
    public static String removeBlanks(String str) {
        if (str == null)
            return null;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        for (int i = sb.length() - 1; i >= 0; i--) {
            if (' ' == sb.charAt(i) || '\n' == sb.charAt(i)
                    || '\t' == sb.charAt(i) || '\r' == sb.charAt(i)) {
                sb.deleteCharAt(i);
            }
        }
        return sb.toString();
    }

    /**
     * Trailing zeros are stripped only when a dot is present, and then a dangling dot is dropped.
     * So "12.50" becomes "12.5", "12.00" becomes "12." and then "12", and "100" stays "100"
     * because the no-dot branch returns first; null or empty gives "".
     */
    @NotNull
    public static String getStringPrice(String price) {
        String retStr = "";
        if (TextUtils.isEmpty(price)) {
            return "";
        } else if (!price.contains(".")) {
            return price;
        } else {
            price = price.replaceAll("0+$", "");
            if (price.endsWith(".")) {
                retStr = price.replace(".", "");
            } else {
                retStr = price;
            }

        }
        return retStr;
    }

    /**
     * 表情适配，文本在表情表中有对应图片时以图片显示
     */
    public static void setFace(SpannableStringBuilder spannableStringBuilder,
                               String text, HashMap<String, Integer> faceMap) {
        // When the text has a mapped drawable, the text is still appended but shown as that image,
        // scaled to a fixed 50x50 pixels and spanned over the whole text. Unmapped text is
        // appended as plain characters.
        Integer resource = faceMap.get(text);

        if (resource != null) {
            Bitmap src = BitmapFactory.decodeResource(UIUtils.getResource(),
                    resource);

            Bitmap bitmap = Bitmap.createScaledBitmap(src, 50, 50, true);

            ImageSpan imageSpan = new ImageSpan(UIUtils.getContext(), bitmap);
            SpannableString str = new SpannableString(text);
            str.setSpan(imageSpan, 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(str);
        } else {
            spannableStringBuilder.append(text);
        }

    }

    /**
     * 为空时返回默认字符串
     *
     * @param value
     * @param defaultStr 替代字符串
     * @return
     */
    public static String excludeNull(String value, String defaultStr) {
        if ("".equals(value) || null == value) {
            return defaultStr;
        }
        return value;
    }

    /**
     * 获取36位的UUID
     *
     * @return
     */
    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 获取可用存储空间
     *
     * @param context 上下文
     * @return 返回可用存储空间容量
     */
    public static long getAvailableExternalMemorySize(Context context) {
        // Free bytes on the external storage root: the available block count times the block size,
        // both longs, so large volumes do not overflow.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        return availableBlocks * blockSize;
    }

    public static String getMessgeId() {
        return randomMessageId();
    }

    /**
     * 获取可用存储空间
     *
     * @param context 上下文
     * @return 返回可用存储空间容量字符串 eg:20M
     */
    public static String getMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long availableBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        // The returned string comes from the external-storage free size, which
        // Formatter.formatFileSize turns into a readable size with units.
        long sdCardSize = getAvailableExternalMemorySize(context);
        return Formatter.formatFileSize(context, sdCardSize);
    }

    /**
     * int数字转换成中文字符
     *
     * @param i 数字
     * @return
     */
    public static String numberToChinese(int i) {
        // Recursive: maps the leading digit to a numeral, appends a unit chosen by total digit
        // count, then recurses on the remaining digits when they are nonzero. Trace for 25: '2'
        // gives "二", length 2 adds "十", and the rest 5 gives "五", so the result is "二十五". An input
        // of 0 gives "零".
        String ret = "";
        try {
            String digits = String.valueOf(i);
            int n = -1;
            // n is the zero-based index of the leading digit; a leading '0' or '-' leaves it at
            // -1, which the next switch sends to the default numeral.
            switch (digits.substring(0, 1)) {
                case "1":
                    n = 0;
                    break;
                case "2":
                    n = 1;
                    break;
                case "3":
                    n = 2;
                    break;
                case "4":
                    n = 3;
                    break;
                case "5":
                    n = 4;
                    break;
                case "6":
                    n = 5;
                    break;
                case "7":
                    n = 6;
                    break;
                case "8":
                    n = 7;
                    break;
                case "9":
                    n = 8;
            }
            switch (n) {
                case 0:
                    ret = "一";
                    break;
                case 1:
                    ret = "二";
                    break;
                case 2:
                    ret = "三";
                    break;
                case 3:
                    ret = "四";
                    break;
                case 4:
                    ret = "五";
                    break;
                case 5:
                    ret = "六";
                    break;
                case 6:
                    ret = "七";
                    break;
                case 7:
                    ret = "八";
                    break;
                case 8:
                    ret = "九";
                    break;
                default:
                    ret = "零";
                    break;
            }
            if (digits.length() > 1) {
                // The unit depends on total digit count: 2 and 6 add ten, 3 and 7 add hundred, 4
                // adds thousand and 5 adds ten-thousand; 8 or more digits add no unit.
                switch (digits.length()) {
                    case 2:
                    case 6:
                        ret += "十";
                        break;
                    case 3:
                    case 7:
                        ret += "百";
                        break;
                    case 4:
                        ret += "千";
                        break;
                    case 5:
                        ret += "万";
                        break;
                    default:
                        ret = ret + "";
                        break;
                }
                // parseInt drops leading zeros of the remainder, so the recursion works on the
                // next nonzero value with its own, shorter digit count.
                int rest = Integer.parseInt(digits.substring(1));
                if (rest != 0) {
                    ret += numberToChinese(rest);
                }
            }
        } catch (Exception ex) {
        }
        // Any exception above is swallowed, and whatever ret holds at that point is returned.
        return ret;

    }

    /**
     * Gives 32 hex characters: the 36-character UUID with its four hyphens removed.
     */
    public static String getUUID() {
        String s = UUID.randomUUID().toString();
        //去掉“-”符号
        return s.replaceAll("-", "");
    }

    /**
     * Takes the MD5 digest bytes, encodes them with Base64, reads the result as UTF-8 text and
     * cuts off the last two characters. Null is returned only when that string conversion throws.
     */
    public static String halfMd5AndBase64(String data) {
        byte[] md5Encrypt = MD5Utils.MD5(data);
        byte[] base64md5String = Base64.encode(md5Encrypt);
        try {
            String base64md5StringEncode = new String(base64md5String, "utf-8");
            int length = base64md5StringEncode.length();
            return base64md5StringEncode.substring(0, length - 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isContainChinese(String str) {

        // Matches any single character in the range U+4E00 to U+9FA5, the main CJK unified
        // ideographs block; one match anywhere is enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * A 17-character timestamp in yyyyMMddHHmmssSSS form, followed by a random number from 0 to
     * 9999998 with no zero padding. Ids therefore range from 18 to 24 characters.
     */
    public static String randomMessageId() {
        String timestamp = DateUtils.dateFromString(new Date(), "yyyyMMddHHmmssSSS");
        String randomDigits = new Random().nextInt(9999999) + "";
        return timestamp + randomDigits;
    }

    /**
     * 设置行尾文字，添加灰色竖线
     *
     * @return
     */
    public static SpannableString setLineText(Context context, String instr, String str) {
        // The text is instr, two spaces, '|', two spaces, then str, so the range
        // length+2..length+3 is exactly the bar. For example, instr "ab" gives "ab  |  x" with the
        // bar at index 4.
        SpannableString mSpannableString = new SpannableString(String.format("%s  |  %s", instr, str));
        int length = instr.length();
        mSpannableString.setSpan(new CustomVerticalCenterSpan(context, DensityUtil.dip2px(12, context)), length + 2, length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    public static long ipToLong(String ipAddress) {

        long result = 0;
        String[] ipAddressInArray = ipAddress.split("\\.");

        for (int i = 0; i < ipAddressInArray.length; i++) {
            // 每一段乘以256的(3 - i)次方后累加
            result = (long) (result + Integer.parseInt(ipAddressInArray[i]) * Math.pow(256.0, 3 - i));
        }

        return result;
    }

    /**
     * Formats with the default locale and time zone; a null time throws NullPointerException when
     * it is unboxed.
     */
    public static String transferLongToDate(String format, Long time) {
        return new SimpleDateFormat(format).format(new Date(time.longValue()));
    }

}
