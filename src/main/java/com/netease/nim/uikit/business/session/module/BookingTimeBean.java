package com.netease.nim.uikit.business.session.module;

import java.io.Serializable;

/**
 * A bookable slot: time in epoch ms, type 0 today and 1 tomorrow, and whether it is selected.
 */
public class BookingTimeBean implements Serializable {
    private long time;
    private int type;
    private boolean selected;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
