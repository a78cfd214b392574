/*
 * Fetches the progress of a new-user challenge of a given type and passes the view either the data
 * or an error code with a message. The codes are strings: "-2" with a network-error text for
 * network failure, and "-1" with a system-error text for exceptions and other statuses. A private
 * helper also sends a GET through OkHttpUtils directly, outside ApiHelper, to the new-user award
 * endpoint. It parses the raw JSON itself and only logs the result. attachView must come before
 * getNewPersonTiaoZhanProgress.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.NewPersonTiaoZhanProgressResponse;
import com.evtavan.hy.core.course.view.NewPersonTiaoZhanView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class TiaoZhanProgressNewPersonPresenter extends BasePresenter {

    /**
     * Set by attachView, so it stays null until that call.
     */
    NewPersonTiaoZhanView mTiaoZhanView;

    public TiaoZhanProgressNewPersonPresenter(Context context) {
        super(context);
    }

    /**
     * Sends a single courseId query parameter along with the shared normal headers from ApiBase.
     */
    private void newPersonGetAward(String courseId){
        Map<String,String> params=new HashMap<>(16);
        params.put("courseId",courseId);
        OkHttpUtils.get()
                .url(Constant.newPersonGetAward)
                .params(params)
                .headers(ApiBase.getNormalHeader())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The JSONObject constructor throws on malformed text, and the catch
                            // below logs the message and stops.
                            JSONObject jsonObject=new JSONObject(response);
                            //success
                            String status=jsonObject.optString("status");
                            // Only a status of "0" continues; any other status, or a missing one,
                            // is passed over without a log line.
                            if ("0".equals(status)){
                                // data is read as text, so a JSON boolean true becomes "true" and
                                // matches the case-insensitive test below.
                                String data=jsonObject.optString("data");
                                LogUtil.d("##### newPersonGetAward = " + data);
                                if ("true".equalsIgnoreCase(data)){
                                }
                            }
                        }
                        catch (Exception e){
                            LogUtil.e("### newPersonGetAward =" +e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.mTiaoZhanView = (NewPersonTiaoZhanView) baseView;
    }

    public void getNewPersonTiaoZhanProgress(int type){
        Map<String, String> map = new HashMap<>(16);
        // type is sent as decimal text, so 1 becomes "1".
        map.put("type",type+"");
        ApiHelper.getNewPersonTiaoZhanProgress(map, new EntityCallBack<NewPersonTiaoZhanProgressResponse>(NewPersonTiaoZhanProgressResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failure gives code "-2", and the other two failure paths give "-1".
                mTiaoZhanView.newPersonTiaoZhanFailed("-2","网络异常");
            }

            @Override
            public void onError(Call call, Exception e, NewPersonTiaoZhanProgressResponse newPersonTiaoZhanProgressResponse) {
                mTiaoZhanView.newPersonTiaoZhanFailed("-1","系统异常");
            }

            @Override
            public void onOtherStatus(String msg, NewPersonTiaoZhanProgressResponse newPersonTiaoZhanProgressResponse) {
                mTiaoZhanView.newPersonTiaoZhanFailed("-1","系统异常");
            }

            @Override
            public void onSuccess(NewPersonTiaoZhanProgressResponse newPersonTiaoZhanProgressResponse) {
                // The challenge data is forwarded without a null check.
                mTiaoZhanView.newPersonTiaoZhanSuccess(newPersonTiaoZhanProgressResponse.getData());
            }
        });

    }
}
