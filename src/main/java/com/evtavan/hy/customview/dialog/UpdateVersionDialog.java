/*
 * Shows an update prompt with the version, the download size in MB and release notes, where each
 * "##" in the notes becomes a line break. Setters store fields that onCreate reads once, so they
 * must come before the first show. Passing false to showCancle hides the close icon and blocks
 * both back-press and outside-touch cancelling, forcing the update path.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

public class UpdateVersionDialog extends Dialog {
    private ImageView negate;
    /**
     * The empty defaults let onCreate format its text even when a setter is skipped.
     */
    private String versionCode = "";
    private String versionHitn = "";
    private String size = "";
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegateClickListener;
    private boolean showCancle = true;

    public UpdateVersionDialog(Context context) {
        super(context);
    }

    public UpdateVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version_dialog2);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams p = getWindow().getAttributes();
        // The 90 dp margin is converted to pixels, so it scales with screen density.
        p.width = d.getWidth() - DensityUtil.dip2px(getContext(),90);
        getWindow().setAttributes(p);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        TextView tv_size = (TextView) findViewById(R.id.tv_size);
        // For example, "Fix A##Fix B" is shown as the heading line, then "Fix A", then "Fix B".
        String hitnText = String.format("更新内容\n%1$s", versionHitn.replace("##", "\n"));
        TextView tv_hitn = (TextView) findViewById(R.id.tv_hitn);
        // The size is shown as given with "M" appended: "12.5" becomes "更新大小为: 12.5M".
        tv_size.setText("更新大小为: " + size + "M");
        tv_version.setText(versionCode);
        tv_hitn.setText(hitnText);
        TextView positive = (TextView) findViewById(R.id.tv_yes);
        if (onPositiveClickListener != null) {
            positive.setVisibility(View.VISIBLE);
            positive.setOnClickListener(onPositiveClickListener);
        } else {
            positive.setVisibility(View.GONE);
        }
        negate = (ImageView) findViewById(R.id.iv_cancle);
        // With showCancle false, no cancel path remains and only the positive button can leave the
        // dialog.
        if (showCancle) {
            negate.setVisibility(View.VISIBLE);
        } else {
            negate.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        // The close icon can be visible without a listener, in which case tapping it does nothing.
        if (onNegateClickListener != null) {
            negate.setOnClickListener(onNegateClickListener);
        }
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        onPositiveClickListener = listener;
    }

    public void setOnNegateListener(View.OnClickListener listener) {
        onNegateClickListener = listener;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVersionHitn(String versionHitn) {
        this.versionHitn = versionHitn;
    }

    /**
     * Read only in onCreate, so changing it after the first show has no effect.
     */
    public void showCancle(boolean showCancle) {
        this.showCancle = showCancle;
    }
}
