/*
 * Wraps a list of boutique response entries as one typed multi-item entry and pairs it with the
 * index of the entry currently selected. The type goes to the MultipleItem constructor.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.domain.MultipleItem;

import java.util.List;

public class HomeLittleCourseBeanItem extends MultipleItem {

    private List<HomeBoutiqueResponse.DataBean> homeLittleCourseBeanList;
    /**
     * Starts at 0 and is only stored. The setter takes any int and nothing here keeps it within
     * the list's bounds, so a caller must check the size before indexing with it.
     */
    private int currentSelectedIndex = 0;

    public HomeLittleCourseBeanItem(int itemType, List<HomeBoutiqueResponse.DataBean> homeLittleCourseBean) {
        super(itemType);
        this.homeLittleCourseBeanList = homeLittleCourseBean;
    }

    public List<HomeBoutiqueResponse.DataBean> getHomeLittleCourseBean() {
        return homeLittleCourseBeanList;
    }

    public void setHomeLittleCourseBean(List<HomeBoutiqueResponse.DataBean> mHomeLittleCourseBean) {
        this.homeLittleCourseBeanList = mHomeLittleCourseBean;
    }

    public int getCurrentSelectedIndex() {
        return currentSelectedIndex;
    }

    public void setCurrentSelectedIndex(int mCurrentSelectedIndex) {
        this.currentSelectedIndex = mCurrentSelectedIndex;
    }
}
