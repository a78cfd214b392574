/*
 * Holds a category's name, id and pid plus an optional list of child nodes, built either from
 * three strings or from a Category.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class IntentBean implements Serializable {
    private String name;
    private String id;
    private String pid;
    /**
     * The m prefix is dropped in the accessor names getIniterentSecends and setIniterentSecends.
     */
    private List<IniterentSecend> mIniterentSecends;

    public IntentBean(String name, String id, String pid) {
        this.name = name;
        this.id = id;
        this.pid = pid;
    }

    /**
     * Reads only name, id and pid from the category, so the child list stays null until
     * setIniterentSecends is called; a null category throws NullPointerException.
     */
    public IntentBean(Category category) {
        this.name = category.getName();
        this.id = category.getId();
        this.pid = category.getPid();
    }

    public List<IniterentSecend> getIniterentSecends() {
        return mIniterentSecends;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public void setIniterentSecends(List<IniterentSecend> mIniterentSecends) {
        this.mIniterentSecends = mIniterentSecends;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
