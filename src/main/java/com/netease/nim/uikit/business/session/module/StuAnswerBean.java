package com.netease.nim.uikit.business.session.module;

import java.io.Serializable;

/**
 * The option a student picked on an answer card.
 */
public class StuAnswerBean implements Serializable {
    private int optionId;
    private String optionContent;

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }
}
