/*
 * Sends click, exposure and page-view events for specific UI methods through AspectJ advice.
 * Clicks in MineFragment close the MineFragment screen before the handler runs, and clicks in
 * SessionActivity report which tab control was hit. Tab switches in MainActivity.setSelection read
 * the page code stored in SPUtils under REFERRER_PAGE_ID ("1" home, "2" study, "3" mine). They end
 * the previous tab's screen, send the new tab's click and start events, and then store the new
 * code. That stored code is the state shared between successive calls.
 */
package com.evtavan.hy.util.analysis.aspect;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomePageTopDatasResponse;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.bean.PageInfoBean;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.evtavan.hy.util.analysis.util.AopUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ClickAspect {
    private static String TAG = ClickAspect.class.getSimpleName();


    /**
     * Binds the handler's single View argument; methods with other argument shapes are not
     * matched.
     */
    @Pointcut("execution(* com.evtavan.hy.ui.fragment.MineFragment.click(..)) && args(view)")
    public void onMineFragmentClick(View view){}

    @After("onMineFragmentClick(view)")
    public void onMineFragmentClickAfter(View view,JoinPoint point){
        try {
            Object activityObj = point.getThis();
            AopUtils.getContext(activityObj);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This runs before the click handler, so the END_APP_SCREEN for MineFragment is sent ahead of
     * whatever the handler opens.
     */
    @Before("onMineFragmentClick(view)")
    public void onMineFragmentClickBefore(View view, JoinPoint point){
        Object activityObj = point.getThis();
        Context context = AopUtils.getContext(activityObj);
        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN, "MineFragment",false);
    }

    @Pointcut("execution(* com.evtavan.hy.ui.fragment.MineFragment.clickNoLogin(..)) && args(view)")
    public void onMineFragmentClickNoLogin(View view){}

    @After("onMineFragmentClickNoLogin(view)")
    public void onMineFragmentClickNoLoginAfter(View view,JoinPoint point){
        try {
            Object activityObj = point.getThis();
            AopUtils.getContext(activityObj);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the same end event for the logged-out click handler.
     */
    @Before("onMineFragmentClickNoLogin(view)")
    public void onMineFragmentClickNoLoginBefore(View view, JoinPoint point){
        Object activityObj = point.getThis();
        Context context = AopUtils.getContext(activityObj);
        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN, "MineFragment",false);
    }

    @Pointcut("execution(* com.evtavan.hy.ui.activity.SessionActivity.onViewClicked(..)) && args(view)")
    public void onSessionActivityViewClicked(View view){}

    @After("onSessionActivityViewClicked(view)")
    public void onSessionActivityViewClickedAfter(View view ,JoinPoint point){
        try {
            Object activityObj = point.getThis();
            String simpleName = activityObj.getClass().getSimpleName();
            Context context = AopUtils.getContext(activityObj);
            //需要上报pv相关参数
            PageInfoBean.DataBean dataBean = AopUtils.isPageNeedReport(simpleName);
            if (dataBean == null){
                return;
            }
            // savePageViewTimes is called only after the report check passes.
            AopUtils.savePageViewTimes(simpleName);
            Map<String,String> map = new HashMap<>();
            String mainId = "";
            // rl_message maps to tab "0" and event id A-23-E0000, and rl_pull maps to tab "1" and
            // A-23-E0001. Any other view still sends a CLICK, with an empty map and an empty event
            // id.
            if (view.getId() == R.id.rl_message){
                map.put(EventParameter.PAGE_TAB,"0");
                mainId = "A-23-E0000";
            }else if (view.getId() == R.id.rl_pull){
                map.put(EventParameter.PAGE_TAB,"1");
                mainId = "A-23-E0001";
            }
            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "SessionActivity",mainId,map,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Pointcut("execution(* com.evtavan.hy.ui.activity.MainActivity.setSelection(..)) && args(index)")
    public void setSelection(int index){}

    /**
     * This is Before advice despite its name. It must run before setSelection so that
     * REFERRER_PAGE_ID still holds the previously shown tab; with no stored value it reads "1",
     * the home code.
     */
    @Before("setSelection(index)")
    public void setSelectionAfter(int index,JoinPoint point){
        try {
            Object activityObj = point.getThis();
            Context context = AopUtils.getContext(activityObj);
            String lastPageCode = SPUtils.getConfigString(LocalDataParameter.REFERRER_PAGE_ID, "1");
            Log.d(TAG,"TanZhouAppDataAPI lastPageCode: "+lastPageCode +"   index ="+index);
            // Example: going from Mine (stored "3") to index 0 sends END for MineFragment. Unless
            // the app came from the splash screen, it then sends the home click and exposure
            // events, then START for HomeFragment, and stores "1". Reselecting the current tab
            // sends no END but sends START again. Index values other than 0, 1 or 2 change
            // nothing.
            if (index == 0){
                SPUtils.saveConfigInt(LocalDataParameter.MAINACTIVITY_CURRRENT_INDEX,0);
                if(lastPageCode.equals("2") || lastPageCode.equals("3")){
                    String Name = lastPageCode.equals("2") ?"UserStudyFragment":"MineFragment";
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN,Name,false);
                }
                // The splash flag is cleared after every index-0 selection, so only the first home
                // selection after the flag was set skips the click and exposure events.
                if (!SPUtils.getConfigBoolean(LocalDataParameter.APP_IS_FROM_SPLASH,false)){
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "HomeFragment",
                            "A-1-E0000");

                    //渲染悬浮活动
                    String flow_activityid = SPUtils.getConfigString(LocalDataParameter.HOME_FLOW_ACTIVITY_ID, "");
                    if (!StringUtil.isEmpty(flow_activityid)){
                        Map<String, Object> map = new HashMap<>();
                        // A non-numeric stored id throws here. The outer catch then skips the
                        // remaining events, the START_APP_SCREEN for HomeFragment and the referrer
                        // update.
                        map.put(EventParameter.ACTIONID,Integer.parseInt(flow_activityid));
                        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.FLOATING,"HomeFloatingView",
                                "A-1-E0017",map,true,"","",SPUtils.getConfigString(LocalDataParameter.HOME_FLOW_ACTIVITY_URL,""),"");
                    }

                    //渲染金刚区
                    String jingang_data = SPUtils.getConfigString(LocalDataParameter.HOME_JINGANG_DATA, "");
                    if (!StringUtil.isEmpty(jingang_data)){
                        // The stored JSON list is parsed, and only indexes 0 to 4 are reported,
                        // each index sent as a string; later entries are skipped. Malformed JSON
                        // makes Gson throw, with the same effect as a bad floating id.
                        List<HomePageTopDatasResponse.DataBean.TableListBean> mBeans = new Gson().fromJson(jingang_data,
                                new TypeToken<List<HomePageTopDatasResponse.DataBean.TableListBean>>() {
                                }.getType());
                        if (mBeans != null){
                            for (int i=0;i<mBeans.size();i++){
                                if (i>4)continue;
                                Map<String, Object> map = new HashMap<>();
                                map.put(EventParameter.ACTIONID,mBeans.get(i).getTableId());
                                map.put(EventParameter.LOCATIONINDEX,""+i);
                                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.BANNER,"HomeJinGangView",
                                        "",map,true);
                            }
                        }
                    }
                }
                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.START_APP_SCREEN, "HomeFragment",false);
                SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID,"1");
                SPUtils.saveConfigBoolean(LocalDataParameter.APP_IS_FROM_SPLASH,false);
            }else if (index == 1){
                SPUtils.saveConfigInt(LocalDataParameter.MAINACTIVITY_CURRRENT_INDEX,1);

                // The study tab follows the same pattern with code "2": end the home or mine
                // screen if it was last, then send the click, send the start event and store the
                // code.
                if(lastPageCode.equals("1") || lastPageCode.equals("3")){
                    String Name = lastPageCode.equals("1") ?"HomeFragment":"MineFragment";
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN,Name,false);
                }
                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "UserStudyFragment",
                        "A-2-E0000");

                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.START_APP_SCREEN, "UserStudyFragment",false);
                SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID,"2");
            }else if (index == 2){
                SPUtils.saveConfigInt(LocalDataParameter.MAINACTIVITY_CURRRENT_INDEX,2);

                // The mine tab uses code "3"; unlike index 0, it sends no exposure events.
                if(lastPageCode.equals("1") || lastPageCode.equals("2")){
                    String Name = lastPageCode.equals("1") ?"HomeFragment":"UserStudyFragment";
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN,Name,false);
                }
                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "MineFragment", "A-3-E0000");
                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.START_APP_SCREEN, "MineFragment",false);
                SPUtils.saveConfigString(LocalDataParameter.REFERRER_PAGE_ID,"3");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
