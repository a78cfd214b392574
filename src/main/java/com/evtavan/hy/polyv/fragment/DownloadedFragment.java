/*
 * Shows downloaded videos grouped by class and chapter, and lets the user select and delete them.
 * On every resume, initData rebuilds the flat list from the fragment arguments into a class,
 * chapter and video tree. bindData then sorts the first class's chapters by the number that starts
 * each title and hands them to the list adapter. Selection lives in selectList, fed by the
 * check-all label and by CHECK and UNCHECK events on EventBus. Deletion removes each selected vid
 * from the tree, the flat list and the download store, saves the list, rebuilds the view and posts
 * sticky events so the host can leave edit mode.
 */
package com.evtavan.hy.polyv.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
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
import com.evtavan.hy.polyv.activity.DownloadedActivity;
import com.evtavan.hy.polyv.adapter.DownloadedExpandListViewAdapter;
import com.evtavan.hy.polyv.bean.DownLoadChapter;
import com.evtavan.hy.polyv.bean.DownloadClass;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.widget.DownloadListView;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.Gson;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedFragment extends BaseStatus2Fragment {
    @BindView(R.id.download_listview)
    public DownloadListView download_listview;
    @BindView(R.id.downloaded_empty)
    public LinearLayout downloaded_empty;
    @BindView(R.id.llayout_delete_download)
    public LinearLayout llayout_delete_download;
    @BindView(R.id.tv_delete_download)
    public TextView tv_delete_download;
    @BindView(R.id.llayout_check)
    public LinearLayout llayout_check;
    @BindView(R.id.iv_check)
    public ImageView iv_check;
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;


    /**
     * Class tree built from downloadedList; initData only appends, so callers clear it before each
     * rebuild.
     */
    private List<DownloadClass> datas = new ArrayList<>();
    /**
     * Flat list of every downloaded video, read from the arguments; deletions shrink it, and
     * savePre persists it.
     */
    private List<PolyvDownloadInfo> downloadedList;
    private DownloadedExpandListViewAdapter downloadingExpandListViewAdapter;
    /**
     * Vids currently checked; its size drives the count shown on the delete label.
     */
    private List<String> selectList = new ArrayList<>();
    private boolean isAllSelect = false;

    @Override
    public void onReloadData() {

    }

    @Override
    public void onViewCreated(View parent, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // The loading status is hidden after a fixed 800 ms delay, whenever the list itself gets
        // bound in onResume.
        showStatusView(LoadEnum.LOADING);
        // The fragment must be created with arguments holding a Serializable list under
        // "downloadedlist"; without a bundle, getArguments returns null.
        Bundle arguments = getArguments();
        downloadedList = (List<PolyvDownloadInfo>) arguments.getSerializable("downloadedlist");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideStatusView();
            }
        }, 800);
    }

    private void initData() {
        // For an empty or missing list, the empty view is shown and a sticky CANCEL_EDIT carrying
        // "1" is posted; datas stays empty, so bindData then binds an empty adapter.
        if (downloadedList == null || downloadedList.size() == 0) {
            showEmptyView();
            EventBus.getDefault().postSticky(new MessageEvent("1", EventConstant.CANCEL_EDIT));
            return;
        }
        List<String> list = new ArrayList<>();
        // Pass one makes one DownloadClass per distinct class title, in first-seen order; class
        // titles must be non-null for the equals calls below.
        for (PolyvDownloadInfo downloadInfo : downloadedList) {
            String classTitle = downloadInfo.getClassTitle();
            if (!list.contains(classTitle)) {
                list.add(classTitle);
                DownloadClass downloadClass = new DownloadClass(classTitle);
                downloadClass.setDownLoadChapter(new ArrayList<>());
                datas.add(downloadClass);
            }
        }
        // Pass two adds, within each matching class, one chapter per distinct chapter title;
        // setShowTitle ends holding the last new chapter title met for that class.
        for (int i = 0; i < downloadedList.size(); i++) {
            PolyvDownloadInfo downloadInfo = downloadedList.get(i);
            for (DownloadClass downloadClass : datas) {
                String classT = downloadInfo.getClassTitle();
                String chapterTitle = downloadInfo.getChapterTitle();
                if (classT.equals(downloadClass.getClassTitle())) {
                    List<String> chapterTitles = downloadClass.getChapterTitle();
                    if (!chapterTitles.contains(chapterTitle)) {
                        chapterTitles.add(chapterTitle);
                        DownLoadChapter downloadClassChapterTitle = new DownLoadChapter();
                        downloadClassChapterTitle.setTitle(chapterTitle);
                        downloadClassChapterTitle.setPolyvDownloadInfos(new ArrayList<PolyvDownloadInfo>());
                        downloadClass.getDownLoadChapter().add(downloadClassChapterTitle);
                        downloadClass.setShowTitle(chapterTitle);
                    }
                }
            }
        }

        // Pass three appends each video to the chapter whose class and chapter titles both match.
        // For example, A (X, "1 a"), B (X, "2 b") and C (X, "1 a") give class X with chapter "1 a"
        // holding A and C and chapter "2 b" holding B.
        for (int i = 0; i < downloadedList.size(); i++) {
            PolyvDownloadInfo downloadInfo = downloadedList.get(i);
            for (DownloadClass downloadClassDest : datas) {
                String classT = downloadClassDest.getClassTitle();
                List<DownLoadChapter> downLoadChapter = downloadClassDest.getDownLoadChapter();
                for (int j = 0; j < downLoadChapter.size(); j++) {
                    DownLoadChapter downLoadChapterOne = downLoadChapter.get(j);
                    String title = downLoadChapter.get(j).getTitle();
                    if (classT.equals(downloadInfo.getClassTitle()) && title.equals(downloadInfo.getChapterTitle())) {
                        downloadClassDest.getDownLoadChapter().get(j).getPolyvDownloadInfos().add(downloadInfo);
                    }
                }
            }
        }
    }

    private void bindData() {
        // Only the chapters of the first class are shown; with no classes, an empty list is sorted
        // and bound.
        List<DownLoadChapter> datas_cptitle = new ArrayList<>();
        if (datas != null && datas.size() != 0) {
            datas_cptitle = this.datas.get(0).getDownLoadChapter();
        }
        //排序   在排序
        datas_cptitle = sortData(datas_cptitle);

        // A new adapter is built on each bind, so its edit flag starts from the adapter's own
        // default.
        downloadingExpandListViewAdapter = new DownloadedExpandListViewAdapter(getActivity(), datas_cptitle);
        download_listview.setAdapter(downloadingExpandListViewAdapter);
        // Both bars are hidden and the host is told to reset; getActivity must be a
        // DownloadedActivity or the cast throws ClassCastException.
        llayout_delete_download.setVisibility(View.GONE);
        llayout_check.setVisibility(View.GONE);
        ((DownloadedActivity) getActivity()).statusReset();
    }

    private void hideEmptyView() {
        downloaded_empty.setVisibility(View.GONE);
        download_listview.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        downloaded_empty.setVisibility(View.VISIBLE);
        download_listview.setVisibility(View.GONE);
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_downloaded;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Check and uncheck events reach this fragment between this registration and the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the tree and the adapter from downloadedList on every resume.
        reloadPage();
    }

    private void reloadPage() {
        // Without this clear, each resume would duplicate every class, because initData only
        // appends.
        datas.clear();
        initData();
        bindData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes every sticky event on the default bus, including the ones deleteLocalVideos and
        // initData posted.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Returns false and changes nothing when there is no data, so the caller can refuse edit mode;
     * otherwise it toggles the delete bar and the adapter's edit flag.
     */
    public boolean showEditList(boolean isEdit) {
        if (datas == null || datas.size() == 0) {
            return false;
        }
        if (isEdit) {
            llayout_delete_download.setVisibility(View.VISIBLE);
        } else {
            llayout_delete_download.setVisibility(View.GONE);
            llayout_check.setVisibility(View.GONE);
        }
        notifyAdapter(isEdit);
        return true;
    }

    /**
     * Hides both bars and turns edit mode off at once, then again 500 ms later; the delayed run
     * uses whichever adapter the field holds at that moment.
     */
    public void cancelEditList() {
        llayout_delete_download.setVisibility(View.GONE);
        llayout_check.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadingExpandListViewAdapter.setEdit(false);
                downloadingExpandListViewAdapter.notifyDataSetChanged();
            }
        }, 500);
        notifyAdapter(false);

    }

    /**
     * bindData must have run first, because the adapter is created there.
     */
    private void notifyAdapter(boolean isEdit) {
        downloadingExpandListViewAdapter.setEdit(isEdit);
        downloadingExpandListViewAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.tv_delete_download)
    public void deleteLocalVideos() {
        // With nothing selected, the click is ignored and no dialog opens.
        if (selectList.size() == 0) {
            return;
        }
        new TzAlertDialog.Builder(mContext)
                .setContent("确定删除所选视频吗？")
                .setPositiveText("确定")
                .setNegativeText("取消")
                .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // savePre runs after each removal, rewriting the whole remaining list
                        // every time.
                        for (int i = 0; i < selectList.size(); i++) {
                            String s = selectList.get(i);
                            removeVideo(s);
                            savePre();
                        }
                        // The selection is reset, and the tree and adapter are rebuilt from the
                        // shrunken downloadedList before edit mode is cancelled.
                        tv_delete_download.setText("删除");
                        selectList.clear();
                        datas.clear();
                        initData();
                        bindData();
                        downloadingExpandListViewAdapter.notifyDataSetChanged();
                        cancelEditList();
                        // Sticky posts still reach subscribers that register later; MODIFY_MEMORY
                        // is posted on every confirmed delete.
                        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.MODIFY_MEMORY));
                        // When the last video is gone, CANCEL_EDIT carries "1", otherwise null; in
                        // that case initData has already posted the "1" form once.
                        if (datas.size() == 0) {
                            showEmptyView();
                            EventBus.getDefault().postSticky(new MessageEvent("1", EventConstant.CANCEL_EDIT));
                        } else {
                            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.CANCEL_EDIT));
                        }
                        dialog.dismiss();
                    }
                })
                .onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //选择全选
    @OnClick(R.id.tv_check_all)
    public void onClickCheck() {
        // The label text doubles as the toggle state: the select-all text selects every video, and
        // any other text clears all. With 5 videos, the delete label then shows its text followed
        // by "(5)".
        if (null != tv_check_all.getText() && tv_check_all.getText().toString().equals("当前全选")) {
            isAllSelect = true;
            // Cleared before refilling so that a repeated select-all cannot count a vid twice.
            selectList.clear();
            resetDataSelect(isAllSelect);
            iv_check.setImageResource(R.mipmap.icon_q2);
            tv_delete_download.setText("删除(" + selectList.size() + ")");
            tv_check_all.setText("取消选择");
        } else {
            isAllSelect = false;
            selectList.clear();
            resetDataSelect(isAllSelect);
            tv_delete_download.setText("删除");
            tv_check_all.setText("当前全选");
        }

    }

    //全选重置数据
    private void resetDataSelect(boolean isAllSelect) {
        // The tree's chapters hold these same video objects, so setting the flag here marks the
        // rows too; on select-all, every vid is collected.
        for (int i = 0; i < downloadedList.size(); i++) {
            PolyvDownloadInfo polyvDownloadInfo = downloadedList.get(i);
            polyvDownloadInfo.setSelect(isAllSelect);
            if (isAllSelect) {
                selectList.add(polyvDownloadInfo.getVid());
            }
        }
        downloadingExpandListViewAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(MessageEvent event) {
        // Both subscribers receive every MessageEvent on the main thread, and each acts only on
        // its own type.
        if (event.type == EventConstant.CHECK_DOWNLOADED) {
            String vid = event.message;
            // The message is the vid. When the count reaches the size of downloadedList, as with 3
            // of 3, the label flips to its cancel text and the icon shows checked.
            selectList.add(vid);
            tv_delete_download.setText("删除(" + selectList.size() + ")");
            if (selectList.size() == downloadedList.size()) {
                isAllSelect = true;
                iv_check.setImageResource(R.mipmap.icon_q2);
                tv_check_all.setText("取消选择");
            } else {
                tv_check_all.setText("当前全选");
            }
            downloadingExpandListViewAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUncheckEvent(MessageEvent event) {
        if (event.type == EventConstant.UNCHECK_DOWNLOADED) {
            String vid = event.message;
            // remove(Object) drops the first matching vid; an unknown vid leaves the list
            // unchanged.
            selectList.remove(vid);
            if (selectList.size() > 0) {
                tv_delete_download.setText("删除(" + selectList.size() + ")");
            } else {
                tv_delete_download.setText("删除");
            }
            if (null != tv_check_all.getText() && tv_check_all.getText().toString().equals("取消选择")) {
                tv_check_all.setText("当前全选");
            }
            // Any uncheck leaves the all-selected state, so the icon returns to unchecked.
            isAllSelect = false;
            iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
            downloadingExpandListViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 根据vid删除视频
     *
     * @param vid
     */
    private void removeVideo(String vid) {
        // Searches every class and chapter for the first video with this vid; an unknown vid
        // changes nothing.
        for (DownloadClass downloadClass : datas) {
            List<DownLoadChapter> downLoadChapter = downloadClass.getDownLoadChapter();
            for (DownLoadChapter chapter : downLoadChapter) {
                List<PolyvDownloadInfo> polyvDownloadInfos = chapter.getPolyvDownloadInfos();
                for (PolyvDownloadInfo data : polyvDownloadInfos) {
                    if (vid.equals(data.getVid())) {
                        int bitrate = data.getBitrate();
                        // The stored download is deleted using the video's own bitrate, then the
                        // video is dropped from both the flat list and its chapter.
                        PolyvUtils.deleteTask(getContext(), vid, bitrate);
                        downloadedList.remove(data);
                        polyvDownloadInfos.remove(data);
                        // Returning right after the removal keeps the for-each loop from
                        // continuing over the list it just changed.
                        return;
                    }
                }
            }
        }
    }

    private void savePre() {
        Gson gson = new Gson();
        // The whole remaining list is written as JSON under the key "listStr", replacing the
        // previous value.
        String listStr = gson.toJson(downloadedList);
        SPUtils.put(getActivity(), "listStr", listStr);
    }


    /**
     * 排序
     */
    private List<DownLoadChapter> sortData(List<DownLoadChapter> datas_cptitle) {


        // Chapters are keyed by the integer before the first space in the title. For example, "3
        // Intro" gets key 3. A title that does not parse, or is null, falls back to (i+1)*100, so
        // index 2 gets 300. Chapters with the same key keep their original order.
        List<DownLoadChapter> list = new ArrayList<>();
        // The TreeMap keeps its keys ascending, so walking its entries yields chapters in key
        // order.
        TreeMap<Integer, List<DownLoadChapter>> treeMap = new TreeMap<Integer, List<DownLoadChapter>>();
        for (int i = 0; i < datas_cptitle.size(); i++) {
            int key;
            try {
                key = Integer.parseInt(datas_cptitle.get(i).getTitle().split(" ")[0]);
            } catch (Exception e) {
                key = (i + 1) * 100;
            }
            if (!treeMap.containsKey(key)) {
                treeMap.put(key, new ArrayList<DownLoadChapter>());
            }
            treeMap.get(key).add(datas_cptitle.get(i));
        }
        for (Map.Entry<Integer, List<DownLoadChapter>> entry : treeMap.entrySet()) {
            for (DownLoadChapter downLoadChapter : entry.getValue()) {
                // Only chapters that have videos get them re-sorted, and the sorted list replaces
                // the chapter's own.
                if (null != downLoadChapter.getPolyvDownloadInfos() && 0 < downLoadChapter.getPolyvDownloadInfos().size()) {
                    List<PolyvDownloadInfo> polyvDownloadInfos = downLoadChapter.getPolyvDownloadInfos();
                    List<PolyvDownloadInfo> sortedInfos = sortInnerItem(polyvDownloadInfos);
                    downLoadChapter.setPolyvDownloadInfos(sortedInfos);
                }
                // Each placed chapter is also printed to standard output with its key.
                System.out.println("Key = " + entry.getKey() + ", Value = " + downLoadChapter);
                list.add(downLoadChapter);
            }
        }
        return list;
    }

    //排序章节内的列表
    private List<PolyvDownloadInfo> sortInnerItem(List<PolyvDownloadInfo> polyvDownloadInfos) {
        // Uses the same scheme with float keys, so "1.5 x" sorts between 1 and 2. The fallback is
        // (i+1)*100f, and videos with equal keys likewise keep their original order.
        List<PolyvDownloadInfo> list = new ArrayList<>();
        // Float keys ascend numerically, so "10 x" follows "9 x" rather than "1 x".
        TreeMap<Float, List<PolyvDownloadInfo>> treeMap = new TreeMap<Float, List<PolyvDownloadInfo>>();
        for (int i = 0; i < polyvDownloadInfos.size(); i++) {
            float key;
            try {
                key = Float.parseFloat(polyvDownloadInfos.get(i).getTitle().split(" ")[0]);
            } catch (Exception e) {
                key = (i + 1) * 100f;
            }
            if (!treeMap.containsKey(key)) {
                treeMap.put(key, new ArrayList<PolyvDownloadInfo>());
            }
            treeMap.get(key).add(polyvDownloadInfos.get(i));
        }
        // The groups are emptied in ascending key order, and each group keeps its insertion order.
        for (Map.Entry<Float, List<PolyvDownloadInfo>> entry : treeMap.entrySet()) {
            for (PolyvDownloadInfo info : entry.getValue()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + info);
                list.add(info);
            }
        }
        return list;
    }


}
