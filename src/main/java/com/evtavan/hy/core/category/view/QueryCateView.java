/*
 * View for a category query. It receives JSON on success, separate net and system errors, and the
 * outcome of reading a cache.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.mvp.BaseView;

import org.json.JSONObject;

public interface QueryCateView extends BaseView {

    void queryCateSuccess(JSONObject response);

    void queryCateFailed(String errorInfo);

    void netError();

    void systemError();

    void readCacheFaild();

    void readCacheSusccess(JSONObject response);

}
