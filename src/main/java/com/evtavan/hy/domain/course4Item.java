/*
 * Pairs a CourseBean with a ClassBean in one MultiItemEntity of item type 5, so the row that binds
 * it can read both objects from a single entry.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.ClassBean;

/**
 * 新班级
 */
public class course4Item implements MultiItemEntity {
    private CourseBean mCourseBean;
    private ClassBean mClasssBean;
    /**
     * Both references are stored as given, with no null check, so a getter returns null if null
     * was passed.
     */
    public course4Item(CourseBean mCourseBean, ClassBean mClasssBean){
        this.mCourseBean = mCourseBean;
        this.mClasssBean = mClasssBean;
    }

    public ClassBean getClasssBean() {
        return mClasssBean;
    }

    public CourseBean getCourseBean() {
        return mCourseBean;
    }

    public void setClasssBean(ClassBean mClasssBean) {
        this.mClasssBean = mClasssBean;
    }

    public void setCourseBean(CourseBean mCourseBean){
        this.mCourseBean = mCourseBean;
    }
    /**
     * The value 5 keeps this entry apart from course1Item through course3Item, which return 2, 3
     * and 4.
     */
    @Override
    public int getItemType(){
        return 5;
    }
}
