/*
 * Carries key/value pairs from native code to a Flutter page; addParam creates the JSON object on
 * first use, so getToParams returns null until a parameter is added or an object is set.
 */
package com.evtavan.hy.flutter;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Flutter与原生之间的消息传输
 */
public class FlutterParams implements Serializable{
    private JSONObject toParams;

    public void addParam(String key,String value){
        if(toParams ==null){
            toParams = new JSONObject();
        }
        try {
            toParams.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getToParams() {
        return toParams;
    }

    public void setToParams(JSONObject toParams) {
        this.toParams = toParams;
    }
}
