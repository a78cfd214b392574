/*
 * Response model for one learning task, with identifiers for class, course, stage and task, plus
 * timing, frequency and integral reward fields. It implements Comparable so a list of tasks can be
 * sorted by diffTime alone, smallest first. No other field takes part in the ordering. With a
 * stable sort such as Collections.sort, tasks with equal diffTime keep their original relative
 * order.
 */
package com.evtavan.hy.api.module;

public class LearnTaskInfo extends BaseModel implements Comparable<LearnTaskInfo>{

    /**classId : 1
     courseId : 1
     courseType : 直播课
     diffTime : 60
     finishTime : 0
     frequency : 1
     id : 1
     integral : 30
     stageId : 1
     taskId : 1
     taskType : 1
     teachingMethod : 直播课
     */

    private String classId;
    /**
     * courseId, like classId above, is a String while the other ids here are ints, so these two
     * are compared with equals rather than ==.
     */
    private String courseId;
    private String courseType;
    private int diffTime;
    private int finishTime;
    private int frequency;
    private int id;
    private int integral;
    private int stageId;
    private int taskId;
    private int taskType;
    private String teachingMethod;

    public String getClassId() {
        return classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public int getDiffTime() {
        return diffTime;
    }

    public int getFinishTime() {
        return finishTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getId() {
        return id;
    }

    public int getIntegral() {
        return integral;
    }

    public int getStageId() {
        return stageId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setDiffTime(int diffTime) {
        this.diffTime = diffTime;
    }

    public void setFinishTime(int finishTime) {
        this.finishTime = finishTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    /**
     * Branches on diffTime instead of subtracting, so values of opposite sign and large size
     * cannot overflow into the wrong sign. For example, tasks with diffTime 30, 60 and 10 sort to
     * 10, 30 and 60.
     */
    @Override
    public int compareTo(LearnTaskInfo o) {
        // Returns 0 when both tasks have the same diffTime.
        if (this.diffTime > o.diffTime) {
            return 1;
        } else if (this.diffTime == o.diffTime) {
            return 0;
        } else {
            return -1;
        }
    }
}
