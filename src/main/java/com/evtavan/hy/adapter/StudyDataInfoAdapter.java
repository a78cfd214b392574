/*
 * Lists the files inside a study-material package in swipeable item_study_data_info rows. Each row
 * gets an icon chosen from the file format, and delete taps are reported through its own
 * onSwipeListener interface, separate from StudyDataAdapter's. The constructor's context becomes
 * mContext, and the row root must be a SwipeMenuLayout.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.StudyDataInfo;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class StudyDataInfoAdapter extends BaseQuickAdapter<StudyDataInfo.ResultsBean, BaseViewHolder> {

    private onSwipeListener mOnSwipeListener;
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    public StudyDataInfoAdapter(Context context, List<StudyDataInfo.ResultsBean> data) {
        super(R.layout.item_study_data_info, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyDataInfo.ResultsBean bean) {
        ((SwipeMenuLayout)helper.itemView).setIos(false).setLeftSwipe(true);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(bean.getName());
        TextView tv_unknow = helper.getView(R.id.tv_unknow);
        ImageView tv_apply_info = helper.getView(R.id.tv_apply_info);
        ImageView iv_icon_type = helper.getView(R.id.iv_icon_type);
        String format = bean.getFormat();
        // Visibility is reset before the switch because rows are recycled; only the default branch
        // flips it.
        tv_unknow.setVisibility(View.GONE);
        tv_apply_info.setVisibility(View.VISIBLE);
        // Matching is exact and case-sensitive, so "PDF" falls to default. A null or empty format
        // shows the unknown icon.
        if (!TextUtils.isEmpty(format)){
            switch (format){
                case "pdf":
                    iv_icon_type.setImageResource(R.mipmap.pdf);
                    break;
                case "ppt":
                case "pptx":
                    iv_icon_type.setImageResource(R.mipmap.ppt);
                    break;
                case "doc":
                case "docx":
                    iv_icon_type.setImageResource(R.mipmap.word);
                    break;
                case "xls":
                case "xlsx":
                    iv_icon_type.setImageResource(R.mipmap.execl);
                    break;
                case "jpg":
                case "png":
                case "jpeg":
                    iv_icon_type.setImageResource(R.mipmap.png);
                    break;
                default:
                    iv_icon_type.setImageResource(R.mipmap.icon_unknow_data);
                    tv_unknow.setVisibility(View.VISIBLE);
                    tv_apply_info.setVisibility(View.GONE);
                    break;
            }
        } else {
            // An empty or null format shows the unknown icon but, unlike the default branch, keeps
            // the unknown label hidden and the info image visible.
            iv_icon_type.setImageResource(R.mipmap.icon_unknow_data);
        }

        Button btnDelete = helper.getView(R.id.btnDelete);
        btnDelete.setText("");
        helper.getView(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener != null) {
                    // The position is read at tap time and the message is always empty, matching
                    // StudyDataAdapter.
                    mOnSwipeListener.onDel(helper.getAdapterPosition(),"");
                }
            }
        });

    }

    private void initExpire(){
    }

    public interface onSwipeListener{
        void onDel(int pos,String msg);
        void onTop(int pos);
    }
}
