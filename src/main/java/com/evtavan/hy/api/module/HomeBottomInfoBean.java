/*
 * Holds one page of results as a list of ResultsBean plus the paging ints pageIndex, pageSize and
 * totalPage, all exposed by plain getters and setters.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class HomeBottomInfoBean {

    /**
     * Each int reads 0 until set, and nothing checks that pageIndex stays within totalPage.
     */
    private int pageIndex;
    private int pageSize;
    private int totalPage;
    private List<ResultsBean> results;


    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


}
