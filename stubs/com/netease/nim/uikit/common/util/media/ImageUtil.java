// Stand-in for NetEase NIM UIKit (not served by any registry): thumbnail display size.
package com.netease.nim.uikit.common.util.media;

public class ImageUtil {
    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float dstMaxWH, float dstMinWH) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize((int) dstMinWH, (int) dstMinWH);
        }
        float ratio = srcWidth / srcHeight;
        float w, h;
        if (srcWidth >= srcHeight) {
            w = Math.min(Math.max(srcWidth, dstMinWH), dstMaxWH);
            h = Math.max(w / ratio, dstMinWH);
        } else {
            h = Math.min(Math.max(srcHeight, dstMinWH), dstMaxWH);
            w = Math.max(h * ratio, dstMinWH);
        }
        return new ImageSize((int) w, (int) h);
    }
}
