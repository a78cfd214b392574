/*
 * Groups five text values for a course header; every field starts as an empty string, so the
 * getters return "" rather than null on a fresh instance.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class HeadEntity implements Serializable {
    /**
     * The "" defaults hold only until a setter is called; passing null stores null, so a getter
     * can still return null after that.
     */
    private String period = "";
    private String selectTime = "";
    private String teacherIcon = "";
    private String teacherName = "";
    private String courseIntro = "";

    public HeadEntity() {
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public String getPeriod() {
        return period;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
