/*
 * Fetches two things for the guide page, the question list and the details of the answered
 * questions, and reports each result to the attached YingDaoQuestionListView. Both requests send
 * no parameters. Every failure is reported with the code -2 and a short message: a network error
 * gets one text, while error and other-status responses share another. attachView must be called
 * before either request, since the callbacks use the view field it sets.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.YingDaoLastQuestionDescResponse;
import com.evtavan.hy.api.response.YingDaoQuestionsListResponse;
import com.evtavan.hy.core.category.view.YingDaoQuestionListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class YingDaoQuestionListPresenter extends BasePresenter {
    /**
     * Set only in attachView.
     */
    YingDaoQuestionListView yingDaoQuestionListView;

    public YingDaoQuestionListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.yingDaoQuestionListView = (YingDaoQuestionListView) baseView;
    }


    /**
     * 引导页-问题回答结果详情
     */
    public void yinDaoAnswersDesc() {
        // The map stays empty, so the request carries no parameters.
        Map<String, String> map = new HashMap<>(16);

        ApiHelper.yinDaoAnswersDesc(map, new EntityCallBack<YingDaoLastQuestionDescResponse>(YingDaoLastQuestionDescResponse.class) {
            @Override
            public void onNetworkError() {
                // Every fail call in this presenter passes -2, so the message text is the only
                // thing that separates a network failure from the other cases.
                yingDaoQuestionListView.onQuestLastDescFail(-2, "网络异常");
            }

            @Override
            public void onError(Call call, Exception e, YingDaoLastQuestionDescResponse response) {
                yingDaoQuestionListView.onQuestLastDescFail(-2, "系统异常");
            }

            @Override
            public void onOtherStatus(String s, YingDaoLastQuestionDescResponse response) {
                yingDaoQuestionListView.onQuestLastDescFail(-2, "系统异常");
            }

            @Override
            public void onSuccess(YingDaoLastQuestionDescResponse mineAboutUsResponse) {
                // Every success response is passed to the view's success method, with no branch to
                // the fail method.
                yingDaoQuestionListView.onQuestLastDescSuccess(mineAboutUsResponse.getData());

                System.out.println("######  size =" + mineAboutUsResponse.getData().size());
            }
        });

    }

    /**
     * 引导页-问题列表
     */
    public void yinDaoQuestionsList() {
        Map<String, String> map = new HashMap<>(16);

        // Follows the same pattern as yinDaoAnswersDesc, with the same -2 code and messages, and
        // also prints a marker line on error and other-status responses.
        ApiHelper.yinDaoQuestionsList(map, new EntityCallBack<YingDaoQuestionsListResponse>(YingDaoQuestionsListResponse.class) {
            @Override
            public void onNetworkError() {
                yingDaoQuestionListView.onQuestListFail(-2, "网络异常");
            }

            @Override
            public void onError(Call call, Exception e, YingDaoQuestionsListResponse response) {
                yingDaoQuestionListView.onQuestListFail(-2, "系统异常");
                System.out.println("######  33333333 onError");
            }

            @Override
            public void onOtherStatus(String s, YingDaoQuestionsListResponse response) {
                System.out.println("######  33333333onOtherStatus");
                yingDaoQuestionListView.onQuestListFail(-2, "系统异常");
            }

            @Override
            public void onSuccess(YingDaoQuestionsListResponse mineAboutUsResponse) {
                yingDaoQuestionListView.onQuestListSuccess(mineAboutUsResponse.getData());

                System.out.println("######  size =" + mineAboutUsResponse.getData().size());
            }
        });

    }

}
