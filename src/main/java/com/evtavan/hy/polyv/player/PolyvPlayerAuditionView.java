package com.evtavan.hy.polyv.player;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;

public class PolyvPlayerAuditionView extends LinearLayout {
    private final TextView questionText;
    private PolyvVideoView videoView;
    private MediaPlayer mediaPlayer;

    public PolyvPlayerAuditionView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuditionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerAuditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        setPadding(32, 32, 32, 32);
        questionText = new TextView(context);
        questionText.setTextColor(Color.WHITE);
        addView(questionText);
        TextView next = new TextView(context);
        next.setText("继续播放");
        next.setTextColor(Color.WHITE);
        next.setPadding(0, 24, 0, 0);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (videoView != null) {
                    videoView.answerQuestion();
                }
            }
        });
        addView(next);
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Shows an audio question and plays its mp3 when there is one.
     */
    public void show(PolyvQuestionVO vo) {
        questionText.setText(vo.getQuestion());
        setVisibility(VISIBLE);
        releasePlayer();
        if (!TextUtils.isEmpty(vo.getMp3url())) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(vo.getMp3url());
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                releasePlayer();
            }
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void hide() {
        releasePlayer();
        setVisibility(GONE);
    }
}
