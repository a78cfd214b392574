/*
 * Response model for a course popup in a live room's detail view, nested to mirror the JSON. The
 * item holds a popup, and the popup holds its styling, timing and title text plus a list of course
 * cards. Every value, including delay, colours and prices, is kept as a String. Callers therefore
 * convert values before arithmetic or drawing, and any parse must cope with the empty strings the
 * sample shows. Both nested classes are non-static inner classes.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class LiveDetailCoursePopItem extends BaseModel {
    /**
     * detailCoursePopup : {"backgroundImage":"","courseNumberType":"","courses":[{"applyNumStr":"","cover":"","id":"","originalPrice":"","price":"","title":""}],"delay":"","endColor":"","id":"office-5439-3","startColor":"","title":""}
     */

    private DetailCoursePopupEntity detailCoursePopup;

    public DetailCoursePopupEntity getDetailCoursePopup() {
        return detailCoursePopup;
    }

    public void setDetailCoursePopup(DetailCoursePopupEntity detailCoursePopup) {
        this.detailCoursePopup = detailCoursePopup;
    }

    /**
     * Non-static inner class. Constructing one in code needs an enclosing item, as in item.new
     * DetailCoursePopupEntity().
     */
    public class DetailCoursePopupEntity {
        /**
         * backgroundImage :
         * courseNumberType :
         * courses : [{"applyNumStr":"","cover":"","id":"","originalPrice":"","price":"","title":""}]
         * delay :
         * endColor :
         * id : office-5439-3
         * startColor :
         * title :
         */

        private String backgroundImage;
        private String courseNumberType;
        /**
         * delay is text and empty in the sample. Integer.parseInt throws on an empty or null
         * value, so the value has to be tested before it is converted.
         */
        private String delay;
        /**
         * endColor pairs with startColor below as two colour strings, both empty in the sample. No
         * format is checked here.
         */
        private String endColor;
        private String id;
        private String startColor;
        private String title;
        /**
         * Null until set. The getter hands back this list object itself, so changes made through
         * it show here.
         */
        private List<CoursesEntity> courses;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getCourseNumberType() {
            return courseNumberType;
        }

        public String getDelay() {
            return delay;
        }

        public String getEndColor() {
            return endColor;
        }

        public String getId() {
            return id;
        }

        public String getStartColor() {
            return startColor;
        }

        public String getTitle() {
            return title;
        }

        public List<CoursesEntity> getCourses() {
            return courses;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setCourseNumberType(String courseNumberType) {
            this.courseNumberType = courseNumberType;
        }

        public void setDelay(String delay) {
            this.delay = delay;
        }

        public void setEndColor(String endColor) {
            this.endColor = endColor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStartColor(String startColor) {
            this.startColor = startColor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCourses(List<CoursesEntity> courses) {
            this.courses = courses;
        }

        /**
         * One course card. It is also a non-static inner class, so it needs an enclosing popup,
         * for example popup.new CoursesEntity().
         */
        public class CoursesEntity {
            /**
             * applyNumStr :
             * cover :
             * id :
             * originalPrice :
             * price :
             * title :
             */

            private String applyNumStr;
            private String cover;
            private String id;
            /**
             * originalPrice and price are both text and should be compared only after parsing,
             * because string comparison orders "100" before "99".
             */
            private String originalPrice;
            private String price;
            private String title;

            public String getApplyNumStr() {
                return applyNumStr;
            }

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public void setApplyNumStr(String applyNumStr) {
                this.applyNumStr = applyNumStr;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
