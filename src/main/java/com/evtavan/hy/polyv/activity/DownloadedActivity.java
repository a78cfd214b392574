/*
 * Shows the downloaded videos of one course. init wires EventBus, a course-info presenter and a
 * weakly referencing handler. initDownloadData then parses a JSON array stored under "listStr" in
 * preferences on a background thread, rewrites chapter titles into a zero-padded numbered form and
 * posts message 0. On the main thread, handleMessage reads course fields from the first entry's
 * class title and dash-separated duration, then adds a DownloadedFragment holding the list. The
 * header toggle and the tv_downloadore_more link share the isHidden flag, so the link reappears
 * after editing only if it was not hidden.
 */
package com.evtavan.hy.polyv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.course.presenter.GetCourseInfoPresenter;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.fragment.DownloadedFragment;
import com.evtavan.hy.polyv.widget.PagerSlidingTabStrip;
import com.evtavan.hy.ui.activity.DownManageActivity;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.Gson;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * className: DownloadedActivity
 * description: 已下载视频列表
 */
public class DownloadedActivity extends BaseActivity {
    private DisplayMetrics dm;
    private DownloadedFragment downloadedFragment;
    private GetCourseInfoPresenter mGetCourseInfoPresenter;
    /**
     * Its handleMessage call is guarded by isDestroyed rather than by clearing this field.
     */
    private MyHandler myHandler;
    @BindView(R.id.tabs_download)
    PagerSlidingTabStrip tabsDownload;
    @BindView(R.id.tv_downloadore_more)
    TextView tv_downloadore_more;
    /**
     * Replaced wholesale by the worker thread and read on the main thread after message 0 arrives.
     */
    private List<PolyvDownloadInfo> downloadedList = new ArrayList<>();
    /**
     * Filled from the first list entry; its course id feeds the more link's
     * DownManageActivity.start call.
     */
    private CourseBean courseBean = new CourseBean();
    /**
     * Set true by the course lookup's otherMessage or when the first entry's duration has no "-";
     * nothing sets it back to false.
     */
    boolean isHidden = false;

    /***
     * 获取信息接口回调
     **/
    QueryCourseBaseInfoView mQueryCourseBaseInfoView = new QueryCourseBaseInfoView() {
        @Override
        public void otherMessage(String msg) {
            // Hides the more link for good, since statusReset and leaving edit mode both read
            // isHidden.
            isHidden = true;
            tv_downloadore_more.setVisibility(View.GONE);
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType type) {
            // Every failure type is ignored; each branch only breaks.
            switch (type) {
                case NETWORK_ERROR:
                    break;
                case SYSTEM_ERROR:
                    break;
                default:
                    break;
            }
        }

        @Override
        public void queryCourseBaseInfoSuccess(CourseBean courseBean) {

        }
    };

    /**
     * The weak reference lets the activity be collected while a message is queued; the message's
     * what value is ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<DownloadedActivity> mWeakReference;

        public MyHandler(DownloadedActivity activity) {
            mWeakReference = new WeakReference<DownloadedActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() != null) {
                mWeakReference.get().handleMessage();
            }
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadedActivity.class);
        context.startActivity(intent);
    }

    public void handleMessage() {
        // A result arriving after destruction is dropped before any view is touched.
        if (isDestroyed()) {
            return;
        }
        // Dismissed even when initDownloadData(false) never showed it.
        progressDialog.dismiss();
        try {
            // An empty list makes get(0) throw; the outer catch then skips the title and fragment,
            // leaving an empty screen.
            PolyvDownloadInfo info = downloadedList.get(0);
            if (!info.getDuration().contains("-")) {
                tv_downloadore_more.setVisibility(View.GONE);
                isHidden = true;
            }
            setTitle(info.getClassTitle());
            // Duration is read as "period-method-type": "A-B-C" fills all three. "A-B" sets period
            // and method, and the index 2 throw is caught. A value without "-" sets only the
            // period.
            String[] str = info.getDuration().split("-");
            try {
                courseBean.setPeriod(str[0]);
                courseBean.setTeachingMethod(str[1]);
                courseBean.setCourseType(str[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Course and class ids come from the first entry only.
            courseBean.setCourseId(downloadedList.get(0).getCourseId());
            courseBean.setClassId(downloadedList.get(0).getClassId());

            Bundle downloadbundle = new Bundle();
            downloadbundle.putSerializable("downloadedlist", (Serializable) downloadedList);
            downloadedFragment = new DownloadedFragment();
            downloadedFragment.setArguments(downloadbundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_content, downloadedFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        mGetCourseInfoPresenter = new GetCourseInfoPresenter(this);
        mGetCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);
        myHandler = new MyHandler(this);
        setTvNext("编辑");
        // Passing true shows the progress dialog, which handleMessage dismisses.
        initDownloadData(true);
        initMemory();
        tv_downloadore_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownManageActivity.start(mContext, courseBean.getCourseId(), true);
            }
        });
    }

    public void initDownloadData(boolean isShow) {
        // Clearing first means a JSON parse failure below leaves an empty list.
        downloadedList.clear();
        if (isShow) {
            progressDialog.show();
        }
        Thread downThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String saveStr = SPUtils.getString("listStr");
                try {
                    PolyvDownloadInfo[] polyvDownloadInfos = gson.fromJson(saveStr, PolyvDownloadInfo[].class);
                    // A missing or empty stored string makes fromJson return null, which becomes
                    // an empty list.
                    if (polyvDownloadInfos == null || polyvDownloadInfos.length == 0) {
                        downloadedList = new ArrayList<PolyvDownloadInfo>();
                    } else {
                        List<PolyvDownloadInfo> polyvDownloadInfoList = Arrays.asList(polyvDownloadInfos);
                        downloadedList = new ArrayList<PolyvDownloadInfo>(polyvDownloadInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (PolyvDownloadInfo polyvDownloadInfo : downloadedList) {
                    String chapterTitle = polyvDownloadInfo.getChapterTitle();
                    try {
                        // "第3节:Intro" becomes "03Intro" with num 3. The number is not trimmed
                        // here, so "第 3 节:Intro" fails to parse and keeps its title.
                        if (chapterTitle.contains("节:")) {
                            String[] chapterStrArr = chapterTitle.split("节:");
                            if (null != chapterStrArr && chapterStrArr.length > 0) {
                                int num = Integer.parseInt(chapterStrArr[0].replace("第", ""));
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
                }
                // Sent only after every title is rewritten, so handleMessage sees the final list.
                myHandler.sendEmptyMessage(0);
            }
        });
        downThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalcelEdit(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.CANCEL_EDIT) {
            // A message of "1" clears the header button text; any other CANCEL_EDIT message
            // restores the edit label.
            if ("1".equals(messageEvent.message)) {
                setTvNext("");
            } else {
                setTvNext("编辑");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed but the handler is kept; a later message is stopped by the
        // isDestroyed check in handleMessage.
        if (null != myHandler) {
            myHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }

    /**
     * Entering edit mode hides the more link; leaving it shows the link again unless isHidden is
     * set.
     */
    @OnClick(R.id.tv_next)
    public void onHeadNextClick() {
        if (downloadedFragment == null) {
            return;
        }
        if (getTvNext().getText().equals("编辑")) {
            boolean isSure = downloadedFragment.showEditList(true);
            if (isSure) {
                setTvNext("取消");
                tv_downloadore_more.setVisibility(View.GONE);
            }
        } else {
            setTvNext("编辑");
            downloadedFragment.showEditList(false);
            if (isHidden) {
                tv_downloadore_more.setVisibility(View.GONE);
            } else {
                tv_downloadore_more.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same restore as leaving edit mode, but without calling showEditList(false) on the fragment.
     */
    public void statusReset() {
        setTvNext("编辑");
        if (isHidden) {
            tv_downloadore_more.setVisibility(View.GONE);
        } else {
            tv_downloadore_more.setVisibility(View.VISIBLE);
        }
    }

    private void initMemory() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded;
    }
}
