/*
 * Base class for engine event callbacks in which every method is an empty no-op. A listener
 * subclasses it and overrides only the events it needs. Each callback also names the provider that
 * raised it.
 */
package com.torteren.tzlive.live;

import com.torteren.tzlive.common.TzLiveProviderType;

/**
 * 事件反馈
 *
 */
public class TzEngineEventListener {

    public void onJoinChannelResult(long result, TzLiveProviderType providerType) {}

    public void onLeaveChannelResult(int result,TzLiveProviderType providerType) {}

    public void onPublishResult(int result, String publishUrl,TzLiveProviderType providerType) {}

    public void onUnpublishResult(int result, TzLiveProviderType providerType) {}

    public void onOccurError(int error, TzLiveProviderType providerType) {}

    public void onOccurInfo(int event,TzLiveProviderType providerType) {}

    /**
     * The network URI arrives both as a long and as a string.
     */
    public void onJoinNetResult(long uri, String uriStr,TzLiveProviderType providerType) {}

    public void onFirstFramereceived(String result, TzLiveProviderType providerType) {}

    public void onFirstPacketSent(String result, TzLiveProviderType providerType) {}

}
