package com.veldevia.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/** Builds the auth page's UiConfig; each setter records one named value. */
public class UiConfigBuilder {
    private final Map<String, Object> values = new HashMap<>();

    private UiConfigBuilder put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public UiConfigBuilder setBackgroundImgDrawable(Drawable value) {
        return put("backgroundImgDrawable", value);
    }

    public UiConfigBuilder setCheckboxDefaultState(boolean value) {
        return put("checkboxDefaultState", value);
    }

    public UiConfigBuilder setCheckboxHidden(boolean value) {
        return put("checkboxHidden", value);
    }

    public UiConfigBuilder setCheckboxImgDrawable(Drawable value) {
        return put("checkboxImgDrawable", value);
    }

    public UiConfigBuilder setDialogAlignBottom(boolean value) {
        return put("dialogAlignBottom", value);
    }

    public UiConfigBuilder setDialogHeight(int value) {
        return put("dialogHeight", value);
    }

    public UiConfigBuilder setDialogTheme(boolean value) {
        return put("dialogTheme", value);
    }

    public UiConfigBuilder setDialogWidth(int value) {
        return put("dialogWidth", value);
    }

    public UiConfigBuilder setLoginBtnImgDrawable(Drawable value) {
        return put("loginBtnImgDrawable", value);
    }

    public UiConfigBuilder setLoginBtnLeftMargin(int value) {
        return put("loginBtnLeftMargin", value);
    }

    public UiConfigBuilder setLoginBtnRightMargin(int value) {
        return put("loginBtnRightMargin", value);
    }

    public UiConfigBuilder setLoginBtnText(String value) {
        return put("loginBtnText", value);
    }

    public UiConfigBuilder setLoginBtnTextBold(boolean value) {
        return put("loginBtnTextBold", value);
    }

    public UiConfigBuilder setLoginBtnTextSize(int value) {
        return put("loginBtnTextSize", value);
    }

    public UiConfigBuilder setLoginBtnTopMargin(int value) {
        return put("loginBtnTopMargin", value);
    }

    public UiConfigBuilder setLoginBtnWidth(int value) {
        return put("loginBtnWidth", value);
    }

    public UiConfigBuilder setLogoHeight(int value) {
        return put("logoHeight", value);
    }

    public UiConfigBuilder setLogoHidden(boolean value) {
        return put("logoHidden", value);
    }

    public UiConfigBuilder setLogoImgDrawable(Drawable value) {
        return put("logoImgDrawable", value);
    }

    public UiConfigBuilder setLogoTopMargin(int value) {
        return put("logoTopMargin", value);
    }

    public UiConfigBuilder setLogoWidth(int value) {
        return put("logoWidth", value);
    }

    public UiConfigBuilder setNavHidden(boolean value) {
        return put("navHidden", value);
    }

    public UiConfigBuilder setNavReturnImgDrawableHidden(boolean value) {
        return put("navReturnImgDrawableHidden", value);
    }

    public UiConfigBuilder setNavReturnImgDrawableRightMargin(int value) {
        return put("navReturnImgDrawableRightMargin", value);
    }

    public UiConfigBuilder setPhoneBold(boolean value) {
        return put("phoneBold", value);
    }

    public UiConfigBuilder setPhoneColor(int value) {
        return put("phoneColor", value);
    }

    public UiConfigBuilder setPhoneSize(int value) {
        return put("phoneSize", value);
    }

    public UiConfigBuilder setPhoneTopMargin(int value) {
        return put("phoneTopMargin", value);
    }

    public UiConfigBuilder setPrivacyBaseTextColor(int value) {
        return put("privacyBaseTextColor", value);
    }

    public UiConfigBuilder setPrivacyCmccText(String value) {
        return put("privacyCmccText", value);
    }

    public UiConfigBuilder setPrivacyColor(int value) {
        return put("privacyColor", value);
    }

    public UiConfigBuilder setPrivacyCtccText(String value) {
        return put("privacyCtccText", value);
    }

    public UiConfigBuilder setPrivacyCuccText(String value) {
        return put("privacyCuccText", value);
    }

    public UiConfigBuilder setPrivacyGravityLeft(boolean value) {
        return put("privacyGravityLeft", value);
    }

    public UiConfigBuilder setPrivacyLeftMargin(int value) {
        return put("privacyLeftMargin", value);
    }

    public UiConfigBuilder setPrivacyPageTitleTextColor(int value) {
        return put("privacyPageTitleTextColor", value);
    }

    public UiConfigBuilder setPrivacyRightMargin(int value) {
        return put("privacyRightMargin", value);
    }

    public UiConfigBuilder setPrivacyTextEnd(String value) {
        return put("privacyTextEnd", value);
    }

    public UiConfigBuilder setPrivacyTextSize(int value) {
        return put("privacyTextSize", value);
    }

    public UiConfigBuilder setPrivacyTextStart(String value) {
        return put("privacyTextStart", value);
    }

    public UiConfigBuilder setPrivacyTopMargin(int value) {
        return put("privacyTopMargin", value);
    }

    public UiConfigBuilder setSloganTextColor(int value) {
        return put("sloganTextColor", value);
    }

    public UiConfigBuilder setSloganTextSize(int value) {
        return put("sloganTextSize", value);
    }

    public UiConfigBuilder setSloganTopMargin(int value) {
        return put("sloganTopMargin", value);
    }

    public UiConfigBuilder setStatusBarTransparent(boolean value) {
        return put("statusBarTransparent", value);
    }

    public UiConfigBuilder setSwitchAccHidden(boolean value) {
        return put("switchAccHidden", value);
    }

    public UiConfigBuilder setStartActivityAnim(int enterAnim, int exitAnim) {
        return put("startActivityAnim", new int[]{enterAnim, exitAnim});
    }

    public UiConfigBuilder setFinishActivityAnim(int enterAnim, int exitAnim) {
        return put("finishActivityAnim", new int[]{enterAnim, exitAnim});
    }

    public UiConfig build() {
        return new UiConfig(values);
    }
}
