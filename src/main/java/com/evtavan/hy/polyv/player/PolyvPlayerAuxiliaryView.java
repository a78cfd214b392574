package com.evtavan.hy.polyv.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;

public class PolyvPlayerAuxiliaryView extends FrameLayout {
    /** Advert location of a pause advert, as sent by the player service. */
    private static final String LOCATION_PAUSE = "2";
    private final ImageView advertImage;
    private final TextView teaserText;
    private PolyvVideoView videoView;
    private PolyvADMatterVO adMatter;

    public PolyvPlayerAuxiliaryView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        advertImage = new ImageView(context);
        advertImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(advertImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        teaserText = new TextView(context);
        teaserText.setTextColor(Color.WHITE);
        addView(teaserText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPauseAdvert()) {
                    hide();
                    if (videoView != null) {
                        videoView.start();
                    }
                }
            }
        });
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void show(PolyvADMatterVO adMatter) {
        this.adMatter = adMatter;
        teaserText.setVisibility(GONE);
        advertImage.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(adMatter.getMatterUrl())) {
            Glide.with(getContext()).load(adMatter.getMatterUrl()).into(advertImage);
        }
        setVisibility(VISIBLE);
    }

    /** Shows a text teaser. */
    public void show(String content) {
        adMatter = null;
        advertImage.setVisibility(GONE);
        teaserText.setVisibility(VISIBLE);
        teaserText.setText(content);
        setVisibility(VISIBLE);
    }

    public boolean isPauseAdvert() {
        return getVisibility() == VISIBLE && adMatter != null && LOCATION_PAUSE.equals(adMatter.getLocation());
    }

    public void hide() {
        adMatter = null;
        setVisibility(GONE);
    }
}
