/*
 * Models a response whose data is one CourseEvalutionBean carrying a single float score.
 */
package com.evtavan.hy.api.response;

public class QueryCourseEvalutionResponse extends BaseResponse {

    private CourseEvalutionBean data;

    public CourseEvalutionBean getData() {
        return data;
    }

    public void setData(CourseEvalutionBean data) {
        this.data = data;
    }

    public static class CourseEvalutionBean{
        /**
         * The explicit 0 matches Java's float default, so an unassigned score reads 0.0, not a
         * missing value.
         */
        private float score=0;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
