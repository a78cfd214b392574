/*
 * Lets the user choose between two download quality options and marks the chosen row with a
 * selected icon. init reads the stored boolean (default true) and applies it through isGq. Each
 * row click calls isGq with a literal true or false. isGq logs an analytics count, saves the
 * preference, then swaps the selected and unselected drawables between the two image views.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;

/**
 *视频下载清晰度选择
 */
public class VideoLevelActivity extends BaseActivity {

    @BindView(R.id.iv_gq)
    ImageView ivGq;
    @BindView(R.id.iv_lc)
    ImageView ivLc;
    /**
     * Holds only the value loaded in init; clicks pass literals to isGq and never update this
     * field.
     */
    boolean isGq = true;

    /**
     * true selects the first row and false the second, so exactly one image view shows the
     * selected drawable; the value is persisted under "download_level", the same key init reads
     * back.
     */
    private void isGq(boolean gq) {
        CountUtils.addAppCount(VideoLevelActivity.this, AppCountEnum.C10069,"definition",gq ? "高清" : "流畅");
        SPUtils.saveConfigBoolean("download_level",gq);
        if (gq) {
            ivGq.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.xuanz));
            ivLc.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.wxianz));
        } else {
            ivGq.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.wxianz));
            ivLc.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.xuanz));
        }
    }

    /**
     * The intent carries no extras, so the screen's state comes only from the stored preference.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, VideoLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        setTitle("视频下载清晰度");
        // Defaults to true when nothing is stored, so the first row starts selected on first use.
        isGq = SPUtils.getConfigBoolean("download_level",true);
        // Calling isGq here also logs a count and re-saves the same value each time the screen
        // opens, not only on clicks.
        isGq(isGq);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_level;
    }


    @OnClick({R.id.rl_gq, R.id.rl_lc,})
    public void onViewClicked(View v) {
        // Ids other than the two rows fall through with no effect.
        switch (v.getId()) {
            case R.id.rl_gq:
                isGq(true);
                break;
            case R.id.rl_lc:
                isGq(false);
                break;
        }
    }
}
