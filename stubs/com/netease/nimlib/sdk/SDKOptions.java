// Stand-in for the NetEase IM SDK (not served by any registry): init options.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public boolean sessionReadAck;
    public boolean asyncInitSDK;
    public boolean checkManifestConfig;
}
