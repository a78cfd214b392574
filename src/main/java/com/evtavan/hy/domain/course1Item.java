/*
 * Wraps one CourseBean as a MultiItemEntity whose getItemType always returns 2, so a multi-type
 * adapter can pick this group's layout.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 在讲数据
 */
public class course1Item implements MultiItemEntity {
    private CourseBean mCourseBean;
    public course1Item(CourseBean mCourseBean){
        this.mCourseBean = mCourseBean;
    }

    public  CourseBean getCourseBean() {
        return mCourseBean;
    }

    public void setCourseBean(CourseBean mCourseBean){
        this.mCourseBean = mCourseBean;
    }
    /**
     * Must stay distinct from course2Item (3), course3Item (4) and course4Item (5), or the adapter
     * would bind those entries with the same layout.
     */
    @Override
   public int getItemType(){
        return 2;
    }
}
