package verify.sdk.core.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import verify.sdk.core.entity.DeviceInfo2;
import verify.sdk.core.entity.SdkConfig;
import verify.sdk.core.entity.SdkSettings;
import verify.sdk.core.support.ResponseHolder;

/** Builds request parameters from VerifyConfig. */
final class ParamsManager {
    private static final ParamsManager INSTANCE = new ParamsManager();

    private ParamsManager() {
    }

    static ParamsManager getInstance() {
        return INSTANCE;
    }

    HashMap<String, Object> getParams() {
        VerifyConfig config = VerifyConfig.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", config.getAppId());
        params.put("appKey", config.getAppKey());
        DeviceInfo2 device = config.getDeviceInfo();
        if (device != null) {
            params.put("model", device.model);
            params.put("brand", device.brand);
            params.put("osVersion", device.osVersion);
            params.put("deviceId", device.deviceId);
        }
        SdkConfig sdk = config.getSdkConfig();
        if (sdk != null) {
            params.put("sdkVersion", sdk.sdkVersion);
            params.put("channel", sdk.channel);
        }
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    HashMap<String, Object> getInitParams() {
        HashMap<String, Object> params = getParams();
        params.put("action", "init");
        return params;
    }

    boolean shouldSkipPv() {
        SdkSettings settings = VerifyConfig.getInstance().getSettings();
        return settings != null && settings.pvDisabled;
    }

    /** Log params: the entries kept from a failed send plus this one, as "list". */
    HashMap<String, Object> buildLogParams(String action, boolean success, String errorCode, String errorMsg) {
        HashMap<String, Object> params = getParams();
        List<Object> list = new ArrayList<>();
        Object pending = ResponseHolder.get();
        if (pending instanceof List) {
            list.addAll((List<?>) pending);
        }
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("action", action);
        entry.put("success", success);
        entry.put("errorCode", errorCode);
        entry.put("errorMsg", errorMsg);
        entry.put("time", System.currentTimeMillis());
        list.add(entry);
        params.put("list", list);
        return params;
    }
}
