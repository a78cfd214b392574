/*
 * Drives the course page for a recorded course once the user can study it: a 16:9 player area, a
 * last-watched and homework card, a catalog/details/recommend tab pager and a bottom action
 * button. Course data arrives through setCoursBean and access results through checkAuthSuccess, in
 * either order and possibly before the view exists. initView replays setCoursBean if the course
 * came first, and initAuthParams completes only once both the auth result and the view are ready.
 * Playback in this class goes through initVideoPlayerFragment, which creates a child
 * VideoPlayerFragment once and reuses it; mPlayMessage holds the video to resume and is shared by
 * the buttons, the catalog tab and the exit logic. Leaving the screen either hands playback to a
 * floating window or stops the player, and then finishes the host activity.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd.ShadowLayout;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LiveHomeworkListAdapter;
import com.evtavan.hy.adapter.TabFragmentPagerAdapter;
import com.evtavan.hy.adapter.VideoPackageListAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseIntegralInfo;
import com.evtavan.hy.api.module.VideoPackage;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseVodCourseDetailFragment;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.VideoPackagePresenter;
import com.evtavan.hy.core.course.view.VideoPackageView;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.dialog.CourseSeekDialog;
import com.evtavan.hy.customview.scollTab.CommonNavigator;
import com.evtavan.hy.customview.scollTab.CommonNavigatorAdapter;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.customview.scollTab.helper.ViewPagerHelper;
import com.evtavan.hy.customview.scollTab.model.IPagerIndicator;
import com.evtavan.hy.customview.scollTab.model.IPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.BoldFlipPagerTitleView;
import com.evtavan.hy.customview.scollTab.view.LinePagerIndicator;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LastHomework;
import com.evtavan.hy.domain.TeacherInfo;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.player.chatroom.widget.UserEvalutionUtils;
import com.evtavan.hy.polyv.fragment.VideoPlayerFragment;
import com.evtavan.hy.polyv.utils.PolyvScreenUtils;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.TeacherListActivity;
import com.evtavan.hy.ui.activity.VideoPackageActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListNormalHelp;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogNormalFragment;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseChapterSelectHelp;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.EventParameter;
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
 * 录播课购买过后--页面
 */
public class VideoCourseAfterBuyFragment extends BaseVodCourseDetailFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String COURSE = "course";
    private static final String TAG = "VideoCourseAfterBuyFragment";
    @BindView(R.id.coordinator_Layout)
    CoordinatorLayout mBottomLayout;
    /**
     * Child player fragment; null until the first initVideoPlayerFragment call, after which the
     * same instance is reused for every later video.
     */
    private VideoPlayerFragment mFragment;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.fragment_content)
    FrameLayout playFrame;
    @BindView(R.id.zixun_layout)
    LinearLayout ziXunLayout;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    private CourseBean mCourseInfo;
    /**
     * Set by the first initRecord call; once true, no further study record is added and
     * clickStarVod's start-learning branch no longer re-initializes a stored video.
     */
    private boolean mIsFirstPlay;
    @BindView(R.id.last_watch_layout)
    ShadowLayout last_watch_layout;
    @BindView(R.id.last_watch_layout_only)
    RelativeLayout last_watch_layout_only;
    @BindView(R.id.rl_state_content)
    RelativeLayout lastWatchTimeLayout;
    @BindView(R.id.rl_live_tag)
    RelativeLayout lastWatchLivngLayout;
    @BindView(R.id.tv_chapter_title)
    TextView tv_chapter_title;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    @BindView(R.id.rv_video_package)
    RecyclerView rvVideoPackage;
    private UserStudyRecordPresenter mUserStudyRecordPresenter;
    private CheckUserVideoItemPresenter mCheckUserVideoItemPresenter;
    @BindView(R.id.swipe_down_view)
    SwipeRefreshLayout swipeDownView;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.main_teacher_layout)
    LinearLayout mainTeacherLayout;
    @BindView(R.id.ll_to_message)
    LinearLayout ll_to_message;
    @BindView(R.id.iv_chat_to_teacher)
    ImageView iv_chat_to_teacher;
    @BindView(R.id.rl_play_content)
    RelativeLayout playContent;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.rv_home_work)
    RecyclerView rvHomeWork;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.iv_shou_cang)
    ImageView ivShouCang;
    @BindView(R.id.tv_shoucang_text)
    TextView tvShouCangText;
    /**
     * Copied from the course in setCoursBean and sent with the course id to the
     * download-permission check.
     */
    private String mClassId;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_line)
    View tab_line;
    @BindView(R.id.tab_layout)
    FrameLayout tabsLayout;
    /**
     * True for any course type other than "5311"; when the user is not signed up it chooses the
     * buy action over class application, and it gates the audition check in initAuthParams.
     */
    public boolean isVipCourses;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.apply_count)
    TextView apply_count;
    @BindView(R.id.course_name)
    TextView course_name;
    @BindView(R.id.course_fuwu)
    TextView course_fuwu;
    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;
    /**
     * Tab pages built in initFragmentAndVp; once the catalog page exists, setCoursBean reloads
     * list data instead of rebuilding the pager.
     */
    private CourseRecommendFragment mCourseRecommendFragment;
    private CourseCatalogNormalFragment mCourseChapterFragment;
    /**
     * Pages and titles for the tab pager, filled in the same order so index i of each list
     * describes the same tab.
     */
    private ArrayList<Fragment> viewPageFragments = new ArrayList<>();
    private ArrayList<String> mStrings = new ArrayList<>();
    @BindView(R.id.ll_video_package)
    LinearLayout llVideoPackage;
    @BindView(R.id.divider_evalution)
    View divider_evalution;
    @BindView(R.id.layout_evalution)
    View layout_evalution;
    @BindView(R.id.course_evalution_rating_bar)
    CourseEvalutionRatingBar course_evalution_rating_bar;
    @BindView(R.id.tv_course_evalution)
    TextView tv_course_evalution;

    public VideoCourseAfterBuyFragment() {
        // Required empty public constructor
    }

    public static VideoCourseAfterBuyFragment newInstance() {
        return new VideoCourseAfterBuyFragment();
    }

    /**
     * Chat account id of the main teacher, set in setCoursBean; it stays null when the course has
     * no main teacher, and in that case the teacher row is hidden.
     */
    private String mainTeacherChatId = null;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_video_after_buy;
    }

    /**
     * True after any video starts through initRecord; isShowFloatWindow requires it before moving
     * playback to a floating window.
     */
    public boolean mIsStart;
    /**
     * Whether the course allows trial viewing; set by checkAuditionAfterAuth and forwarded to the
     * player. Together with mAuditionEnd it picks the iv_play branch.
     */
    public boolean mCanAuditions;
    public boolean mAuditionEnd = false;
    /**
     * Set at the top of initView; setCoursBean's view work, initAuthParams and onViewClicked do
     * nothing until it is true.
     */
    public boolean mViewInited = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private VideoPackagePresenter videoPackagePresenter;

    /**
     * True when the host activity was opened with a PLAYVIDEOINFO extra, meaning playback is
     * resumed straight away in initView.
     */
    private boolean smallInPlay = false;
    private String mActivityCover;
    private String mDicountPrice;
    private ActivityCourseInfoResponse.DataBean normalActivityBean;

    @Override
    public void setNormalActivityBean(ActivityCourseInfoResponse.DataBean normalActivityBean, boolean hasMiaoShaActivity) {
        this.normalActivityBean = normalActivityBean;

        if (null == normalActivityBean) {
            return;
        }

        // Cover and discount price are taken only when the user joined an activity whose type is
        // non-empty and not "3"; a null bean is stored and nothing else happens.
        if (normalActivityBean.isIsJoinActivity()
                && !TextUtils.isEmpty(normalActivityBean.getActivityType())
                && !normalActivityBean.getActivityType().equals("3")) {
            this.mActivityCover = normalActivityBean.getActivityCover();
            this.mDicountPrice = normalActivityBean.getDiscountPrice();
        }

    }

    /**
     * Receives the package list requested in setCoursBean. The adapter and its horizontal layout
     * are created on the first success and only refreshed with setNewData afterwards; an empty or
     * null list, or a failure, hides the section.
     */
    VideoPackageView videoPackageView = new VideoPackageView() {
        @Override
        public void Success(List<VideoPackage.ListBean> list) {
            if (list != null && list.size() > 0) {
                llVideoPackage.setVisibility(View.VISIBLE);
            } else {
                llVideoPackage.setVisibility(View.GONE);
            }
            if (videoPackageListAdapter == null) {
                videoPackageListAdapter = new VideoPackageListAdapter(list);
                videoPackageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is read from the adapter's current data, so clicks still match
                        // after setNewData replaces the list; with no course loaded an empty
                        // course id is passed.
                        VideoPackageActivity.start(getContext(),  videoPackageListAdapter.getData().get(position).getId(), mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                    }
                });
                rvVideoPackage.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvVideoPackage.setAdapter(videoPackageListAdapter);
            } else {
                videoPackageListAdapter.setNewData(list);
            }
        }

        @Override
        public void Failed(String content, String code) {
            // Failure callbacks can arrive after the fragment is detached, so the section is
            // touched only while the fragment is added and the view is bound.
            if (isAdded()) {
                if (llVideoPackage != null) {
                    llVideoPackage.setVisibility(View.GONE);
                }
            }
        }

    };

    @Override
    public List<String> getMiaoShaActivityParams() {
        return null;
    }

    /**
     * Config switch "video_play", default true; isShowFloatWindow re-reads it right before
     * leaving, so the value at exit time counts.
     */
    private boolean allowSmallPlay;
    private VideoPackageListAdapter videoPackageListAdapter;

    /**
     * Turns auditions on when the course's audition count parses to a positive integer: "3" sets
     * mCanAuditions and tells an existing player, while "0" or an empty value leaves the flag as
     * it was. The count must be a decimal integer string for Integer.parseInt.
     */
    private void checkAuditionAfterAuth() {
        if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.
                getAuditionsNum()) && Integer.parseInt(mCourseInfo.
                getAuditionsNum()) > 0) {
            mCanAuditions = true;
            if (mFragment != null) {
                mFragment.setmCanAuditions(true);
            }
        }
    }

    /**
     * Synchronized on the fragment, the same lock checkAuthSuccess takes, so setting mViewInited
     * and the auth hand-off do not interleave.
     */
    private synchronized void initView() {
        // Set first so the setCoursBean replay at the end takes its view-building branch.
        mViewInited = true;
        // A play info extra marks running playback being handed over: it becomes mPlayMessage and
        // is resumed below instead of waiting for a tap.
        PlayVideoInfo tempPlayInfo = (PlayVideoInfo) mActivity.getIntent().getSerializableExtra("PLAYVIDEOINFO");
        if (tempPlayInfo != null) {
            mPlayMessage = tempPlayInfo;
            smallInPlay = true;
        } else {
            smallInPlay = false;
        }
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);
        LogUtil.d("VideoCourseAfterBuyFragment", "###### VideoCourseBeforeBuyFragment initView");
        // Fixes the player area at a 16:9 height for portrait; onConfigurationChanged switches it
        // to the full window height in landscape and back.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) playContent.getLayoutParams();
        ll.height = PolyvScreenUtils.generateHeight16_9(getActivity());
        playContent.setLayoutParams(ll);
        mUserStudyRecordPresenter = new UserStudyRecordPresenter(getContext());
        mCheckUserVideoItemPresenter = new CheckUserVideoItemPresenter(getContext());
        // Evaluation data fetched for each played chapter is pushed into the player, when one
        // exists, keyed by video id.
        mCheckUserVideoItemPresenter.attachListener(new CheckUserVideoItemPresenter.UserVideoEvalutionListener() {
            @Override
            public void onUserVideoEvalutionUpdated(String vid, VideoEvalutionResponse.DataBean tempUserVideoItem) {
                if (mFragment != null) {
                    mFragment.setEvalutionProp(vid, tempUserVideoItem);
                }
            }
        });
        if (smallInPlay && mPlayMessage != null) {
            // While resuming, destroyFloatWindow runs only when no "video" window is registered;
            // smallPlayVideoId keeps the resumed video id so setCoursBean can mark its
            // last-watched card as playing.
            IFloatWindowImpl iFloatWindow = FloatWindow.get("video");
            if (iFloatWindow == null) {
                UIUtils.destroyFloatWindow();
            }
            smallPlayVideoId = mPlayMessage.getVideoId();
            initVideoPlayerFragment(mPlayMessage);
        } else {
            UIUtils.destroyFloatWindow();
        }
        // Course data delivered before the view existed only stored mCourseInfo and ids, so the
        // view part is replayed now; null is passed for the integral info, which setCoursBean does
        // not read.
        if (mCourseInfo != null) {
            setCoursBean(mCourseInfo, null);
        }
    }

    @Override
    public boolean isAllSubViewHeightRet() {
        return true;
    }

    @Override
    public void setPlayMessage(PlayVideoInfo mPlayMessage) {
        this.mPlayMessage = mPlayMessage;
    }

    private TeacherInfo teacherInfo;

    /**
     * Called for each course load, including every pull-to-refresh. Ids, the package request, the
     * VIP flag and the download check run every time; all view work waits for mViewInited, and
     * initView replays this method when it was skipped.
     */
    @Override
    public void setCoursBean(CourseBean info, CourseIntegralInfo info2) {
        LogUtil.d("VideoCourseAfterBuyFragment", "###### VideoCourseBeforeBuyFragment setCoursBean");
        mCourseInfo = info;
        mCourseId = mCourseInfo.getCourseId();
        mClassId = mCourseInfo.getClassId();
        // The presenter is created once and reused, so a refresh only issues a new package
        // request.
        if (videoPackagePresenter == null) {
            videoPackagePresenter = new VideoPackagePresenter(getContext());
            videoPackagePresenter.attachView(videoPackageView);
        }
        videoPackagePresenter.getVideoPackage(mCourseId);
        if (!"5311".equals(info.getCourseType())) {
            isVipCourses = true;
        } else {
            isVipCourses = false;
        }

        if (mViewInited) {
            if (swipeDownView != null && swipeDownView.isRefreshing()) {
                swipeDownView.setRefreshing(false);
            }
            // After the first build the pager holds at least the catalog and details tabs, so a
            // refresh only reloads list data. The first pass wires pull-to-refresh, the app bar
            // and the pager, then calls initAuthParams, which still returns early until the auth
            // result has arrived.
            if (mCourseChapterFragment != null && viewPageFragments.size() > 1) {
                mCourseChapterFragment.reloadListData();
                if (mCourseRecommendFragment != null) {
                    mCourseRecommendFragment.reloadListData();//是 推荐课程
                }
            } else {
                swipeDownView.setOnRefreshListener(this);
                initAppbar();
                initFragmentAndVp(info);
                initAuthParams();
            }

            TeacherInfo mainTeacher = info.getMainTeacherInfo();
            if (mainTeacher == null) {
                mainTeacherLayout.setVisibility(View.GONE);
            } else {
                mainTeacherLayout.setVisibility(View.VISIBLE);
                this.mainTeacherChatId = mainTeacher.getTeacherUid();
            }


            if (TextUtils.isEmpty(info.getPhone()) && TextUtils.isEmpty(info.getQq())) {
                ziXunLayout.setVisibility(View.GONE);
            } else {
                ziXunLayout.setVisibility(View.VISIBLE);
            }
            // Asks the host activity about the like state with argument 2, the same call the
            // collect button makes while mIsLikeType is still -1.
            if (getActivity() != null) {
                if (!TextUtils.isEmpty(mCourseId)) {
                    ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
                }
            }

            PicassoHelp.initDefaultImage("https://res.example/" + mCourseInfo.getCover(), ivCover);
            course_name.setText(mCourseInfo.getTitle());
            // The last-watched row shows only when the stored position is above 100, in whatever
            // unit getCurrentPosition returns: 30 hides it, 250 shows it formatted by
            // secToTimeDan.
            if (mPlayMessage != null && mPlayMessage.getCurrentPosition() > 100) {
                last_watch_layout_only.setVisibility(View.VISIBLE);
                tv_chapter_title.setText(mPlayMessage.getTitle());
                tv_video_time.setText(DateUtils.secToTimeDan(mPlayMessage.getCurrentPosition()));
                // The video id stored as the row's tag lets setLastWatchLivngLayout compare it
                // later with the video that starts playing.
                last_watch_layout_only.setTag(mPlayMessage.getVideoId());
                // If this is the video resumed from the intent, the time row is swapped for the
                // playing marker at once.
                if (!TextUtils.isEmpty(smallPlayVideoId) && smallPlayVideoId.equals(mPlayMessage.getVideoId())) {
                    lastWatchTimeLayout.setVisibility(View.GONE);
                    lastWatchLivngLayout.setVisibility(View.VISIBLE);
                }
            } else {
                last_watch_layout_only.setVisibility(View.GONE);
            }

            teacherInfo = mCourseInfo.getMainTeacherInfo();
            if (teacherInfo != null) {
                tv_teacher_name.setText(teacherInfo.getTeacherName());
            }

            // A score of 0 hides the rating row and its divider; any other score drives both the
            // stars and the numeric text.
            if (mCourseInfo != null && mCourseInfo.getScore() != 0) {
                divider_evalution.setVisibility(View.VISIBLE);
                layout_evalution.setVisibility(View.VISIBLE);
                course_evalution_rating_bar.setSelectedNumber(mCourseInfo.getScore());
                tv_course_evalution.setText(String.valueOf(mCourseInfo.getScore()));
            } else {
                divider_evalution.setVisibility(View.GONE);
                layout_evalution.setVisibility(View.GONE);
            }

            List<LastHomework> lastestHomeworkList = mCourseInfo.getLastestHomeworkList();
            if (lastestHomeworkList != null && lastestHomeworkList.size() > 0) {
                // The second argument tells the adapter whether a play info exists.
                LiveHomeworkListAdapter liveHomeworkListAdapter = new LiveHomeworkListAdapter(lastestHomeworkList, this.mPlayMessage == null ? false : true);
                liveHomeworkListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Homework details need a session; the page URL is the web base plus a
                        // fixed path plus the chapter id of the clicked item.
                        if (SPUtils.getIsLogin()) {
                            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20007);
                            String url = Constant.webUnbind + "i/homework/detail/" + lastestHomeworkList.get(position).getChapterId();
                            WebViewForHomeWorkActivity.start(getActivity(), url, true);
                        } else {
                            LoginMainActivity.start(mContext);
                        }
                    }
                });
                rvHomeWork.setLayoutManager(new LinearLayoutManager(getContext()));
                rvHomeWork.setAdapter(liveHomeworkListAdapter);
            }

            // The shared card is hidden only when the last-watched row is hidden and there is no
            // homework; either one keeps it visible.
            if (last_watch_layout_only.getVisibility() == View.GONE && (lastestHomeworkList == null || lastestHomeworkList.size() == 0)) {
                last_watch_layout.setVisibility(View.GONE);
            } else {
                last_watch_layout.setVisibility(View.VISIBLE);
            }
        }
        // Runs even before the view is ready, because its callbacks check ivDown for null before
        // touching it.
        checkDownloadButton();
    }

    /**
     * Links the collapsing header to pull-to-refresh and to the tab strip styling, and lets the
     * header be dragged directly.
     */
    private void initAppbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (getActivity() == null || !isAdded())
                    return;
                // Offset 0 means the app bar is fully expanded; pull-to-refresh is enabled only
                // then, so a downward swipe while the header is collapsed scrolls it instead of
                // refreshing.
                if (i >= 0) {
                    swipeDownView.setEnabled(true);
                } else {
                    swipeDownView.setEnabled(false);
                }
                // Within 10px of fully collapsed the tab strip turns white and shows its divider:
                // with a scroll range of 600, offsets -590 to -600 count as collapsed, -589 does
                // not.
                if (Math.abs(i) >= appbar.getTotalScrollRange() - 10) {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tab_line.setVisibility(View.VISIBLE);
                } else {
                    tabsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    tab_line.setVisibility(View.GONE);
                }
            }
        });
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            // A drag callback returning true lets the user scroll the header by touching the app
            // bar itself, not only through the pager content.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }


    /**
     * Pages are added in a fixed order, catalog then details, then recommend only when the course
     * has related courses, so titles and pages line up by index.
     */
    private void initFragmentAndVp(CourseBean info) {
        viewPageFragments = new ArrayList<>();
        mStrings = new ArrayList<>();
        mCourseChapterFragment = CourseCatalogNormalFragment.newInstance(info);
        mCourseChapterFragment.setBuyCourse(true);
        viewPageFragments.add(mCourseChapterFragment);
        mStrings.add("目录");
        CourseDetailsFragment detail_fragment = CourseDetailsFragment.newInstance(info);
        viewPageFragments.add(detail_fragment);
        mStrings.add("详情");

        if (info.isExistRelated()) {
            mCourseRecommendFragment = CourseRecommendFragment.newInstance(info.getCourseId());
            viewPageFragments.add(mCourseRecommendFragment);
            mStrings.add("推荐");
        }
        // When playback was resumed from the intent, the catalog highlights that video from its
        // first display.
        if (mPlayMessage != null && smallInPlay) {
            mCourseChapterFragment.initFirstShow(mPlayMessage);
        }
        TabFragmentPagerAdapter mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), viewPageFragments, mStrings);
        viewpager.setAdapter(mTabFragmentPagerAdapter);
        // A limit of 3 keeps every page alive, since there are at most three, so switching tabs
        // does not rebuild the catalog.
        viewpager.setOffscreenPageLimit(3);
        initMagicIndicator(viewpager, mStrings);
    }

    /**
     * Builds a scrollable tab strip with one bold-on-select title per entry in titles and binds it
     * to vp so swiping and tab taps stay in step.
     */
    private void initMagicIndicator(final ViewPager vp, final List<String> titles) {
        MagicIndicator tabs = view.findViewById(R.id.tabs);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px((context), 2));
                indicator.setLineWidth(DensityUtil.dip2px((context), 27));
                indicator.setColors(context.getResources().getColor(R.color.blue1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldFlipPagerTitleView simplePagerTitleView = new BoldFlipPagerTitleView(context);
                simplePagerTitleView.setWidth(DensityUtil.dip2px(getContext(), 75));
                simplePagerTitleView.setColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFA1A1A3"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF303943"));
                simplePagerTitleView.setTextSize(UIUtils.px2dip(getResources().getDimension(R.dimen.sp16)));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap selects the page, then records a click event chosen by substring
                        // match on the title; a title matching none of the three records nothing.
                        vp.setCurrentItem(index);
                        String titleStr = titles.get(index);
                        if (!TextUtils.isEmpty(titleStr)) {
                            if (titleStr.indexOf("详情") != -1) {
                                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20008);
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0011");
                            } else if (titleStr.indexOf("目录") != -1) {
                                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20009);
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0009");
                            } else if (titleStr.indexOf("推荐") != -1) {
                                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20010);
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0010");
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs, vp);
    }

    //默认播放
    private boolean autoPlay = true;

    /**
     * Single handler for the bound buttons, ignored until initView has run. Several branches read
     * mCourseInfo directly and expect setCoursBean to have supplied it.
     */
    @OnClick({R.id.last_watch_layout, R.id.iv_share, R.id.zixun_layout, R.id.iv_down,
            R.id.iv_play, R.id.shou_cang_layout, R.id.tv_bottom_button, R.id.iv_to_teacher_list, R.id.iv_chat_to_teacher,
            R.id.main_teacher_layout, R.id.iv_back})
    public void onViewClicked(View view) {
        if (!mViewInited)
            return;
        switch (view.getId()) {
            case R.id.iv_to_teacher_list:
                CountUtils.addAppCount(mContext, AppCountEnum.C10027);
                TeacherListActivity.start(mContext, mCourseInfo.getCourseId(), true);
                break;
            case R.id.iv_chat_to_teacher:
                CountUtils.addAppCount(mContext, AppCountEnum.C10028);
                if (SPUtils.getIsLogin()) {
                    // Chat needs a session; the teacher uid is read from the course's main
                    // teacher.
                    P2PMessageActivity.start(mContext, mCourseInfo.getMainTeacherInfo().getTeacherUid(), null, null);
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
            case R.id.iv_back:
                // Same exit path as the system back key when not in full screen.
                isShowFloatWindow();
                break;
            case R.id.iv_down:
                if (mActivity != null) {
                    mActivity.toDowmManage();
                }
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20002);
                break;
            case R.id.tv_bottom_button:
                autoPlay = true;
                clickStarVod();
                break;
            case R.id.iv_play:
                if (SPUtils.getIsLogin()) {
                    // With a stored play info the tap just resumes it and syncs the catalog
                    // highlight, returning before the T20004 count.
                    if (mPlayMessage != null) {
                        initVideoPlayerFragment(mPlayMessage);
                        if (mCourseChapterFragment != null) {
                            if (mCourseChapterFragment.isAdded()) {
                                mCourseChapterFragment.initFirstShow(mPlayMessage);
                            }
                        }
                        return;
                    }
                    // When trial viewing is off or already used up, the bottom-button action runs;
                    // while a trial is still allowed the catalog starts one video and the count is
                    // skipped.
                    if (mAuditionEnd || !mCanAuditions) {
                        autoPlay = true;
                        clickStarVod();
                        CountUtils.addAppCount(mContext, AppCountEnum.C10024, "courseType", "录播课程");
                    } else {
                        mCourseChapterFragment.startPlayOneVideo();
                        return;
                    }
                } else {
                    LoginMainActivity.start(mActivity);
                }
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20004);
                break;
            case R.id.zixun_layout:
                if (SPUtils.getIsLogin()) {
                    CourseSeekDialog courseSeekDialog = new CourseSeekDialog(getContext(), mCourseInfo);
                    courseSeekDialog.show();
                } else {
                    LoginMainActivity.start(mContext);
                }
                Map<String, Object> eventParameterMap = new HashMap<String, Object>();
                eventParameterMap.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0001", eventParameterMap, true);
                break;
            case R.id.iv_share:
                showShareDialog(mCourseInfo, null);
                Map<String, Object> shareParameterMap = new HashMap<String, Object>();
                shareParameterMap.put(EventParameter.COURSETYPE, mCourseInfo != null ? mCourseInfo.getCourseType() : "");
                shareParameterMap.put(EventParameter.COURSENAME, mCourseInfo != null ? mCourseInfo.getTitle() : "");
                shareParameterMap.put(EventParameter.TEACHINGMETHOD, mCourseInfo != null ? mCourseInfo.getTeachingMethod() : "");
                shareParameterMap.put(EventParameter.PRICE, mCourseInfo != null ? mCourseInfo.getPrice() : "");
                shareParameterMap.put(EventParameter.COURSE_ID, mCourseInfo != null ? mCourseInfo.getCourseId() : "");
                if (mActivity != null) {
                    TanZhouAppDataAPI.sharedInstance(mActivity).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0003", shareParameterMap, true, "分享");
                }
                break;
            case R.id.last_watch_layout:
                if (mPlayMessage != null) {
                    // A new play info with only title, chapter id, video id and definition is
                    // posted as a sticky event, so a subscriber registered afterwards still
                    // receives it.
                    PlayVideoInfo nextVideoInfo = new PlayVideoInfo(null, 0, mPlayMessage.getTitle(), null, null, mPlayMessage.getChapterId(), "" + mPlayMessage.getVideoId());
                    nextVideoInfo.setVideoDf(mPlayMessage.getVideoDf());
                    EventBus.getDefault().postSticky(new MessageEventPlay(nextVideoInfo, EventConstant.CLICK_NEXT_VOD));
                }
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20006);
                break;
            case R.id.main_teacher_layout:
                if (SPUtils.getIsLogin()) {
                    P2PMessageActivity.start(mContext, mainTeacherChatId, null, null);
                } else {
                    LoginMainActivity.start(mContext);
                }
                Map<String, Object> teacherChatParameterMap = new HashMap<String, Object>();
                teacherChatParameterMap.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0018", teacherChatParameterMap, true);
                break;
            case R.id.shou_cang_layout:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // -1 means the like state has not arrived yet, so the tap queries it again
                    // instead of toggling. Otherwise a current 0 (drawn as liked) sends 1, and any
                    // other value sends 0.
                    if (mIsLikeType == -1) {
                        ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, 2);
                        return;
                    }
                    int tempIsLike = mIsLikeType != 0 ? 0 : 1;
                    ((CourseInfoActivity) getActivity()).courseIfLike(mCourseId, tempIsLike);
                }
                break;
            default:
        }
    }

    @Override
    public boolean hasMiaoShaActivity() {
        return false;
    }

    @Override
    public void endGoBuy() {
    }

    @Override
    public VideoPlayerFragment getMPlayerFragment() {
        return mFragment;
    }

    /**
     * Shared entry for starting or switching a video. It returns when detached, since it relies on
     * the child fragment manager.
     */
    public void initVideoPlayerFragment(PlayVideoInfo videoInfo) {
        if (!isAdded())
            return;
        // initRecord reads only the passed info, so it may run before mPlayMessage is replaced.
        initRecord(videoInfo);
        this.mPlayMessage = videoInfo;
        // mIsBuyCourse is null until initAuthParams has run; until then the play info keeps its
        // own buy flag.
        if (mIsBuyCourse != null) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The first call adds a new player into fragment_content at the info's start position;
        // later calls switch the video inside the existing player, so this class never holds two
        // player fragments.
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(videoInfo, false, 4, videoInfo.getCurrentPosition(), mCourseInfo);
            mCheckUserVideoItemPresenter.fetchEvalutionInfo(videoInfo.getChapterId());
            fragmentTransaction.add(R.id.fragment_content, mFragment);
            fragmentTransaction.commit();
        } else {
            mFragment.play(videoInfo.getCurrentPosition(), videoInfo.getVid(), videoInfo.getBitrate(), false, videoInfo.getClassId(), videoInfo.getChapterId(), videoInfo.getVideoId(), videoInfo.getTitle());
            mFragment.setPolyvDownloadInfo(videoInfo.getVideoId());
            mFragment.setTitle(videoInfo.getTitle());
            mFragment.setIsBuyCourse(mPlayMessage.isBuy());
            mCheckUserVideoItemPresenter.fetchEvalutionInfo(videoInfo.getChapterId());
        }
        // Repeats the positive audition-count test from checkAuditionAfterAuth before forwarding
        // mCanAuditions.
        if (mCourseInfo != null && !TextUtils.isEmpty(mCourseInfo.getAuditionsNum()) && Integer.parseInt(mCourseInfo.getAuditionsNum()) > 0) {
            if (mFragment != null) {
                mFragment.setmCanAuditions(mCanAuditions);
            }
        }
        if (ivDown != null) {
            // The player receives the download icon's visibility so it can mirror it; mFragment is
            // non-null here because the branch above created it when needed.
            mFragment.setCanLandDown(ivDown.getVisibility());
        }
        mFragment.setIsBuyCourse(true);
        // The static cover and the title overlay are hidden once a player is in place.
        if (ivCover != null) {
            ivCover.setVisibility(View.GONE);
        }
        if (titleHide != null) {
            titleHide.setVisibility(View.GONE);
        }
        if (mCourseChapterFragment != null) {
            if (mCourseChapterFragment.isAdded()) {
                mCourseChapterFragment.initFirstShow(mPlayMessage);
            }
        }
    }

    /**
     * Every play sets mIsStart, but the study record and the mobile-data warning happen only on
     * the first play of this fragment: switching to a second chapter adds no further record.
     */
    private void initRecord(PlayVideoInfo info) {
        mIsStart = true;
        if (!mIsFirstPlay) {
            mUserStudyRecordPresenter.addStudyRecord(info.getCourseId(), info.getClassId());
            mIsFirstPlay = true;
            // The warning shows only when a network is available and it is not Wi-Fi; with no
            // network at all nothing is shown.
            if (!UIUtils.isWifiConnected(UIUtils.getContext()) && Utils.isNetworkAvailable(UIUtils.getContext())) {
                ToastUtils.showShort("您当前未连接WiFi，继续播放将会消耗流量");
            }
        }
    }


    /**
     * Three styles of the bottom button. Only the green one rewrites its label, showing the
     * continue-learning text whenever a play info exists, e.g. setGreenButton("开始学习") after a
     * resume shows "继续学习".
     */
    private void setGrayButton(String s) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(s);
    }

    private void setRedButton(String s) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
        tvBottomButton.setText(s);
    }

    private void setGreenButton(String s) {
        if (mPlayMessage != null) {
            s = "继续学习";
        }
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_blue));
        tvBottomButton.setText(s);
    }

    /**
     * -1 until setIsLikeCourse reports; 0 is drawn as liked with the highlighted icon and yellow
     * text, any other value as not liked.
     */
    private int mIsLikeType = -1;

    @Override
    public void setIsLikeCourse(int type, int count) {
        this.mIsLikeType = type;
        ivShouCang.setImageResource(type == 0 ? R.mipmap.icon_liking : R.mipmap.icon_like_gray);
        tvShouCangText.setTextColor(type == 0 ? this.getResources().getColor(R.color.yellow_fe8f01) : this.getResources().getColor(R.color.gray_a1a1a3));
    }

    @Override
    public void onCenterPlayClick() {
    }

    @Override
    public void onUiHiden(boolean hiden) {
    }

    @Override
    public void onZiXunClick() {
    }

    @Override
    public void nextButtomClick() {
    }

    /**
     * Any floating window is closed before the chosen item plays, leaving the in-page player as
     * the one that plays it.
     */
    @Override
    public void checkedAndPlay(PlayVideoInfo info) {
        UIUtils.destroyFloatWindow();
        initVideoPlayerFragment(info);
    }

    @Override
    public void onReloadData() {
    }

    /**
     * Dispatches on buttonNext as set by initAuthParams: 1 submits an order, 2 starts or resumes
     * learning, 3 applies for a class. 0 and any other value do nothing, so removed, unbought,
     * expired and unassigned states only show their label and toast. Signed-out users are sent to
     * login first.
     */
    private void clickStarVod() {
        if (SPUtils.getIsLogin()) {
            switch (buttonNext) {
                case 1:
                    //立即购买
                    mActivity.goSubmintOrder();
                    break;
                case 2:
                    //开始学习
                    if (mCourseChapterFragment != null) {
                        // A stored play info is started only if nothing has played yet, so after
                        // the first play this branch does nothing. Without one, the catalog
                        // chooses a video to start.
                        if (mPlayMessage != null) {
                            if (!mIsFirstPlay) {
                                initVideoPlayerFragment(mPlayMessage);
                                mCourseChapterFragment.initFirstShow(mPlayMessage);
                            }
                        } else {
                            mCourseChapterFragment.startPlayOneVideo();
                        }
                    }
                    break;
                case 3:
                    //分班申请
                    mActivity.studentApply(mCourseInfo.getCourseId(), mCourseInfo.getClassId());
                    break;
                default:
            }
        } else {
            LoginMainActivity.start(mContext);
        }

    }

    /**
     * Stores the access result in inherited fields, marks it received and tries initAuthParams,
     * which completes only if the view is ready too; otherwise the first-pass setCoursBean
     * triggers it later.
     */
    @Override
    public synchronized void checkAuthSuccess(String placementStatus, String sign, String status, boolean auth, String courseCount, boolean newBean) {
        LogUtil.d("VideoCourseAfterBuyFragment", "###### VideoCourseBeforeBuyFragment checkAuthSuccess");
        placementStatus_ac = placementStatus;
        sign_ac = sign;
        status_ac = status;
        mBackVideo = newBean;
        checkAuthSuccessDone = true;
        initAuthParams();
    }

    /**
     * Completes at most once, guarded by hasInitAuth, which this class never clears, and only
     * after both the auth result and the view exist, so whichever arrives last does the work.
     */
    @Override
    public void initAuthParams() {
        if (!checkAuthSuccessDone) {
            return;
        }

        if (!mViewInited) {
            return;
        }
        if (hasInitAuth) {
            return;
        }
        LogUtil.d("VideoCourseAfterBuyFragment", "###### VideoCourseBeforeBuyFragment initAuthParams");
        //录播课

        if ("1".equals(sign_ac) && !"1".equals(status_ac)) {//已购买
            mIsBuyCourse = true;
        } else {
            mIsBuyCourse = false;
        }
        if ("1".equals(sign_ac)) {
            if ("-1".equals(status_ac)) {//-1表示课程已下架
                buttonNext = 0;
                buttonHint = "课程已下架";
                MyToast.show(mContext, "课程已下架");
            } else if ("1".equals(status_ac)) {//1表示未购买
                //立即购买
                buttonNext = 0;
                buttonHint = "您已购买此课程";
                MyToast.show(mContext, "您还未购买课程");
                setRedButton("立即购买");
            } else if ("2".equals(status_ac)) {//2表示购买已到期
                //购买已到期
                buttonNext = 0;
                buttonHint = "您的权限已到期，请联系课程老师";
                setGrayButton("权限已到期");
                MyToast.show(mContext, "您的权限已到期，请联系课程老师");
            } else if ("3".equals(status_ac)) {//3表示未分班
                //未分班
                buttonNext = 0;
                buttonHint = "未分班，请联系老师分班";
                setGrayButton("待分班");
                MyToast.show(mContext, "未分班，请联系老师分班");
            } else {//已购买
                setGreenButton("开始学习");
                buttonNext = 2;
            }
        } else {
            if (isVipCourses) {
                initActivity();
                buttonNext = 1;
                setRedButton("立即购买");
            } else {
                buttonNext = 3;
                setGreenButton("开始学习");
            }
        }
        // The result is copied to the stored play info, the player and the host activity so all
        // three agree on access.
        if (mPlayMessage != null) {
            mPlayMessage.setBuy(mIsBuyCourse);
        }
        if (mFragment != null) {
            mFragment.setIsBuyCourse(mIsBuyCourse);
        }
        if (mActivity != null) {
            mActivity.setButtonNext(buttonNext);
        }
        hasInitAuth = true;
        // The audition check runs only for VIP courses whose bottom button currently shows exactly
        // the "购买课程" label.
        if (isVipCourses && "购买课程".equals(tvBottomButton.getText().toString())) {
            checkAuditionAfterAuth();
        }
    }

    private void initActivity() {
    }


    /**
     * The spinner stays on until the activity's reload delivers a course to setCoursBean, which
     * turns it off.
     */
    @Override
    public void onRefresh() {
        swipeDownView.setRefreshing(true);
        if (mActivity != null) {
            mActivity.refresh();
        }
    }

    /**
     * Signed-out users always see the download icon. Otherwise the server decides: data.status
     * "-1" makes it INVISIBLE, keeping its space, while any other status, a missing data object or
     * any failure shows it.
     */
    public void checkDownloadButton() {
        if (!SPUtils.getIsLogin()) {
            if (ivDown != null) {
                ivDown.setVisibility(View.VISIBLE);
            }
            return;
        }
        Map<String, String> parmars = new HashMap<>();
        parmars.put("classId", mClassId);
        parmars.put("courseId", mCourseId);
        ApiHelper.checkDownloadButton(parmars, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        String status = data.optString("status");
                        if (ivDown != null)
                            ivDown.setVisibility("-1".equals(status) ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        if (ivDown != null)
                            ivDown.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivDown != null)
                        ivDown.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetworkError() {
                if (ivDown != null)
                    ivDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject resultMsg) {
                if (ivDown != null)
                    ivDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOtherStatus(String code, JSONObject resultMsg) {
                if (ivDown != null)
                    ivDown.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the rating dialog for a video; it needs a context, a player and a course, and does
     * nothing otherwise. The landscape flag tells the dialog how to lay out.
     */
    public void showVideoEvalution(String vid, VideoEvalutionResponse.DataBean userVideoItem) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mFragment != null && mCourseInfo != null) {
            // The player's screen state is closed while the dialog is up, and the prior state is
            // kept: cancel always reopens it and cancels the evaluation, completion reopens it
            // only when this method closed it.
            final boolean closeScreen = mFragment.isCloseScreen();
            if (!closeScreen) {
                mFragment.closeScreen();
            }
            UserEvalutionUtils.showEvaluation(context, false, vid, mCourseInfo.getCourseId(), mCourseInfo.getClassId(), userVideoItem,
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE,
                    new UserEvalutionUtils.UserEvalutionCallback() {
                        @Override
                        public void onCancelled() {
                            if (mFragment != null) {
                                mFragment.openScreen();
                                mFragment.cancelEvalution();
                            }
                        }

                        @Override
                        public void onCompleted() {
                            if (!closeScreen && mFragment != null) {
                                mFragment.openScreen();
                            }
                        }
                    });
        }
    }

    @Override
    public void vodPlaySuccess(String vid) {
        LogUtil.d("vodPlaySuccess", "vodPlaySuccess #### vodId =" + vid);
        setLastWatchLivngLayout(vid);
    }

    /**
     * Compares the video that just started with the tag set in setCoursBean and swaps the
     * last-watched row between its time and its playing marker; nothing changes while the row is
     * hidden or untagged, or for an empty id.
     */
    private void setLastWatchLivngLayout(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        if (last_watch_layout_only != null && last_watch_layout_only.getVisibility() == View.VISIBLE
                && last_watch_layout_only.getTag() != null
                && last_watch_layout_only.getTag() instanceof String
        ) {
            if (((String) last_watch_layout_only.getTag()).equals(videoId)) {
                lastWatchTimeLayout.setVisibility(View.GONE);
                lastWatchLivngLayout.setVisibility(View.VISIBLE);
            } else {
                lastWatchTimeLayout.setVisibility(View.VISIBLE);
                lastWatchLivngLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Exit path for the back key and the back icon. With a started video, floating playback
     * allowed and a play info, playback moves into a floating window; otherwise the study record
     * is uploaded, play info saved and the video view destroyed. The activity finishes in both
     * cases unless it is null or already finishing.
     */
    public void isShowFloatWindow() {
        allowSmallPlay = SPUtils.getConfigBoolean("video_play", true);

        if (mActivity != null && !mActivity.isFinishing()) {
            if (mIsStart && allowSmallPlay && mPlayMessage != null) {
                initFloatWindow(mActivity, mFragment);
            } else {
                if (mFragment != null) {
                    mFragment.studyRecordUpload(true);
                    PolyvVideoView polyvVideoView = mFragment.getPlayView();
                    putVideoInfo(polyvVideoView);
                    if (polyvVideoView != null)
                        polyvVideoView.destroy();
                }
            }
            mActivity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed: in full screen it only leaves full screen, and a later press
        // leaves the page through isShowFloatWindow.
        if (mFragment != null && mFragment.isFullScreen()) {
            mFragment.onClickSwitchScreen();
        } else {
            isShowFloatWindow();
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("VideoCourseAfterBuyFragment", "onConfigurationChanged");
        // Landscape hides the bottom content and title bar and stretches the player to window
        // height; portrait restores them, the 16:9 height and the ad image. Any other orientation
        // value changes nothing.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBottomLayout.setVisibility(View.GONE);
            title_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) playContent.getLayoutParams();
            ll.height = DensityUtil.getWindowHeight(getActivity());
            playContent.setLayoutParams(ll);
            ((CourseInfoActivity) getActivity()).setAdImgVisible(false);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBottomLayout.setVisibility(View.VISIBLE);
            title_layout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) playContent.getLayoutParams();
            ll.height = PolyvScreenUtils.generateHeight16_9(getActivity());
            playContent.setLayoutParams(ll);
            ((CourseInfoActivity) getActivity()).setAdImgVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo info) {
        // The request is handed to the catalog tab only while attached and after the pager was
        // built; otherwise it is dropped.
        if (isAdded()) {
            if (mCourseChapterFragment != null) {
                mCourseChapterFragment.startPlayFixedVideo(info);
            }
        }
    }

    @Override
    public CourseCatalogListNormalHelp getCatelogNormalHelp() {
        return null;

    }

    @Override
    public CourseChapterSelectHelp getChapterSelectHelp() {
        return null;
    }
}
