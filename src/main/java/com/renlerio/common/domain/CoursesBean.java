/*
 * Carries a course summary record as fields with paired getters and setters and no logic; values
 * pass in and out unchanged, and unset ones read as null, or 0 for the int. Counts, price and
 * start time are all kept as text, so callers do any parsing.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class CoursesBean implements Serializable {
    private String applyNum;
    /**
     * applyNumNew and applyNumNewType have getters but no setters in this class, so on an instance
     * filled only through the setters they stay null and 0.
     */
    private String applyNumNew ;
    private int applyNumNewType;
    private String cateIdFk;
    private String courseType;
    private String cover;
    private String detailId;
    /**
     * Kept as a String rather than a boolean, so this class accepts any text and leaves its
     * meaning to callers.
     */
    private String disable;
    /**
     * id and detailId are separate fields, and no link between them is kept here.
     */
    private String id;
    private String mainTeacher;
    private String price;
    private String schoolIdFk;
    /**
     * Stored as given, with no date parsing or format check.
     */
    private String startTime;
    private String title;
    private String typeDicFk;
    private String unshelveDicFk;

    public String getApplyNum() {
        return applyNum;
    }

    public String getApplyNumNew() {
        return applyNumNew ;
    }

    public int getApplyNumNewType() {
        return applyNumNewType;
    }

    public String getCateIdFk() {
        return cateIdFk;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCover() {
        return cover;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getDisable() {
        return disable;
    }

    public String getId() {
        return id;
    }

    public String getMainTeacher() {
        return mainTeacher;
    }

    public String getPrice() {
        return price;
    }

    public String getSchoolIdFk() {
        return schoolIdFk;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDicFk() {
        return typeDicFk;
    }

    public String getUnshelveDicFk() {
        return unshelveDicFk;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setCateIdFk(String cateIdFk) {
        this.cateIdFk = cateIdFk;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainTeacher(String mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSchoolIdFk(String schoolIdFk) {
        this.schoolIdFk = schoolIdFk;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeDicFk(String typeDicFk) {
        this.typeDicFk = typeDicFk;
    }

    public void setUnshelveDicFk(String unshelveDicFk) {
        this.unshelveDicFk = unshelveDicFk;
    }
}
