package com.ixlelor.core;

import org.json.JSONObject;

public class PayRequest {
    private String redirectUrl;
    private JSONObject attach = new JSONObject();

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public PayRequest setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    /** Merchant data handed back unchanged in {@link PayResult#getAttach()}. */
    public JSONObject getAttach() {
        return attach;
    }

    public PayRequest setAttach(JSONObject attach) {
        this.attach = attach == null ? new JSONObject() : attach;
        return this;
    }
}
