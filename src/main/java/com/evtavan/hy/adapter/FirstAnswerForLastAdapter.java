/*
 * Shows answer options with single selection held in each bean's click flag, plus a "show more"
 * entry that expands the list. Tapping the item with id "10000" removes it and appends a second
 * set of options captured at construction. It also appends a fixed "暂不预约" option with id "10001".
 * Every tap reports back through the callback after the list has been updated.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.response.YinDaoAnswerBean;

import java.util.ArrayList;
import java.util.List;

public class FirstAnswerForLastAdapter extends BaseAdapter {

    private Context mContext;
    private List<YinDaoAnswerBean> mDatas;
    private LayoutInflater mInflater;
    private String mSelectedId;
    private  CallBack callBack;
    private boolean isShowAll = false;
    /**
     * A private copy of the extra options, filled once in the constructor, so later changes to the
     * caller's list do not affect what showAll appends.
     */
    private List<YinDaoAnswerBean> mTomorrowDatas = new ArrayList<>();

    public FirstAnswerForLastAdapter(Context context, List<YinDaoAnswerBean> datas, List<YinDaoAnswerBean> mTomorrowData, CallBack mcalBack) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        callBack = mcalBack;
        mContext = context;
        // The caller's list is kept without copying, so the removal and the appends done on taps
        // change that same list object.
        mDatas = datas;
        this.isShowAll = false;
        if (mTomorrowData!=null&&mTomorrowData.size()>0){
            mTomorrowDatas.addAll(mTomorrowData);
        }
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_first_answers, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YinDaoAnswerBean item = mDatas.get(position);
        // The highlight comes from the bean's own click flag rather than from mSelectedId.
        if (item.isClick()){
            viewHolder.content_layout.setBackgroundResource(R.drawable.bg_4d3bf5_conner_5dp);
            viewHolder.answer_title.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            viewHolder.content_layout.setBackgroundResource(R.drawable.bg_f7f6fc_conner_5dp);
            viewHolder.answer_title.setTextColor(mContext.getResources().getColor(R.color.get_text));
        }
        viewHolder.answer_title.setText(item.getName());
        viewHolder.content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of "10000" marks the show-more entry. For example, with data [A, B, more]
                // and extra options [C, D], a tap leaves [A, B, C, D, 暂不预约].
                if ("10000".equals(item.getId())){
                    //其他，看更多的点击事件
                    mDatas.remove(item);
                    showAll();
                    notifyDataSetChanged();
                }else {
                    //普通事件，单选
                    for (YinDaoAnswerBean bean : mDatas){
                        bean.setClick(false);
                    }
                    item.setClick(!item.isClick());
                    notifyDataSetChanged();
                }
                // The callback runs after either branch and after the data change, so the listener
                // sees the updated selection or the expanded list.
                callBack.onClick();
            }
        });
        return convertView;
    }

    public void setDatas(List<YinDaoAnswerBean> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setmSelectedId(String mSelectedId) {
        this.mSelectedId = mSelectedId;
        notifyDataSetChanged();
    }

    public void showAll(){
        // isShowAll guards against appending the extra options and the closing option twice. It is
        // set only when there were extra options to add.
        if (this.isShowAll){
            //已经展示所有，无需再次添加
        }else {
            //没有展示所有，需要将所有数据展示出来
            //先判断是否有明天需要显示的数据，如果有则进行展示，并加入“暂不预约”的选项
            if (this.mTomorrowDatas.size()>0){
                this.mDatas.addAll(this.mTomorrowDatas);
                this.isShowAll = true;
                YinDaoAnswerBean bean = new YinDaoAnswerBean();
                bean.setId("10001");
                bean.setName("暂不预约");
                mDatas.add(bean);
                notifyDataSetChanged();
            }
        }
    }

    private class ViewHolder {
        TextView answer_title;
        LinearLayout content_layout;
        ImageView bottom_irror;

        public ViewHolder(View view) {
            answer_title =  view.findViewById(R.id.answer_title);
            bottom_irror = view.findViewById(R.id.bottom_irror);
            content_layout = view.findViewById(R.id.content_layout);
            // The row container is made clickable so it receives the tap listener attached in
            // getView.
            content_layout.setClickable(true);
        }
    }
    public interface CallBack{
        void onClick();
        void onShowMoreClick();
    }
}
