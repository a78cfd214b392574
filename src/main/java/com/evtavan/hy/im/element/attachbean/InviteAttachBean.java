package com.evtavan.hy.im.element.attachbean;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs one student with the raise-hand list; fastjson fills it through the setters.
 */
public class InviteAttachBean implements Serializable {

    private StudentBean student;
    /**
     * raiseHandList is null when the key is absent.
     */
    private List<RaiseHandListBean> raiseHandList;

    public StudentBean getStudent() {
        return student;
    }

    public List<RaiseHandListBean> getRaiseHandList() {
        return raiseHandList;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public void setRaiseHandList(List<RaiseHandListBean> raiseHandList) {
        this.raiseHandList = raiseHandList;
    }

    /**
     * Nested types are public static so fastjson can create them without an outer instance.
     */
    public static class StudentBean {

        private String accid;
        private String headIcon;
        private String nickname;
        /**
         * status is a primitive, so a missing value reads as 0.
         */
        private int status;

        public String getAccid() {
            return accid;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class RaiseHandListBean {

        private int status;
        private String headIcon;
        private String nickname;
        /**
         * accid is an int here, while StudentBean holds it as a String. Binding needs a numeric
         * value, and a missing one reads as 0.
         */
        private int accid;

        public int getStatus() {
            return status;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAccid() {
            return accid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAccid(int accid) {
            this.accid = accid;
        }
    }
}
