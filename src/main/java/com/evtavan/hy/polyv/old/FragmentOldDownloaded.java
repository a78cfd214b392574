/*
 * Shows finished video downloads, passed in through the fragment arguments, as an expandable list
 * grouped by class title and then by chapter title. An edit mode shows a select-all toggle and a
 * delete button. Selection changes arrive as EventBus MessageEvents and are kept as video ids in
 * selectList. Deleting asks for confirmation, removes each task through PolyvUtils, rebuilds the
 * groups and posts sticky events. A weakly held Handler hides the loading view after a second and
 * clears the adapter's edit flag after edit mode is cancelled.
 */
package com.evtavan.hy.polyv.old;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.TzAlertDialog;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.DownLoadChapter;
import com.evtavan.hy.polyv.bean.DownloadClass;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.widget.DownloadListView;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 已下载页面 */
public class FragmentOldDownloaded extends BaseStatus2Fragment {

    @BindView(R.id.download_listview)
    public DownloadListView download_listview;
    @BindView(R.id.downloaded_empty)
    public LinearLayout downloaded_empty;
    @BindView(R.id.llayout_check)
    public LinearLayout llayout_check;
    @BindView(R.id.llayout_delete_download)
    public LinearLayout llayout_delete_download;

    @BindView(R.id.iv_check)
    public ImageView iv_check;

    @BindView(R.id.tv_delete_download)
    public TextView tv_delete_download;

    // 下载完成的
    private List<PolyvDownloadInfo> downloadedList;
    /**
     * Recreated on every bindData call, so it always wraps the current datas list.
     */
    private OldDownloadedExpandListViewAdapter downloadingExpandListViewAdapter;
    private MyHandler myHandler;
    /**
     * Groups built by initData from downloadedList; cleared before each rebuild so groups are not
     * doubled.
     */
    private List<DownloadClass> datas = new ArrayList<>();
    /**
     * Vids of the checked videos; its size drives the count in the delete label and the
     * all-selected check.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Tracks the select-all toggle; any uncheck event sets it back to false.
     */
    private boolean isAllSelect = false;

    @Override
    public int getlayoutId() {
        return R.layout.old_down_fragment;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until handler message 1, sent with a 1000 ms delay below,
        // hides it.
        showStatusView(LoadEnum.LOADING);
        // If the argument holds no list, initData shows the empty view instead of groups.
        downloadedList = (List<PolyvDownloadInfo>) getArguments().getSerializable("downloadedlist");
        reloadPage();
        myHandler = new MyHandler(this);
        myHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard stops a second register call for the same instance, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (myHandler != null){
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only the CANCEL_EDIT and MODIFY_MEMORY
        // events this fragment posts.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }

    /**
     * Holds the fragment only weakly, so pending delayed messages do not keep a destroyed fragment
     * alive.
     */
    static class MyHandler extends Handler {
        WeakReference<FragmentOldDownloaded> mWeakReference;

        public MyHandler(FragmentOldDownloaded activity) {
            mWeakReference = new WeakReference<FragmentOldDownloaded>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The fragment may already be collected when a delayed message fires; then the message
            // is dropped.
            if (mWeakReference.get() == null) {
                return;
            }
            if (mWeakReference.get() != null) {
                mWeakReference.get().handleMessage(msg.what);
            }
        }
    }

    /**
     * Message 1 ends the loading state; message 2 turns the adapter's edit mode off.
     */
    public void handleMessage(int what) {
        switch (what) {
            case 1:
                hideStatusView();
                break;
            case 2:
                notifyAdapter(false);
                break;
        }
    }

    private void notifyAdapter(boolean isEdit){
        downloadingExpandListViewAdapter.setEdit(isEdit);
        downloadingExpandListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters: datas is emptied, refilled by initData, then handed to a new adapter.
     */
    private void reloadPage() {
        datas.clear();
        initData();
        bindData();
    }

    /**
     * Builds the tree in three passes. Example: items (A,c1), (A,c2), (B,c1), (A,c1) give classes
     * [A, B], chapters A:[c1, c2] and B:[c1], with two items under A/c1.
     */
    private void initData() {
        if (downloadedList == null || downloadedList.size() == 0){
            showEmptyView();
            return;
        }
        // First pass: one DownloadClass per distinct class title, in first-seen order.
        List<String> classTitles = new ArrayList<String>();

        for (PolyvDownloadInfo polyvDownloadInfo : downloadedList){
            String classTitle = polyvDownloadInfo.getClassTitle();
            if (!classTitles.contains(classTitle)){
                classTitles.add(classTitle);
                DownloadClass downloadClass  =new DownloadClass(classTitle);
                downloadClass.setDownLoadChapter(new ArrayList<>());
                datas.add(downloadClass);
            }
        }

        // Second pass: adds a chapter to its class only once, using the class's chapter title list
        // to skip repeats.
        for (int i = 0; i < downloadedList.size(); i++) {
            PolyvDownloadInfo downloadInfo = downloadedList.get(i);
            for (DownloadClass downloadClass : datas) {
                String packageName = downloadInfo.getClassTitle();
                String chapter = downloadInfo.getChapterTitle();
                if (packageName != null && downloadClass != null && downloadClass.getClassTitle() != null && packageName.equals(downloadClass.getClassTitle())){
                    List<String> chapterTitles = downloadClass.getChapterTitle();
                    if (!chapterTitles.contains(chapter)){
                        chapterTitles.add(chapter);
                        DownLoadChapter downLoadChapter = new DownLoadChapter();
                        downLoadChapter.setTitle(chapter);
                        downLoadChapter.setPolyvDownloadInfos(new ArrayList<>());
                        downloadClass.getDownLoadChapter().add(downLoadChapter);
                    }
                }
            }
        }

        // Third pass: attaches each item to the chapter whose class and chapter titles both match.
        for (int i = 0; i < downloadedList.size(); i++) {
            PolyvDownloadInfo downloadInfo = downloadedList.get(i);
            for (DownloadClass downloadClass : datas) {
                String packageName = downloadClass.getClassTitle();
                List<DownLoadChapter> downLoadChapter = downloadClass.getDownLoadChapter();
                for (int j = 0; j < downLoadChapter.size(); j++) {
                    String chapter = downLoadChapter.get(j).getTitle();
                    if (packageName.equals(downloadInfo.getClassTitle()) && chapter.equals(downloadInfo.getChapterTitle())){
                        downloadClass.getDownLoadChapter().get(j).getPolyvDownloadInfos().add(downloadInfo);
                    }
                }
            }
        }
    }

    private void bindData() {
        downloadingExpandListViewAdapter = new OldDownloadedExpandListViewAdapter(getActivity(),
                datas);
        download_listview.setAdapter(downloadingExpandListViewAdapter);
    }

    @OnClick( R.id.llayout_check)
    public void onClickCheck(){
        // Toggles between selecting every item and clearing all selections, updating the icon and
        // label to match.
        if (isAllSelect){
            isAllSelect = false;
            resetDataSelect(false);
            iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
            selectList.clear();
            tv_delete_download.setText("删除文件");
        }else {
            isAllSelect = true;
            // Cleared before refilling, so selectList ends with exactly one vid per item.
            selectList.clear();
            resetDataSelect(isAllSelect);
            iv_check.setImageResource(R.mipmap.icon_q2);
            // After resetDataSelect the count equals downloadedList's size, for example 5 items
            // give a count of 5.
            tv_delete_download.setText("删除文件("+ selectList.size()+")");
        }
    }

    /**
     * Sets the select flag on every item and, when selecting, appends each vid; callers clear
     * selectList first.
     */
    private void resetDataSelect(boolean isSelect){
        for (int i = 0; i < downloadedList.size(); i++) {
            PolyvDownloadInfo downloadInfo = downloadedList.get(i);
            downloadInfo.setSelect(isSelect);
            if (isSelect){
                selectList.add(downloadInfo.getVid());
            }
        }
        downloadingExpandListViewAdapter.notifyDataSetChanged();
    }

    /** 显示缓存列表的编辑列表*/
    public boolean showEditList(boolean isEdit) {
        // Returns false with no groups, leaving the edit bars untouched so the caller knows edit
        // mode was not entered.
        if (datas == null || datas.size() == 0){
            return false;
        }
        if (isEdit) {
            llayout_delete_download.setVisibility(View.VISIBLE);
            llayout_check.setVisibility(View.VISIBLE);
        } else {
            llayout_delete_download.setVisibility(View.GONE);
            llayout_check.setVisibility(View.GONE);
        }
        notifyAdapter(isEdit);
        return true;
    }

    /**
     * Hides the bars at once, but the adapter's edit flag is only cleared 500 ms later by handler
     * message 2.
     */
    public void cancelEditList(){
        llayout_delete_download.setVisibility(View.GONE);
        llayout_check.setVisibility(View.GONE);
        myHandler.sendEmptyMessageDelayed(2, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUncheckEvent(MessageEvent event) {
        //取消选择
        if (event.type == EventConstant.UNCHECK_DOWNLOADED) {
            // Removes the event's vid from selectList.
            selectList.remove(event.message);
            if (selectList.size()>0){
                tv_delete_download.setText("删除文件("+ selectList.size()+")");
            }else {
                tv_delete_download.setText("删除文件");
            }
            // Any single uncheck means not everything is selected, so the toggle resets.
            isAllSelect = false;
            iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
            downloadingExpandListViewAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(MessageEvent event) {
        //选择
        if (event.type == EventConstant.CHECK_DOWNLOADED) {
            selectList.add(event.message);
            tv_delete_download.setText("删除文件("+ selectList.size()+")");
            // Becomes all-selected once the count reaches the total, for example the third check
            // among 3 items.
            if(selectList.size() == downloadedList.size()){
                isAllSelect = true;
                iv_check.setImageResource(R.mipmap.icon_q2);
            }
            downloadingExpandListViewAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccess(DownloadEvent downloadEvent) {
        if (downloadEvent.type == EventConstant.REF_DOWNLOADED){
            // The new item is appended and the whole tree rebuilt, so it lands in its class and
            // chapter group.
            downloadedList.add(downloadEvent.polyvDownloadInfo);
            hideEmptyView();
            reloadPage();
        }

    }

    /** 显示空UI*/
    private void showEmptyView() {
        downloaded_empty.setVisibility(View.VISIBLE);
        download_listview.setVisibility(View.GONE);
    }

    /** 隐藏空UI*/
    private void hideEmptyView() {
        downloaded_empty.setVisibility(View.GONE);
        download_listview.setVisibility(View.VISIBLE);
    }

    /** 删除视频*/
    @OnClick(R.id.tv_delete_download)
    public void deleteLocalVideos() {
        // The bare label with no count has four characters, meaning nothing is selected, so no
        // dialog is shown.
        if (tv_delete_download.getText().length()==4){
            return;
        }
        new TzAlertDialog.Builder(mContext).setContent("确定删除所选视频吗？")
                .setPositiveText("确定")
                .setNegativeText("取消")
                .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // For each selected vid, deletes the stored task and drops the item from
                        // downloadedList. A vid with no matching item ends the callback at once,
                        // before the reset steps below and before the dialog is dismissed.
                        for (int i = 0; i < selectList.size(); i++) {
                            PolyvDownloadInfo downloadInfo = getDownLoadInfoByVid(selectList.get(i));
                            if (downloadInfo == null) {
                                return;
                            }
                            removeVideo(downloadInfo);
                            downloadedList.remove(downloadInfo);
                        }
                        selectList.clear();
                        isAllSelect = false;
                        iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                        tv_delete_download.setText("删除文件");
                        // Rebuilds groups from the shortened list; initData itself shows the empty
                        // view when the list is now empty.
                        datas.clear();
                        initData();
                        bindData();
                        cancelEditList();
                        // Sticky posts stay on the bus after delivery and reach subscribers that
                        // register later.
                        EventBus.getDefault().postSticky(new MessageEvent(null,EventConstant.CANCEL_EDIT));
                        //如果文件全部删除，显示空UI
                        if (datas.size() == 0){
                            showEmptyView();
                        }
                        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.MODIFY_MEMORY));
                        dialog.dismiss();
                    }
                }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /** 删除单个视频*/
    private void removeVideo(PolyvDownloadInfo downloadInfo) {
        // A null item is ignored.
        if (downloadInfo == null){
            return;
        }
        String vid = downloadInfo.getVid();
        int bitrate = downloadInfo.getBitrate();
        // The task is identified by both vid and bitrate.
        PolyvUtils.deleteTask(getContext() , vid , bitrate);
    }

    /**
     * Linear search that returns the first item with this vid, or null for an empty vid or no
     * match.
     */
    private PolyvDownloadInfo getDownLoadInfoByVid(String vid) {
        if (TextUtils.isEmpty(vid)){
            return null;
        }
        for (int i = 0; i < downloadedList.size(); i++) {
            if (downloadedList.get(i).getVid().equals(vid)){
                return downloadedList.get(i);
            }
        }
        return null;
    }
}
