/*
 * Holds one group record as ten String fields with plain getters and setters and no logic.
 * Timestamps, the disable flag and the ids are all kept as text, so any parsing, comparison or
 * lookup is left to callers.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * @描述 QQGroup
 */
public class QqGroupVOs implements Serializable {

    /**
     * createTime : 2018-02-06 17:12:47
     * disable : 0
     * id : 1
     * logo : idkey46546545655.JPEG
     * modifyTime : 2018-02-06 17:12:47
     * schoolIdFk : 20
     */

    private String account;
    /**
     * createTime and modifyTime are plain strings that are not parsed here, so sorting them
     * compares text, not points in time.
     */
    private String createTime;
    /**
     * A string flag rather than a boolean: any value, including null, is stored as given, and
     * nothing here maps it to true or false.
     */
    private String disable;
    private String id;
    private String joinUrl;
    private String logo;
    private String modifyTime;
    private String name;
    /**
     * Holds another record's key as text, and no lookup or check happens here.
     */
    private String schoolIdFk;
    private String strategy;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDisable() {
        return disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolIdFk() {
        return schoolIdFk;
    }

    public void setSchoolIdFk(String schoolIdFk) {
        this.schoolIdFk = schoolIdFk;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }
}
