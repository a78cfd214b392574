/*
 * Carries grouped course entries. data is a DataBean whose result list holds Result groups, each
 * with a cateName, a twoCateId and a list of CourseSimpleBean. A Result can also be filled from
 * hot category entries through setHotCateList, which builds that list and sets isHotData.
 */
package com.evtavan.hy.api.response;

import java.util.ArrayList;
import java.util.List;

public class SearchMyInterestSubCourseResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class CourseSimpleBean {

        private String cateId;
        private String cateName;
        private String courseId;
        private String title;

        public String getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getTitle() {
            return title;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class DataBean {
        private List<Result> result;

        public List<Result> getResult() {
            return result;
        }

        public void setResult(List<Result> result) {
            this.result = result;
        }
    }

    public static class Result {

        private String cateName;
        private List<CourseSimpleBean> list;
        private String twoCateId;
        /**
         * Starts false. Only setHotCateList sets it to true, and no method here clears it, so a
         * later setList call leaves it true.
         */
        private boolean isHotData = false;

        public String getCateName() {
            return cateName;
        }

        public List<CourseSimpleBean> getList() {
            return list;
        }

        public String getTwoCateId() {
            return twoCateId;
        }

        public boolean isHotData() {
            return isHotData;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        /**
         * Builds a new ArrayList with one CourseSimpleBean per category, copying getName() into
         * cateName and getCateId() into cateId; courseId and title stay null. For two entries,
         * named A with id 1 and B with id 2, list becomes two beans, (A, 1) and (B, 2). An empty
         * cateList gives an empty list but still sets isHotData. A null cateList throws
         * NullPointerException in the loop after isHotData is already true, leaving the old list
         * in place.
         */
        public void setHotCateList(List<HotRecommendCateResponse.CateSimpleBean> cateList) {
            this.isHotData = true;
            List<CourseSimpleBean> list = new ArrayList<>();
            for (HotRecommendCateResponse.CateSimpleBean cate : cateList) {
                CourseSimpleBean e = new CourseSimpleBean();
                e.setCateName(cate.getName());
                e.setCateId(cate.getCateId());
                list.add(e);
            }
            setList(list);
        }

        public void setList(List<CourseSimpleBean> list) {
            this.list = list;
        }

        public void setTwoCateId(String twoCateId) {
            this.twoCateId = twoCateId;
        }
    }
}
