/*
 * Declares view callbacks for a JSON success with message, a failure, or a coded failure.
 */
package com.evtavan.hy.core.resource.view;

import com.evtavan.hy.mvp.BaseView;

import org.json.JSONObject;

public interface ApplyJsonView extends BaseView {
    void success(JSONObject jsonObject, String msg);

    void failed();

    void failedApply(int code, String msg);
}
