package com.evtavan.hy.domain;

import java.util.List;

public class InviteCourseTimeQuestionData extends GuideMultipleItem {
    private String id;
    private String question;
    private List<InviteCourseTimeData.CourseTimeData> timeList;

    public InviteCourseTimeQuestionData() {
        super(4);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<InviteCourseTimeData.CourseTimeData> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<InviteCourseTimeData.CourseTimeData> timeList) {
        this.timeList = timeList;
    }

}
