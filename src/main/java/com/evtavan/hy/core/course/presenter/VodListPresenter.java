/*
 * Fetches the video list for a course and class, then flags each video that is already fully
 * downloaded before the view sees it. On success, a plain background thread reads every download
 * record from the local SQLite helper. It matches the records against the list by video id and
 * posts the updated list back through the Activity's runOnUiThread. The Activity serves as the
 * base context, for the database lookup and for the UI-thread call, so this presenter needs an
 * Activity rather than any Context. attachView must run before qryVodList.
 */
package com.evtavan.hy.core.course.presenter;

import android.app.Activity;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryVodListResponse;
import com.evtavan.hy.core.course.view.VodListSelectView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.bean.VodItemBean;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VodListPresenter extends BasePresenter {

    VodListSelectView mSelectView;
    /**
     * Kept as an Activity, not a Context, because runOnUiThread is needed to get back to the UI
     * thread.
     */
    private Activity mContext;

    public VodListPresenter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.mSelectView = (VodListSelectView) baseView;
    }

    public void qryVodList(String courseId, String classId){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        ApiHelper.qryVodList(map, new EntityCallBack<QueryVodListResponse>(QueryVodListResponse.class) {
            @Override
            public void onNetworkError() {
                mSelectView.netError();
            }

            @Override
            public void onError(Call call, Exception e, QueryVodListResponse queryVodListResponse) {
                mSelectView.systemError();
            }

            @Override
            public void onOtherStatus(String msg, QueryVodListResponse queryVodListResponse) {
                // Shows the message from the response body, not the msg argument.
                mSelectView.getVodListFailed(queryVodListResponse.getMsg());
            }

            @Override
            public void onSuccess(QueryVodListResponse response) {
                // A null response, null data or an empty list stops here without any view
                // callback, so the view gets neither a list nor an error.
                if (response != null && response.getData()!=null && response.getData().size() > 0) {
                    // The database read runs off the UI thread, with a new thread started for each
                    // successful response.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final List<VodItemBean> vodList = response.getData();
                            // All download records are loaded once and then scanned for each
                            // video, so the work grows as videos times records; 20 videos and 50
                            // records mean up to 1000 comparisons.
                            final List<PolyvDownloadInfo> polyvDownloadInfos = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
                            for (VodItemBean vodItemBean : vodList) {
                                for (PolyvDownloadInfo polyvDownloadInfo : polyvDownloadInfos) {
                                    final long percent = polyvDownloadInfo.getPercent();
                                    // A record counts as complete only when percent is at least
                                    // 100 and equals its total. Percent 100 with total 100 passes;
                                    // percent 100 with total 200 does not.
                                    if (percent >= 100) {
                                        if (percent == polyvDownloadInfo.getTotal()) {
                                            // equals is called on the list item's id, so each
                                            // VodItemBean here needs a non-null videoId.
                                            if (vodItemBean.getVideoId().equals(polyvDownloadInfo.getVideoId())) {
                                                vodItemBean.setLocaHas(true);
                                                // Leaves the inner loop at the first match; an item
                                                // with no match keeps whatever flag it arrived with.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The view is touched only on the UI thread, after every item has been
                            // checked.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSelectView.getVodList(vodList);
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }
}
