// Stand-in for Tencent iLive SDK (not served by any registry): push stream result.
package com.tencent.ilivesdk.data;

public class ILivePushRes {
    private long chnlId;

    public ILivePushRes(long chnlId) {
        this.chnlId = chnlId;
    }

    public long getChnlId() {
        return chnlId;
    }
}
