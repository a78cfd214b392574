// Stand-in for NetEase NIM UIKit (not served by any registry): message thumbnail view (loads a local path with Glide).
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class MsgThumbImageView extends AppCompatImageView {
    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAsResource(int resId, int maskId) {
        setImageResource(resId);
    }

    public void loadAsPath(String path, int width, int height, int maskId, String ext) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Glide.with(getContext()).load(path).override(width, height).into(this);
    }

    public void loadAsPathNoPlace(String path, int width, int height, int maskId, String ext) {
        loadAsPath(path, width, height, maskId, ext);
    }
}
