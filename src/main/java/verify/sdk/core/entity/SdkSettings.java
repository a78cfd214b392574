package verify.sdk.core.entity;

public class SdkSettings {
    public int timeoutMillis = 8000;
    public boolean pvDisabled = false;
}
