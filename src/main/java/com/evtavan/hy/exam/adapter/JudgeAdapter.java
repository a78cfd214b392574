/*
 * Renders the two fixed choices of a true/false question, with A on the first row and B on the
 * second. isAnswer picks the mode. Answering mode highlights the student's current choice, taken
 * from a studentAnswer of "true" or "false". Review mode instead compares each row index with the
 * question's answer string and the student's answer string. notifyData swaps in a new Questions
 * object and redraws, and every getView call reads that object live.
 */
package com.evtavan.hy.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.Questions;

public class JudgeAdapter extends BaseAdapter {
    /**
     * Used only to resolve colors, since inflation goes through UIUtils.getContext instead.
     */
    private Context mContext;
    private Questions questions;
    /**
     * True while the student is answering and false when results are shown. It is fixed at
     * construction.
     */
    private boolean isAnswer;

    public JudgeAdapter(Questions questions, Context mContext, boolean isAnswer) {
        this.questions = questions;
        this.mContext = mContext;
        this.isAnswer = isAnswer;
    }

    @Override
    public int getCount() {
        // There are always exactly two rows, whatever the question holds.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its holder in its tag, so view lookups run only when a row is
        // first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_option_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.tvCode.setText(position==0?"A":"B");
        holder.tvOption.setText(position==0?"正确":"错误");
        if (!isAnswer) {
            // The row index as text, "0" for A and "1" for B, is searched for inside the answer
            // strings. Example: with questionAnswer "0" and studentAnswer "1", row A turns green
            // and row B turns red.
            String res = position+"";
            // The correct-answer test runs first, so a row that is both correct and chosen shows
            // green, never red.
            if (questions.getQuestionAnswer().indexOf(res)!=-1) {
                holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_green);
                holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_green);
            } else {
                if (questions.getStudentAnswer().indexOf(res) != -1) {
                    holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                    holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_red);
                    holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_red);
                } else {
                    holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                    holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_unselected);
                    holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_unselected);
                }
            }
        } else {
            // Here studentAnswer is matched against the literal words, not indices. Any other
            // value, such as an empty string, leaves both rows unselected.
            if (questions.getStudentAnswer().equals("true")) {
                if (position == 0) {
                    holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_selected);
                    holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_selected);
                } else {
                    holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                    holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_unselected);
                    holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_unselected);
                }
            } else if (questions.getStudentAnswer().equals("false")){
                if (position == 1) {
                    holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_selected);
                    holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_selected);
                } else {
                    holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                    holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_unselected);
                    holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_unselected);
                }
            }else {
                holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_unselected);
                holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_unselected);
            }
        }

        return convertView;
    }

    /**
     * Replaces the question and asks the list to rebind every visible row.
     */
    public void notifyData(Questions questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the two annotated fields through JudgeAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_option)
        TextView tvOption;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
