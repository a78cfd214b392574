/*
 * Holds one answer option with its id, name and group id as Strings, plus a local click flag, and
 * extends BaseResponse, so it also carries the members that class defines.
 */
package com.evtavan.hy.api.response;

public class YinDaoAnswerBean extends BaseResponse {

    private String cateGroupId;
    private String id;
    private String name;
    /**
     * Starts false and only setClick changes it, so a newly built bean reads as not clicked unless
     * something sets it.
     */
    private boolean click = false;

    public String getCateGroupId() {
        return cateGroupId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isClick() {
        return click;
    }

    public void setCateGroupId(String cateGroupId) {
        this.cateGroupId = cateGroupId;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
