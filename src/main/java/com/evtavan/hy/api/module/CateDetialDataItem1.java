/*
 * Wraps three home-screen sections around their lists: live classes in the banner slot,
 * booked-course data in the grid slot and live-list items in the capsule slot. Each factory
 * returns null for a null or empty list. compareTo orders wrappers by type and then by
 * subSortType, just as the other category wrapper does.
 */
package com.evtavan.hy.api.module;

import androidx.annotation.NonNull;

import com.evtavan.hy.api.response.HomeCateDetailResponse;
import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.api.response.HomeYuYueCourseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 3个模块的实体
 */
public class CateDetialDataItem1 implements Serializable,Comparable{

    /**
     * The constants set the sort order, banner first and capsule last; the lists they hold differ
     * from what their names suggest.
     */
    public static final int ITEM_BANNER = 0;
    public static final int ITEM_CATE_GRID = 1;
    public static final int ITEM_JIAO_NANG = 2;

    /**
     * -1 means unset and sorts ahead of every factory-made wrapper.
     */
    private int type = -1;
    public int subSortType;//数据源内部排序的字段
    /**
     * Package-private and false by default.
     */
    boolean isFirst;

    /**
     * Holds the factory's list; the element type depends on which factory built the wrapper.
     */
    private Object realItem;

    /**
     * Despite the parameter name, this takes live-class beans from the category detail response
     * and tags them ITEM_BANNER.
     */
    public static CateDetialDataItem1 parseBannerItem(List<HomeCateDetailResponse.DataBean.LiveClassBean> bannerBeans) {
        if (bannerBeans != null && bannerBeans.size() != 0) {
            CateDetialDataItem1 bannerItem = new CateDetialDataItem1();
            bannerItem.setType(ITEM_BANNER);
            bannerItem.setRealItem(bannerBeans);
            return bannerItem;
        }
        return null;
    }

    /**
     * Takes booked-course data and tags it ITEM_CATE_GRID.
     */
    public static CateDetialDataItem1 parseCateGridItem(List<HomeYuYueCourseResponse.DataBean> categories) {
        if (categories != null && categories.size() != 0) {
            CateDetialDataItem1 cateGridItem = new CateDetialDataItem1();
            cateGridItem.setType(ITEM_CATE_GRID);
            cateGridItem.setRealItem(categories);
            return cateGridItem;
        }
        return null;
    }

    /**
     * Takes live-list items and tags them ITEM_JIAO_NANG.
     */
    public static CateDetialDataItem1 parseJiaoNangItem(List<HomeCenterInfoResponse.liveListItem> capsuleBeans) {
        if (capsuleBeans != null && capsuleBeans.size() != 0) {
            CateDetialDataItem1 jiaoNangItem = new CateDetialDataItem1();
            //获取到胶囊所在的ITEM
            jiaoNangItem.setType(ITEM_JIAO_NANG);
            jiaoNangItem.setRealItem(capsuleBeans);
            return jiaoNangItem;
        }

        return null;
    }


    public Object getRealItem() {
        return realItem;
    }

    public void setRealItem(Object realItem) {
        this.realItem = realItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Only wrappers of this class are compared. A wrapper from the other category class gives 0,
     * and null gives 1. Example: a grid wrapper against a capsule wrapper gives 1 minus 2, which
     * is -1.
     */
    @Override
    public int compareTo(@NonNull Object that) {

        if (that == null){
            return 1;
        }else {
            if (that instanceof CateDetialDataItem1){
                CateDetialDataItem1 thatCate = (CateDetialDataItem1) that;
                if (thatCate.type==this.type){
                    return this.subSortType-thatCate.subSortType;
                }
                return this.type-thatCate.type;
            }else {
                return 0;
            }
        }



    }


    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setSubSortType(int subSortType){
        this.subSortType = subSortType;
    }
}
