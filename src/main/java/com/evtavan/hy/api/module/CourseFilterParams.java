/*
 * Holds course list filter choices: category id and name, teaching method code, course type code
 * and title. It turns them into a display label and into a query parameter map. The no-arg
 * constructor is private, so callers must use the two-argument one.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CourseFilterParams extends BaseModel {
    private String categoryId;
    private String categoryName;
    private String teachingMethod; // 上课方式：8010 直播, 8011 视频
    private String courseType; // 课程类型：5310 vip课，5311 公开课
    private String title;

    private CourseFilterParams() {

    }


    /**
     * A null categoryName returns early and drops categoryId too. For example, ("12", null) leaves
     * both null, so no categoryId reaches the request map.
     */
    public CourseFilterParams(String categoryId, String categoryName) {
        if (categoryName == null) {
            return;
        }
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * True only when StringUtil.isEmpty reports both teachingMethod and courseType empty.
     */
    private boolean isAllCourse(){
        return StringUtil.isEmpty(teachingMethod)
                && StringUtil.isEmpty(courseType);
    }

    /* 当前筛选条件的显示文字 */
    public String getFilterType() {
        String teachingString = "全部";

        // A code other than 8010 or 8011 keeps the label "全部".
        if (teachingMethod != null) {
            switch (teachingMethod) {
                case "8010":
                    teachingString = "直播";
                    break;
                case "8011":
                    teachingString = "视频";
                    break;
                default:
                    break;
            }
        }
        String ss = null;
        if (courseType != null) {
            switch (courseType) {


                case "5310":
                    ss = (teachingString + "  " +"VIP课"+ "  ");
                    break;
                case "5311":
                    ss = (teachingString + "  " +"公开课"+ "  ");
                    break;
                default:
                    break;
            }
        }
        // ss is still null when courseType is null or an unknown code, so "全部" stands in for the
        // type. For example, "8010" with no type gives "直播  全部  ".
        if (ss == null){
            ss = (teachingString + "  " +"全部"+ "  ");
        }
        // Checked after the label is built and overrides it. For example, both codes empty gives
        // "全部  " rather than "全部  全部  ".
        if (isAllCourse()){
            return "全部"+"  ";
        }
        return ss;
    }



    /**
     * Builds a new map each call and adds only non-empty values. categoryName goes under "title"
     * only when categoryId is empty, and it replaces any title put above. For example, title
     * "java" with only categoryName "Python" sends title=Python.
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(title)) {
            map.put("title", title);
        }
        if (!StringUtil.isEmpty(categoryId)) {
            map.put("categoryId", categoryId);
        } else if (!StringUtil.isEmpty(categoryName)) {
            map.put("title", categoryName);
        }
        if (!StringUtil.isEmpty(teachingMethod)) {
            map.put("teachingMethod", teachingMethod);
        }
        if (!StringUtil.isEmpty(courseType)) {
            map.put("courseType", courseType);
        }
        return map;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
