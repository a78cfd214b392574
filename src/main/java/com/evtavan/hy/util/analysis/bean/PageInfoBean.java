/*
 * Holds a list of page records, each linking an event id to a page class, code, name and special
 * flag; the class only stores and returns values, so any field left unset reads as null, or false
 * for the flag.
 */
package com.evtavan.hy.util.analysis.bean;

import java.util.List;

public class PageInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String eventId;
        private String pageClass;

        public String getEventId() {
            return eventId;
        }

        public String getPageClass() {
            return pageClass;
        }

        public String getPageCode() {
            return pageCode;
        }

        public String getPageName() {
            return pageName;
        }

        /**
         * The accessor pair keeps the field's lowercase i after is and set, so accessor-based
         * mapping sees a property named iSpecial.
         */
        public boolean isiSpecial() {
            return iSpecial;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setPageClass(String pageClass) {
            this.pageClass = pageClass;
        }

        public void setPageCode(String pageCode) {
            this.pageCode = pageCode;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setiSpecial(boolean iSpecial) {
            this.iSpecial = iSpecial;
        }

        private boolean iSpecial;
        private String pageCode;
        private String pageName;

    }

}
