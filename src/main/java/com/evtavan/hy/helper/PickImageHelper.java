/*
 * Shows a bottom menu whose two buttons each start the app's image picker with a different mode
 * value (2 for the confirm button, 1 for the middle button), filling the remaining arguments from
 * a PickImageOption. One static field holds the menu that is currently open, and every overload
 * that builds a menu dismisses the previous one first. A shared dismiss listener clears that field
 * again. The option's crop flag picks between a multi-select call and a single-image call that
 * passes the crop output size.
 */
package com.evtavan.hy.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.customview.BottomMenuDialog;
import com.evtavan.hy.ui.activity.PickImageActivity;
import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

/**
 * 选择图片公共工具类，可帮助选择图片
 */
public class PickImageHelper {

    /**
     * Settings passed to the picker, with defaults of multi-select up to 9 images, no crop and a
     * 720 by 720 crop output. outputPath is computed when the object is created, from get32UUID
     * plus ".jpg" under the temp storage type, so reusing one option object reuses the same path.
     */
    public static class PickImageOption {
        // 弹窗标题资源ID
        public int titleResId = R.string.choose;

        // 是否支持多选
        public boolean multiSelect = true;
        // 多选最大数
        public int multiSelectMaxCount = 9;
        // 是否裁剪
        public boolean crop = false;
        // 输出宽度
        public int cropOutputImageWidth = 720;
        // 输出高度
        public int cropOutputImageHeight = 720;
        // 输出文件路径
        public String outputPath = StorageUtil.getWritePath(StringUtil.get32UUID() + ".jpg", StorageType.TYPE_TEMP);
    }

    /**
     * Shared by both menu-building overloads, so at most one menu is tracked at a time; it is set
     * when a menu is built and cleared by FORGET_DIALOG.
     */
    private static BottomMenuDialog dialog;

    /** Drops the closed menu from the field, so it does not keep the caller's screen. */
    private static final DialogInterface.OnDismissListener FORGET_DIALOG = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface d) {
            // The identity check matters because the old menu is dismissed just before the field
            // is reassigned, and its dismiss callback can arrive after the new menu is stored;
            // without it that late callback would null out the new menu.
            if (dialog == d) {
                dialog = null;
            }
        }
    };

    /**
     * No menu here: when crop is off, the picker is started at once with mode 1 and the option's
     * own multi-select flag and maximum count.
     */
    public static void pickImage(final BaseActivity activity, final int requestCode, final PickImageOption option) {
        if (!option.crop) {
            PickImageActivity.start(activity, requestCode, 1, option.outputPath,
                    option.multiSelect, option.multiSelectMaxCount, true, false,
                    0, 0);
        }
    }

    public static void pickImage(final BaseFragment fragment, final int requestCode, final PickImageOption option) {
        // Close any menu still on screen before the field is overwritten, otherwise it would stay
        // visible with nothing tracking it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The fragment's host activity is the dialog context, so the fragment needs to be attached
        // when this is called.
        dialog = new BottomMenuDialog(fragment.getActivity());
        dialog.setOnDismissListener(FORGET_DIALOG);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field may already be null if the menu was closed another way, hence the
                // check before dismissing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // This button passes a maximum count of 1 even when multiSelect is true, while the
                // middle button passes multiSelectMaxCount.
                if (!option.crop) {
                    PickImageActivity.start(fragment, requestCode, 2, option.outputPath,
                            option.multiSelect, 1,
                            true, false,
                            0, 0);
                } else {
                    // Crop mode forces single selection (false, 1), swaps the two boolean flags
                    // and hands over the crop width and height.
                    PickImageActivity.start(fragment, requestCode, 2, option.outputPath,
                            false, 1,
                            false, true,
                            option.cropOutputImageWidth, option.cropOutputImageHeight);
                }
            }
        });
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!option.crop) {
                    PickImageActivity.start(fragment, requestCode, 1,
                            option.outputPath, option.multiSelect, option.multiSelectMaxCount, true, false,
                            0, 0);
                } else {
                    PickImageActivity.start(fragment, requestCode, 1,
                            option.outputPath, false, 1, false, true,
                            option.cropOutputImageWidth, option.cropOutputImageHeight);
                }
            }
        });
        dialog.show();
    }

    /**
     * Clicks cast the context to Activity, so callers must pass an Activity or the cast fails when
     * a button is tapped.
     */
    public static void pickImage(final Context context, final int requestCode, final PickImageOption option) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new BottomMenuDialog(context);
        dialog.setOnDismissListener(FORGET_DIALOG);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!option.crop) {
                    PickImageActivity.start((Activity) context, requestCode, 2,
                            option.outputPath,
                            option.multiSelect, 1,
                            true, false,
                            0, 0);
                } else {
                    PickImageActivity.start((Activity) context, requestCode, 2,
                            option.outputPath,
                            false, 1, false, true,
                            option.cropOutputImageWidth, option.cropOutputImageHeight);
                }
            }
        });
        dialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!option.crop) {
                    com.netease.nim.uikit.common.media.picker.activity.PickImageActivity.start((Activity) context,
                            requestCode, 1, option.outputPath, option.multiSelect, option.multiSelectMaxCount, true,
                            false, 0, 0);
                } else {
                    com.netease.nim.uikit.common.media.picker.activity.PickImageActivity.start((Activity) context, requestCode, 1, option.outputPath, false, 1,
                            false, true,
                            option.cropOutputImageWidth, option.cropOutputImageHeight);
                }
            }
        });
        dialog.show();
    }

}
