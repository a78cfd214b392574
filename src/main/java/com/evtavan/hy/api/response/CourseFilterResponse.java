/*
 * Response whose data pairs an int count with a list of CourseItem entries, held in an inner class
 * that extends BaseModel.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.BaseModel;
import com.evtavan.hy.api.module.CourseItem;

import java.util.List;

public class CourseFilterResponse extends BaseResponse {
    private CourseFilterData data;

    public CourseFilterData getData() {
        return data;
    }

    public void setData(CourseFilterData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code building one needs an enclosing response. count is stored
     * apart from courses, and nothing here keeps it equal to courses.size().
     */
    public class CourseFilterData extends BaseModel {
        private int count;
        private List<CourseItem> courses;

        public int getCount() {
            return count;
        }

        public List<CourseItem> getCourses() {
            return courses;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCourses(List<CourseItem> courses) {
            this.courses = courses;
        }
    }
}
