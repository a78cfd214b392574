/*
 * Plays a single video whose path comes from the "viedio_path" intent extra. Playback starts in
 * onCreate. When the video completes, a play icon appears, and tapping it sets the same path again
 * and hides the icon. The player is released in onDestroy.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MsgVedioPlayActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.click_view)
    View clickView;
    @BindView(R.id.iv_play_icon)
    ImageView playIcon;
    private String viedioPath;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play_icon: {
                // The path is set only when the player is not already playing, so a tap during
                // playback does nothing.
                if (!videoView.isPlayState()) {
                    videoView.setVideoPath(viedioPath);
                    playIcon.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_vedio_play);
        ButterKnife.bind(this);
        tvTitle.setText("视频播放");
        viedioPath = getIntent().getStringExtra("viedio_path");
        // The icon stays hidden until playback completes, and it is the only way to replay the
        // video.
        playIcon.setVisibility(View.GONE);
        playIcon.setOnClickListener(this);
        // The back button has no bound field, so it is looked up by id and given this activity as
        // its listener.
        findViewById(R.id.iv_back).setOnClickListener(this);
        videoView.setVideoPath(viedioPath);
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Showing the icon on completion is what makes replay possible through onClick.
                playIcon.setVisibility(View.VISIBLE);
            }
        });
        LogUtil.d("", "viedioPath =" + viedioPath);

    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the player before super.onDestroy so its resources are freed while the
            // activity is still being torn down.
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
