/*
 * success and successInfo each receive a JSONObject; failed takes only a ViewType, not saying
 * which of them failed.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import org.json.JSONObject;

public interface QueryPackageVersionView extends BaseView {
    void success(JSONObject appVersionBean);
    void successInfo(JSONObject appVersionBeanInfo);
    void failed(ViewType type);
}
