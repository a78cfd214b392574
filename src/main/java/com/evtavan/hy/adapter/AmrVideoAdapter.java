package com.evtavan.hy.adapter;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.api.module.VideoAmrInfo;
import com.evtavan.hy.customview.video.MediaManager;

import java.util.List;

/**
 * Recorded voice answers: a tap plays or stops one (one at a time), the cross removes it.
 */
public class AmrVideoAdapter extends BaseQuickAdapter<VideoAmrInfo, BaseViewHolder> {
    public interface OnVideoClose {
        void isPlay(boolean flag, int pos);

        void onClose(int pos);

        void onPlayOver(int pos);
    }

    private OnVideoClose mOnVideoClose;
    private int voicePlayPosition = -1;

    public AmrVideoAdapter(List<VideoAmrInfo> data) {
        super(data);
    }

    public void setOnVideoClose(OnVideoClose onVideoClose) {
        mOnVideoClose = onVideoClose;
    }

    public int getVoicePlayPosition() {
        return voicePlayPosition;
    }

    public void setVoicePlayPosition(int voicePlayPosition) {
        this.voicePlayPosition = voicePlayPosition;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        float d = parent.getContext().getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * d), (int) (8 * d), (int) (12 * d), (int) (8 * d));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        text.setId(android.R.id.text1);
        text.setTextColor(0xFF558FFF);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(parent.getContext());
        close.setId(android.R.id.closeButton);
        close.setText("×");
        close.setTextSize(18);
        close.setPadding((int) (10 * d), 0, 0, 0);
        row.addView(close);
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoAmrInfo item) {
        final int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(android.R.id.text1, (item.isPlay() ? "■ " : "▶ ") + Math.round(item.getSeconds()) + "\"");
        helper.getView(android.R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnVideoClose != null) mOnVideoClose.onClose(pos);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voicePlayPosition == pos && MediaManager.isPlaying()) {
                    MediaManager.pause();
                    voicePlayPosition = -1;
                    if (mOnVideoClose != null) mOnVideoClose.isPlay(false, pos);
                    return;
                }
                voicePlayPosition = pos;
                MediaManager.playSound(item.getFilePath(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        int played = voicePlayPosition;
                        voicePlayPosition = -1;
                        if (mOnVideoClose != null) mOnVideoClose.onPlayOver(played);
                    }
                });
                if (mOnVideoClose != null) mOnVideoClose.isPlay(true, pos);
            }
        });
    }
}
