/*
 * Drives the course detail screen shown after a course is bought: a video player on top, a
 * collapsing app bar, and a scrollable body of a details part followed by a catalog. Course data
 * arrives through setCoursBean and access results through checkAuthSuccess; initAuthParams runs
 * once, only after both those results and the view setup, and picks the bottom button's action and
 * label. Player callbacks (play, pause, completion, failure, UI hide) move the player view between
 * a scrolling container and a pinned one through handlePlayerFiexed. The app bar offset listener
 * and the scroll view listener share offset fields that decide pull-to-refresh, title fades and
 * which tab is highlighted.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LiveHomeworkListAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseIntegralInfo;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseVodCourseDetailFragment;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.DetailMiaoShaView;
import com.evtavan.hy.customview.FlexAlphaView;
import com.evtavan.hy.customview.FlexHeightView;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.customview.dialog.CourseSeekDialog;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LastHomework;
import com.evtavan.hy.domain.TeacherInfo;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.player.chatroom.widget.UserEvalutionUtils;
import com.evtavan.hy.polyv.fragment.VideoPlayerFragment;
import com.evtavan.hy.polyv.utils.PolyvScreenUtils;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.ScoreRecordActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalHelp;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseChapterSelectHelp;
import com.evtavan.hy.util.AnimatorUtil2;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Fragment that joins the player, catalog, details and bottom action button; it implements the
 * refresh, flash-sale, catalog and player callbacks so those components can call back into it.
 */
public class VideoCourseAfterBuyNewFragment extends BaseVodCourseDetailFragment
        implements SwipeRefreshLayout.OnRefreshListener, DetailMiaoShaView.CallBack,
        CourseCatalogListNormalHelp.CallBack, VideoPlayerFragment.CallBack {

    /**
     * Log tag used by every LogUtil call in this class.
     */
    public static final String TAG = "VideoCourseAfterBuyNewFragment";

    @BindView(R.id.main_teacher_layout)
    LinearLayout mainTeacherLayout;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tab_layout)
    FrameLayout tabsLayout;
    @BindView(R.id.tabs)
    TopTabClickView tabs;

    @BindView(R.id.iv_shou_cang)
    ImageView ivShouCang;

    @BindView(R.id.tv_shoucang_text)
    TextView tvShouCangText;

    @BindView(R.id.top_gray_expand)
    FlexHeightView mTopGrayExpand;

    @BindView(R.id.my_scroll_view)
    NestedScrollView myScrollView;

    @BindView(R.id.detail_mulu_layout)
    LinearLayout mMuLuLayout;
    @BindView(R.id.detail_content_layout)
    LinearLayout mSubDetailContentView;

    @BindView(R.id.lv_chapter)
    RecyclerView mMuLuRecycle;

    @BindView(R.id.last_watch_layout)
    LinearLayout last_watch_layout;
    @BindView(R.id.last_play_iv_style)
    ImageView lastPlayiv;
    @BindView(R.id.rl_state_content)
    RelativeLayout lastWatchTimeLayout;
    @BindView(R.id.rl_live_tag)
    RelativeLayout lastWatchLivngLayout;

    @BindView(R.id.course_name)
    TextView course_name;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.course_evalution_rating_bar)
    CourseEvalutionRatingBar course_evalution_rating_bar;
    @BindView(R.id.tv_course_evalution)
    TextView tv_course_evalution;

    @BindView(R.id.rv_home_work)
    RecyclerView rvHomeWork;

    @BindView(R.id.fixed_layout)
    FrameLayout mTopFixedLayout;
    @BindView(R.id.scroll_layout)
    FrameLayout mTopScrollLayout;
    @BindView(R.id.rl_play_content)
    RelativeLayout playContent;
    @BindView(R.id.top_play_bt_layout)
    LinearLayout mTopPlayBtLayout;
    @BindView(R.id.tv_top_play_bt)
    TextView mTopPlayBtDesc;
    @BindView(R.id.fixed_margin_view)
    FlexHeightView mFixedMarinView;

    @BindView(R.id.title_out_player_layout)
    RelativeLayout mTitleOutLayout;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;

    @BindView(R.id.top_bg_shadow)
    View tabBottomLine;
    @BindView(R.id.out_title_bg)
    FlexAlphaView mOutTitleBg;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.iv_share_2_bg)
    FlexAlphaView share2Bg;
    @BindView(R.id.iv_down_2_bg)
    FlexAlphaView down2Bg;
    @BindView(R.id.iv_back_2_bg)
    FlexAlphaView back2Bg;
    @BindView(R.id.out_down_layout)
    View out_down_layout_2;

    @BindView(R.id.top_basic_layout)
    LinearLayout mTopBasicLayout;

    @BindView(R.id.iv_cover)
    ImageView ivCover;


    @BindView(R.id.play_bt_layout)
    LinearLayout play_bt_layout;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.join_study_bt)
    LinearLayout mJoinStudyBt;
    @BindView(R.id.re_play_bt)
    LinearLayout mRePlayBt;
    @BindView(R.id.zixun_layout)
    LinearLayout ziXunLayout;
    @BindView(R.id.shixue_bt)
    LinearLayout shixue_bt;
    @BindView(R.id.play_text)
    TextView play_text;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.bottom_main_contain_layout)
    FrameLayout mBottomLayout;

    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;

    @BindView(R.id.tv_video_time)
    TextView tv_video_time;

    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;
    @BindView(R.id.tv_chapter_title)
    TextView tv_chapter_title;

    @BindView(R.id.zuoye_layout)
    View mZuoYeLayout;

    /**
     * Measured player height, read lazily in the app bar listener because it is still 0 when
     * initView runs before layout; it scales the fade of the top play button.
     */
    private int mPlayerLayoutHeight = 0;

    /**
     * Set after the first recommend-tab analytics event so the scroll listener reports it at most
     * once per fragment instance.
     */
    private boolean recommendHasUpload = false;

    /**
     * Height of 34dp in pixels, added to the app bar offset to decide when the fixed margin view
     * appears.
     */
    private float mMarginViewHeight = 0;
    /**
     * Height of 10dp in pixels, used the same way once the player is pinned, to show or hide the
     * gray expand view.
     */
    private float m10DpHeight = 0;

    /**
     * Height of the details part, refreshed from the details helper before each use; it is the
     * scroll offset where the catalog starts.
     */
    private int mDetailPartHeight = 0;
    /**
     * Catalog height, stored by isAllSubViewHeightRet when it checks that both parts have been
     * measured.
     */
    private int mMuLuHeight = 0;

    //滚动控制类型
    private int mScrollViewTouchType = 1;
    /**
     * Moment the top block was last hidden by handlePlayerFiexed.
     */
    private long baisLayoutGoneTime = 0L;

    //是否竖屏
    private boolean mIsPotrait = true;

    /**
     * Cached measured height of the top block, used as the end height when it is animated back in;
     * read once, when it is first needed.
     */
    private int mBasicLayoutHegiht = 0;

    /**
     * True only while the app bar is fully collapsed, that is a nonzero offset whose absolute
     * value reaches the total scroll range.
     */
    private boolean appBarScrollMax = false;

    /**
     * Mirrors the player's controls visibility from onUiHiden; title bars are only made visible
     * while it is true.
     */
    private boolean mIsPlayerUiShow = true;

    /**
     * Absolute app bar offset from the last offset change; together with bottomScrollHeight it
     * must be 0 for pull-to-refresh to be enabled.
     */
    private int appBarScrollAbs = 0;
    /**
     * Last scrollY of the body scroll view, used by the app bar listener to keep refresh disabled
     * while the body is scrolled.
     */
    private int bottomScrollHeight = 0;

    private ArrayList<Fragment> viewPageFragments = new ArrayList<>();

    private static final String COURSE = "course";

    private ArrayList<String> mStrings = new ArrayList<>();

    //判断用户是否喜欢此课程，-1：表示网络请求还没完成，0：已喜欢
    private int mIsLikeType = -1;
    /**
     * Child player fragment; created on the first play request and then reused for each later
     * video.
     */
    private VideoPlayerFragment mFragment;
    /**
     * Set at the end of the first step of initView; clicks are ignored and setCoursBean does no
     * view work until it is true.
     */
    public boolean mViewInited = false;
    private boolean autoPlay = true;
    /**
     * True when the launching intent carried a PLAYVIDEOINFO extra, meaning playback continues
     * from a floating window.
     */
    private boolean smallInPlay = false;
    /**
     * Chat account and nickname of the main teacher, filled by setCoursBean and used when the
     * teacher row is clicked.
     */
    private String mainTeacherChatId = null;
    private String mainTeacherNick = null;
    //是否允许WiFi环境自动播放
    private boolean allowWifiAutoPlay = false;
    //是否是悬浮播放
    private boolean allowSmallPlay;
    /**
     * Whether the player currently sits in the scrolling container; updated only when
     * handlePlayerFiexed really moves the view.
     */
    private boolean isPlayerInScrollLayout = true;
    /**
     * False only for courses whose type is "5311" with pay type "0"; initAuthParams reads it when
     * the user has not signed up.
     */
    public boolean isVipCourses;

    /**
     * Set by initRecord once any video has been asked to play; isShowFloatWindow needs it before
     * offering a floating window.
     */
    public  boolean mIsStart;

    private Map<String, Object> uploadMap = new HashMap<>();

    private UserStudyRecordPresenter mUserStudyRecordPresenter;

    private ActivityCourseInfoResponse.DataBean normalActivityBean;

    /**
     * Current course; also read by initView when course data arrived before the view was created.
     */
    private CourseBean mCourseInfo;
    private String mClassId;
    private String mActivityCover;
    private TeacherInfo teacherInfo;
    private CourseDetailsHelp mSubDetalHelp;
    private CourseCatalogListNormalHelp mCatalogListNormalHelp;

    //折扣后的价格
    private String mDicountPrice;
    /**
     * Set after the first play request records a study entry, so initRecord writes that entry and
     * shows the data warning only once.
     */
    private boolean mIsFirstPlay;

    public static VideoCourseAfterBuyNewFragment newInstance() {
        return new VideoCourseAfterBuyNewFragment();
    }

    /**
     * Supplies the layout that the base class inflates for this fragment.
     */
    @Override
    public int getlayoutId() {

        return R.layout.fragment_video_after_buy1;
    }


    //是否存在秒杀活动
    @Override
    public boolean hasMiaoShaActivity() {
        return false;
    }

    @Override
    public List<String> getMiaoShaActivityParams() {
        return null;
    }

    /**
     * Runs the view setup only after the base class has finished its own onViewCreated work and
     * view binding.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When a video ends the player goes back into the scrolling header and the top button returns
     * to the start or continue state.
     */
    @Override
    public void onCompeletion(boolean isFirst) {
        handlePlayerFiexed(true, false);
        setTopPlayBtTag(3);
    }

    /**
     * Reads the new orientation from the resources instead of newConfig; in landscape the player
     * is pinned and stretched to the window height and the title bars, bottom bar and activity
     * overlays are hidden, while portrait restores them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged");
        if ( this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ) {
            // Must be updated before handlePlayerFiexed, which checks it to choose title
            // visibility.
            mIsPotrait = false;
            // Pull-to-refresh is disabled so vertical swipes over the full-screen player cannot
            // trigger a reload.
            swipeDownView.setEnabled(false);
            // Passing true for isChangeSize lets the player move even though mIsPotrait is already
            // false, which would otherwise block the move.
            handlePlayerFiexed(false, true);
            mTitleOutLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            //横屏设置Player的高度
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playContent.getLayoutParams();
            lp.height = DensityUtil.getWindowHeight(getActivity());
            playContent.setLayoutParams(lp);
            ((CourseInfoActivity)getActivity()).setAdImgVisible(false);
            ((CourseInfoActivity)getActivity()).setHomeBaoLaoutVisible(false);
        } else if ( this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT ) {
            mIsPotrait = true;
            // Stays pinned only while the player reports play state 1; with no player or any other
            // state it goes back into the scrolling header.
            handlePlayerFiexed(mFragment == null || mFragment.getPlayState() != 1, true);
            mBottomLayout.setVisibility(View.VISIBLE);
            //竖屏设置Player的高度
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) playContent.getLayoutParams();
            // Restores the portrait player height to the screen-based 16:9 value, the same one
            // used in initView.
            lp.height = PolyvScreenUtils.generateHeight16_9(getActivity());
            playContent.setLayoutParams(lp);
            ((CourseInfoActivity)getActivity()).setAdImgVisible(true);
            ((CourseInfoActivity)getActivity()).setHomeBaoLaoutVisible(true);
        }
    }

    /**
     * Moves the player view between the scrolling header (tag 1) and the fixed container (tag 2),
     * after first updating title bar visibility for the new place. The move is skipped when the
     * view already has the wanted tag, or when in landscape and the call is not an orientation
     * change, so player events during full screen do not re-parent it.
     */
    private void handlePlayerFiexed(boolean isPlayerInScrollLayout, boolean isChangeSize) {
        if ( isPlayerInScrollLayout ) {
            if ( mIsPlayerUiShow ) {
                if ( mIsPotrait ) {
                    mTitleOutLayout.setVisibility(View.VISIBLE);
                } else {
                    mTitleOutLayout.setVisibility(View.VISIBLE);
                }
            }
            mTitleLayout.setVisibility(View.GONE);

        } else {
            if ( mIsPlayerUiShow ) {
                if ( mIsPotrait ) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    mTitleLayout.setVisibility(View.GONE);
                }
            }
            mTitleOutLayout.setVisibility(View.GONE);
            mFixedMarinView.showOrHidden(false);
        }
        // A missing tag counts as 1, matching the tag that initView gives the player before any
        // move.
        int tag = 1;
        if ( playContent.getTag() != null ) {
            tag = (int) playContent.getTag();
        }


        // Example: asking for the scrolling header while the tag is already 1 returns here, so a
        // repeated pause event does not remove and re-add the view.
        boolean isStatusSame = (isPlayerInScrollLayout && tag == 1) || (!isPlayerInScrollLayout && tag == 2);
        if (isStatusSame ) {
            LogUtil.d(TAG, "##### handlePlayerFiexed isStatusSame" );
            return;
        }
        if (!isChangeSize && !mIsPotrait) {
            return;
        }
        // Recorded only after the early returns, so the field always matches where the view really
        // is.
        this.isPlayerInScrollLayout = isPlayerInScrollLayout;
        if ( isPlayerInScrollLayout ) {
            // The view must be removed from its current parent before it can be added to the other
            // container.
            mTopFixedLayout.removeView(playContent);
            mTopScrollLayout.addView(playContent);
            playContent.setTag(1);
            // If the app bar was fully collapsed, the top block is hidden and the body nudged by 3
            // px so scrollY is nonzero; scrolling back to 0 then triggers the re-show animation in
            // the scroll listener.
            if ( appBarScrollMax ) {
                mTopBasicLayout.setVisibility(View.GONE);
                baisLayoutGoneTime = System.currentTimeMillis();
                myScrollView.scrollBy(0, 3);
            }
            // Expands the app bar without animation so the player just put back into the header is
            // visible at once.
            appbar.setExpanded(true, false);
        } else {
            mTopScrollLayout.removeView(playContent);
            mTopFixedLayout.addView(playContent);
            playContent.setTag(2);
            appbar.setExpanded(true, true);
        }
    }

    private void setGrayButton(String content) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(content);
    }

    /**
     * Any existing play message replaces the given text with the continue label, so callers
     * passing the start label still show continue for a resumed course.
     */
    private void setGreenButton(String content) {
        if ( mPlayMessage != null ) {
            content = "继续学习";
        }
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_blue));
        tvBottomButton.setText(content);
    }

    private void setRedButton(String content) {

    }

    @Override
    public void nextButtomClick() {

    }

    @Override
    public void onZiXunClick() {

    }

    @Override
    public void onClick() {

    }

    /**
     * Runs the bottom button action chosen by initAuthParams: 1 submits an order and reports the
     * price, 2 plays a video, 3 applies to study. Users who are not logged in are sent to login
     * first.
     */
    private void clickStarVod() {
        if ( !SPUtils.getIsLogin() ) {
            LoginMainActivity.start(mContext);
            return;
        }

        switch (buttonNext) {
            //去交钱
            case 1:
                mActivity.goSubmintOrder();
                Map<String, Object> map = new HashMap<>();
                map.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                map.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
                SPUtils.saveConfigString(LocalDataParameter.COURSEINFOACTIVITY_CURRENT_PRICE, mCourseInfo.getPrice());
                // Reports the order click with the course id and price collected in the map above;
                // the price is also saved locally first under the current price key.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0002", map, true);
                break;
            //播放
            case 2:
                // With a saved play message, that video is played and marked in the catalog, but
                // only if nothing has played yet; with no message the catalog helper picks a video
                // to play.
                if ( mCatalogListNormalHelp != null && mPlayMessage != null ) {
                    if ( !mIsFirstPlay ) {
                        this.initVideoPlayerFragment(mPlayMessage);
                        mCatalogListNormalHelp.initFirstShow(mPlayMessage);
                    }
                } else if (mCatalogListNormalHelp != null){
                    mCatalogListNormalHelp.startPlayOneVideo();
                }
                break;
            //去学习
            case 3:
                mActivity.studentApply(mCourseInfo.getCourseId(), mCourseInfo.getClassId());
                break;
        }
    }

    /**
     * Handles every bound view click; nothing happens until initView has set mViewInited.
     */
    @OnClick({2131362890, 2131362891, 2131363064, 2131363065, 2131364701, 2131365484, 2131363550, 2131364345,
            2131363811, 2131362809, 2131362814, 2131363986, 2131363143, 2131363151, 2131364340, 2131364599, 2131362072})
    public void onViewClicked(View view) {
        if ( !mViewInited ) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_homework_more:
                // Opens the homework list page on the unbound web base address.
                WebViewForHomeWorkActivity.start(getActivity(), Constant.webUnbind + "i/homework", true);
                break;
            case R.id.iv_back:
            case R.id.iv_back_2:
                // Back icons run the same closing logic as the back key: keep playing in a
                // floating window or save progress, then finish the activity.
                isShowFloatWindow();
                break;
            case R.id.iv_down:
            case R.id.iv_down_2:
                if ( mActivity != null ) {
                    mActivity.toDowmManage();
                }
                CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                break;
            case R.id.iv_share:
            // The analytics values use an empty string for each field when no course is loaded
            // yet, so this click works before course data arrives.
            case R.id.iv_share_2: {
                showShareDialog(mCourseInfo, null);
                Map<String, Object> shareMap = new HashMap<>();
                shareMap.put(EventParameter.COURSETYPE, mCourseInfo != null ? mCourseInfo.getCourseType() : "");
                shareMap.put(EventParameter.COURSENAME, mCourseInfo != null ? mCourseInfo.getTitle() : "");
                shareMap.put(EventParameter.TEACHINGMETHOD, mCourseInfo != null ? mCourseInfo.getTeachingMethod() : "");
                shareMap.put(EventParameter.PRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "");
                shareMap.put(EventParameter.COURSE_ID, mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                if ( mActivity != null ) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0003", shareMap, true, "分享");
                }
                break;
            }
            case R.id.jifen_dikou_layout:
            case R.id.zhidui_layout:
                ScoreRecordActivity.start(mContext);
                break;
            case R.id.join_study_bt:
                clickStarVod();
                break;
            case R.id.last_watch_layout:
                // Posts a sticky play event for the last watched video, so a subscriber that
                // registers later still receives it; the video id is converted to text for the
                // PlayVideoInfo.
                if ( mPlayMessage != null ) {
                    PlayVideoInfo playInfo = new PlayVideoInfo(null, 0, mPlayMessage.getTitle(), null, null,
                            mPlayMessage.getChapterId(), "" + mPlayMessage.getVideoId());
                    playInfo.setVideoDf(mPlayMessage.getVideoDf());
                    EventBus.getDefault().postSticky(new MessageEventPlay(playInfo, EventConstant.CLICK_NEXT_VOD));
                }
                break;
            case R.id.main_teacher_layout: {
                Map<String, Object> teacherMap = new HashMap<>();
                teacherMap.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0018", teacherMap, true);
                if ( SPUtils.getIsLogin() ) {
                    // Opens a one-to-one chat with the main teacher using the id and nickname
                    // stored by setCoursBean; the click is reported before the login check.
                    P2PMessageActivity.startFromDetail(mContext, mainTeacherChatId, mainTeacherNick);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            }
            case R.id.play_bt_layout:
                if ( !SPUtils.getIsLogin() ) {
                    LoginMainActivity.start(mActivity);
                    break;
                }
                // Plays the saved message again and marks it in the catalog; with no saved message
                // the catalog helper starts a video itself.
                if ( mPlayMessage != null ) {
                    initVideoPlayerFragment(mPlayMessage);
                    if ( mCatalogListNormalHelp != null ) {
                        mCatalogListNormalHelp.initFirstShow(mPlayMessage);
                    }
                } else {
                    mCatalogListNormalHelp.startPlayOneVideo();
                }
                return;
            case R.id.re_play_bt:
                // Restarts the current video and hides the replay and join buttons; with no player
                // the click does nothing.
                if ( mFragment != null ) {
                    mFragment.rePlay();
                    mRePlayBt.setVisibility(View.GONE);
                    mJoinStudyBt.setVisibility(View.GONE);
                }
                break;
            case R.id.shixue_bt:
                // The analytics count is recorded even when the user is sent to login.
                if ( !SPUtils.getIsLogin() ) {
                    LoginMainActivity.start(mActivity);
                }
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20003);
                break;
            case R.id.shou_cang_layout:
                if ( !SPUtils.getIsLogin() ) {
                    LoginMainActivity.start(mContext);
                    break;
                }
                // While the like state is still unknown (-1) the activity is asked again with mode
                // 2, the same call setCoursBean makes; otherwise the state is toggled: liked (0)
                // sends 1, any other value sends 0.
                if ( mIsLikeType == -1 ) {
                    ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
                } else {
                    ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, mIsLikeType == 0 ? 1 : 0);
                }
                break;
            case R.id.top_play_bt_layout: {
                if ( !SPUtils.getIsLogin() ) {
                    LoginMainActivity.start(mActivity);
                    break;
                }
                // Tag 3 means nothing is playing, so playback starts and the player is pinned; tag
                // 4 means paused, so the existing player resumes; an unset tag counts as 1 and
                // does nothing.
                int tag = 1;
                if ( mTopPlayBtLayout.getTag() != null ) {
                    tag = (int) mTopPlayBtLayout.getTag();
                }
                if ( tag == 3 ) {
                    if ( mPlayMessage != null ) {
                        initVideoPlayerFragment(mPlayMessage);
                        if ( mCatalogListNormalHelp != null ) {
                            mCatalogListNormalHelp.initFirstShow(mPlayMessage);
                        }
                    } else {
                        mCatalogListNormalHelp.startPlayOneVideo();
                    }
                    handlePlayerFiexed(false, false);
                } else if ( tag == 4 ) {
                    if ( mFragment != null ) {
                        mFragment.startVod();
                    }
                }
                break;
            }
            case R.id.tv_bottom_button:
                // The bottom button also turns autoPlay on before running the same action as the
                // join button.
                autoPlay = true;
                clickStarVod();
                break;
            case R.id.zixun_layout:
                // The consult click is reported to analytics only for courses whose quality is
                // "1"; the consult dialog itself needs a login.
                if ( mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getQuality())
                        && "1".equals(mCourseInfo.getQuality()) ) {
                    String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10056.getValue(),
                            "精品小课-咨询", null, getContext());
                    DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
                    Map<String, Object> ziXunMap = new HashMap<>();
                    ziXunMap.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0001", ziXunMap, true);
                }
                if ( !SPUtils.getIsLogin() ) {
                    LoginMainActivity.start(mContext);
                    break;
                }
                new CourseSeekDialog(getContext(), mCourseInfo).show();
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the view once it is bound: reads playback preferences, resumes a floating-window
     * video passed in the intent, sizes the player to 16:9, applies course data that arrived
     * early, and installs the scroll view touch and scroll listeners.
     */
    private synchronized void initView() {

        mFixedMarinView.initState(1);
        mTopGrayExpand.initState(2);

        // Read here but, in the shown code, only stored; it defaults to true when never set.
        allowWifiAutoPlay = SPUtils.getConfigBoolean("allow_wifi_play", true);
        // Set before setCoursBean runs below so that call does its view work.
        mViewInited = true;

        // A PlayVideoInfo in the intent means the user came back from a floating window, so that
        // video becomes the play message and is resumed.
        PlayVideoInfo playInfo = (PlayVideoInfo) mActivity.getIntent().getSerializableExtra("PLAYVIDEOINFO");
        if ( playInfo != null ) {
            mPlayMessage = playInfo;
            smallInPlay = true;
        } else {
            smallInPlay = false;
        }
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initView");
        FrameLayout.LayoutParams playContentLp = (FrameLayout.LayoutParams) playContent.getLayoutParams();
        playContentLp.height = PolyvScreenUtils.generateHeight16_9(getActivity());
        playContent.setLayoutParams(playContentLp);

        mUserStudyRecordPresenter = new UserStudyRecordPresenter(getContext());

        if ( smallInPlay && mPlayMessage != null ) {
            // The existing floating window named "video" is torn down only when its manager is
            // missing; a live window is left for the player to take over.
            IFloatWindowImpl windowManage = FloatWindow.get("video");
            if ( windowManage == null ) {
                UIUtils.destroyFloatWindow();
            }
            smallPlayVideoId = mPlayMessage.getVideoId();
            initVideoPlayerFragment(mPlayMessage);
        } else {
            // With no video to resume, any floating window left from earlier playback is closed.
            UIUtils.destroyFloatWindow();
        }

        // Course data can arrive before the view is ready; in that case setCoursBean skipped its
        // view work then and is run again now.
        if ( mCourseInfo != null ) {
            setCoursBean(mCourseInfo, null);
        }

        // The player starts inside the scrolling header, which handlePlayerFiexed reads as tag 1.
        playContent.setTag(1);
        // Returning true consumes the event, so while the touch mode is 2 the body cannot be
        // dragged during the top block animation; mode 3 is cleared on the next down or up so the
        // new gesture passes through.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if ( mScrollViewTouchType == 3 ) {
                            mScrollViewTouchType = 1;
                        }
                        LogUtil.d(TAG, "myScrollView onTouch按住");
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.d(TAG, "myScrollView onTouch抬起");
                        if ( mScrollViewTouchType == 3 ) {
                            mScrollViewTouchType = 1;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Falls through to default on purpose; a move only logs.
                        LogUtil.d(TAG, "myScrollView move");

                    default:
                        break;
                }
                return mScrollViewTouchType != 1;
            }
        });
        // Tracks the body scroll offset to control pull-to-refresh, load more catalog items at the
        // bottom, show the top block again at the top, and keep the selected tab in step with the
        // scroll position.
        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                bottomScrollHeight = scrollY;
                // Refresh is allowed only when both the app bar and the body are at rest at the
                // top and the top block is visible.
                if ( appBarScrollAbs != 0 || bottomScrollHeight != 0 ) {
                    swipeDownView.setEnabled(false);
                } else {
                    if ( mTopBasicLayout.getVisibility() == View.VISIBLE ) {
                        swipeDownView.setEnabled(true);
                    }
                }


                // The first scroll event while tab 1 is selected reports a recommend banner view.
                if(!recommendHasUpload && tabs.getCurrentTab() == 1){
                    Map<String, Object> recommentMap = new HashMap<>();
                    recommentMap.put(EventParameter.COURSE_ID, mCourseId);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "CourseInfoRecommentView", "", recommentMap, true);
                    recommendHasUpload = true;
                }
                int scrollDiff = Math.abs(scrollY - oldScrollY);
                // Jumps larger than 400 px, such as a tab click calling scrollTo, skip the rest so
                // tab selection is not recomputed from a jump.
                if ( scrollDiff > 400 ) {
                    LogUtil.d(TAG, "##### jump SCROLL");
                    return;
                }
                int scrollFirstChildHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollHeight = v.getMeasuredHeight();
                // The body is at its bottom when scrollY equals content height minus view height;
                // for a 3000 px child in a 1800 px view that is scrollY 1200.
                boolean scrollBottom = scrollY == scrollFirstChildHeight - scrollHeight;
                LogUtil.d(TAG, "############scrollY =" + scrollY
                        + "   oldScrollY =" + oldScrollY
                        + "   scrollFirstChildHeight =" + scrollFirstChildHeight
                        + "  scrollHeight ="+ scrollHeight);
                boolean tabChanged = false;
                if ( scrollBottom ) {
                    LogUtil.d(TAG, "##### BOTTOM SCROLL");
                    if ( mCatalogListNormalHelp != null ) {
                        // Reaching the bottom asks the catalog helper for more items and selects
                        // tab 1 when there are at least two tabs.
                        mCatalogListNormalHelp.onLoadMoreRequested();
                    }
                    if(tabs!=null&&tabs.getmDataSize()>=2){
                        tabs.setCurrentTab(1);
                        tabChanged = true;
                    }
                }
                if ( scrollY == 0 ) {
                    //Appbar 高度变高
                    mTopGrayExpand.showOrHidden(true);

                    // Reaching the top with the block hidden sets touch mode 2 and animates the
                    // block from 0 to its height over 600 ms; the callback sets mode 3 when done.
                    if ( mTopBasicLayout.getVisibility() == View.GONE ) {
                        mScrollViewTouchType = 2;
                        mTopBasicLayout.setVisibility(View.VISIBLE);
                        if ( mBasicLayoutHegiht == 0 ) {
                            mBasicLayoutHegiht = mTopBasicLayout.getMeasuredHeight();
                        }
                        AnimatorUtil2.animHeightToView(mTopBasicLayout, 0, mBasicLayoutHegiht, true, 600, callback);
                    }
                }
                // 到底部并已切到最后一个标签时，不再按滚动位置切换标签
                if ( tabChanged ) {
                    return;
                }

                // Tab syncing needs a measured details part; before that the height is 0 and
                // nothing is selected.
                mDetailPartHeight = mSubDetalHelp != null ? mSubDetalHelp.getHeight() : 0;
                if ( mDetailPartHeight <= 0 ) {
                    return;
                }

                // Tab selection follows the scroll position. Take a detail height of 1200. From
                // scrollY 1200 with at least two tabs, tab 1 is selected. From 1150 to 1199, tab 1
                // is selected, because of the 50 px lead. Below 1150, tab 0 is selected.
                if ( scrollY >= mDetailPartHeight && tabs.getmDataSize()>=2) {
                    tabs.setCurrentTab(1);
                } else if ( scrollY >= mDetailPartHeight - 50) {
                    tabs.setCurrentTab(1);
                } else {
                    tabs.setCurrentTab(0);
                }
            }
        });

        isPlayerInScrollLayout = true;
        mPlayerLayoutHeight = playContent.getMeasuredHeight();
        LogUtil.d(TAG, "### mPlayerLayoutHeight =" + mPlayerLayoutHeight);
        mMarginViewHeight = getResources().getDimension(R.dimen.dp34);
        m10DpHeight = getResources().getDimension(R.dimen.dp10);
    }

    /**
     * Ends the touch lock set for the top block animation: mode 3 lets the next down or up event
     * reset touches to normal.
     */
    private AnimatorUtil2.Callback callback = new AnimatorUtil2.Callback() {
        @Override
        public void onAnimationFinish(boolean isShow) {
            mScrollViewTouchType = 3;
        }

        @Override
        public void onAnimationStart(boolean isShow) {

        }
    };

    /**
     * Adds the app bar offset listener that handles pull-to-refresh, the tab strip background, the
     * top play button fade and the margin views, and lets the app bar be dragged in all cases.
     */
    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int maxScroll) {
                LogUtil.d(TAG, "###  onOffsetChanged = " + maxScroll + "  MAX =" + appbar.getTotalScrollRange());
                // The offset passed in is 0 when expanded and negative when collapsing; its
                // absolute value is compared with the total scroll range.
                int positiveScroll = Math.abs(maxScroll);
                int range = appbar.getTotalScrollRange();
                appBarScrollAbs = positiveScroll;
                if ( maxScroll < 0 || bottomScrollHeight != 0 ) {
                    swipeDownView.setEnabled(false);
                } else {
                    if ( mTopBasicLayout.getVisibility() == View.VISIBLE ) {
                        swipeDownView.setEnabled(true);
                    }
                }
                // Fully collapsed only with a nonzero offset at or past the range, so a range of 0
                // never counts as collapsed.
                if ( maxScroll != 0 && positiveScroll >= range) {
                    appBarScrollMax = true;
                } else {
                    appBarScrollMax = false;
                }
                // Within 10 px of full collapse the tab strip turns white and shows its bottom
                // line; otherwise it returns to gray only while the top block is visible.
                if (positiveScroll >= range - 10) {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tabBottomLine.setVisibility(View.VISIBLE);

                } else {
                    if ( mTopBasicLayout.getVisibility() == View.VISIBLE ) {
                        tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f3f5f7));
                        tabBottomLine.setVisibility(View.INVISIBLE);
                    }
                }

                if ( isPlayerInScrollLayout ) {
                    // Example: with a range of 500 and 34dp equal to 102 px, the margin view
                    // appears once the offset passes 418, since 418 + 102 = 520 = 500 + 20.
                    if ( (float) positiveScroll + mMarginViewHeight > range + 20 ) {
                        mFixedMarinView.showOrHidden(true);
                    } else {
                        mFixedMarinView.showOrHidden(false);
                    }

                    if ( mPlayerLayoutHeight == 0 ) {
                        mPlayerLayoutHeight = playContent.getMeasuredHeight();
                    }
                    // Before the player has been laid out its height is 0, and the fade below
                    // would divide by it, so the listener stops here.
                    if ( mPlayerLayoutHeight <= 0) {
                        return;
                    }

                    // Example with a player 600 px high: offsets 300 to 600 show the top play
                    // button with alpha from 0.5 to 1; below 300 it is hidden; above 600 it is
                    // fully opaque.
                    if ( positiveScroll >= mPlayerLayoutHeight / 2 && positiveScroll <= mPlayerLayoutHeight) {
                        float percent = (float) positiveScroll / mPlayerLayoutHeight;
                        mTopPlayBtLayout.setVisibility(View.VISIBLE);
                        mTopPlayBtLayout.setAlpha(percent);
                        mOutTitleBg.showOrHidden(true);
                        mTopGrayExpand.showOrHidden(true);
                        mTitleOutLayout.setVisibility(View.VISIBLE);
                        down2Bg.showOrHidden(false);
                        share2Bg.showOrHidden(false);
                        back2Bg.showOrHidden(false);
                    } else if (positiveScroll < mPlayerLayoutHeight / 2){
                        mTopPlayBtLayout.setVisibility(View.INVISIBLE);
                        mOutTitleBg.showOrHidden(false);
                        // The outer title is hidden near the top only while the player controls
                        // are hidden, which matches onUiHiden.
                        if ( !mIsPlayerUiShow && (float) positiveScroll < 10) {
                            mTitleOutLayout.setVisibility(View.GONE);
                        }
                        down2Bg.showOrHidden(true);
                        share2Bg.showOrHidden(true);
                        back2Bg.showOrHidden(true);
                    } else if (positiveScroll > mPlayerLayoutHeight){
                        mTopPlayBtLayout.setVisibility(View.VISIBLE);
                        mTopPlayBtLayout.setAlpha(1f);
                        mOutTitleBg.showOrHidden(true);
                        mTitleOutLayout.setVisibility(View.VISIBLE);
                        down2Bg.showOrHidden(false);
                        share2Bg.showOrHidden(false);
                        back2Bg.showOrHidden(false);
                    }
                } else {
                    // With the player pinned, the gray expand view hides once the offset plus 10dp
                    // passes the range plus 10 px.
                    if ( (float) positiveScroll + m10DpHeight > range + 10) {
                        mTopGrayExpand.showOrHidden(false);
                    } else {
                        mTopGrayExpand.showOrHidden(true);
                    }
                }



            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if(behavior != null) {
            // Always returning true lets the user drag the app bar directly, not only through
            // nested scrolling of the body.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {

                    return true;
                }
            });
        }
    }


    /**
     * Starts playing a video: records study once, stores the message, then either adds the player
     * fragment to the child fragment manager on the first call or tells the existing one to play
     * the new video. The cover and hidden title are removed afterwards.
     */
    private void initVideoPlayerFragment(PlayVideoInfo playMessage) {
        // Runs before mFragment is touched, so the first play both records study and sets
        // mIsStart.
        initRecord(playMessage);
        mPlayMessage = playMessage;
        // Passes the known purchase state on to the play message when initAuthParams has already
        // computed it.
        if ( mIsBuyCourse != null ) {
            playMessage.setBuy(mIsBuyCourse);
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if ( mFragment == null ) {
            // The player is created with the saved position so playback resumes where the user
            // stopped; the transaction is committed at once.
            mFragment = VideoPlayerFragment.newInstance(playMessage, false, 4,
                    playMessage.getCurrentPosition(), mCourseInfo);
            mFragment.setIsBuyCourse(true);
            mFragment.setCallBack(this);
            fragmentTransaction.add(R.id.fragment_content, mFragment);
            fragmentTransaction.commit();
        } else {
            // Reuses the running player so switching videos keeps the same fragment and its
            // callback.
            mFragment.play(playMessage.getCurrentPosition(), playMessage.getVid(), playMessage.getBitrate(), false,
                    playMessage.getClassId(), playMessage.getChapterId(), playMessage.getVideoId(), playMessage.getTitle());
            mFragment.setPolyvDownloadInfo(playMessage.getVideoId());
            mFragment.setTitle(playMessage.getTitle());
            mFragment.setIsBuyCourse(true);
        }
        if ( iv_down != null ) {
            // Landscape download is allowed to match the visibility of the download icon, which
            // checkDownloadButton sets.
            mFragment.setCanLandDown(iv_down.getVisibility());
        }
        mFragment.setIsBuyCourse(true);
        if ( ivCover != null ) {
            ivCover.setVisibility(View.GONE);
        }
        titleHide.setVisibility(View.GONE);
    }

    /**
     * Builds the details and catalog helpers over their views; the catalog helper gets this
     * fragment as its callback and is told the course is bought.
     */
    private void initFragmentAndVp(CourseBean courseInfo) {
        viewPageFragments = new ArrayList<>();
        mStrings = new ArrayList<>();
        //详情
        mSubDetalHelp = CourseDetailsHelp.newInstance(getActivity(), courseInfo, mSubDetailContentView);
        //目录
        mCatalogListNormalHelp = new CourseCatalogListNormalHelp(getActivity(), courseInfo, mMuLuRecycle, this);
        mCatalogListNormalHelp.setBuyCourse(true);

        mStrings.add("目录");
        // When resuming from a floating window, the resumed video is marked in the catalog as soon
        // as the helper exists.
        if ( mPlayMessage != null && smallInPlay) {
            mCatalogListNormalHelp.initFirstShow(mPlayMessage);
        }
    }

    /**
     * Builds the tab strip: a details tab always, and a catalog tab only when the catalog has
     * items, with its section hidden otherwise. Clicking a tab reports analytics and scrolls the
     * body to the matching part.
     */
    private void initTabs() {
        ArrayList<String> objects = new ArrayList<>();
        objects.add("详情");
        mRecommendLayout.setVisibility(View.GONE);

        if ( mCatalogListNormalHelp == null || mCatalogListNormalHelp.emptyData()) {
            mMuLuLayout.setVisibility(View.GONE);
        } else {
            objects.add("目录");
            mMuLuLayout.setVisibility(View.VISIBLE);
        }


        tabs.setTextCallBack(objects, new TopTabClickView.CallBack() {
            @Override
            public void onItemClick(String str, int position) {
                if(!TextUtils.isEmpty(str)){
                    if(str.indexOf("详情") != -1){
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20008);

                        Map<String, Object> courseInfoMap = new HashMap<>();
                        courseInfoMap.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                        courseInfoMap.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0011", courseInfoMap, true);
                    }else if(str.indexOf("目录") != -1){
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20009);
                        Map<String, Object> courseInfoMap = new HashMap<>();
                        courseInfoMap.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                        courseInfoMap.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0009", courseInfoMap, true);
                    }else if(str.indexOf("推荐") != -1){
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20010);
                        Map<String, Object> courseInfoMap = new HashMap<>();
                        courseInfoMap.put(EventParameter.COURSE_ID, mCourseInfo == null ? "" : mCourseInfo.getCourseId());
                        courseInfoMap.put(EventParameter.PRICE, mCourseInfo == null ? "" : mCourseInfo.getPrice());
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0010", courseInfoMap, true);
                    }
                }
                // Height is read again at click time because the details part can change size
                // after it was first measured.
                mDetailPartHeight = mSubDetalHelp.getHeight();
                int SecondHeight = mDetailPartHeight;
                LogUtil.d(TAG, "### mDetailPartHeight =" +
                        mDetailPartHeight + "  SecondHeight = " + SecondHeight);
                if ( position == 0 ) {
                    // Scrolls to 2 rather than 0, so the scroll listener's top branch, which
                    // re-shows the top block, is not triggered by a tab click.
                    myScrollView.scrollTo(0, 2);
                } else if ( position == 1 ) {
                    // The catalog starts right under the details part, so its height is the scroll
                    // target.
                    myScrollView.scrollTo(0, mDetailPartHeight);
                } else if ( position == 2 ) {
                    myScrollView.scrollTo(0, SecondHeight);
                }
            }
        });
        tabs.setTextSize(18, 18);
        tabs.setTextColors(R.color.cateTextColor, R.color.youhui_hui);

        // With at least two tabs, after 500 ms the body scrolls to the catalog so it is what the
        // user sees first; the small scroll to 10 first makes the second scroll start off the top.
        if(mActivity!=null && mActivity.getmHandler()!=null&&tabs.getmDataSize()>=2){
            mActivity.getmHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    myScrollView.scrollTo(0, 10);
                    mDetailPartHeight = mSubDetalHelp.getHeight();
                    myScrollView.scrollTo(0, mDetailPartHeight);
                    tabs.setCurrentTab(2);
                }
            },500);
        }

    }

    /**
     * Stores the access check results in the base class fields and marks them ready, then tries
     * initAuthParams, which waits until the view and course data are set up too.
     */
    @Override
    public synchronized void checkAuthSuccess(String placementStatus, String sign, String status, boolean isNeedCheckVip,
                                              String vodId, boolean isStartPlay) {
        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment checkAuthSuccess");

        placementStatus_ac = placementStatus;
        sign_ac = sign;
        status_ac = status;
        mBackVideo = isStartPlay;
        checkAuthSuccessDone = true;
        this.initAuthParams();
    }

    /**
     * Chooses the bottom button action once: with sign "1", status "-1" means removed, "4" or "6"
     * expired, "5" waiting to be opened, "0" or "7" playable; without sign, VIP courses go to
     * ordering and others to applying. The result is passed to the activity.
     */
    @Override
    public void initAuthParams() {
        // Each guard lets whichever of checkAuthSuccess and setCoursBean comes last do the work,
        // and hasInitAuth stops it from running twice.
        if (!checkAuthSuccessDone) {
            return;
        }

        if (!mViewInited) {
            return;
        }

        if ( hasInitAuth ) {
            return;
        }

        // Defaults used for any sign and status pair that no branch below matches: order action
        // with the join label.
        buttonNext = 1;
        buttonHint = "加入学习";

        LogUtil.d(TAG, "###### VideoCourseBeforeBuyFragment initAuthParams");

        // Counts as bought only when signed with status "0" or "7"; for example sign "1" with
        // status "5" is not bought.
        if ("1".equals(sign_ac) && ("0".equals(status_ac) || "7".equals(status_ac))) {

            mIsBuyCourse = true;
        } else {
            mIsBuyCourse = false;
        }


        if ("1".equals(sign_ac)) {
            if ("-1".equals(status_ac)) {
                buttonHint = "课程已下架";
                buttonNext = 2;
                MyToast.show(mContext, "课程已下架");
            } else if ("4".equals(status_ac) || "6".equals(status_ac)) {
                buttonHint = "您的权限已到期，请联系课程老师";
                buttonNext = 1;
                MyToast.show(mContext, "您的权限已到期，请联系课程老师");
                setGrayButton("权限已到期");
            } else if ("5".equals(status_ac)) {
                buttonHint = "权限待开启";
                buttonNext = 1;
                setGrayButton("权限待开启");
                MyToast.show(mContext, "权限待开启，请联系课程老师");
            } else if ("0".equals(status_ac) || "7".equals(status_ac)) {
                if ( mPlayMessage != null ) {
                    setGreenButton("继续学习");
                } else {
                    setGreenButton("开始学习");
                }
                buttonNext = 2;
            }
        } else {

            if ( isVipCourses ) {
                buttonNext = 1;
                setRedButton("加入学习");
            } else {
                buttonNext = 3;
                setGreenButton("开始学习");
            }
        }

        // Passes the purchase state to a play message restored before the check finished.
        if ( mPlayMessage != null ) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }

        if ( mFragment != null ) {
            mFragment.setIsBuyCourse(true);
        }

        if ( mActivity != null ) {
            mActivity.setButtonNext(buttonNext);
        }
        // Set last so a run that returned early can still happen later.
        hasInitAuth = true;
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Shows the spinner and asks the activity to reload; setCoursBean stops the spinner when fresh
     * data arrives.
     */
    @Override
    public void onRefresh() {
        swipeDownView.setRefreshing(true);
        if (mActivity != null) {
            mActivity.refresh();
        }
    }

    /**
     * Always consumes the back key: leaves full screen first, otherwise closes the page through
     * isShowFloatWindow.
     */
    @Override
    public boolean onBackPressed() {

        if (mFragment != null && mFragment.isFullScreen()) {
            mFragment.onClickSwitchScreen();
        } else {
            isShowFloatWindow();
        }

        return true;
    }

    /**
     * Closes the activity, first deciding what happens to playback: if a video was started,
     * floating play is enabled and a play message exists, a floating window keeps playing;
     * otherwise the player's progress is saved through putVideoInfo and its view destroyed, unless
     * a cover video is playing.
     */
    public void isShowFloatWindow() {
        // The floating play setting is read again here so a change made while this page was open
        // is respected.
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        if ( mActivity != null && !mActivity.isFinishing() ) {
            if ( mIsStart && allowSmallPlay && mPlayMessage != null) {
                initFloatWindow(mActivity, mFragment);
            } else if (mFragment != null && !mFragment.curPlayCoverVideo) {
                PolyvVideoView playInfo = mFragment.getPlayView();
                putVideoInfo(playInfo);
                if (playInfo != null) {
                    playInfo.destroy();
                }
            }
            mActivity.finish();
        }
    }

    /**
     * Sets mIsStart on every play request, but adds the study record and shows the mobile data
     * warning only on the first one.
     */
    private void initRecord(PlayVideoInfo playMessage) {
        mIsStart = true;
        // 初始化观看记录
        if (!mIsFirstPlay) {
            mUserStudyRecordPresenter.addStudyRecord(playMessage.getCourseId(), playMessage.getClassId());
            mIsFirstPlay = true;
            // The warning appears only when a network exists but is not WiFi.
            if ( !UIUtils.isWifiConnected(UIUtils.getContext())
                    && Utils.isNetworkAvailable(UIUtils.getContext())) {
                ToastUtils.showShort("您当前未连接WiFi，继续播放将会消耗流量");
            }
        }
    }

    /**
     * Catalog callback for a chosen video: any floating window is closed first so only this page's
     * player plays.
     */
    @Override
    public void checkedAndPlay(PlayVideoInfo playInfo) {
        UIUtils.destroyFloatWindow();
        initVideoPlayerFragment(playInfo);
    }

    /**
     * Reports whether the details and catalog parts both have a positive height, storing both
     * heights; when they do the tabs are built, since scroll targets depend on them. Returns false
     * while the fragment is detached or a helper is missing.
     */
    @Override
    public boolean isAllSubViewHeightRet() {
        if (!isAdded()
                || mSubDetalHelp == null
                || mCatalogListNormalHelp == null) {
            return false;
        }
        int detailPartHeight = mSubDetalHelp.getHeight();
        mDetailPartHeight = detailPartHeight;
        int muluHeight = mCatalogListNormalHelp.getHeight();
        mMuLuHeight = muluHeight;
        boolean retHeight = detailPartHeight > 0 && muluHeight > 0;
        if ( retHeight ) {
            initTabs();
        }
        return retHeight;
    }

    @Override
    public void onCenterPlayClick() {
    }

    /**
     * Shows the evaluation dialog for the current course; does nothing without a context, a player
     * or course data. The player is put into its closed state during the dialog if it was not
     * already.
     */
    public void showVideoEvalution(String url, VideoEvalutionResponse.DataBean data) {
        Context context = getContext();
        if (context == null
                || mFragment == null
                || mCourseInfo == null) {
            return;
        }
        // The earlier closed state is captured so completion restores only what this method
        // changed.
        final boolean isCloseScreen = mFragment.isCloseScreen();
        if ( !isCloseScreen ) {
            mFragment.closeScreen();
        }
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        UserEvalutionUtils.showEvaluation(context, false,
                url, mCourseInfo.getCourseId(), mCourseInfo.getClassId(), data, isLandscape, new UserEvalutionUtils.UserEvalutionCallback() {
                    @Override
                    public void onCancelled() {
                        // Cancelling always reopens the player and tells it the evaluation was
                        // cancelled.
                        if (mFragment != null) {
                            mFragment.openScreen();
                            mFragment.cancelEvalution();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if ( !isCloseScreen && mFragment != null ) {
                            mFragment.openScreen();
                        }

                    }
                });
    }

    /**
     * Forwards a fixed video request to the catalog helper once the fragment is attached.
     */
    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo fixedVideo) {
        if (isAdded() &&  mCatalogListNormalHelp != null) {
            mCatalogListNormalHelp.startPlayFixedVideo(fixedVideo);
        }
    }

    /**
     * Sets the download icon and its second copy: hidden when logged out; otherwise asks the
     * server, and only a status of "-1" in the data object makes them invisible. Network errors,
     * other statuses or a missing body all leave them visible.
     */
    public void checkDownloadButton() {
        if (!SPUtils.getIsLogin()) {
            if ( iv_down != null ) {
                iv_down.setVisibility(View.GONE);
                out_down_layout_2.setVisibility(View.GONE);
            }
            return;
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("classId", mClassId);
            map.put("courseId", mCourseId);
            ApiHelper.checkDownloadButton(map, new JsonCallBack()  {
                @Override
                public void onNetworkError() {
                    if ( iv_down != null ) {
                        iv_down.setVisibility(View.VISIBLE);
                        out_down_layout_2.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Call call, Exception e, JSONObject json) {
                    if ( iv_down != null ){
                        iv_down.setVisibility(View.VISIBLE);
                        out_down_layout_2.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(JSONObject json) {
                    if (json != null) {
                        JSONObject data = json.optJSONObject("data");
                        if ( data != null ) {
                            String status = data.optString("status");
                            if ( iv_down != null ) {
                                // INVISIBLE keeps the icon's space in the layout, unlike the GONE
                                // used when logged out.
                                iv_down.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                                out_down_layout_2.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                            }
                        } else {
                            if ( iv_down != null ) {
                                iv_down.setVisibility(View.VISIBLE);
                                out_down_layout_2.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        if ( iv_down != null ) {
                            iv_down.setVisibility(View.VISIBLE);
                            out_down_layout_2.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onOtherStatus(String msg, JSONObject json) {
                    if ( iv_down != null ) {
                        iv_down.setVisibility(View.VISIBLE);
                        out_down_layout_2.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    @Override
    public void endGoBuy() {

    }

    @Override
    public void onNextPlay() {
    }

    @Override
    public void setNormalActivityBean(ActivityCourseInfoResponse.DataBean bean, boolean isMiaoSha) {

    }

    @Override
    public void hasMiaoShaActivity(boolean hasMiaoSha) {

    }

    private void initPresent() {
    }

    @Override
    public CourseChapterSelectHelp getChapterSelectHelp() {
        return null;
    }

    /**
     * Marks the last watched row as now playing when its tag equals the video that just started,
     * or back to showing the watch time when another video plays. Nothing changes when the id is
     * empty, the row is hidden or its tag is not a string.
     */
    private void setLastWatchLivngLayout(String videoId) {
        if ( TextUtils.isEmpty(videoId) ) {
            return;
        }
        if ( last_watch_layout != null && last_watch_layout.getVisibility() == View.VISIBLE ) {
            Object tag = last_watch_layout.getTag();
            if ( tag == null || !(tag instanceof String) ) {
                return;
            }
            if ( (((String) (last_watch_layout.getTag())).equals(videoId)) ) {
                lastWatchTimeLayout.setVisibility(View.GONE);
                lastWatchLivngLayout.setVisibility(View.VISIBLE);
                tv_chapter_title.setTextColor(ContextCompat.getColor(mContext, R.color.blue_3073f4));
                lastPlayiv.setImageResource(R.mipmap.icon_item_mulu__playing_vod);
            } else {
                lastWatchTimeLayout.setVisibility(View.VISIBLE);
                lastWatchLivngLayout.setVisibility(View.GONE);
                tv_chapter_title.setTextColor(ContextCompat.getColor(mContext, R.color.gray_545c6a));
                lastPlayiv.setImageResource(R.mipmap.icon_item_mulu_vod);
            }
        }

    }

    /**
     * Receives course data and fills the view: the first call after view setup wires refresh, app
     * bar, helpers and access; later calls only reload the catalog list. It then sets buttons,
     * teacher and consult rows, rating, homework list and the last watched row. Before view setup
     * only the ids, download check and VIP flag are updated.
     */
    @Override
    public void setCoursBean(CourseBean courseInfo, CourseIntegralInfo courseIntegralInfo) {
        LogUtil.d(TAG, "######  setCoursBean" );
        mCourseInfo = courseInfo;
        mCourseId = mCourseInfo.getCourseId();
        mClassId = mCourseInfo.getClassId();

        // The download check runs even before view setup; its callbacks check iv_down for null
        // before using it.
        checkDownloadButton();

        // Example: type "5311" with pay type "0" is not VIP; the same type with any other pay type
        // is.
        if ("5311".equals(courseInfo.getCourseType()) && "0".equals(courseInfo.getPayType())) {
            isVipCourses = false;
        } else {
            isVipCourses = true;
        }
        if ( mViewInited ) {
            if ( swipeDownView != null && swipeDownView.isRefreshing() ) {
                swipeDownView.setRefreshing(false);
            }
            // A helper already present means this is a refresh, so only the list reloads and the
            // app bar listener is not added again.
            if ( mCatalogListNormalHelp != null ) {
                mCatalogListNormalHelp.reloadListData();
            } else {
                swipeDownView.setOnRefreshListener(this);
                initAppbar();
                initFragmentAndVp(courseInfo);
                initAuthParams();
            }
            shixue_bt.setVisibility(View.GONE);
            play_bt_layout.setVisibility(View.VISIBLE);
            if ( mPlayMessage != null ) {
                play_text.setText("继续学习");
            } else {
                play_text.setText("开始学习");
            }
            setTopPlayBtTag(3);
            TeacherInfo teacherMainInfo = courseInfo.getMainTeacherInfo();
            // The teacher row needs a teacher uid, as its click opens a chat with that id.
            if ( teacherMainInfo == null || TextUtils.isEmpty(teacherMainInfo.getTeacherUid()) ) {
                mainTeacherLayout.setVisibility(View.GONE);
            } else {
                mainTeacherLayout.setVisibility(View.VISIBLE);
                mainTeacherChatId = teacherMainInfo.getTeacherUid();
                mainTeacherNick = teacherMainInfo.getTeacherName();
            }
            // The consult row shows when either a phone number or a QQ number is given.
            if ( TextUtils.isEmpty(courseInfo.getPhone()) && TextUtils.isEmpty(courseInfo.getQq())) {
                ziXunLayout.setVisibility(View.GONE);
            } else {
                ziXunLayout.setVisibility(View.VISIBLE);
            }
            // Asks the activity for the like state, which comes back through setIsLikeCourse.
            if ( getActivity() != null && !TextUtils.isEmpty(mCourseId) ) {
                ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
            }
            PicassoHelp.initDefaultImage(mCourseInfo.getCover(), ivCover);

            course_name.setText(mCourseInfo.getTitle());
            //没有老师数据不展示
            TeacherInfo teacherInfo = mCourseInfo.getMainTeacherInfo();
            if ( teacherInfo != null ) {
                tv_teacher_name.setText(teacherInfo.getTeacherName());
            }

            // A score of 0 or less, such as a new course with no ratings, shows as 5.
            float courseScore = 5f;
            if ( courseInfo != null && courseInfo.getScore() > 0 ) {
                courseScore = courseInfo.getScore();
            }
            course_evalution_rating_bar.setSelectedNumber(courseScore);
            tv_course_evalution.setText(String.valueOf(courseScore));

            List<LastHomework> lastestHomeworkList = mCourseInfo.getLastestHomeworkList();
            if (lastestHomeworkList != null && lastestHomeworkList.size() > 0) {
                mZuoYeLayout.setVisibility(View.VISIBLE);
                // The adapter is told whether a play message exists, which is true once any video
                // has been watched or resumed.
                LiveHomeworkListAdapter liveHomeworkListAdapter = new LiveHomeworkListAdapter(lastestHomeworkList, mPlayMessage == null ? false: true);
                liveHomeworkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!SPUtils.getIsLogin()) {
                            LoginMainActivity.start(mContext);
                            return;
                        }
                        CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20007);
                        String baseUrl = Constant.webUnbind;
                        // Each homework item opens its detail page, built from the unbound web
                        // base and the item's chapter id.
                        String url = baseUrl + "i/homework/detail/" + lastestHomeworkList.get(position).getChapterId();
                        WebViewForHomeWorkActivity.start(getActivity(), url, true);
                    }
                });
                rvHomeWork.setLayoutManager(new LinearLayoutManager(getContext()));
                rvHomeWork.setAdapter(liveHomeworkListAdapter);
            } else {
                mZuoYeLayout.setVisibility(View.GONE);
            }
            // The last watched row needs a saved position above 100; its tag holds the video id
            // that setLastWatchLivngLayout compares.
            if (mPlayMessage != null && mPlayMessage.getCurrentPosition() > 100) {
                last_watch_layout.setVisibility(View.VISIBLE);
                tv_chapter_title.setText(mPlayMessage.getTitle());
                tv_video_time.setText(DateUtils.secToTimeDan(mPlayMessage.getCurrentPosition()));
                last_watch_layout.setTag(mPlayMessage.getVideoId());
                // When the resumed floating video is this one, the row starts in the playing
                // state.
                if ( !TextUtils.isEmpty(smallPlayVideoId) && smallPlayVideoId.equals(mPlayMessage.getVideoId()) ) {
                    lastWatchTimeLayout.setVisibility(View.GONE);
                    lastWatchLivngLayout.setVisibility(View.VISIBLE);
                }
            } else {
                last_watch_layout.setVisibility(View.GONE);
            }
            initPresent();
        }
    }

    /**
     * A like type of 0 shows the liked icon and yellow text; any other value shows gray.
     */
    @Override
    public void setIsLikeCourse(int isLikeType, int collectCourseTotal) {
        mIsLikeType = isLikeType;
        ivShouCang.setImageResource(isLikeType == 0 ? R.mipmap.icon_liking : R.mipmap.icon_like_gray);
        tvShouCangText.setTextColor(isLikeType == 0 ? getResources().getColor(R.color.yellow_fe8f01)
                : getResources().getColor(R.color.gray_a1a1a3));
    }

    @Override
    public void setPlayMessage(PlayVideoInfo playMessage) {
        this.mPlayMessage = playMessage;
    }

    @Override
    public VideoPlayerFragment getMPlayerFragment() {
        return this.mFragment;
    }

    @Override
    public CourseCatalogListNormalHelp getCatelogNormalHelp() {
        return this.mCatalogListNormalHelp;
    }

    /**
     * Player callback on a successful start; updates the last watched row for that video.
     */
    @Override
    public void vodPlaySuccess(String vodId) {
        LogUtil.d("vodPlaySuccess", "vodPlaySuccess #### vodId =" + vodId);
        setLastWatchLivngLayout(vodId);
    }

    /**
     * Once the video is ready both title bars are hidden so they do not cover the first frames.
     */
    @Override
    public void onPrepared() {
        mTitleOutLayout.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
    }


    /**
     * A pause sets the top button to resume (tag 4) and returns the player to the scrolling
     * header.
     */
    @Override
    public void onVideoPause(boolean isUserPause) {
        setTopPlayBtTag(4);
        handlePlayerFiexed(true, false);
    }

    /**
     * Starting play hides the replay and join buttons and pins the player so it stays on screen
     * while the body scrolls.
     */
    @Override
    public void onPlay() {
        mRePlayBt.setVisibility(View.GONE);
        mJoinStudyBt.setVisibility(View.GONE);
        handlePlayerFiexed(false, false);
    }

    /**
     * Follows the player's controls: hiding them hides the title bars once the cover is gone,
     * keeping the outer title while the app bar is scrolled 10 px or more; showing them brings
     * back the title for the player's current place, in portrait only.
     */
    @Override
    public void onUiHiden(boolean isHiden) {
        mIsPlayerUiShow = !isHiden;
        if ( isHiden ) {
            if ( ivCover.getVisibility() == View.GONE ) {
                if ( isPlayerInScrollLayout ) {
                    if ( appBarScrollAbs < 10 ) {
                        mTitleOutLayout.setVisibility(View.GONE);
                    }
                    mTitleLayout.setVisibility(View.GONE);
                } else {
                    mTitleLayout.setVisibility(View.GONE);
                    mTitleOutLayout.setVisibility(View.GONE);
                }
            }

        } else {
            if ( mIsPotrait ) {
                if ( isPlayerInScrollLayout ) {
                    mTitleOutLayout.setVisibility(View.VISIBLE);
                } else {
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mTitleOutLayout.setVisibility(View.GONE);
                mTitleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed start still pins the player so its error state stays visible.
     */
    @Override
    public void onPlayFialed() {
        handlePlayerFiexed(false, false);
    }

    /**
     * Stores the top button state in its tag and updates the label: 3 shows start or continue by
     * whether a play message exists, 4 always shows continue; other tags keep the current text.
     */
    public void setTopPlayBtTag(int tag) {
        LogUtil.d(TAG, "### setTopPlayBtTag tag =" + tag);
        mTopPlayBtLayout.setTag(tag);
        switch (tag) {
            case 3:
                if ( mPlayMessage != null ) {
                    mTopPlayBtDesc.setText("继续学习");
                } else {
                    mTopPlayBtDesc.setText("开始学习");
                }
                break;
            case 4:
                mTopPlayBtDesc.setText("继续学习");
                break;
            default:
                break;
        }

    }
}
