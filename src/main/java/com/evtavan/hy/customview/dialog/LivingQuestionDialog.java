/*
 * Shows a single quiz question as a dialog: onCreate inflates the layout, fills the title, option
 * list and attachment strip from the question bean, and either starts an answering round or goes
 * straight to the result view when created in show-only mode. In an answering round, item clicks
 * update the adapter's selection and the confirm button's tag and alpha, while a countdown view
 * runs and calls onFinished, which dismisses the dialog. setDaanLayoutVisible switches to the
 * result view, marking the student's and the standard answer and picking success or failure
 * artwork. The positive and negative listeners are only attached inside onCreate, so they must be
 * set before the dialog is first shown. On dismiss the attachment adapter's distory is called.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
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
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.Utils;

public class LivingQuestionDialog extends Dialog implements View.OnClickListener, CircularProgressView.FinishCallBack {

    private ViewGroupListView answerList;
    private ScrollView mScrollView;
    private LivingDaAnAdapter mAdapter;
    private TextView cancleBt, mTitle, okBt, oKanswer, answerAlysis, disMissBt;

    /**
     * Scroll area height caps in pixels, read from dimension resources in onCreate; the smaller
     * one applies while answering, the larger one once the answer is shown.
     */
    private int noAnswerMaxHeight = 0, hasAnswerMaxHeight = 0;
    private LinearLayout answerLayout, jieXiLayout, submitLayout;
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegateClickListener;
    private WaitAnswerView mWavProgress;
    private RecyclerView fujianRecycler;
    private LottieAnimationView smileAnimation;
    private ImageView mIvBgTop, mIvBgErrTop, mIvAnswerErrCry, mIvSmileSun;
    private TextView mTvAnswerText;
    private View mVTop;
    private View fujianLayout;
    private LivingTiMuFuJianAdapter fuJianAdapter;
    private LivingTiMiItemBean dataBean;

    /**
     * Only the ScrollView's layout height changes, so the dialog window shrinks with its content
     * rather than being fixed.
     */
    private void changeDialogHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
        layoutParams.height = height;
        mScrollView.setLayoutParams(layoutParams);
    }

    public LivingTiMiItemBean getDataBean() {
        return dataBean;
    }

    /**
     * Returns 0 when no option adapter exists, which happens before onCreate or when the dialog
     * was built without a question bean.
     */
    public int getStudentAnswer() {
        if (mAdapter != null) {
            return mAdapter.getStudentAnswers();
        } else {
            return 0;
        }
    }

    //房间内只显示，不进行答题
    private boolean mOnlyShow = false;

    /**
     * dataBean is dereferenced throughout setDaanLayoutVisible, so it has to be non-null here.
     */
    public LivingQuestionDialog(Context context, int themeResId,
                                LivingTiMiItemBean dataBean, boolean onlyShow) {
        super(context, themeResId);
        this.dataBean = dataBean;
        this.mOnlyShow = onlyShow;
    }

    /**
     * Leaves the question bean null, so onCreate hides the analysis and attachments, creates no
     * option adapter and starts a 30-unit countdown.
     */
    public LivingQuestionDialog(Context context) {
        super(context);
    }
    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinished() {
        dismiss();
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
        // getDimension returns pixels as a float, and the cast truncates any fraction.
        noAnswerMaxHeight = (int) getContext().getResources().getDimension(R.dimen.dp270);
        hasAnswerMaxHeight = (int) getContext().getResources().getDimension(R.dimen.dp312);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Makes the window 160 pixels narrower than the display, using the deprecated
        // Display.getWidth, which gives raw pixels.
        lp.width = display.getWidth() - 160; // 宽度
        getWindow().setAttributes(lp);

        answerList = (ViewGroupListView) findViewById(R.id.answer_list);
        mScrollView = (ScrollView) findViewById(R.id.scroll_layout);
        answerLayout = (LinearLayout) findViewById(R.id.answer_layout);
        mTitle = (TextView) findViewById(R.id.tv_question_title);
        submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
        jieXiLayout = (LinearLayout) findViewById(R.id.jie_xi_layout);
        disMissBt = (TextView) findViewById(R.id.bt_dismiss);
        disMissBt.setVisibility(View.GONE);

        submitLayout.setVisibility(View.VISIBLE);
        cancleBt = (TextView) findViewById(R.id.dialog_tv_no);
        okBt = (TextView) findViewById(R.id.dialog_tv_yes);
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

        // The analysis section is hidden when there is no bean or the analysis text is null or
        // empty.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getAnalysis())) {
            jieXiLayout.setVisibility(View.GONE);
        } else {
            answerAlysis.setText(dataBean.getAnalysis());
        }
        fujianLayout = findViewById(R.id.fujian_layout);
        // The attachment strip is shown only when the enclosure list is non-null and non-empty,
        // and only then is fuJianAdapter created, so the dismiss handler must null-check it.
        if (dataBean != null && dataBean.getContentEnclosure() != null && dataBean.getContentEnclosure().size() != 0) {
            fujianLayout.setVisibility(View.VISIBLE);
            fujianRecycler = (RecyclerView) findViewById(R.id.fujian_recycler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fujianRecycler.setLayoutManager(linearLayoutManager);
            fuJianAdapter = new LivingTiMuFuJianAdapter(dataBean.getContentEnclosure());
            fujianRecycler.setAdapter(fuJianAdapter);
        } else {
            fujianLayout.setVisibility(View.GONE);
        }

        // A null type is still passed through, so the shown code always gets a timuType value even
        // without a bean.
        final int timuType = Utils.getTiMuType(dataBean != null ? dataBean.getType() : null);
        if (dataBean != null) {
            mTitle.setText(StringUtil.setLivingTiMuTagText(getContext(), timuType, dataBean.getContent(),mTitle));
            mAdapter = new LivingDaAnAdapter(getContext(),
                    dataBean.getOptionList(), timuType == 1, timuType);
            answerList.setAdapter(mAdapter);
        }
        disMissBt.setOnClickListener(this);
        // Listeners registered after onCreate has run are never attached, because this is the only
        // place they are set.
        if (onPositiveClickListener != null) {
            okBt.setOnClickListener(onPositiveClickListener);
        }
        if (onNegateClickListener != null) {
            cancleBt.setOnClickListener(onNegateClickListener);
        }
        if (mOnlyShow) {
            setDaanLayoutVisible();
        } else {
            answerList.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
                @Override
                public void onItemClick(View parentView, View childView, int position) {
                    // The tag records the selection state for the confirm handler: with timuType 1
                    // it is 1 for a selection and -1 otherwise, and for any other type it is 1 or
                    // 0. The alpha dims the button to half when nothing is selected.
                    boolean onSelect = mAdapter.onSelect(position);
                    if (timuType == 1) {
                        okBt.setTag(onSelect ? 1 : -1);
                    } else {
                        okBt.setTag(onSelect ? 1 : 0);
                    }
                    okBt.setAlpha(onSelect ? 1.0f : 0.5f);
                }
            });

            // Posted so it runs after layout, when getMeasuredHeight is valid. For example, with a
            // measured height of 400 px and a cap of 300 px, the scroll area is set to 300 px, and
            // a shorter content keeps its own height.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("onCreate answerList.getMeasuredHeight() =" + mScrollView.getMeasuredHeight());
                    if (mScrollView.getMeasuredHeight() > noAnswerMaxHeight) {
                        changeDialogHeight(noAnswerMaxHeight);
                    }
                }
            });
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtil.d("### setOnDismissListener onDismiss");
                if (fuJianAdapter != null) {
                    fuJianAdapter.distory();
                }
            }
        });
        // The bean's countdown string goes through Integer.parseInt, which throws
        // NumberFormatException on non-numeric text. Without a bean or countdown the timer starts
        // at 30, and in show-only mode no countdown starts.
        if(!mOnlyShow && dataBean != null && dataBean.getCountDown() != null) {
            mWavProgress.onClick(Integer.parseInt(dataBean.getCountDown()));
        }else if (!mOnlyShow) {
            mWavProgress.onClick(30);
        }
        // The callback is set even in show-only mode, but no countdown was started there, and
        // onFinished simply dismisses.
        mWavProgress.setCallBack(this);
    }

    /**
     * Requires onCreate to have run and a non-null bean, because it uses the views, mAdapter and
     * dataBean without checks. It first cancels the countdown so onFinished cannot dismiss the
     * result view.
     */
    public void setDaanLayoutVisible() {
        mWavProgress.cancleProgress();
        // Re-measures after the layout change, caps the height at the larger answer-view limit and
        // scrolls back to the top so the question is visible.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (mScrollView.getMeasuredHeight() > hasAnswerMaxHeight) {
                    changeDialogHeight(hasAnswerMaxHeight);
                }
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        answerLayout.setVisibility(View.VISIBLE);
        disMissBt.setVisibility(View.VISIBLE);
        mIvBgErrTop.setVisibility(View.VISIBLE);
        submitLayout.setVisibility(View.GONE);
        mWavProgress.setVisibility(View.GONE);
        mTvAnswerText.setVisibility(View.GONE);
        // Freezes the options, then hands the adapter both parsed answers so it can mark them.
        mAdapter.setSelectEnabled(false);
        mAdapter.setStudentDaAn(Utils.getIntFromString(dataBean.getStudentAnswer()));
        mAdapter.setStandardDaAn(Utils.getIntFromString(dataBean.getStandardAnswer()));
        // Equality between the adapter's student answer and the parsed standard answer selects the
        // success branch; any mismatch, including an unanswered question, takes the failure
        // branch.
        if (mAdapter.getStudentAnswers() == Utils.getIntFromString(dataBean.getStandardAnswer())) {//答对咯
            smileAnimation.setVisibility(View.VISIBLE);
            mIvSmileSun.setVisibility(View.VISIBLE);
            mVTop.setVisibility(View.VISIBLE);

            mIvBgTop.setBackgroundResource(R.mipmap.bg_answer_suc);
            mIvBgErrTop.setImageResource(R.mipmap.icon_answer_suc_top);

            // The Lottie animation loads its JSON and image folder from assets, and the sun image
            // rotates with a linear interpolator so the speed stays constant.
            smileAnimation.setImageAssetsFolder("smile");
            smileAnimation.setAnimation("answer_smile.json");
            smileAnimation.setRepeatMode(LottieDrawable.RESTART);
            smileAnimation.playAnimation();

            Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            rotate.setInterpolator(lin);
            mIvSmileSun.startAnimation(rotate);
        } else {//答错咯
            mIvBgTop.setBackgroundResource(R.mipmap.icon_answer_err);
            mIvAnswerErrCry.setVisibility(View.VISIBLE);
            mIvBgErrTop.setImageResource(R.mipmap.bg_answer_error);
        }
        // The standard answer is parsed to an int and converted back to display text by
        // revertAnswerFormInt before being shown after the label.
        oKanswer.setText("正确答案:" + Utils.revertAnswerFormInt(Utils.getIntFromString(dataBean.getStandardAnswer())));
        oKanswer = (TextView) findViewById(R.id.right_answer);

    }

    /**
     * Takes effect only if called before the dialog is first shown, since onCreate reads it once.
     */
    public void setOnNegateListener(View.OnClickListener listener) {
        onNegateClickListener = listener;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        onPositiveClickListener = listener;
    }
}
