/*
 * Loads a page of the user's collected courses and cancels a collection, passing each server
 * outcome to the attached view. attachView must run before either request, because the callbacks
 * call the stored view field and it stays null until then. Each request builds a string map that
 * carries the session token from SPUtils and hands it to ApiHelper with a typed callback. That
 * callback maps the four outcomes onto view methods: network errors report code 1 with a network
 * message, while request errors, unexpected statuses and unusable payloads report code 2 with a
 * system message.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.CollectionAddRemoveResponse;
import com.evtavan.hy.api.response.CollectionCourseListResponse;
import com.evtavan.hy.core.usercourse.view.CollectionCourseListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CollectionCourseListPresenter extends BasePresenter {

    /**
     * Typed view set by attachView and called by every callback of both requests below.
     */
    CollectionCourseListView courseListView;

    public CollectionCourseListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 绑定View
     */
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the view does not implement
        // CollectionCourseListView.
        courseListView = (CollectionCourseListView) view;
    }

    /**
     * 获取我的收藏课程列表·
     * @param pageIndex
     * @param pageSize
     * @param collectionType
     */
    public void getCollectionCourseList(int pageIndex, int pageSize, int collectionType) {
        Map<String,String> params = new HashMap<>(16);
        params.put("pageIndex",pageIndex + "");
        params.put("pageSize",pageSize + "");
        // Any other collectionType, such as -1, leaves the filter out of the request entirely.
        if(collectionType == 0 || collectionType == 1){
            params.put("collectionType",collectionType + "");
        }
        params.put("token", SPUtils.getToken());
        ApiHelper.messageLikeList(params,new EntityCallBack<CollectionCourseListResponse>(CollectionCourseListResponse.class) {
            @Override
            public void onNetworkError() {
                courseListView.getCollectionCoursesFaild(1,"网络异常");
            }

            @Override
            public void onError(Call call, Exception e, CollectionCourseListResponse reponse) {
                courseListView.getCollectionCoursesFaild(2,"系统异常");
            }

            @Override
            public void onOtherStatus(String status, CollectionCourseListResponse reponse) {
                courseListView.getCollectionCoursesFaild(2,"系统异常");
            }

            @Override
            public void onSuccess(CollectionCourseListResponse reponse) {
                // A success status with no data body is reported as a code 2 system failure, not
                // as an empty list.
                if(reponse != null && reponse.getData() != null){
                    courseListView.getCollectionCoursesSuccess(reponse.getData().getList(),
                            reponse.getData().getTotalItem());
                }else {
                    courseListView.getCollectionCoursesFaild(2,"系统异常");
                }

            }
        });
    }

    /**
     * 根据id 和disable=1 来取消收藏
     * @param id
     */
    public void removeCollection(String id) {
        Map<String, String> params = new HashMap<>(16);
        params.put("id", id);
        params.put("disable", "1");
        params.put("token", SPUtils.getToken());
        ApiHelper.updateCollection(params, new EntityCallBack<CollectionAddRemoveResponse>(CollectionAddRemoveResponse.class) {
            @Override
            public void onNetworkError() {
                courseListView.removeCollectionFaild(1,"网络异常");
            }

            @Override
            public void onError(Call call, Exception e, CollectionAddRemoveResponse response) {
                courseListView.removeCollectionFaild(2,"系统异常");
            }

            @Override
            public void onOtherStatus(String status, CollectionAddRemoveResponse response) {
                courseListView.removeCollectionFaild(2,"系统异常");
            }

            @Override
            public void onSuccess(CollectionAddRemoveResponse response) {
                // Success needs a non-empty id in the response data; the view receives that
                // returned id, not the id passed in, and a missing one counts as a code 2 failure.
                if(response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getId())){
                    courseListView.removeCollectionSuccess(response.getData().getId());
                }else{
                    courseListView.removeCollectionFaild(2,"系统异常");
                }
            }
        });
    }


}
