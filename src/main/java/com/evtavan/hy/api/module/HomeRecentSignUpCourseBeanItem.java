/*
 * Wraps a list of recent sign-up response entries as a typed multi-item entry. The field is
 * assigned only in the constructor, since there is no setter.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HomeRecentSignUpCourseResponse;
import com.evtavan.hy.domain.MultipleItem;

import java.util.List;

public class HomeRecentSignUpCourseBeanItem extends MultipleItem {

    private List<HomeRecentSignUpCourseResponse.DataBean> homeRecentSignUpCourseResponse;

    public HomeRecentSignUpCourseBeanItem(int itemType, List<HomeRecentSignUpCourseResponse.DataBean> homeRecentSignUpCourseResponse) {
        super(itemType);
        this.homeRecentSignUpCourseResponse = homeRecentSignUpCourseResponse;
    }

    public List<HomeRecentSignUpCourseResponse.DataBean> getHomeRecentSignUpCourseBean() {
        return homeRecentSignUpCourseResponse;
    }
}
