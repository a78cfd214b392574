/*
 * Shows a bottom sheet with the list of questions and switches between a loading view, an error
 * view and the list. Data or errors may arrive before the dialog is created: setData and setError
 * store them, and the isInited flag makes every view update wait until onCreate. onCreate then
 * replays the stored data, error or loading state. Tapping an item toggles its showSuc flag and
 * refreshes the list, but only once a callback has been set. That callback is only checked for
 * null and is never called.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LivingTiMuListAdapter;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;

public class LivingTiMuListDialog extends Dialog {

    private Activity activity;
    private LinearLayout errorLayout;
    private TextView errorHint;
    private RecyclerView recyclerView;
    private RelativeLayout loadingLayout;

    private String TAG = "LivingTiMuListDialog";
    /**
     * Set at the end of onCreate's view lookup; every method that touches views returns early
     * while it is false.
     */
    private boolean isInited = false;
    /**
     * 0 means no error; 1 network error, 2 system error, 3 no questions published yet.
     */
    private int errorType = 0;
    private LivingTiMuListAdapter adapter;
    private List<LivingTiMiItemBean> listBeans;
    private LivingTiMuListAdapter.CallBack clickCallBack;

    public LivingTiMuListDialog(Activity context) {
        super(context);
        activity = context;
    }


    /**
     * A null or empty list shows error 3. Otherwise a new adapter is built each call, and the
     * dismiss listener is replaced so it destroys the current adapter.
     */
    private void setAdapter() {
        if (!isInited)
            return;
        loadingLayout.setVisibility(View.GONE);
        if (listBeans == null || listBeans.size() <= 0) {
            setErrorView(3);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            adapter = new LivingTiMuListAdapter(listBeans);
            if (clickCallBack != null){

                adapter.setCallBack(new LivingTiMuListAdapter.CallBack() {
                    @Override
                    public void onShowTiMuDetail(LivingTiMiItemBean tiMuInfo, int position) {
                        // Flips the item's flag, writes it back at the same position and pushes
                        // the whole list to the adapter again.
                        tiMuInfo.setShowSuc(!tiMuInfo.isShowSuc());
                        listBeans.set(position, tiMuInfo);
                        adapter.setNewData(listBeans);
                    }
                });
            }
            recyclerView.setAdapter(adapter);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.d("### setOnDismissListener onDismiss");
                if (adapter != null)
                    adapter.destory();
            }
        });
    }


    /**
     * A type outside 1–3 still shows the error layout but keeps the previous hint text.
     */
    private void setErrorView(int type) {
        if (!isInited)
            return;
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        switch (type) {
            case 1:
                errorHint.setText("网络异常");
                break;
            case 2:
                errorHint.setText("系统异常");
                break;
            case 3:
                errorHint.setText("老师暂未发布题目,请稍后查看");
                break;
        }
    }

    private void setProgress() {
        if (!isInited)
            return;

        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_living_ti_mu_list_dialog);
        //设置弹窗宽度
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = DensityUtil.getWindowWidth(activity) ;
        // Height is the screen height minus the dp202 and dp40 dimensions, and the window sits at
        // the bottom with top-rounded corners.
        p.height = DensityUtil.getScreenHeight(activity)
                - (int) activity.getResources().getDimension(R.dimen.dp202)
                - (int) activity.getResources().getDimension(R.dimen.dp40);
        getWindow().setBackgroundDrawableResource(R.drawable.white_15dp_bg_border_top);
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);
        loadingLayout = findViewById(R.id.progress_layout);
        recyclerView = findViewById(R.id.timu_recycle);
        errorHint = findViewById(R.id.tv_system_hint);
        errorLayout = findViewById(R.id.error_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        isInited = true;
        // Stored data wins over a stored error; with neither, the loading view is shown.
        if (listBeans != null) {
            setAdapter();
        } else {
            if (errorType > 0) {
                setErrorView(errorType);
            } else {
                setProgress();
            }
        }

    }

    /**
     * If the adapter already exists the toggle handler is installed now; otherwise setAdapter
     * installs it later because clickCallBack is no longer null.
     */
    public void setCallBack(LivingTiMuListAdapter.CallBack callBack){
        clickCallBack = callBack;

        if (adapter != null){
            adapter.setCallBack(new LivingTiMuListAdapter.CallBack() {
                @Override
                public void onShowTiMuDetail(LivingTiMiItemBean tiMuInfo, int position) {
                    tiMuInfo.setShowSuc(!tiMuInfo.isShowSuc());
                    listBeans.set(position, tiMuInfo);
                    adapter.setNewData(listBeans);
                }
            });
        }
    }

    /**
     * A null list keeps the previous list, but the view is still refreshed, which shows error 3 if
     * nothing was ever stored.
     */
    public void setData(List<LivingTiMiItemBean> list) {
        if (list != null) {
            listBeans = list;
        }
        setAdapter();

    }

    /**
     * Stored so onCreate can replay it, although onCreate shows stored data instead if a list has
     * been set.
     */
    public void setError(int errorType1) {
        errorType = errorType1;
        if (!isInited)
            return;
        setErrorView(errorType1);
    }

    @Override
    public void show() {
        LogUtil.d(TAG, "##### show");
        setProgress();
        super.show();
    }
}
