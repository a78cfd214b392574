/*
 * Shows a course's detail screen: a header with cover, price, discount and tabs, an expandable
 * chapter list loaded page by page, and a bottom button whose action follows the user's
 * permissions. init attaches the presenters and asks for the course info; that callback runs
 * initTabView and parseData, which start the first chapter query and checkAuth, and
 * checkAuthSuccess sets buttonNext and, for VIP courses, requests the class list whose callback
 * calls queryVipChapter. Chapter callbacks append to mClassChapters and rebuild the list through
 * generateData and initAdapter, while pageIndex, mIsLoadingMore and mPendingReload keep load-more
 * and refresh from overlapping. A second presenter, chapter list and page counter serve the full
 * chapter popup, and a scroll listener fades the top bar and pins a copy of the tab strip.
 */
package com.evtavan.hy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.adapter.ItemAdapter;
import com.evtavan.hy.adapter.LiveExpandableCourseItemAdapter;
import com.evtavan.hy.adapter.SelectClassAdapter;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.ApplyPresenter;
import com.evtavan.hy.core.course.presenter.CheckAuthPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.view.ApplyView;
import com.evtavan.hy.core.course.view.CheckAuthView;
import com.evtavan.hy.core.course.view.ClassListView;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.tablayout.TabLayout;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.domain.course2Item;
import com.evtavan.hy.domain.course3Item;
import com.evtavan.hy.domain.course4Item;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.CountDownUtils;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.DialogUtil;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ChapterItem;
import com.renlerio.common.domain.ClassBean;
import com.renlerio.common.domain.InterRoom;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 直播课程详情
 * courseType 5311 为免费公开课，liveStatus 6101 为直播中
 */
public class LiveCourseInfoActivity extends BaseStatus2Activity implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key under which start and startTop store the course id that init reads back
     * into coursesId.
     */
    private static final String COURSESID = "coursesId";
    /**
     * Compared with the server's total chapter count whenever a list reaches its last page, and
     * the result is the flag given to loadMoreEnd: with a total of 4 the flag is true, with 30 it
     * is false.
     */
    private static final int PAGE_SIZE = 6;
    /**
     * 课程id
     */
    public String coursesId;
    /**
     * RecyclerView inside the chapter popup. It is assigned only when handleCateitemView inflates
     * the popup, and initPopChapterRv attaches the popup adapter and its load-more listener to it.
     */
    private RecyclerView mRecyclerView;
    /**
     * Tab strip inside the list header. outMagicIndicator is the pinned copy in the activity
     * layout, and each strip's listeners move the other so both show the same tab.
     */
    private TabLayout mMagicIndicator;
    /**
     * Layout manager of rvChapterList, created in initAdapter. The scroll listener and the tab
     * listeners use it to read and set the first visible position.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Adapter position last reported as first visible by the scroll listener. Position 0 is the
     * header view and tab p maps to position p + 1, so the tabs are moved to this value minus one.
     */
    private int mSrollPosition = 0;
    /**
     * 85 dp in pixels. Once the distance scrolled within one gesture exceeds it, the scroll
     * listener clears isClick and the tabs follow the list again.
     */
    private int mTabHeight;
    /**
     * True while the bar shows white icons and light status-bar text. initWhiteBar sets it and the
     * dark-icon branches clear it, so each change of icon set is applied once per transition and
     * not on every scroll event.
     */
    private boolean mWhiteBlack;
    private RelativeLayout mCardView;
    /**
     * Set by the scroll listener: false while the cover card is in the fade band, true once it has
     * left it. A tap on the header's tab strip uses it to keep the pinned strip hidden or show it.
     */
    private boolean mIsHide;
    /**
     * Screen Y of the cover card, read on each scroll event. A value of 0 together with the header
     * being first visible is treated as the list sitting at its very top.
     */
    private int mGetCardTop;
    /**
     * Screen Y of the pinned tab strip, captured on the first scroll-state change and 0 until
     * then. The cover card fades against this line, and the header's strip is swapped for the
     * pinned one when it reaches it.
     */
    int imageY = 0;
    int cardviewY = 0;
    private CustomPopWindow mClassPopWindow;
    /**
     * Adapter of the main chapter list, created once by initAdapter on the first page. Later pages
     * and reloads replace its data through setNewData.
     */
    private LiveExpandableCourseItemAdapter mExpandableItemVideoAdapter;
    /**
     * Adapter of the chapter popup. It is built again each time the popup's first page arrives,
     * because each opening inflates a new RecyclerView.
     */
    private LiveExpandableCourseItemAdapter mExpandableItemVideoPopAdapter;
    private CheckAuthPresenter checkAuthPresenter;
    private ApplyPresenter applyPresenter;
    /**
     * Feeds the main list through mCourseChapterPageView.
     */
    private CourseChapterPagePresenter mCourseChapterPagePresenter;
    /**
     * Second presenter for the popup. It reports to mCourseChapterPageOldView, so popup pages
     * never mix into mClassChapters or move pageIndex.
     */
    private CourseChapterPagePresenter mCourseChapterPagePresenterOld;
    /**
     * 当前的课程详情
     */
    private CourseBean courseInfo;
    private CustomPopWindow mPopWindow;
    /**
     * 课程详情目录
     */
    private List<ChapterItem> mClassChapters;
    /**
     * Chapters accumulated for the popup. They are cleared each time the popup opens and appended
     * to on each popup page.
     */
    private List<ChapterItem> mClassChaptersOld;
    private ClassListPresenter mClassListPresenter;
    private List<ClassBean> mClassList;
    /**
     * True until the first class-list result, which is the only one that picks the class matching
     * the course period. init sets it back to true.
     */
    private boolean mIsFirstStart;
    private GetCourseInfoPresenter mGetCourseInfoPresenter;
    private CustomPopWindow mMitemPopWindow;
    ImageView ivCourseCover;
    private ImageView mIvPlay;
    TextView tvName;
    TextView tvApply;
    private TextView tvActivityApply;
    private TextView tvApplyHint;
    TextView tvPrice;
    TextView tvNextChapterName;
    RelativeLayout rlPlay;
    TextView tvNextChapterTime;
    TextView tvLiveChapter;
    LinearLayout llNextLive;
    private LinearLayout llActivity;
    private TextView tvActivityTitle;
    private TextView tvActivity;
    private TextView tvActivityPrice;
    private TextView tvActivityOldPrice;
    private TextView tvDay;
    private TextView tvHour;
    private TextView tvMinute;
    /**
     * Selected class. init starts it as an empty ClassBean so its getters can be read before any
     * class is chosen. The class list and the class picker replace it, and its status and period
     * feed isFinish, the header item and the download screen.
     */
    private ClassBean mClasssBean;

    private View mHeadView;
    /**
     * Page requested next for the main list, starting at 1. A success callback advances it only
     * when the reported curPage is greater than it. Reloads, the login event and a class switch
     * set it back to 1.
     */
    private int pageIndex = 1;
    /**
     * True from onLoadMoreRequested until the next main-list callback runs consumePendingReload.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Set by reloadListData when a reload is asked for during a load-more. The next main-list
     * callback drops its own result and starts the reload in its place.
     */
    private boolean mPendingReload = false;
    /**
     * Popup counterpart of pageIndex, set back to 1 each time the popup opens.
     */
    private int pagePopIndex = 1;
    /**
     * Set in parseData for any course type other than 5311, the free public course. It decides
     * whether chapters come through the class list and queryVipChapter, and which branch
     * checkAuthSuccess uses for the buttons.
     */
    private boolean isVipCourses = false;
    /**
     * Set in parseData when liveStatus is 6101, live now. It is cleared at the start of each
     * course-info result.
     */
    private boolean isLive = false;
    /**
     * Set from checkAuth's backVideo flag. With a finished course it turns the bottom button into
     * the replay button.
     */
    private boolean isVideo = false;
    /**
     * Total chapter count from the last main-list page. It is passed to the adapter and compared
     * with PAGE_SIZE, and with 5 for the load-more footer.
     */
    private int mAllCount;
    private int mPopAllCount;
    /**
     * Local downloads keyed by video id, read once in init from the download database and handed
     * to both chapter adapters.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    /**
     * Set when an apply starts from the download icon or a chapter row. applySuccess clears it and
     * returns early, so that apply neither starts the live session nor shows the notice dialog.
     */
    private boolean mAutoApplyChapter;
    private boolean mBackVideo;
    private TextView mLiveItemHead;
    private View mInflateLive;
    private InterRoom mInterRoom;
    protected ImmersionBar mImmersionBar;
    /**
     * Whether the course has no upcoming lesson. parseData sets it from an empty next start time,
     * the class list and class picker from a class status of "1", and an empty chapter page sets
     * it once. It steers chapter queries, load-more and the button states.
     */
    private boolean isFinish;
    /**
     * Last sign, placementStatus and status from checkAuth. A sign_ac of "1" is the enrolled case:
     * it picks the chapter query kind and lets the live row start a session directly.
     */
    String sign_ac;
    String placementStatus_ac;
    String status_ac;
    /**
     * Pinned tab strip in the activity layout. It stays hidden until the header's own strip
     * scrolls up to it.
     */
    @BindView(R.id.magicIndicator)
    TabLayout outMagicIndicator;

    /**
     * Callback of the popup presenter. Each page is appended to mClassChaptersOld and the popup
     * rebuilt before pagePopIndex moves, so the first page still sees 1 and initPopChapterRv
     * creates the adapter.
     */
    CourseChapterPageView mCourseChapterPageOldView = new CourseChapterPageView() {
        @Override
        public void getCourseChapterSuccess(ClassCateChapters chapters, int curPage, int totalCount) {
            mPopAllCount = totalCount;
            mClassChaptersOld.addAll(chapters.getChapters());
            initPopChapterRv(chapters);
            // Same paging rule as the main list. With pagePopIndex 1 and curPage 1 the list ends;
            // with curPage 3 pagePopIndex becomes 2 and load-more stays open.
            if (curPage <= pagePopIndex) {
                mExpandableItemVideoPopAdapter.loadMoreEnd(mPopAllCount < PAGE_SIZE);
                return;
            }
            pagePopIndex++;
            mExpandableItemVideoPopAdapter.loadMoreComplete();
        }

        @Override
        public void getCourseChapterFailed(String message) {
            // Only later pages mark load-more failed, since on the first page the popup adapter
            // may not exist yet.
            if (pagePopIndex > 1 && mExpandableItemVideoPopAdapter != null) {
                mExpandableItemVideoPopAdapter.loadMoreFail();
            }
        }

        @Override
        public void netError() {
            if (pagePopIndex > 1 && mExpandableItemVideoPopAdapter != null) {
                mExpandableItemVideoPopAdapter.loadMoreFail();
            }
        }

        @Override
        public void systemError() {
            if (pagePopIndex > 1 && mExpandableItemVideoPopAdapter != null) {
                mExpandableItemVideoPopAdapter.loadMoreFail();
            }
        }

        @Override
        public void emptyData() {

        }
    };
    /**
     * Epoch milliseconds the countdown runs toward, either the discount start or its end. parseDay
     * reads it on each tick.
     */
    private long discountTime;
    /**
     * Running discount countdown. initActivity cancels it before starting another, and onDestroy
     * cancels it so ticks stop updating views.
     */
    private CountDownTimer mDiscountTimer;
    /**
     * True right after a tab tap, so the list scroll caused by that tap does not move the tabs
     * back. A gesture longer than mTabHeight clears it.
     */
    private boolean isClick = false;
    private int buttonNext = 0;  //0 禁止点击，1 报名，2 进入直播，3 报名（回看），4 观看回看，5 购买课程
    /**
     * Toast text that clickStartLive shows when buttonNext is 0.
     */
    private String buttonHint = "";
    /**
     * Set when a user who is not enrolled sees a live free course. After a successful apply it
     * makes applySuccess start the live session one second later.
     */
    private boolean isStartLive = false;


    /**
     * 课程基本信息回调
     */
    QueryCourseBaseInfoView mQueryCourseBaseInfoView = new QueryCourseBaseInfoView() {
        // Titles shorter than 12 characters are centred, and longer ones show their first 11
        // characters and "...". A title of exactly 12 characters is neither centred nor cut; one
        // of 15 becomes 11 characters plus the dots.
        @Override
        public void queryCourseBaseInfoSuccess(CourseBean courseInfo) {
            LiveCourseInfoActivity.this.courseInfo = courseInfo;
            if (LiveCourseInfoActivity.this.courseInfo.getTitle().length() < 12) {
                tvTitle.setGravity(Gravity.CENTER);
            }
            tvTitle.setText(LiveCourseInfoActivity.this.courseInfo.getTitle().length() > 12 ? LiveCourseInfoActivity.this.courseInfo
                    .getTitle().substring(0, 11) + "..." : LiveCourseInfoActivity.this.courseInfo.getTitle());
            // Flags derived from the previous course info are cleared because reloads and the
            // login event run this callback again; parseData and checkAuth then set them afresh.
            isVipCourses = false;
            isLive = false;
            isFinish = false;
            isVideo = false;
            buttonHint = "";
            isStartLive = false;
            buttonHint = "";
            // A classId already set, such as one chosen in the class picker, survives a reload;
            // only an empty one is taken from the course.
            if (TextUtils.isEmpty(classId)) {
                classId = courseInfo.getClassId();
            }
            // initTabView leads to parseData, which starts the chapter query and the permission
            // check.
            initTabView();
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType viewType) {
            // Other view types leave the status view as it is.
            switch (viewType) {
                case NETWORK_ERROR:
                    showStatusView(LoadEnum.NET);
                    break;
                case SYSTEM_ERROR:
                    showStatusView(LoadEnum.SYSTEM);
                    break;
            }
        }

        @Override
        public void otherMessage(String message) {
            // Any other server message is shown and the screen closes.
            ToastUtils.showShort(message);
            finish();
        }
    };
    /**
     * Callback of the main chapter presenter. Each method first calls consumePendingReload, so a
     * result that lands after a reload was asked for is dropped and the reload starts in its
     * place.
     */
    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {


        @Override
        public void getCourseChapterSuccess(ClassCateChapters chapters, int curPage, int totalCount) {
            if (consumePendingReload()) return;
            hideStatusView();
            mAllCount = totalCount;
            // Pages accumulate in mClassChapters and initChapterRv rebuilds the whole list from
            // them, so the adapter's rows are replaced rather than appended.
            mClassChapters.addAll(chapters.getChapters());
            initChapterRv(chapters);
            hideStatusView();
            // initChapterRv has already run with the old pageIndex, so the first page is built
            // while it is still 1. Example: pageIndex 1 and curPage 3 make pageIndex 2 and keep
            // load-more open; curPage 1 ends the list.
            if (curPage <= pageIndex) {
                mExpandableItemVideoAdapter.loadMoreEnd(mAllCount < PAGE_SIZE);
            } else {
                pageIndex++;
                mExpandableItemVideoAdapter.loadMoreComplete();
            }

        }

        @Override
        public void getCourseChapterFailed(String message) {
            if (consumePendingReload()) return;
            // A failure on any page switches the screen to the error view; only later pages also
            // mark the adapter's load-more failed.
            showStatusView(LoadEnum.SYSTEM);
            if (!StringUtil.isEmpty(message)) {
                UIUtils.showToast(message);
            }
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void netError() {
            if (consumePendingReload()) return;
            showStatusView(LoadEnum.NET);
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void systemError() {
            if (consumePendingReload()) return;
            showStatusView(LoadEnum.SYSTEM);
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        // An empty page on an unfinished course marks it finished and queries again: VIP courses
        // through queryVipChapter, others with query kind 1 and 5 per page.
        @Override
        public void emptyData() {
            if (consumePendingReload()) return;
            // isFinish is the one-time guard here: an empty page after that retry stops at this
            // return instead of querying again.
            if (isFinish) {
                return;
            }
            isFinish = true;
            if (isVipCourses) {
                queryVipChapter();
            } else {
                mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "1", pageIndex, 5, "8010");
            }
        }
    };

    /**
     * Drops the result of a later page that was in flight when a reload was asked for, and starts
     * that reload instead.
     */
    private boolean consumePendingReload() {
        // Any callback ends the in-flight request, so the flag is cleared before the pending
        // check.
        mIsLoadingMore = false;
        if (!mPendingReload) return false;
        mPendingReload = false;
        reloadListData();
        return true;
    }

    /**
     * Class whose chapters are listed. It comes from the course info when empty and from the class
     * picker, and is written into courseInfo before playback and downloads.
     */
    private String classId;
    /**
     * Main-looper handler for the delayed tab scroll and the delayed live start after applying.
     */
    private Handler uiHandler;
    /**
     * Class-list callback, requested from checkAuthSuccess for VIP courses. On the first result
     * the class whose period equals the course period is chosen; with several matches the last one
     * wins, with none the previous bean stays. isFinish then follows the class status and
     * queryVipChapter loads the chapters.
     */
    ClassListView mClassListView = new ClassListView() {
        @Override
        public void getClassListSuccess(List<ClassBean> classBeans) {
            mClassList = classBeans;
            if (mIsFirstStart) {
                for (ClassBean bean : mClassList) {
                    if (courseInfo.getPeriod().equals(bean.getPeriod())) {
                        mClasssBean = bean;
                    }
                }
                mIsFirstStart = false;
            }
            isFinish = "1".equals(mClasssBean.getStatus());
            queryVipChapter();

        }

        @Override
        public void getClassListFailed(String message) {
            ToastUtils.showShort(message);
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void emptyData() {

        }
    };

    /**
     * Share needs loaded course info; call and download need a login and open the login screen
     * without one. The download tap is counted before its login check.
     */
    @OnClick({R.id.iv_share, R.id.iv_down, R.id.tv_bottom_button, R.id.ll_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (courseInfo != null) {
                    showShareDialog();
                }
                break;
            case R.id.ll_call:
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    return;
                }
                showContactPopup();
                break;
            case R.id.iv_down:
                CountUtils.addAppCount(mContext, AppCountEnum.C10037);
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    return;
                }
                // Download follows buttonNext: 0, 2 and 4 go on to the download check; 1 and 3
                // apply first and set mAutoApplyChapter; 5 shows the not-purchased toast; any
                // other value stops here.
                switch (buttonNext) {
                    case 0:
                    case 2:
                        break;
                    case 1:
                    case 3:
                        mAutoApplyChapter = true;
                        applyPresenter.apply(coursesId);
                        return;
                    case 4:
                        break;
                    case 5:
                        ToastUtils.showShort("您暂未购买课程 ");
                        return;
                    default:
                        return;
                }
                if (courseInfo != null) {
                    initDownData();
                }
                break;
            case R.id.tv_bottom_button:
                CountUtils.addAppCount(mContext, AppCountEnum.C10033);
                // The bottom button and the header play icon share clickStartLive without the sign
                // check.
                clickStartLive(false, false);
                break;
        }
    }

    /**
     * Without a login it opens the login screen. With needCheckSign, used by the live row, an
     * enrolled user starts the session with classId at once. Otherwise buttonNext decides: 0 shows
     * buttonHint, 1 and 3 apply, 2 starts the session with the course's own class id, 4 plays the
     * replay and 5 opens the order screen.
     */
    private void clickStartLive(boolean needCheckSign, boolean isScreenShare) {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            if (needCheckSign && "1".equals(sign_ac)) {
                progressDialog.show();
                startLive(classId, true, isScreenShare);
            } else {
                switch (buttonNext) {
                    case 0:
                        if (!StringUtil.isEmpty(buttonHint)) {
                            MyToast.show(mContext, buttonHint);
                        }
                        break;
                    case 1:
                    case 3:
                        applyPresenter.apply(coursesId);
                        break;
                    case 2:
                        progressDialog.show();
                        startLive(courseInfo.getClassId(), true, isScreenShare);
                        break;
                    case 4:
                        // The local refers to the same object as the field, so setting the class
                        // id changes the activity's courseInfo too.
                        CourseBean courseInfo = this.courseInfo;
                        courseInfo.setClassId(classId);
                        LiveVideoPlayActivity.start(mContext, courseInfo, true);
                        break;
                    case 5:
                        SubmitCourseOrderActivity.start(mContext, this.courseInfo);
                        break;
                }
            }
        }
        // Re-enables the play icon that its click listener disabled, on every path including the
        // login redirect.
        mIvPlay.setEnabled(true);
    }

    private void liveViewDestory() {
    }

    private void startLive(String liveClassId, boolean enter, boolean isScreenShare) {
    }

    /**
     * Class picker popup, 120 dp tall, shown at the bottom of the screen over the chapter list
     * with the background dimmed.
     */
    private void showPopItemView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_class_item,
                null);
        handleitemView(inflate);
        mClassPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 120))//显示大小
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)//控制亮度
                .create();
        mClassPopWindow.showAtLocation(rvChapterList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fills the class picker from mClassList. Picking a class closes the popup, sets classId on
     * the list adapter, empties the chapters, resets paging and queries page 1: kind "3" when not
     * enrolled, "1" when the chosen class is finished, "2" otherwise.
     */
    private void handleitemView(View inflate) {
        RecyclerView rvClass = inflate.findViewById(R.id.rv_select_class);
        ImageView imageView = inflate.findViewById(R.id.iv_close_select_class);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClassPopWindow.dissmiss();
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(LiveCourseInfoActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvClass.setLayoutManager(mLinearLayoutManager);

        BaseQuickAdapter<ClassBean, BaseViewHolder> baseQuickAdapter = new SelectClassAdapter(mClassList, this);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mClassPopWindow.dissmiss();
                mClasssBean = mClassList.get(position);
                classId = mClasssBean.getId();
                mExpandableItemVideoAdapter.setClassId(classId);

                // Clearing first keeps the new class's chapters from being appended to those of
                // the old class.
                mClassChapters.clear();
                pageIndex = 1;
                isFinish = "1".equals(mClasssBean.getStatus());
                if (!"1".equals(sign_ac)) {
                    mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "3", pageIndex, "8010");

                } else if (isFinish) {
                    mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "1", pageIndex, "8010");
                } else {
                    mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "2", pageIndex, "8010");
                }
            }
        });
        rvClass.setAdapter(baseQuickAdapter);


    }

    /**
     * Opens the screen for the given course id, which init reads back under COURSESID.
     */
    public static void start(Context context, String statckId) {
        Intent intent = new Intent();
        intent.setClass(context, LiveCourseInfoActivity.class);
        intent.putExtra(COURSESID, statckId);
        context.startActivity(intent);
    }

    /**
     * Same as start but with FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is
     * brought forward and the activities above it are closed.
     */
    public static void startTop(Context context, String statckId) {
        Intent intent = new Intent();
        intent.setClass(context, LiveCourseInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(COURSESID, statckId);
        context.startActivity(intent);
    }

    /**
     * Builds the main list: three course items at indexes 0 to 2, then one LevelCate0Item per
     * chapter holding its videos as sub-items tagged with period and chapter id. Example: chapters
     * with 3 and 1 videos give five top-level entries, and expandAll shows the four videos beneath
     * them.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> chapters) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int j = 0; j < chapters.size(); j++) {
            LevelCate0Item lv0 = new LevelCate0Item(chapters.get(j), j);

            for (int i = 0; i < chapters.get(j).getVideos().size(); i++) {
                CourseDirectoryItemInfo subItemInfo = new CourseDirectoryItemInfo(chapters.get(j).getVideos()
                        .get(i), lv0.getTitle(), j, i);
                subItemInfo.setPeriod(courseInfo.getPeriod());
                subItemInfo.setChapterId(chapters.get(j).getId());
                lv0.addSubItem(subItemInfo);
            }
            res.add(lv0);
        }
        course2Item lv2 = new course2Item(courseInfo);
        res.add(0, lv2);
        course3Item lv3 = new course3Item(courseInfo);
        res.add(1, lv3);
        // Requires at least one chapter. A first chapter whose index is "0" clears the course's
        // oldChapter flag and any other index sets it; course4Item is built after that with the
        // selected class.
        String liveChapterId = chapters.get(0).getIndex();
        if ("0".equals(liveChapterId)) {
            courseInfo.setOldChapter(false);
        } else {
            courseInfo.setOldChapter(true);
        }
        course4Item lv4 = new course4Item(courseInfo, mClasssBean);
        res.add(2, lv4);
        return res;
    }

    /**
     * Popup version: the same chapter and video items without the three course items. isOld only
     * selects this overload.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> chapters, boolean isOld) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int j = 0; j < chapters.size(); j++) {
            LevelCate0Item lv0 = new LevelCate0Item(chapters.get(j), j);

            for (int i = 0; i < chapters.get(j).getVideos().size(); i++) {
                CourseDirectoryItemInfo subItemInfo = new CourseDirectoryItemInfo(chapters.get(j).getVideos()
                        .get(i), lv0.getTitle(), j, i);
                subItemInfo.setPeriod(courseInfo.getPeriod());
                subItemInfo.setChapterId(chapters.get(j).getId());
                lv0.addSubItem(subItemInfo);
            }
            res.add(lv0);
        }
        return res;
    }

    /**
     * Contact popup. The tap is counted even when course info has not loaded, in which case
     * nothing opens.
     */
    private void showContactPopup() {
        CountUtils.addAppCount(mContext, AppCountEnum.C10031);
        if (courseInfo == null) {
            return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_item,
                null);
        handleContactPopupView(inflate);
        mMitemPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();
        mMitemPopWindow.showAtLocation(tvApply, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Wires the contact popup: the phone and QQ labels, their actions and the QQ group list.
     */
    private void handleContactPopupView(View inflate) {
        TextView tvBack = inflate.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMitemPopWindow.dissmiss();
            }
        });
        TextView tvIphone = inflate.findViewById(R.id.tv_call_iphone);
        TextView tvQq = inflate.findViewById(R.id.tv_call_qq);
        if (courseInfo != null) {
            tvIphone.setText("拨打电话 : " + courseInfo.getPhone());
            tvQq.setText("QQ咨询 : " + courseInfo.getQq());
        }
        LinearLayout tvAddqun = inflate.findViewById(R.id.tv_addqun);
        RelativeLayout rlQq = inflate.findViewById(R.id.rl_qq_next);
        RelativeLayout rlCall = inflate.findViewById(R.id.rl_call_next);
        rlQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a QQ chat through its URL scheme; when no app handles the link,
                // startActivity throws and the toast appears instead.
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + courseInfo.getQq();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    CountUtils.addAppCount(mContext, AppCountEnum.C10032, "type", "QQ");
                } catch (Exception e) {
                    //未安装手Q或安装的版本不支持
                    Toast.makeText(mContext, "你是否安装了QQ?", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseInfo != null) {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10032, "type", "电话");
                    SystemUtil.call(courseInfo.getPhone(), mContext);
                }
            }
        });
        RecyclerView rvQun = inflate.findViewById(R.id.rv_qun);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQun.setLayoutManager(mLinearLayoutManager);
        // courseInfo is non-null here because showContactPopup returns early without it. With no
        // groups the whole group section is hidden.
        List<CourseBean.QqGroups> QqGroups = courseInfo.getQqGroups();
        if (QqGroups != null && QqGroups.size() > 0) {

            ItemAdapter baseQuickAdapter = new ItemAdapter(QqGroups, this);
            rvQun.setAdapter(baseQuickAdapter);
            baseQuickAdapter.notifyDataSetChanged();
        } else {
            tvAddqun.setVisibility(View.GONE);
        }
    }


    /**
     * Popup with the full chapter list, 400 dp tall at the bottom. handleCateitemView starts the
     * first page query, and the adapter is made when that page arrives.
     */
    private void showCateItemView() {
        CountUtils.addAppCount(mContext, AppCountEnum.C10029);
        View inflate = LayoutInflater.from(this).inflate(R.layout.course_item_pop,
                null);
        handleCateitemView(inflate);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 400))//显示大小
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();
        mPopWindow.showAtLocation(tvBottomButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void handleCateitemView(View inflate) {
        mRecyclerView = inflate.findViewById(R.id.rl_chapter_item);
        ImageView imageView = inflate.findViewById(R.id.iv_close_pop);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dissmiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(LiveCourseInfoActivity.this));
        // Each opening starts from page 1 with an empty list, since a new RecyclerView was just
        // inflated.
        pagePopIndex = 1;
        mClassChaptersOld.clear();
        mCourseChapterPagePresenterOld.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "1", pagePopIndex, "8010");

    }


    /**
     * Sets up state and presenters and starts loading; the login event runs it again. The
     * course-info query is sent before the other presenters are created while its callback chain
     * uses them, so they must all exist before that result arrives.
     */
    @Override
    public void init() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.addTag("PicAndColor").init();
        mIsFirstStart = true;
        coursesId = getIntent().getStringExtra(COURSESID);
        mClassChapters = new ArrayList<>();
        mClassChaptersOld = new ArrayList<>();


        mClasssBean = new ClassBean();

        // The pinned strip and its shadow image stay hidden until the header's strip scrolls up to
        // them.
        outMagicIndicator.setVisibility(View.GONE);
        ivYy.setVisibility(View.GONE);
        mTabHeight = DensityUtil.dip2px(this, 85);
        // A long press on the bottom button offers the alternative listening mode through
        // goWebLive.
        tvBottomButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                goWebLive();
                return false;
            }
        });

        uiHandler = new Handler(UIUtils.getContext().getMainLooper());
        mMap = new HashMap<>();
        // Failing to read the download database only leaves the map empty; the list still loads.
        try {
            List<PolyvDownloadInfo> polyvLocalVideo = PolyvDownloadSQLiteHelper.getInstance(this).getAll();
            for (PolyvDownloadInfo polyvDownloadInfo : polyvLocalVideo) {
                mMap.put(polyvDownloadInfo.getVideoId(), polyvDownloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        swipeLayout.setOnRefreshListener(this);
        showStatusView(LoadEnum.LOADING);
        mGetCourseInfoPresenter = new GetCourseInfoPresenter(this);
        mGetCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);
        // 清空下原数据
        mClassChapters.clear();
        mGetCourseInfoPresenter.queryCourseInfo(coursesId);
        mClassListPresenter = new ClassListPresenter(this);
        mClassListPresenter.attachView(mClassListView);

        applyPresenter = new ApplyPresenter(this);
        applyPresenter.attachView(applyView);
        mCourseChapterPagePresenter = new CourseChapterPagePresenter(mContext);
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);

        mCourseChapterPagePresenterOld = new CourseChapterPagePresenter(mContext);
        mCourseChapterPagePresenterOld.attachView(mCourseChapterPageOldView);

        checkAuthPresenter = new CheckAuthPresenter(this);
        checkAuthPresenter.attachView(checkAuthView);
    }

    /**
     * 刷新数据
     */
    private void reloadListData() {
        // While a later page is still in flight, the reload waits for its result.
        if (mIsLoadingMore) {
            mPendingReload = true;
            return;
        }
        // A reload starts over from the course info, which runs parseData and the chapter query
        // from page 1 again. The existing adapter is kept, so initAdapter takes its setNewData
        // branch.
        pageIndex = 1;
        mClassChapters.clear();
        mGetCourseInfoPresenter.queryCourseInfo(coursesId);
    }

    /**
     * Runs once, when the main adapter is created: adds the header and the listeners that fade the
     * top bar, pin the tab strip and keep both strips in step with the list.
     */
    private void initHead() {
        mExpandableItemVideoAdapter.addHeaderView(mHeadView);
        rvChapterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Resetting on idle makes totalDy count only the current gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    totalDy = 0;
                }
                if (imageY == 0) {
                    int[] indicatorLocation = new int[2];
                    outMagicIndicator.getLocationOnScreen(indicatorLocation);
                    imageY = indicatorLocation[1];
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds dy to the gesture total; past mTabHeight in either direction the tap lock
                // ends.
                if (Math.abs((totalDy += dy)) > mTabHeight) {
                    isClick = false;
                }
                // Moves both strips to the first visible position minus one and returns, so the
                // bar fade waits for the next scroll event.
                if (!isClick) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    if (mSrollPosition != firstPosition) {
                        mSrollPosition = firstPosition;
                        outMagicIndicator.setScrollPosition(mSrollPosition - 1, 0, true);
                        mMagicIndicator.setScrollPosition(mSrollPosition - 1, 0, true);
                        return;
                    }
                }
                if (mHeadView == null) {
                    return;
                }
                int[] location = new int[2];
                mCardView.getLocationOnScreen(location);
                mGetCardTop = location[1];

                // Fade band: the card's top lies within one card height above imageY and is not 0.
                // alphaRatio is the share of the card still below imageY. Example: card 400 px,
                // imageY 200, card top 100 give 300/400 = 0.75, a bar 25% white; card top -150
                // gives 0.125, under 0.2, so the dark icons return.
                if ((mGetCardTop >= (imageY - mCardView.getHeight())) && (mGetCardTop < imageY) && mGetCardTop !=
                        0) {
                    int height = mCardView.getHeight();
                    DensityUtil.dip2px(LiveCourseInfoActivity.this, 180);
                    int height1 = mGetCardTop + mCardView.getHeight() - imageY;
                    float alphaRatio = ((float) (height1)) / (float) mCardView.getHeight();
                    // Blends from transparent black toward white by 1 - alphaRatio.
                    topBar.setBackgroundColor(ColorUtils.blendARGB(0x000000, ContextCompat.getColor(LiveCourseInfoActivity.this, R.color.white), 1 - alphaRatio));
                    if (alphaRatio < 0.2f) {
                        if (mWhiteBlack) {
                            mImmersionBar.statusBarDarkFont(true).init();
                            ivDown.setImageResource(R.mipmap.down_video);
                            ivBack.setImageResource(R.mipmap.btn_back);
                            ivShare.setImageResource(R.mipmap.share2);
                            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                            tvTitle.setVisibility(View.VISIBLE);
                            mWhiteBlack = false;
                        }
                    } else {
                        initWhiteBar();
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                    mIsHide = false;
                } else if ((mGetCardTop == 0) && (mLinearLayoutManager.findFirstVisibleItemPosition() == 0)) {
                    topBar.setBackgroundColor(ColorUtils.blendARGB(0x000000, ContextCompat.getColor(LiveCourseInfoActivity.this, R.color.white), 0.0f));
                    initWhiteBar();
                    return;
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    topBar.setBackgroundColor(ColorUtils.blendARGB(0x000000, ContextCompat.getColor(LiveCourseInfoActivity.this, R.color.white), 1.0f));
                    if (mWhiteBlack) {
                        mImmersionBar.statusBarDarkFont(true).init();
                        ivDown.setImageResource(R.mipmap.down_video);
                        ivBack.setImageResource(R.mipmap.btn_back);
                        ivShare.setImageResource(R.mipmap.share2);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                        mWhiteBlack = false;
                    }
                    mIsHide = true;
                }

                int[] indicatorLocation = new int[2];
                mMagicIndicator.getLocationOnScreen(indicatorLocation);
                int y = indicatorLocation[1];

                // Once the header's strip reaches or passes imageY, the pinned strip and its
                // shadow take over.
                if (y <= imageY) {
                    outMagicIndicator.setVisibility(View.VISIBLE);
                    ivYy.setVisibility(View.VISIBLE);
                } else {
                    outMagicIndicator.setY(0);
                    outMagicIndicator.setVisibility(View.GONE);
                    ivYy.setVisibility(View.GONE);

                }

            }
        });
        // Tapping a tab scrolls to position tab + 1, sets isClick so that scroll does not move the
        // tabs back, mirrors the tab on the other strip and counts it. Tab 0 scrolls to the header
        // instead.
        outMagicIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                MoveToPosition(mLinearLayoutManager, position + 1, 50,
                        position == 0);
                isClick = true;
                mMagicIndicator.setScrollPosition(position, 0, true);
                initTabCount(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                MoveToPosition(mLinearLayoutManager, position + 1, 50,
                        position == 0);
                isClick = true;
                mSrollPosition = position + 1;
                mMagicIndicator.setScrollPosition(position, 0, true);
                initTabCount(position);
            }
        });
        mMagicIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isClick = true;
                int position = tab.getPosition();
                MoveToPosition(mLinearLayoutManager, position + 1, 50,
                        position == 0);
                ivYy.setVisibility(View.VISIBLE);
                outMagicIndicator.setScrollPosition(position, 0, true);
                // Shows the pinned strip only while the card is still in the fade band.
                if (mIsHide) {
                    outMagicIndicator.setVisibility(View.GONE);
                } else {
                    outMagicIndicator.setVisibility(View.VISIBLE);
                }
                initTabCount(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                MoveToPosition(mLinearLayoutManager, position + 1, 50,
                        position == 0);
                isClick = true;
                mSrollPosition = position + 1;
                outMagicIndicator.setVisibility(View.VISIBLE);
                ivYy.setVisibility(View.VISIBLE);
                outMagicIndicator.setScrollPosition(position, 0, true);
                initTabCount(position);
            }
        });
    }

    /**
     * Counts the tab tap by label: 1 is course details, 2 course directory, and any other
     * position, tab 0 included, teacher introduction.
     */
    private void initTabCount(int position) {
        switch (position) {
            case 1:
                CountUtils.addAppCount(mContext, AppCountEnum.C10026, "tab", "课程详情");
                break;
            case 2:
                CountUtils.addAppCount(mContext, AppCountEnum.C10026, "tab", "课程目录");
                break;
            default:
                CountUtils.addAppCount(mContext, AppCountEnum.C10026, "tab", "讲师介绍");
                break;

        }
    }

    /**
     * With end set, as for tab 0, the header is scrolled up by its height minus the top bar and
     * strip heights. Example: header 1000 px, bar 150, strip 100 give offset -750, leaving 250 px
     * of header under the bars. Other positions go through scrollToPosition, and position 3 is
     * scrolled again 500 ms later, the first time only.
     */
    public void MoveToPosition(LinearLayoutManager manager, int n, int i, boolean end) {
        if (end) {
            int intOne = -(mHeadView.getHeight() - topBar.getHeight() - outMagicIndicator.getHeight());
            manager.scrollToPositionWithOffset(0, intOne);
        } else {
            scrollToPosition(manager, n, i);
            if (n == 3 && isFirstThird) {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(manager, n, i);
                    }
                }, 500);
                isFirstThird = false;
            }
        }
    }

    /**
     * Limits the delayed second scroll to position 3 to one per activity instance.
     */
    private boolean isFirstThird = true;

    /**
     * Puts item n just below the top bar and pinned strip, with a 10 dp gap.
     */
    private void scrollToPosition(LinearLayoutManager manager, int n, int i) {
        manager.scrollToPositionWithOffset(n, topBar.getHeight() + outMagicIndicator.getHeight() + DensityUtil.dip2px
                (LiveCourseInfoActivity.this, 10));
    }

    //根据数据初始化视频部分
    private void initTabView() {
        // The header is inflated and its views looked up only on the first call; each call,
        // reloads included, refreshes its content through parseData.
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(this).inflate(R.layout.layout_item_course_one, null);
            mMagicIndicator = mHeadView.findViewById(R.id.magicIndicator);
            ivCourseCover = mHeadView.findViewById(R.id.iv_course_cover);
            mCardView = mHeadView.findViewById(R.id.card_view1);
            mIvPlay = mHeadView.findViewById(R.id.iv_play);
            tvName = mHeadView.findViewById(R.id.tv_name);
            tvApply = mHeadView.findViewById(R.id.tv_apply);
            tvApplyHint = mHeadView.findViewById(R.id.tv_apply_hint);
            tvPrice = mHeadView.findViewById(R.id.tv_price);
            tvNextChapterName = mHeadView.findViewById(R.id.tv_next_chapter_name);
            tvNextChapterTime = mHeadView.findViewById(R.id.tv_next_chapter_time);
            tvLiveChapter = mHeadView.findViewById(R.id.tv_live_chapter);
            llNextLive = mHeadView.findViewById(R.id.ll_next_live);
            rlPlay = mHeadView.findViewById(R.id.rl_play);
            llActivity = mHeadView.findViewById(R.id.ll_activity);
            tvPrice.setVisibility(View.VISIBLE);
            tvApply.setVisibility(View.VISIBLE);
            tvApplyHint.setVisibility(View.VISIBLE);
            llActivity.setVisibility(View.GONE);
            tvActivityTitle = mHeadView.findViewById(R.id.tv_activity_title);
            tvActivity = mHeadView.findViewById(R.id.tv_activity);
            tvActivityPrice = mHeadView.findViewById(R.id.tv_activity_price);
            tvActivityOldPrice = mHeadView.findViewById(R.id.tv_activity_old_price);
            tvActivityApply = mHeadView.findViewById(R.id.tv_activity_apply);
            tvDay = mHeadView.findViewById(R.id.tv_day);
            tvHour = mHeadView.findViewById(R.id.tv_hour);
            tvMinute = mHeadView.findViewById(R.id.tv_minute);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mCardView.getLayoutParams(); //取控件当前的布局参数
            // For example, a 1080 px wide screen gives a 648 px tall card.
            linearParams.height = (int) (ScreenUtils.getScreenWidth() * 0.6);// 高度设为屏幕宽度的0.6倍
            mCardView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件mCardView

            mIvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10024, "courseType", "直播课");
                    // Disabled until clickStartLive re-enables it, so repeated taps cannot start
                    // twice.
                    mIvPlay.setEnabled(false);
                    clickStartLive(false, false);
                }
            });
        }
        parseData(courseInfo);
    }

    //初始化目录
    private void initChapterRv(ClassCateChapters chapters) {

        // Regenerates the whole list from all pages loaded so far and stops the pull-to-refresh
        // spinner.
        ArrayList<MultiItemEntity> res = generateData(mClassChapters);
        initAdapter(mMap, res);

        swipeLayout.setRefreshing(false);

    }

    //初始化目录弹窗
    private void initPopChapterRv(ClassCateChapters chapters) {
        // The adapter and its listeners are built only when pagePopIndex is 1; later pages replace
        // its data and expand every chapter.
        ArrayList<MultiItemEntity> res = generateData(mClassChaptersOld, true);
        if (pagePopIndex == 1) {
            mExpandableItemVideoPopAdapter = new LiveExpandableCourseItemAdapter(res, this, mMap, courseInfo,
                    mPopAllCount);
            mExpandableItemVideoPopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mCourseChapterPagePresenterOld.queryCourseChapterInfo(courseInfo.getCourseId(),
                            courseInfo.getClassId(), "1", pagePopIndex, "8010");
                }
            }, mRecyclerView);
            mExpandableItemVideoPopAdapter.setClassId(courseInfo.getClassId());
            mExpandableItemVideoPopAdapter.setOnSelectClassListener(new LiveExpandableCourseItemAdapter
                    .onSelectClassListener() {

                @Override
                public void onLiving() {

                }

                @Override
                public void onSelectClass() {

                }

                @Override
                public void onNoPay(CourseDirectoryItemInfo info) {
                    // A tapped locked video follows buttonNext as the download icon does: 0, 2 and
                    // 4 play it, 1 and 3 apply, 5 shows the not-purchased toast. Plays are counted
                    // as public course for type 5311 and as VIP otherwise.
                    switch (buttonNext) {
                        case 0:
                        case 2:
                            break;
                        case 1:
                        case 3:
                            mAutoApplyChapter = true;
                            applyPresenter.apply(coursesId);
                            return;
                        case 4:
                            break;
                        case 5:
                            ToastUtils.showShort("您暂未购买课程 ");
                            return;
                        default:
                            return;
                    }
                    CourseBean courseInfo = LiveCourseInfoActivity.this.courseInfo;
                    courseInfo.setClassId(classId);
                    LiveVideoPlayActivity.start(mContext, courseInfo, info);
                    if ("5311".equals(courseInfo.getCourseType())) {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "公开课");
                    } else {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "vip课程");
                    }
                }
            });
            mExpandableItemVideoPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            mRecyclerView.setLayoutManager(new LinearLayoutManager(LiveCourseInfoActivity.this));
            mRecyclerView.setAdapter(mExpandableItemVideoPopAdapter);
        } else {
            mExpandableItemVideoPopAdapter.setSize(mPopAllCount);
            mExpandableItemVideoPopAdapter.setNewData(res);
            mExpandableItemVideoPopAdapter.expandAll();
        }
    }


    private void initAdapter(Map<String, PolyvDownloadInfo> map, ArrayList<MultiItemEntity> res) {
        // The adapter and its listeners are created once, on the first page; each later call only
        // updates the size and data.
        if (pageIndex == 1 && mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new LiveExpandableCourseItemAdapter(res, this, map, courseInfo,
                    mAllCount);
            mExpandableItemVideoAdapter.setOnLoadMoreListener(this, rvChapterList);
            mExpandableItemVideoAdapter.setClassId(courseInfo.getClassId());
            mExpandableItemVideoAdapter.setOnSelectClassListener(new LiveExpandableCourseItemAdapter
                    .onSelectClassListener() {

                @Override
                public void onLiving() {
                    // The live row uses the sign check, so an enrolled user starts the session
                    // without going through buttonNext.
                    clickStartLive(true, false);
                }

                @Override
                public void onSelectClass() {
                    showPopItemView();
                }

                @Override
                public void onNoPay(CourseDirectoryItemInfo info) {
                    // Same buttonNext rule as the popup list's locked-video handler.
                    switch (buttonNext) {
                        case 0:
                        case 2:
                            break;
                        case 1:
                        case 3:
                            mAutoApplyChapter = true;
                            applyPresenter.apply(coursesId);
                            return;
                        case 4:
                            break;
                        case 5:
                            ToastUtils.showShort("您暂未购买课程 ");
                            return;
                        default:
                            return;
                    }

                    CourseBean courseInfo = LiveCourseInfoActivity.this.courseInfo;
                    courseInfo.setClassId(classId);
                    LiveVideoPlayActivity.start(mContext, courseInfo, info);
                    if ("5311".equals(courseInfo.getCourseType())) {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "公开课");
                    } else {
                        CountUtils.addAppCount(mContext, AppCountEnum.C10030, "courseType", "vip课程");
                    }
                }
            });
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnDelListener(new LiveExpandableCourseItemAdapter.onClickHisListener() {


                @Override
                public void onClick() {
                    // VIP courses open replay playback for the selected class; other courses open
                    // the full chapter popup.
                    if (isVipCourses) {
                        CourseBean courseInfo = LiveCourseInfoActivity.this.courseInfo;
                        courseInfo.setClassId(classId);
                        LiveVideoPlayActivity.start(mContext, courseInfo, true);
                    } else {
                        showCateItemView();
                    }
                }
            });
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            // A load-more footer is added only for non-VIP finished courses with more than 5
            // chapters, and it opens the chapter popup.
            if (!isVipCourses && isFinish && mAllCount > 5) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_load_more,
                        null);
                TextView textViewLoadMore = inflate.findViewById(R.id.tv_loadmore_item);
                textViewLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCateItemView();
                    }
                });
                mExpandableItemVideoAdapter.addFooterView(inflate);
            }
            // Created here because the scroll listener added by initHead and the tab listeners
            // read it.
            mLinearLayoutManager = new LinearLayoutManager(this);
            rvChapterList.setLayoutManager(mLinearLayoutManager);
            rvChapterList.setAdapter(mExpandableItemVideoAdapter);
            initHead();
        } else {
            mExpandableItemVideoAdapter.setSize(mAllCount);
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_info;
    }

    /**
     * Share sheet. The shared link is the course share address plus the course id, with title,
     * cover and a description built from teacher and category names. Each button, cancel included,
     * dismisses the dialog after its share call.
     */
    private void showShareDialog() {

        CountUtils.addAppCount(mContext, AppCountEnum.C10023);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.formButtomAnimation);
        dialog.setContentView(view);
        dialog.show();


        final UMWeb mUriWeb = new UMWeb(Constant.shareCourse + courseInfo.getCourseId());
        mUriWeb.setTitle(courseInfo.getTitle());//标题
        String imgUrl = Utils.getImgUrl(courseInfo.getCover());
        mUriWeb.setThumb(new UMImage(mContext, imgUrl));
        mUriWeb.setDescription(courseInfo.getTeacherName() + "精心准备了" + courseInfo.getCategoryName() + "的干货课程还不错，快来和我一起学习涨知识~");
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(LiveCourseInfoActivity.this).withMedia(mUriWeb).setPlatform(SHARE_MEDIA
                                .WEIXIN).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(LiveCourseInfoActivity.this).withMedia(mUriWeb).setPlatform(SHARE_MEDIA
                                .WEIXIN_CIRCLE).setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(LiveCourseInfoActivity.this).withMedia(mUriWeb).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_xl:
                        new ShareAction(LiveCourseInfoActivity.this).withMedia(mUriWeb).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.share_qqzone:
                        new ShareAction(LiveCourseInfoActivity.this).withMedia(mUriWeb).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareUtils.umShareListener).share();

                        break;
                    case R.id.share_cancel_btn:
                        break;
                }

                dialog.dismiss();
            }
        };
        ViewGroup weixinGroup = view.findViewById(R.id.view_share_weixin);
        ViewGroup weixinfriendGroup = view.findViewById(R.id.view_share_weixinfriend);
        ViewGroup qqGroup = view.findViewById(R.id.view_share_qq);
        ViewGroup mBlog = (ViewGroup) view.findViewById(R.id.view_share_xl);
        ViewGroup mQzone = view.findViewById(R.id.share_qqzone);
        View shareCancelBtn = view.findViewById(R.id.share_cancel_btn);
        weixinGroup.setOnClickListener(clickListener);
        weixinfriendGroup.setOnClickListener(clickListener);
        qqGroup.setOnClickListener(clickListener);
        mQzone.setOnClickListener(clickListener);
        shareCancelBtn.setOnClickListener(clickListener);
        mBlog.setOnClickListener(clickListener);

        // Bottom-anchored and full width, with the decor padding removed so the sheet reaches the
        // screen edges.
        Window dialogWin = dialog.getWindow();
        //去除padding
        dialogWin.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWin.setAttributes(lp);
    }

    /**
     * Switches to white icons and light status-bar text with the title hidden; the mWhiteBlack
     * check makes repeated calls do nothing.
     */
    private void initWhiteBar() {
        if (!mWhiteBlack) {
            mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
            ivDown.setImageResource(R.mipmap.icon_course_down);
            ivBack.setImageResource(R.mipmap.white_back);
            ivShare.setImageResource(R.mipmap.icon_course_share);
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTitle.setVisibility(View.INVISIBLE);
            mWhiteBlack = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after super.onCreate; setTitleBar then offsets topBar for the
        // status bar.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, topBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Cancelling the countdown stops onTick from updating views after destruction.
        if (mDiscountTimer != null) {
            mDiscountTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started. The subscriber is sticky, so a login event posted while
        // the screen was stopped is delivered on registering.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Removes every sticky event of the default bus, so a handled login event is not delivered
        // again on the next start.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * After a login the list is reset and init runs again, recreating the presenters and reloading
     * everything for the new session.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.LOGIN) {
            pageIndex = 1;
            mClassChapters.clear();
            init();
        }

    }

    /**
     * Fills the header from the course, may start the first chapter query and always asks for
     * permissions. With an empty next start time only type 5311 queries here: kind "2" with
     * classId when live, otherwise kind "1" with 5 per page and the course's class id. With a next
     * start time every type but 5310 queries kind "2".
     */
    private void parseData(CourseBean courseInfo) {
        PicassoHelp.initDefaultImage(courseInfo.getCover(), ivCourseCover);
        tvName.setText(courseInfo.getTitle());
        // An apply-number type of 1 appends the person unit 人; otherwise the value is shown as
        // sent.
        tvApply.setText(1 == courseInfo.getApplyNumNewType() ? courseInfo.getApplyNumNew() + "人" : courseInfo
                .getApplyNumNew());
        tvNextChapterName.setText(courseInfo.getNextChapterName());
        if ("6101".equals(courseInfo.getLiveStatus())) {
            isLive = true;
            rlPlay.setVisibility(View.VISIBLE);
            tvLiveChapter.setText(courseInfo.getLiveChapterName());
        } else {
            rlPlay.setVisibility(View.GONE);
        }
        // Logged-out users get a preset button: enter classroom for a live free course, book for
        // other free courses, buy for the rest.
        if (!SPUtils.getIsLogin()) {
            if ("5311".equals(courseInfo.getCourseType())) {
                if (isLive) {
                    setGreenButton("进入教室");
                } else {
                    setOpenButton();
                }
            } else {
                setVipButton();
            }
        }
        if ("5311".equals(courseInfo.getCourseType())) {
            tvPrice.setText("免费");
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_lu));
        } else {
            isVipCourses = true;
            tvPrice.setText("¥" + courseInfo.getPrice());
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hong));
        }
        //下节课直播时间
        String nextStartTime = null;
        if (StringUtil.isEmpty(courseInfo.getNextStartTime())) {
            isFinish = true;
            if ("5311".equals(courseInfo.getCourseType())) {
                if (isLive) {
                    isFinish = false;
                    mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "2", pageIndex, "8010");

                } else {
                    mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), courseInfo
                            .getClassId(), "1", pageIndex, 5, "8010");
                }

            }

        } else {
            nextStartTime = courseInfo.getNextStartTime();
            String nextTime = TimeUtils.millis2String(Long.valueOf(nextStartTime));
            if (!"5310".equals(courseInfo.getCourseType())) {
                mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "2", pageIndex,
                        "8010");
            }

            // millis2String uses yyyy-MM-dd HH:mm:ss by default; cutting five characters from the
            // front and three from the end leaves MM-dd HH:mm, and the first dash becomes a dot.
            String substring = nextTime.substring(5, nextTime.length() - 3);
            substring = substring.replaceFirst("-", ".");
            tvNextChapterTime.setText("| " + substring + "  ");
        }
        // Runs for every course; its callback sets the buttons and, for VIP courses, requests the
        // class list.
        checkAuthPresenter.checkAuth(coursesId, courseInfo.getClassId(), true, false, true);
    }

    /**
     * Recomputes the remaining seconds to discountTime and shows days, hours and minutes padded to
     * two digits, so 7 becomes 07.
     */
    private void parseDay() {
        long currentTime = System.currentTimeMillis();
        long diff = (discountTime - currentTime) / 1000;
        List<String> data = CountDownUtils.initData(diff);
        String day = (data.get(0).length() == 1) ? "0" + data.get(0) : data.get(0);
        String hour = (data.get(1).length() == 1) ? "0" + data.get(1) : data.get(1);
        String min = (data.get(2).length() == 1) ? "0" + data.get(2) : data.get(2);
        tvDay.setText(day);
        tvHour.setText(hour);
        tvMinute.setText(min);
    }

    /**
     * The bottom button helpers differ only in background and label; behaviour comes from
     * buttonNext, set alongside them.
     */
    private void setGrayButton(String string) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom));
        tvBottomButton.setText(string);
    }

    private void setRedButton(String string) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
        tvBottomButton.setText(string);
    }

    private void setVipButton() {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_red));
        tvBottomButton.setText("购买课程");
    }

    private void setGreenButton(String string) {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_green));
        tvBottomButton.setText(string);
    }

    private void setOpenButton() {
        llBottomButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_course_bottom_green));
        tvBottomButton.setText("预约学习");
    }

    @BindView(R.id.iv_yy)
    ImageView ivYy;

    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapterList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_bar)
    Toolbar topBar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_bottom_button)
    LongPressView tvBottomButton;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    boolean isActivityStart = false;
    /**
     * 申请完后会调用checkAuth获取权限
     */
    ApplyView applyView = new ApplyView() {
        // Status "0" is success: checkAuth runs again to refresh the buttons. An apply flagged by
        // mAutoApplyChapter stops there; otherwise a live course starts one second later and the
        // notice dialog is checked. Other statuses are ignored, and exceptions show the system
        // error toast.
        @Override
        public void applySuccess(JSONObject json) {
            try {
                String status = json.optString("status");
                if ("0".equals(status)) {
                    checkAuthPresenter.checkAuth(coursesId, courseInfo.getClassId(), true, false, true);
                    MyToast.show(mContext, "报名成功");
                    if (mAutoApplyChapter) {
                        mAutoApplyChapter = false;
                        return;
                    }
                    if (isStartLive) {
                        progressDialog.show();
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startLive(classId, true, false);
                            }
                        }, 1000);
                    }
                    DialogUtil.checkNotice(LiveCourseInfoActivity.this);
                }
            } catch (Exception e) {
                UIUtils.showSystemErorrToast();
            }
        }

        @Override
        public void applyFailed(ViewType viewType) {
            UIUtils.showSystemErorrToast();

        }


    };

    /**
     * Turns the permission result into buttonNext, the bottom button and the next-live row. The
     * values are stored before the courseInfo null check, so sign_ac is current even without
     * course info.
     */
    CheckAuthView checkAuthView = new CheckAuthView() {
        @Override
        public void checkAuthSuccess(String placementStatus, String sign, String status,
                                     boolean hasTeacher, String teacherMessage, boolean backVideo,

                                     boolean pbtVideo, boolean isOldBuy) {
            mBackVideo = backVideo;
            placementStatus_ac = placementStatus;
            sign_ac = sign;
            status_ac = status;
            if (courseInfo == null) {
                return;
            }
            if (mBackVideo) {
                isVideo = true;
            }
            llBottomButton.setVisibility(View.VISIBLE);
            // VIP courses fetch the class list on each result, and its callback loads the
            // chapters.
            if (isVipCourses) {
                mClassListPresenter.getClassList(coursesId);
            }
            boolean showNextLive = false;
            // Sign "1" is the enrolled case. For VIP courses status decides: "-1" taken down, "5"
            // not bought, "4" access expired, "6" purchasable; any other status depends on
            // placementStatus "0", and other placement values show awaiting class assignment.
            if ("1".equals(sign)) {
                if (isVipCourses) {
                    switch (status == null ? "" : status) {
                        case "-1":
                            buttonHint = "课程已下架";
                            buttonNext = 0;
                            MyToast.show(mContext, "课程已下架");
                            break;
                        case "5": // 未购买
                            buttonHint = "您还未购买课程";
                            buttonNext = 0;
                            setVipButton();
                            break;
                        case "4": // 权限已到期
                            initActivity();
                            buttonHint = "您的权限已到期，请联系课程老师";
                            buttonNext = 0;
                            MyToast.show(mContext, "您的权限已到期，请联系课程老师");
                            setGrayButton("权限已到期");
                            break;
                        case "6": // 可购买课程
                            initActivity();
                            buttonHint = "";
                            buttonNext = 5;
                            setRedButton("购买课程");
                            break;
                        default:
                            if ("0".equals(placementStatus)) {
                                if (isLive) {
                                    buttonNext = 2;
                                    setGreenButton("进入教室");
                                } else if (!isFinish) {
                                    // The label shows MM-dd HH:mm of the next start with the first
                                    // dash turned into 月 and the first space into 日, at 12 sp.
                                    String time = TimeUtils.millis2String(Long.valueOf(courseInfo.getNextStartTime())
                                    );
                                    String substring = time.substring(5, time.length() - 3);
                                    substring = substring.replaceFirst("-", "月");
                                    substring = substring.replaceFirst(" ", "日");
                                    setGrayButton("下节直播 " + substring);
                                    tvBottomButton.setTextSize(12);
                                    buttonNext = 2;
                                    buttonHint = "直播尚未开始";
                                } else {
                                    setGrayButton("暂无更新");
                                    buttonNext = 0;
                                }
                                showNextLive = true;
                            } else {
                                buttonHint = "待分班";
                                setGrayButton("待分班");
                                buttonNext = 2;
                            }
                            break;
                    }
                } else {
                    // Enrolled free courses: live gives 2; an upcoming lesson gives 2 with the
                    // not-started hint; a finished course that is not live gives the replay
                    // button, 4, when replay exists, otherwise 0 with no-update.
                    if (isLive) {
                        buttonNext = 2;
                        setGreenButton("进入教室");
                    } else if (!isFinish) {
                        String time = TimeUtils.millis2String(Long.valueOf(courseInfo.getNextStartTime()));
                        String substring = time.substring(5, time.length() - 3);
                        substring = substring.replaceFirst("-", "月");
                        substring = substring.replaceFirst(" ", "日");
                        setGrayButton("下节直播 " + substring);
                        tvBottomButton.setTextSize(12);
                        buttonNext = 2;
                        buttonHint = "直播尚未开始";

                    }
                    if (isFinish && !isLive) {
                        if (isVideo) {
                            buttonNext = 4;
                            setGreenButton("观看回看");
                        } else {
                            buttonNext = 0;
                            buttonHint = "暂无更新";

                            setGrayButton("暂无更新");
                        }

                    }
                }
            } else {
                // Not enrolled: VIP courses get the buy button, 5, and the discount block. Free
                // courses get 1, apply; when live, isStartLive makes a successful apply enter the
                // classroom, and a finished course shows replay, 3, or no-update while a tap still
                // applies.
                if (isVipCourses) {
                    buttonNext = 5;
                    setVipButton();
                    initActivity();
                } else {
                    if (isLive) {
                        buttonNext = 1;
                        isStartLive = true;
                        buttonHint = "报名成功";
                        setGreenButton("进入教室");
                    } else {
                        buttonNext = 1;
                        setOpenButton();
                    }
                    if (isFinish && !isLive) {
                        if (isVideo) {
                            buttonNext = 3;
                            setGreenButton("观看回看");
                        } else {
                            buttonNext = 1;
                            setGrayButton("暂无更新");

                        }
                    }
                }
            }
            // The next-live row shows only when the course is neither live nor finished, and for
            // VIP courses only when the placed default branch set showNextLive.
            if ((!isFinish) && !isLive) {
                if (isVipCourses) {
                    if (showNextLive) {
                        llNextLive.setVisibility(View.VISIBLE);
                    }
                } else {
                    llNextLive.setVisibility(View.VISIBLE);
                }
            } else {
                llNextLive.setVisibility(View.GONE);
            }
        }

        @Override
        public void checkAuthFailed(ViewType viewType) {
            MyToast.show(mContext, "查询上课权限失败");
        }
    };

    /**
     * Only a course whose discount is "true" shows the discount block. Before the start time it
     * counts down to the start, otherwise to the end, and it hides the plain price and apply
     * count.
     */
    void initActivity() {
        if (!"true".equals(courseInfo.getDiscount())) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        HomeHeadDataResponse.DiscountInfo discountInfo = courseInfo.getDiscountInfo();
        long discountStartTime = Long.parseLong(discountInfo.getDiscountStartTime());
        long discountEndTime = Long.parseLong(discountInfo.getDiscountEndTime());
        long diff;
        if (discountStartTime > currentTime) {
            isActivityStart = true;
        } else {
            isActivityStart = false;
        }
        llActivity.setVisibility(View.VISIBLE);
        tvActivityTitle.setText(discountInfo.getDiscountTitle());
        String price = "¥" + discountInfo.getDiscount();
        SpannableStringBuilder ssbPrice = new SpannableStringBuilder(price);
        // For ¥99.00, the ¥ is 12 sp, ".00" is 20 sp and "99" keeps the view's size. A whole-number
        // discount gets no 20 sp span.
        ssbPrice.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(12)), price.indexOf("¥"), price.indexOf("¥") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (price.indexOf(".") >= 0) {
            ssbPrice.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(20)), price.indexOf("."), price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvActivityPrice.setText(ssbPrice);
        tvActivityOldPrice.setText("¥" + courseInfo.getPrice());
        tvActivityOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvActivityApply.setText(courseInfo.getApplyNum() + "人已买");
        if (isActivityStart) {
            tvActivity.setText("距活动开始");
            discountTime = Long.parseLong(discountInfo.getDiscountStartTime());
            diff = (discountStartTime - currentTime);
        } else {
            tvActivity.setText("距活动结束");
            discountTime = Long.parseLong(discountInfo.getDiscountEndTime());
            diff = (discountEndTime - currentTime);
        }
        List<String> data = CountDownUtils.initData(diff / 1000);
        String day = (data.get(0).length() == 1) ? "0" + data.get(0) : data.get(0);
        String hour = (data.get(1).length() == 1) ? "0" + data.get(1) : data.get(1);
        String min = (data.get(2).length() == 1) ? "0" + data.get(2) : data.get(2);
        tvDay.setText(day);
        tvHour.setText(hour);
        tvMinute.setText(min);
        tvPrice.setVisibility(View.GONE);
        tvApply.setVisibility(View.GONE);
        tvApplyHint.setVisibility(View.GONE);
        if (mDiscountTimer != null) {
            mDiscountTimer.cancel();
        }
        // Ticks every minute over the remaining time. A time already past gives a non-positive
        // length, for which CountDownTimer calls onFinish at once and the digits read 00.
        CountDownTimer mCountDownTimer = new CountDownTimer(diff, 60 * 1000) {

            /**
             * 每分钟刷新一次倒计时
             */
            @Override
            public void onTick(long millisUntilFinished) {
                parseDay();
            }

            @Override
            public void onFinish() {
                String four = "00";
                tvDay.setText(four);
                tvHour.setText(four);
                tvMinute.setText(four);
            }
        };
        mDiscountTimer = mCountDownTimer;
        mCountDownTimer.start();
    }


    /**
     * Kind "3" when not enrolled or finished, kind "2" for an enrolled, unfinished class, both for
     * pageIndex and classId.
     */
    private void queryVipChapter() {
        if (!"1".equals(sign_ac)) {
            mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "3", pageIndex,
                    "8010");
        } else if (isFinish) {
            mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "3", pageIndex,
                    "8010");
        } else {
            mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "2", pageIndex,
                    "8010");
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // A finished free course that is not live ends the list without a request; any further
        // chapters are reached through the popup.
        if (isFinish && "5311".equals(courseInfo.getCourseType()) && !isLive) {
            mExpandableItemVideoAdapter.loadMoreEnd(mAllCount < PAGE_SIZE);
            return;
        }
        // Flags the request so a reload asked for during it waits for its callback.
        mIsLoadingMore = true;
        if ("5310".equals(courseInfo.getCourseType())) {
            queryVipChapter();
        } else {
            mCourseChapterPagePresenter.queryCourseChapterInfo(courseInfo.getCourseId(), classId, "2", pageIndex,
                    "8010");
        }
    }

    @Override
    public void onReloadData() {
        statusLayout.showStatusView(LoadEnum.LOADING);
        reloadListData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh; initChapterRv stops the spinner when the first page returns.
        reloadListData();
    }

    /**
     * Asks the server whether the selected class has a downloadable video, sending course id,
     * class id, token and terminal type "2". Status "0" with a video id opens the download screen
     * with the class and its period; an empty id shows a toast; other statuses show the server
     * message.
     */
    private void initDownData() {
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        params.put("courseId", coursesId);
        params.put("classId", classId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils
                .get()
                .url(Constant.checkVideo)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        // A host lookup failure counts as no network and is not reported; other
                        // errors are reported.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.appAlipay);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            // A response without a data object throws inside the try and ends in
                            // the system error toast.
                            JSONObject data = json.optJSONObject("data");
                            String videoId = data.optString("videoId");
                            if ("0".equals(status)) {
                                if (TextUtils.isEmpty(videoId)) {
                                    ToastUtils.showShort("暂无可下载视频");
                                } else {
                                    CourseBean courseInfo = LiveCourseInfoActivity.this.courseInfo;
                                    courseInfo.setClassId(classId);
                                    courseInfo.setPeriod(mClasssBean.getPeriod());
                                    DownManageActivity.start(LiveCourseInfoActivity.this, courseInfo);
                                }
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                                LogManager.reportDataError(params, response, Constant.appAlipay);
                            }
                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(params, response, e, Constant.appAlipay);
                        }
                    }

                });
    }

    /**
     * Asks whether to use the stable version; yes runs clickStartLive with the screen-share flag
     * set.
     */
    protected void goWebLive() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("是否使用稳定版听课?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickStartLive(false, true);
                    }
                }).setNegativeButton("否", null).show();
    }

}
