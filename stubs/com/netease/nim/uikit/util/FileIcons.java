// Stand-in for NetEase NIM UIKit (not served by any registry): small icon of a file by its extension (framework icons).
package com.netease.nim.uikit.util;

import java.util.Locale;

public class FileIcons {
    public static int smallIcon(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".jpeg")) {
            return android.R.drawable.ic_menu_gallery;
        }
        if (name.endsWith(".mp3") || name.endsWith(".aac") || name.endsWith(".wav") || name.endsWith(".mp4")) {
            return android.R.drawable.ic_media_play;
        }
        return android.R.drawable.ic_menu_agenda;
    }
}
