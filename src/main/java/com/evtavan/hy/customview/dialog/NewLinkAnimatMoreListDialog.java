/*
 * Shows a full-width pop-up listing several courses, each of which can be chosen, under a title
 * and two Lottie animations. Picking a course comes back through the adapter's OnItemClick
 * callback, which this class implements. That callback records a click event, opens that course's
 * detail screen and tears the dialog down. The exit icon records its own click event, passes
 * mOnCloseUrl to the listener and tears down the same way. A view event goes out from onCreate, so
 * setChainNodeId must be called before the dialog is first shown, or the events carry null ids.
 */
package com.evtavan.hy.customview.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.DialogNewYunYingAnimatMoreAdapter;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.NewYunYingUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 锚点活动（多课程）
 */

public class NewLinkAnimatMoreListDialog extends Dialog implements DialogNewYunYingAnimatMoreAdapter.OnItemClick {

    private static final String TAG = "NewLinkAnimatMoreListDialog";
    private NewYunYingUtil.OnButtomClickListener mClickListener;
    private String mOnCloseUrl;
    private NewModelDialogDetailResponse.DialogDetailData mDataBean;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    Context mContext;
    /**
     * Attached as "nodeId" to every event this dialog sends; null until setChainNodeId is called.
     */
    private String mNodeId;
    /**
     * Attached as "chainId" to every event; null until setChainNodeId is called.
     */
    private String mChainId;
    private LottieAnimationView lightAnimation;
    private LottieAnimationView coninsAnimation;
    /**
     * 一个条目的高度
     */
    private int oneItemHegiht;

    public NewLinkAnimatMoreListDialog(Context context, NewModelDialogDetailResponse.DialogDetailData dataBean, NewYunYingUtil.OnButtomClickListener mClickListener) {
        super(context);
        this.mContext = context;
        oneItemHegiht = (int) context.getResources().getDimension(R.dimen.dp88);
        this.mDataBean = dataBean;
        this.mClickListener = mClickListener;
    }

    /**
     * Cancels the two animations so the infinite light loop stops, then dismisses. This dialog has
     * no enter animation to cancel.
     */
    private void destory() {
        if(lightAnimation != null) {
            lightAnimation.cancelAnimation();
        }
        if(coninsAnimation != null) {
            coninsAnimation.cancelAnimation();
        }
        dismiss();
    }

    /**
     * Runs when the adapter reports a chosen course. It tracks the click, opens that course's
     * detail screen and tears down. Unlike the exit path, it does not notify mClickListener.
     */
    @Override
    public void onCloseClick(NewModelDialogDetailResponse.CourseData courseData) {
        //跳转详情
        Map<String, Object> eventAttrs = new HashMap<>();
        eventAttrs.put("chainId", mChainId);
        eventAttrs.put("nodeId", mNodeId);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewLinkAnimatMoreListDialog", "L-0002-E0001", eventAttrs, true);
        CourseInfoActivity.start(mContext, courseData.getId());
        destory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_link_more_list);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Outside taps are ignored, and the window is full display width, wraps its height and has
        // a transparent background.
        setCanceledOnTouchOutside(false);
        /* 设置对话框的大小 */
        lp.width = display.getWidth();
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mRecyclerView = findViewById(R.id.recycler_view);
        mTitle = findViewById(R.id.title);
        mTitle.setText(mDataBean.getTitle());

        float desity = DensityUtil.getDensity(mContext);
        LogUtil.d(TAG, "### desity =" + desity);
        // Only at a density of exactly 2.5 is the title pulled up by the dp15 dimension; the int
        // cast truncates, e.g. -37.5 becomes -37.
        if (desity == 2.5f ) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            layoutParams.topMargin = (int)(-1f * mContext.getResources().getDimension(R.dimen.dp15));
            mTitle.setLayoutParams(layoutParams);
        }

        lightAnimation = findViewById(R.id.light_animation);
        coninsAnimation = (LottieAnimationView) findViewById(R.id.conins_animation);
        lightAnimation.setImageAssetsFolder("new_yunying_guang_images");
        lightAnimation.setAnimation("guanyun.json");
        lightAnimation.setRepeatMode(ValueAnimator.RESTART);
        lightAnimation.setSpeed(0.5f);//设置动画播放速度
        // The light animation loops forever at half speed. The coin animation below repeats once,
        // so it plays twice in total and stops.
        lightAnimation.setRepeatCount(ValueAnimator.INFINITE);
        lightAnimation.playAnimation();//开始播放
        coninsAnimation.setImageAssetsFolder("new_yunying_conis_images");
        coninsAnimation.setAnimation("jinbi.json");
        coninsAnimation.setRepeatMode(ValueAnimator.RESTART);
        coninsAnimation.setSpeed(0.5f);//设置动画播放速度
        coninsAnimation.setRepeatCount(1);
        coninsAnimation.playAnimation();//开始播放

        List<NewModelDialogDetailResponse.CourseData> courses = mDataBean.getCourses();
        // With more than three courses, the list is capped at three rows plus 8 pixels and the
        // rest scroll. For example, oneItemHegiht = 264 gives 264 * 3 + 8 = 800. With three or
        // fewer courses, the layout's own height is kept.
        if (courses.size() > 3) {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.height = oneItemHegiht * 3 + 8;
            mRecyclerView.setLayoutParams(layoutParams);
        }
        // Passing this registers the dialog as the adapter's item-click callback.
        DialogNewYunYingAnimatMoreAdapter adapter = new DialogNewYunYingAnimatMoreAdapter(mContext, courses, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> eventAttrs = new HashMap<>();
                eventAttrs.put("chainId", mChainId);
                eventAttrs.put("nodeId", mNodeId);
                // The click is tracked before the listener is notified and the dialog is torn
                // down.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewLinkAnimatMoreListDialog", "L-0002-E0002", eventAttrs, true);
                mClickListener.onCloseClick(mOnCloseUrl);
                destory();
            }
        });
        getWindow().setWindowAnimations(R.style.dialogTopDownAnim);

        Map<String, Object> params = new HashMap<>();
        params.put("chainId", mChainId);
        params.put("nodeId", mNodeId);
        // Fires on every onCreate, which is when the dialog is first shown, so the ids must
        // already be set.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CAPSULE, "NewLinkAnimatMoreListDialog", "L-0002-V0001", params, true);
    }

    /**
     * Call before show(); the view event in onCreate reads these ids.
     */
    public void setChainNodeId(String mChainId, String mNodeId) {
        this.mChainId = mChainId;
        this.mNodeId = mNodeId;
    }

    public void setmOnCloseUrl(String mOnCloseUrl) {
        this.mOnCloseUrl = mOnCloseUrl;
    }
}
