/*
 * Holds a list of daily tasks, each with a studied time, a maximum time, a status flag and a list
 * of stages that pair a time with an integral value. The three levels are plain nested static
 * beans with no logic, so ordering of tasks or stages and any comparison of studyTime with stage
 * times are left to callers.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class DailyTaskInfo extends BaseModel {
    /**
     * Null until setTaskList runs; the list is stored by reference, not copied.
     */
    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public static class TaskListBean {
        private String id;
        /**
         * integral is a string at task level but an int in StudyStageBean, so combining the two
         * needs parsing.
         */
        private String integral;
        private int maxStudyTime;
        private boolean status;
        private List<StudyStageBean> studyStage;
        /**
         * studyTime and maxStudyTime are plain ints, with no check that one stays below the other.
         */
        private int studyTime;
        private String taskType;

        public String getId() {
            return id;
        }

        public String getIntegral() {
            return integral;
        }

        public int getMaxStudyTime() {
            return maxStudyTime;
        }

        public List<StudyStageBean> getStudyStage() {
            return studyStage;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public String getTaskType() {
            return taskType;
        }

        public boolean isStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setMaxStudyTime(int maxStudyTime) {
            this.maxStudyTime = maxStudyTime;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setStudyStage(List<StudyStageBean> studyStage) {
            this.studyStage = studyStage;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public static class StudyStageBean {
            private int integral;
            private int time;

            public int getIntegral() {
                return integral;
            }

            public int getTime() {
                return time;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
    }
}
