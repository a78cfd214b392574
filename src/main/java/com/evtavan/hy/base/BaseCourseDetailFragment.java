/*
 * Declares what course-detail fragments implement. This covers setters for course, like and
 * activity data, click handlers, an auth check, play callbacks and back handling, plus protected
 * state fields the subclasses share. The base itself only records its host on attach and closes
 * the floating player whenever a view is created. It also offers a direct friend add through the
 * NIM friend service.
 */
package com.evtavan.hy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evtavan.hy.api.module.CourseIntegralInfo;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseCatalogListAbstract;
import com.evtavan.hy.ui.fragment.course_info_fragment.CourseChapterSelectHelp;
import com.evtavan.hy.util.FloatWindowUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.renlerio.common.domain.PlayVideoInfo;

import java.util.List;

public abstract class BaseCourseDetailFragment extends BaseStatus2Fragment {

    /**
     * Set in onAttach only when the host is a CourseInfoActivity; otherwise it stays null.
     */
    protected   CourseInfoActivity mActivity;

    public BaseCourseDetailFragment() {
    }
    public abstract void setCoursBean(CourseBean courseBean, CourseIntegralInfo infoBean);
    public abstract void setIsLikeCourse(int isLike, int likeCount);

    public abstract void setNormalActivityBean(ActivityCourseInfoResponse.DataBean activityBean, boolean isMiaoSha);
    public abstract void endGoBuy();


    public abstract CourseCatalogListAbstract getCatelogNormalHelp();
    public abstract CourseChapterSelectHelp getChapterSelectHelp();

    /**
     * The flags and values declared from here on are neither set nor read by this class;
     * subclasses manage them.
     */
    protected boolean checkAuthSuccessDone = false;

    //初始化数据是否成功
    protected boolean hasInitAuth = false;

    /**
     * Sends a direct add request for accid through the NIM friend service, without a verification
     * step; the callback methods are empty, so the outcome does not reach the caller.
     */
    public void addFriend(String accid) {
        NIMClient.getService(FriendService.class)
                .addFriend(new AddFriendData(accid, VerifyType.DIRECT_ADD))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }


    /**
     * 小班课id
     */
    protected  String smallPlayVideoId = null;

    protected   String  placementStatus_ac;
    protected   String  sign_ac;
    protected   String  status_ac;
    protected   boolean mBackVideo;
    public  abstract void initAuthParams();

    public abstract void checkAuthSuccess(String placementStatus, String sign, String status, boolean isBacklook, String videoId, boolean isUseBig);

    /**
     * Start with no next-button state (0) and an empty hint until a subclass sets them.
     */
    protected  int  buttonNext = 0;
    protected  String buttonHint = "";
    protected   boolean isStartLive = false;
    /**
     * 中间播放按钮
     */
    public abstract void onCenterPlayClick();

    public abstract  void  nextButtomClick();
    /**
     * 点击咨询
     */
    public abstract void onZiXunClick();

    public abstract void checkedAndPlay(PlayVideoInfo playVideoInfo);

    protected   boolean isVideo = false;

    protected boolean canOnlyDownload = false;

    public abstract boolean onBackPressed();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs for each new view, so any floating player is closed every time the
        // view is recreated.
        FloatWindowUtils.closePlayer();
    }

    public abstract void vodPlaySuccess(String videoFileSize);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof guard keeps other hosts from causing a ClassCastException; such hosts
        // leave mActivity null.
        if(context instanceof CourseInfoActivity) {
            mActivity = (CourseInfoActivity) context;
        }
    }

    public  abstract  boolean  isAllSubViewHeightRet();


    public  abstract List<String>  getMiaoShaActivityParams();


    public  abstract  boolean hasMiaoShaActivity();
}
