package com.evtavan.hy.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseIntegralInfo;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.api.response.FloatingLayerResponse;
import com.evtavan.hy.api.response.GetRedActivityConfigReponse;
import com.evtavan.hy.api.response.MyCouponInfosResponse;
import com.evtavan.hy.api.response.MyInfoResponseNew;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseCourseDetailFragment;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.base.BaseVodCourseDetailFragment;
import com.evtavan.hy.core.course.presenter.ActivityCourseInfoPresenter;
import com.evtavan.hy.core.course.presenter.ApplyPresenter2;
import com.evtavan.hy.core.course.presenter.CheckAuthPresenter;
import com.evtavan.hy.core.course.presenter.GetCourseInfoNewPresenter;
import com.evtavan.hy.core.course.presenter.UniversityCooperationPresenter;
import com.evtavan.hy.core.course.view.ActivityCourseInfoView;
import com.evtavan.hy.core.course.view.ApplyView2;
import com.evtavan.hy.core.course.view.CheckAuthView;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoNewView;
import com.evtavan.hy.core.course.view.UniversityCooperationView;
import com.evtavan.hy.core.main.presenter.CommadApplyPresenter;
import com.evtavan.hy.core.main.presenter.SchoolActivityPresenter;
import com.evtavan.hy.core.main.view.SchoolActivityView;
import com.evtavan.hy.core.mine.presenter.CourseIntegralPresenter;
import com.evtavan.hy.core.mine.view.CourseIntegralView;
import com.evtavan.hy.core.resource.view.ApplyJsonView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.dialog.UniversityCooperationDialog;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.PlayBackHistory;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.fragment.HomeFragment;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseAfterBuyNewFragment;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseBeforeBuyForNewPersonFragment;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseBeforeBuyNewFragment;
import com.evtavan.hy.ui.fragment.course_info_fragment.PublicCourseInfoFragment;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.DialogUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.OneKeyLoginUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.evtavan.hy.util.analysis.util.AopUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnGestureListener so that dispatchTouchEvent can feed every touch to mDetector; only
 * onScroll does anything, and it uses vertical drags to slide the floating advertisement aside.
 */
public class CourseInfoActivity extends BaseStatus2Activity implements GestureDetector.OnGestureListener {

    private static String TAG = "CourseInfoActivity";
    /**
     * Intent extra keys read in init(). Several start overloads write the literals "course_id" and
     * "is_commad", which equal COURSES_ID and IS_COMMAD, so init() finds them the same way.
     */
    public static final String COURSES_ID = "course_id";
    public static final String IS_COMMAD = "is_commad";
    public static final String INVITE_LINKID = "invite_LinkId";
    public static final String INVITE_ORIGINALTYPE = "invite_originalType";
    public static final String FROMID = "fromId";
    public static final String CHICK_UNIVERSITY = "chick_university";
    public static final String REFFER_COURSE_ID="reffer_course_id";
    public static final String INCOMETYPE="incomeType";
    public static final String MLIVINGROOMID="mLivingRoomId";
    public static final String RECOMMENDCOURSEID="recommendCourseId";
    /**
     * Floating advertisement image. Its tag is 1 while the ad is shown and 0 once the user closes
     * it; showOrDismissFloatAdvetise and showFloatAdvertise only move the ad while the tag is 1.
     */
    @BindView(R.id.activity_logo)
    ImageView activityLogo;
    @BindView(R.id.fl_fragment_content)
    FrameLayout flFragmentContent;
    /**
     * The tag of this layout records the slide state used by iconTranslate: 1 means slid out to
     * the right, 2 means resting in place. init() sets it to 2.
     */
    @BindView(R.id.activity_logo_layout)
    LinearLayout activityLogoLayout;
    //底部悬浮广告关闭
    @BindView(R.id.close_bottom_advertise)
    ImageView closeActivityLogo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Red-packet entry. Its tag is set to 1 only when the red-packet config returns level "1" or
     * "2", and setHomeBaoLaoutVisible changes visibility only while that tag is 1.
     */
    @BindView(R.id.hongbao_layout)
    LinearLayout hongbaoLayout;
    @BindView(R.id.iv_hongbao)
    ImageView ivHongbao;
    /**
     * Hidden once course info loads successfully and shown again on each failure path, so the
     * title bar is only seen over an error or empty status view.
     */
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;

    /**
     * Each presenter is created in init() and attached to one of the anonymous view objects below;
     * their callbacks chain one request into the next.
     */
    private GetCourseInfoNewPresenter mGetCourseInfoPresenter;
    private SchoolActivityPresenter mSchoolActivityPresenter;
    private CheckAuthPresenter mCheckAuthPresenter;
    private ApplyPresenter2 applyPresenter;
    /**
     * The concrete fragments created by checkAuthSuccess or init(); whichever one commitFragment
     * last installed is also held in mainFragment.
     */
    private VideoCourseBeforeBuyNewFragment mVideoCourseBeforeBuyFragment;
    private VideoCourseBeforeBuyForNewPersonFragment mVideoCourseBeforeBuyNewPersonFragment;
    private VideoCourseAfterBuyNewFragment mVideoCourseAfterBuyFragment;
    private PublicCourseInfoFragment mPublicCourseInfoFragment;
    /**
     * The fragment currently in fl_fragment_content. It is null until commitFragment installs one
     * and is set back to null before applySuccess and the login/refresh event rebuild the page;
     * nearly every forwarding call checks it for null first.
     */
    private BaseCourseDetailFragment mainFragment;
    private String mClassId;
    private String mCourseId;
    /**
     * Copies of the last authorization result, written in checkAuthSuccess.
     */
    public String placementStatus_ac;
    public String sign_ac;
    public String status_ac;
    /**
     * Set by startPlay just before a sign-up so that applySuccess consumes it and skips the
     * delayed live-room entry it would otherwise start.
     */
    private boolean mAutoApplyChapter;
    private CourseBean mCourseInfo;
    /**
     * Read from the FROMID extra; 1 or 4 makes initCourseData send the banner/operate click report
     * instead of the plain screen report.
     */
    private int mFromId;
    /**
     * Resume point for playback. It is built once from the course's play history on the first
     * successful load and handed to each VOD or public-course fragment.
     */
    private PlayVideoInfo mPlayMessage;
    /**
     * Reserve price from the course data; when it is empty or not above zero, the ordinary
     * confirmation screen is used instead of the total-pay or advance-pay ones.
     */
    private String mReserverPrice = "";
    private String mIsNewModelCourse = "";
    private String mIncomeType = "";
    private String mLivingRoomId = "";
    private String recommendCourseId = "";
    private CourseIntegralPresenter mCourseIntegralPresenter;
    private CourseIntegralInfo mCourseIntegralInfo;
    private CountDownTimer mHongBaoCountDownTimer;
    private ImmersionBar mImmersionBar;
    private boolean isFinish;

    /**
     * From the "is_new_person" extra. It selects the new-person before-buy fragment and stops the
     * red-packet and floating-ad callbacks from showing anything.
     */
    private boolean mIsFromNewPerson = false;
    boolean isStartLive = true;
    /**
     * True when the course's live status is "6101"; after a successful sign-up it makes
     * applySuccess open the live room one second later.
     */
    private boolean isLive = false;
    /**
     * False only when the course type is "5311" and the pay type is "0"; any other combination
     * counts as VIP here, which tightens the live-room check in clickStartLive and makes
     * clickItemVod order instead of sign up.
     */
    private boolean isVipCourses = false;
    boolean  autoApplyPlay = false;
    /**
     * Starts true and becomes false when the teaching method is "8011". It chooses between the VOD
     * fragments and PublicCourseInfoFragment, and for VOD courses onScroll ignores drags over the
     * player area.
     */
    boolean isLivingCourse = true;
    /**
     * Shared handler for every delayed task here (height polling, ad return, delayed live entry
     * and finish); onDestroy removes all its callbacks.
     */
    private Handler mHandler = new Handler();
    boolean  autoPlay = false;
    private String mRefferCourseId;
    /**
     * Once true, commitFragment calls with isReplace false are ignored. It is reset to false
     * whenever mainFragment is torn down so the next fragment can be added.
     */
    private boolean hasAdded = false;
    private String mChainId;
    private String mNodeId;
    /**
     * True when the activity was opened with a PLAYVIDEOINFO extra; it stops the first course load
     * from building mPlayMessage out of play history.
     */
    private boolean smallInPlay = false;
    /**
     * True from init() and each onResume until onPause. Most EventBus handlers drop events while
     * it is false, so only the foreground instance reacts.
     */
    private boolean isActivityAtBefore = false;
    /**
     * Counts runs of getSubViewHeightRunnable. It is never reset, so the polling budget of 31 runs
     * is shared by every checkAuthSuccess in this instance.
     */
    private int getSubViewHegihtTimes = 0;
    private boolean hasActivity = false;
    public int buttonNext;
    /**
     * From the "free_play" extra; fragments read it through getClickFreePlay.
     */
    private boolean clickFreePlay = false;
    private ActivityCourseInfoPresenter mActivityCourseInfoPresenter;
    //正常活动商品活动
    private String mNormalActivityId;
    private String mOrderType;
    /**
     * Held together with mOrderParams while the user binds a phone, then reused when
     * onActivityResult sees request code 1003.
     */
    private JSONObject mOrderJson;

    /**
     * True only when a taskId extra was supplied and the points info reports state true; in
     * commitOrder it takes priority over every activity.
     */
    private boolean isJiFenDirectCourse = false;
    /**
     * True for a direct exchange course, or when the points state is true and getCanExchange()
     * returns 0.
     */
    private boolean mHasJiFenActivity = false;
    /**
     * Latest activity info; set to null on failure or when a null bean arrives, which turns off
     * the activity branch in commitOrder and courseHasActivity.
     */
    private ActivityCourseInfoResponse.DataBean normalActivityBean;
    private String mJifenTaskId=null;
    /**
     * Set by iconTranslate when a slide starts and cleared by animatorListener on end or cancel;
     * while true, a new slide-out request is ignored.
     */
    private boolean isAnima=false;
    public static final String mHongBaoActivityId="";
    /**
     * Both animators are built on first use and reused. transAnimLeft moves the layout back from
     * the offset to 0, transAnimRight moves it from 0 out to the offset.
     */
    private ObjectAnimator transAnimLeft;
    private ObjectAnimator transAnimRight;
    private String mCoverVideoLink;//预览视频地址
    private String command;
    private CommadApplyPresenter commadApplyPresenter;
    private String inviteLinkId;
    private String originalType;
    private String chick_university;
    private int mCoverVideoPlayTime;//预览视频定位的时间
    private String mHongbaoUrl = "";
    /**
     * Set by the fragment through setPayType; when true and a reserve price applies, the
     * advance-payment confirmation screen is opened.
     */
    private boolean mIsAdvancePay = false;
    /**
     * dispatchTouchEvent ignores the detector's return value, so the false results of these
     * listener methods do not affect how touches reach the views.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    
    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Slides the floating ad aside on any vertical drag of more than 40 px, in either direction.
     * For VOD courses both points must lie below playViewHeight - 20; for example, with
     * playViewHeight of 606 px the threshold is 586, so a drag from y=700 to y=650 triggers while
     * one starting at y=300 does not.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The detector can pass a null first event, leaving no start point to measure from.
        if(e1==null){
            return false;
        }
        float startY = e1.getY();
        float endY = e2.getY();
        // Repeated scroll callbacks within the isFastClick(100) window are dropped, so the slide
        // is not restarted on every move event.
        if(UIUtils.isFastClick(100)){
            return false;
        }
        if(!isLivingCourse){
            if(startY<(playViewHeight-20)){
                return false;
            }
            if(endY<(playViewHeight-20)){
                return false;
            }
        }
        // Both directions pass the same state, so only the 40 px distance matters, not which way
        // the finger moved.
        if((startY-endY)>40){
            showOrDismissFloatAdvetise(1);
        }else if((endY-startY)>40){
            showOrDismissFloatAdvetise(1);
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Only logs; flings have no effect.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("sdadadadadada", "onFling: e1"+(e1==null?"null":String.valueOf(e1.getAction()))+"  e2:"+e2.getAction());
        return false;
    }

    /**
     * Static, so once the user closes the ad in any instance, later course pages in the same
     * process skip showing it in getFloatAdvertiseInfoSuccess.
     */
    private static boolean hideFlootAdvertise = false;
    /**
     * Receives the result of the iciCheck request started in initUniversity. A true result opens a
     * dialog whose confirm button opens the web certificate page; a false result or a failure
     * shows nothing.
     */
    UniversityCooperationView universityCooperationView = new UniversityCooperationView() {

        @Override
        public void checkAuthFailed(ViewType type) {
        }
        @Override
        public void checkAuthSuccess(boolean data) {
            if (data ){
                UniversityCooperationDialog universityCooperationDialog = new UniversityCooperationDialog(CourseInfoActivity.this);
                universityCooperationDialog.setSureText("去领取", ContextCompat.getColor(CourseInfoActivity.this, R.color.blue1));
                universityCooperationDialog.setCancleText("取消", ContextCompat.getColor(CourseInfoActivity.this,R.color.cateTextColor));
                universityCooperationDialog.setOnNegateListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        universityCooperationDialog.dismiss();
                    }
                });
                universityCooperationDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The page address is Constant.webUnbind with the "activity/certificate"
                        // path appended.
                        String url = Constant.webUnbind+"activity/certificate";
                        WebViewActivity.start(CourseInfoActivity.this, url, "", false);
                        universityCooperationDialog.dismiss();
                    }
                });
                universityCooperationDialog.show();
            }
        }
    };

    /**
     * Callback for commadApplyPresenter.reservation, which applyClass uses whenever an invite link
     * id is present. Success runs the shared applySuccess and then reports the invite link id and
     * type through afterOpenAuthority. failedApply retries the same class through the plain
     * applyPresenter, with no invite.
     */
    ApplyJsonView mJsonView = new ApplyJsonView(){
        @Override
        public void success(JSONObject result, String classId) {
            applySuccess(result, classId);
            //授权成功之后上报
            commadUtils.commadInfoPresenter.afterOpenAuthority(inviteLinkId,originalType);
            progressDialog.dismiss();
        }

        @Override
        public void failed() {
            progressDialog.dismiss();
        }

        @Override
        public void failedApply(int errorCode, String classId) {
            applyPresenter.apply(mCourseId, classId);
        }
    };
    /**
     * Called by the fragment to choose advance payment; read when routing to a confirmation
     * screen.
     */
    public void setPayType(boolean flag){
        this.mIsAdvancePay=flag;
    }
    /**
     * Handles the course base-info result for the first load, for refresh() (reLoad true) and for
     * onReloadData. On success it stores the course, may build the resume point, runs
     * initCourseData, and then either updates the current fragment in place or starts the
     * authorization check that builds one.
     */
    QueryCourseBaseInfoNewView mQueryCourseBaseInfoView = new QueryCourseBaseInfoNewView() {

        @Override
        public void queryCourseBaseInfoSuccess(CourseBean data, boolean reLoad) {
            //如果隐藏titlelay中论的status和title 则关闭mTitleLayout即可
            mTitleLayout.setVisibility(View.GONE);
            mCourseInfo = data;
            mClassId = data.getClassId();
            mReserverPrice = data.getReservePrice();
            mIsNewModelCourse = data.getIsNewModelCourse();
            // The resume point is built only once, only for a logged-in user, and not when the
            // page was opened from a small player window.
            if (!smallInPlay && SPUtils.getIsLogin() && mPlayMessage==null) {
                if (data.getPlayBackHistory() != null) {
                    PlayBackHistory playBackHistory = data.getPlayBackHistory();
                    mPlayMessage = new PlayVideoInfo();
                    mPlayMessage.setVid(playBackHistory.getPolyvVid());
                    mPlayMessage.setTitle(playBackHistory.getVideoName());
                    // 转为毫秒
                    mPlayMessage.setCurrentPosition(playBackHistory.getProgress() * 1000);
                    mPlayMessage.setVideoId(playBackHistory.getVideoId());
                    mPlayMessage.setChapterId(playBackHistory.getChapterId());
                    mPlayMessage.setCourseId(mCourseId);
                    mPlayMessage.setClassId(mClassId);
                }
            }
            initCourseData(data);
            // On the first load the activity info is requested here; a refresh skips it and keeps
            // the previous normalActivityBean.
            if(!reLoad){
                mActivityCourseInfoPresenter.getActivityCourseInfo(mCourseId);
            }
            // A refresh with a fragment already in place only pushes the new data into it. The
            // first load, or a refresh with no fragment yet, runs checkAuth, and checkAuthView
            // then builds the fragment.
            if(reLoad&&mainFragment!=null){
                mainFragment.setCoursBean(data,mCourseIntegralInfo);
                if(mainFragment instanceof PublicCourseInfoFragment){
                    ((PublicCourseInfoFragment)mainFragment).setCoursInfo(data,mCourseIntegralInfo);
                }
            }else{
                mCheckAuthPresenter.checkAuth(mCourseInfo.getCourseId(), mCourseInfo.getClassId(), false, false, reLoad);
            }
        }

        @Override
        public void otherMessage(String statusCode, String message) {
            stopRefreshing();
            //如果隐藏titlelay中论的status和title 则打开mTitleLayout即可
            mTitleLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(statusCode) && "1101".equals(statusCode)) {
                statusLayout.showStatusView(LoadEnum.DATA, message);
            } else {
                ToastUtils.showShort(message);
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            }
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType type) {
            stopRefreshing();
            //如果隐藏titlelay中论的status和title 则打开mTitleLayout即可
            mTitleLayout.setVisibility(View.VISIBLE);
            if (type == ViewType.DATA_ERROR) {
                statusLayout.showStatusView(LoadEnum.DATA);
            } else if (type == ViewType.NETWORK_ERROR) {
                statusLayout.showStatusView(LoadEnum.NET);
            } else {
                statusLayout.showStatusView(LoadEnum.SYSTEM);
            }
        }
    };

    /**
     * Receives activity info for the course; it may arrive twice on a first load, once requested
     * from the course callback and once from checkAuthSuccess.
     */
    ActivityCourseInfoView activityCourseInfoView = new ActivityCourseInfoView() {

        @Override
        public void getActivityCourseInfoSuccess(ActivityCourseInfoResponse.DataBean dataBean) {
            // hasActivity is only ever set to true here, never back to false.
            if (dataBean != null && dataBean.getTags() > 0) {
                hasActivity = true;
            }
            LogUtil.d("###  getActivityCourseInfoSuccess ");
            // An activity of type "3" that the user has already joined returns here, leaving the
            // previous bean and ids unchanged.
            if(dataBean!=null&&dataBean.isIsJoinActivity()&&!TextUtils.isEmpty(dataBean.getActivityType())&&dataBean.getActivityType().equals("3")){
                //已参加的类型3活动不在此处理
                return;
            }

            // A null bean clears normalActivityBean but leaves mNormalActivityId and mOrderType as
            // they were; because the order branch also requires the bean, those stale ids are not
            // used.
            normalActivityBean = dataBean;
            if(normalActivityBean!=null){
                if(mainFragment!=null){
                    mainFragment.setNormalActivityBean(dataBean,isJiFenDirectCourse);
                }
                mNormalActivityId = dataBean.getActivityId();
                mOrderType = normalActivityBean.getActivityType();
            }
        }
        @Override
        public void getActivityCourseInfoFailed(String code, String message) {
            LogUtil.d("###  getActivityCourseInfoFailed");
            // On failure the activity branch is disabled and any progress dialog started for the
            // page is dismissed.
            normalActivityBean = null;
            progressDialog.dismiss();
        }

    };

    /**
     * Receives the authorization result and, unless only an in-place update is asked for, installs
     * the fragment matching the course kind and purchase state, then feeds it the course data and
     * the result.
     */
    CheckAuthView checkAuthView = new CheckAuthView() {
        @Override
        public void checkAuthSuccess(String placementStatus_ac, String sign_ac, String status_ac, boolean isLiving, String latestLiveInfo, boolean isAudition, boolean isUpdateFragment, boolean isUpdateMainFragmentOnly) {
            // Starts polling the fragment's layout one second later; the loading status view stays
            // until the poll sees all sub-view heights ready, or its run budget runs out.
            mHandler.postDelayed(getSubViewHeightRunnable,1000);
            // The dialog is dismissed only while it is showing and the activity is not destroyed.
            if (!isFinish&&progressDialog != null && progressDialog.isShowing()&&!isDestroyed()) {
                progressDialog.dismiss();
            }
            CourseInfoActivity.this.placementStatus_ac = placementStatus_ac;
            CourseInfoActivity.this.sign_ac = sign_ac;
            CourseInfoActivity.this.status_ac = status_ac;
            // Used after a refresh: the existing fragment gets the new course data, the resume
            // point (VOD fragments only) and the result, and no fragment is created.
            if(isUpdateMainFragmentOnly){
                if(mainFragment!=null){
                    mainFragment.setCoursBean(mCourseInfo,mCourseIntegralInfo);
                    if(mPlayMessage!=null&&mainFragment instanceof BaseVodCourseDetailFragment){
                        ((BaseVodCourseDetailFragment)mainFragment).setPlayMessage(mPlayMessage);
                    }
                    mainFragment.checkAuthSuccess(placementStatus_ac,sign_ac, status_ac,isLiving,latestLiveInfo,isAudition);
                }
                return;
            }
            // Stays null for live courses, which are committed directly below; the later
            // commitFragment call then returns at its null check and changes nothing.
            BaseVodCourseDetailFragment mTempFragment=null;
            // Sign "1" with status "0" or "7" selects the after-buy layouts and anything else the
            // before-buy ones. For example, sign "1" with status "7" on a VOD course gives
            // VideoCourseAfterBuyNewFragment, while sign "0" on a VOD course opened from a
            // new-person entry gives VideoCourseBeforeBuyForNewPersonFragment.
            if ("1".equals(sign_ac) && ("0".equals(status_ac) || "7".equals(status_ac))) {
                if (!isLivingCourse) {
                    mVideoCourseAfterBuyFragment = VideoCourseAfterBuyNewFragment.newInstance();
                    mTempFragment = mVideoCourseAfterBuyFragment;
                }else{
                    mPublicCourseInfoFragment = PublicCourseInfoFragment.newInstance(mCourseInfo, mCourseIntegralInfo,mPlayMessage);
                    // A purchased live course replaces whatever is shown; a not-yet-purchased live
                    // course is added only when nothing has been added since the last reset.
                    commitFragment(true,mPublicCourseInfoFragment);
                }
            } else {
                if (!isLivingCourse) {
                    if(mIsFromNewPerson){
                        mVideoCourseBeforeBuyNewPersonFragment = VideoCourseBeforeBuyForNewPersonFragment.newInstance();
                        mTempFragment = mVideoCourseBeforeBuyNewPersonFragment;
                    }else {
                        mVideoCourseBeforeBuyFragment = VideoCourseBeforeBuyNewFragment.newInstance();
                        mTempFragment = mVideoCourseBeforeBuyFragment;
                    }
                }else{
                    mPublicCourseInfoFragment = PublicCourseInfoFragment.newInstance(mCourseInfo, mCourseIntegralInfo,mPlayMessage);
                    commitFragment(false,mPublicCourseInfoFragment);
                }
            }

            commitFragment(isUpdateFragment,mTempFragment);
            // mainFragment is whatever commitFragment just installed, or the earlier fragment when
            // a non-replacing add was skipped.
            if(mainFragment!=null){
                mainFragment.setCoursBean(mCourseInfo,mCourseIntegralInfo);
                if(mPlayMessage!=null&&mainFragment instanceof BaseVodCourseDetailFragment){
                    ((BaseVodCourseDetailFragment)mainFragment).setPlayMessage(mPlayMessage);
                }
                mainFragment.checkAuthSuccess(placementStatus_ac,sign_ac, status_ac,isLiving,latestLiveInfo,isAudition);
            }
            // Requests activity info again so the newly installed fragment receives it through
            // setNormalActivityBean.
            mActivityCourseInfoPresenter.getActivityCourseInfo(mCourseId);
        }

        @Override
        public void checkAuthFailed(ViewType type) {
            progressDialog.dismiss();
            MyToast.show(mContext, "查询上课权限失败");
        }
    };


    /**
     * Order parameters held while the user binds a phone in SetPhoneCodeActivity; onActivityResult
     * reuses them for request code 1003.
     */
    private Map<String, String> mOrderParams = new HashMap<>();

    /**
     * With isReplace true, the current mainFragment is removed and the new one added in the same
     * transaction. With isReplace false, the fragment is added only if nothing was added since the
     * last reset; otherwise it is dropped and mainFragment stays the same. hasAdded becomes true
     * either way. commitAllowingStateLoss lets a network callback still commit after
     * onSaveInstanceState.
     */
    private void commitFragment(boolean isReplace, BaseCourseDetailFragment fragment) {
        if (fragment == null) {
            LogUtil.e("commitFragment", "replaceFragment is null");
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isReplace) {
            if (mainFragment != null) {
                transaction.remove(mainFragment);
            }
            mainFragment = fragment;
            transaction.add(R.id.fl_fragment_content, fragment);
        } else if (!hasAdded) {
            transaction.add(R.id.fl_fragment_content, fragment);
            mainFragment = fragment;
        }
        hasAdded = true;
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the order parameters and passes them on through netNewOrder; mCourseInfo must already
     * be loaded. courseType is always "6810"; orgType is "5225" when incomeType is "1" (set by
     * startFormLiving) and "5220" otherwise. New-model courses always use orderType "1". Other
     * courses take the first branch that matches, in this order: direct points exchange, activity
     * "3700", a flash sale from the fragment, a normal activity, a points exchange, and finally
     * plain "1".
     */
    private void commitOrder() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("courseId", mCourseInfo.getCourseId());
        params.put("courseType", "6810");
        if("1".equals(mIncomeType)){
            params.put("orgType", "5225");
        }else{
            params.put("orgType", "5220");
        }

        if (!TextUtils.isEmpty(SPUtils.getChannel())) {
            params.put("channel", SPUtils.getChannel());
        }
        if("1".equals(mIsNewModelCourse)){
            params.put("orderType","1");
        }else{
            if (isJiFenDirectCourse && null != mCourseIntegralInfo) {
                params.put("taskId", mCourseIntegralInfo.getId());
                // Inside this branch isJiFenDirectCourse is true, so exchangeType is always "7";
                // in the later points branch it can only be false, which gives "8".
                params.put("exchangeType", !isJiFenDirectCourse ? "8" : "7");
                params.put("orderType", "1");
            }else if ("3700".equals(mNormalActivityId)) {
                params.put("orderType", "4");
                params.put("activityId", mNormalActivityId);
            } else if (null != mainFragment && mainFragment.hasMiaoShaActivity()) {
                List<String> miaoShaActivityParams = mainFragment.getMiaoShaActivityParams();
                // The fragment's list holds the activity id at index 0 and the rules id at index
                // 1; orderType is "3" when the activity id is non-empty and "1" when it is empty.
                params.put("activityId", miaoShaActivityParams.get(0));
                params.put("activityRulesId", miaoShaActivityParams.get(1));
                params.put("orderType", !TextUtils.isEmpty(miaoShaActivityParams.get(0)) ? "3" : "1");
            } else if(normalActivityBean != null && !TextUtils.isEmpty(mNormalActivityId) && !TextUtils.isEmpty(mOrderType)) {
                params.put("activityId",mNormalActivityId);
                params.put("orderType",mOrderType);
            } else if (mHasJiFenActivity && null != mCourseIntegralInfo&&mCourseIntegralInfo.isState()
                    ) {//价格兑换
                params.put("taskId", mCourseIntegralInfo.getId());
                params.put("exchangeType", !isJiFenDirectCourse ? "8" : "7");
                params.put("orderType", "1");
            } else {
                params.put("orderType", "1");
            }
        }
        // The map is also copied into a JSONObject so the confirmation screens get both the map
        // and its JSON string.
        netNewOrder(params,new JSONObject(params));
    }

    /**
     * Any exception thrown while dismissing is swallowed, so it can run while the window is going
     * away.
     */
    private void dialogDismiss() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void doOrderInfo(String result, Map<String, String> params) throws JSONException {
        progressDialog.dismiss();
        JSONObject object = new JSONObject(result);
        String status = object.optString("status");
        if ("0".equals(status)) {
            JSONObject data = object.optJSONObject("data");
            JSONObject order = data.optJSONObject("order");
            order.getString("oldOrder");
            SubmitOrderNewActivity.start(mContext, order.optString("id"), order.optString("orderNo"),mCourseInfo.getTeachingMethod());
            CountUtils.addAppCount(mContext, AppCountEnum.C10035);
        } else if (status.equals("6101")) {
            SystemHelp.logout(mContext);
        } else if (status.equals("1510")) {
            ToastUtils.showShort("抢购名额已售罄");
        } else if (status.equals("1511")) {
            ToastUtils.showShort("活动不在进行中");
        } else {
            UIUtils.showToast(object.optString("msg"));
        }
    }

    /**
     * Callback for plain sign-ups through applyPresenter: success runs the shared applySuccess and
     * then the notification-permission prompt, and failure shows the generic system error toast.
     */
    ApplyView2 applyView = new ApplyView2() {
        @Override
        public void applySuccess(JSONObject data, String classId) {
            CourseInfoActivity.this.applySuccess(data, classId);
            DialogUtil.checkNotice(CourseInfoActivity.this);
        }

        @Override
        public void applyFailed(ViewType viewType) {
            UIUtils.showSystemErorrToast();
        }
    };

    /**
     * fromId 1 or 4 makes initCourseData report the visit as a banner or operate click.
     */
    public static void startFromBanner(Context context, String courseId, int fromId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        intent.putExtra(FROMID, fromId);
        context.startActivity(intent);
    }

    /**
     * The flag ends up in clickFreePlay and is read by fragments through getClickFreePlay.
     */
    public static void startForFreePlay(Context context, String courseId,boolean isFree) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        intent.putExtra("free_play", isFree);
        context.startActivity(intent);
    }

    public static void start(Context context, String courseId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        context.startActivity(intent);
    }

    //带预览视频地址和定位时间打开
    public static void startFromJinPinList(Context context, String courseId,String coverVideoLink,int coverVideoPlayTime) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        intent.putExtra("cover_video_link", coverVideoLink);
        intent.putExtra("cover_video_play_time",coverVideoPlayTime);
        context.startActivity(intent);
    }

    /**
     * The referring course id is sent as REFERRER_ID in the screen reports of initCourseData and
     * onRestart.
     */
    public static void startFromLast(Context context, String courseId,String refferId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        intent.putExtra(REFFER_COURSE_ID,refferId);
        context.startActivity(intent);
    }

    /**
     * 用唯一链接打开的
     */
    public static void startForChain(Context context, String courseId,String chainId,String nodeId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        intent.putExtra("chainId", chainId);
        intent.putExtra("nodeId", nodeId);
        context.startActivity(intent);
    }

    public static void start(Context context, String courseId, String orderType, String activityId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    /**
     * A non-empty command sends the command-visit reports in init(); a non-empty inviteLinkId
     * routes every sign-up through commadApplyPresenter.reservation.
     */
    public static void start(Context context, String courseId,String isCommad, String inviteLinkId, String originalType) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("is_commad", isCommad);
        intent.putExtra(INVITE_LINKID, inviteLinkId);
        intent.putExtra(INVITE_ORIGINALTYPE, originalType);
        context.startActivity(intent);
    }

    /**
     * The old course id makes onBackPressed open that course's live room before finishing this
     * page.
     */
    public static void start(Context context, String courseId, String oldCourseId,boolean oldCourseId2) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("oldCourseId", oldCourseId);
        context.startActivity(intent);
    }

    /**
     * A non-empty taskId lets the points query mark this as a direct exchange course.
     */
    public static void start(Context context, String courseId,String jifenTaskId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("taskId", jifenTaskId);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the task.
     * chick_university "1" with a logged-in user starts the check in initUniversity.
     */
    public static void startTop(Context context, String courseId,String chick_university) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra("course_id", courseId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(CHICK_UNIVERSITY, chick_university);
        context.startActivity(intent);
    }

    /**
     * incomeType "1" together with a room id sends the classroom recommendation report in init(),
     * makes commitOrder use orgType "5225", and the room id is passed to the confirmation screens.
     */
    public static void startFormLiving(Context context, String courseId,String incomeType,String mLivingRoomId,String recommendCourseId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        intent.putExtra(INCOMETYPE,incomeType);
        intent.putExtra(MLIVINGROOMID,mLivingRoomId);
        intent.putExtra(RECOMMENDCOURSEID,recommendCourseId);
        context.startActivity(intent);
    }

    /**
     * Marks the visit as new-person, which selects the new-person before-buy fragment and
     * suppresses the red packet and the floating ad.
     */
    public static void startFromNewPerson(Context context, String courseId, int type, String videoId) {
        Intent intent = new Intent();
        intent.setClass(context, CourseInfoActivity.class);
        intent.putExtra(COURSES_ID, courseId);
        intent.putExtra("is_new_person", true);
        intent.putExtra("new_person_type", type);
        intent.putExtra("play_vedioid", videoId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_info;
    }

    /**
     * Reads every intent extra, wires the presenters to their views, and starts the load chain
     * with the points query. EventBus is registered first, so sticky events are delivered while
     * mCourseInfo is still null.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        if (getIntent().getData() != null) {
            // A deep link yields a course id only when its path has exactly two segments, and the
            // second one is used: for example, a path "/course/123" gives "123", while a
            // three-segment path leaves mCourseId null.
            List<String> list = getIntent().getData().getPathSegments();
            if (list.size() == 2) {
                mCourseId = list.get(1);
            }
        } else {
            mCourseId = getIntent().getStringExtra(COURSES_ID);
        }
        mRefferCourseId = getIntent().getStringExtra(REFFER_COURSE_ID);
        mIncomeType = getIntent().getStringExtra(INCOMETYPE);
        mLivingRoomId = getIntent().getStringExtra(MLIVINGROOMID);
        recommendCourseId = getIntent().getStringExtra(RECOMMENDCOURSEID);
        mFromId = getIntent().getIntExtra(FROMID, 0);
        // Reports the recommended-course click from a classroom only when a room id is present and
        // incomeType is "1"; the opened course goes in as recommendCourseId and the passed
        // recommendCourseId as courseId.
        if(!TextUtils.isEmpty(mLivingRoomId)&&"1".equals(mIncomeType)){
            Map<String,Object> params = new HashMap<>();
            params.put("recommendCourseId",mCourseId);
            if(!TextUtils.isEmpty(recommendCourseId)){
                params.put("courseId",recommendCourseId);
            }
            TanZhouAppDataAPI.sharedInstance(mContext)
                    .trackEvent(EventType.CLICK, "ChatRoomNewActivity",
                            "A-14-E0035",
                            params ,true,"教室点击推荐课程上报");
        }
        mChainId = getIntent().getStringExtra("chainId");
        mNodeId = getIntent().getStringExtra("nodeId");
        mIsFromNewPerson = getIntent().getBooleanExtra("is_new_person", false);
        mCoverVideoLink = getIntent().getStringExtra("cover_video_link");
        mCoverVideoPlayTime = getIntent().getIntExtra("cover_video_play_time",0);
        mJifenTaskId = getIntent().getStringExtra("taskId");
        mOldCourseId = getIntent().getStringExtra("oldCourseId");
        clickFreePlay = getIntent().getBooleanExtra("free_play", false);
        chick_university = getIntent().getStringExtra(CHICK_UNIVERSITY);
        initUniversity();
        // Closing sets the static flag, so later pages skip the ad, and sets the tag to 0, so
        // scrolling no longer slides it.
        closeActivityLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFlootAdvertise = true;
                activityLogoLayout.setVisibility(View.GONE);
                activityLogo.setTag(0);
            }
        });
        command = getIntent().getStringExtra(IS_COMMAD);
        inviteLinkId = getIntent().getStringExtra(INVITE_LINKID);
        originalType = getIntent().getStringExtra(INVITE_ORIGINALTYPE);
        if (!TextUtils.isEmpty(command)) {
            String infos = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10061.getValue(), "口令每日课程详情访问人数",
                    null, mContext);
            DataReportNew.getInstance().uploadDatasNew(infos, true);
            TanZhouAppDataAPI.sharedInstance(mContext)
                    .trackEvent(EventType.BANNER, "KouLingToDetailView", "");
        }

        // Set here because onResume has not run yet; events fired during the first load are still
        // accepted.
        isActivityAtBefore = true;
        mGetCourseInfoPresenter = new GetCourseInfoNewPresenter(this);
        mGetCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);
        mCheckAuthPresenter = new CheckAuthPresenter(this);
        mCheckAuthPresenter.attachView(checkAuthView);
        mSchoolActivityPresenter = new SchoolActivityPresenter(this);
        mSchoolActivityPresenter.attachView(schoolActivityView);
        mCourseIntegralPresenter = new CourseIntegralPresenter(this);
        mCourseIntegralPresenter.attachView(courseIntegralView);
        mActivityCourseInfoPresenter = new ActivityCourseInfoPresenter(CourseInfoActivity.this);
        mActivityCourseInfoPresenter.attachView(activityCourseInfoView);
        applyPresenter = new ApplyPresenter2(this);
        applyPresenter.attachView(applyView);
        commadApplyPresenter = new CommadApplyPresenter(this);
        commadApplyPresenter.attachView(mJsonView);
        showStatusView(LoadEnum.LOADING);
        /**
         * 判断是否有积分活动
         */
        mCourseIntegralPresenter.courseIntegral(mCourseId,mJifenTaskId);
        // A PLAYVIDEOINFO extra comes with a small-player return; a VOD fragment is committed at
        // once, before authorization, chosen by the purchase flag and the new-person flag.
        PlayVideoInfo playVideoInfo = (PlayVideoInfo) getIntent().getSerializableExtra("PLAYVIDEOINFO");
        if (playVideoInfo != null) {
            smallInPlay = true;
            if (playVideoInfo.isVodPlay()) {
                if (playVideoInfo.isBuy()) {
                    mVideoCourseAfterBuyFragment = VideoCourseAfterBuyNewFragment.newInstance();
                    mainFragment = mVideoCourseAfterBuyFragment;
                } else {
                    if(mIsFromNewPerson){
                        mVideoCourseBeforeBuyNewPersonFragment = VideoCourseBeforeBuyForNewPersonFragment.newInstance();
                        mainFragment = mVideoCourseBeforeBuyNewPersonFragment;
                    }else {
                        mVideoCourseBeforeBuyFragment = VideoCourseBeforeBuyNewFragment.newInstance();
                        mainFragment = mVideoCourseBeforeBuyFragment;
                    }
                }
                commitFragment(false,mainFragment);
            }
        } else {
            smallInPlay = false;
        }
        mTitleLayout.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //获得GestureDetector实例
        mDetector = new GestureDetector(this,this);
        // 60 dp is stored as initLogoWdith and 202 dp as the player height that onScroll uses to
        // ignore drags; the ad layout starts in its resting state, tag 2.
        initLogoWdith = DensityUtil.dip2px(this,60);
        playViewHeight = DensityUtil.dip2px(this,202);
        activityLogoLayout.setTag(2);
    }

    /**
     * Only a logged-in user opened with chick_university "1" triggers the check, along with two
     * exposure reports for the prompt.
     */
    private void initUniversity() {
        //用户是否登录,-- 是否需要申领资格 --联系弹窗
        if(SPUtils.getIsLogin() && "1".equals(chick_university)){
            UniversityCooperationPresenter universityCooperationPresenter = new UniversityCooperationPresenter(mContext);
            universityCooperationPresenter.attachView(universityCooperationView);
            universityCooperationPresenter.iciCheck();
            String s = DataReportNew.getUpLoadDataInfo("A-13-V0003",
                    "普通课程购买成功页申领资格提示弹窗", "", this);
            DataReportNew.getInstance().uploadDatasNew(s, true);
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "ChanXueView", "");
        }
    }

    /**
     * Receives the floating-ad request made from getRedActivityConfig; coupon callbacks are
     * ignored.
     */
    private SchoolActivityView schoolActivityView = new SchoolActivityView() {


        @Override
        public void getFloatAdvertiseInfoFailed(String code, String message) {
            if (CourseInfoActivity.this.closeActivityLogo != null) {
                CourseInfoActivity.this.activityLogoLayout.setVisibility(View.GONE);
                CourseInfoActivity.this.closeActivityLogo.setVisibility(View.GONE);
                mCourseLandingPageActionId = "";
                mCourseLandingPageActionUrl = "";
            }
        }

        @Override
        public void getFloatAdvertiseInfoSuccess(final FloatingLayerResponse.DataBean dataBean) {
            if (mIsFromNewPerson) {
                return;
            }
            // The ad is shown only when the user has not closed it, the response status is 2 and
            // an icon url is present; otherwise it is hidden and the action id and url are
            // cleared.
            if (!hideFlootAdvertise
                    && null != dataBean
                    && 2 == dataBean.getStatus()
                    && !TextUtils.isEmpty(dataBean.getActivityIcon())) {

                try {
                    // DiskCacheStrategy.NONE makes Glide download the icon again on each load
                    // instead of reading it from disk.
                    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(CourseInfoActivity.this.mContext)
                            .asBitmap()
                            .load(dataBean.getActivityIcon())
                            .apply(options)
                            .into(new BitmapImageViewTarget(CourseInfoActivity.this.activityLogo) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    // Scales the view height to keep the bitmap's aspect ratio at
                                    // the view's current width; for example, a 300x150 bitmap in a
                                    // 180 px wide view gets a height of 150*180/300 = 90.
                                    if (resource != null && CourseInfoActivity.this.activityLogo != null) {
                                        int bwidt = resource.getWidth();
                                        int bheight = resource.getHeight();
                                        int l = CourseInfoActivity.this.activityLogo.getWidth();
                                        ViewGroup.LayoutParams layoutParams = CourseInfoActivity.this.activityLogo.getLayoutParams();
                                        layoutParams.height = bheight * l / bwidt;
                                        layoutParams.width = l;
                                        CourseInfoActivity.this.activityLogo.setLayoutParams(layoutParams);
                                        CourseInfoActivity.this.activityLogo.setImageBitmap(resource);
                                    }
                                }
                            });
                } catch (Exception e) {
                }
                // The views are shown before the image arrives, and tag 1 enables scroll sliding
                // at once.
                CourseInfoActivity.this.activityLogo.setVisibility(View.VISIBLE);
                CourseInfoActivity.this.closeActivityLogo.setVisibility(View.VISIBLE);
                CourseInfoActivity.this.activityLogoLayout.setVisibility(View.VISIBLE);
                CourseInfoActivity.this.activityLogo.setTag(1);
                mCourseLandingPageActionId = dataBean.getId();
                mCourseLandingPageActionUrl = dataBean.getUrl();
                // Sends the exposure report now that the action id and url are set.
                floatAdvertiseInfoUpload();
                if (!TextUtils.isEmpty(dataBean.getUrl())) {
                    CourseInfoActivity.this.activityLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On click, the channel id taken from the ad url is saved, then the
                            // app navigates by the ad type (default "1"). A non-numeric ad id
                            // makes parseInt throw; that is caught, so only the click report is
                            // lost.
                            SPUtils.saveConfigString(LocalDataParameter.APP_BANNERS_CHANNELID, Utils.getChannelid(dataBean.getUrl()));
                            Utils.jumpTypeToActivity(StringUtil.isEmpty(dataBean.getType()) ? "1" : dataBean.getType(), dataBean.getUrl(), CourseInfoActivity.this.mContext, 1);
                            try {
                                Map<String, Object> mapElement = new HashMap<>();
                                mapElement.put(EventParameter.ACTIONID, Integer.parseInt(dataBean.getId()));
                                mapElement.put(EventParameter.COURSE_ID, mCourseId);
                                TanZhouAppDataAPI.sharedInstance(CourseInfoActivity.this.mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0013",
                                        mapElement, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                CourseInfoActivity.this.activityLogoLayout.setVisibility(View.GONE);
                CourseInfoActivity.this.closeActivityLogo.setVisibility(View.GONE);
                mCourseLandingPageActionId = "";
                mCourseLandingPageActionUrl = "";
            }

        }

        @Override
        public void checkMyCouponsFailed(String code, String message) {
        }

        @Override
        public void checkMyCouponsSuccess(List<MyCouponInfosResponse.DataBean> dataBeans) {
        }
    };
    /**
     * Receives the points-exchange info requested in init() and in the login/refresh event, and in
     * every case continues with the course base-info query.
     */
    private CourseIntegralView courseIntegralView=new CourseIntegralView(){

        @Override
        public void Failed(String str) {
            mGetCourseInfoPresenter.queryCourseInfoNew(mCourseId, false,inviteLinkId,originalType);
        }

        @Override
        public void Success(CourseIntegralInfo info) {
            mCourseIntegralInfo=info;
            // Direct exchange needs a taskId extra and state true; the flag is also stored on the
            // info object for the fragments.
            isJiFenDirectCourse = !TextUtils.isEmpty(mJifenTaskId)&&mCourseIntegralInfo.isState() ;//直兑课程
            mCourseIntegralInfo.setJiFenDirectCourse(isJiFenDirectCourse);
            // For example, with no taskId, state true and canExchange 0, the course is not a
            // direct exchange but mHasJiFenActivity is true, so commitOrder takes the exchange
            // branch with exchangeType "8".
            mHasJiFenActivity = isJiFenDirectCourse||(mCourseIntegralInfo.isState() && (mCourseIntegralInfo.getCanExchange() == 0));//支持兑换课程
            mGetCourseInfoPresenter.queryCourseInfoNew(mCourseId, false,inviteLinkId,originalType);
        }
    };

    /**
     * Posted two seconds after the last scroll; it slides the ad back only if it is still shown
     * (tag 1) and was not closed meanwhile.
     */
    private Runnable showFloatAdvertise = new Runnable() {
        @Override
        public void run() {
            if (null == activityLogo || null == activityLogoLayout) {
                return;
            } else if (activityLogo.getTag() != null && 1 == (int) activityLogo.getTag()) {
                iconTranslate(false);
            }
        }
    };

    /**
     * Clearing isAnima on end or cancel is what lets the next slide-out start; onAnimationStart
     * and onAnimationRepeat do nothing.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener(){

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnima =false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isAnima =false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Player height in pixels (202 dp), set in init() and used by onScroll.
     */
    private int playViewHeight;

    private CourseDirectoryItemInfo mInfo;

    //点击目录中的视频
    public void clickItemVod(CourseDirectoryItemInfo info,boolean isAutoApply_) {

        autoApplyPlay = isAutoApply_;
        mInfo = info;
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
            return;
        }
        if(buttonNext == 0){
            //直接播放
        }else if(buttonNext == 1){
            if(isVipCourses){
                goSubmintOrder();
            }else{
                studentApply(mCourseInfo.getCourseId(),mClassId);
            }
            return;
        }else if(buttonNext == 2) {
            //直接播放
        } else if(buttonNext == 3){
            studentApply(mCourseInfo.getCourseId(),mClassId);
            return;
        }else if(buttonNext == 4) {
            //直接播放
        } else if(buttonNext == 5){//抢购
            commitOrder();
            return;
        } else {
            return;
        }

        if(mainFragment!=null&&mainFragment.getCatelogNormalHelp()!=null){
            mainFragment.getCatelogNormalHelp().startPlayFixedVideo(info);
        }
        if(mainFragment!=null&&mainFragment.getChapterSelectHelp()!=null){
            mainFragment.getChapterSelectHelp().startPlayFixedVideo(info);
        }
    }

    //显示课程评估
    public void showVideoEvalution(String type, VideoEvalutionResponse.DataBean data){
        if(mainFragment!=null&&mVideoCourseAfterBuyFragment!=null&&mainFragment==mVideoCourseAfterBuyFragment){
            mVideoCourseAfterBuyFragment.showVideoEvalution(type, data);
        }
    }

    /**
     * The buttonNext parameter shadows the field, so this switch follows the caller's value, not
     * the stored one. An empty classId only logs, and a guest gets the one-key login prompt
     * instead of any action.
     */
    public void clickStartLive(String classId, int buttonNext, String payType, String message, boolean autoApply, String status, String placementStatus) {
        if (TextUtils.isEmpty(classId)) {
            LogUtil.e("clickStartLive", " classId is null");
            return;
        }

        if (!SPUtils.getIsLogin()) {
            OneKeyLoginUtil.getInstance().showOneKeyLogin(this,"","",null,"");
            return;
        }
        switch (buttonNext) {
            case 0://进入教室
                if (!StringUtil.isEmpty(message)) {
                    MyToast.show(mContext, message);
                }
                break;
            case 1: {//去预约
                Map<String, Object> mapElement = new HashMap<>();
                mapElement.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                mapElement.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity",
                        "A-13-E0012", mapElement, true, "预约学习");
                applyClass(classId, mCourseInfo.getCourseId());
                break;
            }
            case 2://进入直播间
                // A VIP course needs payType "1", status "7" and placementStatus "0" together; any
                // other course needs only payType "1". For example, a VIP course with status "0"
                // shows the no-permission toast.
                boolean canLoadInLiving=false;
                if(isVipCourses){
                    if("1".equals(payType)&&"7".equals(status)&&"0".equals(placementStatus)){
                        canLoadInLiving=true;
                    }
                }else{
                    if("1".equals(payType)){
                        canLoadInLiving=true;
                    }
                }
                if(canLoadInLiving){
                    progressDialog.show();
                    Map<String, Object> mapElement = new HashMap<>();
                    mapElement.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                    mapElement.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
                    // The referrer page "13" is saved before entering so the live room can
                    // attribute the visit.
                    SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID,"13");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                            "CourseInfoActivity", "A-13-E0012",
                            mapElement, true, "进入教室");
                    startLive(classId, true, false);
                }else{
                    ToastUtils.showShort("无权限或未分班");
                }

                break;
            case 3://免费课程报名
                applyClass(classId, mCourseInfo.getCourseId());
                break;
            case 5: {//点击购买
                Map<String, Object> mapElement = new HashMap<>();
                mapElement.put(EventParameter.COURSE_ID, mCourseInfo.getCourseId());
                mapElement.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
                // The current price is saved before ordering, and the click is reported with it.
                SPUtils.saveConfigString(LocalDataParameter.COURSEINFOACTIVITY_CURRENT_PRICE, mCourseInfo.getPrice());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                        "CourseInfoActivity", "A-13-E0002", mapElement, true);
                commitOrder();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Id and url of the ad currently shown; both are empty while no ad is shown.
     */
    private String mCourseLandingPageActionId = "";
    private String mCourseLandingPageActionUrl = "";

    /**
     * Reports ad exposure only while an ad id is set; a non-numeric id makes parseInt throw, which
     * is caught and only printed.
     */
    private void floatAdvertiseInfoUpload(){
        try {
            if(!StringUtil.isEmpty(mCourseLandingPageActionId)){
                Map<String, Object> mapElement = new HashMap<>();
                mapElement.put(EventParameter.ACTIONID, Integer.parseInt(mCourseLandingPageActionId));
                mapElement.put(EventParameter.COURSE_ID, mCourseId);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.FLOATING,
                        "CourseInfoFloatingView", "A-13-E0013",
                        mapElement, true,"","",mCourseLandingPageActionUrl,"");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every successful course load, refreshes included, so the visit reports fire again on
     * refresh. The caller has already set mCourseInfo to data, so the price and id come from this
     * load.
     */
    private void initCourseData(CourseBean data) {
        if (mFromId == 1 || mFromId == 4) {
            Map<String, Object> mapElement = new HashMap<>();
            String coursePrice = "";
            String productId = "";
            if (null != mCourseInfo) {
                coursePrice = mCourseInfo.getPrice();
                productId = mCourseInfo.getCourseId();
            }
            mapElement.put(EventParameter.COURSE_ID, productId);
            mapElement.put(EventParameter.COURSEPRICE, coursePrice);
            if (!TextUtils.isEmpty(mChainId) && !TextUtils.isEmpty(mNodeId)) {
                mapElement.put("chainId", mChainId);
                mapElement.put("nodeId", mNodeId);
            }
            String actionName = "operate";
            // fromId 1 reports the action as "Banner" and 4 as "operate", along with the saved
            // banner index.
            if (1 == mFromId) {
                actionName = "Banner";
            }
            int index = SPUtils.getConfigInt(LocalDataParameter.APP_BANNER_CUURENT_INDEX, 0);
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment",
                    "A-1-E0016", AopUtils.sendSpcecialMap(index, "首页", "1", actionName, "1", productId, coursePrice), true);
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "CourseInfoActivity", "", mapElement, true);

        } else {
            Map<String, Object> mapElement = new HashMap<>();
            if (!StringUtil.isEmpty(mRefferCourseId)) {
                mapElement.put(EventParameter.REFERRER_ID, mRefferCourseId);
            }
            mapElement.put(EventParameter.COURSE_ID, mCourseId);
            if (!TextUtils.isEmpty(mChainId) && !TextUtils.isEmpty(mNodeId)) {
                mapElement.put("chainId", mChainId);
                mapElement.put("nodeId", mNodeId);
            }
            if(mCourseInfo!=null){
                mapElement.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
            }
            TanZhouAppDataAPI.sharedInstance(mContext)
                    .trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "",
                            mapElement, true);
        }
        if ("6101".equals(data.getLiveStatus())) {
            isLive = true;
        } else {
            isLive = false;
        }
        if ("5311".equals(mCourseInfo.getCourseType())&&"0".equals(mCourseInfo.getPayType())) {
            isVipCourses = false;
        }else{
            isVipCourses = true;
        }
        if ("8011".equals(data.getTeachingMethod())) {
            //录播
            isLivingCourse = false;
            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20012);
        } else {
            isLivingCourse = true;
            CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20022);
        }
        //查询资源下的红包弹窗
        String courseType = "";
        // Type for the red-packet query: quality "1" gives "2" before the course type is even
        // checked; otherwise course type "5310" gives "1"; anything else gives "0". For example,
        // quality "1" with type "5310" still gives "2".
        if("1".equals(data.getQuality())) {
            courseType = "2";
        } else if ("5310".equals(data.getCourseType())) {
            courseType = "1";
        } else {
            courseType = "0";
        }
        // New-model courses skip the red-packet query; because the floating-ad request is only
        // made from that query's callbacks, they get no floating ad either.
        if(!"1".equals(mIsNewModelCourse)) {
            getRedActivityConfig(courseType,data.getCategoryId());
        }
    }

    private String mOldCourseId;

    /**
     * The progress dialog is shown after the request starts; applySuccess and mJsonView handle its
     * later state.
     */
    public void studentApply(String courseId, String classId) {
        applyClass(classId, courseId);
        progressDialog.show();
    }

    public void goSubmintOrder(){
        commitOrder();
    }

    /**
     * Opens the live room for this course with the given class through ToLivingUtils after closing
     * any progress dialog; the two boolean arguments are not read.
     */
    private void startLive(String classId, boolean freeCourse, boolean b) {
        if(progressDialog!=null){
            dialogDismiss();
        }
        ToLivingUtils toLivingUtils = new ToLivingUtils(this);
        toLivingUtils.toLivingRoom(mCourseInfo.getCourseId(),classId,mCourseInfo);
    }

    /**
     * Requires login. buttonNext 1 orders, 2 opens the download manager, 3 signs up with the
     * course's own class; other values do nothing.
     */
    public void toDowmManage(){
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
            return;
        }
        if(buttonNext == 1){//前往购买
            goSubmintOrder();
        }else if(buttonNext == 2){//缓存
            DownManageActivity.start(this,mCourseInfo);
        }else if(buttonNext == 3){//去预约
            studentApply(mCourseInfo.getCourseId(),mCourseInfo.getClassId());
        }
    }

    /**
     * Acts only on status "0"; any other status is dropped without a message. When the class
     * signed up for is the course's own class, the current fragment is removed and checkAuth runs
     * again so a fragment for the new purchase state is built. Any exception, for example from a
     * null classId, shows the generic system error toast.
     */
    private void applySuccess(JSONObject result, String classId) {
        try {
            String status = result.optString("status");
            if ("0".equals(status)) {
                String message = "报名成功";
                if(classId.equals(mCourseInfo.getClassId())) {
                    if(mainFragment!=null){
                        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.remove(mainFragment);
                        beginTransaction.commitAllowingStateLoss();
                    }
                    hasAdded=false;
                    mainFragment = null;
                    progressDialog.show();
                    //切换fragment
                    mCheckAuthPresenter.checkAuth(mCourseInfo.getCourseId(), mCourseInfo.getClassId(), true, true, false);
                }
                if (isLive) {
                    message = "报名成功";
                    MyToast.show(mContext, message);
                } else {
                    MyToast.show(mContext, "报名成功，课程已加入课表");
                }

                // A sign-up started from startPlay consumes the flag here and does not jump into
                // the live room; other sign-ups of a live course enter it one second later, with
                // referrer page "13" saved first.
                if (mAutoApplyChapter) {
                    mAutoApplyChapter = false;
                } else {
                    if (isLive) {
                        progressDialog.show();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //设置来源数据
                                SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID, "13");
                                startLive(classId, true, false);
                            }
                        }, 1000);
                    }
                }
            }
        } catch (Exception e) {
            UIUtils.showSystemErorrToast();
        }
    }

    /**
     * data is the same object as mCourseInfo, so setting the class id changes the stored course
     * too. The player is started for request code 2001, which onActivityResult handles, and the
     * download button is shown only when the public-course fragment reports it visible.
     */
    public void playVideo(String classId, CourseDirectoryItemInfo info) {
        CourseBean data = mCourseInfo;
        data.setClassId(classId);
        CourseVideoPlayActivity.startForResult(this,data,info,mPublicCourseInfoFragment!=null?mPublicCourseInfoFragment.getDownVisible():false,2001);
        if ("5311".equals(data.getCourseType())) {
            CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "公开课");
        } else {
            CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "vip课程");
        }
    }

    /**
     * Without an invite link id the plain sign-up request is used; with one, the invite
     * reservation is sent with the link id and original type.
     */
    private void applyClass(String classId, String courseId) {
        if(TextUtils.isEmpty(inviteLinkId)){
            applyPresenter.apply(courseId, classId);
        }else{
            commadApplyPresenter.reservation(inviteLinkId,classId,originalType);
        }
    }

    /**
     * Dismisses the dialog commitOrder showed, then loads the user's info so the order can be
     * routed.
     */
    private void netNewOrder(Map<String, String> params, JSONObject orderJson) {
        progressDialog.dismiss();
        getMyInfo(SPUtils.getToken(), params, orderJson);
    }

    /**
     * Merges one-shot login parameters stored as JSON by a web view into the request and clears
     * them after reading, or on a parse failure. Routing: a non-new-model course whose reserve
     * price is empty or not above 0 opens the ordinary confirmation; otherwise a non-advance
     * payment opens total-pay and an advance payment opens advance-pay. For example, reserve "0"
     * gives ordinary, while reserve "50" with mIsAdvancePay false gives total-pay.
     */
    public void getMyInfo(String token, Map<String, String> orderParams, JSONObject orderJson) {
        Map<String, String> param = new HashMap<>(16);
        param.put("token", token);
        param.put("channel", SPUtils.getChannel());
        try {
            String loginParams = SPUtils.getString("webview_login_prams");
            if (!TextUtils.isEmpty(loginParams)) {
                Map<String, Object> loginMap = JSON.parseObject(loginParams);
                if (loginMap != null && loginMap.size() > 0) {
                    for (String key : loginMap.keySet()) {
                        if (loginMap.get(key) != null) {
                            // Each non-null value is stored as its string form, overwriting token
                            // or channel if the same key appears.
                            param.put(key, "" + loginMap.get(key).toString());
                        }
                    }
                }
            }
            SPUtils.saveString("webview_login_prams", "");
        } catch (Exception e) {
            SPUtils.saveString("webview_login_prams", "");
        }
        ApiHelper.getMyInfor(param, new EntityCallBack<MyInfoResponseNew>(MyInfoResponseNew.class) {
            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
            }

            @Override
            public void onError(Call call, Exception e, MyInfoResponseNew response) {
                // An error response still continues to the confirmation screen by the same rules,
                // only without the phone check.
                if (!"1".equals(mIsNewModelCourse)
                        && (StringUtil.isEmpty(mReserverPrice) || !(Double.parseDouble(mReserverPrice) > 0))) {
                    OrderSureActivity.start(mContext, orderParams, orderJson.toString(), mLivingRoomId);
                } else if (!mIsAdvancePay) {
                    OrderSureActivity.startForTotalPay(mContext, orderParams, orderJson.toString(), mLivingRoomId);
                } else {
                    AdvanceOrderSureActivity.start(mContext, orderParams, orderJson.toString(), mIsAdvancePay,
                            "1".equals(mIncomeType), mLivingRoomId, mReserverPrice);
                }
            }

            @Override
            public void onOtherStatus(String status, MyInfoResponseNew response) {
                // Status "6101" logs the user out; any other status is sent to the error log with
                // the request parameters.
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                } else {
                    LogManager.reportDataError(param, response.getMsg(), Constant.myinfo);
                }
            }

            @Override
            public void onSuccess(MyInfoResponseNew response) {
                MyInfoNew data = response.getData();
                if (data != null && data.getUserDetail() != null) {
                    SPUtils.put(UIUtils.getContext(), "user_phone", data.getUserDetail().getPhone());
                    SPUtils.put(UIUtils.getContext(), "cert_phone", data.getUserDetail().getCertMobile());
                    SPUtils.put(UIUtils.getContext(), "user_acount", data.getUserDetail().getAccount());
                    // With neither a certified mobile nor a phone on record, the order is held and
                    // the phone-binding screen is opened for request code 1003.
                    if (StringUtil.isEmpty(data.getUserDetail().getCertMobile())
                            && StringUtil.isEmpty(data.getUserDetail().getPhone())) {
                        //未绑定手机号，先绑定再下单
                        mOrderParams = orderParams;
                        mOrderJson = orderJson;
                        SetPhoneCodeActivity.bandPhoneStartForResult(CourseInfoActivity.this, LoginCodeActivity.PHONE_BIND_CODE, 1003, 1);
                    } else if (!"1".equals(mIsNewModelCourse)
                            && (StringUtil.isEmpty(mReserverPrice) || !(Double.parseDouble(mReserverPrice) > 0))) {
                        OrderSureActivity.start(mContext, orderParams, orderJson.toString(), mLivingRoomId);
                    } else if (!mIsAdvancePay) {
                        OrderSureActivity.startForTotalPay(mContext, orderParams, orderJson.toString(), mLivingRoomId);
                    } else {
                        AdvanceOrderSureActivity.start(mContext, orderParams, orderJson.toString(), mIsAdvancePay,
                                "1".equals(mIncomeType), mLivingRoomId, mReserverPrice);
                    }
                }
            }
        });
    }

    /**
     * Unregisters from EventBus and removes every pending handler callback, so no polling, ad
     * return, delayed live entry or delayed finish runs after destruction.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(mImmersionBar!=null){
            mImmersionBar.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(showFloatAdvertise);
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the video player (2001): the returned resume point replaces the fragment's
        // only when one existed before, and "is_play" tells the public-course fragment whether
        // playback continued.
        if(requestCode==2001&&data!=null){
            try{
                PlayVideoInfo playmessage = (PlayVideoInfo) data.getSerializableExtra("watch_bean_play");
                if(mainFragment instanceof PublicCourseInfoFragment){
                    if(mPlayMessage!=null&&playmessage!=null){
                        ((PublicCourseInfoFragment)mainFragment).setPlayMessage(playmessage);
                    }
                    boolean isPlay = data.getBooleanExtra("is_play", false);
                    ((PublicCourseInfoFragment)mainFragment).isSmallPlayAfterPlay(isPlay,playmessage);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Request code 1020 refreshes the course one second later, whatever the result code.
        if(requestCode==1020){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 1000);
        }
        //绑定手机号后继续下单
        if(1003==requestCode&&resultCode==Activity.RESULT_OK){
            // Resumes the held order after a successful phone binding. New-model courses pick
            // advance-pay or total-pay from mIsAdvancePay; other courses with an empty or
            // non-positive reserve price get the ordinary confirmation, and otherwise the same
            // advance or total choice.
            if("1".equals(mIsNewModelCourse)) {
                if (mIsAdvancePay){
                    AdvanceOrderSureActivity.start(mContext,mOrderParams, mOrderJson.toString(), mIsAdvancePay,"1".equals(mIncomeType),mLivingRoomId,mReserverPrice);
                }else{
                    OrderSureActivity.startForTotalPay(mContext,mOrderParams, mOrderJson.toString(),mLivingRoomId);
                }
            } else if(StringUtil.isEmpty(mReserverPrice) || !(Double.parseDouble(mReserverPrice) > 0)) {
                OrderSureActivity.start(mContext,mOrderParams, mOrderJson.toString(),mLivingRoomId);
            } else {
                if (mIsAdvancePay){
                    AdvanceOrderSureActivity.start(mContext,mOrderParams, mOrderJson.toString(), mIsAdvancePay,"1".equals(mIncomeType),mLivingRoomId,mReserverPrice);
                }else{
                    OrderSureActivity.startForTotalPay(mContext,mOrderParams, mOrderJson.toString(),mLivingRoomId);
                }
            }
        }
    }

    /**
     * reLoad true makes the success callback update the existing fragment in place.
     */
    public void refresh(){
        mGetCourseInfoPresenter.queryCourseInfoNew(mCourseId, true,inviteLinkId,originalType);
    }

    /**
     * Ends the pull spinner that the course fragment starts before calling refresh(); only a
     * successful reply reaches the fragment's setCoursBean, which ends it otherwise.
     */
    private void stopRefreshing() {
        // Looked up on each call because the view sits in the fragment's layout; it is null while
        // no fragment is attached.
        SwipeRefreshLayout swipeDownView = findViewById(R.id.swipe_down_view);
        if (swipeDownView != null) {
            swipeDownView.setRefreshing(false);
        }
    }

    /**
     * Only stores the code; nothing is refreshed here.
     */
    public void setButtonNext(int buttonNext) {
        LogUtil.d("setButtonNext", "#### setButtonNext =" + buttonNext);
        this.buttonNext = buttonNext;
    }

    /**
     * Called by fragments to show or hide the floating ad layout directly.
     */
    public void setAdImgVisible(boolean show){
        if(activityLogoLayout!=null){
            activityLogoLayout.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Changes visibility only after the red-packet config enabled the entry (tag 1).
     */
    public void setHomeBaoLaoutVisible(boolean show){
        if(null != hongbaoLayout&&hongbaoLayout.getTag()!=null&&1==(int)hongbaoLayout.getTag()){
            hongbaoLayout.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    /**
     * show true slides the ad layout right by HomeFragment.initLogoWdith + 10 px over 600 ms; show
     * false slides it back after a 200 ms delay. A request matching the current tag returns early
     * (for example, show false while the tag is 2), and a slide-out is refused while an animation
     * runs. The tag is updated before the animation starts.
     */
    public synchronized void iconTranslate(boolean show){
        if(isAnima&&show){
            return;
        }else{
            if(activityLogoLayout.getTag()!=null){
                if(show&&(int) activityLogoLayout.getTag()==1){
                    return;
                }
                if(!show&&(int) activityLogoLayout.getTag()==2){
                    return;
                }
            }
        }
        isAnima =true;

        activityLogoLayout.setTag(show?1:2);
        int wid = HomeFragment.initLogoWdith + 10;
        if(transAnimLeft==null){
            transAnimLeft = ObjectAnimator.ofFloat(activityLogoLayout, "translationX",new float[]{wid, 0});
            transAnimLeft.addListener(animatorListener);
            transAnimLeft.setDuration(600);
            transAnimLeft.setStartDelay(200);
        }
        if(transAnimRight==null){
            transAnimRight = ObjectAnimator.ofFloat(activityLogoLayout, "translationX",new float[]{0, wid});
            transAnimRight.addListener(animatorListener);
            transAnimRight.setDuration(600);
        }
        if(show){
            transAnimRight.start();
        }else{
            transAnimLeft.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the gated EventBus handlers ignore events while another screen
        // is in front.
        isActivityAtBefore = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityAtBefore = true;
    }

    @Override
    public void onBackPressed() {
        LogUtil.d("onBackPressed_courseInfo");
        // With an old course id, back opens that course's live room, clears the id so a second
        // back finishes normally, and finishes 1.5 s later. Otherwise the fragment may consume
        // back, and the page finishes only when it does not.
        if (!TextUtils.isEmpty(mOldCourseId)) {
            ToLivingUtils utils = new ToLivingUtils(mContext);
            utils.toLivingRoom(mOldCourseId, "");
            mOldCourseId="";
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        } else if (mainFragment != null) {
            if (!mainFragment.onBackPressed()) {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Retry from the status view; reLoad false runs the full path again, including activity info
     * and the authorization check.
     */
    @Override
    public void onReloadData() {
        mGetCourseInfoPresenter.queryCourseInfoNew(mCourseId, false, inviteLinkId, originalType);
    }

    /**
     * Sticky, so an event posted before registration is delivered on register; it is ignored while
     * no fragment exists. MessageEventPlay also reaches onVodItemSelect, which filters on other
     * types.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventPlay event) {
        if(event.type==EventConstant.CATEPLAY && !isFinishing()){
            if(mainFragment!=null){
                mainFragment.checkedAndPlay(event.message);
            }
        }

    }

    /**
     * True under the same conditions as the flash-sale and normal-activity branches of
     * commitOrder.
     */
    public boolean courseHasActivity() {
        if(null != mainFragment && mainFragment.hasMiaoShaActivity()){
            return true;
        }
        return normalActivityBean != null && !TextUtils.isEmpty(mNormalActivityId) && !TextUtils.isEmpty(mOrderType);
    }

    /**
     * Options 0 and 1 also send a click report (0 as A-13-E0016, 1 as A-13-E0017). Any option is
     * sent to the server as "disable", and on status "0" the server's disable value is passed to
     * the fragment together with the requested option; network errors are ignored.
     */
    public void courseIfLike(String courseId, int option) {
        //如果是1或者0是提交喜欢和不喜欢
        if(option==0||option==1){
            String even = option==0? "A-13-E0016": "A-13-E0017";
            Map<String,Object> params = new HashMap<>();
            params.put(EventParameter.COURSE_ID, courseId);
            TanZhouAppDataAPI.sharedInstance(this)
                    .trackEvent(EventType.CLICK, "CourseInfoActivity" ,even, params, "", true);
        }

        Map<String, String> param = new HashMap<>(16);
        param.put("courseId", courseId);
        param.put("disable", "" + option);
        param.put("terminalType", "2");
        OkHttpUtils
                .get()
                .url(Constant.courseIfLike)
                .params(param).headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            JSONObject data = object.optJSONObject("data");
                            if ("0".equals(status) && data != null) {
                                int disable = data.optInt("disable");
                                if(mainFragment!=null){
                                    mainFragment.setIsLikeCourse(disable,option);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("### courseIfLike =" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * The request carries no parameters; type and cateId are only passed on to the floating-ad
     * request. Level "1" shows the red packet only, "2" shows it and requests the ad, and "3"
     * hides it and requests the ad. Any other outcome (failure, non-"0" status, missing data)
     * hides the red packet and still requests the ad.
     */
    public void getRedActivityConfig(String type,String cateId) {
        Map<String, String> params = new HashMap<>();
        ApiHelper.getRedActivityConfig(params, new EntityCallBack<GetRedActivityConfigReponse>(GetRedActivityConfigReponse.class) {
            @Override
            public void onSuccess(GetRedActivityConfigReponse response) {
                // Only the success path checks the new-person flag; the ad callback repeats that
                // check for the other paths.
                if (mIsFromNewPerson) {
                    return;
                }
                if (response != null && "0".equals(response.getStatus()) && response.getData() != null) {
                    GetRedActivityConfigReponse.DataBean data = response.getData();
                    String level = data.getLevel();
                    if ("1".equals(level) || "2".equals(level)) {
                        hongbaoLayout.setTag(1);
                        hongbaoLayout.setVisibility(View.VISIBLE);
                        final String url = data.getUrl();
                        String activityIcon = data.getActivityIcon();
                        // The red-packet url is also saved in config under "hong_bao_float_url".
                        SPUtils.saveConfigString("hong_bao_float_url", url);
                        if (!StringUtil.isEmpty(activityIcon)) {
                            Glide.with(mContext).load(activityIcon).apply(new RequestOptions().placeholder(R.mipmap.home_page_mine)).into(ivHongbao);
                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.FLOATING,
                                    "CouseInfoRedPacketFloatView", "" );
                        }
                        hongbaoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url",url);
                                intent.putExtra("isNeedHindTitle",false);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if ("3".equals(level)) {
                        hongbaoLayout.setVisibility(View.GONE);
                    }

                    //判断是否请求图片浮窗
                    if (mSchoolActivityPresenter != null && ("2".equals(level) || "3".equals(level))) {
                        mSchoolActivityPresenter.getFloatAdvertiseInfo("3",type,cateId);
                    }else {
                        closeActivityLogo.setVisibility(View.GONE);
                    }
                } else {
                    hongbaoLayout.setVisibility(View.GONE);
                    if (mSchoolActivityPresenter != null) {
                        mSchoolActivityPresenter.getFloatAdvertiseInfo("3",type,cateId);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, GetRedActivityConfigReponse response) {
                hongbaoLayout.setVisibility(View.GONE);
                if (mSchoolActivityPresenter != null) {
                    mSchoolActivityPresenter.getFloatAdvertiseInfo("3",type,cateId);
                }
            }

            @Override
            public void onOtherStatus(String status, GetRedActivityConfigReponse response) {
                hongbaoLayout.setVisibility(View.GONE);
                if (mSchoolActivityPresenter != null) {
                    mSchoolActivityPresenter.getFloatAdvertiseInfo("3",type,cateId);
                }
            }

            @Override
            public void onNetworkError() {
                hongbaoLayout.setVisibility(View.GONE);
                if (mSchoolActivityPresenter != null) {
                    mSchoolActivityPresenter.getFloatAdvertiseInfo("3",type,cateId);
                }
            }
        });
    }

    public boolean getClickFreePlay() {
        return clickFreePlay;
    }

    /**
     * Only while in front: each catalog or next-item event is turned into a directory item
     * (chapter, video id, name, definition) and played on a VOD fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodItemSelect(MessageEventPlay event) {
        if (!isActivityAtBefore) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if(event.type==EventConstant.CLICK_ITEM_VOD||event.type==EventConstant.CLICK_NEXT_VOD){
            System.out.println("onVodItemSelect vodid ="+event.message);
            if(mainFragment!=null&&mainFragment instanceof BaseVodCourseDetailFragment){
                PlayVideoInfo playAction = event.message;
                CourseDirectoryItemInfo itemInfo = new CourseDirectoryItemInfo();
                itemInfo.setChapterId(playAction.getChapterId());
                itemInfo.setId(playAction.getVideoId());
                itemInfo.setVideoName(playAction.getTitle());
                itemInfo.setVideoDf(playAction.getVideoDf());
                ((BaseVodCourseDetailFragment) mainFragment).startPlayFixedVideo(itemInfo);
            }
        }
    }

    public void endGoBuy(){
        if(null != mainFragment){
            mainFragment.endGoBuy();
        }
    }

    /**
     * One of four MessageEvent subscribers here; each receives every MessageEvent and acts on its
     * own types. This one forwards play success to the fragment only while in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodPlay(MessageEvent event) {
        if (!isActivityAtBefore) {
            return;
        }
        if (event == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (event.type == EventConstant.VOD_PLAY_SUCCESS && mainFragment != null) {
            mainFragment.vodPlaySuccess(event.message);
        }
    }

    /**
     * Not gated on foreground, so the pause also works while another page is on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseVod(MessageEvent event) {
        if (event == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (event.type == EventConstant.DOWN_PAGE_PAUSE_VOD) {
            if(mainFragment instanceof BaseVodCourseDetailFragment &&((BaseVodCourseDetailFragment) mainFragment).getMPlayerFragment()!=null){
                ((BaseVodCourseDetailFragment)mainFragment).getMPlayerFragment().pauseVod();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageReceive(MessageEvent event) {
        LogUtil.d(TAG, "### onMessageReceive");
        if (!isActivityAtBefore) {
            return;
        }
        if (event == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if(event.type==EventConstant.UPLOAD_STUDY_RECORD_FOR_SMALL_END){
            LogUtil.d("###","########### detail page =");
            if(mainFragment instanceof PublicCourseInfoFragment){
                ((PublicCourseInfoFragment)mainFragment).isSmallPlayAfterPlay(false,null);
            }
        }else if(event.type==EventConstant.DETAIL_PLAYER_HIDE_UI){
            if(mainFragment!=null&& mainFragment instanceof BaseVodCourseDetailFragment){
                // An empty message or "1" gives true and anything else false; for example, "0"
                // gives false.
                boolean  flag = TextUtils.isEmpty(event.message) ||(event.message.equals("1") )? true:false;
                ((BaseVodCourseDetailFragment)mainFragment).onUiHiden(flag);
            }
        }
    }
    /**
     * On login or a refresh request, once a course has loaded, the fragment is removed and the
     * whole chain restarts from the points query, so the page is rebuilt for the new state. A
     * sticky event delivered from the register call in init() is ignored because mCourseInfo is
     * still null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int type = event.type;
        if (type == EventConstant.LOGIN||type==EventConstant.REFRESH_COURSEINFO_ACTIVITY) {

            if(mCourseInfo==null||mCourseInfo.getClassId()==null){
                return;
            }

            if(mainFragment!=null){
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.remove(mainFragment);
                beginTransaction.commitAllowingStateLoss();
            }
            hasAdded = false;
            mainFragment = null;

            progressDialog.show();
            mCourseIntegralPresenter.courseIntegral(mCourseId, mJifenTaskId);
        }

    }

    /**
     * Created in init() and fed by dispatchTouchEvent.
     */
    private GestureDetector mDetector;
    /**
     * Only for the after-buy VOD fragment: the item is looked up in the download database by video
     * id, and only a downloaded video is played, from the stored vid, course and chapter, with the
     * floating player window closed first.
     */
    public void playVideoLocal(CourseDirectoryItemInfo info ){
        if(isFinishing()){
            return;
        }
        if( mainFragment instanceof VideoCourseAfterBuyNewFragment && info != null){
            PolyvDownloadInfo video = PolyvDownloadSQLiteHelper.getInstance(this).getVideoByVideoId(info.getId());
            if(video!=null){
                CourseDirectoryItemInfo directoryItemInfo = new CourseDirectoryItemInfo();
                directoryItemInfo.setId(video.getVideoId());
                directoryItemInfo.setPolyvVid(video.getVid());
                directoryItemInfo.setVideoName(video.getTitle());
                directoryItemInfo.setChapterId(video.getChapterId());
                directoryItemInfo.setCourseId(video.getCourseId());
                UIUtils.destroyFloatWindow();
                Map<String,Object> map = new HashMap<>();
                map.put("vid",video.getVid());
                map.put("CourseDirectoryItemInfo",directoryItemInfo);
                if(mainFragment!=null&& mainFragment.getCatelogNormalHelp()!=null){
                    mainFragment.getCatelogNormalHelp().startPlayFixedVideoForLocal(directoryItemInfo,map);
                }
            }
        }
    }

    private int initLogoWdith;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }


    /**
     * Every touch reaches the detector before normal dispatch, whichever child consumes it, so
     * scrolling inside a fragment's list still slides the ad.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Preview video url and start time from startFromJinPinList, read by fragments.
     */
    public String getmCoverVideoLink() {
        return mCoverVideoLink;
    }

    public int getmCoverVideoPlayTime() {
        return mCoverVideoPlayTime;
    }

    /**
     * Fragments post through this handler so onDestroy also removes their callbacks.
     */
    public Handler getmHandler(){
        return  mHandler;
    }

    /**
     * Audition videos (auditions "1") always play. Otherwise buttonNext 0, 2 and 4 play; 1 and 3
     * sign up with mAutoApplyChapter set, so applySuccess does not jump into a live room; 5 shows
     * a not-purchased toast; other values do nothing.
     */
    public void startPlay(String classId,CourseDirectoryItemInfo info){
        if(info.getVideosBean()!=null&&"1".equals(info.getVideosBean().getAuditions())){
            playVideo(classId, info);
        }else{
            if (buttonNext == 0) {
                playVideo(classId, info);
            } else if (buttonNext == 1) {
                mAutoApplyChapter = true;
                applyClass(classId, mCourseInfo.getCourseId());
            } else if (buttonNext == 2) {
                playVideo(classId, info);
            } else if (buttonNext == 3) {
                //直接报名
                mAutoApplyChapter = true;
                applyClass(classId, mCourseInfo.getCourseId());
            }else if(buttonNext==4){
                playVideo(classId, info);
            }else if(buttonNext==5){
                ToastUtils.showShort("您暂未购买课程 ");
            }
        }
    }

    /**
     * Repeats the screen-view report that initCourseData sends for non-banner visits and sends the
     * ad exposure again when returning to this page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        Log.d("TanZhouApp", "onRestart: mCourseId:"+mCourseId);
        Map<String, Object> mapElement = new HashMap<>();
        if (!StringUtil.isEmpty(mRefferCourseId)) {
            mapElement.put(EventParameter.REFERRER_ID, mRefferCourseId);
        }
        mapElement.put(EventParameter.COURSE_ID, mCourseId);
        if (!TextUtils.isEmpty(mChainId) && !TextUtils.isEmpty(mNodeId)) {
            mapElement.put("chainId", mChainId);// 唯一链接id
            mapElement.put("nodeId", mNodeId);// 节点id
        }
        if(mCourseInfo!=null){
            mapElement.put(EventParameter.COURSEPRICE, mCourseInfo.getPrice());
        }
        TanZhouAppDataAPI.sharedInstance(mContext)
                .trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "",
                        mapElement, true);

        floatAdvertiseInfoUpload();
    }

    /**
     * Polls once a second until the fragment reports all sub-view heights ready, then hides the
     * loading status view. The run with count 30 hides it regardless, and later runs only
     * increment the counter, so the view is gone at most about 31 seconds after the first post.
     */
    private Runnable getSubViewHeightRunnable = new Runnable() {
        @Override
        public void run() {

            if(getSubViewHegihtTimes<=30){
                if(mainFragment==null){
                    mHandler.postDelayed(getSubViewHeightRunnable, 1000);
                }else{
                    boolean allSubViewHeightRet = mainFragment.isAllSubViewHeightRet();
                    if(allSubViewHeightRet){
                        hideStatusView();
                    }else{
                        mHandler.postDelayed(getSubViewHeightRunnable, 1000);
                    }
                }
                if(getSubViewHegihtTimes==30){
                    hideStatusView();
                }
            }
            getSubViewHegihtTimes++;
        }
    };

    /**
     * Acts only while the ad is shown (tag 1): it cancels any pending return, and for state 1
     * slides the ad out and schedules its return in two seconds. Continuous scrolling therefore
     * keeps the ad aside until two seconds after the last scroll.
     */
    private void showOrDismissFloatAdvetise(int state){
        LogUtil.d("#####", "newState   newState ="+state);
        if(activityLogo.getTag()!=null&&(int)activityLogo.getTag()==1){
            mHandler.removeCallbacks(showFloatAdvertise);
            if(state==1){
                iconTranslate(true);
                mHandler.postDelayed(showFloatAdvertise,2000);
            }
        }
    }
}
