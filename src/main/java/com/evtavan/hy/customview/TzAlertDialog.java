package com.evtavan.hy.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Confirmation dialog built with a fluent builder: title, content, positive and negative buttons.
 */
public class TzAlertDialog {
    public interface SingleButtonCallback {
        void onClick(Dialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title, content, positiveText, negativeText;
        private SingleButtonCallback positive, negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositiveClick(SingleButtonCallback callback) {
            this.positive = callback;
            return this;
        }

        public Builder onNegativeClick(SingleButtonCallback callback) {
            this.negative = callback;
            return this;
        }

        public Dialog build() {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) b.setTitle(title);
            if (!TextUtils.isEmpty(content)) b.setMessage(content);
            final Dialog[] holder = new Dialog[1];
            b.setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (positive != null) positive.onClick(holder[0]);
                    else d.dismiss();
                }
            });
            if (!TextUtils.isEmpty(negativeText) || negative != null) {
                b.setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (negative != null) negative.onClick(holder[0]);
                        else d.dismiss();
                    }
                });
            }
            holder[0] = b.create();
            return holder[0];
        }

        public Dialog show() {
            Dialog d = build();
            d.show();
            return d;
        }
    }
}
