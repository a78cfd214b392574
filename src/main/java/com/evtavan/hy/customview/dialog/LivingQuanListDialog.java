/*
 * Shows a live room's recommended course list in a dialog, either as a right-hand landscape panel
 * or as a bottom sheet in portrait. A list, an error code or nothing at all may be handed in
 * before or after the dialog is created. setData and setError store their input, and isInited
 * makes every view update a no-op until onCreate has found the views. onCreate then draws the
 * stored list, the stored error or a loading spinner. setAdapter picks the landscape or portrait
 * adapter and routes item taps either to OnItemQuanClickListener with coupon and course ids, or
 * straight to the course page.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LivingQuanCourseLandListAdapter;
import com.evtavan.hy.adapter.LivingQuanCourseListAdapter;
import com.evtavan.hy.adapter.LivingTiMuListAdapter;
import com.evtavan.hy.api.module.LivingQuanItemBean;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DensityUtil;

import java.util.List;
import java.util.Objects;

public class LivingQuanListDialog extends Dialog {
    private String TAG = "LivingTiMuListDialog";
    /**
     * Holds the last non-null list passed to setData; it is null until one arrives and is kept
     * when setData receives null.
     */
    private List<LivingQuanItemBean.ListEntity> listBeans;
    private BaseQuickAdapter adapter;
    private TextView mTv_title;
    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private RelativeLayout loadingLayout;
    private TextView errorHint;
    /**
     * Set at the end of onCreate. Until then setAdapter, setErrorView and setProgress return at
     * once, because the view fields are still null.
     */
    private boolean isInited = false;
    private Activity activity;
    /**
     * Error code stored by setError so that onCreate can show it; 0 means none. A stored list
     * takes priority over it.
     */
    private int errorType = 0;
    private boolean isfull;
    private String roomId;
    private String recommendCourseId;
    OnItemQuanClickListener mOnItemQuanClickListener;

    /**
     * This constructor leaves isfull false, so the portrait layout is used, and leaves roomId and
     * recommendCourseId null. The item bean argument is not stored.
     */
    public LivingQuanListDialog(Activity activity, int themeResId, LivingTiMiItemBean livingTiMiItemBean) {
        super(activity, themeResId);
        this.activity = activity;
    }

    /**
     * The item bean argument is not stored here either; the data comes only through setData.
     */
    public LivingQuanListDialog(Activity activity, LivingTiMiItemBean livingTiMiItemBean, boolean isfull, String roomId, String recommendCourseId) {
        super(activity);
        this.activity = activity;
        this.isfull = isfull;
        this.roomId = roomId;
        this.recommendCourseId = recommendCourseId;
    }

    public void setCallBack(LivingTiMuListAdapter.CallBack callBack) {
    }

    /**
     * Any call after init hides the spinner. A non-empty list shows the list and hides the error,
     * with the count in the title (three items gives 课程推荐(3)). A null or empty list shows error 3.
     */
    private void setAdapter() {
        if (!isInited) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        if (listBeans != null && listBeans.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

            //标题
            mTv_title.setText("课程推荐(" + listBeans.size() + ")");

            if (isfull) {
                // A fresh adapter is built on every call, so a later setData replaces the
                // displayed list rather than adding to it.
                adapter = new LivingQuanCourseLandListAdapter(listBeans);
                ((LivingQuanCourseLandListAdapter) adapter).setItemCallBack(new LivingQuanCourseLandListAdapter.ItemCallBack() {
                    @Override
                    public void onShowTiMuDetail(LivingQuanItemBean.ListEntity dataBean) {
                        // A receive status of "0" with a price type other than "2" passes
                        // (couponId, courseId) to the listener, and does nothing if no listener is
                        // set. Any other combination opens the course page directly.
                        if ("0".equals(dataBean.getReceiveStatus()) && !"2".equals(dataBean.getShowPriceType())) {
                            if (mOnItemQuanClickListener != null) {
                                mOnItemQuanClickListener.onItemCourseClick(dataBean.getCouponId(), dataBean.getCourseId());
                            }
                        } else {
                            CourseInfoActivity.startFormLiving(activity, dataBean.getCourseId(), "1", roomId, recommendCourseId);
                        }
                    }

                    @Override
                    public void onShowCourseDetail(LivingQuanItemBean.ListEntity dataBean) {
                        CourseInfoActivity.startFormLiving(activity, dataBean.getCourseId(), "1", roomId, recommendCourseId);
                    }
                });


            } else {
                // Portrait uses a different adapter but the same callback interface type and the
                // same tap routing as landscape.
                adapter = new LivingQuanCourseListAdapter(listBeans);
                ((LivingQuanCourseListAdapter) adapter).setItemCallBack(new LivingQuanCourseLandListAdapter.ItemCallBack() {
                    @Override
                    public void onShowTiMuDetail(LivingQuanItemBean.ListEntity dataBean) {
                        if ("0".equals(dataBean.getReceiveStatus()) && !"2".equals(dataBean.getShowPriceType())) {
                            if (mOnItemQuanClickListener != null) {
                                mOnItemQuanClickListener.onItemCourseClick(dataBean.getCouponId(), dataBean.getCourseId());
                            }
                        } else {
                            CourseInfoActivity.startFormLiving(activity, dataBean.getCourseId(), "1", roomId, recommendCourseId);
                        }
                    }

                    @Override
                    public void onShowCourseDetail(LivingQuanItemBean.ListEntity dataBean) {
                        CourseInfoActivity.startFormLiving(activity, dataBean.getCourseId(), "1", roomId, recommendCourseId);
                    }
                });
            }

            recyclerView.setAdapter(adapter);
        } else {
            setErrorView(3);
        }
    }


    /**
     * Codes 1, 2 and 3 set the hint text. Any other code still shows the error layout, but leaves
     * the previous hint in place.
     */
    private void setErrorView(int errorType) {
        if (!isInited) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        switch (errorType) {
            case 1:
                //网络错误
                errorHint.setText("网络异常");
                break;
            case 2:
                //系统异常
                errorHint.setText("系统异常");
                break;
            case 3:
                //无数据
                errorHint.setText("老师暂未发布课程,请稍后查看");
                break;
        }
    }

    /**
     * Shows only the spinner, hiding both the list and the error.
     */
    private void setProgress() {
        if (!isInited) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public OnItemQuanClickListener getOnItemQuanClickListener() {
        return mOnItemQuanClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (isfull) {
            setContentView(R.layout.layout_quan_list_dialog_land);
            Display display = Objects.requireNonNull(getWindow()).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // In landscape, only the height is forced to the display height.
            layoutParams.height = display.getHeight();
            getWindow().setAttributes(layoutParams);
        } else {
            setContentView(R.layout.layout_quan_list_dialog);
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = display.getWidth();
            // Portrait height is the screen height minus two dimension resources. For example, a
            // 2000 px screen with the dimens resolving to 600 and 120 px gives 1280 px.
            layoutParams.height = (DensityUtil.getScreenHeight(activity) - (int) activity.getResources().getDimension(R.dimen.dp202)) - (int) activity.getResources().getDimension(R.dimen.dp40);
            getWindow().setAttributes(layoutParams);
        }
        getWindow().setBackgroundDrawableResource(isfull ? R.color.live_set : R.drawable.white_15dp_bg_border_top);
        // Landscape docks the panel to the right; portrait sits at the bottom under the
        // top-rounded background.
        getWindow().setGravity(isfull ? Gravity.RIGHT : Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        // The views are looked up by hand after setContentView; all the state methods depend on
        // these fields.
        loadingLayout = findViewById(R.id.progress_layout);
        ((ImageView) findViewById(R.id.iv_quan_list_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTv_title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.timu_recycle);
        errorHint = findViewById(R.id.tv_system_hint);
        errorLayout = findViewById(R.id.error_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The flag is set only after every view field is assigned. The buffered state is then
        // drawn: the list first, otherwise a positive error code, otherwise the spinner.
        isInited = true;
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
     * A null argument keeps the previous list. If no list was ever given, an initialised dialog
     * then shows the no-data error.
     */
    public void setData(List<LivingQuanItemBean.ListEntity> listBeans) {
        if (listBeans != null) {
            this.listBeans = listBeans;
        }
        setAdapter();
    }

    public void setError(int errorType) {
        // The code is always stored, so a later onCreate can show it if no list has arrived; it is
        // only drawn right away once the views exist.
        this.errorType = errorType;
        if (!isInited) {
            return;
        }
        setErrorView(errorType);
    }

    public void setOnItemQuanClickListener(OnItemQuanClickListener onItemQuanClickListener) {
        this.mOnItemQuanClickListener = onItemQuanClickListener;
    }

    @Override
    public void show() {
        LogUtil.d(TAG, "##### show");
        // On the first show this does nothing, because onCreate runs inside super.show(). On later
        // shows the dialog is already created, so it reopens on the spinner and needs a fresh
        // setData or setError to show content.
        setProgress();
        super.show();
    }

    /**
     * Receives taps on items whose coupon can still be acted on, with the coupon id first and the
     * course id second.
     */
    public interface OnItemQuanClickListener {
        void onItemCourseClick(String couponId, String courseId);
    }
}
