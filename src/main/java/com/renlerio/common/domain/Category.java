package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Course category; a first-level one carries its sub-categories, click marks the selected one.
 */
public class Category implements Serializable {
    private String id;
    private String pid;
    private String name;
    private String icon;
    private boolean click;
    private List<Category> categorys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public List<Category> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }
}
