package com.ixlelor.lbs;

public interface FqlLbsListener {
    void onReceiveLocation(boolean succeed, FqlLocation fqlLocation);
}
