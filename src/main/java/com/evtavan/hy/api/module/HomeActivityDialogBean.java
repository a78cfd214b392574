/*
 * Holds six String fields for one home activity dialog. Each has a plain getter and setter, and
 * none is parsed or checked.
 */
package com.evtavan.hy.api.module;

import java.io.Serializable;

/**
 * The class is Serializable but declares no serialVersionUID, so the default one is derived from
 * the class shape. Adding, removing or renaming fields makes earlier serialized copies fail to
 * load.
 */
public class HomeActivityDialogBean implements Serializable {

    private String date;
    private String id;
    private String imgUrl;
    private String jumpType;
    private String jumpUrl;
    private String popupRule;

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPopupRule() {
        return popupRule;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPopupRule(String popupRule) {
        this.popupRule = popupRule;
    }
}
