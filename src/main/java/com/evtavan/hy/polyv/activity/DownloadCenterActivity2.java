/*
 * Screen that lists finished downloads in a FragmentOldDownloaded, with an edit/cancel toggle in
 * the header. init registers with EventBus, creates the handler and starts a background thread.
 * The thread reads two database queries and keeps entries whose percent equals a non-zero total.
 * It rewrites chapter titles into a zero-padded numbered form, then posts through the weakly
 * referencing MyHandler. Back on the main thread, handleMessage bundles the finished list into the
 * fragment. onDestroy nulls the handler so a late result is dropped, and CANCEL_EDIT events
 * restore the header label.
 */
package com.evtavan.hy.polyv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.old.FragmentOldDownloaded;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadCenterActivity2 extends BaseStatus2Activity {

    /**
     * Created in init and set to null in onDestroy; the worker thread and handleMessage both treat
     * null as "destroyed".
     */
    private MyHandler myHandler;
    FragmentOldDownloaded fragmentOldDownloaded;
    List<PolyvDownloadInfo> polyvDownloadInfos = new ArrayList<>();
    /**
     * Finished subset, handed to the fragment in a Bundle.
     */
    List<PolyvDownloadInfo> polyvDownloadedInfos = new ArrayList<>();

    /**
     * Static with a weak reference so a queued message does not keep the activity reachable; the
     * message's what value is ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<DownloadCenterActivity2> mWeakReference;

        public MyHandler(DownloadCenterActivity2 activity) {
            mWeakReference = new WeakReference<DownloadCenterActivity2>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() != null) {
                if (mWeakReference.get() != null) {
                    mWeakReference.get().handleMessage();
                }
            }
        }
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Both lists are appended to and never cleared, so each call adds another copy of the rows;
     * init calls it once.
     */
    private void getDownloadData() {

        Thread downThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LinkedList<PolyvDownloadInfo> oldtasks3 = PolyvDownloadSQLiteHelper.getInstance(mContext).getOld3();
                LinkedList<PolyvDownloadInfo> oldtasks4 = PolyvDownloadSQLiteHelper.getInstance(mContext).getOldAll();
                polyvDownloadInfos.addAll(oldtasks4);
                polyvDownloadInfos.addAll(oldtasks3);
                //只展示下载完成的
                for (PolyvDownloadInfo polyvDownloadInfo : polyvDownloadInfos) {
                    // Only complete tasks pass, e.g. 500 of 500; a 0 of 0 entry is left out.
                    if (polyvDownloadInfo.getPercent() == polyvDownloadInfo.getTotal() && polyvDownloadInfo.getPercent() != 0) {
                        String chapterTitle = polyvDownloadInfo.getChapterTitle();
                        try {
                            if (chapterTitle.contains("节:")) {
                                // "第12节:Review" gives num 12 and title "12Review"; "第3节:Intro"
                                // gives "03Intro". A title with nothing after the separator splits
                                // to one element, so index 1 throws and the catch leaves title and
                                // num unchanged. A null title throws the same way. In both cases
                                // the entry is still added below.
                                String[] chapterStrArr = chapterTitle.split("节:");
                                if (null != chapterStrArr && chapterStrArr.length > 0) {
                                    int num = Integer.parseInt(chapterStrArr[0].replace("第", "").trim());
                                    if (num < 10) {
                                        polyvDownloadInfo.setChapterTitle("0" + num + chapterStrArr[1]);
                                    } else {
                                        polyvDownloadInfo.setChapterTitle(num + chapterStrArr[1]);
                                    }
                                    polyvDownloadInfo.setNum(num);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        polyvDownloadedInfos.add(polyvDownloadInfo);
                    }
                }
                // the handler is cleared in onDestroy
                MyHandler handler = myHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        downThread.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadCenterActivity2.class);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread via MyHandler; the null check drops a result that arrives after
     * onDestroy.
     */
    public void handleMessage() {
        if (myHandler == null) {
            return;
        }

        Bundle downloadbundle = new Bundle();

        downloadbundle.putSerializable("downloadedlist", (Serializable) polyvDownloadedInfos);
        // When no rows were loaded at all, not just no finished ones, the header button text is
        // cleared.
        if (polyvDownloadInfos.size() == 0) {
            setTvNext("");
        }

        // A new fragment is created and added each time this runs.
        fragmentOldDownloaded = new FragmentOldDownloaded();
        fragmentOldDownloaded.setArguments(downloadbundle);
        addFragment(R.id.container,fragmentOldDownloaded);

    }


    @Override
    public void init() {
        setTitle("我的下载");
        setTvNext("编辑");
        EventBus.getDefault().register(this);
        myHandler = new MyHandler(this);
        getDownloadData();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalcelEdit(MessageEvent messageEvent) {
        // Restores the edit label so the next header tap enters edit mode again.
        if (messageEvent.type == EventConstant.CANCEL_EDIT) {
            setTvNext("编辑");
        }

    }

    @Override
    protected void onDestroy() {
        if (myHandler != null) {
            // After this the loader sees a null handler and sends nothing, and a message that is
            // still delivered is ignored.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        // Removes every sticky event on the default bus, not only ones this activity posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_download;
    }

    /**
     * The current label decides the direction. From "编辑" (edit), the label switches to "取消"
     * (cancel) only when showEditList(true) returns true. Leaving edit mode always restores the
     * edit label.
     */
    @OnClick(R.id.tv_next)
    public void onHeadNextClick() {
        if (null == fragmentOldDownloaded) {
            return;
        }
        if (null == fragmentOldDownloaded) {
            return;
        }
        if (getTvNext().getText().equals("编辑")) {
            boolean isSure = fragmentOldDownloaded.showEditList(true);
            if (isSure) {
                setTvNext("取消");
            }
        } else {
            setTvNext("编辑");
            fragmentOldDownloaded.showEditList(false);
        }
    }
}
