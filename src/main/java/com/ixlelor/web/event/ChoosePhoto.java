package com.ixlelor.web.event;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixlelor.web.base.WebViewContext;

import java.io.InputStream;

import org.json.JSONObject;

/** Picks a photo from the gallery; answers {"image":"<base64 jpeg>"}. */
public class ChoosePhoto extends BridgeEvent {
    public ChoosePhoto(WebViewContext webViewContext) {
        super(webViewContext, 0x4614);
    }

    @Override
    protected String handle() {
        if (page() == null) {
            reply(CODE_FAIL, "no page", null);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    page().startForResult(ChoosePhoto.this, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                }
            });
        }
        return null;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            reply(CODE_FAIL, "cancelled", null);
            return;
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
            if (bitmap == null) {
                reply(CODE_FAIL, "not an image", null);
            } else {
                reply(CODE_OK, "", new JSONObject().put("image", toBase64(bitmap, flag("isLowQuality"))));
            }
        } catch (Exception e) {
            reply(CODE_FAIL, e.getMessage(), null);
        }
    }
}
