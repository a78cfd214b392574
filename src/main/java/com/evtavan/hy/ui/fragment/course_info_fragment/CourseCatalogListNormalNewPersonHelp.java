/*
 * Loads a new-person learning plan's chapter list through CourseChapterNewPersonPresenter and
 * shows it as an expandable two-level list of chapters and videos in the supplied RecyclerView. It
 * also starts playback from that list. Construction attaches the presenter callback and requests
 * the list at once. Each successful load rebuilds the rows, highlights the chapter and video
 * matching mChapterId and mVideoId, and collapses completed chapters. Every play start (row tap,
 * automatic first video, lookup by id, first available video) goes through a server authorization
 * request. The vid that request returns is posted as a sticky MessageEventPlay, and a completion
 * request follows whose success reloads the list.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.NormalExpandableItemForNewPersonAdapter;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.response.ChapterINewPersontemResponse;
import com.evtavan.hy.core.course.presenter.CourseChapterNewPersonPresenter;
import com.evtavan.hy.core.course.view.ChapterListNewPersonView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.LevelCate0ForNewPersonItem;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.domain.VideosBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Selection state (mVideoId, mChapterId) is shared by generateData, the play-start guards and
 * initNextVodInfo. The value "-1" in both means nothing is selected.
 */
public class CourseCatalogListNormalNewPersonHelp extends CourseCatalogListAbstract {

    public static final String COURSE_BEAN = "CourseChapterFragment_bean";

    private static final String TAG = "CourseCatalogListNormalNewPersonHelp";
    private Activity mContext;
    private RecyclerView mRecyclerView;
    private NormalExpandableItemForNewPersonAdapter mExpandableItemVideoAdapter;
    /**
     * The video row after the current one, recomputed by initNextVodInfo on each authorized play.
     * It is null when the current video is last or not found.
     */
    private CourseDirectoryItemInfo mNextCourseItemInfo;
    /**
     * Becomes true after the first presenter response, whether success or failure; until then
     * getHeight reports 0.
     */
    private boolean mListDataHasRet = false;
    /**
     * True while a presenter request is pending; onLoadMoreRequested returns early while it is
     * set.
     */
    private boolean mIsLoadingData = false;
    private boolean mIsLast;
    private CourseChapterNewPersonPresenter mCourseChapterPagePresenter;
    private String mCourseId;
    private String mClassId;
    /**
     * Passed unchanged to the adapter constructor together with mIsActivityExpired, so only the
     * first adapter creation reads them.
     */
    private int mFromType = 1;
    private boolean mIsActivityExpired = false;

    /**
     * Holds the expanded-list positions from generateData of chapters whose completeStatus is 1.
     */
    private List<Integer> mCompeletedChapters = new ArrayList<>();

    /**
     * Stores the arguments and then calls init, which starts the network load. Any field that init
     * or the callbacks read must therefore be assigned before that call. mLearnChangeId is the key
     * sent to the presenter.
     */
    public CourseCatalogListNormalNewPersonHelp(Activity context, String courseId,
                                                RecyclerView recyclerView, int fromType, String learnChangeId,boolean isActivityExpired) {
        this.mContext = context;
        this.mCourseId = courseId;
        this.mRecyclerView = recyclerView;
        this.mFromType = fromType;
        mListDataHasRet = false;
        mIsLoadingData = false;
        mLearnChangeId = learnChangeId;
        mIsActivityExpired = isActivityExpired;
        init();
    }

    /**
     * The last successfully loaded chapters. They are kept across reloads and failures so
     * clearPlayTag, initFirstShow, playAfterCheckAuth and the play-start lookups can rebuild or
     * search without refetching.
     */
    private List<ChapterINewPersontemResponse.ChapterTempItem> mClassChapters;

    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DP_15 = DensityUtil.dip2px(mContext, 15);
        isLivingCourse = true;
        mClassChapters = new ArrayList<>();
        mCourseChapterPagePresenter = new CourseChapterNewPersonPresenter(mContext);
        // Order matters here: the callback object is attached first, and only then does
        // getListDatas issue the request whose result it handles.
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);
        getListDatas();
    }

    /**
     * Marks a load as in flight and asks the presenter for the whole chapter list of
     * mLearnChangeId. No page parameter is sent, so load-more also refetches everything.
     */
    private void getListDatas() {
        mIsLoadingData = true;
        mCourseChapterPagePresenter.getCourseChapterNewPersonList(mLearnChangeId);
    }

    /**
     * Receives presenter results. Success replaces mClassChapters and rebuilds the adapter;
     * failure only toasts the message and leaves the previous list and adapter as they were. Both
     * end the loading state.
     */
    ChapterListNewPersonView mCourseChapterPageView = new ChapterListNewPersonView() {
        @Override
        public void getCourseChapterSuccess(List<ChapterINewPersontemResponse.ChapterTempItem> chapterItems) {
            mClassChapters.clear();
            mClassChapters.addAll(chapterItems);
            initChapterRv(chapterItems);
            mListDataHasRet = true;
            mIsLoadingData = false;
        }

        @Override
        public void getCourseChapterFailed(String code, String msg) {
            UIUtils.showToast(msg);
            mListDataHasRet = true;
            mIsLoadingData = false;
        }
    };

    private void initChapterRv(List<ChapterINewPersontemResponse.ChapterTempItem> chapterItems) {
        ArrayList<MultiItemEntity> res = generateData(chapterItems);
        //默认用法
        initAdapter(res);
    }

    private static int DP_15 ;
    /**
     * Builds one LevelCate0ForNewPersonItem per chapter with its videos as CourseDirectoryItemInfo
     * sub-items. The chapter equal to mChapterId and the video equal to mVideoId are marked as
     * clicked. It also refills mCompeletedChapters.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterINewPersontemResponse.ChapterTempItem> chapterItems) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        mCompeletedChapters.clear();
        // The index a chapter header would have in the fully expanded list, where each chapter
        // takes one header row plus one row per video. For chapters with 2, 0 and 3 videos the
        // headers sit at 0, 3 and 4.
        int flatPosition = 0;
        for (int i = 0; i < chapterItems.size(); i++) {
            ChapterINewPersontemResponse.ChapterTempItem chapterItem = chapterItems.get(i);
            String chapterId = chapterItem.getChapterId();
            if (chapterItem.getCompleteStatus() == 1) {
                // 已完成的章节稍后折叠
                mCompeletedChapters.add(flatPosition);
            }
            LevelCate0ForNewPersonItem level0Item = new LevelCate0ForNewPersonItem(chapterId, i,
                    chapterItem.getTitle(), chapterItem.getCompleteStatus());
            if (mChapterId.equals(level0Item.getChapterId())) {
                level0Item.setClick(true);
                // Records the chapter index that holds the selection; secondIndex does the same
                // for the video index.
                oneIndex = i;
            } else {
                level0Item.setClick(false);
            }
            // The last chapter is flagged as last here, but the inner loop clears that flag again
            // when the chapter has videos and moves the last-item flag to its final video. The
            // header keeps the flag only when the last chapter is empty.
            if (i == chapterItems.size() - 1) {
                level0Item.setLastV0Item(true);
            }
            level0Item.setFirstIndex(i);
            //二级标题
            for (int j = 0; j < chapterItems.get(i).getVideos().size(); j++) {
                ChapterINewPersontemResponse.ChapterTempItem.VideosBean videos = chapterItems.get(i).getVideos()
                        .get(j);
                VideosBean mVideosBean = new VideosBean();
                mVideosBean.setChapterId(chapterId);
                mVideosBean.setVideoName(videos.getVideoName());
                mVideosBean.setSeconds("" + videos.getSeconds());
                mVideosBean.setPolyvVid(videos.getPolyvVid());
                mVideosBean.setVideoId(videos.getVideoId());
                // Built with chapter index i and video index j, which places the row in the
                // two-level tree.
                CourseDirectoryItemInfo item = new CourseDirectoryItemInfo(mVideosBean,
                        videos.getVideoName(), i, j);
                item.setCompleteStatus(videos.getCompleteStatus());
                item.setLockStatus(videos.getLockStatus());
                item.setLearnChangeVideoId(videos.getLearnChangeVideoId());
                item.setUnlockTime(videos.getUnlockTime());
                // The highlight follows mVideoId, which playAfterCheckAuth sets from the item
                // being played.
                if (mVideoId.equals(item.getId())) {
                    item.setClick(true);
                    secondIndex = j;
                } else {
                    item.setClick(false);
                }
                item.setChapterId(chapterId);
                if (i == chapterItems.size() - 1 && j == chapterItems.get(i).getVideos()
                        .size() - 1) {
                    //判断是否是最后一个一级目录
                    level0Item.setLastV0Item(false);
                    //判断是否是最后一个二级目录item
                    item.setLastItem(true);
                }
                level0Item.addSubItem(item);
            }
            // Advances past this chapter's header and all of its video rows.
            flatPosition += 1 + chapterItems.get(i).getVideos().size();
            res.add(level0Item);
        }
        return res;
    }


    /**
     * The first call creates and configures the adapter and may start the requested first video;
     * later calls only swap in new data. In both cases all chapters are expanded and then the
     * completed ones are collapsed.
     */
    private void initAdapter(ArrayList<MultiItemEntity> data) {
        if (mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new NormalExpandableItemForNewPersonAdapter(data, mContext, mFromType,mIsActivityExpired);
            mExpandableItemVideoAdapter.setCourseId(mCourseId);
            // The buy state is applied only if setBuyCourse was already called; otherwise
            // setBuyCourse forwards it once the adapter exists.
            if (isBuyCourse != null) {
                mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
            }
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            // A play request from a row is tracked as a click event and then sent through the same
            // authorization path as every other play start.
            mExpandableItemVideoAdapter.setOnPlayListener(new NormalExpandableItemForNewPersonAdapter.mOnPlayListener() {
                @Override
                public void onPlay(CourseDirectoryItemInfo itemInfo) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("videoid", itemInfo.getId());
                    properties.put("videoid", mCourseId);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "VideoCourseBeforeBuyForNewPersonFragment", "A-H0004-E0001", properties, "", true);
                    startPlayFixedVideo(itemInfo);
                }

                @Override
                public void onLing() {

                }

                @Override
                public void onNoPay() {

                }

                @Override
                public void onHomeWork(String url) {
                }
            });
            mRecyclerView.setAdapter(mExpandableItemVideoAdapter);
            // This runs only when the adapter is first created, after the success callback has
            // filled mClassChapters, so startPlayVideoByVedioId can search it. The flag is cleared
            // so the automatic start happens once.
            if (playFirstVideo && !TextUtils.isEmpty(mFirstVedioId)) {
                //默认进入 自动播放一个课程
                playFirstVideo = false;
                startPlayVideoByVedioId(mFirstVedioId);
            }
        } else {
            // Reloads reuse the adapter, so the listeners and buy state set above stay in place.
            mExpandableItemVideoAdapter.setNewData(data);
            mExpandableItemVideoAdapter.expandAll();
        }
        if (mCompeletedChapters.size() > 0) {
            // Collapsing is posted to run after the adapter change has been laid out. The stored
            // indices are positions in the fully expanded list, collapsed from last to first so
            // earlier ones stay valid, and the bound check skips any that
            // fall past the adapter's current item count.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = mCompeletedChapters.size() - 1; i >= 0; i--) {
                        int index = mCompeletedChapters.get(i);
                        if (index < mExpandableItemVideoAdapter.getItemCount()) {
                            mExpandableItemVideoAdapter.collapse(index, false);
                        }
                    }
                }
            });

        }
    }

    /**
     * Walks the list in order. Once the item whose id equals mVideoId has been seen, the next
     * CourseDirectoryItemInfo becomes mNextCourseItemInfo; non-video entries are skipped. If the
     * current video is last or absent, the field stays null.
     */
    private void initNextVodInfo(ArrayList<MultiItemEntity> data) {
        mNextCourseItemInfo = null;
        boolean getNext = false;
        for (MultiItemEntity item : data) {
            if (item instanceof CourseDirectoryItemInfo) {
                if (getNext) {
                    mNextCourseItemInfo = ((CourseDirectoryItemInfo) item);
                    return;
                } else {
                    if (mVideoId.equals(((CourseDirectoryItemInfo) item).getId())) {
                        getNext = true;
                    }
                }
            }
        }
    }

    /***
     * 上一个点击下一个的索引
     */
    private int oneIndex = -1;
    private int secondIndex = -1;

    /**
     * "-1" means no video is selected. startPlayOneVideo and startPlayVideoByVedioId act only in
     * that state, and clearPlayTag restores it.
     */
    private String mVideoId = "-1";

    private String mFirstVedioId;
    private String mChapterId = "-1";
    /**
     * Null until setBuyCourse is called, meaning the buy state is unknown and nothing is passed to
     * the adapter.
     */
    private Boolean isBuyCourse = null;
    /**
     * Read only in initAdapter when the adapter is first created, together with mFirstVedioId.
     * setPlayFirstVideo must therefore be called before the first list arrives to have any effect.
     */
    private boolean playFirstVideo = false;
    private String mLearnChangeId;

    public void setPlayFirstVideo(boolean isPlay, String vId) {
        this.playFirstVideo = isPlay;
        this.mFirstVedioId = vId;
    }

    @Override
    public boolean emptyData() {
        // Also reports empty before the first successful load, while no adapter exists yet.
        if (mExpandableItemVideoAdapter == null || mExpandableItemVideoAdapter.getItemCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void onRefresh() {
        //下拉刷新
        reloadListData();
    }


    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        if (mIsLoadingData) {
            // Ignored while a load is pending. Otherwise the whole chapter list is refetched
            // unless mIsLast is set, in which case load-more is ended on the adapter.
            return;
        } else if (!mIsLast) {
            getListDatas();
        } else {
            mExpandableItemVideoAdapter.loadMoreEnd(true);
        }

    }

    private boolean isLivingCourse = true;

    @Override
    public void setPlayShiXue(boolean b, CourseDirectoryItemInfo itemInfo) {

    }

    public void onReloadData() {
        reloadListData();
    }

    public void setBuyCourse(boolean isBuy) {
        // Stores the state for a later adapter creation and forwards it at once if the adapter
        // already exists.
        this.isBuyCourse = isBuy;
        if (mExpandableItemVideoAdapter != null && isBuyCourse != null) {
            mExpandableItemVideoAdapter.setBuyCourse(isBuy);
        }
    }

    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo itemInfo) {
        // Null is ignored; otherwise play starts only after the server authorizes this video for
        // mCourseId.
        if (itemInfo == null) {
            return;
        }
        checkAuthForNewPerson(mCourseId, itemInfo.getId(), itemInfo);
    }

    /***
     * 本地缓存主动播放视频
     * @param itemInfo
     * @param mDownLoadInfo
     */
    @Override
    public void startPlayFixedVideoForLocal(CourseDirectoryItemInfo itemInfo, Map<String, Object> mDownLoadInfo) {
        // The download info is not consulted, so a locally cached video goes through the same
        // server authorization as an online one.
        if (itemInfo == null) {
            return;
        }
        checkAuthForNewPerson(mCourseId, itemInfo.getId(), itemInfo);
    }

    @Override
    public void startPlayOneVideo() {
        // Acts only when nothing is selected and chapters are loaded. It takes the first video of
        // the first chapter that has any and starts authorization for it; for chapters with 0, 0
        // and 2 videos it plays the first video of the third chapter. The row name comes from the
        // chapter title, while the other builders use the video name.
        if (!"-1".equals(mVideoId)) {
            return;
        }
        if (mClassChapters != null && mClassChapters.size() != 0) {
            for (int i = 0; i < mClassChapters.size(); i++) {
                ChapterINewPersontemResponse.ChapterTempItem chapterItem = mClassChapters.get(i);
                if (chapterItem.getVideos().size() > 0) {
                    ChapterINewPersontemResponse.ChapterTempItem.VideosBean videos = chapterItem.getVideos()
                            .get(0);
                    VideosBean mVideosBean = new VideosBean();
                    mVideosBean.setChapterId(chapterItem.getChapterId());
                    mVideosBean.setVideoName(videos.getVideoName());
                    mVideosBean.setSeconds("" + videos.getSeconds());
                    mVideosBean.setPolyvVid(videos.getPolyvVid());
                    mVideosBean.setVideoId(videos.getVideoId());
                    CourseDirectoryItemInfo item = new CourseDirectoryItemInfo(mVideosBean,
                            chapterItem.getTitle(), i, 0);
                    item.setClick(true);
                    item.setChapterId(chapterItem.getChapterId());
                    item.setLearnChangeVideoId(videos.getLearnChangeVideoId());
                    checkAuthForNewPerson(mCourseId, videos.getVideoId(), item);
                    return;
                }

            }

        }
    }

    /***
     * 播放指定视频
     *
     * @param videoId
     */
    public void startPlayVideoByVedioId(String videoId) {
        // Guarded like startPlayOneVideo: an existing selection, an empty list or an empty id
        // makes it do nothing. The first video whose id matches, searched in chapter then video
        // order, is built into a row with its chapter and video indices and sent for
        // authorization.
        if (!"-1".equals(mVideoId)) {
            return;
        }
        if (mClassChapters != null && mClassChapters.size() != 0) {
            if (TextUtils.isEmpty(videoId)) {
                return;
            }
            for (int i = 0; i < mClassChapters.size(); i++) {
                ChapterINewPersontemResponse.ChapterTempItem chapterItem = mClassChapters.get(i);
                if (chapterItem.getVideos().size() > 0) {
                    for (int j = 0; j < chapterItem.getVideos().size(); j++) {
                        ChapterINewPersontemResponse.ChapterTempItem.VideosBean videos = chapterItem.getVideos()
                                .get(j);
                        if (videoId.equals(videos.getVideoId())) {
                            VideosBean mVideosBean = new VideosBean();
                            mVideosBean.setChapterId(chapterItem.getChapterId());
                            mVideosBean.setVideoName(videos.getVideoName());
                            mVideosBean.setSeconds("" + videos.getSeconds());
                            mVideosBean.setPolyvVid(videos.getPolyvVid());
                            mVideosBean.setVideoId(videos.getVideoId());
                            CourseDirectoryItemInfo item = new CourseDirectoryItemInfo(mVideosBean,
                                    videos.getVideoName(), i, j);
                            item.setClick(true);
                            item.setChapterId(chapterItem.getChapterId());
                            item.setLearnChangeVideoId(videos.getLearnChangeVideoId());
                            checkAuthForNewPerson(mCourseId, videos.getVideoId(), item);
                            return;
                        }

                    }

                }

            }

        }
    }

    @Override
    public void reloadListData() {
        // The old chapter list is kept, not cleared, so it stays usable until a new load succeeds.
        if (mCourseChapterPagePresenter != null) {
            getListDatas();
        }
    }

    public void clearPlayTag() {
        // Resets the selection to "-1" and rebuilds the rows so no chapter or video stays
        // highlighted. Nothing is rebuilt while no adapter or chapter list exists.
        mVideoId = "-1";
        mChapterId = "-1";
        if (mExpandableItemVideoAdapter != null) {
            if (mClassChapters != null && mClassChapters.size() > 0) {
                mExpandableItemVideoAdapter.setNewData(generateData(mClassChapters));
                mExpandableItemVideoAdapter.expandAll();
            }
        }
    }

    @Override
    public void setClassId(String classId) {
        this.mClassId = classId;
    }

    @Override
    public void initFirstShow(PlayVideoInfo mPlayVideoInfo) {
        // Null ids fall back to "-1", the no-selection marker. Any other video id set here also
        // makes later startPlayOneVideo and startPlayVideoByVedioId calls return early.
        mVideoId = mPlayVideoInfo.getVideoId() != null ? mPlayVideoInfo.getVideoId() : "-1";
        mChapterId = mPlayVideoInfo.getChapterId() != null ? mPlayVideoInfo.getChapterId() : "-1";
        if (!TextUtils.isEmpty(mVideoId) && !TextUtils.isEmpty(mChapterId) && mPlayVideoInfo != null) {
            if (mExpandableItemVideoAdapter != null) {
                if (mClassChapters != null && mClassChapters.size() > 0) {
                    mExpandableItemVideoAdapter.setNewData(generateData(mClassChapters));
                    mExpandableItemVideoAdapter.expandAll();
                }
            }
        }
    }

    @Override
    public int getHeight() {
        // Reports 0 until the first presenter response. After that it adds the dp46 dimension to
        // the RecyclerView's last measured height, so the result reflects the list only after a
        // layout pass.
        if (!mListDataHasRet) {
            return 0;
        }
        int RecyclerViewHeight = (int) mContext.getResources().getDimension(R.dimen.dp46) + mRecyclerView.getMeasuredHeight();
        LogUtil.d(TAG, "###  getHeight =" + RecyclerViewHeight);
        return RecyclerViewHeight;
    }

    /***
     * 播放触发 开始检测
     *
     * @param courseId
     * @param videoId
     * @param courseDirectoryItemInfo
     */
    private void checkAuthForNewPerson(String courseId, String videoId, CourseDirectoryItemInfo courseDirectoryItemInfo
    ) {
        // Asks the server whether this video of this course may be played. On status "0" the
        // returned data string is passed on as the player vid with start position 0. Other
        // statuses toast the server message or a generic error, and network or parse failures
        // toast a retry message.
        Map<String, String> map = new HashMap<>(16);
        map.put("videoId", videoId);
        map.put("courseId", courseId);
        OkHttpUtils.get().url(Constant.checkPlayAuthForNewPerson).params(map).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("加载失败,请重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("msg");
                    if ("0".equals(status)) {
                        String data = jsonObject.optString("data");
                        LogUtil.d("##### checkAuthForNewPerson = " + data);
                        // playAfterCheckAuth runs inside this try. Any exception it throws, such
                        // as a non-numeric videoDf in Integer.parseInt, is caught below and shown
                        // as the retry toast.
                        playAfterCheckAuth(data, 0, courseDirectoryItemInfo);
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(msg);
                        } else {
                            ToastUtils.showShort("系统异常");
                        }
                    }
                } catch (Exception ex) {
                    LogUtil.e("### checkAuthForNewPerson =" + ex.getMessage());
                    ToastUtils.showShort("加载失败,请重试!");
                }
            }
        });
    }

    private void playAfterCheckAuth(String polyvVid, int seconds, CourseDirectoryItemInfo courseDirectoryItemInfo) {
        // Moves the selection to the authorized item, then rebuilds and expands the rows so its
        // highlight shows. This rebuild does not collapse completed chapters; that happens only in
        // initAdapter on the next reload.
        mChapterId = courseDirectoryItemInfo.getChapterId();
        mVideoId = courseDirectoryItemInfo.getId();
        ArrayList<MultiItemEntity> data = generateData(mClassChapters);
        mExpandableItemVideoAdapter.setNewData(data);
        mExpandableItemVideoAdapter.expandAll();
        initNextVodInfo(data);
        courseDirectoryItemInfo.setPolyvVid(polyvVid);
        String videoDf = courseDirectoryItemInfo.getVideoDf();
        // An empty definition falls back to "2" before it is parsed to an int.
        if (TextUtils.isEmpty(videoDf)) {
            videoDf = "2";
        }
        PlayVideoInfo playVideoInfo = new PlayVideoInfo(polyvVid, Integer.parseInt(videoDf),
                courseDirectoryItemInfo.getVideoName(), mCourseId,
                mClassId, courseDirectoryItemInfo.getChapterId(),
                courseDirectoryItemInfo.getId());
        // The start position is in milliseconds. checkAuthForNewPerson always passes 0 seconds, so
        // playback starts at the beginning.
        playVideoInfo.setCurrentPosition(seconds * 1000);
        // Posted sticky, so a subscriber that registers after this call still receives the latest
        // play request.
        EventBus.getDefault().postSticky(
                new MessageEventPlay(playVideoInfo, EventConstant.CATEPLAY));

        // Completion is reported right after the play event is posted, not when playback ends.
        vodHasDone(courseDirectoryItemInfo.getLearnChangeVideoId());
    }

    /***
     * 观看点视频完成
     * @param learnChangeVideoId
     */
    private void vodHasDone(String learnChangeVideoId) {
        // Reports the learn-change video as done. On status "0" it reloads the chapter list so
        // completion and lock states refresh and completed chapters collapse again. Network
        // errors, other statuses and parse failures only log or do nothing.
        Map<String, String> map = new HashMap<>(16);
        map.put("learnChangeVideoId", learnChangeVideoId);
        LogUtil.d(TAG, "### vodHasDone " +
                " learnChangeVideoId =" + learnChangeVideoId);
        OkHttpUtils.get().url(Constant.newPersonVodDone).params(map).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    LogUtil.d("##### vodHasDone  response= " + response);
                    if ("0".equals(status)) {
                        String data = jsonObject.optString("data");
                        onReloadData();
                        if ("true".equalsIgnoreCase(data)) {
                        }
                    }
                } catch (Exception ex) {
                    LogUtil.e("### vodHasDone =" + ex.getMessage());
                }
            }
        });
    }
}
