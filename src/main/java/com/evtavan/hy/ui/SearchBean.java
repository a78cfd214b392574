package com.evtavan.hy.ui;

/**
 * One row of the search suggestions: icon, title, content and comment count.
 */
public class SearchBean {
    public int iconId;
    public String title;
    public String content;
    public String comments;

    public SearchBean(int iconId, String title, String content, String comments) {
        this.iconId = iconId;
        this.title = title;
        this.content = content;
        this.comments = comments;
    }
}
