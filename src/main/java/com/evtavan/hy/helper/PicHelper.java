/*
 * Opens the Matisse picker for images only, with a camera option and numbered selection capped at
 * maxSelectable, rendering its grid through GlideLoadEngine. The chosen items come back to the
 * activity's result callback under requestCode.
 */
package com.evtavan.hy.helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.evtavan.hy.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class PicHelper {

    /**
     * 选择图片上传
     */
    public static void selectPic(Activity activity, int maxSelectable, int requestCode) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)//只显示选中的图片类型
                .capture(true)//使用相机
                .captureStrategy(
                        new CaptureStrategy(true, "com.evtavan.hy.fileprovider"))//文件路径
                .countable(true)//选中后显示数字
                .maxSelectable(maxSelectable)//设置最大可选数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置加载方式 垂直or水平
                .thumbnailScale(0.8f)//缩放比例
                .theme(R.style.Matisse_Zhihu)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideLoadEngine())
                .forResult(requestCode);
    }

}
