// Stand-in for the Polyv VOD SDK (its served player needs a native library): an in-video question (questions are only asked when opened with setOpenQuestion).
package com.easefun.polyvsdk.vo;

import java.util.List;

public class PolyvQuestionVO {
    private String question;
    private int type;
    private String mp3url;
    private boolean skip;
    private boolean multiSelected;
    private List<PolyvQuestionChoicesVO> choices;

    public String getQuestion() {
        return question;
    }

    public int getType() {
        return type;
    }

    public String getMp3url() {
        return mp3url;
    }

    public boolean isSkip() {
        return skip;
    }

    public List<PolyvQuestionChoicesVO> getChoicesList2() {
        return choices;
    }

    /** More than one choice may be picked. */
    public boolean isMultiSelected() {
        return multiSelected;
    }
}
