package com.evtavan.hy.domain;

import java.io.Serializable;

public class AnswerListData implements Serializable {
    private long id;
    private long cateGroupId;
    private String name;
    private boolean label;
    private boolean select;
    private long longTime;
    private String stringTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCateGroupId() {
        return cateGroupId;
    }

    public void setCateGroupId(long cateGroupId) {
        this.cateGroupId = cateGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLabel() {
        return label;
    }

    public void setLabel(boolean label) {
        this.label = label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public String getStringTime() {
        return stringTime;
    }

    public void setStringTime(String stringTime) {
        this.stringTime = stringTime;
    }

}
