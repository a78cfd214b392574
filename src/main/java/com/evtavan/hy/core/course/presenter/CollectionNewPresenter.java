/*
 * Keeps an ActivityCourseInfoView once attachView runs and offers messageLikeOrCancle, which puts
 * the course id into a map local to that call.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.core.course.view.ActivityCourseInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

/**
 * 讨论点赞取消
 */
public class CollectionNewPresenter extends BasePresenter{

	ActivityCourseInfoView activityCourseInfoView;
	public CollectionNewPresenter(Context ctx) {
		super(ctx);
	}
	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		// The cast throws ClassCastException if the view passed in does not implement
		// ActivityCourseInfoView.
		activityCourseInfoView = (ActivityCourseInfoView) view;
	}

	// 只组装参数，不发起请求
	public void messageLikeOrCancle(String courseId){
		Map<String,String> map = new HashMap<String,String>(16);

		map.put("courseId", courseId);
	}

}
