package com.evtavan.hy.polyv.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvQuestionChoicesVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;

import java.util.ArrayList;
import java.util.List;

public class PolyvPlayerQuestionView extends ScrollView {
    private final LinearLayout content;
    private PolyvVideoView videoView;
    private PolyvQuestionVO questionVO;
    private final List<Integer> selected = new ArrayList<>();

    public PolyvPlayerQuestionView(Context context) {
        this(context, null);
    }

    public PolyvPlayerQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlayerQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xCC000000);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        addView(content);
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    public void show(PolyvQuestionVO vo) {
        questionVO = vo;
        selected.clear();
        content.removeAllViews();
        addText(vo.getQuestion(), 16, null);
        List<PolyvQuestionChoicesVO> choices = vo.getChoicesList2();
        if (choices != null) {
            for (int i = 0; i < choices.size(); i++) {
                final int index = i;
                final TextView choice = addText((char) ('A' + i) + ". " + choices.get(i).getAnswer(), 14, null);
                choice.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected.contains(index)) {
                            selected.remove(Integer.valueOf(index));
                            choice.setTextColor(Color.WHITE);
                        } else {
                            if (!questionVO.isMultiSelected()) {
                                selected.clear();
                                for (int c = 0; c < content.getChildCount(); c++) {
                                    View child = content.getChildAt(c);
                                    if (child instanceof TextView) {
                                        ((TextView) child).setTextColor(Color.WHITE);
                                    }
                                }
                            }
                            selected.add(index);
                            choice.setTextColor(0xFF2D9CFF);
                        }
                    }
                });
            }
        }
        addText("提交", 16, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty()) {
                    return;
                }
                hide();
                if (videoView != null) {
                    videoView.answerQuestion(new ArrayList<>(selected));
                }
            }
        });
        if (vo.isSkip()) {
            addText("跳过", 16, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    if (videoView != null) {
                        videoView.skipQuestion();
                    }
                }
            });
        }
        setVisibility(VISIBLE);
    }

    private TextView addText(String text, int size, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(size);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, 12, 0, 12);
        if (listener != null) {
            tv.setOnClickListener(listener);
        }
        content.addView(tv);
        return tv;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
