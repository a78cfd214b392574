/*
 * Holds one answer to a question: the answer text, the answer's own id, the id of the question it
 * answers and a list of HomeWorkMaterial entries, on top of whatever BaseModel provides.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class HomeWorkAnswerBean extends BaseModel {

    private String answer;
    private String answerId;
    private String questionId;
    /**
     * Null until setMaterials is called, so readers must handle null as well as an empty list.
     */
    private List<HomeWorkMaterial> materials;

    public String getAnswer() {
        return answer;
    }

    public String getAnswerId() {
        return answerId;
    }

    public List<HomeWorkMaterial> getMaterials() {
        return materials;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setMaterials(List<HomeWorkMaterial> materials) {
        this.materials = materials;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
