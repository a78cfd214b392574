/*
 * Represents one question step in a guide list, pairing question texts with candidate answers and
 * the answer the user picked. It passes a fixed type to GuideMultipleItem.
 */
package com.evtavan.hy.domain;

import java.util.List;

public class GetQuestionData extends GuideMultipleItem {

    private List<AnswerListData> answerList ;

    public List<AnswerListData> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListData> answerList) {
        this.answerList = answerList;
    }

    private List<String> questionList ;

    public List<String> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<String> questionList) {
        this.questionList = questionList;
    }

    private int id;

    public GetQuestionData() {
        // Passes the fixed value 2 to GuideMultipleItem, the same for every instance.
        super(2);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The picked answer is read through getSelect but written through setSelectId; both use the
     * selectId field, which is null until set.
     */
    public AnswerListData getSelect() {
        return selectId;
    }

    public void setSelectId(AnswerListData selectId) {
        this.selectId = selectId;
    }

    private AnswerListData selectId;
}
