/*
 * Extends BaseResponse with a list of teacher entries, each holding a description, a name and an
 * int teacherHeader. The list and every DataBean field are public, so they can be changed directly
 * as well as through the setters.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.BaseResponse;

import java.util.List;

public class HomeTeacherListResponse extends BaseResponse {
    public List<DataBean> dataBeanList;

    public List<DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public static class DataBean {
        public String teacherDes;
        /**
         * An int, unlike the string fields beside it, and it reads 0 when never set.
         */
        public int teacherHeader;
        public String teacherName;

        public String getTeacherDes() {
            return teacherDes;
        }

        public int getTeacherHeader() {
            return teacherHeader;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherDes(String teacherDes) {
            this.teacherDes = teacherDes;
        }

        public void setTeacherHeader(int teacherHeader) {
            this.teacherHeader = teacherHeader;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
