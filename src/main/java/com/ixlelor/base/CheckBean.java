package com.ixlelor.base;

/** Answer of the pay-url check: the H5 cashier url to open. */
public class CheckBean {
    public String url;

    @Override
    public String toString() {
        return "CheckBean{url='" + url + "'}";
    }
}
