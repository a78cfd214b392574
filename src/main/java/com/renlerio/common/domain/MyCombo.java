/*
 * A serializable bundle of courses with pricing, ownership and audit fields, all held as Strings,
 * plus a list of course entries. Every member only stores or returns its field.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class MyCombo  implements Serializable {
    /**
     * cateIdFk : 503
     * courseNum : 4
     * creator : 管理员
     * disable : 0
     * id : 52
     * modifyTime : 2017-05-05 16:15:03
     * operator : 管理员
     * price : 96.00
     * schoolIdFk : 948
     * sumCoursePrice : 128.00
     * title : 语文组合套餐
     * typeDicFk : 2002
     * unshelveDicFk : 2008
     */

    private String cateIdFk;
    /**
     * A String count. Nothing keeps it in step with the size of the courses list, so read the list
     * size when iterating.
     */
    private String courseNum;
    private String cover;
    private String creator;
    /**
     * A String flag such as "0". Compare it as text, because it is never parsed here.
     */
    private String disable;
    private String id;
    private String modifyTime;
    private String operator;
    /**
     * The sample price is 96.00 against a sumCoursePrice of 128.00, a gap of 32.00. No such
     * difference is computed here, so callers must parse both strings themselves.
     */
    private String price;
    private String schoolIdFk;
    private String sumCoursePrice;
    private String title;
    private String typeDicFk;
    private String unshelveDicFk;
    /**
     * createTime and modifyTime are stored as raw text with no date parsing.
     */
    private String createTime;

    /**
     * Held by reference and null until set. getCourses returns the same list object.
     */
    private List<CoursesBean> courses;

    public String getCateIdFk() {
        return cateIdFk;
    }

    public void setCateIdFk(String cateIdFk) {
        this.cateIdFk = cateIdFk;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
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

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSchoolIdFk() {
        return schoolIdFk;
    }

    public void setSchoolIdFk(String schoolIdFk) {
        this.schoolIdFk = schoolIdFk;
    }

    public String getSumCoursePrice() {
        return sumCoursePrice;
    }

    public void setSumCoursePrice(String sumCoursePrice) {
        this.sumCoursePrice = sumCoursePrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeDicFk() {
        return typeDicFk;
    }

    public void setTypeDicFk(String typeDicFk) {
        this.typeDicFk = typeDicFk;
    }

    public String getUnshelveDicFk() {
        return unshelveDicFk;
    }

    public void setUnshelveDicFk(String unshelveDicFk) {
        this.unshelveDicFk = unshelveDicFk;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
