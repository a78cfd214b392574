package com.ixlelor.web.event;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Takes a photo; answers {"image":"<base64 jpeg>"} ({"isLowQuality":"1"} compresses harder). */
public class GetCameraImg extends BridgeEvent {
    public GetCameraImg(WebViewContext webViewContext) {
        super(webViewContext, 0x4613);
    }

    @Override
    protected String handle() {
        if (page() == null) {
            reply(CODE_FAIL, "no page", null);
        } else if (!PermissionUtils.hasCamera(activity) && !PermissionUtils.requestCameraPermission(activity, id)) {
            reply(CODE_FAIL, "no camera permission", null);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    page().startForResult(GetCameraImg.this, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                }
            });
        }
        return null;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        Object bitmap = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (resultCode != Activity.RESULT_OK || !(bitmap instanceof Bitmap)) {
            reply(CODE_FAIL, "cancelled", null);
            return;
        }
        try {
            reply(CODE_OK, "", new JSONObject().put("image", toBase64((Bitmap) bitmap, flag("isLowQuality"))));
        } catch (Exception e) {
            reply(CODE_FAIL, e.getMessage(), null);
        }
    }
}
