/*
 * Shows a question with selectable answer options in a small, centred, undimmed window and reports
 * the student's choice or a give-up. onCreate sizes the window by orientation and fills the title
 * and an AskAnswerAdapter from the question bean. It also registers this dialog as both the
 * close-button listener and the item-click listener. Choosing an option marks it selected, tells
 * onPositiveListener through onSelectAnswer, sets mIsAnswer and dismisses. Any other dismissal,
 * including the close button, reports onGiveUpAnswer from the overridden dismiss; with the
 * one-argument constructor, the title and options stay empty.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.AskAnswerAdapter;
import com.netease.nim.uikit.business.session.module.AskAnsWerBean;
import com.netease.nim.uikit.business.session.module.StuAnswerBean;

import java.util.List;

public class LivingMvpDialog extends Dialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView answerList;
    private AskAnsWerBean dataBean;
    private AskAnswerAdapter mAdapter;
    private TextView mTitle;
    private ImageView mIv_mvp_close;
    //not answer max height
    private int noAnswerMaxHeight = 0;

    //has answer max height
    private int hasAnswerMaxHeight = 0;

    private boolean isLand = false; //是否是横屏
    /**
     * Set only in onItemClick, just before dismiss, and never reset, so after an answer no dismiss
     * reports a give-up.
     */
    private boolean mIsAnswer; //是否有回答

    public LivingMvpDialog(Context context, AskAnsWerBean dataBean, boolean isLand) {
        super(context);
        this.dataBean = dataBean;
        this.isLand = isLand;
        mIsAnswer = false;
    }

    public LivingMvpDialog(Context context) {
        super(context);
    }

    private View.OnClickListener onPositiveClickListener;
    private ImageView mIvBgTop;
    /**
     * Public, so it can also be assigned directly; when null, a choice or a close still shuts the
     * dialog but tells no one.
     */
    public onPositiveListener mOnPositiveListener;

    public interface onPositiveListener {
        void onSelectAnswer(StuAnswerBean item, int optionId, String optionContent);

        void onGiveUpAnswer();
    }

    public void setOnPositiveListener(onPositiveListener onPositiveListener) {
        this.mOnPositiveListener = onPositiveListener;
    }

    @Override
    public void dismiss() {
        // The window closes first, then a give-up is reported unless an option was chosen; each
        // unanswered call to dismiss reports again.
        super.dismiss();
        if (mIsAnswer) {
            return;
        }
        if (mOnPositiveListener != null) {
            mOnPositiveListener.onGiveUpAnswer();
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_mvp_dialog);
        // Touches outside the window do not close it.
        setCanceledOnTouchOutside(false);
        noAnswerMaxHeight = (int) getContext().getResources().getDimension(R.dimen.dp270);
        hasAnswerMaxHeight = (int) getContext().getResources().getDimension(R.dimen.dp312);
        int landSelectMaxWith = (int) getContext().getResources().getDimension(R.dimen.dp370);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Portrait uses the display width minus 160 pixels, so a width of 1080 becomes 920;
        // landscape uses the dp370 dimension. The height is dp270 in landscape and dp312
        // otherwise, whatever the answer state.
        attributes.width = !isLand ? defaultDisplay.getWidth() - 160 : landSelectMaxWith;
        attributes.height = isLand ? noAnswerMaxHeight : hasAnswerMaxHeight;
        getWindow().setAttributes(attributes);
        // Zero dim keeps the content behind the dialog fully visible.
        getWindow().setDimAmount(0f);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);

        answerList = findViewById(R.id.answer_list);
        answerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mTitle = findViewById(R.id.tv_question_title);
        if (dataBean != null) {
            mTitle.setText(dataBean.getContent());
        }
        mIvBgTop = findViewById(R.id.iv_bg_top);
        mIv_mvp_close = findViewById(R.id.iv_mvp_close);
        mIv_mvp_close.setOnClickListener(this);

        if (dataBean != null) {
            // Options are shown and clickable only when a question bean was supplied.
            mAdapter = new AskAnswerAdapter(getContext(), dataBean.getOptionList());
            answerList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks only the tapped option as selected and refreshes the adapter with the same list;
        // tapping position 2 of four options sets false, false, true, false.
        List<AskAnsWerBean.OptionListBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            AskAnsWerBean.OptionListBean optionListBean = list.get(i);
            optionListBean.setSelect(position == i);
        }
        mAdapter.setNewData(list);

        StuAnswerBean stuAnswerBean = new StuAnswerBean();
        // The answer text is the adapter's index label for the position, then ". ", then the
        // option content; the option id and the bare content are passed separately.
        stuAnswerBean.setOptionContent(mAdapter.getIndex(position) + ". " + list.get(position).getOptionContent());

        if (null != mOnPositiveListener) {
            mOnPositiveListener.onSelectAnswer(stuAnswerBean, list.get(position).getOptionId(), list.get(position).getOptionContent());
        }
        // Set before dismiss so that the overridden dismiss skips onGiveUpAnswer.
        mIsAnswer = true;
        dismiss();
    }
}
