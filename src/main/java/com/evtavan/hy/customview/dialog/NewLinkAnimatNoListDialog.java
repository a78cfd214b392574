/*
 * Shows a full-width pop-up for one course, with its title, its cover and three Lottie animations,
 * but without an appointment list. It sends a view event from onCreate and a separate click event
 * from each of its two buttons, all carrying the chain and node ids. setChainNodeId must therefore
 * precede the first show. The enter animation opens the first course's detail screen. The exit
 * icon passes mOnCloseUrl to the listener. Both buttons finish through destory(), which cancels
 * the animations before dismissing.
 */
package com.evtavan.hy.customview.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.NewYunYingUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 锚点活动（单课程，无列表）
 */

public class NewLinkAnimatNoListDialog extends Dialog {

    private static final String TAG = "NewLinkAnimatNoListDialog";
    /**
     * Must be non-null; the exit handler calls it without a check.
     */
    private NewYunYingUtil.OnButtomClickListener mClickListener;
    /**
     * Passed unchanged to the listener on close; stays null unless setmOnCloseUrl is called first.
     */
    private String mOnCloseUrl;
    private NewModelDialogDetailResponse.DialogDetailData mDetailData;
    private ImageView mCover;
    private TextView mTitle;
    Context mContext;
    /**
     * Sent as "chainId" in every tracked event; null until setChainNodeId is called.
     */
    private String mChainId;
    private String mNodeId;
    private LottieAnimationView lightAnimation;
    private LottieAnimationView coninsAnimation;
    private LottieAnimationView enterAnimation;

    public NewLinkAnimatNoListDialog(Context context, NewModelDialogDetailResponse.DialogDetailData dataBean, NewYunYingUtil.OnButtomClickListener mClickListener) {
        super(context);
        this.mContext = context;
        this.mDetailData = dataBean;
        this.mClickListener = mClickListener;
    }

    /**
     * Cancels all three animations so the infinite loops stop, then dismisses. It is reached only
     * from the two click handlers.
     */
    private void destory() {
        if(lightAnimation != null) {
            lightAnimation.cancelAnimation();
        }
        if(coninsAnimation != null) {
            coninsAnimation.cancelAnimation();
        }
        if(enterAnimation != null) {
            enterAnimation.cancelAnimation();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_link_no_list);
        // The window is full display width with wrapped height, outside taps are ignored, and the
        // transparent background shows the layout's own shape.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        setCanceledOnTouchOutside(false);
        /* 设置对话框的大小 */
        lp.width = display.getWidth();
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // All views are looked up first because the density adjustment below needs mTitle.
        lightAnimation = findViewById(R.id.light_animation);
        coninsAnimation = findViewById(R.id.conins_animation);
        enterAnimation = findViewById(R.id.enter_animation);
        mTitle = findViewById(R.id.title);
        mCover = findViewById(R.id.course_cover);
        float desity = DensityUtil.getDensity(mContext);
        LogUtil.d(TAG, "### desity =" + desity);
        // Only at a density of exactly 2.5 is the title pulled up by the dp15 dimension; the int
        // cast truncates, e.g. -37.5 becomes -37.
        if (desity == 2.5f) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            layoutParams.topMargin = (int)(-1f * mContext.getResources().getDimension(R.dimen.dp15));
            mTitle.setLayoutParams(layoutParams);
        }
        List<NewModelDialogDetailResponse.CourseData> courses = mDetailData.getCourses();
        // Precondition: at least one course, because an empty list makes get(0) throw. Any courses
        // after the first are ignored.
        NewModelDialogDetailResponse.CourseData courseData = courses.get(0);

        PicassoHelp.initIconImageTopCircular(courseData.getCover(), mCover, 5);
        mTitle.setText(mDetailData.getTitle());

        lightAnimation.setImageAssetsFolder("new_yunying_guang_images");
        lightAnimation.setAnimation("guanyun.json");
        lightAnimation.setRepeatMode(ValueAnimator.RESTART);//ValueAnimator.RESTART 正序，ValueAnimator.REVERSE 倒叙
        lightAnimation.setSpeed(0.5f);//设置动画播放速度
        // The light and enter animations loop forever at half speed, while the coin animation
        // repeats once, so it plays twice in total and stops.
        lightAnimation.setRepeatCount(ValueAnimator.INFINITE);//-1设万能模式，无限循环
        lightAnimation.playAnimation();//开始播放
        coninsAnimation.setImageAssetsFolder("new_yunying_conis_images");
        coninsAnimation.setAnimation("jinbi.json");
        coninsAnimation.setRepeatMode(ValueAnimator.RESTART);
        coninsAnimation.setSpeed(0.5f);//设置动画播放速度
        coninsAnimation.setRepeatCount(1);
        coninsAnimation.playAnimation();//开始播放

        enterAnimation.setImageAssetsFolder("new_yunying_clickimages");
        enterAnimation.setAnimation("dianj.json");
        enterAnimation.setRepeatMode(ValueAnimator.RESTART);
        enterAnimation.setSpeed(0.5f);//设置动画播放速度
        enterAnimation.setRepeatCount(ValueAnimator.INFINITE);
        enterAnimation.playAnimation();//开始播放

        Map<String, Object> params = new HashMap<>();
        params.put("chainId", mChainId);
        params.put("nodeId", mNodeId);
        // The view event fires when onCreate runs on first show. Ids set after that moment are
        // missing from this event but appear in later click events.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CAPSULE, "NewLinkAnimatNoListDialog", "L-0001-V0001", params, true);

        enterAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> eventAttrs = new HashMap<>();
                eventAttrs.put("chainId", mChainId);
                eventAttrs.put("nodeId", mNodeId);
                // Tracked before navigating, so the click is recorded even though the dialog is
                // dismissed right after.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewLinkAnimatNoListDialog", "L-0001-E0001", eventAttrs, true);
                // courseData is captured from onCreate, so this always opens the first course.
                CourseInfoActivity.start(mContext, courseData.getId());
                destory();
            }
        });

        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> eventAttrs = new HashMap<>();
                eventAttrs.put("chainId", mChainId);
                eventAttrs.put("nodeId", mNodeId);
                // The close click is tracked, then the listener gets mOnCloseUrl, and only then is
                // the dialog torn down.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "NewLinkAnimatNoListDialog", "L-0001-E0002", eventAttrs, true);
                mClickListener.onCloseClick(mOnCloseUrl);
                destory();
            }
        });
        getWindow().setWindowAnimations(R.style.dialogTopDownAnim);
    }

    /**
     * Must be called before show() so the view event in onCreate carries these ids.
     */
    public void setChainNodeId(String mChainId, String mNodeId) {
        this.mChainId = mChainId;
        this.mNodeId = mNodeId;
    }

    public void setmOnCloseUrl(String mOnCloseUrl) {
        this.mOnCloseUrl = mOnCloseUrl;
    }
}
