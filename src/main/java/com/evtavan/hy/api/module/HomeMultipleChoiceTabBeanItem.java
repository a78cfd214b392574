/*
 * Wraps one HomeMultipleChoiceTabBean as a typed multi-item entry. The type goes to the
 * MultipleItem constructor, and the bean is held by reference and can be replaced through its
 * setter.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class HomeMultipleChoiceTabBeanItem extends MultipleItem {

    private  HomeMultipleChoiceTabBean mHomeMultipleChoiceTabBean;

    public HomeMultipleChoiceTabBeanItem(int itemType,  HomeMultipleChoiceTabBean mHomeMultipleChoiceTabBean) {
        super(itemType);
        this.mHomeMultipleChoiceTabBean = mHomeMultipleChoiceTabBean;
    }

    public  HomeMultipleChoiceTabBean getHomeMultipleChoiceTabBean() {
        return mHomeMultipleChoiceTabBean;
    }

    public void setHomeMultipleChoiceTabBean( HomeMultipleChoiceTabBean mHomeMultipleChoiceTabBean) {
        this.mHomeMultipleChoiceTabBean = mHomeMultipleChoiceTabBean;
    }

}
