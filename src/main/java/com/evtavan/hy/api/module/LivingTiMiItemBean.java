/*
 * Holds one question-style record: text content, attached ContentEnclosureBean items,
 * OptionListBean choices, a standard and a student answer, and a boolean showSuc flag. Nothing
 * here compares the two answers or sets showSuc from them, so callers must keep those values
 * consistent themselves.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class LivingTiMiItemBean {
    private String analysis;
    private String content;
    private List< ContentEnclosureBean> contentEnclosure;
    /**
     * Held as text; the class neither counts down nor parses it.
     */
    private String countDown;
    private List<OptionListBean> optionList;
    private String questionId;
    private String standardAnswer;
    private String studentAnswer;
    private String type;
    /**
     * Starts false and changes only through setShowSuc.
     */
    private boolean showSuc;

    public String getAnalysis() {
        return analysis;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list reference, so edits through it change this object; null if never
     * set.
     */
    public List< ContentEnclosureBean> getContentEnclosure() {
        return contentEnclosure;
    }

    public String getCountDown() {
        return countDown;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getStandardAnswer() {
        return standardAnswer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public String getType() {
        return type;
    }

    public boolean isShowSuc() {
        return showSuc;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentEnclosure(List< ContentEnclosureBean> contentEnclosure) {
        this.contentEnclosure = contentEnclosure;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setOptionList(List<OptionListBean> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setShowSuc(boolean showSuc) {
        this.showSuc = showSuc;
    }

    public void setStandardAnswer(String standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    /**
     * Replaces the student answer only; standardAnswer and showSuc are left as they were.
     */
    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setType(String type) {
        this.type = type;
    }
}
