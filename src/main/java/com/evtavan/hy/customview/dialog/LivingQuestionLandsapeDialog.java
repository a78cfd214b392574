/*
 * Shows one live question with its options and runs one of two modes, chosen by the onlyShow flag.
 * In answer mode the student picks options under a WaitAnswerView countdown; the selection state
 * is put on the confirm button's tag for the positive listener. In review mode the dialog compares
 * the student's answer with the standard answer and shows correct or wrong artwork, the right
 * answer and the analysis. onCreate builds everything from dataBean, so the button listeners must
 * be set before the first show. setDaanLayoutVisible needs the views and adapter that onCreate
 * creates, and the end of the countdown dismisses the dialog through onFinished.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LivingDaAnAdapter;
import com.evtavan.hy.adapter.LivingTiMuFuJianAdapter;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.customview.CircularProgressView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.customview.WaitAnswerView;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.Utils;

/**
 * Implements View.OnClickListener for the dismiss button only, and FinishCallBack so the countdown
 * can close the dialog.
 */
public class LivingQuestionLandsapeDialog extends Dialog implements View.OnClickListener, CircularProgressView.FinishCallBack {
    private Activity mContext;
    private ViewGroupListView answerList;
    private ScrollView mScrollView;
    private TextView disMissBt;
    private TextView cancleBt;
    private TextView okBt;
    private LinearLayout answerLayout;
    private LinearLayout jieXiLayout;
    private LivingDaAnAdapter mAdapter;
    private TextView mTitle;
    private LivingTiMiItemBean dataBean;
    private LivingTiMuFuJianAdapter fuJianAdapter;
    private LinearLayout submitLayout;
    private ImageView ivRightTag;
    // 正确答案
    private TextView oKanswer;
    // 答案解析
    private TextView answerAlysis;
    private LottieAnimationView smileAnimation;
    private WaitAnswerView mWavProgress;
    // 答对的笑脸大太阳
    private ImageView mIvSmileSun;
    private ImageView mIvBgTop;
    private ImageView mIvBgErrTop;
    // 答错的哭脸奥特嗳
    private ImageView mIvAnswerErrCry;
    // 未作答的文字提示
    private TextView mTvAnswerText;
    private View mVTop;

    private RecyclerView fujianRecycler;
    private View fujianLayout;
    //未作答宽度
    private int noAnswerMaxWidth = 0;
    /**
     * Height cap for the scroll view, taken from the dp145 dimension; it stays 0 until onCreate
     * runs.
     */
    private int mMaxHeight = 0;
    //只是展示答案，不作答
    private boolean mOnlyShow = false;

    /**
     * Leaves dataBean null and mOnlyShow false, so onCreate hides the analysis and attachments,
     * creates no adapter, and starts the countdown with 30.
     */
    public LivingQuestionLandsapeDialog(@NonNull Activity context) {
        super(context);
        mContext = context;


    }

    /**
     * Caps the scroll view at mMaxHeight if it measured taller, then sets the window height to
     * screen width minus dp20 and the width to the argument. It reads measured sizes, so it only
     * gives a meaningful result after layout, which is why callers run it inside a post.
     */
    private void changeDialogSize(int width) {
        if (mScrollView.getMeasuredHeight() > mMaxHeight) {
            ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
            layoutParams.height = mMaxHeight;
            mScrollView.setLayoutParams(layoutParams);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = DensityUtil.getScreenWidth(mContext) - (int) getContext().getResources().getDimension(R.dimen.dp20);
        attributes.width = width;

        getWindow().setAttributes(attributes);
    }

    /**
     * setDaanLayoutVisible reads dataBean without a null check, so it must be non-null here.
     */
    public LivingQuestionLandsapeDialog(@NonNull Activity context,
                                        @StyleRes int themeResId,
                                        LivingTiMiItemBean dataBean1,
                                        boolean onlyShow) {
        super(context, themeResId);
        dataBean = dataBean1;
        // onlyShow makes onCreate go straight to review mode and skip the countdown.
        mOnlyShow = onlyShow;
        mContext = context;
    }

    public LivingTiMiItemBean getDataBean() {
        return dataBean;
    }

    /**
     * Delegates to the adapter's int encoding of the chosen options; returns 0 before onCreate or
     * when no dataBean was given.
     */
    public int getStudentAnswer() {
        if (mAdapter != null) {
            return mAdapter.getStudentAnswers();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_question_dialog);
        setCanceledOnTouchOutside(false);
        int screenHeigh = DensityUtil.getScreenHeight(mContext);
        int srceeWidth = DensityUtil.getScreenWidth(mContext);
        mMaxHeight = (int) getContext().getResources().getDimension(R.dimen.dp145);
        // Uses screen width minus 160 px when the screen is not wider than tall, otherwise the
        // screen height. For example, 1080x1920 gives 920 and 2340x1080 gives 1080.
        noAnswerMaxWidth = srceeWidth <= screenHeigh ? srceeWidth - 160 : screenHeigh;


        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Both branches give the same width, so the mode does not affect the initial window size.
        if (mOnlyShow) {
            attributes.width = noAnswerMaxWidth;
        } else {
            attributes.width = noAnswerMaxWidth;
        }

        int w = DensityUtil.getScreenWidth(mContext);
        int max = (int) getContext().getResources().getDimension(R.dimen.dp25);

        getWindow().setAttributes(attributes);
        answerList = (ViewGroupListView) this.findViewById(R.id.answer_list);
        mScrollView = (ScrollView) findViewById(R.id.scroll_layout);
        answerLayout = (LinearLayout) findViewById(R.id.answer_layout);
        jieXiLayout = (LinearLayout) findViewById(R.id.jie_xi_layout);
        mTitle = (TextView) findViewById(R.id.tv_question_title);

        fujianLayout = findViewById(R.id.fujian_layout);
        // The attachment strip appears only for a non-empty enclosure list, laid out as a
        // horizontal RecyclerView.
        if (dataBean != null && dataBean.getContentEnclosure() != null && dataBean.getContentEnclosure().size() != 0) {
            fujianLayout.setVisibility(View.VISIBLE);
            fujianRecycler = (RecyclerView) findViewById(R.id.fujian_recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fujianRecycler.setLayoutManager(layoutManager);
            fuJianAdapter = new LivingTiMuFuJianAdapter(dataBean.getContentEnclosure());
            fujianRecycler.setAdapter(fuJianAdapter);
        } else {
            fujianLayout.setVisibility(View.GONE);
        }

        submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
        disMissBt = (TextView) findViewById(R.id.bt_dismiss);
        disMissBt.setVisibility(View.GONE);
        submitLayout.setVisibility(View.VISIBLE);
        cancleBt = (TextView) findViewById(R.id.dialog_tv_no);
        okBt = (TextView) findViewById(R.id.dialog_tv_yes);
        ivRightTag = (ImageView) findViewById(R.id.iv_answer_right);
        ivRightTag.setVisibility(View.GONE);
        oKanswer = (TextView) findViewById(R.id.right_answer);
        answerAlysis = (TextView) findViewById(R.id.answer_anlysis);
        mWavProgress = (WaitAnswerView) findViewById(R.id.wav_progress);
        smileAnimation = (LottieAnimationView) findViewById(R.id.smile_animation);
        mIvSmileSun = (ImageView) findViewById(R.id.iv_smile_sun);
        mIvBgTop = (ImageView) findViewById(R.id.iv_bg_top);
        mIvBgErrTop = (ImageView) findViewById(R.id.iv_bg_err_top);
        mIvAnswerErrCry = (ImageView) findViewById(R.id.iv_answer_err_cry);
        mTvAnswerText = (TextView) findViewById(R.id.tv_answer_text);
        mVTop = findViewById(R.id.v_top);

        // Without a dataBean or with an empty analysis, the analysis section is removed from the
        // layout.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getAnalysis())) {
            jieXiLayout.setVisibility(View.GONE);
        } else {
            answerAlysis.setText(dataBean.getAnalysis());
        }

        // The type is resolved even for a null dataBean. Type 1 passes true as the adapter's
        // boolean flag, and it also makes the tag for "nothing selected" -1 instead of 0.
        final int timuType = Utils.getTiMuType(dataBean != null ? dataBean.getType() : null);
        if (dataBean != null) {
            mTitle.setText(StringUtil.setLivingTiMuTagText(getContext(), timuType, dataBean.getContent(), mTitle));
            mAdapter = new LivingDaAnAdapter(getContext(), dataBean.getOptionList(),
                    timuType == 1 ? true : false, timuType);


            answerList.setAdapter(mAdapter);
        }


        disMissBt.setOnClickListener(this);
        // Listeners are attached only here, so setOnPositiveListener or setOnNegateListener called
        // after the first show never reaches the buttons.
        if (null != onPositiveClickListener) {
            okBt.setOnClickListener(onPositiveClickListener);
        }
        if (null != onNegateClickListener) {
            cancleBt.setOnClickListener(onNegateClickListener);
        }
        if (mOnlyShow) {
            /**
             * 只是显示答案
             */
            setDaanLayoutVisible();
        } else {
            /**
             * 作答
             */
            answerList.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, View convertView, int position) {
                    // onSelect reports whether any option is still selected after the tap. The tag
                    // becomes 1 when something is selected, and the button is dimmed to half alpha
                    // when nothing is.
                    boolean hasClick = mAdapter.onSelect(position);
                    if (timuType == 1) {
                        okBt.setTag(hasClick ? 1 : -1);
                    } else {
                        okBt.setTag(hasClick ? 1 : 0);
                    }
                    okBt.setAlpha(hasClick ? 1.0f : 0.5f);
                }
            });

            // Posting waits until layout has measured the scroll view, so a long option list can
            // be capped at mMaxHeight.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("onCreate answerList.getMeasuredHeight() =" + mScrollView.getMeasuredHeight());
                    if (mScrollView.getMeasuredHeight() > mMaxHeight) {
                        ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                        layoutParams.height = mMaxHeight;
                        mScrollView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        // Dismissing releases the attachment adapter through its distory method.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.d("### setOnDismissListener onDismiss");
                if (fuJianAdapter != null)
                    fuJianAdapter.distory();
            }
        });
        if (!mOnlyShow && dataBean != null && dataBean.getCountDown() != null) {
            // Integer.parseInt throws NumberFormatException if countDown is not a plain integer. A
            // null countDown falls back to 30, and review mode starts no countdown.
            mWavProgress.onClick(Integer.parseInt(dataBean.getCountDown()));
        } else if (!mOnlyShow) {
            mWavProgress.onClick(30);
        }
        // The callback is registered after the countdown starts, so onFinished fires when the
        // countdown completes.
        mWavProgress.setCallBack(this);
    }


    /**
     * 设置按钮状态，包括显示
     */
    public void setDaanLayoutVisible() {
        mWavProgress.cancleProgress();
        // Posted so the size change and the scroll to the top see the layout after the visibility
        // changes below.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                changeDialogSize(noAnswerMaxWidth);
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        answerLayout.setVisibility(View.VISIBLE);
        disMissBt.setVisibility(View.VISIBLE);
        mIvBgErrTop.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.GONE);
        mWavProgress.setVisibility(View.GONE);
        mTvAnswerText.setVisibility(View.GONE);
        // Selection is turned off so the shown answers cannot change while in review.
        mAdapter.setSelectEnabled(false);

        // The adapter receives both answers as ints so it can mark the student's choice against
        // the standard one.
        mAdapter.setStudentDaAn(Utils.getIntFromString(dataBean.getStudentAnswer()));
        mAdapter.setStandardDaAn(Utils.getIntFromString(dataBean.getStandardAnswer()));
        int i = mAdapter.getStudentAnswers();
        mVTop.setVisibility(View.VISIBLE);

        // The answer counts as correct only when the adapter's student int equals the standard int
        // exactly; otherwise the crying image and error backgrounds are used.
        if (i == Utils.getIntFromString(dataBean.getStandardAnswer())) {
            smileAnimation.setVisibility(View.VISIBLE);
            mIvSmileSun.setVisibility(View.VISIBLE);

            mIvBgTop.setBackgroundResource(R.mipmap.bg_answer_suc);
            mIvBgErrTop.setImageResource(R.mipmap.icon_answer_suc_top);

            // The Lottie smile loads its images from the "smile" assets folder and restarts each
            // time it loops.
            smileAnimation.setImageAssetsFolder("smile");
            smileAnimation.setAnimation("answer_smile.json");
            smileAnimation.setRepeatMode(LottieDrawable.RESTART);
            smileAnimation.playAnimation();

            //小太阳旋转动画
            Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotate.setInterpolator(interpolator);
            mIvSmileSun.startAnimation(rotate);
        } else {
            mIvBgTop.setBackgroundResource(R.mipmap.icon_answer_err);
            mIvAnswerErrCry.setVisibility(View.VISIBLE);
            mIvBgErrTop.setImageResource(R.mipmap.bg_answer_error);
        }
        // The standard answer is turned back from its int form into display text for the "correct
        // answer" label.
        oKanswer.setText("正确答案:"
                + Utils.revertAnswerFormInt(Utils.getIntFromString(dataBean.getStandardAnswer())));
        oKanswer = (TextView) findViewById(R.id.right_answer);

    }

    /**
     * Stored until onCreate, which is the only place these are attached to the buttons.
     */
    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;


    public void setOnNegateListener(View.OnClickListener onNegateClickListener) {
        this.onNegateClickListener = onNegateClickListener;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }


    /**
     * Progress ticks are ignored; only completion matters to this dialog.
     */
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinished() {
        dismiss();
    }
}
