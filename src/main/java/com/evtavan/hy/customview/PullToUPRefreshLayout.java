/*
 * Builds on SuperSwipeRefreshLayout with a custom header for pull-down refresh and a footer for
 * push-up load-more. Both views are installed by the constructors. Each pull or push stage drives
 * the matching loading view's state methods. Both gestures report to one OnRefreshListener, and
 * autoRefresh triggers the down callback by code after a short delay.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.netease.nim.uikit.common.ui.ptr2.CustomLoadingLayout;
import com.netease.nim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;

public class PullToUPRefreshLayout extends SuperSwipeRefreshLayout {


    //向上
    private CustomLoadingLayout loadingLayoutUp;
    //向下
    private CustomLoadingRefreshLayout loadingLayoutDown;
    /**
     * One listener serves both directions, and a later set replaces it.
     */
    private OnRefreshListener listener;

    public PullToUPRefreshLayout(Context context) {
        super(context);
        // Both the header and the footer are always installed at construction.
        initLoadingView(true,true);
    }

    public PullToUPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingView(true,true);

    }

public void autoRefresh(){
    // new Handler() binds to the calling thread's Looper, so this must be called from a thread
    // that has one, normally the UI thread. The refresh fires after 100 ms.
    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            // Shows the refreshing state and calls onPullDownToRefresh directly, the same callback
            // a real pull reaches.
            setRefreshing(true);
            if (listener != null)
                listener.onPullDownToRefresh();
        }
    }, 100);

}
    /**
     * down installs the header and the pull listener, and up installs the footer and the push
     * listener. Calling it again replaces both the views and the listeners.
     */
    public void initLoadingView(boolean down,boolean up) {
        if(down){
            loadingLayoutDown = new CustomLoadingRefreshLayout(getContext());

            setHeaderView(loadingLayoutDown);
            setOnPullRefreshListener(new OnPullRefreshListener() {
                @Override
                public void onPullDistance(int distance) {
                    // A pull distance of 0 means the header has gone back, so its visuals are
                    // reset.
                    if (distance == 0) {
                        loadingLayoutDown.reset();
                    }
                }

                @Override
                public void onPullEnable(boolean enable) {
                    //可以松开刷新了
                    if (enable) {
                        loadingLayoutDown.up();
                    } else {//下拉刷新
                        loadingLayoutDown.down();

                    }
                }

                @Override
                public void onRefresh() {

                    // The header switches to its live state before the owner is notified.
                    loadingLayoutDown.live();

                    if (listener != null)
                        listener.onPullDownToRefresh();
                }
            });
        }
        if(up){
            loadingLayoutUp = new CustomLoadingLayout(getContext());

            setFooterView(loadingLayoutUp);
            setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The footer shows its refreshing state before onPullUpToRefresh is sent.
                    loadingLayoutUp.refreshing();
                    if (listener != null)
                        listener.onPullUpToRefresh();

                }

                @Override
                public void onPushDistance(int distance) {
                    // At distance 0, the footer resets first and then receives onPull(0).
                    if (distance == 0) {
                        loadingLayoutUp.reset();
                    }
                    // The progress is the push distance as a fraction of the footer's content
                    // size. For example, a 30 px push over a 60 px footer gives 0.5.
                    loadingLayoutUp.onPull((distance * 1.0f)/ loadingLayoutUp.getContentSize());
                }

                @Override
                public void onPushEnable(boolean enable) {

                }

            });
        }

    }
    /**
     * The text reaches the header only if initLoadingView created it, that is, when down was true.
     */
    public void setDownMsg(String result,String spath){
        if(loadingLayoutDown!=null){
            loadingLayoutDown.setDownStr(result,spath);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public interface OnRefreshListener {
        /**
         * 刷新回调方法
         */
        void onPullDownToRefresh();

        /**
         * 加载回调方法
         */
        void onPullUpToRefresh();
    }
}
