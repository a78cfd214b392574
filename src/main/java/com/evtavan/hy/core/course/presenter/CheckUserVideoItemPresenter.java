/*
 * Checks playback rights for individual course videos. checkCanPlay decides whether a downloaded
 * video may play. checkUserVideo and checkUserVideoForLocal query the video-permission endpoint
 * and forward the data to an attached CheckUserVideoItemView. fetchEvalutionInfo loads a chapter's
 * evaluation data for an optional listener, and a successful checkUserVideo triggers it for that
 * item's chapter. The view must be attached before results arrive; if no listener is attached,
 * evaluation results are simply dropped.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.response.CheckUserVideoResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckUserVideoItemPresenter extends BasePresenter {
    CheckUserVideoItemView mCheckUserVideoItemView;
    private boolean mIsVip = false;

    /**
     * Optional receiver for evaluation results. Each fetchEvalutionInfo callback checks it for
     * null before using it.
     */
    private UserVideoEvalutionListener mUserVideoEvalutionListener;
    public void attachListener(UserVideoEvalutionListener listener){
        mUserVideoEvalutionListener = listener;
    }

    public CheckUserVideoItemPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCheckUserVideoItemView = (CheckUserVideoItemView) view;
    }

    /**
     * Decides whether a stored video may play by asking Constant.localCanPlay. When the server
     * gives no usable answer, it falls back to the caller's expiredTime. The outcome is either
     * callBack.onSuccess with the ids and params that were passed in, or an expired-permission
     * toast; onFail is not called here. vid is the key for the download database row, while
     * videioId is only handed back to the callback.
     */
    public void checkCanPlay(final Context context, final String courseId, final String classId, final String expiredTime, final String videioId, final String vid,
                             final Map<String, Object> passedParams, final CheckLocalPlayCallBack callBack){
        Map<String, String> map = new HashMap<>(16);
        // Sends the fixed terminalType "2" together with the course and class ids. No token is
        // added; only ApiBase's normal header is sent.
        map.put("terminalType","2");
        map.put("courseId",courseId);
        map.put("classId",classId);
        // Calls OkHttpUtils directly instead of going through ApiHelper. The raw string body is
        // therefore parsed here, and failures arrive through StringCallback.onError.
        OkHttpUtils.get()
                .url(Constant.localCanPlay)
                .params(map)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // When the request itself fails, the expiry time the caller already holds
                        // decides the outcome. This lets an unexpired download still play without
                        // a server answer.
                        if (UIUtils.isExipired(expiredTime)) {
                            ToastUtils.showLong("该视频观看权限已过期！");
                        } else {
                            callBack.onSuccess(courseId,classId, videioId, passedParams);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject returnResult = new JSONObject(response);
                            String status = returnResult.optString("status");
                            JSONObject data = returnResult.optJSONObject("data");
                            // Only status "0" together with a data object counts as an answer. Any
                            // other status, a missing data object, or a parse exception falls back
                            // to expiredTime, the same as a failed request.
                            if("0".equals(status) && data != null){
                                String dueTime = data.optString("dueTime");
                                String isPlay = data.optString("isPlay");
                                // An empty isPlay is treated like "1". For example, isPlay "0"
                                // stores the marker and shows the toast, while "" or "1" goes on
                                // to the due-time check.
                                if (!TextUtils.isEmpty(isPlay) && !"1".equals(isPlay)){
                                    // playback not allowed: store a marker value as the local expiry time
                                    PolyvDownloadSQLiteHelper.getInstance(context).updateExpiredTime(vid,"111");
                                    ToastUtils.showLong("该视频观看权限已过期！");
                                }else {
                                    // A non-empty dueTime overwrites the stored expiry for vid, so
                                    // later offline checks use the server's value. An empty
                                    // dueTime leaves the stored expiry as it was.
                                    if(!TextUtils.isEmpty(dueTime)){
                                        PolyvDownloadSQLiteHelper.getInstance(context).updateExpiredTime(vid,dueTime);
                                    }
                                    if (UIUtils.isExipired(dueTime)) {
                                        ToastUtils.showLong("该视频观看权限已过期！");
                                    } else {
                                        callBack.onSuccess(courseId, classId,videioId, passedParams);
                                    }
                                }

                                LogUtil.d("##### checkCanPlay expiredTime=" + dueTime + "  isPlay =" + isPlay);
                            }else{
                                if (UIUtils.isExipired(expiredTime)) {
                                    ToastUtils.showLong("该视频观看权限已过期！");
                                } else {
                                    callBack.onSuccess(courseId,classId, videioId, passedParams);
                                }
                            }
                        }catch (Exception e){
                            if (UIUtils.isExipired(expiredTime)) {
                                ToastUtils.showLong("该视频观看权限已过期！");
                            } else {
                                callBack.onSuccess(courseId,classId, videioId, passedParams);
                            }
                        }
                    }
                });
    }


    /**
     * Online permission check for a directory item. On success it passes the data, the item and
     * the isDown flag to the view, then requests that item's evaluation info.
     */
    public void checkUserVideo(final String courseId, final String classId, final String videoId,
                               final CourseDirectoryItemInfo directoryInfo, final boolean isDown){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("token", SPUtils.getToken());
        map.put("classId",classId);
        map.put("videoId",videoId);
        ApiHelper.checkUserVideo(map, new EntityCallBack<CheckUserVideoResponse>(CheckUserVideoResponse.class) {
            @Override
            public void onNetworkError() {
                mCheckUserVideoItemView.netError();
            }

            @Override
            public void onError(Call call, Exception e, CheckUserVideoResponse response) {
                mCheckUserVideoItemView.systemError();
            }

            @Override
            public void onOtherStatus(String status, CheckUserVideoResponse response) {
                // Unlike the network and generic error branches, a non-success status passes the
                // server's status and message to the view.
                mCheckUserVideoItemView.CheckUseVideoFailed(status,response.getMsg());
            }

            @Override
            public void onSuccess(CheckUserVideoResponse response) {
                mCheckUserVideoItemView.CheckUseVideoSuccess(response.getData(),directoryInfo,isDown);
                // Runs after the view has handled the success. The evaluation result arrives later
                // through the listener, and a blank chapter id makes fetchEvalutionInfo return
                // without sending a request.
                fetchEvalutionInfo(directoryInfo.getChapterId());
            }
        });
    }


    /**
     * Every outcome calls CheckUseVideoSuccess with the passed params. Network errors, generic
     * errors and other statuses all pass null data, so the view must accept null and make the
     * playback decision itself.
     */
    public void checkUserVideoForLocal(final String courseId, final String classId, final String videoId,
                               final Map<String, Object> passedParams){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("token", SPUtils.getToken());
        map.put("classId",classId);
        map.put("videoId",videoId);
        ApiHelper.checkUserVideo(map, new EntityCallBack<CheckUserVideoResponse>(CheckUserVideoResponse.class) {
            @Override
            public void onNetworkError() {
                mCheckUserVideoItemView.CheckUseVideoSuccess(null,passedParams);
            }

            @Override
            public void onError(Call call, Exception e, CheckUserVideoResponse response) {
                mCheckUserVideoItemView.CheckUseVideoSuccess(null,passedParams);
            }

            @Override
            public void onOtherStatus(String status, CheckUserVideoResponse response) {
                mCheckUserVideoItemView.CheckUseVideoSuccess(null,passedParams);
            }

            @Override
            public void onSuccess(CheckUserVideoResponse response) {
                mCheckUserVideoItemView.CheckUseVideoSuccess(response.getData(),passedParams);
            }
        });
    }

    public void setProp(final boolean isVip){
        mIsVip = isVip;
    }

    /**
     * Each request outcome reports to the listener with the chapter id, so the receiver can match
     * the result to its item. Failures and a null response report null data.
     */
    public void fetchEvalutionInfo(final String chapterId){
        // A null or empty chapter id is logged and the request is skipped, so the listener
        // receives no call at all.
        if(TextUtils.isEmpty(chapterId)){
            LogUtil.e("##### fetchEvalutionInfo chapterId is null");
            return;
        }

        Map<String, String> map = new HashMap<>(16);
        map.put("courseChapterId",chapterId);
        ApiHelper.getUserVideoEvalution(map, new EntityCallBack<VideoEvalutionResponse>(VideoEvalutionResponse.class) {
            @Override
            public void onNetworkError() {
                if(mUserVideoEvalutionListener != null)mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,null);
            }

            @Override
            public void onError(Call call, Exception e, VideoEvalutionResponse response) {
                if(mUserVideoEvalutionListener != null)mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,null);
            }

            @Override
            public void onOtherStatus(String status, VideoEvalutionResponse response) {
                if(mUserVideoEvalutionListener != null)mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,null);
            }

            @Override
            public void onSuccess(VideoEvalutionResponse response) {
                if(mUserVideoEvalutionListener != null)mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,null == response ? null : response.getData());
            }
        });
    }

    public interface UserVideoEvalutionListener{
        void onUserVideoEvalutionUpdated(final String chapterId, final VideoEvalutionResponse.DataBean data);
    }

    /**
     * Outcome of checkCanPlay. onSuccess hands back the ids and parameters that were passed in.
     */
    public interface CheckLocalPlayCallBack{
        void onSuccess(String courseId,String classId,String videoId, Map<String, Object> passedParams);
        void onFail();
    }
}
