/*
 * Holds a list of account entries. Each entry carries an id, a nickname, an avatar URL and an
 * account, plus two UI flags that default to false.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class AccountItem extends BaseModel {
    /**
     * May be null if it was never set.
     */
    private List<AcoountsBean> userList;

    public List<AcoountsBean> getUserList() {
        return userList;
    }

    public void setUserList(List<AcoountsBean> userList) {
        this.userList = userList;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing AccountItem.
     */
    public class AcoountsBean {
        private String uid;
        /**
         * Exposed through getNickname and setNickname; the accessor names do not match the field
         * name.
         */
        private String nick;
        /**
         * Read and written through getHeadImg and setHeadImg.
         */
        private String headIcon;
        private String account;
        /**
         * Both flags start out false and change only through their setters.
         */
        private boolean isUsually = false;
        private boolean isSelected = false;

        public boolean isUsually() {
            return isUsually;
        }

        public void setUsually(boolean usually) {
            isUsually = usually;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nick;
        }

        public void setNickname(String nickname) {
            this.nick = nickname;
        }

        public String getHeadImg() {
            return headIcon;
        }

        public void setHeadImg(String headImg) {
            this.headIcon = headImg;
        }
    }
}
