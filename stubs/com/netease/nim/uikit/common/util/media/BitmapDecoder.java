// Stand-in for NetEase NIM UIKit (not served by any registry): image bounds without decoding pixels.
package com.netease.nim.uikit.common.util.media;

import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapDecoder {
    public static int[] decodeBound(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        return new int[]{o.outWidth, o.outHeight};
    }
}
