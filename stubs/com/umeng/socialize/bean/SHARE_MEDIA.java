// Stand-in for the Umeng share SDK (not served by any registry): share/sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE, SINA, DINGTALK, SMS, EMAIL, MORE;

    public String getName() {
        return name().toLowerCase();
    }
}
