/*
 * Models a login response whose data is a DataBean holding a token string and a UserBean with a
 * new-register flag, nickname, head image and uid.
 */
package com.evtavan.hy.api.response;

public class OneKeyLoginReponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner, not static, as is UserBean: each instance holds a hidden reference to its enclosing
     * object, so code outside must write response.new DataBean() with an existing
     * OneKeyLoginReponse.
     */
    public class DataBean {

        /**
         * Fields are public as well as having getters and setters, so they can be written directly
         * without going through the setters.
         */
        public UserBean user;
        public String token;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public class UserBean {
            public boolean newRegister;
            public String nickname;
            public String headImg;
            public String uid;


            public boolean isNewRegister() {
                return newRegister;
            }

            public void setNewRegister(boolean newRegister) {
                this.newRegister = newRegister;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
