/*
 * Holds course search filter choices, using the keys cateId, courseName, teacherMethod and
 * courseType. It turns them into a display label and a query parameter map. The label uses the
 * same code table as the comments on these fields: 8010 and 8011 for the method, 5310 and 5311 for
 * the type.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CourseFilterSearchParams extends BaseModel {
    private String cateId;
    private String courseName;
    private String teacherMethod; // 上课方式：8010 直播, 8011 视频
    private String courseType; // 课程类型：5310 vip课，5311 公开课

    public CourseFilterSearchParams() {

    }


    /**
     * A null categoryName returns early, so cateId is left null even when categoryId was given.
     */
    public CourseFilterSearchParams(String categoryId, String categoryName) {
        if (categoryName == null) {
            return;
        }
        this.cateId = categoryId;
        this.courseName = categoryName;
    }

    private boolean isAllCourse(){
        return StringUtil.isEmpty(teacherMethod)
                && StringUtil.isEmpty(courseType);
    }

    /* 当前筛选条件的显示文字 */
    public String getFilterType() {
        String teachingString = "全部";

        // Only a non-null teacherMethod is looked up. Empty or unknown codes keep "全部". For
        // example, "8011" with type "5311" gives "视频  公开课  ".
        if (teacherMethod != null) {
            switch (teacherMethod) {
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
        if (ss == null){
            ss = (teachingString + "  " +"全部"+ "  ");
        }
        // Both codes empty, as judged by StringUtil.isEmpty, replaces the built label with "全部  ".
        if (isAllCourse()){
            return "全部"+"  ";
        }
        return ss;
    }



    /**
     * When cateId is non-empty, courseName is still sent but as "". For example, cateId "7" with
     * courseName "Math" gives {cateId=7, courseName=""}. Otherwise courseName keeps the value put
     * above, and it is absent when empty.
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        if (!StringUtil.isEmpty(courseName)) {
            map.put("courseName", courseName);
        }
        if (!StringUtil.isEmpty(cateId)) {
            map.put("cateId", cateId);
            map.put("courseName", "");
        } else if (!StringUtil.isEmpty(courseName)) {
            map.put("courseName", courseName);
        }
        if (!StringUtil.isEmpty(teacherMethod)) {
            map.put("teacherMethod", teacherMethod);
        }
        if (!StringUtil.isEmpty(courseType)) {
            map.put("courseType", courseType);
        }
        return map;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTeacherMethod() {
        return teacherMethod;
    }

    public void setTeacherMethod(String teacherMethod) {
        this.teacherMethod = teacherMethod;
    }
}
