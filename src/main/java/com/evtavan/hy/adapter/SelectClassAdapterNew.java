/*
 * Lists the sessions of a class and highlights the one whose id equals curClassId. Each row shows
 * "第N期", the teacher and a yyyy.MM.dd date range. The matching row gets bold blue text on a tinted
 * background, and all others get normal grey text on a grey background. Changing the selection
 * through a setter rebinds every row, so the old highlight clears and the new one appears in one
 * pass.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.util.DateUtils;
import com.renlerio.common.domain.ClassBean;

import java.util.List;

public class SelectClassAdapterNew extends BaseQuickAdapter<ClassBean, BaseViewHolder> {
    List<ClassBean> list;
    Context context;
    private int curPositon = -1;
    /**
     * This stays null until setCurClassId is called. While it is null or empty, no row is
     * highlighted.
     */
    private String curClassId = null;

    public SelectClassAdapterNew(List<ClassBean> list, Context context) {
        super(R.layout.item_select_class_live2, list);
        this.list = list;
        this.context = context;
    }

    /**
     * A full data-set refresh is needed here because both the old and the new highlighted row must
     * be rebound.
     */
    public void setCurClassId(String curClassId) {
        this.curClassId = curClassId;
        notifyDataSetChanged();
    }

    public void setCurPositon(int curPositon) {
        this.curPositon = curPositon;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean item) {
        helper.setText(R.id.tv_class_count, "第"+ item.getPeriod() + "期");
        helper.setText(R.id.tv_class_teacher, item.getTeacherName());
        if (!TextUtils.isEmpty(item.getStartDate()) && !TextUtils.isEmpty(item.getEndDate())) {
            // The start and end must be numeric strings. Long.parseLong throws
            // NumberFormatException on anything else, which lets the exception out of convert.
            helper.setText(R.id.tv_class_time, DateUtils.getTimeByBeiJIng(Long.parseLong(item.getStartDate()), "yyyy.MM.dd") + " - " + DateUtils.getTimeByBeiJIng(Long.parseLong(item.getEndDate())
                    , "yyyy.MM.dd"));
        } else {
            helper.setText(R.id.tv_class_time, "");
        }
        TextView tv1 =helper.getView(R.id.tv_class_teacher);
        TextView tv2 = helper.getView(R.id.tv_class_count);
        TextView tv3 = helper.getView(R.id.tv_class_time);
        RelativeLayout contentLayout = helper.getView(R.id.content_layout);
        // The emptiness check guards the equals call against a null curClassId. The match is made
        // on the item's id, not its position.
        if (!TextUtils.isEmpty(curClassId)&&curClassId.equals(item.getId())) {
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setTextColor(R.id.tv_class_count, context.getResources().getColor(R.color.blue_3073f4));
            helper.setTextColor(R.id.tv_class_teacher, context.getResources().getColor(R.color.blue_3073f4));
            helper.setTextColor(R.id.tv_class_time, context.getResources().getColor(R.color.blue_3073f4));
            contentLayout.setBackgroundResource(R.drawable.bg_1a3073f4_coner_18);
        } else {
            // Typeface, colour and background are set for every row in both branches. Without
            // this, a recycled holder that was once highlighted would stay bold and blue.
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setTextColor(R.id.tv_class_count, context.getResources().getColor(R.color.gray_545c6a));
            helper.setTextColor(R.id.tv_class_time, context.getResources().getColor(R.color.gray_545c6a));
            helper.setTextColor(R.id.tv_class_teacher, context.getResources().getColor(R.color.gray_545c6a));
            contentLayout.setBackgroundResource(R.drawable.bg_eaebec_18dp);
        }
    }
}
