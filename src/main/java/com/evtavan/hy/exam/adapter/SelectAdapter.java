/*
 * Lists the options of a choice question with one row per entry in its option list, lettered from
 * A. In answering mode each row is highlighted from its Option's isSelect flag. In review mode
 * rows are colored by matching the row index against the question's answer string and the
 * student's answer string. The Questions reference is read on every getCount and getView call, so
 * notifyData only has to swap it and redraw.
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
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.Option;
import com.renlerio.common.domain.Questions;

public class SelectAdapter extends BaseAdapter {
    private Context mContext;
    private Questions questions;
    private boolean isAnswer;

    public SelectAdapter(Questions questions, Context mContext, boolean isAnswer) {
        this.questions = questions;
        this.mContext = mContext;
        this.isAnswer = isAnswer;
    }

    @Override
    public int getCount() {
        // The row count follows the current question's option list, so a question swapped in
        // through notifyData can change it.
        return questions.getOption().size();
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
        // A recycled row keeps its ViewHolder in the tag, which avoids repeated view lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_option_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Rows index straight into the option list, and the letter comes from position alone, so
        // option order decides the lettering.
        Option option = questions.getOption().get(position);
        holder.tvCode.setText(getCode(position));
        holder.tvOption.setText(option.getText());
        // Review mode colors rows once the student has answered and leaves them unselected before.
        // Positions match as digit substrings: a question answer of "02" marks A and C green, and
        // a student digit not found in it marks that row red. getQuestionAnswer must not be null
        // on this path.
        if (!isAnswer) {
            // The row index as text, for example "2" for row C, is what the answer strings are
            // searched for.
            String res = position+"";
            if (!StringUtil.isNull(questions.getStudentAnswer())) {
                // The correct-answer test comes first, so a correct row the student also picked
                // stays green.
                if (questions.getQuestionAnswer().indexOf(res)!=-1) {
                    holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                    holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_green);
                    holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_green);
                } else {
                    // Only wrong rows reach this test. Example: with studentAnswer "13" and
                    // questionAnswer "02", rows B and D turn red.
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
                holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
                holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_unselected);
                holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_unselected);
            }
        } else {
            // Selection state lives on each Option. The caller toggles isSelect and then calls
            // notifyData to refresh the rows.
            if (option.isSelect()) {
                holder.tvCode.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                holder.tvCode.setBackgroundResource(R.drawable.circle_corner_option_left_selected);
                holder.tvOption.setBackgroundResource(R.drawable.circle_corner_option_right_selected);
            } else {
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
     * Positions 0 through 6 map to A through G, and any other position falls through to the final
     * return, which also gives "A".
     */
    private String getCode(int position) {
        if (position==0) {
            return "A";
        } else if (position==1) {
            return "B";
        } else if (position==2) {
            return "C";
        } else if (position==3) {
            return "D";
        }else if (position==4) {
            return "E";
        }else if (position==5) {
            return "F";
        }else if (position==6) {
            return "G";
        }
        return "A";
    }
    /**
     * ButterKnife.bind fills both fields through SelectAdapter$ViewHolder_ViewBinding.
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
