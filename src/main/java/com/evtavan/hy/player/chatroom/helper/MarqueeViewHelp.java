/*
 * Fetches the scrolling-marquee configurations from the API and picks out the entries for one
 * scene code. It then drops empty or disabled entries and hands what is left to the
 * MarqueeSetiView given to the constructor. queryAllScrollConfig drives this: the request, the
 * scene matching, the setStartEndTime filtering and the view callback all run inside its success
 * handler. getMarqueeSpeed stands alone and turns a speed code string into a float.
 */
package com.evtavan.hy.player.chatroom.helper;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.MarqueeViewItemBean;
import com.evtavan.hy.api.response.MarqueeViewResponse;
import com.evtavan.hy.core.play.view.MarqueeSetiView;

import java.util.HashMap;

import okhttp3.Call;

public class MarqueeViewHelp {

    /**
     * A config whose getEnableStatus equals this value counts as closed and is discarded by
     * setStartEndTime.
     */
    public final static String ENABLESTATUSCLOSE = "0";
    /**
     * Receives the chosen configs through getLivingMarqueeSuccess; it is set only by the
     * constructor.
     */
    MarqueeSetiView mLivingQuanInfoiView;

    public MarqueeViewHelp(MarqueeSetiView quanInficontrol) {
        mLivingQuanInfoiView = quanInficontrol;
    }

    /**
     * 过滤掉为空或已关闭的配置
     *
     * @param listBean
     * @return 可用的配置，否则为 null
     */
    private MarqueeViewItemBean.ListBean setStartEndTime(MarqueeViewItemBean.ListBean listBean) {

        if (null == listBean) {
            return null;
        }
        // equals is called on the constant, so a null enable status does not throw and the entry
        // is kept as enabled.
        if (ENABLESTATUSCLOSE.equals(listBean.getEnableStatus())) {
            return null;
        }
        return listBean;
    }

    /**
     * 将速度配置 "1"/"2"/"3" 转换为 2/3/4，其它值为 0
     *
     * @param speed
     * @return
     */
    public float getMarqueeSpeed(String speed) {
        // Two-step mapping, e.g. "2" gives rId 1, which gives 3.0f; an unmatched string leaves rId
        // at -1 and the result at 0.0f. A null speed throws NullPointerException in the string
        // switch.
        int rId = -1;
        switch (speed) {
            case "1":
                rId = 0;
                break;
            case "2":
                rId = 1;
                break;
            case "3":
                rId = 2;
                break;

        }
        float rFloat = 0.0f;
        switch (rId) {
            case 0:
                rFloat = 2.0f;
                break;
            case 1:
                rFloat = 3.0f;
                break;
            case 2:
                rFloat = 4.0f;
                break;
        }

        return rFloat;
    }

    /**
     * 查询跑马灯
     *
     * @param SCENES 场景编号
     */
    public void queryAllScrollConfig(final String SCENES) {

        // The map is empty, so no parameters are sent; SCENES is only used below to match entries
        // on the client.
        HashMap<String, String> posts = new HashMap<>();

        ApiHelper.queryAllScrollConfig(posts, new EntityCallBack<MarqueeViewResponse>(MarqueeViewResponse.class) {
            @Override
            public void onSuccess(MarqueeViewResponse response) {
                MarqueeViewItemBean data = response.getData();
                if (null != data) {

                    MarqueeViewItemBean.ListBean portraitBean = null;
                    MarqueeViewItemBean.ListBean landscapeBean = null;

                    // Later matches overwrite earlier ones, so the last matching entry of each
                    // kind wins.
                    for (MarqueeViewItemBean.ListBean listBean : data.getList()) {
                        //准确的定位
                        if (listBean.getScenes().equals(SCENES)) {
                            // Holds the exact scene match, despite the portrait name.
                            portraitBean = listBean;
                            //模糊定位
                        } else if ("5321".equals(listBean.getScenes()) && "5311".equals(SCENES)
                                || "5320".equals(listBean.getScenes()) && "5310".equals(SCENES)) {
                            // Paired rule: && binds tighter than ||, so this takes a "5321" entry
                            // when SCENES is "5311", or a "5320" entry when SCENES is "5310".
                            landscapeBean = listBean;
                        }
                    }


                    // With no match at all the view is not called.
                    if (null == portraitBean && null == landscapeBean) {
                        return;
                    }

                    //过滤掉已关闭的配置
                    portraitBean = setStartEndTime(portraitBean);
                    landscapeBean = setStartEndTime(landscapeBean);
                    // Checked again because filtering can null out both entries.
                    if (null == portraitBean && null == landscapeBean) {
                        return;
                    }
                    // Either argument may be null, but never both.
                    mLivingQuanInfoiView.getLivingMarqueeSuccess(portraitBean, landscapeBean);
                }
            }

            // Failures are ignored, so the view gets no callback and keeps whatever it showed
            // before.
            @Override
            public void onError(Call call, Exception e, MarqueeViewResponse response) {
            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onOtherStatus(String errorCode, MarqueeViewResponse response) {
            }
        });
    }

}
