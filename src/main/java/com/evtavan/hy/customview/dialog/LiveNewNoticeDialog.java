/*
 * Shows a notice as a bottom sheet or as a full-height panel on the right, chosen by isfull, with
 * a title and an optional image. onCreate picks the layout and sizes and places the window, then
 * loads the image with Glide after putting a fixed base URL in front of any address that does not
 * start with "http". Tapping the image opens it in ShowImageActivity; tapping the content text
 * first notifies the optional OnSaveListener and then downloads the image.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.ShowImageActivity;
import com.evtavan.hy.util.ImageUtils;

public class LiveNewNoticeDialog extends Dialog {

    /**
     * When true, the dialog uses the full layout at screen height, a color background and right
     * gravity; otherwise screen width, a rounded top background and bottom gravity.
     */
    private boolean isfull;
    private String url;
    private String noticeStr;
    private AppCompatActivity activity;

    public LiveNewNoticeDialog(AppCompatActivity activity, boolean isfull, String url, String noticeStr) {
        super(activity);
        this.activity = activity;
        this.isfull = isfull;
        this.url = url;
        this.noticeStr = noticeStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isfull) {
            setContentView(R.layout.item_full_new_notice_dialog);
            Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.height = display.getHeight();
            getWindow().setAttributes(attributes);
        } else {
            setContentView(R.layout.live_new_notice_dialog);
            Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = display.getWidth();
            getWindow().setAttributes(attributes);
        }
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0);
        getWindow().setBackgroundDrawableResource(isfull ? R.color.live_set : R.drawable.white_15dp_bg_border_top);
        getWindow().setGravity(isfull ? Gravity.RIGHT : Gravity.BOTTOM);
        ImageView ivImg = findViewById(R.id.iv_img);
        TextView tv_content = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(url)) {
            ivImg.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            // Only addresses without an "http" prefix get the base URL, so both http and https
            // addresses pass unchanged.
            if (!url.startsWith("http")) {
                url = "https://res.cdn.example/" + url;
            }
            if (!TextUtils.isEmpty(url)) {
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.icon_image_default);
                Glide.with(getContext().getApplicationContext())
                        .asBitmap()
                        .apply(requestOptions)
                        .load(url)
                        .into(ivImg);
            }
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(url)){
                        ShowImageActivity.start(activity, url);
                    }
                }
            });

        } else {
            // In the full layout the image keeps its space as INVISIBLE; in the bottom layout GONE
            // removes its space.
            if (isfull) {
                ivImg.setVisibility(View.INVISIBLE);
            } else {
                ivImg.setVisibility(View.GONE);
            }
            tv_content.setVisibility(View.INVISIBLE);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(noticeStr)) {
            tvTitle.setText(noticeStr);
        }

        // The content text gets its handler even when url is empty, although it is then hidden.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setOnSaveListener may be called any time
                // before the tap; it runs before the download starts.
                if(onSaveListener != null){
                    onSaveListener.onImgSaveClick();
                }
                ImageUtils.downloadImage(url,activity);
            }
        });


    }

    public interface OnSaveListener{
        void onImgSaveClick();
    }
    private OnSaveListener onSaveListener;

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    /**
     * This constructor leaves activity, url and noticeStr null and isfull false, so onCreate uses
     * the bottom layout with no image.
     */
    public LiveNewNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



}
