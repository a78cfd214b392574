/*
 * Declares callbacks that deliver a raw org.json JSONObject on success, or a failure with no
 * details.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

import org.json.JSONObject;

/**
 * @Description: mqtt
 */
public interface MqttInfoView extends BaseView {

    void Success(JSONObject mData);
    void Failed();

}
