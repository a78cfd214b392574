/*
 * Abstract base for recorded-course detail screens. It moves the running player into a floating
 * mini window, saves playback position per account and course, starts the course activity for
 * recorded playback, and shows a bottom share dialog. initFloatWindow takes the player view out of
 * the subclass's player fragment, wires the overlay controls and then calls showFloatWindow, which
 * builds a fresh window tagged "video" and hands it mPlayMessage. putVideoInfo reads that window's
 * play info when the tag lookup finds one, and otherwise falls back to mPlayMessage. Subclasses
 * supply the play info, the player fragment and fixed-video playback.
 */
package com.evtavan.hy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.IPolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.customview.DetailMiaoShaView;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.polyv.fragment.VideoPlayerFragment;
import com.evtavan.hy.polyv.player.PolyvPlayerMediaController;
import com.evtavan.hy.polyv.player.PolyvPopPlayerMediaController;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseBeforeBuyNewFragment;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 回放播放
 */
public abstract class BaseVodCourseDetailFragment extends BaseCourseDetailFragment {

    /**
     * 是否购买过该课程
     */
    protected Boolean mIsBuyCourse = null;
    /**
     * Shared play info. showFloatWindow and the go-play button change its buy flag, the go-play
     * button also sets its course id, and putVideoInfo writes the position into it before storing
     * it as JSON.
     */
    protected PlayVideoInfo mPlayMessage;
    /**
     * Course id used in the mini-program share path and in the go-play event, instead of the id
     * inside mPlayMessage.
     */
    protected String mCourseId;
    /**
     * Time in milliseconds of the last accepted go-play tap. It starts at 0, so the first tap
     * always passes the 3000 ms check.
     */
    private long mLastClickPlay = 0;
    public abstract void setPlayMessage(PlayVideoInfo playVideoInfo);
    public abstract VideoPlayerFragment getMPlayerFragment();

    /**
     * 收回视屏
     */
    public abstract void onUiHiden(boolean hiden);

    /**
     * 开始播放固定视屏
     */
    public abstract void startPlayFixedVideo(CourseDirectoryItemInfo mFreeStudyItemInfo);

    /**
     * 关闭小窗口
     */
    private void closeFloatWindow() {
        // Uses the same "video" tag that showFloatWindow builds with and putVideoInfo looks up, so
        // all three act on the same window.
        FloatWindow.destroy("video");
    }

    /**
     * 显示小窗口
     */
    private void showFloatWindow(View videoView, PolyvVideoView playView) {
        // Destroys any earlier "video" window first, so the builder below makes a new window
        // around this videoView.
        FloatWindow.destroy("video");
        FloatWindow.with(LiveApplication.getApplication())
                .setView(videoView)
                .setTag("video")
                .setWidth(0, (float) 0.6)                               //设置控件宽高
                .setHeight(0, (float) 0.336)
                .setX(0, 0f)                                        //设置控件初始位置
                .setY(1, 0.2f)
                .setDesktopShow(true)                        //桌面显示
                .setMoveType(2)                  //设置拖拽方式和位置
                .setMoveStyle(400, new DecelerateInterpolator())
                .build();
        // The window is fetched by tag after build() so it can receive the play info before it is
        // shown.
        IFloatWindowImpl floatWindow = FloatWindow.get("video");
        // A null mIsBuyCourse means the purchase state is unknown. In that case the buy flag
        // already in mPlayMessage is kept as it is.
        if (mIsBuyCourse != null) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }
        floatWindow.setPlayMessage(mPlayMessage);
        floatWindow.setOnDestroyListener(new IFloatWindowImpl.onDestroyListener() {
            @Override
            public void onDestroy() {
            }
        });
        FloatWindow.get("video").show();
    }

    /**
     * Info and playVideoInfo are the same object, so the caller's instance is changed in place:
     * isReplay becomes its buy flag and the recorded-play flag is set.
     */
    public static void start(Context context, String courseId, PlayVideoInfo Info, boolean isReplay) {
        PlayVideoInfo playVideoInfo = Info;
        playVideoInfo.setBuy(isReplay);
        playVideoInfo.setVodPlay(true);
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra("course_id", courseId);
        // FLAG_ACTIVITY_NEW_TASK lets this start the activity from a non-Activity context, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The keys "PLAYVIDEOINFO" and "course_id" must match the ones the receiving activity
        // reads.
        bundle.putSerializable("PLAYVIDEOINFO", Info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 初始化小窗口
     */
    public void initFloatWindow(Activity activity, VideoPlayerFragment mPlayerFragment) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View videoView = mInflater.inflate(R.layout.chat_room_fragment_pop_lubo, null);
        CardView polyvVideoView = videoView.findViewById(R.id.polyv_video_view);
        polyvVideoView.setBackgroundResource(R.color.transparent);
        final ImageView ivStartLive = videoView.findViewById(R.id.iv_start_live);
        PolyvVideoView currentPlayerView = mPlayerFragment.getPlayView();
        // With no player view there is nothing to move, so no window is built.
        if (currentPlayerView == null) {
            return;
        }
        // A paused or stopped player gets no mini window. Its position is saved and the player is
        // destroyed instead.
        if (!currentPlayerView.isPlaying()) {
            putVideoInfo(currentPlayerView);
            if (currentPlayerView != null) {
                currentPlayerView.destroy();
            }
            return;
        }
        // Android lets a view have only one parent, so the player view must already be detached
        // from the fragment's layout, or addView throws.
        polyvVideoView.addView(currentPlayerView);
        PolyvPopPlayerMediaController polyvPlayerMediaController = videoView.findViewById(R.id.polyv_player_media_controller);
        final ImageView close = videoView.findViewById(R.id.iv_close);
        final ImageView goPlay = videoView.findViewById(R.id.iv_go_play);
        final ImageView startStop = videoView.findViewById(R.id.iv_start_stop);

        final TextView tvTextTime = videoView.findViewById(R.id.tv_text_time);
        videoView.setEnabled(true);
        // ivStartLive serves only as a background overlay that is dimmed or cleared with the
        // controls, so it is kept from taking clicks.
        ivStartLive.setEnabled(false);
        // Shows the current position at once, because the time callback below only updates the
        // label when the controller reports a new time.
        tvTextTime.setText(PolyvTimeUtils.generateTime(currentPlayerView.getCurrentPosition()));
        PolyvPlayerMediaController mediaController = mPlayerFragment.mediaController;
        // The fragment's controller keeps driving the mini window's time label. The close button
        // clears this callback.
        mediaController.setTimeCallBack(new PolyvPlayerMediaController.TimeCallBack() {
            @Override
            public void onPlayTime(String time) {
                tvTextTime.setText(time);
            }
        });
        mediaController.showProgressA();
        // Auto-hide for the overlay controls. It does nothing if they were already hidden by a
        // tap.
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                if (startStop.getVisibility() == View.VISIBLE) {
                    startStop.setVisibility(View.INVISIBLE);
                    ivStartLive.setBackgroundResource(R.color.transparent);
                }
            }
        };
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the controls removes any pending hide first, so repeated taps restart
                // the 3000 ms countdown instead of stacking hides. Tapping while they are visible
                // hides them at once.
                if (startStop.getVisibility() == View.INVISIBLE) {
                    ivStartLive.setBackgroundResource(R.drawable.bg_pop_video_black);
                    startStop.setVisibility(View.VISIBLE);
                    startStop.removeCallbacks(mRunnable);
                    if (startStop != null) {
                        startStop.postDelayed(mRunnable, 3000);
                    }
                } else {
                    ivStartLive.setBackgroundResource(R.color.transparent);
                    startStop.setVisibility(View.INVISIBLE);
                }
            }
        });
        ((IPolyvVideoViewListenerEvent) currentPlayerView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // When playback ends, the refresh icon is shown and the controls stay visible. The
                // next tap on startStop calls start() because the player is no longer playing.
                startStop.setImageResource(R.mipmap.icon_refresh_video);
                ivStartLive.setBackgroundResource(R.drawable.bg_pop_video_black);
                startStop.setVisibility(View.VISIBLE);
            }
        });
        startStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is set to the opposite action: after a pause it shows start, and after
                // a start it shows stop.
                if (currentPlayerView.isPlaying()) {
                    currentPlayerView.pause();
                    startStop.setImageResource(R.mipmap.icon_small_start);
                } else {
                    currentPlayerView.start();
                    startStop.setImageResource(R.mipmap.icon_small_stop);
                }
            }
        });
        goPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Debounce example: taps at 10000 ms and 12000 ms are 2000 ms apart, so the second
                // is ignored. A tap at 13001 ms is accepted and becomes the new reference time.
                if (currentTime - mLastClickPlay > 3000) {
                    mLastClickPlay = currentTime;
                    // The buy flag is true for every subclass except
                    // VideoCourseBeforeBuyNewFragment.
                    boolean isHuiFang = !(BaseVodCourseDetailFragment.this instanceof VideoCourseBeforeBuyNewFragment);
                    mPlayMessage.setBuy(isHuiFang);
                    mPlayMessage.setCourseId(mCourseId);
                    // Posted as sticky, so a subscriber that registers after this post still
                    // receives the request to return to full-screen playback.
                    EventBus.getDefault().postSticky(new MessageEventPlay(mPlayMessage, EventConstant.SMALL_WINDOW_PLAY_TO_FULL_VOD));
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    // Detaches the callback so the fragment's controller stops writing to a label
                    // in a window that is about to be destroyed.
                    mediaController.setTimeCallBack(null);
                }
                // Saves the position before the player is destroyed. It also runs before
                // closeFloatWindow, so putVideoInfo's lookup by the "video" tag can still reach
                // the window's play info.
                putVideoInfo(currentPlayerView);
                if (currentPlayerView != null) {
                    currentPlayerView.destroy();
                }
                closeFloatWindow();
            }
        });
        // The study record is uploaded before the mini window appears.
        mPlayerFragment.smallVideoUploadStudyRecord();
        showFloatWindow(videoView, currentPlayerView);
    }

    /**
     * 保存视屏进度
     */
    public void putVideoInfo(PolyvVideoView currentPlayerView) {
        if (currentPlayerView == null) {
            return;
        }
        int currentPosition = currentPlayerView.getCurrentPosition();
        // A position of 0 is not stored, so any progress saved earlier for this course is not
        // overwritten with zero.
        if (currentPosition == 0) {
            return;
        }
        // The window's play info is preferred over mPlayMessage, because showFloatWindow set its
        // buy flag when the window was built.
        IFloatWindowImpl floatWindow = FloatWindow.get("video");
        if (floatWindow != null) {
            PlayVideoInfo playMessage = floatWindow.getPlayMessage();
            playMessage.setCurrentPosition(currentPosition);
            String json = new Gson().toJson(playMessage);
            // The key joins the account and course id. For example, account "u1" with course "42"
            // gives "u1_42", and the value is the full play info as JSON, position included.
            SPUtils.put(LiveApplication.getApplication(), SPUtils.getAccount() + "_" + playMessage.getCourseId(), json);
        } else {
            // With no window, only the fragment's own play info can be saved. If it is null as
            // well, nothing is stored.
            if (mPlayMessage != null) {
                mPlayMessage.setCurrentPosition(currentPosition);
                String json = new Gson().toJson(mPlayMessage);
                SPUtils.put(LiveApplication.getApplication(), SPUtils.getAccount() + "_" + mPlayMessage.getCourseId(), json);
            }
        }
    }

    /**
     * 分享课程
     */
    protected void showShareDialog(final CourseBean mCourseInfo, DetailMiaoShaView miaoShaView) {
        // This count is recorded before the null check, so it is logged even when no dialog is
        // shown.
        CountUtils.addAppCount(mContext, AppCountEnum.C10023);
        if (mCourseInfo == null) {
            return;
        }

        View contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_share_dialog, null);
        final Dialog dlg = new Dialog(mActivity, R.style.common_dialog);
        final Window window = dlg.getWindow();
        window.setWindowAnimations(R.style.formButtomAnimation);
        dlg.setContentView(contentView);
        dlg.show();
        // The web link is Constant.shareCourse followed by the course id. Four of the five share
        // targets use it.
        final UMWeb web = new UMWeb(Constant.shareCourse
                + mCourseInfo.getCourseId());
        web.setTitle("畅快说" + "-" + mCourseInfo.getTitle());
        UMImage thumb = new UMImage(mContext,
                R.mipmap.ic_launcher);
        web.setThumb(thumb);
        String des = "";
        // The sale description is used only when the view reports an activity and a non-empty
        // activity id. Otherwise the generic description is used.
        if (miaoShaView != null && miaoShaView.isHasActivity() && !TextUtils.isEmpty(miaoShaView.getmActivityId())) {
            des = "\"" + mCourseInfo.getTitle() + "\"" + "正在限时秒杀大特惠,还不来抢购";
        } else {
            des = "精品录播好课，随时随地都能学习";
        }
        UMMin min = new UMMin(Constant.shareCourse
                + mCourseInfo.getCourseId());
        min.setThumb(new UMImage(mContext, R.drawable.icon_ws));
        min.setTitle("畅快说");
        min.setDescription(des);
        // The mini-program path takes the mCourseId field, while the web link takes the id from
        // mCourseInfo.
        String str = "/pages/detail/main?courseId=" + mCourseId;
        min.setPath(str);
        min.setUserName("YOUR_MINI_PROGRAM_ID");
        web.setDescription(des);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> mPropertie = new HashMap<>();
                // The tracking properties are rebuilt on each click. The course id and price come
                // from the course passed in.
                mPropertie.put(EventParameter.COURSE_ID, mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                mPropertie.put(EventParameter.COURSEPRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "");
                // Only SHARE_MEDIA.WEIXIN shares the mini-program card (min), started from
                // getActivity(). The other targets share the web link. The cancel button falls to
                // default and shares nothing.
                switch (v.getId()) {
                    //朋友圈
                    case R.id.view_share_weixinfriend:
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareUtils.umShareListener).share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0006", mPropertie, false, "分享到朋友圈");
                        break;
                    //微信
                    case R.id.view_share_weixin:
                        new ShareAction(getActivity()).withMedia(min)
                                .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0006", mPropertie, false, "分享到微信");
                        break;
                    //QQ
                    case R.id.view_share_qq:
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ).setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0006", mPropertie, false, "分享到qq");
                        break;
                    //QQ空间
                    case R.id.share_qqzone:
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareUtils.umShareListener)
                                .share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0006", mPropertie, false, "分享到qq空间");
                        break;
                    //新浪微薄
                    case R.id.view_share_xl:
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener).share();
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0006", mPropertie, false, "分享到新浪");
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed after every click, cancel included, whether or not a
                // share was started.
                dlg.dismiss();
            }
        };

        ViewGroup weixinLayout = contentView.findViewById(R.id.view_share_weixin);
        ViewGroup weixinfriendLayout = contentView.findViewById(R.id.view_share_weixinfriend);
        ViewGroup qqLayout = contentView.findViewById(R.id.view_share_qq);
        ViewGroup xLLayout = contentView.findViewById(R.id.view_share_xl);
        ViewGroup qZoneLayout = contentView.findViewById(R.id.share_qqzone);
        View cancel = contentView.findViewById(R.id.share_cancel_btn);
        weixinLayout.setOnClickListener(listener);
        weixinfriendLayout.setOnClickListener(listener);
        qqLayout.setOnClickListener(listener);
        qZoneLayout.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        xLLayout.setOnClickListener(listener);

        // Zero decor padding, MATCH_PARENT width and bottom gravity make the dialog a full-width
        // sheet at the bottom. These attributes are applied after show(), to the window that is
        // already showing.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A second count is recorded once the dialog is fully set up, separate from the one logged
        // at entry.
        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20001);
    }

}
