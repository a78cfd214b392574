/*
 * Lists the answer options of a question, labelling each row with a letter taken from its position
 * and marking it selected when its bean says so. The selected state drives the text view's
 * appearance, and the selectList passed in is both the adapter's data and the list held in
 * mTmpList.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.AccountItem;
import com.netease.nim.uikit.business.session.module.AskAnsWerBean;

import java.util.List;

public class AskAnswerAdapter extends BaseQuickAdapter<AskAnsWerBean.OptionListBean, BaseViewHolder> {

    public OnItemClick onItemClick;

    public AskAnswerAdapter(Context mContext, List<AskAnsWerBean.OptionListBean> selectList) {
        super(R.layout.item_stu_answer, selectList);
        this.mTmpList = selectList;
        this.mContext = mContext;

    }

    /**
     * Holds the list reference passed to the constructor, which is the same one handed to the base
     * adapter.
     */
    public List<AskAnsWerBean.OptionListBean> mTmpList;

    public void setOnItemClick(OnItemClick mOnItemClick) {
        this.onItemClick = mOnItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskAnsWerBean.OptionListBean item) {
        TextView textView = helper.getView(R.id.tv_answer);

        // For example, the row at position 2 with content "Paris" shows "C. Paris".
        textView.setText(getIndex(helper.getAdapterPosition()) + ". " + item.getOptionContent());
        textView.setSelected(item.isSelect());
    }


    /**
     * Maps positions 0 to 6 onto "A" to "G"; any other index, including a negative one, gives "X".
     */
    public String getIndex(int index) {
        switch (index) {
            case 0:
                return "A";
            case 1:
                return "B";
            case 2:
                return "C";
            case 3:
                return "D";
            case 4:
                return "E";
            case 5:
                return "F";
            case 6:
                return "G";
            default:
                return "X";
        }
    }

    public interface OnItemClick {
        void itemClick(AccountItem.AcoountsBean item, int position);
    }
}
