/*
 * Asks the server whether the current student has a school notice book and reports the answer to
 * the attached view as a single boolean. attachView must run before enrolnoticebook, since the
 * callbacks write through the view field that attachView casts and stores. Every failure path
 * reports false, and so does any success response that has no data object. Only a data.haveBook
 * value equal to "1" reports true.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.mine.view.CheckHaveShcoolNoticeView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckHaveSchoolNoticePresenter extends BasePresenter {

    /**
     * Set only by attachView and null until then.
     */
    CheckHaveShcoolNoticeView checkHaveShcoolNoticeView;

    public CheckHaveSchoolNoticePresenter(Context mContext) {
        super(mContext);
    }


    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        checkHaveShcoolNoticeView = (CheckHaveShcoolNoticeView) view;
    }


    /**
     * 查询学员的校讯通
     */
    public void enrolnoticebook() {
        // Sent empty, so the request carries no parameters from this presenter.
        HashMap param = new HashMap();
        ApiHelper.enrolnoticebook(param, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                checkHaveShcoolNoticeView.CheckShcoolNotice(false);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                checkHaveShcoolNoticeView.CheckShcoolNotice(false);
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject jsonObject) {
                checkHaveShcoolNoticeView.CheckShcoolNotice(false);
            }

            @Override
            public void onSuccess(JSONObject pJSONObject) {
                if (pJSONObject != null) {
                    JSONObject data = pJSONObject.optJSONObject("data");
                    if (data != null) {
                        String haveBook = data.optString("haveBook");
                        // optString returns an empty string when haveBook is absent, so a missing
                        // field, or a value such as "0" or "true", gives false.
                        checkHaveShcoolNoticeView.CheckShcoolNotice("1".equals(haveBook));
                    } else {
                        checkHaveShcoolNoticeView.CheckShcoolNotice(false);
                    }

                } else {
                    checkHaveShcoolNoticeView.CheckShcoolNotice(false);
                }
            }
        });
    }


}
