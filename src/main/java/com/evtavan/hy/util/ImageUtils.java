package com.evtavan.hy.util;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture from its URL into the gallery, off the main thread, and says how it went.
 */
public class ImageUtils {

    public static void downloadImage(final String url, final Activity activity) {
        if (url == null || activity == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                Response response = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".jpg");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        if (uri != null) {
                            in = response.body().byteStream();
                            out = activity.getContentResolver().openOutputStream(uri);
                            byte[] buf = new byte[8192];
                            int n;
                            while (out != null && (n = in.read(buf)) > 0) {
                                out.write(buf, 0, n);
                            }
                            if (out != null) {
                                out.close();
                                ok = true;
                            }
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    StreamUtil.close(out, in, response);
                }
                final boolean saved = ok;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.show(activity, saved ? "图片已保存到相册" : "图片保存失败");
                    }
                });
            }
        }).start();
    }
}
