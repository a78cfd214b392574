package com.evtavan.hy.domain;

public class QuestionListData extends GuideMultipleItem {
    private String name;
    private int id;
    private String question;
    private String pagerwork;

    public QuestionListData(String name, int id) {
        super(1);
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPagerwork() {
        return pagerwork;
    }

    public void setPagerwork(String pagerwork) {
        this.pagerwork = pagerwork;
    }

}
