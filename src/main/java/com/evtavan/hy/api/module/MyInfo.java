package com.evtavan.hy.api.module;

public class MyInfo extends BaseModel {
    private MyInfoNew.UserDetailBean userDetail;

    public MyInfoNew.UserDetailBean getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(MyInfoNew.UserDetailBean userDetail) {
        this.userDetail = userDetail;
    }

}
