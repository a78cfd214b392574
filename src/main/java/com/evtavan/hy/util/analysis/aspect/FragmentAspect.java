/*
 * Declares pointcuts on AndroidX Fragment onResume, onHiddenChanged and setUserVisibleHint,
 * binding the target fragment and the boolean argument for the last two. Every advice body is
 * empty, so matched calls run unchanged.
 */
package com.evtavan.hy.util.analysis.aspect;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class FragmentAspect {

    @Pointcut("execution(* androidx.fragment.app.Fragment.onResume(..))")
    public void onFragmentResumeCutPoint(){}

    @After("onFragmentResumeCutPoint()")
    public void onFragmentResumeCutPointAfter(JoinPoint joinPoint){
    }

    /**
     * target binds the fragment instance and args binds the hidden flag; only executions with a
     * single boolean argument match.
     */
    @Pointcut("execution(* androidx.fragment.app.Fragment.onHiddenChanged(..)) && target(fragment) && args(hidden)")
    public void onHiddenChanged(Fragment fragment, boolean hidden) {}

    @After("onHiddenChanged(fragment,hidden)")
    public void onHiddenChangedPoint(Fragment fragment, boolean hidden){
    }

    @Pointcut("execution(* androidx.fragment.app.Fragment.setUserVisibleHint(..)) && target(fragment) && args(visible)")
    public void setUserVisibleHint(Fragment fragment,boolean visible){}

    @After("setUserVisibleHint(fragment,visible)")
    public void setUserVisibleHintPoint(Fragment fragment,boolean visible){
    }
}
