/*
 * Builds the user's interest categories from preferences or from an in-memory list. Interest data
 * sits in SPUtils as JSON strings under fixed keys and is parsed again on every call, with
 * org.json or Gson. MY_INTEREST_LIST is a shared static that must hold the list before
 * getMyIntrestCategory runs for a logged-in user. Both getMyIntrestCategory methods wrap the
 * interests in a two-level Category tree whose root and single child both have id "-1".
 */
package com.evtavan.hy.util;

import android.text.TextUtils;

import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.domain.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TempData {
    /**
     * A static, unsynchronized list read by getMyIntrestCategory only when the user is logged in;
     * it is null until assigned.
     */
    public static List<HomeInterentBean.CategoryListBean> MY_INTEREST_LIST;

    /**
     * Returns the twoLevelCateList field of the stored JSON object with its brackets removed, so
     * [3,5] becomes "3,5"; quotes around string elements stay. Returns "" when nothing is stored,
     * the field is missing or the JSON cannot be parsed.
     */
    public static String getLocalInterestIds() {
        String interest_first_select = SPUtils.getString("interest_first_select");
        String ret = "";
        if (!TextUtils.isEmpty(interest_first_select)) {
            try {
                JSONObject jsonObject = new JSONObject(interest_first_select);

                String twoLevelCateList = jsonObject.optString("twoLevelCateList");
                if (!TextUtils.isEmpty(twoLevelCateList)) {
                    ret = twoLevelCateList.replace("[", "").replace("]", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        LogUtil.d("getLocalInterestIds", "getLocalInterestIds ret =" + ret);
        return ret;
    }

    /**
     * Returns null, not an empty list, when nothing is stored. Invalid JSON makes Gson throw,
     * because nothing here catches it.
     */
    public static List<HomeInterentBean.CategoryListBean> getLocalInterestCate() {
        String interest_first_select_cate = SPUtils.getString("interest_first_select_cate");

        List<HomeInterentBean.CategoryListBean> ret = null;
        if (!TextUtils.isEmpty(interest_first_select_cate)) {
            Gson gson = new Gson();
            ret = gson.fromJson(interest_first_select_cate, new TypeToken<ArrayList<HomeInterentBean.CategoryListBean>>() {
            }.getType());
        }

        return ret;
    }

    /**
     * Same parsing as getLocalInterestCate but from a different preference key; null when that key
     * is empty.
     */
    public static List<HomeInterentBean.CategoryListBean> getSysTemInterestCate() {
        String key_interest_cate_of_system = SPUtils.getString("key_interest_cate_of_system");

        List<HomeInterentBean.CategoryListBean> ret = null;
        if (!TextUtils.isEmpty(key_interest_cate_of_system)) {
            Gson gson = new Gson();
            ret = gson.fromJson(key_interest_cate_of_system, new TypeToken<ArrayList<HomeInterentBean.CategoryListBean>>() {
            }.getType());
        }

        return ret;
    }

    /**
     * The result is a root named with the fixed label and id -1, holding one unnamed child with id
     * -1. That child's children are the interests as name and id pairs; with no interests,
     * setCategorys is never called on it.
     */
    public static Category getMyIntrestCategory() {

        Category myFavCategory = new Category();
        myFavCategory.setName("我的科目");
        myFavCategory.setId("-1");

        Category myFavCateSearch = new Category();
        myFavCateSearch.setId("-1");


        List<Category> categoryList = new ArrayList<Category>();
        categoryList.add(myFavCateSearch);

        myFavCategory.setCategorys(categoryList);

        List<HomeInterentBean.CategoryListBean> myInterestList = null;
        // Logged-in users read the shared MY_INTEREST_LIST; guests parse the selection saved under
        // interest_first_select_cate.
        if (SPUtils.getIsLogin()) {
            myInterestList = MY_INTEREST_LIST;
        } else {
            Gson gson = new Gson();
            String interest_first_select_cate = SPUtils.getString("interest_first_select_cate");
            if (!TextUtils.isEmpty(interest_first_select_cate)) {
                myInterestList = gson.fromJson(interest_first_select_cate, new TypeToken<ArrayList<HomeInterentBean.CategoryListBean>>() {
                }.getType());
            }
        }

        if (myInterestList != null && myInterestList.size() > 0) {
            List<Category> myFavTabs = new ArrayList<Category>();

            for (HomeInterentBean.CategoryListBean cate: myInterestList) {
                Category mFavCate = new Category();
                mFavCate.setName(cate.getName());
                mFavCate.setId(cate.getId());
                myFavTabs.add(mFavCate);
            }
            myFavCateSearch.setCategorys(myFavTabs);
        }

        return myFavCategory;
    }

    /**
     * Builds the same tree shape as getMyIntrestCategory, but from the list passed in, using
     * getCateName and getCateId, with no preference or login check.
     */
    public static Category getMyIntrestCategory2(List<HomeHeadDataResponse.Categorys> myInterestList ) {

        Category myFavCategory = new Category();
        myFavCategory.setName("我的科目");
        myFavCategory.setId("-1");

        Category myFavCateSearch = new Category();
        myFavCateSearch.setId("-1");


        List<Category> categoryList = new ArrayList<Category>();
        categoryList.add(myFavCateSearch);

        myFavCategory.setCategorys(categoryList);


        if (myInterestList != null && myInterestList.size() > 0) {
            List<Category> myFavTabs = new ArrayList<Category>();

            for (HomeHeadDataResponse.Categorys cate: myInterestList) {
                Category mFavCate = new Category();
                mFavCate.setName(cate.getCateName());
                mFavCate.setId(cate.getCateId());
                myFavTabs.add(mFavCate);
            }
            myFavCateSearch.setCategorys(myFavTabs);
        }

        return myFavCategory;
    }
}
