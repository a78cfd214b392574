/*
 * Builds a login request from the string map a third-party login returns, copying entries into
 * fields chosen by the SHARE_MEDIA platform. Through BaseParam.toMapParams these fields become map
 * entries under their own names, and any field left unset stays null and is dropped.
 */
package com.evtavan.hy.api.request;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMLoginParam extends BaseParam {

    private String unionid;

    private String openid;

    /**
     * 新浪用户id
     */
    private String weiboUid;

    private String screen_name;

    /**
     * 性别
     */
    private String sex;

    private String nickname;

    private String headimgurl;

    private String profile_image_url;

    private String figureurl_qq_1;

    /**
     * When toMapParams runs, a non-null platform is not one of checkObj's plain types, so it goes
     * in as a nested map of its enum class's declared fields.
     */
    private SHARE_MEDIA platform;

    /**
     * platform must not be null, since switching on null throws NullPointerException. Example: QQ
     * with {openid=a, name=b, iconurl=c} sets openid, nickname and figureurl_qq_1, and unionid
     * stays null because its key is absent; the same name and iconurl keys go to other fields on
     * WEIXIN or SINA.
     */
    public UMLoginParam(Map<String,String> data,SHARE_MEDIA platform){
        this.platform = platform;
        switch (platform){
            case WEIXIN:
                this.unionid = data.get("unionid");
                this.headimgurl = data.get("iconurl");
                this.nickname = data.get("name");
                break;
            case QQ:
                this.openid = data.get("openid");
                this.unionid = data.get("unionid");
                this.nickname = data.get("name");
                this.figureurl_qq_1 = data.get("iconurl");
                break;
            case SINA:
                this.weiboUid = data.get("uid");
                this.screen_name = data.get("name");
                this.profile_image_url = data.get("iconurl");
                break;
            // Other platforms fill no identity fields, only platform and sex.
            default:
                break;
        }
        // Read for every platform, outside the switch.
        this.sex = data.get("gender");
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }
}
