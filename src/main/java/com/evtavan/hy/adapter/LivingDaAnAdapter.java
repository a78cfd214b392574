/*
 * Backs a list of answer options for a live quiz question. It tracks which options the student
 * picked and, once they are published, which options are correct. Each option carries an integer
 * code from getCanOption, and the codes are treated as bit flags: onSelect toggles codes in the
 * student set, getStudentAnswers ORs them into one int, and setStandardDaAn and setStudentDaAn
 * split an int back into codes. getView draws in answering mode while the correct set is empty,
 * and in result mode once it has any member. Each change to the sets is followed by
 * notifyDataSetChanged so the rows redraw.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.OptionListBean;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.Utils;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class LivingDaAnAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<OptionListBean> mDatas;
    private Context mContext;
    /**
     * Option codes the student has chosen; the TreeSet keeps them ordered and free of duplicates.
     */
    private Set<Integer> selfAnswers = new TreeSet<>();
    /**
     * Correct option codes. Only setStandardDaAn fills this set and nothing here clears it, so
     * result mode stays on once entered.
     */
    private Set<Integer> sucAnswers = new TreeSet<>();
    /**
     * Every option code in the list, gathered once in the constructor and used to decode bit
     * masks; options added to mDatas later are not included.
     */
    private Set<Integer> allAnswers = new TreeSet<>();

    private boolean canSelectMuti = false;
    /**
     * When false, onSelect ignores taps; getView does not read this flag.
     */
    private boolean selectEnabled = true;
    /**
     * Compared with 1 in onSelect, where it makes the question need at least two picks before the
     * student may continue.
     */
    private  int timuType;
    private  String playingVodId;

    public LivingDaAnAdapter(Context context, List<OptionListBean> datas, boolean
            canSelectMuti, int timuType) {
        mContext = context;
        mDatas = datas;
        this.canSelectMuti = canSelectMuti;
        this.timuType = timuType;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null or empty list leaves allAnswers empty, so both decode methods then add nothing.
        if (datas != null) {
            if (datas.size() > 0) {
                for (OptionListBean answerBean : datas) {
                    allAnswers.add(answerBean.getCanOption());

                }
            }
        }
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public OptionListBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<OptionListBean> getDatas() {
        return mDatas;
    }

    /**
     * Combines the picked codes with bitwise OR, e.g. picks {1, 4} give 5 and no picks give 0;
     * this round-trips with the decoding in setStandardDaAn only when each code is a distinct bit.
     */
    public int getStudentAnswers() {
        int answer = 0;

        for (Integer key : selfAnswers) {
            answer = answer | key;
        }
        LogUtil.d("###### getStudentAnswers answer =" + answer);
        return answer;
    }

    private class ViewHolder {
        TextView answerTitle;
        ImageView ivSelcted;
        RelativeLayout mLl_answer_select;

        public ViewHolder(View rootView) {
            this.answerTitle = (TextView) rootView.findViewById(R.id.answer_title);
            this.ivSelcted = (ImageView) rootView.findViewById(R.id.iv_selected);
            this.mLl_answer_select = (RelativeLayout) rootView.findViewById(R.id.ll_answer_select);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reuses the holder stored in the recycled row's tag, so findViewById runs only when a row
        // is first inflated.
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_living_daan, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final OptionListBean itemBean = mDatas.get(position);

        String answerStr = Utils.optionIndex(itemBean.getCanOption()) +
                " " + itemBean.getDescription();

        vh.answerTitle.setText(answerStr);
        //已公布标准答案
        if (sucAnswers.size() > 0) {
            // Text colour is reset here because a recycled row may still carry the white text of a
            // picked row from answering mode.
            vh.answerTitle.setTextColor(Color.parseColor("#303943"));
            if (sucAnswers.contains(itemBean.getCanOption())) { //本身应该被选中
                if(selfAnswers.contains(itemBean.getCanOption())){ //选中了
                    vh.mLl_answer_select.setBackgroundResource(R.drawable.bg_dbf5f0_conner_5dp);
                    vh.ivSelcted.setBackgroundResource(R.mipmap.icon_answer_end_suc);
                    vh.ivSelcted.setVisibility(View.VISIBLE);
                } else { //未选中
                    vh.mLl_answer_select.setBackgroundResource(R.drawable.bg_f5f5f5_conner_5dp);
                    vh.ivSelcted.setBackgroundResource(R.mipmap.icon_answer_no_suc);
                    vh.ivSelcted.setVisibility(View.VISIBLE);
                }
            } else { //本身未被选中答案
                if (selfAnswers.contains(itemBean.getCanOption())) { //选中了答案
                    vh.ivSelcted.setBackgroundResource(R.mipmap.icon_answer_end_err);
                    vh.mLl_answer_select.setBackgroundResource(R.drawable.bg_ff695a_conner_5dp);
                    vh.ivSelcted.setVisibility(View.VISIBLE);
                } else { //未选中答案
                    vh.mLl_answer_select.setBackgroundResource(R.drawable.bg_f5f5f5_conner_5dp);
                    vh.ivSelcted.setVisibility(View.GONE);
                }
            }
        } else {
            //答题时
            if (selfAnswers.contains(itemBean.getCanOption())) { //选中了
                // Answering mode: a picked option is blue with white text. The check icon appears
                // only for multi-select questions, so single-select relies on the background
                // alone.
                vh.mLl_answer_select.setBackgroundResource(R.drawable.bg_3073f4_conner_5dp);
                vh.answerTitle.setTextColor(Color.WHITE);
                if(canSelectMuti){
                    vh.ivSelcted.setBackgroundResource(R.mipmap.icon_daan_select);
                    vh.ivSelcted.setVisibility(View.VISIBLE);
                } else {
                    vh.ivSelcted.setVisibility(View.GONE);
                }
            } else { //未选中
                vh.answerTitle.setTextColor(Color.parseColor("#303943"));
                vh.mLl_answer_select.setBackgroundResource(R.drawable.bg_f3f5f7_conner_5dp);
                if(canSelectMuti){
                    vh.ivSelcted.setBackgroundResource(R.mipmap.icon_daan_unselect);
                    vh.ivSelcted.setVisibility(View.VISIBLE);
                } else {
                    vh.ivSelcted.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }


    /**
     * Toggles the tapped option: tapping a picked option removes it, and in single-select mode a
     * new pick first clears the old one. The return value says whether enough options are picked
     * to continue, e.g. with timuType 1 one pick returns false and two return true; for any other
     * type a single pick returns true. When selection is disabled it returns false and changes
     * nothing.
     */
    public boolean onSelect(int position) {
        if (!selectEnabled) {
            return false;
        }
        OptionListBean optionBean = mDatas.get(position);
        int answer = optionBean.getCanOption();
        boolean canNext = false;

        if (selfAnswers.contains(answer)) {
            selfAnswers.remove(answer);
        } else {
            if (!canSelectMuti) {
                selfAnswers.clear();
            }
            selfAnswers.add(answer);
        }
        notifyDataSetChanged();

        if (timuType == 1) {
            if (selfAnswers.size() > 1) {
                canNext = true;
            }
        } else {
            if (selfAnswers.size() > 0) {
                canNext = true;
            }
        }
        return canNext;
    }

    public void setSelectEnabled(boolean selectEnabled) {
        this.selectEnabled = selectEnabled;
        notifyDataSetChanged();
    }

    /**
     * Stores the given set itself, so later picks write into the caller's set; no redraw is
     * triggered here.
     */
    public void setSelfAnswers(Set<Integer> selfAnswers) {
        this.selfAnswers = selfAnswers;
    }

    /**
     * Decodes a mask into correct options: a code is kept when all of its bits are set in dAan,
     * e.g. with codes 1, 2, 4, 8 and dAan 5, codes 1 and 4 are added. It adds to any earlier
     * result rather than replacing it.
     */
    public void setStandardDaAn(int dAan) {
        for (Integer item : allAnswers) {
            if((item & dAan) == item){
                sucAnswers.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same decoding as setStandardDaAn, but into the student's picks, merged with any picks
     * already held.
     */
    public void setStudentDaAn(int dAan) {
        for (Integer item : allAnswers) {
            if((item & dAan) == item){
                selfAnswers.add(item);
            }
        }
        notifyDataSetChanged();
    }


}
