/*
 * Holds one list entry of booked courses that can show either the first three courses or all of
 * them. The constructor copies the given list and starts collapsed. setMaxThree switches between
 * the two views, and mostThreeTag tells the view which toggle state to draw.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HomeYuYueCourseResponse;
import com.evtavan.hy.domain.MultipleItem;

import java.util.ArrayList;
import java.util.List;

public class HomeYuyueBeanItem extends MultipleItem {

    /**
     * Keeps the caller's list by reference, not a copy, so expanding refills the shown list from
     * whatever that list holds at that moment.
     */
    private List<HomeYuYueCourseResponse.DataBean> homeYuYueBeanOrigin;

    private List<HomeYuYueCourseResponse.DataBean> homeYuYueBean;

    //0，没有需要操作收展的，1，收起，2，展开
    private int mostThreeTag = 1;

    public HomeYuyueBeanItem(int itemType, List<HomeYuYueCourseResponse.DataBean> homeYuYueBean) {
        super(itemType);
        homeYuYueBeanOrigin = homeYuYueBean;
        this.homeYuYueBean = new ArrayList<>();
        this.homeYuYueBean.addAll(homeYuYueBean);
        // Three or fewer courses need no toggle. For example, 5 courses get tag 1 and show the
        // first 3, while 2 courses get tag 0 and keep both.
        if (homeYuYueBean!=null&&homeYuYueBean.size()<=3){
            mostThreeTag = 0;
        }
        setMaxThree(true);
    }

    public List<HomeYuYueCourseResponse.DataBean> getHomeYuYueBean() {
        return homeYuYueBean;
    }

    public int getMostThreeTag() {
        return mostThreeTag;
    }

    /**
     * 展开还是收起
     * @param isMost3 true,收起（默认），false展开
     */
    public void setMaxThree(boolean isMost3) {
        //底部不展示收展控制
        if (mostThreeTag==0){
            return;
        }
        if (isMost3){
            mostThreeTag = 1;
            // Collapsing puts in a new list object, so a reference taken earlier from
            // getHomeYuYueBean keeps its old contents. Expanding below refills the current list in
            // place.
            homeYuYueBean = new ArrayList<>(homeYuYueBean.subList(0,3));
        }else {
            mostThreeTag = 2;
            homeYuYueBean.clear();
            homeYuYueBean.addAll(homeYuYueBeanOrigin);
        }
    }
}
