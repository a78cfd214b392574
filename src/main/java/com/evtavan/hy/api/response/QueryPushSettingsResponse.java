/*
 * Carries, as data, a DataBean of four remind strings plus a userId. Values are held as given, and
 * nothing here converts them to booleans.
 */
package com.evtavan.hy.api.response;

public class QueryPushSettingsResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This bean is static nested, so it can be created without a response instance. Every field
     * reads null until its setter runs.
     */
    public static class DataBean {

        /**
         * The four remind fields are strings, not booleans. This class applies no mapping, so
         * whatever text is set, including null or empty, comes back unchanged from the getter.
         */
        private String activityRemind;
        private String privateChatRemind;
        private String publicCourseRemind;
        private String userId;
        private String vipCourseRemind;

        public String getActivityRemind() {
            return activityRemind;
        }

        public String getPrivateChatRemind() {
            return privateChatRemind;
        }

        public String getPublicCourseRemind() {
            return publicCourseRemind;
        }

        public String getUserId() {
            return userId;
        }

        public String getVipCourseRemind() {
            return vipCourseRemind;
        }

        public void setActivityRemind(String activityRemind) {
            this.activityRemind = activityRemind;
        }

        public void setPrivateChatRemind(String privateChatRemind) {
            this.privateChatRemind = privateChatRemind;
        }

        public void setPublicCourseRemind(String publicCourseRemind) {
            this.publicCourseRemind = publicCourseRemind;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipCourseRemind(String vipCourseRemind) {
            this.vipCourseRemind = vipCourseRemind;
        }
    }
}
