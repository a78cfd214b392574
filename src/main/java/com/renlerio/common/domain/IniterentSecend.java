/*
 * Builds a tree node from a Category: the constructor takes name, id, pid and the category list
 * from it, and setters fill the remaining fields later. parent and childs link nodes up and down,
 * but neither setter updates the other side, so a caller linking two nodes sets both. The class
 * does not implement Serializable, unlike most of its sibling classes.
 */
package com.renlerio.common.domain;

import java.util.List;

/**
 * 描述：一级列表子
 */
public class IniterentSecend {
    private String title;
    private String icon;
    private String name;
    private String id;
    private String pid;
    private int type;//记录二级、三级的类型
    private IniterentSecend parent;//记录父亲的一级
    private boolean isClick;//点击全部按钮计入//一级
    private boolean show;
    private List<IniterentSecend> childs;//包含的三级四级等
    private List<Category> categorys;


    /**
     * A null category throws NullPointerException on the first call; title, icon, type, parent,
     * childs, isClick and show keep their defaults (null, 0 or false).
     */
    public IniterentSecend(Category category) {
        this.name = category.getName();
        this.id = category.getId();
        this.pid = category.getPid();
        this.categorys = category.getCategorys();
    }

    public List<Category> getCategorys() {
        return categorys;
    }
	    public List<IniterentSecend> getChilds() {
        return childs;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public IniterentSecend getParent() {
        return parent;
    }

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }



    /**
     * The boolean isClick is exposed as the bean property click through isClick and setClick,
     * which matters for any property-name-based mapping.
     */
    public boolean isClick() {
        return isClick;
    }

    public boolean isShow() {
        return show;
    }

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    public void setChilds(List<IniterentSecend> childs) {
        this.childs = childs;
    }



    public void setClick(boolean click) {
        isClick = click;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(IniterentSecend parent) {
        this.parent = parent;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
