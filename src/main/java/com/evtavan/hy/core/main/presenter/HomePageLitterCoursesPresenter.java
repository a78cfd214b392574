/*
 * Loads course lists for two places, the home page and a paged list screen, and forwards each
 * result to the one LitterCoursesView that attachView stores. homePageLitterCourses carries its
 * onlyRefreshCurItem flag unchanged into both the success and failure calls, so the view learns
 * which refresh the answer belongs to. litterPageGetLitterCourses builds a filtered, paged query,
 * passes only the results list on success, and reports failures by kind. Both methods need
 * attachView to have run before their callbacks fire.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.api.response.LitterCoursesListPageResponse;
import com.evtavan.hy.core.main.view.LitterCoursesView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomePageLitterCoursesPresenter extends BasePresenter {
    public HomePageLitterCoursesPresenter(Context context) {
        super(context);
    }
    LitterCoursesView litterCoursesView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        litterCoursesView = (LitterCoursesView) view;
    }

    /**
     * type is sent as its decimal string, so 3 becomes "3". onlyRefreshCurItem is final so the
     * anonymous callback can read it later and hand it back.
     */
    public void homePageLitterCourses(int type, final boolean onlyRefreshCurItem) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type+"");
        ApiHelper.homePageLitterCourses(params, new EntityCallBack<HomeBoutiqueResponse>(HomeBoutiqueResponse.class) {
            @Override
            public void onNetworkError() {
                // All three failure paths look the same to the view: it gets only the flag, never
                // the kind of error.
                litterCoursesView.getHomeLitterCoursesFail(onlyRefreshCurItem);
            }

            @Override
            public void onError(Call call, Exception e, HomeBoutiqueResponse response) {
                litterCoursesView.getHomeLitterCoursesFail(onlyRefreshCurItem);
            }

            @Override
            public void onOtherStatus(String errCode, HomeBoutiqueResponse response) {
                litterCoursesView.getHomeLitterCoursesFail(onlyRefreshCurItem);
            }

            @Override
            public void onSuccess(HomeBoutiqueResponse response) {
                litterCoursesView.getHomeLitterCoursesSuccess(response, onlyRefreshCurItem);
            }
        });
    }

    /**
     * The server receives localCateId, type, cateId, pageSize and pageIndex, all as strings.
     */
    public void litterPageGetLitterCourses(String id,String labelId,
                                           int type, int pageSize, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        // A null or empty id is sent as an empty localCateId rather than left out, so the key is
        // always present. For a non-empty id, +"" leaves the string as it is.
        if(TextUtils.isEmpty(id)) {
            params.put("localCateId", "");
        }else {
            params.put("localCateId", id+"");
        }
        params.put("type", type+"");
        // labelId follows the same rule as id, filling the cateId key with an empty string when
        // labelId is null or empty.
        if(TextUtils.isEmpty(labelId)) {
            params.put("cateId", "");
        }else {
            params.put("cateId", labelId+"");
        }
        // Page values are sent as given: for example, pageSize 10 and pageIndex 2 become "10" and
        // "2".
        params.put("pageSize", pageSize+"");
        params.put("pageIndex", pageIndex+"");
        ApiHelper.litterPageGetLitterCourses(params, new EntityCallBack<LitterCoursesListPageResponse>(LitterCoursesListPageResponse.class) {
            @Override
            public void onNetworkError() {
                litterCoursesView.getLitterCoursesFail(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, LitterCoursesListPageResponse response) {
                litterCoursesView.getLitterCoursesFail(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, LitterCoursesListPageResponse response) {
                litterCoursesView.getLitterCoursesFail(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(LitterCoursesListPageResponse response) {
                // A success with null data is turned into a SYSTEM_ERROR failure, so getResults()
                // is only called on a non-null data object. Only the results list reaches the
                // view.
                if(response.getData() != null) {
                    litterCoursesView.getLitterCoursesSuccess(response.getData().getResults());
                }else {
                    litterCoursesView.getLitterCoursesFail(ViewType.SYSTEM_ERROR);
                }
            }
        });
    }
}
