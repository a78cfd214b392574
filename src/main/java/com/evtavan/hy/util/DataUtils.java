/*
 * Static helpers for numbers shown in the UI: exact decimal division, byte-size strings, money
 * strings and enrollment counts, plus a private lookup of the time from an HTTP response header.
 */
package com.evtavan.hy.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DataUtils {
    /**
     * Going through Double.toString avoids the binary expansion of the doubles, and rounding is
     * half-up, so div(2, 3, 2) gives 0.67. A v2 of zero makes divide throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns the Date header of an HTTP response, or the local clock if the connection throws;
     * URLConnection.getDate gives 0 when the header is missing.
     */
    private static Long getNetTime() {
        try {
            // 取得资源对象
            URL url = new URL("http://www.baidu.com");
            // 生成连接对象
            URLConnection uc = url.openConnection();
            // 发出连接
            uc.connect();
            return uc.getDate();
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * Integer division truncates at every step, e.g. 2048 gives "2KB". 3221225472 becomes 307200
     * hundredths of a MB, then 300 hundredths of a GB, giving "3.00GB".
     */
    public static String getPrintSize(long size) {
        // 如果字节数少于1024，则直接以B为单位，否则先除于1024
        if (size < 1024L) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024L;
        }
        // 如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
        // 因为还没有到达要使用另一个单位的时候
        // 接下去以此类推
        if (size < 1024L)
            return String.valueOf(size) + "KB";
        else {
            // Switching to hundredths keeps two decimals in integer math: 5242880 bytes is 5120
            // KB, and 5120 times 100 over 1024 gives 500, printed as "5.00MB".
            size = size * 100L / 1024L;
            // The limit of 1024*100 hundredths equals 1024 MB.
            if (size < 1024L * 100L)
                return String.valueOf(size / 100L) + "." + String.format(Locale.US, "%02d", size % 100L)
                        + "MB";
            else {
                size = size / 1024L;
                return String.valueOf(size / 100L) + "." + String.format(Locale.US, "%02d", size % 100L) + "GB";
            }
        }
    }

    public static String mToFormat(String money){
        // Empty, "0" and "null" become "0.00"; any other non-numeric text makes Double.valueOf
        // throw NumberFormatException to the caller.
        if (TextUtils.isEmpty(money) || "0".equals(money) || "null".equalsIgnoreCase(money)) {
            money = "0.00";
        } else {
            // The "#.00" pattern drops the leading zero, so 0.5 formats as ".50" and the check
            // below turns it into "0.50".
            DecimalFormat format = new DecimalFormat("#.00");
            money = format.format(Double.valueOf(money));
        }
        if (!TextUtils.isEmpty(money)) {
            if (money.endsWith(".0")) {
                money = money + "0";
            }
            if (money.startsWith(".")) {
                money = "0" + money;
            }
        }
        return money;
    }

    /**
     * @Note 报名人数转成自定义格式，例：7、 7.89w、8.12w
     */
    public static String parseApplyCount(int count) {
        String peopleCount;
        // Counts of 10000 and up are shown in units of ten thousand with a "w" suffix. 78900
        // becomes 7.89f, formatted "7.89", giving "7.89w"; 80000 goes through "8.00" and
        // Double.valueOf to "8.0w".
        if (count >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            try {
                peopleCount = Double.valueOf(decimalFormat.format(count / 10000f))
                        + "w";
            } catch (Exception e) {
                // The fallback uses integer division, so 78900 gives "7w".
                peopleCount = (count / 10000) + "w";
            }
        } else {
            peopleCount = count + "";
        }
        return peopleCount;
    }

    public static String parseMoneyCount(float count) {
        // The cast truncates toward zero: 9.99 gives "9" and -1.5 gives "-1".
        return "" + (int) count;
    }

    public double roundToOneDecimal(Double number){
        // Rounds with DecimalFormat's default half-even mode, so 3.14159 gives 3.1; Double.valueOf
        // also parses a leading-dot result such as ".6" for 0.56.
        DecimalFormat format = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));//格式到小数点后1位
        return Double.valueOf(format.format(number));
    }
}
