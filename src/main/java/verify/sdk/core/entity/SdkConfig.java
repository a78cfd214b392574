package verify.sdk.core.entity;

public class SdkConfig {
    public String sdkVersion = "1.0.0";
    public String channel = "";
}
