/*
 * Declares view callbacks for a JSON success result or a failure.
 */
package com.evtavan.hy.core.resource.view;

import com.evtavan.hy.mvp.BaseView;

import org.json.JSONObject;

public interface JsonView extends BaseView {
    void success(JSONObject jsonObject);

    void failed();
}
