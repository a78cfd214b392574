/*
 * Holds one exam question with its content, options, scoring, the student's answer and its
 * evaluation. Most fields are strings stored as given, including the scores and the percentage.
 * Two maps hold per-question working data: answerMap keyed by Integer and multimediaMap keyed by
 * String. Both are created empty at construction, so their getters return a non-null map until a
 * setter replaces it.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 在线考试测试题目
 */
public class Questions implements Serializable {

    private String id;
    /**
     * Text, not a boolean, and nothing here interprets its value.
     */
    private String isRequired;
    private String questionContent;
    /**
     * questionAnswer and studentAnswer are separate strings. answerResult is only stored, not
     * derived here by comparing the two.
     */
    private String questionAnswer;
    /**
     * Holds option text as one string, while the option field holds a List<Option>, and nothing
     * here keeps the two in step.
     */
    private String questionOption;
    private String questionScore;//分值
    private String questionIndex;
    /**
     * The code is not validated, so a value outside the listed four is stored as is.
     */
    private String questionTypeCode;//ORDINARY：普通题  MULTIPLE：多选题  CHOICE：选择题  JUDGE：判断题
    private String studentAnswer;//学生答案
    private String answerResult; //回答结果
    private String answerExplanation;//回答解析
    private String answerComment;//回答评语
    private String answerScore;//得分
    private String answerCount;//答对百分比
    /**
     * Null until setOption is called, unlike the two maps, which start empty.
     */
    private List<Option> option;

    //作答过的题
    private Map<Integer, String> answerMap = new HashMap<>();

    //填空题图片
    private Map<String, String> multimediaMap = new HashMap<>();

    public String getAnswerComment() {
        return answerComment;
    }

    public void setAnswerComment(String answerComment) {
        this.answerComment = answerComment;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getAnswerExplanation() {
        return answerExplanation;
    }

    public void setAnswerExplanation(String answerExplanation) {
        this.answerExplanation = answerExplanation;
    }

    /**
     * Returns the live map rather than a copy, so callers that add entries change this question's
     * state directly.
     */
    public Map<Integer, String> getAnswerMap() {
        return answerMap;
    }

    /**
     * Accepts null, after which getAnswerMap returns null instead of the initial empty map.
     */
    public void setAnswerMap(Map<Integer, String> answerMap) {
        this.answerMap = answerMap;
    }

    public String getAnswerResult() {
        return answerResult;
    }

    public void setAnswerResult(String answerResult) {
        this.answerResult = answerResult;
    }

    public String getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(String answerScore) {
        this.answerScore = answerScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public Map<String, String> getMultimediaMap() {
        return multimediaMap;
    }

    /**
     * Replaces the map reference outright, so passing null makes getMultimediaMap return null
     * afterwards.
     */
    public void setMultimediaMap(Map<String, String> multimediaMap) {
        this.multimediaMap = multimediaMap;
    }

    public List<Option> getOption() {
        return option;
    }

    public void setOption(List<Option> option) {
        this.option = option;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(String questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(String questionOption) {
        this.questionOption = questionOption;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
