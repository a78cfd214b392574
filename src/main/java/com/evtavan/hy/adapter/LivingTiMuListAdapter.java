/*
 * Binds each question item into a row with a type-tagged title, an optional horizontal list of
 * attachments, a read-only option list, answer summary lines and a collapsible analysis section.
 * Every attachment adapter created while binding is stored in a map keyed by adapter position, so
 * onVoiceClick and destory can reach all of them. This adapter registers itself as each attachment
 * adapter's callback. Tapping the analysis row only forwards the item and its current position to
 * the registered CallBack, and the expanded state is read from item.isShowSuc() on every bind.
 */
package com.evtavan.hy.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LivingTiMiItemBean;
import com.evtavan.hy.api.module.OptionListBean;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class LivingTiMuListAdapter extends BaseQuickAdapter<LivingTiMiItemBean, BaseViewHolder> implements LivingTiMuFuJianAdapter.CallBack{

    /**
     * Called by an attachment adapter, because convert registers this adapter as its callback. It
     * calls hideAllAnim(false) on every stored attachment adapter, including the one that fired.
     */
    @Override
    public void onVoiceClick() {
        for ( Integer key:allFuJianAdapters.keySet()){
            allFuJianAdapters.get(key).hideAllAnim(false);
        }
    }

    /**
     * Notified when a row's analysis toggle is tapped, with the bound item and the row's adapter
     * position at the time of the click.
     */
    public interface CallBack {
        void onShowTiMuDetail(LivingTiMiItemBean bean, int pos);
    }

    /**
     * Calls distory on each attachment adapter in the map. The map is not cleared, so a second
     * call reaches the same adapters again.
     */
    public void destory() {
        for ( Integer key:allFuJianAdapters.keySet()){
            allFuJianAdapters.get(key).distory();
        }
    }
    public LivingTiMuListAdapter(List<LivingTiMiItemBean> data) {
        super(R.layout.item_living_ti_mu_list, data);
    }

    private CallBack mCallBack;
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Keyed by adapter position, so a later bind at the same position replaces the earlier
     * adapter. Rows without attachments add no entry.
     */
    private Map<Integer, LivingTiMuFuJianAdapter> allFuJianAdapters = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, LivingTiMiItemBean item) {
        TextView tvQuestionTitle = helper.getView(R.id.tv_question_title);
        TextView tvSucAnswer = helper.getView(R.id.tv_suc_answer);
        TextView tvMyAnswer = helper.getView(R.id.tv_my_answer);
        // The converted type is used twice: for the tag in front of the title, and for
        // LivingDaAnAdapter, where a value of 1 also sets its boolean argument.
        int tiMuTypeInt = Utils.getTiMuType(item.getType());
        tvQuestionTitle.setText(
                StringUtil.setLivingTiMuTagText(mContext,
                        tiMuTypeInt,
                        item.getContent(),
                        tvQuestionTitle));
        View fuJianLayout = helper.getView(R.id.fujian_layout);
        // A null or empty attachment list hides the section. Setting GONE here matters because a
        // recycled row may still show an earlier item's attachments.
        if (item.getContentEnclosure() != null && item.getContentEnclosure().size() != 0) {
            fuJianLayout.setVisibility(View.VISIBLE);
            RecyclerView fuJianRecycler = helper.getView(R.id.fujian_recycler);
            // A new horizontal layout manager and attachment adapter are built on every bind, and
            // the new adapter then replaces the map entry for this position.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fuJianRecycler.setLayoutManager(layoutManager);
            LivingTiMuFuJianAdapter fuJianAdapter = new LivingTiMuFuJianAdapter(item.getContentEnclosure());
            fuJianRecycler.setAdapter(fuJianAdapter);
            fuJianAdapter.setmCallBack(this);
            allFuJianAdapters.put(helper.getAdapterPosition(), fuJianAdapter);
        } else {
            fuJianLayout.setVisibility(View.GONE);
        }
        ViewGroupListView mListView = (ViewGroupListView)helper.getView(R.id.answer_list);
        LivingDaAnAdapter adapter  = new LivingDaAnAdapter(mContext, item.getOptionList(), tiMuTypeInt == 1 , tiMuTypeInt);
        // Both the student answer and the standard answer are passed to the option adapter as ints
        // from Utils.getIntFromString, so the list marks them from numeric values.
        adapter.setStudentDaAn(Utils.getIntFromString(item.getStudentAnswer()));
        adapter.setStandardDaAn(Utils.getIntFromString(item.getStandardAnswer()));
        adapter.setSelectEnabled(false);
        mListView.setAdapter(adapter);
        List<OptionListBean> lis = item.getOptionList();

        // Cleared and refilled with each option's getCanOption on every bind. Because it is a
        // TreeSet, duplicates collapse and the values stay sorted.
        allAnswers.clear();
        if(lis !=null && lis.size()>0){
            for (OptionListBean data:lis){
                allAnswers.add(data.getCanOption());
            }
        }
        // The standard answer is converted once here and shown as the correct answer in all three
        // branches below.
        int biaoAnInt = Utils.getIntFromString(item.getStandardAnswer());
        // A null or empty student answer, or the string "0", counts as unanswered and shows the
        // red not-answered line. Otherwise the raw strings are compared for an exact match.
        if(TextUtils.isEmpty(item.getStudentAnswer()) || "0".equals(item.getStudentAnswer())){
            tvMyAnswer.setVisibility(View.VISIBLE);
            tvSucAnswer.setText("正确答案:"+Utils.revertAnswerFormInt(biaoAnInt));
            tvSucAnswer.setTextColor(Color.parseColor("#0FBD97"));
            tvMyAnswer.setText("此题未作答");
            tvMyAnswer.setVisibility(View.VISIBLE);
            tvMyAnswer.setTextColor(Color.parseColor("#FF695A"));
        }else{
            if(item.getStudentAnswer().equals(item.getStandardAnswer())){
                // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift
                // for correct answers.
                tvMyAnswer.setVisibility(View.INVISIBLE);
                tvSucAnswer.setText("正确答案:"+Utils.revertAnswerFormInt(biaoAnInt));
                tvSucAnswer.setTextColor(Color.parseColor("#0FBD97"));
            }else{
                tvSucAnswer.setText("正确答案:"+Utils.revertAnswerFormInt(biaoAnInt));
                tvSucAnswer.setTextColor(Color.parseColor("#0FBD97"));
                tvMyAnswer.setText("你的答案:"+ Utils.revertAnswerFormInt(Utils.getIntFromString(item.getStudentAnswer())));
                tvMyAnswer.setVisibility(View.VISIBLE);
            }
        }

        TextView rightAnswer = helper.getView(R.id.right_answer);
        ImageView ivAnswerState = helper.getView(R.id.iv_answer_state);
        TextView answerAnlysis = helper.getView(R.id.answer_anlysis);
        // An empty or null analysis sets "" so a recycled row does not keep earlier text.
        if (TextUtils.isEmpty(item.getAnalysis())){
            answerAnlysis.setText("");
        }else{
            answerAnlysis.setText(item.getAnalysis());
        }
        // isShowSuc drives three things together: the label, the up or down arrow and the
        // visibility of the analysis text.
        if (item.isShowSuc()){
            rightAnswer.setText("收起解析");
            ivAnswerState.setImageResource(R.mipmap.icon_answer_up);
            answerAnlysis.setVisibility(View.VISIBLE);
        }else{
            rightAnswer.setText("展开解析");
            ivAnswerState.setImageResource(R.mipmap.icon_answer_down);
            answerAnlysis.setVisibility(View.GONE);
        }

        helper.getView(R.id.ll_right_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // getAdapterPosition is read when the click happens, so the reported position
                    // follows later inserts or removals, not the position at bind time.
                    mCallBack.onShowTiMuDetail(item, helper.getAdapterPosition());
                }

            }
        });
    }

    /**
     * Sorted option values rebuilt in convert for the row being bound.
     */
    private Set<Integer> allAnswers = new TreeSet<Integer>();
}
