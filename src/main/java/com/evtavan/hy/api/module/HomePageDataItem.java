/*
 * Turns home-page data into sortable section entries. Each static parse method tags one list or
 * bean with a type constant and stores it untyped in realItem, and most return null for null or
 * empty input so the caller can drop that section. compareTo orders entries by type, then by
 * subSortType within a type, so sorting puts sections in the order of the constants. Readers must
 * cast getRealItem back to whatever the matching parse method stored.
 */
package com.evtavan.hy.api.module;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageDataItem implements Serializable, Comparable {

    /**
     * Starts at -1, so an entry never given a type sorts before every constant. For example, -1 -
     * 0 gives -1 against a banner.
     */
    private int type = -1;
    private boolean showFirstGap = false;
    /**
     * A single bean for ITEM_MIAO_SHA and for each recommend entry; for every other parse method
     * it is the input list itself.
     */
    private Object realItem;
    /**
     * Set only to 0 here, by parseRecommendItem, so recommend entries compare equal to each other
     * and keep their relative order under a stable sort such as Collections.sort.
     */
    public int subSortType;//每个type类型单独的排序号，因为一个type里可能会有多个Item

    public static final int ITEM_BANNER = 0;//banner
    public static final int ITEM_CATELOGS_FOUR = 1;//四公立
    public static final int ITEM_CATELOGS_FIVE = 2;//五公立
    public static final int ITEM_PROMOTION = 3;//促销活动
    public static final int ITEM_MIAO_SHA = 4;//秒杀
    public static final int ITEM_RECOMMEND_ONE_COURSE = 5;//推荐精品一行
    public static final int ITEM_RECOMMEND_MANEY_COURSE = 6;//推荐精品多行
    public static final int ITEM_HOT_LIVE = 7;//人气好课直播
    public static final int ITEM_CLASSICS = 8;//经典优课
    public static final int ITEM_BOTTOM_VIEW = 9;//底部分类View

    public static HomePageDataItem parseBannerItem(List<HomeTopInfoBean.BannerListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        HomePageDataItem item = new HomePageDataItem();
        item.setType(ITEM_BANNER);
        item.setRealItem(list);
        return item;
    }

    /**
     * There is no null check, so the list must be non-null. Exactly 4 entries gives
     * ITEM_CATELOGS_FOUR. Any other size, including 0, gives ITEM_CATELOGS_FIVE, and a list of 7
     * is cut to its first 5.
     */
    public static HomePageDataItem parseCateLogsItem(List<HomeTopInfoBean.TopicListBean> list) {
        HomePageDataItem item = new HomePageDataItem();
        if (list.size() == 4) {
            item.setType(ITEM_CATELOGS_FOUR);
        } else {
            item.setType(ITEM_CATELOGS_FIVE);
            if (list.size() > 5) {
                // subList returns a view backed by the caller's list, not a copy.
                list = list.subList(0,5);
            }

        }

        item.setRealItem(list);
        return item;
    }

    public static HomePageDataItem parsePromotionItem(List<HomeTopInfoBean.ActivityListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        HomePageDataItem item = new HomePageDataItem();
        item.setType(ITEM_PROMOTION);
        item.setRealItem(list);
        return item;
    }

    public static HomePageDataItem parseMiaoShaItem(HomeMiaoShaCateBean cateBean) {
        if (cateBean ==null) {
            return null;
        }
        HomePageDataItem item = new HomePageDataItem();
        item.setType(ITEM_MIAO_SHA);
        item.setRealItem(cateBean);
        return item;
    }


    /**
     * Returns null for null or empty input, but an empty list when every bean is null or has no
     * courses. Each remaining bean becomes its own ITEM_RECOMMEND_MANEY_COURSE entry.
     */
    public static List<HomePageDataItem> parseRecommendItem(List<HomeBottonInfoBean.RecommendCourseBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<HomePageDataItem> itemList = new ArrayList<HomePageDataItem>();
        for (HomeBottonInfoBean.RecommendCourseBean bean : list) {
            if (bean == null || bean.getCourseList().size() <= 0) {
                continue;
            }
            HomePageDataItem item = new HomePageDataItem();
            item.setType(ITEM_RECOMMEND_MANEY_COURSE);
            item.setRealItem(bean);
            item.setSubSortType(0);
            itemList.add(item);
        }
        return itemList;
    }

    public static HomePageDataItem parseHotLiveItem(List<HomeBottonInfoBean.HotLiveCoursesBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        HomePageDataItem item = new HomePageDataItem();
        item.setType(ITEM_HOT_LIVE);
        item.setRealItem(list);
        return item;
    }

    public static HomePageDataItem parseQualityVideoItem(List<HomeBottonInfoBean.QualityVideoCoursesBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        HomePageDataItem item = new HomePageDataItem();
        item.setType(ITEM_CLASSICS);
        item.setRealItem(list);
        return item;
    }

    public static HomePageDataItem parseBottomView(List<HomeInterentBean.CategoryListBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        HomePageDataItem item = new HomePageDataItem();
        item.setType(ITEM_BOTTOM_VIEW);
        item.setRealItem(list);
        return item;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getRealItem() {
        return realItem;
    }

    public boolean isShowFirstGap() {
        return showFirstGap;
    }

    public void setShowFirstGap(boolean showFirstGap) {
        this.showFirstGap = showFirstGap;
    }

    public void setRealItem(Object realItem) {
        this.realItem = realItem;
    }

    public void setSubSortType(int subSortType) {
        this.subSortType = subSortType;
    }

    /**
     * Example: types 5 and 3 give 5 - 3 = 2, so type 3 sorts first. Two type-6 entries with
     * subSortType 0 give 0 and keep their order. An argument that is not a HomePageDataItem also
     * returns 0.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (o == null) return 1;

        if (o instanceof HomePageDataItem) {
            HomePageDataItem item = (HomePageDataItem) o;
            if (item.type == this.type) {
                return subSortType - item.subSortType;
            } else {
                return type - item.type;
            }
        }
        return 0;//不改变顺序
    }
}
