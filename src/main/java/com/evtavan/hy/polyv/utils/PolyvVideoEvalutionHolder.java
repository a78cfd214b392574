/*
 * Controls a prompt view that invites the user to rate a video. setEvalutionProp loads the course
 * ids and rating data and hides the prompt. show is then called with the control bar's visibility,
 * and it displays the prompt only while rating is allowed, the bar is visible, and the user has
 * neither closed the prompt nor used it. The close button keeps the prompt hidden until the bar
 * next goes from visible to hidden. The rate button reports the click, opens the rating screen in
 * whichever of three activities hosts the view, and hides the prompt.
 */
package com.evtavan.hy.polyv.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.evtavan.hy.R;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.player.chatroom.widget.VideoEventReporter;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.CourseVideoPlayActivity;
import com.evtavan.hy.ui.activity.VideoCourseInfoActivity;

public class PolyvVideoEvalutionHolder {

    private View mEvalutionView;
    // 是否可以评价
    private boolean mCanEvalute = false;
    // 是否已经评价过了
    private boolean mEvaluted = false;
    // 是否关闭当前提示信息
    private boolean mClose = false;
    // 上次控制栏管理器的显隐状态
    private boolean mPre = false;
    // 评价课程的IDs
    private String mCourseId;
    private String mClassId;
    private String mChapterId;
    // 自己评价课程的详情信息
    private VideoEvalutionResponse.DataBean mEvalutionBean;

    public PolyvVideoEvalutionHolder(@NonNull View evalutionView) {
        mEvalutionView = evalutionView;
        // The layout must contain both iv_tips_evalution_close and btn_tips_evalution; otherwise
        // findViewById returns null and setting the listener throws.
        final View close = evalutionView.findViewById(R.id.iv_tips_evalution_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClose stays true until show sees the bar go from visible to hidden, so show
                // keeps the prompt hidden until then.
                mClose = true;
                close();
            }
        });
        final View enterEvalution = evalutionView.findViewById(R.id.btn_tips_evalution);
        enterEvalution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计用户点击评价视频的次数
                VideoEventReporter.eventClickEnterEvalution(mCourseId);
                // Each host activity is checked separately. A context that is none of them opens
                // nothing, but the click is still reported and the prompt still closes.
                Context context = v.getContext();
                if (context != null) {
                    // 进入课程评价
                    if (context instanceof VideoCourseInfoActivity) {
                        ((VideoCourseInfoActivity) context).showVideoEvalution(mChapterId, mEvalutionBean);
                    }
                    if (context instanceof CourseVideoPlayActivity) {
                        ((CourseVideoPlayActivity) context).showVideoEvalution(mChapterId, mEvalutionBean);
                    }
                    if (context instanceof CourseInfoActivity) {
                        ((CourseInfoActivity) context).showVideoEvalution(mChapterId, mEvalutionBean);
                    }
                }
                // 已点击过去维护评价
                mEvaluted = true;
                // 关闭可视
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
        // The display event is reported only on a change to visible, so repeated show calls while
        // the prompt is on screen count once.
        if (mEvalutionView.getVisibility() != View.VISIBLE) {
            // 统计用户视频评价提示出现的次数
            VideoEventReporter.eventDisplay(mCourseId);
            // 显示评论提示界面
            mEvalutionView.setVisibility(View.VISIBLE);
        }
    }

    /*
     *  重置已评价状态
     */
    public void cancelEvalution() {
        // Lets a later show call display the prompt again, if rating is allowed and the prompt was
        // not closed.
        mEvaluted = false;
    }

    /*
     *  更改评论提示布局为横屏布局
     */
    public void onLandScape() {
        if (mEvalutionView != null) {
            ViewGroup.LayoutParams lp = mEvalutionView.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                // Landscape uses the dp80 bottom margin and portrait uses dp44; other layout param
                // types are left unchanged.
                int margin = mEvalutionView.getResources().getDimensionPixelSize(R.dimen.dp80);
                params.setMargins(0, 0, 0, margin);
            }
        }
    }

    /*
     *  更改评论提示布局为竖屏布局
     */
    public void onPortrait() {
        if (mEvalutionView != null) {
            ViewGroup.LayoutParams lp = mEvalutionView.getLayoutParams();
            if (lp instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                int margin = mEvalutionView.getResources().getDimensionPixelSize(R.dimen.dp44);
                params.setMargins(0, 0, 0, margin);
            }
        }
    }

    /*
     *  设置评论问题信息
     */
    public void setEvalutionProp(String courseId, String classId, String chapterId, VideoEvalutionResponse.DataBean dataBean) {
        // A null dataBean leaves all earlier ids, flags and the visibility as they were.
        if (dataBean == null) {
            return;
        }
        // 重置评论状态
        mEvaluted = false;
        // 课程信息
        mCourseId = courseId;
        mClassId = classId;
        mChapterId = chapterId;
        // 评价信息
        mEvalutionBean = dataBean;
        // 是否可评价
        mCanEvalute = mEvalutionBean.canEvalute();
        // 提示消失
        mEvalutionView.setVisibility(View.GONE);
    }

    /*
     * 控制评论提示是否显示
     */
    public void show(boolean pre) {
        // Both flags are read before mClose changes, so this call still sees the old close state.
        // On a visible-to-hidden call (mPre true, pre false), mClose is cleared for later calls,
        // and this call hides the prompt anyway because pre is false.
        boolean close = mClose;
        boolean evaluted = mEvaluted;
        if (mPre && !pre) {
            if (close) {
                mClose = false;
            }
        }
        // 更新状态
        mPre = pre;
        if (mEvalutionView == null) {
            return;
        }
        if (mCanEvalute) {
            // Example: if rating is allowed, the prompt is not closed and not used, and pre is
            // true, the prompt is displayed. If pre is false, or there is a close, or the prompt
            // was used, it is hidden.
            if (!pre || close || evaluted) {
                mEvalutionView.setVisibility(View.GONE);
            } else {
                displayInternal();
            }
        } else {
            // When rating is not allowed, this path hides the prompt whatever pre is.
            mEvalutionView.setVisibility(View.GONE);
        }
    }
}
