package com.renlerio.common.domain;

/**
 * One tab of the all-courses sort bar: its title and whether it is the selected one.
 */
public class AllCourseSort {
    private String title;
    private boolean click;

    public AllCourseSort(String title, boolean click) {
        this.title = title;
        this.click = click;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
