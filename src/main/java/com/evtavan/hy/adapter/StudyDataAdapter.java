/*
 * Shows study-material packages in swipeable item_study_data rows. convert fills the title, file
 * count, enrolment line and expiry date, then applies an expired grey style or the normal style
 * based on expire type. The check button opens StudyDataInfoActivity with the package id and name.
 * The delete button in the swipe menu reports the row position to the listener registered through
 * setOnDelListener. The context given to the constructor becomes mContext, which is used for
 * colors and navigation.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd.ShadowLayout;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.StudyDataBean;
import com.evtavan.hy.ui.activity.StudyDataInfoActivity;
import com.evtavan.hy.util.DateUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class StudyDataAdapter extends BaseQuickAdapter<StudyDataBean.ResultsBean, BaseViewHolder> {

    /**
     * Null until setOnDelListener is called; delete taps do nothing while it is null.
     */
    private onSwipeListener mOnSwipeListener;
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    public StudyDataAdapter(Context context, List<StudyDataBean.ResultsBean> data) {
        super(R.layout.item_study_data, data);
        // Assigned here so color lookups and activity starts in convert use the caller's context.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyDataBean.ResultsBean item) {
        ((SwipeMenuLayout)helper.itemView).setIos(false).setLeftSwipe(true);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getName());
        ShadowLayout ShadowLayout = helper.getView(R.id.ShadowLayout);
        LinearLayout ll_data_bg = helper.getView(R.id.ll_data_bg);
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText("内含" + item.getFileNum() + "个学习资料");
        TextView tv_apply_info = helper.getView(R.id.tv_apply_info);
        // Reads like "2023.05.01 报名《name》课程获取" for a creation stamp formatted as yyyy.MM.dd.
        tv_apply_info.setText(DateUtils.stampToDate(item.getCreateTime(),"yyyy.MM.dd") + " 报名《" + item.getCourseName() + "》" + "课程获取");
        TextView tv_period_validity = helper.getView(R.id.tv_period_validity);
        tv_period_validity.setText("有效期至 " + DateUtils.stampToDate(item.getExpireTime(),"yyyy.MM.dd"));
        TextView tv_check = helper.getView(R.id.tv_check);
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyDataInfoActivity.start(mContext,item.getMaterialPackageId(),item.getName());
            }
        });

        ImageView iv_data_pass = helper.getView(R.id.iv_data_pass);
        // Expire type "1" marks the package expired: the badge shows, the check button hides, and
        // text and backgrounds turn grey. Any other value, null included, gets the normal style.
        // Both branches set every color and background because recycled rows would otherwise keep
        // the previous style.
        if ("1".equals(item.getExpireType())){
            iv_data_pass.setVisibility(View.VISIBLE);
            tv_check.setVisibility(View.GONE);

            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
            tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
            tv_apply_info.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
            tv_period_validity.setTextColor(ContextCompat.getColor(mContext,R.color.youhui_hui));
            tv_period_validity.setBackgroundResource(R.drawable.bg_5dp_bottom_data_grey);
            ll_data_bg.setBackgroundResource(R.drawable.bg_5dp_grey_data);
        }else {
            iv_data_pass.setVisibility(View.GONE);
            tv_check.setVisibility(View.VISIBLE);

            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.data_color));
            tv_content.setTextColor(ContextCompat.getColor(mContext,R.color.data_color));
            tv_apply_info.setTextColor(ContextCompat.getColor(mContext,R.color.data_color));
            tv_period_validity.setTextColor(ContextCompat.getColor(mContext,R.color.data_color));
            tv_period_validity.setBackgroundResource(R.drawable.bg_5dp_bottom_data);
            ll_data_bg.setBackgroundResource(R.drawable.bg_5dp_study_data);
        }

        Button btnDelete = helper.getView(R.id.btnDelete);
        // The delete button's label is cleared on every bind.
        btnDelete.setText("");
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // The position is read at tap time, so it reflects the row's current place in
                    // the adapter; the message is always empty.
                    mOnSwipeListener.onDel(helper.getAdapterPosition(),"");
                }
            }
        });


    }

    private void initExpire(){
    }


    /**
     * Callback for swipe-menu actions; this adapter calls only onDel.
     */
    public interface onSwipeListener{
        void onDel(int pos,String msg);
        void onTop(int pos);
    }
}
