/*
 * Takes a user into a live course chat room through a chain of asynchronous steps, each started
 * from the callback of the step before. A caller enters through either toLivingRoom overload.
 * Without a course bean, the course is fetched first. For pay type "0" access is checked, and the
 * user applies for the course when needed. The shared chain then asks the server, in order, for
 * the main-course flag, RTC support, live permission, push status, chapter id, provider, room
 * info, VIP state, analysis and tutor list, and finally opens ChatRoomNewActivity. Every result
 * goes into instance fields that later steps read, and one progress dialog covers the chain.
 */
package com.evtavan.hy.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.response.LivePushTeacherImInfoResponse;
import com.evtavan.hy.core.course.presenter.ApplyPresenter2;
import com.evtavan.hy.core.course.presenter.CheckAuthPresenter;
import com.evtavan.hy.core.course.presenter.GetCourseInfoNewPresenter;
import com.evtavan.hy.core.course.view.ApplyView2;
import com.evtavan.hy.core.course.view.CheckAuthView;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoNewView;
import com.evtavan.hy.core.live.presenter.LiveAuthPresenter;
import com.evtavan.hy.core.live.presenter.LiveRoomInfoPresenter;
import com.evtavan.hy.core.live.view.LiveAuthView;
import com.evtavan.hy.core.live.view.LiveRoomInfoView;
import com.evtavan.hy.core.play.presenter.StreamPushStatusPresenter;
import com.evtavan.hy.core.play.view.PushStatuslView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.model.PermissionEnum;
import com.evtavan.hy.player.chatroom.new_ui.ChatRoomNewActivity;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ManagersBean;
import com.renlerio.common.domain.ViewType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * One instance owns its presenters and dialog. Each toLivingRoom call overwrites the course and
 * class ids, so a second call made before a chain finishes changes what the pending callbacks read
 * and send.
 */
public class ToLivingUtils {
    /**
     * Provider code read from data.provider in the provide reply. It stays 0 until a successful
     * reply and is copied into the room info.
     */
    private int mProvider = 0;
    private int analysis = 0;
    private Context mContext;
    protected ProgressDialog progressDialog;
    private String mCourseId;
    private String mClassId;
    private CourseBean mCourseInfo;
    private LiveRoomInfo mLiveRoomInfo;
    private GetCourseInfoNewPresenter mGetCourseInfoPresenter;
    private CheckAuthPresenter mCheckAuthPresenter;
    private ApplyPresenter2 applyPresenter;
    private StreamPushStatusPresenter mStreamPushStatusPresenter;
    private LiveAuthPresenter mLiveAuthPresenter;
    private LiveRoomInfoPresenter mLiveRoomInfoPresenter;
    /**
     * Filled by liveAuthSuccess. vipStart compares it with P007 to decide whether the room opens.
     */
    private String mPermission; // 权限枚举
    /**
     * Pushing teacher from a successful push status reply, copied into the room info.
     */
    private String mPushTeacher;
    /**
     * Set by push status success, or later by getChapterId when push status fails. getChapterId
     * only replaces it with a non-empty value other than the text "null".
     */
    private String mChapterId;
    /**
     * Set to true by both push status callbacks and passed to the chat room as its living flag.
     */
    private boolean isLiving = true;
    /**
     * Result of the RTC check. It becomes false when the request fails or the reply is not status
     * "0".
     */
    private boolean isEnableRtc = false;
    /**
     * Set from a successful push status reply and reset to false when that query fails.
     */
    private boolean isPush = false;
    private boolean ifMainCourseLiving = false;// 是否是主课
    /**
     * Receives the access check that runs after a pay-type "0" course is loaded. A takeContent of
     * "1" goes straight to the main-course step. Any other value first applies for the course and
     * leaves applyView to continue.
     */
    CheckAuthView checkAuthView = new CheckAuthView() {
        @Override
        public void checkAuthSuccess(String status, String takeContent, String msg, boolean isSuccess, String situation, boolean considerPrompt, boolean considerPayStuDirectEnter, boolean newEnterGroup) {
            if ("1".equals(takeContent)) {
                ifMainCourseLiving();
            } else {
                applyPresenter.apply(mCourseId, mClassId);
            }
        }

        @Override
        public void checkAuthFailed(ViewType viewType) {
            // On failure the dialog closes and no further request is made, so the chain ends here.
            MyToast.show(mContext, "查询上课权限失败");
            if (null != progressDialog) {
                dialogDismiss();
            }
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
        }

    };
    /**
     * Handles the application made when the access check did not return takeContent "1".
     */
    ApplyView2 applyView = new ApplyView2() {
        @Override
        public void applySuccess(JSONObject data, String tze_status) {
            try {
                // Only status "0" continues to the main-course step. Any other status closes the
                // dialog and starts nothing.
                if ("0".equals(data.optString("status"))) {
                    ifMainCourseLiving();
                    // The toast is shown after the call because ifMainCourseLiving only queues a
                    // request through OkHttpUtils and returns at once.
                    ToastUtils.showShort("报名成功");
                } else {
                    ToastUtils.showShort(data.optString("msg"));
                    dialogDismiss();
                }
            } catch (Exception e) {
                // A null data object or any exception while reading it is reported as a system
                // error.
                UIUtils.showSystemErorrToast();
                ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
            }
        }

        @Override
        public void applyFailed(ViewType viewType) {
            UIUtils.showSystemErorrToast();
            if (null != progressDialog) {
                dialogDismiss();
            }
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
        }

    };
    /**
     * 查询课程基本信息
     */
    QueryCourseBaseInfoNewView mQueryCourseBaseInfoView
            = new QueryCourseBaseInfoNewView() {


        @Override
        public void queryCourseBaseInfoSuccess(CourseBean courseInfo, boolean isSeriesCourse) {
            // Replaces mCourseInfo and takes both ids from the fetched bean, so the ids passed to
            // toLivingRoom are overwritten by the server's values.
            mCourseInfo = courseInfo;
            mCourseId = mCourseInfo.getCourseId();
            mClassId = mCourseInfo.getClassId();
            // Only pay type "0" runs the access check. Any other pay type closes the dialog and
            // opens the course detail page instead of the room.
            if ("0".equals(mCourseInfo.getPayType())) {
                mCheckAuthPresenter.checkAuth(mCourseId, mClassId, false, false, false);
            } else {//跳转CourseInfoActivity
                if (null != progressDialog) {
                    dialogDismiss();
                }
                CourseInfoActivity.start(mContext, mCourseId);
            }
        }

        @Override
        public void queryCourseBaseInfoFailed(ViewType viewType) {
            // Only system and network errors get a toast. Other view types just close the dialog.
            if (ViewType.SYSTEM_ERROR == viewType) {
                UIUtils.showToast("系统异常");
            } else if (ViewType.NETWORK_ERROR == viewType) {
                UIUtils.showToast("网络请求失败,请稍后重试");
            }
            if (null != progressDialog) {
                dialogDismiss();
            }
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
        }

        @Override
        public void otherMessage(String type, String msg) {
            UIUtils.showToast(msg);
            if (null != progressDialog) {
                dialogDismiss();
            }
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
        }
    };

    /**
     * Third step of the shared chain, reached after the RTC check. Success stores the permission
     * and asks for push status. Failure or error closes the dialog and ends the chain.
     */
    LiveAuthView mLiveAuthView = new LiveAuthView() {
        @Override
        public void liveAuthSuccess(String msg, String permission, int code) {
            // 直播授权成功
            mPermission = permission;
            // 获取直播流状态 查询相关信息
            mStreamPushStatusPresenter.getPushStatus(mCourseId, mClassId);
        }

        @Override
        public void liveAuthFailed(String errorMsg) {
            ToastUtils.showShort(errorMsg);
            if (null != progressDialog) {
                dialogDismiss();
            }
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
        }

        @Override
        public void liveAuthError() {
            if (null != progressDialog) {
                dialogDismiss();
            }
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
        }
    };

    /**
     * Push status result. Success supplies the teacher and chapter id and goes straight to
     * getProvide. Failure clears isPush and first fetches the chapter id, which then calls
     * getProvide, so both branches reach the provider step.
     */
    PushStatuslView pushStatuslView = new PushStatuslView() {
        @Override
        public void outPushStatusSuccess(boolean isPush, String pushTeacher, String chapterId) {
            ToLivingUtils.this.isPush = isPush;
            isLiving = true;
            mPushTeacher = pushTeacher;
            mChapterId = chapterId;
            // 获取provider信息
            getProvide();
        }

        @Override
        public void outPushStatusFail(String errorMsg) {
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
            ToLivingUtils.this.isPush = false;
            isLiving = true;
            getChapterId(mCourseId, mClassId);
        }
    };


    LiveRoomInfoView mLiveRoomInfoView = new LiveRoomInfoView() {
        @Override
        public void LiveRoomInfoSuccess(LiveRoomInfo liveRoomInfo) {
            // The dialog closes here, before the VIP, analysis and tutor requests run, so those
            // later steps run without it.
            dialogDismiss();

            mLiveRoomInfo = liveRoomInfo;
            // 获取到聊天室信息 进入聊天室
            SPUtils.saveString("teacher_name", mCourseInfo.getTeacherName());
            SPUtils.saveString("teacher_desc", mCourseInfo.getDesc());
            SPUtils.saveString("teacher_icon", mCourseInfo.getTeacherIcon());
            // A null or empty manager list is stored as an empty string, so a list saved for an
            // earlier course is replaced.
            if (mLiveRoomInfo.getManagers() != null && mLiveRoomInfo.getManagers().size() > 0) {
                SPUtils.saveString("teacherInfo", new Gson().toJson(mLiveRoomInfo.getManagers()));
            } else {
                SPUtils.saveString("teacherInfo", "");
            }
            // Copies every value gathered by earlier steps into the room info object that the chat
            // room receives. The VIP, analysis and tutor steps then add to this same object.
            mLiveRoomInfo.setQQ(mCourseInfo.getQq());
            mLiveRoomInfo.setWeChat(mCourseInfo.getWeChat());
            mLiveRoomInfo.setClassId(mClassId);

            mLiveRoomInfo.setCourseId(mCourseId);
            mLiveRoomInfo.setChapterId(mChapterId);
            mLiveRoomInfo.setProvider(mProvider);
            mLiveRoomInfo.setCoverUrl(mCourseInfo.getCover());
            mLiveRoomInfo.setPushTeacher(mPushTeacher);
            mLiveRoomInfo.setCourseType(mCourseInfo.getCourseType());
            mLiveRoomInfo.setPermission(mPermission);
            mLiveRoomInfo.setEnableRtc(isEnableRtc);
            mLiveRoomInfo.setIfMainCourseLiving(ifMainCourseLiving);
            mLiveRoomInfo.setPush(isPush);
            // Room info is complete apart from VIP, analysis and tutors, which the next three
            // requests fill in order.
            getIsVip();
        }


        @Override
        public void LiveRoomInfoError() {
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
            dialogDismiss();
        }

        @Override
        public void LiveRoomInfoFailed(String msg) {
            ToastUtils.showShort(msg);
            ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
            dialogDismiss();
        }

        // Empty: this flow takes nothing from the pushing teacher IM info.
        @Override
        public void GetPushTeacherImInfoSuccess(LivePushTeacherImInfoResponse.DataBean dataBean) {

        }

        @Override
        public void GetPushTeacherImInfoFail(String code, String msg) {

        }
    };


    /**
     * Builds the shared dialog and one presenter per server step, attaching each presenter to its
     * callback object above. Those objects already exist here because Java runs field initializers
     * before the constructor body.
     */
    public ToLivingUtils(Context context) {
        this.mContext = context;
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在加载...");
        // Touches outside do not dismiss the dialog, so it stays until a step closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        mGetCourseInfoPresenter = new GetCourseInfoNewPresenter(mContext);
        mGetCourseInfoPresenter.attachView(mQueryCourseBaseInfoView);
        mStreamPushStatusPresenter = new StreamPushStatusPresenter(mContext);
        mStreamPushStatusPresenter.attachView(pushStatuslView);
        mLiveAuthPresenter = new LiveAuthPresenter(mContext);
        mLiveAuthPresenter.attachView(mLiveAuthView);
        mLiveRoomInfoPresenter = new LiveRoomInfoPresenter(mContext);
        mLiveRoomInfoPresenter.attachView(mLiveRoomInfoView);
        mCheckAuthPresenter = new CheckAuthPresenter(mContext);
        mCheckAuthPresenter.attachView(checkAuthView);
        applyPresenter = new ApplyPresenter2(mContext);
        applyPresenter.attachView(applyView);
    }

    /**
     * 直播教学信息
     */
    private void getProvide() {
        // Called from both push-status outcomes. A status "0" reply with data stores the provider
        // and requests room info. Any other reply is uploaded through LiveErrorUpload with its
        // traceId and msg, shown as a toast, and ends the chain. The 16 is only the map's initial
        // capacity.
        Map<String, String> mParams = new HashMap<>(16);
        mParams.put("courseId", mCourseId);
        mParams.put("classId", mClassId);
        OkHttpUtils.get().url(Constant.getLivingProvide)
                .params(mParams)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("系统异常");
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("##### http getProvide response =" + response);
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    String msg = object.optString("msg");
                    JSONObject data = object.optJSONObject("data");
                    if ("0".equals(status) && data != null) {
                        // optInt gives 0 when provider is missing or not numeric, so mProvider is
                        // then 0.
                        mProvider = data.optInt("provider");
                        mLiveRoomInfoPresenter.getLiveRoomInfo(mCourseId, mClassId);
                    } else {
                        LiveErrorUpload.TZLiveGive(status, mCourseId, mClassId,
                                object.optString("traceId"), object.optString("msg"), mContext);
                        ToastUtils.showShort(msg);
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("### getProvide =" + e.getMessage());
                    ToastUtils.showShort("系统异常");
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Closes the dialog only while it is showing and swallows any exception from dismiss.
     * Callbacks can therefore call it at any time, including after the room step has already
     * closed it.
     */
    private void dialogDismiss() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /***
     * 开始上课
     * @param courseId String 课程id
     * @param classId String 班级id
     * @param courseInfo
     */
    public void toLivingRoom(String courseId, String classId, CourseBean courseInfo) {
        // Tap gap passed to UIUtils.isFastClick on this path. The two-argument overload uses 800.
        int milliseconds = 600;
        if (TextUtils.isEmpty(courseId)) {
            ToastUtils.showShort("数据异常");
            return;
        }
        // A missing bean, or a class id that is empty or "0", falls back to the overload that
        // fetches the course from the server. That overload does its own fast-click check.
        // Example: classId "0" with a full bean still takes the fetch path.
        if (courseInfo == null || TextUtils.isEmpty(classId)
                || "0".equals(classId)) {
            toLivingRoom(courseId, classId);
        } else {
            // Stops before the dialog is shown when the context is an activity that is finishing.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                ToastUtils.showShort("页面异常");
                return;
            }
            //防止多次点击
            if (UIUtils.isFastClick(milliseconds)) {
                return;
            }
            // The dialog is shown before the fields are set and stays up until room info arrives
            // or a step fails.
            progressDialog.show();
            mCourseInfo = courseInfo;
            mCourseId = courseId;
            mClassId = classId;
            // A caller that passes the bean skips the course lookup, access check and application
            // and goes straight to the shared chain.
            ifMainCourseLiving();
        }
    }

    /**
     * 获取用户是否是vip
     */
    private void getIsVip() {
        // Runs after room info, sending the stored token. A status "0" reply sets the VIP flag
        // from data.result. A network error or any other status still continues to courseGet. Only
        // an exception while reading the reply stops the chain, with a toast.
        Map<String, String> mParams = new HashMap<>(16);
        mParams.put("token", SPUtils.getToken());
        OkHttpUtils.get().url(Constant.getIsVip)
                .params(mParams)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                courseGet();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("##### http getProvide response =" + response);
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    String msg = object.optString("msg");
                    JSONObject data = object.optJSONObject("data");
                    if ("0".equals(status) && data != null) {
                        boolean vipStu = data.optBoolean("result");
                        // Left unset when the reply is not status "0", so the room info keeps its
                        // own default.
                        mLiveRoomInfo.setVipStu(vipStu);
                    }
                    courseGet();
                } catch (Exception e) {
                    LogUtil.e("### getProvide =" + e.getMessage());
                    ToastUtils.showShort("系统异常");
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 获取课程信息
     */
    private void courseGet() {
        // Copies data.analysis into the room info on a status "0" reply. A network error or
        // another status still continues to the tutor list.
        Map<String, String> mParams = new HashMap<>(16);
        mParams.put("courseId", mCourseId);
        OkHttpUtils.get().url(Constant.courseGet)
                .params(mParams)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The room id comes from the room info filled in LiveRoomInfoSuccess.
                myCustomerService(mLiveRoomInfo.getRoomid());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("##### http getProvide response =" + response);
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    String msg = object.optString("msg");
                    JSONObject data = object.optJSONObject("data");
                    if ("0".equals(status) && data != null) {
                        String analysis = data.optString("analysis");
                        mLiveRoomInfo.setAnalysis(analysis);
                    }
                    myCustomerService(mLiveRoomInfo.getRoomid());
                } catch (Exception e) {
                    LogUtil.e("### getProvide =" + e.getMessage());
                    ToastUtils.showShort("系统异常");
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 获取辅导老师列表
     *
     * @param roomId 房间ID
     */
    private void myCustomerService(String roomId) {
        // Loads the tutor list with a POST using both ids and the room id. A network error sets an
        // empty list and still opens the room by the same course-type rule as a reply.
        Map<String, String> mParams = new HashMap<>(16);
        mParams.put("courseId", mCourseId);
        mParams.put("classId", mClassId);
        mParams.put("roomId", roomId);
        OkHttpUtils.post().url(Constant.myCustomerService)
                .params(mParams)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mLiveRoomInfo.setTeachers(new ArrayList<ManagersBean>());
                if ("5311".equals(mCourseInfo.getCourseType()) && !"1".equals(mCourseInfo.getPayType())) {
                    startLiveActivity(mLiveRoomInfo, mContext, isLiving, false, false);
                } else {
                    vipStart(isLiving, false, false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("##### http getProvide response =" + response);
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    String msg = object.optString("msg");
                    JSONObject data = object.optJSONObject("data");
                    List<ManagersBean> teachers = new ArrayList<>();
                    if ("0".equals(status) && data != null) {
                        // A status "0" reply without a list array throws here. The catch then
                        // shows a toast and stops before the chat room opens.
                        String list = data.optJSONArray("list").toString();
                        teachers = JSON.parseArray(list, ManagersBean.class);
                    }
                    // On any other status the teachers list is empty, never null.
                    mLiveRoomInfo.setTeachers(teachers);
                    // Course type "5311" with any pay type other than "1" opens the room directly
                    // as a live, non-replay session. Every other combination goes through
                    // vipStart. For example, type "5311" with pay type "1" takes the vipStart
                    // path.
                    if ("5311".equals(mCourseInfo.getCourseType()) && !"1".equals(mCourseInfo.getPayType())) {
                        startLiveActivity(mLiveRoomInfo, mContext, isLiving, false, false);
                    } else {
                        vipStart(isLiving, false, false);
                    }
                } catch (Exception e) {
                    LogUtil.e("### getProvide =" + e.getMessage());
                    ToastUtils.showShort("系统异常");
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Vip进聊天室
     */
    private void vipStart(boolean isLiving, boolean isReplay, boolean isTekoo) {
        // Opens the room unless the permission equals P007, in which case nothing opens after the
        // dialog has already closed. The replay flag passed on is true.
        if (!mPermission.equals(PermissionEnum.P007.getValue())) {
            startLiveActivity(mLiveRoomInfo, mContext, isLiving, true, isTekoo);
        }
    }

    /**
     * 进聊天室
     */
    private void startLiveActivity(final LiveRoomInfo liveRoomInfo, Context context, boolean isLiving, boolean isReplay, boolean isTekoo) {
        // With isTekoo true no activity is started. Every call here passes false, so the room
        // always opens on this path.
        if (!isTekoo) {
            if (LiveApplication.isPad(context)) {
                ChatRoomNewActivity.start(context, liveRoomInfo, isLiving, mCourseInfo.getTitle(),
                        mCourseInfo.getCover(), isReplay, mCourseInfo.getNextStartTime(), mCourseInfo);
            } else {
                ChatRoomNewActivity.start(context, liveRoomInfo, isLiving, mCourseInfo.getTitle(),
                        mCourseInfo.getCover(), isReplay, mCourseInfo.getNextStartTime(), mCourseInfo);
            }
        }
        ActivityManager.getScreenManager().isActivityExist(LoginMainActivity.class);
    }

    /**
     * 获取课程章节id,完成后获取provider
     *
     * @param courseId String
     * @param classId  String
     */
    public void getChapterId(String courseId, String classId) {
        // Reached when push status fails. Sends the ids with device details: the Android id as
        // imei, app version, LAN IP and terminal type "2".
        Map<String, String> mParams = new HashMap<>(16);
        String hostIp = NetUtil.getHostIp();
        String android_id = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();
        mParams.put("courseId", courseId);
        mParams.put("classId", classId);
        mParams.put("imei", android_id);
        mParams.put("clientVersion", versionName);
        mParams.put("intranetIp", hostIp);
        mParams.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.getChapterID).params(mParams).headers(ApiBase.getNormalHeader()).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error skips the chapter id and moves on to the provider step.
                        getProvide();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            JSONObject data = object.optJSONObject("data");
                            if ("0".equals(status) && data != null) {
                                String chapterId = data.optString("chapterId");
                                LogUtil.d("##### getChapterId  chapterId=" + chapterId);
                                // Only a non-empty chapter id that is not the text "null" replaces
                                // mChapterId. Otherwise the field keeps its earlier value, which
                                // may come from a previous run of this instance.
                                if (!TextUtils.isEmpty(chapterId) && !chapterId.equalsIgnoreCase("null")) {
                                    mChapterId = chapterId;
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("### checkChaperHasTiMus =" + e.getMessage());
                        }
                        // Runs after every reply, including parse errors, so a missing chapter id
                        // never stops entry.
                        getProvide();
                    }
                });
    }

    /**
     * 先查询课程信息，再进入课堂
     *
     * @param courseId
     * @param classId
     */
    public void toLivingRoom(String courseId, String classId) {
        // Entry point that starts from the server's course record. An empty course id only shows a
        // toast. A tap that isFastClick reports within 800 ms is dropped.
        int milliseconds = 800;
        if (TextUtils.isEmpty(courseId)) {
            ToastUtils.showShort("数据异常");
            return;
        }
        if (UIUtils.isFastClick(milliseconds)) {
            return;
        }
        progressDialog.show();
        mCourseId = courseId;
        mClassId = classId;
        // The result arrives in mQueryCourseBaseInfoView, which replaces both ids with the
        // server's values.
        mGetCourseInfoPresenter.queryCourseInfoNew(mCourseId, false, "", "");
    }

    /**
     * 是否是主课
     */
    private void ifMainCourseLiving() {
        // First step of the shared chain. A status "0" reply sets the flag from data.result. Any
        // other reply sets false and uploads an error with the reply's traceId and msg.
        Map<String, String> mParams = new HashMap<>(16);
        mParams.put("courseId", mCourseId);
        mParams.put("classId", mClassId);
        OkHttpUtils.get().url(Constant.ifMainCourse)
                .params(mParams)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error counts as not the main course and still continues to the RTC
                // check. The upload passes the request id as its code, with the current chapter
                // id.
                ifMainCourseLiving = false;
                isEnableRtc();
                LiveErrorUpload.TZClassError(String.valueOf(id), mCourseId, mClassId,
                        mChapterId, "", "", mContext);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("##### ifMainCourseLiving response =" + response);
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    JSONObject data = object.optJSONObject("data");
                    if ("0".equals(status) && data != null) {
                        ifMainCourseLiving = data.optBoolean("result");
                    } else {
                        ifMainCourseLiving = false;
                        LiveErrorUpload.TZClassError(String.valueOf(id), mCourseId, mClassId
                                , "", object.optString("traceId"), object.optString("msg"), mContext);
                    }
                } catch (Exception e) {
                    // A parse error keeps the flag's previous value, and the next step runs either
                    // way.
                    LogUtil.e("### ifMainCourseLiving =" + e.getMessage());
                }
                isEnableRtc();
            }
        });
    }

    /**
     * 直播流是否是rtc接口是否可用
     */
    private void isEnableRtc() {
        // Second step. Every outcome, including errors, goes on to the live auth request, so RTC
        // support only sets a flag and never stops entry.
        Map<String, String> mParams = new HashMap<>(16);
        mParams.put("courseId", mCourseId);
        mParams.put("classId", mClassId);
        OkHttpUtils.get().url(Constant.isAllowRtc)
                .params(mParams)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                isEnableRtc = false;
                mLiveAuthPresenter.liveAuth(mCourseId, mClassId);
                LiveErrorUpload.TZIsRTCError(String.valueOf(id), mCourseId, mClassId
                        , "", "", "", mContext);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    JSONObject data = object.optJSONObject("data");
                    if ("0".equals(status) && data != null) {
                        // For example, a status "0" reply with result true lets the chat room use
                        // RTC. A reply without result gives false through optBoolean.
                        isEnableRtc = data.optBoolean("result");
                    } else {
                        isEnableRtc = false;
                        LiveErrorUpload.TZIsRTCError(String.valueOf(id), mCourseId, mClassId
                                , "", object.optString("traceId"), object.optString("msg"), mContext);
                    }
                } catch (Exception e) {
                    LogUtil.e("### getUserType =" + e.getMessage());
                }
                mLiveAuthPresenter.liveAuth(mCourseId, mClassId);
            }
        });
    }
}
