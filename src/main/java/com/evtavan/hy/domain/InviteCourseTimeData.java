/*
 * Models a step for choosing a course time. It holds today's and tomorrow's candidate slots plus
 * the chosen time as a long. Each slot carries display text, a numeric time, label and selection
 * flags, and an opaque id. The constructor passes the fixed type 4 to GuideMultipleItem.
 */
package com.evtavan.hy.domain;

import java.util.List;

public class InviteCourseTimeData extends GuideMultipleItem {


    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    /**
     * Defaults to 0 until setSelectTime is called. Nothing here checks that it matches any slot's
     * longTime.
     */
    private long selectTime;
    /**
     * A static nested class, so slots need no enclosing InviteCourseTimeData and can be built on
     * their own.
     */
    public static class CourseTimeData {
        private String stringTime;
        private long longTime;
        private boolean isLabel;
        private boolean flag;
        private boolean isSelect;
        /**
         * Typed as Object, so callers must cast it to whatever type the source supplies.
         */
        private Object inviteTimeId;

        public Object getInviteTimeId() {
            return inviteTimeId;
        }

        public void setInviteTimeId(Object inviteTimeId) {
            this.inviteTimeId = inviteTimeId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getStringTime() {
            return stringTime;
        }

        public void setStringTime(String stringTime) {
            this.stringTime = stringTime;
        }

        public long getLongTime() {
            return longTime;
        }

        public void setLongTime(long longTime) {
            this.longTime = longTime;
        }

        public boolean isLabel() {
            return isLabel;
        }

        public void setLabel(boolean label) {
            isLabel = label;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

    }

    /**
     * Both lists stay null until set; they are independent, and nothing keeps their isSelect flags
     * consistent with each other or with selectTime.
     */
    private List<CourseTimeData> today;
    private List<CourseTimeData> tomorrow;

    public InviteCourseTimeData() {
        // Passes 4 to the parent constructor for every instance.
        super(4);
    }

    public List<CourseTimeData> getToday() {
        return today;
    }

    public void setToday(List<CourseTimeData> today) {
        this.today = today;
    }

    public List<CourseTimeData> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(List<CourseTimeData> tomorrow) {
        this.tomorrow = tomorrow;
    }
}
