/*
 * Wraps one CourseBean as a MultiItemEntity whose getItemType always returns 4, so a multi-type
 * adapter can pick this group's layout.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 预约开班
 */
public class course3Item implements MultiItemEntity {
    private CourseBean mCourseBean;
    public course3Item(CourseBean mCourseBean){
        this.mCourseBean = mCourseBean;
    }

    public  CourseBean getCourseBean() {
        return mCourseBean;
    }

    public void setCourseBean(CourseBean mCourseBean){
        this.mCourseBean = mCourseBean;
    }
    /**
     * Must stay distinct from course1Item (2), course2Item (3) and course4Item (5), or the adapter
     * would bind those entries with the same layout.
     */
    @Override
    public int getItemType(){
        return 4;
    }
}
