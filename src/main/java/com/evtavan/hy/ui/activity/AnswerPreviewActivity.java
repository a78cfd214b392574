/*
 * Shows a preview screen that can open a bottom-sheet dialog. The dialog's content is inflated
 * from a layout, and its BottomSheetBehavior reports state changes and slide offsets as short
 * toasts. start launches the screen from any Context.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AnswerPreviewActivity extends BaseActivity {
    /**
     * Builds an explicit Intent with no extras; from a non-activity Context the launch may need a
     * new-task flag, which is not added here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AnswerPreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_answer;
    }

    /**
     * Nothing is set up on creation; all the work happens when the dialog is opened.
     */
    @Override
    public void init() {

    }

    /**
     * Takes a View so it matches the signature an XML click attribute needs, and just forwards to
     * showDialog.
     */
    public void clickDialog(View v) {
        showDialog(v);
    }

    public void showDialog(View v) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Inflated with no parent, so the dialog supplies the container when setContentView runs.
        View bsv = LayoutInflater.from(this).inflate(R.layout.layout_answer_dialog,null);
        dialog.setContentView(bsv);
        // Needs to come after setContentView, because only then does the content view have the
        // sheet container as its parent, which is the view that carries the behavior.
        BottomSheetBehavior behavior =  BottomSheetBehavior.from((View) bsv.getParent());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The state is shown as its raw integer constant.
                ToastUtils.showShort(""+newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ToastUtils.showShort(slideOffset+"== onSlide");
            }
        });

        dialog.show();
    }

    /**
     * Only delegates to the superclass, so launches behave exactly as in BaseActivity.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
