/*
 * Groups one evaluation's id with its list of per-question answers; both are stored as given, and
 * the list is neither copied nor checked for null or duplicates.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class EvaluationAnswer extends BaseModel {
    private String id;
    private List<EvaluationAnswerBean> questionAnswerList;

    public String getId() {
        return id;
    }

    public List<EvaluationAnswerBean> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionAnswerList(List<EvaluationAnswerBean> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }
}
