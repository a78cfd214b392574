// Stand-in for Tencent iLive SDK (not served by any registry): room member status callback.
package com.tencent.ilivesdk;

public interface ILiveMemStatusLisenter {
    boolean onEndpointsUpdateInfo(int eventId, String[] updateList);
}
