/*
 * Fetches a live stream URL for a course, class and chapter and passes the response data to a
 * GetLivingUrlView, together with the caller's needPlay flag unchanged. streamType is sent as its
 * decimal string, so 2 becomes "2". Transport failures report code -1 with fixed messages. Server
 * codes other than 6101, which logs out, report the parsed status and msg.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.GetLivingUrlResponse;
import com.evtavan.hy.core.play.view.GetLivingUrlView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetLivingUrlPresenter extends BasePresenter {


    GetLivingUrlView mGetLivingUrlView;
    public GetLivingUrlPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mGetLivingUrlView = (GetLivingUrlView) baseView;
    }

    public void getLivingUrl(final String courseId, final String classId, final String chapterId, int streamType, final boolean needPlay){
        Map<String,String> params = new HashMap<>();
        params.put("courseId",courseId);
        params.put("classId",classId);
        params.put("chapterId",chapterId);
        params.put("streamType",""+streamType);
        ApiHelper.getLivingUrl(params, new EntityCallBack<GetLivingUrlResponse>(GetLivingUrlResponse.class) {
            @Override
            public void onNetworkError() {
                mGetLivingUrlView.onGetLivingUrlFailed("-1","网络错误");
            }

            @Override
            public void onError(Call call, Exception e, GetLivingUrlResponse data) {
                mGetLivingUrlView.onGetLivingUrlFailed("-1","系统异常");
            }

            @Override
            public void onSuccess(GetLivingUrlResponse response) {
                // needPlay is not read here; it is only carried through so the view receives the
                // value given at request time.
                mGetLivingUrlView.onGetLivingUrlSuccess(response.getData(),needPlay);
            }

            @Override
            public void onOtherStatus(String errorCode, GetLivingUrlResponse data) {
                if("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                }else {
                    // The view gets data.getStatus() rather than errorCode, so the code it sees
                    // comes from the parsed body.
                    mGetLivingUrlView.onGetLivingUrlFailed(data.getStatus(),data.getMsg());
                    // Every non-6101 code except 21 is uploaded with the chapter id and traceId,
                    // while code 21 only reaches the view.
                    if (!"21".equals(errorCode)){
                        // status 21 is not reported
                        LiveErrorUpload.TZLiveRtmp(errorCode,courseId,classId,chapterId, data.getTraceId(),data.getMsg(),mContext);
                    }
                }
            }
        });
    }
}
