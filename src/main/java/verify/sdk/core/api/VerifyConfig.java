/*
 * Holds process-wide SDK configuration in one lazily created instance: app id and key, device
 * info, settings and SDK config. Callers fill it through the setters and read it back through the
 * getters. Nothing is validated, and each field stays null until its setter runs.
 */
package verify.sdk.core.api;

import verify.sdk.core.entity.DeviceInfo2;
import verify.sdk.core.entity.SdkConfig;
import verify.sdk.core.entity.SdkSettings;

public class VerifyConfig {
    private static VerifyConfig instance = null;
    private String appId;
    private String appKey;
    private DeviceInfo2 deviceInfo;
    private SdkSettings settings;
    private SdkConfig sdkConfig;
    
    private VerifyConfig() {}
    
    public static VerifyConfig getInstance() {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, makes two racing threads create only one instance.
        if (instance == null) {
            synchronized (VerifyConfig.class) {
                if (instance == null) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }
    
    public String getAppId() {
        return this.appId;
    }
    
    public DeviceInfo2 getDeviceInfo() {
        return this.deviceInfo;
    }
    
    public SdkSettings getSettings() {
        return this.settings;
    }

    public SdkConfig getSdkConfig() {
        return this.sdkConfig;
    }

    
    public String getAppKey() {
        return this.appKey;
    }

    public void setAppKey(String value) {
        this.appKey = value;
    }

    public void setAppId(String value) {
        this.appId = value;
    }
    
    public void setDeviceInfo(DeviceInfo2 value) {
        this.deviceInfo = value;
    }
    
    public void setSettings(SdkSettings value) {
        this.settings = value;
    }
    
    public void setSdkConfig(SdkConfig value) {
        this.sdkConfig = value;
    }
}
