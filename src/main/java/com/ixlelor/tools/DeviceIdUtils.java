package com.ixlelor.tools;

import java.util.UUID;

public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /** A random 16-hex-digit id, used when the device gives no usable one. */
    public static String generateDeviceId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
