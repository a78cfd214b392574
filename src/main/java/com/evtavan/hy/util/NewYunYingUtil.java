/*
 * Shows server-configured pop-up dialogs on listed screens. When a screen resumes, the code checks
 * whether that screen's page code is in a list from the server. If it is, the presenter is asked
 * for an action, sent with the last chain id and node id. Results return through
 * newModelGetDataView, which saves those ids for each user and either probes an H5 URL or fetches
 * image detail before calling showDialog. showDialog waits the set number of seconds on the main
 * thread, checks the top activity again, and then shows or queues the dialog. initForMain must run
 * first; destroy reverses it.
 */
package com.evtavan.hy.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.response.NewModeGetRequestingPagesResponse;
import com.evtavan.hy.api.response.NewModelActionDataResponse;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.api.response.NewYunYINImgDialogDetailResponse;
import com.evtavan.hy.core.userstudy.presenter.NewModelDataPresenter;
import com.evtavan.hy.core.userstudy.view.NewModelGetDataView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.NewYunYingSimpleImgDialog;
import com.evtavan.hy.customview.dialog.WebViewDialog;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.netease.nim.uikit.util.LibUploadUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One shared instance comes from getInstance, so every caller sees the same page list, ids and
 * handler.
 */
public class NewYunYingUtil {

    private MainActivity mainActivity;
    private NewModelDataPresenter mNewModelDataPresenter;
    private static final String TAG = "NewYunYingUtil";

    /**
     * Set by initForMain and cleared by destroy; showDialog returns at once while it is false.
     */
    private boolean isInited = false;

    /**
     * Page codes, as strings, for which the server wants actions. The list starts empty and
     * onGetPagesSuccess replaces it whole; while it is empty, each onActivityResume asks for it
     * again.
     */
    private List<String> shouldRequestPages = new ArrayList<>();
    /**
     * Ids from the latest action. They go out with the next action request and are cached in
     * preferences under keys that end with the uid, so they survive a restart.
     */
    private String preChainId;
    private String preNodeId;
    private long preResumeTime = 0L; //记录上个可见页面的resume事件的时间
    /**
     * Receives presenter results; only the action success, image-detail success and page-list
     * success callbacks do anything.
     */
    private NewModelGetDataView newModelGetDataView = new NewModelGetDataView() {

        @Override
        public void onGetActionDataSuccess(NewModelActionDataResponse.ActionDataBean response) {
            // mainActivity is null before initForMain and after destroy, so results that arrive
            // late are dropped.
            if (response == null || mainActivity == null) {
                return;
            }
            preChainId = response.getChainId();
            preNodeId = response.getNodeId();
            // The keys contain the uid, so uid 42 gives chain_id&42 and each account keeps its own
            // chain position. getIfNeedRequestAction reads the same keys.
            String uid = SPUtils.getString("uid");
            LogUtil.d(TAG, "### mUid =" + uid);
            SPUtils.put(mainActivity, "chain_id&" + uid, preChainId);
            SPUtils.put(mainActivity, "node_id&" + uid, preNodeId);

            NewModelActionDataResponse.ActionBean action = response.getAction();
            if (action != null) {
                int type = action.getType();
                // Only type 1 with content leads to a dialog; any other type only updates the
                // stored ids.
                if (type == 1 && action.getContent() != null) {
                    int renderType = action.getContent().getRenderType();
                    int contentType = action.getContent().getContentType();
                    // renderType 1 为 H5 页面，2 为图片
                    switch (renderType) {
                        // H5 content: a non-empty queryStr is appended after ? or &, depending on
                        // whether the URL already has a query, then native_type=2 and the token
                        // follow. For example, /a with x=1 becomes
                        // /a?x=1&native_type=2&token=<token>. Without a queryStr the URL is used
                        // unchanged.
                        case 1:
                            if (!TextUtils.isEmpty(action.getContent().getUrl())) {
                                String queryStr = action.getContent().getQueryStr();
                                String url = action.getContent().getUrl();

                                if (!TextUtils.isEmpty(queryStr)) {
                                    int pos = url.indexOf("?");
                                    if (pos == -1) {
                                        url = url + "?" + queryStr + "&native_type=2&token=" + SPUtils.getToken();
                                    } else {
                                        url = url + "&" + queryStr + "&native_type=2&token=" + SPUtils.getToken();
                                    }
                                }
                                LogUtil.d("NewYunYingUtil", "#######  url =" + action.getContent().getUrl());
                                showDialogViaH5(url, action.getContent().getDelay(), action.getContent().getOnClose(), action.getContent().getOnClick(), action.getContent());
                            }
                            break;
                        // Image content of type 40 needs a second request; its detail arrives in
                        // onGetDialogImgSimpleDetailSuccess together with the same content bean.
                        case 2:
                            if (contentType == 40) {
                                mNewModelDataPresenter.newModelGetDialogSimpleImgDetail(preChainId, preNodeId, action.getContent());
                            }
                            break;
                    }

                }
            }
        }

        @Override
        public void onGetActionDataFail(String code, String msg) {

        }

        @Override
        public void onGetDialogImgSimpleDetailSuccess(NewYunYINImgDialogDetailResponse response, NewModelActionDataResponse.ContentBean actionBean) {
            // The image and detail URLs come from the detail response, while the delay, close URL
            // and click URL come from the action content.
            showDialog(actionBean.getDelay(), response.getData().getModalImage(), response.getData().getModalUrl(), actionBean.getOnClose(), actionBean.getOnClick(), actionBean);
        }

        @Override
        public void onGetDialogDetailSuccess(NewModelDialogDetailResponse response, NewModelActionDataResponse.ContentBean actionBean) {
        }

        @Override
        public void onGetDialogDetailFail(String code, String msg) {
        }

        @Override
        public void onGetPagesSuccess(NewModeGetRequestingPagesResponse response) {
            if (response == null || response.getData() == null || response.getData() == null) {
                return;
            }

            shouldRequestPages = response.getData();

        }

        @Override
        public void onGetPagesFail(String code, String msg) {

        }

    };

    private static NewYunYingUtil instance;
    private NewYunYingUtil() {

    }

    /**
     * Both buttons pass a non-empty URL to the presenter's one-argument newModelGetActionSetting.
     * Once destroy has cleared the presenter, clicks do nothing.
     */
    private OnButtomClickListener mClickListener = new OnButtomClickListener() {
        @Override
        public void onCloseClick(String closeURL) {
            if (!TextUtils.isEmpty(closeURL) && mNewModelDataPresenter != null) {
                mNewModelDataPresenter.newModelGetActionSetting(closeURL);
            }
        }

        @Override
        public void onClickClick(String actionURL) {
            if (!TextUtils.isEmpty(actionURL) && mNewModelDataPresenter != null) {
                mNewModelDataPresenter.newModelGetActionSetting(actionURL);
            }

        }
    };

    /**
     * Removes all pending posts, so queued dialogs and the delayed first-launch check never run.
     * It then clears the flag and references, so later calls do nothing until initForMain runs
     * again.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        isInited = false;
        mainActivity = null;
        mNewModelDataPresenter = null;
    }

    /**
     * Must come before any other use: it creates the presenter for the activity, attaches the
     * callback view and starts loading the page list.
     */
    public void initForMain(MainActivity activity_main) {
        this.mainActivity = activity_main;
        mNewModelDataPresenter = new NewModelDataPresenter(activity_main);
        mNewModelDataPresenter.attachView(newModelGetDataView);
        //初始化需要请求的页面id
        mNewModelDataPresenter.getNewModelReqestingPages();
        isInited = true;
    }

    /**
     * The handler uses the main looper, so delayed dialog work and action checks run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance the first time it is called.
     */
    public static NewYunYingUtil getInstance() {
        if (instance == null) {
            instance = new NewYunYingUtil();
        }
        return instance;
    }


    public Map<String, String> msgIdChainId = new HashMap<>();

    public Map<String, String> msgIdNodeId = new HashMap<>();


    /**
     * Handed to the dialogs together with their close and click URLs.
     */
    public interface OnButtomClickListener {
        void onCloseClick(String closeURL);

        void onClickClick(String actionURL);

    }

    /**
     * @param activityName 可见页面的名称
     */
    public void onActivityResume(final String activityName) {
        //过滤重复的调用
        long curResumeTime = System.currentTimeMillis();
        // Resumes less than 10 ms apart count as one. The time is stored before the empty-name
        // check, so a call with an empty name also restarts the window.
        if ((curResumeTime - preResumeTime) < 10) {
            return;
        }
        preResumeTime = curResumeTime;
        LogUtil.d(TAG, " ### activityName =" + activityName);
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        // Retries loading the page list while it is still empty.
        if ((shouldRequestPages == null || shouldRequestPages.size() == 0) && mNewModelDataPresenter != null) {
            mNewModelDataPresenter.getNewModelReqestingPages();
        }
        // The first MainActivity resume of the process is checked after 5000 ms rather than at
        // once. The flag is then cleared, so later resumes are checked at once.
        if (LiveApplication.mCurProcessIsFirst && "MainActivity".equals(activityName)) {
            LiveApplication.mCurProcessIsFirst = false;
            LogUtil.d(TAG, "### delay call link rourt");
            //如果走到这边,那么就进行延时检测
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIfNeedRequestAction(activityName);
                }
            }, 5000);
        } else {
            getIfNeedRequestAction(activityName);
        }

    }

    /**
     * @param activityName 原本的activity的名称，因为mainActivity只是个容器罢了
     */
    private void getIfNeedRequestAction(String activityName) {
        // Needs a logged-in user and a live presenter.
        if (!SPUtils.getIsLogin() || mNewModelDataPresenter == null) {
            return;
        }
        // After a restart the in-memory ids are empty, so they are reloaded from the per-uid keys
        // that onGetActionDataSuccess writes.
        if (TextUtils.isEmpty(preChainId) || TextUtils.isEmpty(preNodeId)) {
            //需要本地获取 chain_id 和 node_id
            String uid = SPUtils.getString("uid");
            LogUtil.d(TAG, "### mUid =" + uid);

            preChainId = SPUtils.getString("chain_id&" + uid);
            preNodeId = SPUtils.getString("node_id&" + uid);
            LogUtil.d(TAG, "### preChainId =" + preChainId + "    preNodeId =" + preNodeId);
        }
        // Only screens whose code the server listed trigger an action request, which carries the
        // resolved page code and the current ids.
        if (ifInSituationPages(activityName)) {
            //页面是需要请求的,那么就进行
            mNewModelDataPresenter.newModelGetActionSetting(getPageCodeId(activityName), preChainId, preNodeId);
        }
    }

    //获取activity的页面code
    private String getPageCodeId(String activityName) {
        // For MainActivity the code is the saved bottom-tab index plus one, so index 2 gives "3".
        // Other names are looked up in FRAGMENT_CODE_MAP first, then in PAGE_CODE_MAP, and the
        // result is null if neither map has the name.
        String pageCode;
        if ("MainActivity".equals(activityName)) {
            //区分不同的fragment
            int curPageIndexInFrag = SPUtils.getConfigInt(LocalDataParameter.APP_BOTOOM_TAB_INDEX, 0);
            int defaultShowFrag = (curPageIndexInFrag + 1);
            pageCode = "" + defaultShowFrag;
        } else {
            pageCode = PageCodeUtil.FRAGMENT_CODE_MAP.get(activityName);
        }
        if (TextUtils.isEmpty(pageCode)) { //可能只是activity
            pageCode = PageCodeUtil.PAGE_CODE_MAP.get(activityName);
        }
        return pageCode;
    }

    /**
     * 判断 ActivityName 是否在 situationPage 里面
     *
     * @param activityName
     * @return
     */
    private boolean ifInSituationPages(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        // For MainActivity, any of the tab codes 1 to 4 in the list counts as a match, whichever
        // tab is current; for other screens, the code from getPageCodeId must be in the list.
        if ("MainActivity".equals(activityName)) {
            // 要拉取首页的数据，所以主界面要做出判断
            if (shouldRequestPages.contains("1") || shouldRequestPages.contains("2") || shouldRequestPages.contains("3") || shouldRequestPages.contains("4")) {
                return true;
            }
        }
        String pageCode = getPageCodeId(activityName);
        LogUtil.d(TAG, " ### pageCode =" + pageCode);
        if (!TextUtils.isEmpty(pageCode)) {
            if (shouldRequestPages != null && shouldRequestPages.contains(pageCode)) {
                return true;
            }
        }

        return false;

    }

    /**
     * delay is in seconds, so 3 waits 3000 ms. When the Runnable fires, the page check runs again
     * against the activity on top at that moment, so the dialog is dropped if the user has moved
     * to an unlisted screen.
     */
    public void showDialog(final int delay, final String imgUrl, final String detailUrl, final String closeUrl, final String actionUrl, final NewModelActionDataResponse.ContentBean actionBean) {
        if (!isInited) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityManager.getScreenManager().getTopActivity();

                if (topActivity != null) {
                    String activityName = topActivity.getClass().getSimpleName();
                    LogUtil.d(TAG, "### showDialog activityName =" + activityName);
                    if(!ifInSituationPages(activityName)){
                        return;
                    }
                    String pageCode = getPageCodeId(activityName);
                    if (TextUtils.isEmpty(pageCode)) {
                        return;
                    }

                    // 首页的弹窗要和其他弹窗排队显示
                    boolean isNeedQueue = false;
                    Dialog dialog = null;
                    int renderType = actionBean.getRenderType();
                    int contentType = actionBean.getContentType();
                    switch (renderType) {
                        case 1:
                            // For H5 dialogs, imgUrl holds the page URL, and isClose is true when
                            // that URL contains isClose=1.
                            boolean isClose = imgUrl.indexOf("isClose=1") > -1;
                            dialog = new WebViewDialog(topActivity, topActivity, imgUrl, isClose, mClickListener, closeUrl, actionUrl);
                            break;
                        case 2:
                            if (contentType == 40) {
                                dialog = new NewYunYingSimpleImgDialog(topActivity, imgUrl, detailUrl, mClickListener, closeUrl, actionUrl, preChainId, preNodeId);
                            }
                            break;
                    }
                    // Dialogs for tab page codes 1 to 4 go through HomePageDialogShowUtils, so
                    // they wait their turn with other home dialogs; other dialogs show at once.
                    if (dialog != null) {
                        if ("1".equals(pageCode) || "2".equals(pageCode) || "3".equals(pageCode) || "4".equals(pageCode)) {
                            //主界面的四个
                            HomePageDialogShowUtils.getInstance().addDialog(2, dialog, false);
                            isNeedQueue = true;
                        } else {
                            dialog.show();
                        }
                        final Dialog finalDialog = dialog;
                        final boolean finalIsNeedQueue = isNeedQueue;
                        // On dismiss, the dialog releases its own resources, the queue is told to
                        // move on if this dialog was queued, and a dismissal event is uploaded.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            //dialog消失监听（弹窗消失才上传）
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (finalDialog instanceof WebViewDialog) {
                                    ((WebViewDialog) finalDialog).onDestroy();
                                    ((WebViewDialog) finalDialog).dismissHandle();
                                } else if (finalDialog instanceof NewYunYingSimpleImgDialog) {
                                    ((NewYunYingSimpleImgDialog) finalDialog).dismissHandle();
                                }
                                if (finalIsNeedQueue) {
                                    HomePageDialogShowUtils.getInstance().onDisMiss();
                                }
                                LibUploadUtils.getInStance().getUploadListerner().imGroupChatPageUpload(true, null, "WebViewDialog", "A-9999-E0006");
                            }
                        });
                    }
                }
            }
        }, delay * 1000);

    }

    public void hasLogin() {
    }

    /**
     * Fetches the URL with the normal headers first. The dialog is shown only when the body is
     * non-empty and does not contain not_dialog_contain_data; errors are ignored.
     */
    private void showDialogViaH5(final String url, final int delay, final String closeUrl, final String actionUrl, final NewModelActionDataResponse.ContentBean actionBean) {
        OkHttpUtils.get().url(url).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("NewYunYingUtil", "###### StringCallback  response = " + response);
                if (!TextUtils.isEmpty(response)) {
                    if (response.indexOf("not_dialog_contain_data") == -1) {
                        showDialog(delay, url, null, closeUrl, actionUrl, actionBean);
                    }
                }
            }
        });
    }


}
