package com.evtavan.hy.api.module;

import java.util.List;

public class TaskTimeAreaInfo extends BaseModel {
    private List<TaskListBean> taskList;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public static class TaskListBean {
        private String taskTitle;
        private String taskType;
        private String startTime;
        private String endTime;
        private int maxStudyTime;
        private int studyTime;
        private String signDays;
        private List<Integer> signs;
        private List<SignStageBean> signStage;
        private List<StudyStageBean> studyStage;

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getMaxStudyTime() {
            return maxStudyTime;
        }

        public void setMaxStudyTime(int maxStudyTime) {
            this.maxStudyTime = maxStudyTime;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(int studyTime) {
            this.studyTime = studyTime;
        }

        public String getSignDays() {
            return signDays;
        }

        public void setSignDays(String signDays) {
            this.signDays = signDays;
        }

        public List<Integer> getSigns() {
            return signs;
        }

        public void setSigns(List<Integer> signs) {
            this.signs = signs;
        }

        public List<SignStageBean> getSignStage() {
            return signStage;
        }

        public void setSignStage(List<SignStageBean> signStage) {
            this.signStage = signStage;
        }

        public List<StudyStageBean> getStudyStage() {
            return studyStage;
        }

        public void setStudyStage(List<StudyStageBean> studyStage) {
            this.studyStage = studyStage;
        }

        public static class SignStageBean {
            private String integral;
            private String time;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

        }

        public static class StudyStageBean {
            private String integral;
            private int time;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

        }
    }
}
