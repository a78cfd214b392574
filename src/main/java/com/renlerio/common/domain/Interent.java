/*
 * A serializable sub-category item with an id, a name and a course count, plus two flags that
 * start true. getCateName and setCateName are aliases that read and write the same name field.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class Interent  implements Serializable {

    private String courseCount;
    private String id;
    private String name;
 

    /**
     * Both flags start true, unlike InterentCategory, whose click flag starts false.
     */
    private boolean isClick=true;
    private boolean isHint=true;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isHint() {
        return isHint;
    }

    public void setHint(boolean hint) {
        isHint = hint;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Alias of getName. Writing through setCateName overwrites the value that getName returns.
     */
    public String getCateName() {
        return name;
    }

    public void setCateName(String cateName) {
        this.name = cateName;
    }
}
