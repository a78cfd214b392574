/*
 * Passes version data as a JSONObject through two success methods, query and check, which share
 * one failure callback.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import org.json.JSONObject;

public interface QueryNewVersionView extends BaseView {
    void queryNewVersionSuccess(JSONObject appVersionBean);
    void queryNewVersionFailed(ViewType type);
    void checkNewVersionSuccess(JSONObject appVersionBean);
}
