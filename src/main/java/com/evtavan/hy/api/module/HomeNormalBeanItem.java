/*
 * Wraps one ResultsBean as a typed multi-item entry, passing the type to MultipleItem and exposing
 * the bean through getResult and setResult.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class HomeNormalBeanItem extends MultipleItem {

    private ResultsBean mResultsBean;

    public HomeNormalBeanItem(int itemType, ResultsBean resultsBean) {
        super(itemType);
        this.mResultsBean = resultsBean;
    }

    public ResultsBean getResult() {
        return mResultsBean;
    }

    public void setResult(ResultsBean result) {
        this.mResultsBean = result;
    }

}
