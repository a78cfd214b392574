/*
 * Pairs an int canOption, 0 by default, with a text description; nothing here gives either value a
 * meaning or a range.
 */
package com.evtavan.hy.api.module;

public class OptionListBean {
    private int canOption;
    private String description;

    public int getCanOption() {
        return canOption;
    }

    public String getDescription() {
        return description;
    }

    public void setCanOption(int canOption) {
        this.canOption = canOption;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
