/*
 * Drives a small in-page prompt that invites the viewer of a live session to evaluate it.
 * setEvalutionProp supplies the course, chapter and rule data and hides the prompt. startPlay then
 * schedules displayPolling, which shows the prompt every 30 minutes and hides it again after 15
 * seconds through hideRunnable. show is the single gate: the prompt appears only while the data
 * allows evaluation and the viewer has not yet opened the evaluation from it. All timing runs on
 * one Handler, which destroy clears.
 */
package com.evtavan.hy.player.chatroom.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evtavan.hy.R;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.player.chatroom.activity.ChatRoomActivity;

public class UserLiveEvalutionHolder {

    private VideoEvalutionResponse.DataBean mEvalutionBean;

    private Handler mHandler;
    private View mEvalutionView;
    private String mCourseId;
    private String mClassId;
    private String mChapterId;
    /**
     * mStartPlay gates display() and keeps startPlay from queuing a second polling cycle.
     * mEvaluted is set once the prompt's button opens the evaluation, and it blocks later showings
     * until cancelEvalution or setEvalutionProp clears it.
     */
    private boolean mStartPlay = false;
    private boolean mCanEvalute = false;
    private boolean mEvaluted = false;

    // 每隔30分钟弹出评价
    private static final int POLLING_DISPLAY = 30 * 60 * 1000;

    /**
     * Re-posts itself after each run, so the cycle continues until display() removes it or
     * destroy() clears the Handler.
     */
    private Runnable displayPolling = new Runnable() {
        @Override
        public void run() {
            show(true, true);
            mHandler.postDelayed(this, POLLING_DISPLAY);
        }

    };

    /**
     * display 15s, 消失
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEvalutionView != null) {
                mEvalutionView.setVisibility(View.GONE);
            }
        }
    };

    public UserLiveEvalutionHolder(@NonNull View evalutionView) {
        // The no-argument Handler binds to the constructing thread's Looper, and every runnable
        // posted to it runs on that thread.
        mHandler = new Handler();
        mEvalutionView = evalutionView;

        mEvalutionView.findViewById(R.id.iv_tips_evalution_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        mEvalutionView.findViewById(R.id.btn_tips_evalution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoEventReporter.liveClickEnterEvalution(mCourseId);
                Context context = view.getContext();
                if (context != null && context instanceof ChatRoomActivity) {
                    ChatRoomActivity activity = (ChatRoomActivity) context;

                    // mEvaluted is set only when the host is a ChatRoomActivity that opened the
                    // evaluation. The prompt is closed either way.
                    activity.showVideoEvalution(mChapterId, mEvalutionBean);
                    mEvaluted = true;
                }
                close();
            }
        });
    }


    private void close() {
        if (mEvalutionView != null) {
            mEvalutionView.setVisibility(View.GONE);
        }
    }

    private void displayInternal() {
        VideoEventReporter.liveDisplay(mCourseId);
        mEvalutionView.setVisibility(View.VISIBLE);
    }

    private void resetMarginBottom(boolean start) {
        if (mEvalutionView == null) {
            return;
        }
        Context context = mEvalutionView.getContext();
        if (context == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = mEvalutionView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (start) {
                params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp44);
            } else {
                params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp22);
            }
        }
    }

    public void cancelEvalution() {
        mEvaluted = false;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the prompt at once, without auto-hide, and only after startPlay. Removing
     * displayPolling here ends the 30-minute cycle, and nothing in this method re-posts it.
     */
    public void display() {
        if (!mStartPlay) {
            return;
        }
        mHandler.removeCallbacks(displayPolling);
        mHandler.removeCallbacks(hideRunnable);

        if (mEvalutionView == null) {
            return;
        }

        // Uses the dp22 bottom margin, unlike the dp44 that startPlay sets.
        resetMarginBottom(false);

        show(true, false);
    }

    public void onLandScape() {
        if (mEvalutionView != null) {
            ViewGroup.LayoutParams layoutParams = mEvalutionView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.setMargins(0, 0, 0, mEvalutionView.getResources().getDimensionPixelSize(R.dimen.dp86));
            }
        }
    }

    public void onPortrait() {
        if (mEvalutionView != null) {
            ViewGroup.LayoutParams layoutParams = mEvalutionView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.setMargins(0, 0, 0, mEvalutionView.getResources().getDimensionPixelSize(R.dimen.dp44));
            }
        }
    }

    /**
     * A null bean is ignored and the previous data stays in effect. Otherwise the evaluated flag
     * is reset, so the prompt can reappear for the new chapter.
     */
    public void setEvalutionProp(String courseId, String classId, String chapterId, VideoEvalutionResponse.DataBean evalutionBean) {
        if (evalutionBean == null) {
            return;
        }

        mEvaluted = false;
        mCourseId = courseId;
        mClassId = classId;
        mChapterId = chapterId;
        mEvalutionBean = evalutionBean;

        mCanEvalute = evalutionBean.canEvalute();
        mEvalutionView.setVisibility(View.GONE);
    }


    public void show(boolean needShow, boolean autoHide) {
        boolean evaled = mEvaluted;
        if (mEvalutionView == null) {
            return;
        }

        // The prompt is hidden when evaluation is not allowed, when needShow is false, or when the
        // viewer already went into the evaluation.
        if (mCanEvalute) {
            if (!needShow || evaled) {
                mEvalutionView.setVisibility(View.GONE);
                return;
            }
            displayInternal();

            if (autoHide) {
                // 15 × 1000 = 15,000 ms. hideRunnable only hides the view and leaves mEvaluted
                // unchanged.
                mHandler.postDelayed(hideRunnable, 15 * 1000);
            }
        } else {
            mEvalutionView.setVisibility(View.GONE);
        }
    }

    // start polling every 30 minutes once playback begins
    public void startPlay() {
        if (mStartPlay) {
            return;
        }

        mStartPlay = true;
        resetMarginBottom(true);

        if (mHandler != null) {
            // The first showing comes a full 30 minutes after playback starts, not immediately.
            mHandler.postDelayed(displayPolling, POLLING_DISPLAY);
        }
    }
}
