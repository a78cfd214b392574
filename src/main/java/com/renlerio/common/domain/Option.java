/*
 * One answer choice: a label, text, media attachments and a local selected flag. Unlike the other
 * beans here, it does not implement Serializable.
 */
package com.renlerio.common.domain;

import java.util.List;

public class Option {
    private String option;
    private String text;
    private List<Multimedia> multimedia;

    /**
     * Starts false and is changed only through setSelect.
     */
    private boolean isSelect = false;

    /**
     * A non-static inner class, so each instance needs an enclosing Option. Its two fields are
     * public and are read directly.
     */
    class Multimedia {
        public String type;
        public String url;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<Multimedia> getMultimedia() {
        return multimedia;
    }

    public void setMultimedia(List<Multimedia> multimedia) {
        this.multimedia = multimedia;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
