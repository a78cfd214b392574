package com.evtavan.hy.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.player.chatroom.new_ui.ChatRoomNewActivity;

/**
 * The small live-room window ("live" tag): it carries the live player view out of the room and a
 * tap on it reopens the room it came from.
 */
public class FloatWindowUtils {
    public static final String TAG_LIVE = "live";
    private static FloatWindowUtils sInstance;

    private LiveRoomInfo mRoomInfo;
    private boolean mIsPlay;
    private String mTitle;
    private String mCover;
    private boolean mIsVip;
    private CourseBean mCourseBean;

    public static synchronized FloatWindowUtils getInstance() {
        if (sInstance == null) {
            sInstance = new FloatWindowUtils();
        }
        return sInstance;
    }

    /** Closes the live window, if any. */
    public static void closePlayer() {
        FloatWindow.destroy(TAG_LIVE);
    }

    public void setFloatWindowParam(LiveRoomInfo roomInfo, boolean isPlay, String title, String cover, boolean isVip, CourseBean courseBean) {
        mRoomInfo = roomInfo;
        mIsPlay = isPlay;
        mTitle = title;
        mCover = cover;
        mIsVip = isVip;
        mCourseBean = courseBean;
    }

    public void initLiveFloatWindow(View playView, int playType) {
        closePlayer();
        if (playView == null) {
            return;
        }
        Context context = LiveApplication.getApplication();
        if (playView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playView.getParent()).removeView(playView);
        }
        FrameLayout container = new FrameLayout(context);
        container.addView(playView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reopenRoom(v.getContext());
            }
        });
        FloatWindow.with(context)
                .setView(container)
                .setTag(TAG_LIVE)
                .setWidth(0, 0.6f)
                .setHeight(0, 0.336f)
                .setX(0, 0f)
                .setY(1, 0.2f)
                .setDesktopShow(true)
                .setMoveType(2)
                .setMoveStyle(500, new DecelerateInterpolator())
                .build();
        IFloatWindowImpl window = FloatWindow.get(TAG_LIVE);
        window.setRoomId(mRoomInfo == null ? null : mRoomInfo.getRoomid());
        window.setB(new IFloatWindowImpl.LiveState(playType, mIsPlay));
        window.show();
    }

    private void reopenRoom(Context context) {
        if (mRoomInfo == null) {
            closePlayer();
            return;
        }
        ChatRoomNewActivity.start(context, mRoomInfo, mIsPlay, mTitle, mCover, mIsVip, "", mCourseBean);
    }
}
