/*
 * Holds a question and its choosable options, with getters and setters that suit JSON mapping. It
 * carries a text, an id, a display time and a list of option beans. Each nested option has its own
 * text, id and a selection flag that list code can toggle through setSelect without touching the
 * question.
 */
package com.netease.nim.uikit.business.session.module;

import java.util.List;

public class AskAnsWerBean {
    private String content;
    private List<OptionListBean> optionList;
    /**
     * This field is boxed, so it stays null when the value is absent instead of reading as 0.
     */
    private Long questionId;
    private int showTime;

    public String getContent() {
        return content;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOptionList(List<OptionListBean> optionList) {
        this.optionList = optionList;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public static class OptionListBean {
        /**
         * Defaults to false. It is read and written only through isSelect and setSelect.
         */
        boolean isSelect;

        private String optionContent;
        private int optionId;

        public String getOptionContent() {
            return optionContent;
        }

        public int getOptionId() {
            return optionId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
