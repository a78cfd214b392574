/*
 * Backs a downloaded-videos screen. attachView keeps the attached view as a DownloadedView.
 * getDownloadInfo reads every stored download record from the SQLite helper, then walks those
 * records on a new background thread.
 */
package com.evtavan.hy.polyv.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.polyv.bean.DownloadClass;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.view.DownloadedView;

import java.util.ArrayList;
import java.util.List;

public class DownloadedPresenter extends BasePresenter {

    /**
     * Set only by attachView, so it is null until then; the cast there throws ClassCastException
     * if the view is not a DownloadedView.
     */
    DownloadedView downloadedView;
    private List<PolyvDownloadInfo> downloadedBaseList = new ArrayList<>();
    private List<DownloadClass> downloadedList = new ArrayList<>();

    public DownloadedPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        downloadedView = (DownloadedView) view;
    }

    public void getDownloadInfo(String keyword) {

        // The database read runs on the calling thread before the worker starts; tempList is final
        // so the anonymous thread can capture it.
        final List<PolyvDownloadInfo> tempList = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
        // The no-argument Handler constructor binds to the calling thread's Looper, so this method
        // must be called from a thread that has one.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // A null result from getAll ends the worker at once.
                if (tempList == null) {
                    return;
                }

                for (PolyvDownloadInfo info : tempList) {
                    // A record whose percent equals 1, or equals its total, moves straight on to
                    // the next record.
                    if (info.getPercent() == 1) {
                        continue;
                    }
                    if (info.getPercent() == info.getTotal()) {
                        continue;
                    }
                }
            }
        };
        thread.start();
    }
}
