/*
 * Wraps an org.json JSONObject and an int type; unlike the other payload holders here, both fields
 * have setters, so the payload and type can be replaced after construction.
 */
package com.renlerio.common.eventBus;

import org.json.JSONObject;

public class MessageEventHold {
    public JSONObject mInfoHold;
    public int type;

    public MessageEventHold(JSONObject msg,int mtype) {
        this.mInfoHold = msg;
        this.type = mtype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject getmInfoHold() {
        return mInfoHold;
    }

    public void setmInfoHold(JSONObject mInfoHold) {
        this.mInfoHold = mInfoHold;
    }
}
