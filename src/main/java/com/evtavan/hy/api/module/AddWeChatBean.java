/*
 * Holds five text values for a prompt with a button: when to show it, guide text, a WeChat
 * contact, button text and title text. It has plain accessors and does not extend BaseModel.
 */
package com.evtavan.hy.api.module;

public class AddWeChatBean {
    /**
     * Kept as a String; this class does no parsing or checking of time values.
     */
    private String showTime;
    private String guideLanguage;
    private String teacherWeChat;
    private String buttonContent;
    /**
     * Every field starts out null until set.
     */
    private String titleContent;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getGuideLanguage() {
        return guideLanguage;
    }

    public void setGuideLanguage(String guideLanguage) {
        this.guideLanguage = guideLanguage;
    }

    public String getTeacherWeChat() {
        return teacherWeChat;
    }

    public void setTeacherWeChat(String teacherWeChat) {
        this.teacherWeChat = teacherWeChat;
    }

    public String getButtonContent() {
        return buttonContent;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }
}
