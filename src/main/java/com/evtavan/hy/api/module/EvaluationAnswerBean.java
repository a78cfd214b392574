/*
 * Holds one answer: its id, the response as a single string, and an enclosure list of
 * EvaluationMaterial. The setters keep the caller's list reference, so later changes to that list
 * appear through getEnclosure.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class EvaluationAnswerBean extends BaseModel {
    private String answerId;
    private String responseAnswerStr;
    private List<EvaluationMaterial> enclosure;

    public String getAnswerId() {
        return answerId;
    }

    public List<EvaluationMaterial> getEnclosure() {
        return enclosure;
    }

    public String getResponseAnswerStr() {
        return responseAnswerStr;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setEnclosure(List<EvaluationMaterial> enclosure) {
        this.enclosure = enclosure;
    }

    public void setResponseAnswerStr(String responseAnswerStr) {
        this.responseAnswerStr = responseAnswerStr;
    }
}
