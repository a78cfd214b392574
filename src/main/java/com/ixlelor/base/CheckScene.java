package com.ixlelor.base;

import org.json.JSONObject;

/** Parameters of the pay-url check request. */
public class CheckScene {
    public String client_id;
    public String redirect_uri;
    public JSONObject attach;
}
