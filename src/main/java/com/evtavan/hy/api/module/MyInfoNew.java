package com.evtavan.hy.api.module;

public class MyInfoNew extends BaseModel {
    private UserDetailBean userDetail;

    public UserDetailBean getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailBean userDetail) {
        this.userDetail = userDetail;
    }

    public static class UserDetailBean {
        private String uid;
        private String account;
        private String nickname;
        private String phone;
        private String certMobile;
        private String qq;
        private String pwdNeedPerfect;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCertMobile() {
            return certMobile;
        }

        public void setCertMobile(String certMobile) {
            this.certMobile = certMobile;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getPwdNeedPerfect() {
            return pwdNeedPerfect;
        }

        public void setPwdNeedPerfect(String pwdNeedPerfect) {
            this.pwdNeedPerfect = pwdNeedPerfect;
        }

    }
}
