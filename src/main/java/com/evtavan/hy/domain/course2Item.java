/*
 * Wraps one CourseBean as a MultiItemEntity whose getItemType always returns 3, so a multi-type
 * adapter can pick this group's layout.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 回看数据
 */
public class course2Item implements MultiItemEntity {
    private CourseBean mCourseBean;
    public course2Item(CourseBean mCourseBean){
        this.mCourseBean = mCourseBean;
    }

    public  CourseBean getCourseBean() {
        return mCourseBean;
    }

    public void setCourseBean(CourseBean mCourseBean){
        this.mCourseBean = mCourseBean;
    }
    /**
     * Must stay distinct from course1Item (2), course3Item (4) and course4Item (5), or the adapter
     * would bind those entries with the same layout.
     */
    @Override
   public int getItemType(){
        return 3;
    }
}
