/*
 * Wraps one HomeTeacherListResponse as a HomeMultipleItem of the caller's item type. The response
 * reference is stored as given.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.HomeMultipleItem;

public class HomeFacultyTeamBeanItem extends HomeMultipleItem {
    public HomeFacultyTeamBeanItem(int itemType, HomeTeacherListResponse homeTeacherListResponse) {
        super(itemType);
        this.homeTeacherListResponse = homeTeacherListResponse;
    }

    /**
     * The field is public, so it can be read or replaced without the accessors.
     */
    public HomeTeacherListResponse homeTeacherListResponse;

    public HomeTeacherListResponse getHomeTeacherListResponse() {
        return homeTeacherListResponse;
    }

    public void setHomeTeacherListResponse(HomeTeacherListResponse homeTeacherListResponse) {
        this.homeTeacherListResponse = homeTeacherListResponse;
    }
}
