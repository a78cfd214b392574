/*
 * Shows a full-width pop-up for one course, with its title and the first course's cover, that
 * course's appointment entries in a vertical list, and three Lottie animations. Tapping the
 * looping enter animation opens the detail screen for the first course. Tapping the exit icon
 * passes mOnCloseUrl to the supplied listener. Both taps end in destory(), which stops the
 * animations before dismissing.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.DialogYuYueAdapter;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.NewYunYingUtil;

import java.util.List;

/**
 * 锚点活动（单课程）
 */

public class NewLinkAnimatListDialog extends Dialog {

    private static final String TAG = "NewLinkAnimatListDialog";
    /**
     * Must be non-null; the exit handler calls it without a check.
     */
    private NewYunYingUtil.OnButtomClickListener mClickListener;
    /**
     * Passed unchanged to the listener on close; stays null unless setmOnCloseUrl is called before
     * the exit icon is tapped.
     */
    private String mOnCloseUrl;
    private NewModelDialogDetailResponse.DialogDetailData mDetailData;
    private ImageView mCover;
    private TextView mTitle;
    Context mContext;
    private LottieAnimationView lightAnimation;
    private LottieAnimationView coninsAnimation;
    private LottieAnimationView enterAnimation;

    public NewLinkAnimatListDialog(Context context, NewModelDialogDetailResponse.DialogDetailData detailData, NewYunYingUtil.OnButtomClickListener clickListener) {
        super(context);
        this.mContext = context;
        this.mDetailData = detailData;
        this.mClickListener = clickListener;
    }

    /**
     * Shared exit path for both buttons: cancelling first stops the infinitely repeating
     * animations, then the dialog is dismissed. The null checks matter only if this runs before
     * onCreate has assigned the views.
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
        setContentView(R.layout.dialog_new_link_list);
        // The window spans the full display width and wraps its height, and the transparent
        // background lets the layout's own shape show instead of the default dialog frame.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Outside taps are ignored, so the two buttons are the intended way out.
        setCanceledOnTouchOutside(false);
        /* 设置对话框的大小 */
        lp.width = display.getWidth();
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mTitle = findViewById(R.id.title);
        mCover = findViewById(R.id.course_cover);

        float desity = DensityUtil.getDensity(mContext);
        LogUtil.d(TAG, "### desity =" + desity);
        // Only at a density of exactly 2.5 is the title pulled upward by the dp15 dimension; the
        // int cast truncates toward zero, so -37.5 becomes -37.
        if (desity == 2.5f) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            layoutParams.topMargin = (int)(-1f * mContext.getResources().getDimension(R.dimen.dp15));
            mTitle.setLayoutParams(layoutParams);
        }
        List<NewModelDialogDetailResponse.CourseData> courses = mDetailData.getCourses();
        // Precondition: getCourses() must hold at least one course, because an empty list makes
        // get(0) throw. Only the first course is shown.
        NewModelDialogDetailResponse.CourseData courseData = courses.get(0);

        PicassoHelp.initIconImageTopCircular(courseData.getCover(), mCover, 5);
        mTitle.setText(mDetailData.getTitle());
        lightAnimation = findViewById(R.id.light_animation);
        coninsAnimation = findViewById(R.id.conins_animation);
        enterAnimation = findViewById(R.id.enter_animation);
        lightAnimation.setImageAssetsFolder("new_yunying_guang_images");
        lightAnimation.setAnimation("guanyun.json");
        lightAnimation.setRepeatMode(ValueAnimator.RESTART);//ValueAnimator.RESTART 正序，ValueAnimator.REVERSE 倒叙
        lightAnimation.setSpeed(0.5f);//设置动画播放速度
        // The light animation loops forever at half speed.
        lightAnimation.setRepeatCount(ValueAnimator.INFINITE);//-1设万能模式，无限循环
        lightAnimation.playAnimation();//开始播放
        coninsAnimation.setImageAssetsFolder("new_yunying_conis_images");
        coninsAnimation.setAnimation("jinbi.json");
        coninsAnimation.setRepeatMode(ValueAnimator.RESTART);
        coninsAnimation.setSpeed(0.5f);//设置动画播放速度
        // A repeat count of 1 plays the coin animation twice in total, after which it stops by
        // itself.
        coninsAnimation.setRepeatCount(1);
        coninsAnimation.playAnimation();//开始播放

        enterAnimation.setImageAssetsFolder("new_yunying_clickimages");
        enterAnimation.setAnimation("dianj.json");
        enterAnimation.setRepeatMode(ValueAnimator.RESTART);
        enterAnimation.setSpeed(0.5f);//设置动画播放速度
        enterAnimation.setRepeatCount(ValueAnimator.INFINITE);
        enterAnimation.playAnimation();//开始播放

        // The appointment list comes from the first course only.
        List<NewModelDialogDetailResponse.YuYueData> yus = courseData.getAppoints();
        DialogYuYueAdapter dialogYuYueAdapter = new DialogYuYueAdapter(mContext, yus);
        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(dialogYuYueAdapter);

        enterAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // courseData is captured from onCreate, so this always opens the first course's
                // detail screen.
                CourseInfoActivity.start(mContext, courseData.getId());
                destory();
            }
        });

        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified before teardown, so it runs while the dialog is still
                // showing.
                mClickListener.onCloseClick(mOnCloseUrl);
                destory();
            }
        });
        // Set after the content is built, for the top-down show and hide transitions.
        getWindow().setWindowAnimations(R.style.dialogTopDownAnim);
    }

    public void setmOnCloseUrl(String mOnCloseUrl) {
        this.mOnCloseUrl = mOnCloseUrl;
    }
}
