/*
 * Converts a non-negative int into Chinese numerals. The number is split into four-digit sections
 * starting from the lowest, and each section is written with place units and joined using the Tool
 * arrays.
 */
package com.evtavan.hy.util;

public class NumberChangeToChinese {

    /**
     * 数字转换成中文
     *
     * @param num int型
     * @return String
     */
    public static String numberToChinese(int num) {
        // 是否需要零
        boolean needZero = false;
        String finalStr = new String();
        String tempStr = new String();
        String chnStr = new String();
        int unitPos = 0;

        // A negative input skips the loop and returns an empty string.
        if (num == 0) {
            return "零";
        }

        // Example, 10001: the low section 1 yields chnNumChar[1]+chnUnitChar[0]+chnUnitSection[0].
        // Since 1 < 1000, needZero makes the next pass prepend chnNumChar[0] before the high
        // section 1 and chnUnitSection[1].
        while (num > 0) {
            // 每四位为一节
            int section = num % 10000;
            if (needZero) {
                finalStr = Tool.chnNumChar[0] + finalStr;
            }

            // 节转成金额形式
            tempStr = sectionTOChinese(section, chnStr);

            // 加节权位
            if (section != 0) {
                finalStr = tempStr + Tool.chnUnitSection[unitPos] + finalStr;
            } else {
                // A section that is all zeros adds only chnUnitSection[0].
                finalStr = Tool.chnUnitSection[0] + tempStr + finalStr;
            }

            // 是否需要零
            needZero = (section < 1000 && section > 0);
            num = num / 10000;
            unitPos++;
            // 清空节转成金额形式的缓存字符串
            chnStr = "";
        }
        return finalStr;
    }

    /**
     * 节转成金额形式
     *
     * @param section 节
     * @param chnStr  缓存字符串
     * @return String
     */
    public static String sectionTOChinese(int section, String chnStr) {
        int unitPos = 0;
        String strIns = new String();
        boolean zero = true;

        // Digits are read lowest first, with unitPos as the place. zero starts true, so trailing
        // zeros write nothing and each run of inner zeros writes one zero character. For example,
        // 1010 gives chnNumChar[1]chnUnitChar[3], chnNumChar[0], chnNumChar[1]chnUnitChar[1].
        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (zero == false) {
                    zero = true;
                    // 需要零
                    chnStr = Tool.chnNumChar[0] + chnStr;
                }
            } else {
                zero = false;
                // 字符数组做索引
                strIns = Tool.chnNumChar[v];
                // 加位权
                strIns += Tool.chnUnitChar[unitPos];
                chnStr = strIns + chnStr;
            }
            unitPos++;
            section = section / 10;
        }
        return chnStr;
    }
}
