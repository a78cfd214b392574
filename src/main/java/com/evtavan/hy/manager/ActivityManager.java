/*
 * Keeps a list of activities, used as a stack with the newest on top, behind a lazily created
 * singleton; the stack is static and shared by every caller. pushActivity, isActivityExist and
 * removeActivity create the stack if needed. currentActivity, getTopActivity and popActivity do
 * not, so one of those calls must run first.
 */
package com.evtavan.hy.manager;

import android.app.Activity;

import com.evtavan.hy.customview.FloatWindow.LogUtil;

import java.util.Stack;

public class ActivityManager {

    private static String TAG = "ActivityManager_this";
	private static Stack<Activity> activityStack;
    private static ActivityManager instance;

    private ActivityManager() {
    }

    /**
     * Creates the single instance on the first call and returns the same one after that.
     */
    public static ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    //栈顶activity，可能已经结束；需要未结束的activity请用getTopActivity()
	public Activity currentActivity() {
		Activity topAt = null;
		if(!activityStack.empty()){
			topAt = activityStack.lastElement();
		}
		return topAt;
	}

    /**
     * Walks down from the top and removes finishing activities until it reaches a live one, which
     * it returns; with [A, B(finishing)] it removes B and returns A, and it returns null once the
     * stack is empty.
     */
    public synchronized Activity getTopActivity() {
        while ((!activityStack.empty())
                && (activityStack.size() >= 1)) {
            Activity topActivity = activityStack.get(activityStack.size() - 1);
            if (!topActivity.isFinishing()) {
                LogUtil.d(TAG, "### getTopActivityName =" + topActivity.getClass().getSimpleName());
                return topActivity;
            } else {
                activityStack.remove(topActivity);
            }
        }
        return null;
    }

	/**
	 * Finishes and removes the first activity whose class equals the argument and returns true.
	 * Returns false when no activity matches or an exception is thrown.
	 */
	public boolean isActivityExist(Class activity){
		try {
			if (activityStack == null) {
				activityStack = new Stack<Activity>();
			}
			for (Activity activityCur: activityStack
			     ) {
			if(activityCur.getClass().equals(activity)){
				activityCur.finish();
				activityStack.remove(activityCur);
				// Returning right after the removal stops the loop from continuing over the
				// changed stack.
				return true;
			}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	
	public synchronized void popActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
            activityStack.remove(activity);
		}
		showActivityList();
	}

	public void popAllActivityExceptOne(Class cls) {
		if (activityStack == null) {
			return;
		}
		for (Activity activity: activityStack
		     ) {
			if(activity.getClass().equals(cls)){
				continue;
			}
			// Activities are finished but stay in the stack until getTopActivity or a removal
			// drops them.
			activity.finish();
		}
	}

	public void pushActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
		showActivityList();
	}

	public void removeActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		for (Activity activityA :
				activityStack) {
			// Matches by identity, so only the given activity is dropped.
			if (activity == activityA) {
				activityStack.remove(activityA);
				// Stops the loop at once, because the stack has just changed under the iterator.
				break;
			}
		}
	}

    public void showActivityList() {
        if (activityStack == null) {
            return;
        }
        LogUtil.d(TAG,"showActivityList---------");
        for (Activity activityA :
                activityStack) {
            LogUtil.d(TAG,"showActivityList className ="+ activityA.getClass().getSimpleName());
        }
        LogUtil.d(TAG,"showActivityList-----");
    }
}
