// Stand-in for the Polyv VOD SDK (its served player needs a native library): one choice of an in-video question.
package com.easefun.polyvsdk.vo;

public class PolyvQuestionChoicesVO {
    private String answer;

    public String getAnswer() {
        return answer;
    }
}
