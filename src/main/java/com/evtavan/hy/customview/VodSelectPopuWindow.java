/*
 * Shows a popup anchored at the bottom right that lists a course's video episodes, highlights the
 * current one and scrolls it toward the middle of the list. Episode data arrives through setDatas
 * and the current episode through setCurVodId, and both keep mCurIndex as an index into mDatas.
 * initAdapter rebuilds the adapter before each show and after the adapter reports a download
 * start, first merging rows from the Polyv download database into the episode beans. It reports
 * through DownStateCallBack whether any matching download is running or queued. playNextVod does
 * not play anything itself; it posts a sticky EventBus message for the episode after mCurIndex.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LiveVodSelectAdapter;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.bean.VodItemBean;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点播选集 pop
 */
public class VodSelectPopuWindow extends PopupWindow implements LiveVodSelectAdapter.PopuCallBack {
    private Context mContext;
    private View conentView;
    private int screenHeight;
    private int screenWidth;
    private ListView mListView;
    private List<VodItemBean> mDatas;
    private List<PolyvDownloadInfo> mDownloadingList;
    private int ITEM_HEIGHT;
    private int FULL_ITEM_COUNT;
    private LiveVodSelectAdapter mAdapter;
    private int mCurIndex = -1;
    private String mCurVodId;
    private CourseBean courseBean;
    private boolean mLandDown;
    private boolean isBuy = false;

    public VodSelectPopuWindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_vod_select, null);
        mContext = context;
        // screenWidth takes the larger window dimension and screenHeight the smaller, so both
        // match landscape whatever the current orientation; a 1080 by 2340 window gives width 2340
        // and height 1080.
        screenWidth = DensityUtil.getWindowWidth(context) > DensityUtil
                .getWindowHeight(context) ? DensityUtil.getWindowWidth(context)
                : DensityUtil.getWindowHeight(context);
        screenHeight = DensityUtil.getWindowWidth(context) > DensityUtil
                .getWindowHeight(context) ? DensityUtil
                .getWindowHeight(context) : DensityUtil.getWindowWidth(context);
        mCurIndex = -1;
        mListView = (ListView) conentView
                .findViewById(R.id.vod_list);
        mListView.setDivider(null);
        // mDatas is still null here, so the download merge and the callback are skipped and the
        // first adapter is built without data.
        initAdapter();
        int w = (int) context.getResources().getDimension(R.dimen.dp312);
        ITEM_HEIGHT = DensityUtil.dip2px(mContext, 38.0F);
        // Number of whole 38dp rows that fit in the short screen side; with a 1080px height and a
        // 114px row this is 9. scrollToCenter uses it to decide whether and where to scroll.
        FULL_ITEM_COUNT = screenHeight / ITEM_HEIGHT;
        LogUtil.d("VodSelectPopuWindow", "FULL_ITEM_COUNT =" + FULL_ITEM_COUNT + "   ITEM_HEIGHT =" + ITEM_HEIGHT);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽高
        this.setWidth(w);
        // The height is the shorter screen side, so in landscape the popup spans the full height
        // at width dp312.
        this.setHeight(screenHeight);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.formRightAnimation);
    }

    /**
     * For each episode whose video id matches a download record, a record with a positive percent
     * equal to its total marks the bean as stored locally. Otherwise the record is attached to the
     * bean and the Polyv downloader is asked whether that vid and bitrate is downloading or
     * waiting. A new adapter is then built from the current fields, so setCanDown, setDatas and
     * mCurIndex only reach it through this rebuild.
     */
    private void initAdapter() {
        PolyvDownloadSQLiteHelper downloader = PolyvDownloadSQLiteHelper
                .getInstance(mContext);
        List<PolyvDownloadInfo> downloadInfos = downloader.getAll();
        mDownloadingList = new ArrayList<>();
        // With no download records or no episode data, the merge is skipped and the callback does
        // not fire.
        if (downloadInfos != null && mDatas != null && downloadInfos.size() > 0) {
            Iterator<PolyvDownloadInfo> iterator = downloadInfos.iterator();
            while (iterator.hasNext()) {
                PolyvDownloadInfo next = iterator.next();
                mDownloadingList.add(next);
            }
            boolean isDown = false;
            if (mDownloadingList.size() > 0) {
                for (VodItemBean itemBean : mDatas) {
                    for (PolyvDownloadInfo downloadInfo : mDownloadingList) {
                        //既有已下载的又有正在下载的
                        if (itemBean.getVideoId().equals(downloadInfo.getVideoId())) {
                            // A record with zero percent and zero total counts as unfinished, not
                            // as downloaded.
                            if (downloadInfo.getPercent() > 0 && downloadInfo.getPercent() == downloadInfo.getTotal()) {//已下载
                                itemBean.setLocaHas(true);
                            } else {//未下载完成
                                itemBean.setPolyvDownloadInfo(downloadInfo);
                                String vid = downloadInfo.getVid();
                                int bitrate = downloadInfo.getBitrate();

                                if (PolyvDownloaderManager.getPolyvDownloader(vid, bitrate).isDownloading()
                                        || PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) {
                                    isDown = true;
                                }
                            }
                        }
                    }
                }
            }
            if (mDownStateCallBack != null) {
                // 1 means at least one matching download is active or queued; 100 means none is.
                mDownStateCallBack.onStart(isDown ? 1 : 100);
            }
        }
        mAdapter = new LiveVodSelectAdapter(mContext, mDatas, courseBean, mLandDown);
        mAdapter.setPopuCallBack(this);
        mAdapter.setmIsBuy(isBuy);
        mAdapter.setCurIndex(mCurIndex);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Nothing scrolls when every row fits. Indexes up to half the visible count plus one go to the
     * top. Otherwise the first visible row is curIndex minus half. With 9 visible rows and
     * curIndex 10, centerY is 6, so rows 6 to 14 show and 10 sits in the middle. With curIndex 5,
     * 5 is at most 5, so the list goes to the top.
     */
    private void scrollToCenter(int curIndex) {
        if (mAdapter.getCount() <= FULL_ITEM_COUNT) {
            return;
        }
        if (curIndex <= FULL_ITEM_COUNT / 2 + 1) {
            mListView.setSelection(0);
            return;
        }
        int centerY = curIndex - FULL_ITEM_COUNT / 2;
        // Clamps the selection to the last row.
        if (centerY >= mAdapter.getCount() - 1) {
            mListView.setSelection(mAdapter.getCount() - 1);
        } else {
            mListView.setSelection(centerY);
        }
        LogUtil.d("VodSelectPopuWindow", "scrollToCenter  centerY =" + centerY + " FULL_ITEM_COUNT =" + FULL_ITEM_COUNT + "  curIndex=" + curIndex);
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(final View parent) {
        if (!this.isShowing()) {
            // 在右下角显示popupwindow
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    // The rebuild runs only when a current episode is known, so download states
                    // are refreshed just before the popup appears. Otherwise the previous adapter
                    // contents are shown.
                    if (mCurIndex >= 0 && mDatas != null) {
                        initAdapter();
                        scrollToCenter(mCurIndex);
                    }
                    VodSelectPopuWindow.this.showAtLocation(parent,
                            Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                }
            });
        } else {
            // Calling this while the popup is showing closes it instead, so it works as a toggle.
            this.dismiss();
        }
    }

    /**
     * Replaces the episode list on the existing adapter without rescanning downloads; download
     * state is refreshed on the next show or startDown. mCurVodId must already be set for the
     * current episode to be resolved here.
     */
    public void setDatas(List<VodItemBean> mDatas, boolean isBuy, CourseBean courseBean) {
        this.mDatas = mDatas;
        this.isBuy = isBuy;
        this.courseBean = courseBean;
        // Stays -1 when mCurVodId is not in the new list. The adapter highlight and scroll are
        // then left untouched and mCurIndex is reset to -1.
        int curIndex = -1;
        mCurIndex = -1;
        if (mCurVodId != null) {
            for (int i = 0; i < this.mDatas.size(); i++) {
                if (this.mDatas.get(i).getVideoId().equals(mCurVodId)) {
                    mCurIndex = i;
                    curIndex = i;
                    break;
                }
            }
        }
        mAdapter.setDatas(mDatas, isBuy, courseBean);
        if (curIndex >= 0) {
            mAdapter.setCurIndex(curIndex);
            scrollToCenter(curIndex);
        }
    }

    @Override
    public void onItemClick(int position) {
        dismiss();
    }

    /**
     * The id is stored even when it is not in the list, so a later setDatas can resolve it. If it
     * is not found, mCurIndex keeps its previous value.
     */
    public void setCurVodId(String vodId) {
        this.mCurVodId = vodId;
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getVideoId().equals(vodId)) {
                    mAdapter.setCurIndex(i);
                    scrollToCenter(i);
                    mCurIndex = i;
                    return;
                }
            }
        }
    }

    public void setCanDown(boolean down) {
        // Only read when initAdapter rebuilds the adapter.
        mLandDown = down;
    }

    /**
     * 是否是最后一个
     */
    public boolean isLastVod() {
        // Returns false when no episode is current or no data is set.
        if (mCurIndex >= 0 && mDatas != null) {
            if (mCurIndex == (mDatas.size() - 1)) {
                return true;
            }
        }
        return false;
    }

    public void playNextVod(boolean isHand) {
        // Calls within 1000 ms of the previous accepted one are ignored.
        if (UIUtils.isFastClick(1000)) {
            return;
        }
        if (mCurIndex >= 0 && mDatas != null) {
            // Nothing is posted when the current episode is the last one. The event is sticky, so
            // a subscriber that registers later still receives it.
            if (mCurIndex + 1 <= (mDatas.size() - 1)) {
                VodItemBean bean = mDatas.get(mCurIndex + 1);
                PlayVideoInfo videoInfo = new PlayVideoInfo(null, 0,
                        bean.getVideoName(), null, null, bean.getChapterId(),
                        bean.getVideoId());
                videoInfo.setVideoDf(bean.getVideoDf());
                videoInfo.setHand(isHand);
                EventBus.getDefault().postSticky(new MessageEventPlay(
                        videoInfo, EventConstant.CLICK_NEXT_VOD));
            }
        }
    }

    @Override
    public void startDown() {
        // The rebuild is posted, but onStart(1) is reported at once, before the rebuilt adapter
        // rescans the database.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                if (mCurIndex >= 0 && mDatas != null) {
                    initAdapter();
                    scrollToCenter(mCurIndex);
                }
            }
        });
        if (mDownStateCallBack != null) {
            mDownStateCallBack.onStart(1);
        }
    }

    @Override
    public void onPauseDown() {
        if (mDownStateCallBack != null) {
            // A pause is always reported with state 0.
            mDownStateCallBack.onPause(0);
        }
    }

    /**
     * 当前是否有在下载的任务
     */
    public boolean isDowning() {
        // Uses the same scan as initAdapter but returns on the first active or queued download and
        // does not change the beans. It still replaces mDownloadingList.
        PolyvDownloadSQLiteHelper downloader = PolyvDownloadSQLiteHelper
                .getInstance(mContext);
        List<PolyvDownloadInfo> downloadInfos = downloader.getAll();
        mDownloadingList = new ArrayList<>();
        if (downloadInfos != null && mDatas != null && downloadInfos.size() > 0) {
            Iterator<PolyvDownloadInfo> iterator = downloadInfos.iterator();
            while (iterator.hasNext()) {
                PolyvDownloadInfo next = iterator.next();
                mDownloadingList.add(next);
            }
            if (mDownloadingList.size() > 0) {
                for (VodItemBean itemBean : mDatas) {
                    for (PolyvDownloadInfo downloadInfo : mDownloadingList) {
                        if (itemBean.getVideoId().equals(downloadInfo.getVideoId())) {
                            if (downloadInfo.getPercent() <= 0 || downloadInfo.getPercent() != downloadInfo.getTotal()) {//未下载完成
                                String vid = downloadInfo.getVid();
                                int bitrate = downloadInfo.getBitrate();

                                if (PolyvDownloaderManager.getPolyvDownloader(vid, bitrate).isDownloading()
                                        || PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the current episode bean, not its id, or null when no episode is current.
     */
    public VodItemBean getCurVodId() {
        if (mDatas != null && mCurIndex != -1) {
            return mDatas.get(mCurIndex);
        }
        return null;
    }

    /**
     * onStart receives 1 for an active download and 100 for none; onPause receives 0.
     */
    public interface DownStateCallBack {
        void onStart(int state);

        void onPause(int state);
    }

    public DownStateCallBack mDownStateCallBack;

    public void setDownStateCallBack(DownStateCallBack callBack) {
        mDownStateCallBack = callBack;
    }
}
