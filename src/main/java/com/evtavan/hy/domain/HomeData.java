/*
 * Wraps either a Course or an InterestCourse as one list row, with an item type the multi-type
 * adapter reads to choose the row's layout.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.Course;
import com.renlerio.common.domain.InterestCourse;

public class HomeData implements MultiItemEntity {

    private Course course;
    private InterestCourse interestCourse;
    private int itemType;

    /**
     * Stores both references as given, so either may be null. The itemType value decides which one
     * a caller is expected to use.
     */
    public HomeData(int itemType, Course course, InterestCourse interestCourse) {
        this.itemType = itemType;
        this.course=course;
        this.interestCourse=interestCourse;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public InterestCourse getInterestCourse() {
        return interestCourse;
    }

    public void setInterestCourse(InterestCourse interestCourse) {
        this.interestCourse = interestCourse;
    }

    /**
     * Named values for itemType, but neither the constructor nor setItemType rejects other
     * numbers.
     */
    public static final int normalData = 0;
    public static final int labelData = 1;

}
