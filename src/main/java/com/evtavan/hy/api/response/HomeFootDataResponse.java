/*
 * Response whose data is a list of HomeFootData groups, each pairing HomeHeadDataResponse.Course
 * entries with a tree of Category nodes. Category nests itself through categorys and carries an
 * isClick flag that starts false.
 */
package com.evtavan.hy.api.response;

import java.io.Serializable;
import java.util.List;

public class HomeFootDataResponse extends BaseResponse {

    /**
     * Public as well as exposed through getData/setData, so code can replace it directly without
     * the setter.
     */
    public List<HomeFootData> data;

    public List<HomeFootData> getData() {
        return data;
    }

    public void setData(List<HomeFootData> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing HomeFootDataResponse to be
     * created.
     */
    public class HomeFootData {

        private List<HomeHeadDataResponse.Course> courses;

        private List<Category> item;

        public List<HomeHeadDataResponse.Course> getCourses() {
            return courses;
        }

        public List<Category> getItem() {
            return item;
        }

        public void setCourses(List<HomeHeadDataResponse.Course> courses) {
            this.courses = courses;
        }

        public void setItem(List<Category> item) {
            this.item = item;
        }
    }

    public static class Category implements Serializable{

        private List<Category> categorys;

        private String id;

        private String name;

        /**
         * Starts false on every new Category and is changed through setClick.
         */
        private boolean isClick=false;

        public List<Category> getCategorys() {
            return categorys;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setCategorys(List<Category> categorys) {
            this.categorys = categorys;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
