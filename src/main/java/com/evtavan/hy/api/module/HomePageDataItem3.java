/*
 * Holds one home-page section as a type constant plus raw fastjson data: a single JSONObject in
 * simpleItem, an array in itemList, or both. Its six constants run from 0 to 5 and differ from
 * HomePageDataItem's numbering (promotion is 2 here and 3 there), so type values from the two
 * classes cannot be mixed.
 */
package com.evtavan.hy.api.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class HomePageDataItem3 implements Serializable {
    private int type;
    private JSONObject simpleItem;
    private JSONArray itemList;

    public static final int ITEM_BANNER = 0;//banner
    public static final int ITEM_CATELOGS = 1;//五公立
    public static final int ITEM_PROMOTION = 2;//促销活动
    public static final int ITEM_RECOMMEND = 3;//推荐精品
    public static final int ITEM_HOT = 4;//人气好课
    public static final int ITEM_CLASSICS = 5;//经典优课

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public JSONObject getSimpleItem() {
        return simpleItem;
    }

    public void setSimpleItem(JSONObject simpleItem) {
        this.simpleItem = simpleItem;
    }

    public JSONArray getItemList() {
        return itemList;
    }

    public void setItemList(JSONArray itemList) {
        this.itemList = itemList;
    }
}
