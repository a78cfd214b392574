package verify.sdk.core.entity;

import android.os.Build;

public class DeviceInfo2 {
    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    public String osVersion = Build.VERSION.RELEASE;
    public String deviceId = "";
}
