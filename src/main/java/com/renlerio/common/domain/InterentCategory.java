/*
 * A serializable category with an id, a name, a click flag that starts false, and a list of
 * Interent sub-categories that stays null until set.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class InterentCategory  implements Serializable {
    private String cateId;
    private String name;
    private boolean isClick;


    /**
     * getSubCates returns this list reference itself, and setSubCates stores the caller's
     * reference without copying.
     */
    private List<Interent> subCates;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Interent> getSubCates() {
        return subCates;
    }

    public void setSubCates(List<Interent> subCates) {
        this.subCates = subCates;
    }
}
