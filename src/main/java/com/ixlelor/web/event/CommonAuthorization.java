package com.ixlelor.web.event;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Permission state {"authorityType":1 camera|2 location|3 microphone|4 SMS|5 contacts|6 phone, "isApplyForAuthority", "isShowGotoSetting", "alertContent"}; answers {"authorityType","status":1|0}. */
public class CommonAuthorization extends BridgeEvent {
    public CommonAuthorization(WebViewContext webViewContext) {
        super(webViewContext, 0x4616);
    }

    private static final String[][] PERMISSIONS = {
            {Manifest.permission.CAMERA},
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
            {Manifest.permission.RECORD_AUDIO},
            {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
            {Manifest.permission.READ_CONTACTS},
            {Manifest.permission.READ_PHONE_STATE}};

    @Override
    protected String handle() throws Exception {
        int type = params.optInt("authorityType", 0);
        if (type < 1 || type > PERMISSIONS.length) {
            reply(CODE_FAIL, "unknown authorityType " + type, null);
            return null;
        }
        String[] permissions = PERMISSIONS[type - 1];
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(context(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted && activity != null) {
            boolean askable = false;
            for (String p : permissions) {
                askable |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
            if (flag("isShowGotoSetting") && !askable && !param("alertContent").isEmpty()
                    && (!flag("isApplyForAuthority") || PermissionUtils.wasAsked(activity, permissions))) {
                showSettingsDialog(param("alertContent"));
            } else if (flag("isApplyForAuthority")) {
                PermissionUtils.markAsked(activity, permissions);
                ActivityCompat.requestPermissions(activity, permissions, id);
            }
        }
        reply(CODE_OK, "", new JSONObject().put("authorityType", type).put("status", granted ? 1 : 0));
        return null;
    }
}
