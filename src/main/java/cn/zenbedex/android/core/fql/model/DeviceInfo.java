package cn.zenbedex.android.core.fql.model;

import cn.zenbedex.android.core.fql.annotation.JsonKey;

/** Collected device fields; each is serialized under its JsonKey by DeviceJsonBuilder. */
public final class DeviceInfo {
    @JsonKey("os")
    public FieldValue os = FieldValue.of("android");
    @JsonKey("sdk")
    public FieldValue sdk = FieldValue.of(String.valueOf(android.os.Build.VERSION.SDK_INT));
    @JsonKey("model")
    public FieldValue model = FieldValue.of(android.os.Build.MODEL);
    @JsonKey("wifiList")
    public FieldValue wifiList;
    @JsonKey("hook")
    public FieldValue hook;
}
