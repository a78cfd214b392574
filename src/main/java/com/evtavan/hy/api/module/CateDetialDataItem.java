/*
 * Wraps one section of a category page (banner, category grid or capsule) around the list that
 * backs it. Each factory returns null for a null or empty list, so callers can skip missing
 * sections. compareTo orders wrappers by type and then by subSortType.
 */
package com.evtavan.hy.api.module;

import androidx.annotation.NonNull;

import com.renlerio.common.domain.BannerBean;
import com.renlerio.common.domain.CapsuleBean;
import com.renlerio.common.domain.Category;

import java.io.Serializable;
import java.util.List;

/**
 * 3个模块的实体
 */
public class CateDetialDataItem implements Serializable,Comparable{

    /**
     * These values also set the sort order: banner before grid before capsule.
     */
    public static final int ITEM_BANNER = 0;
    public static final int ITEM_CATE_GRID = 1;
    public static final int ITEM_JIAO_NANG = 2;

    /**
     * -1 marks a wrapper whose type was never set; it sorts ahead of banner, which is 0.
     */
    private int type = -1;
    public int subSortType;//数据源内部排序的字段
    /**
     * Package-private, with no initial value, so it starts out false.
     */
    boolean isFirst;

    /**
     * Holds the list passed to the factory; callers cast it according to getType.
     */
    private Object realItem;

    /**
     * A null or empty list gives null, not an empty wrapper.
     */
    public static CateDetialDataItem parseBannerItem(List<BannerBean> bannerBeans) {
        if (bannerBeans != null && bannerBeans.size() != 0) {
            CateDetialDataItem bannerItem = new CateDetialDataItem();
            bannerItem.setType(ITEM_BANNER);
            bannerItem.setRealItem(bannerBeans);
            return bannerItem;
        }
        return null;
    }

    public static CateDetialDataItem parseCateGridItem(List<Category> categories) {
        if (categories != null && categories.size() != 0) {
            CateDetialDataItem cateGridItem = new CateDetialDataItem();
            cateGridItem.setType(ITEM_CATE_GRID);
            cateGridItem.setRealItem(categories);
            return cateGridItem;
        }
        return null;
    }

    public static CateDetialDataItem parseJiaoNangItem(List<CapsuleBean> capsuleBeans) {
        if (capsuleBeans != null && capsuleBeans.size() != 0) {
            CateDetialDataItem jiaoNangItem = new CateDetialDataItem();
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
     * Different types compare by type difference: banner against capsule gives 0 minus 2, which is
     * -2, so banner comes first. Equal types compare by subSortType, for example 5 against 3 gives
     * 2. A null argument gives 1, and any other class gives 0.
     */
    @Override
    public int compareTo(@NonNull Object that) {

        if (that == null){
            return 1;
        }else {
            if (that instanceof CateDetialDataItem){
                CateDetialDataItem thatCate = (CateDetialDataItem) that;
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
