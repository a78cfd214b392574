// Stand-in for the ChinaUMS unified-pay SDK (not served by any registry): a pay request.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public static final String CHANNEL_WEIXIN = "01";
    public static final String CHANNEL_ALIPAY = "02";
    public String payChannel;
    public String payData;
}
