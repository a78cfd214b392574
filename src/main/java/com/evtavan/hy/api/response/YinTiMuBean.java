/*
 * Groups a question's id and questionList text with its list of YinDaoAnswerBean options; it
 * extends BaseResponse and adds only getters and setters.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class YinTiMuBean extends BaseResponse {

    /**
     * Null until set; getAnswerList returns the stored reference, so setting click on an item
     * through it changes the item held here.
     */
    private List<YinDaoAnswerBean> answerList;
    private String id;
    private String questionList;

    public List<YinDaoAnswerBean> getAnswerList() {
        return answerList;
    }

    public String getId() {
        return id;
    }

    public String getQuestionList() {
        return questionList;
    }

    public void setAnswerList(List<YinDaoAnswerBean> answerList) {
        this.answerList = answerList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionList(String questionList) {
        this.questionList = questionList;
    }
}
