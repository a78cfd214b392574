/*
 * Reports page views from the Activity lifecycle through AspectJ advice that runs after every
 * woven Activity onResume and onPause execution. Each advice takes the running activity's simple
 * class name and asks AopUtils.isPageNeedReport whether that page is configured for reporting. It
 * then sends START_APP_SCREEN on resume or END_APP_SCREEN on pause through the TanZhouAppDataAPI
 * singleton, passing the page's special flag. Some pages are excluded by name, and more are
 * excluded on resume than on pause. Exceptions are caught and printed, so they do not propagate
 * into the lifecycle call.
 */
package com.evtavan.hy.util.analysis.aspect;

import android.content.Context;

import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.NewYunYingUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.bean.PageInfoBean;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.util.AopUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ActivityAspect {
    private static String TAG = ActivityAspect.class.getSimpleName();
    /**
     * These are compared with getClass().getSimpleName(), so they must match the concrete class
     * name exactly.
     */
    public String SESSIONACTIVITY = "SessionActivity";
    public String NEWALLCOURSESACTIVITY = "NewAllCoursesActivity";//课程列表
    public String COURSEINFOACTIVITY = "CourseInfoActivity";//课程详情
    public String SUBMITORDERACTIVITY = "SubmitOrderActivity";//支付
    public String ORDERSUREACTIVITY = "OrderSureActivity";
    public String SEARCHSCROLLRESULTACTIVITY  = "SearchScrollResultActivity";//搜索页面
    public String VIDEOPACKAGEACTIVITY = "VideoPackageActivity"; //追剧包详情
    public String CHATROOMNEWACTIVITY = "ChatRoomNewActivity";//课程里面的直播
    public String SEARCHCOURSEACTIVITY = "SearchCourseActivity";//搜索
    public String SETPHONECODEACTIVITY = "SetPhoneCodeActivity"; //验证码
    public String WEBVIEWACTIVITY = "WebViewActivity";
    public String ADVERTISEACTIVITY = "AdvertiseActivity";
    public String LOGINMAINACTIVITY = "LoginMainActivity";


    @Pointcut("execution(* android.app.Activity.onPause(..))")
    public void onActivityPauseCutPoint(){}

    @Pointcut("execution(* android.app.Activity.onResume(..))")
    public void onActivityResumeCutPoint(){}

    @After("onActivityPauseCutPoint()")
    public void onActivityPauseCutPointAfter(JoinPoint point) throws Throwable {
        try {
            // When a subclass onPause calls super, the onPause declared in the base class also
            // runs as its own join point. Skipping declaring types whose name contains
            // BaseActivity means only onPause bodies declared in other classes send an event.
            String declaringTypeName = point.getSignature().getDeclaringTypeName();
            if( declaringTypeName.contains("BaseActivity")){
                return;
            }
            Object activityObj = point.getThis();
            String simpleName = activityObj.getClass().getSimpleName();

            Context context = AopUtils.getContext(activityObj);

            // Null means the page is not in the report list, so nothing is sent.
            PageInfoBean.DataBean dataBean = AopUtils.isPageNeedReport(simpleName);
            if (dataBean == null){
                return;
            }
            // These two pages send no end event even when they are in the report list.
            if (SETPHONECODEACTIVITY.equals(simpleName) || WEBVIEWACTIVITY.equals(simpleName)){
                return;
            }
            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN, simpleName,dataBean.isiSpecial());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @After("onActivityResumeCutPoint()")
    public void onActivityResumeCutPointAfter(JoinPoint point) throws Throwable {
        try {
            Object activityObj = point.getThis();
            String simpleName = activityObj.getClass().getSimpleName();
            LogUtil.d(TAG,"simpleName ="+simpleName);
            // This runs before the BaseActivity filter, so NewYunYingUtil is told about every
            // woven onResume execution, including those declared in BaseActivity.
            NewYunYingUtil.getInstance().onActivityResume(simpleName);
            String declaringTypeName = point.getSignature().getDeclaringTypeName();
            if( declaringTypeName.contains("BaseActivity")){
                return;
            }

            Context context = AopUtils.getContext(activityObj);
            //需要上报pv相关参数
            PageInfoBean.DataBean dataBean = AopUtils.isPageNeedReport(simpleName);
            if (dataBean == null){
                return;
            }
            // Pages listed here get no START_APP_SCREEN from this advice. Only
            // SetPhoneCodeActivity and WebViewActivity are also skipped on pause, so the other
            // listed pages still send END_APP_SCREEN.
            if (NEWALLCOURSESACTIVITY.equals(simpleName) ||
                    COURSEINFOACTIVITY.equals(simpleName) ||
                    SUBMITORDERACTIVITY.equals(simpleName) ||
                    ORDERSUREACTIVITY.equals(simpleName) ||
                    SEARCHSCROLLRESULTACTIVITY.equals(simpleName) ||
                    VIDEOPACKAGEACTIVITY.equals(simpleName) ||
                    CHATROOMNEWACTIVITY.equals(simpleName) ||
                    SETPHONECODEACTIVITY.equals(simpleName) ||
                    WEBVIEWACTIVITY.equals(simpleName) ||
                    "TaskCenterActivity".equals(simpleName) ||
                    ADVERTISEACTIVITY.equals(simpleName) ||
                    LOGINMAINACTIVITY.equals(simpleName)){
                return;
            }else {
                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.START_APP_SCREEN, simpleName,dataBean.isiSpecial());
            }



        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
