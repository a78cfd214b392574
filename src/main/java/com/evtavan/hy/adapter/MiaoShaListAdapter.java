/*
 * Feeds a ListView of flash-sale courses, reusing rows through a tagged ViewHolder. A single mode
 * value, isIng, is shared by every row and chooses how the buy button and the quota line look.
 * setDatas replaces both the data and the mode, setIng replaces only the mode, and both refresh
 * the list. Each row shows the title, with a tag when the course has a trial flag, the current
 * price, the struck-through original price and a Glide-loaded cover. Tapping a row opens
 * CourseInfoActivity for the course id, guarded against fast repeated clicks.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MiaoShaListAdapter extends BaseAdapter {
    private List<HomeMiaoCourseListBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Mode 1 enables buying while stock is above zero, mode 0 shows the ended state with a
     * disabled button, and mode 2, the default, shows the upcoming state with the total quota. Any
     * other value leaves the button and the quota line as the recycled view last had them.
     */
    private int isIng = 2;
    private int status;
    public MiaoShaListAdapter(Context context, List<HomeMiaoCourseListBean.ListBean> list) {
        this.mContext = context;
        this.mDatas = list;
        // The inflater is fetched once from the context's system service and reused for every row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if(mDatas != null) {
            return mDatas.size();
        }else {
            return 0;
        }
    }

    public List<HomeMiaoCourseListBean.ListBean> getDatas(){
        return mDatas;
    }

    @Override
    public HomeMiaoCourseListBean.ListBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        final MiaoShaListAdapter.ViewHolder viewHolder;

        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the row layout's own
            // layout parameters without adding the row to the list.
            convertView = mInflater.inflate(R.layout.item_miaosha_course_list_new, parent, false);
            viewHolder = new MiaoShaListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MiaoShaListAdapter.ViewHolder) convertView.getTag();
        }
        final HomeMiaoCourseListBean.ListBean item = mDatas.get(position);
        if(item.isTryStudyFlag()){
            viewHolder.courset_title.setText( StringUtil.setLookTagText(mContext ,item.getCourseName()));
        }else{
            viewHolder.courset_title.setText(item.getCourseName());
        }
        if(isIng == 1){
            // The button text is restored to the layout's original text because mode 2 overwrites
            // it, and a recycled row may still carry that text.
            viewHolder.buyBt.setText(viewHolder.buyBtDefaultText);
            // With a stock of 5, the line reads "仅剩5个名额" and the button is enabled and red. A
            // stock of 0 or less shows the sold-out text with a disabled grey button.
            if(item.getStockNum()>0){
                viewHolder.buyBt.setEnabled(true);
                viewHolder.buyBt.setBackgroundResource(R.drawable.bg_eb4b35_coner_2);
                viewHolder.remainning.setText("仅剩"+item.getStockNum()+"个名额");
                viewHolder.remainning.setTextColor(mContext.getResources().getColor(R.color.miaosha_yellow));
            }else{
                viewHolder.remainning.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
                viewHolder.remainning.setText("名额已抢完,下次早点来哦");
                viewHolder.buyBt.setEnabled(false);
                viewHolder.buyBt.setBackgroundResource(R.drawable.bg_a1a1a3_coner_2);
            }

        } else if(isIng == 0){
            viewHolder.buyBt.setText(viewHolder.buyBtDefaultText);
            viewHolder.buyBt.setEnabled(false);
            viewHolder.buyBt.setBackgroundResource(R.drawable.bg_a1a1a3_coner_2);
            viewHolder.remainning.setTextColor(mContext.getResources().getColor(R.color.miaosha_yellow));
            viewHolder.remainning.setText("已结束");
        }else if(isIng == 2){
            // This branch sets only the background, the quota line and the button text, and it
            // leaves the enabled state untouched.
            viewHolder.buyBt.setBackgroundResource(R.drawable.bg_35bf10_coner_2);
            viewHolder.remainning.setTextColor(mContext.getResources().getColor(R.color.miaosha_yellow));
            viewHolder.remainning.setText("共"+item.getStockNum()+"个名额");
            viewHolder.buyBt.setText("即将开抢");
        }
        PriceTextView.setTextPrice("¥"+ item.getCourseLowPrice(),viewHolder.tv_price);
        viewHolder.tv_price_old.setText("¥"+item.getCoursePrice());
        // The strike-through flag is ORed into the existing paint flags, so other flags are kept
        // and repeated binds change nothing further.
        viewHolder.tv_price_old.setPaintFlags(viewHolder.tv_price_old.getPaintFlags()|  Paint.STRIKE_THRU_TEXT_FLAG);
        if(!TextUtils.isEmpty(item.getCourseCoverImage())){
            String url = Utils.getImgUrl(item.getCourseCoverImage()) ;
            // Corners are rounded with a 15-pixel radius, and the banner placeholder shows while
            // the image loads.
            RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(15)).placeholder(R.mipmap.load_img_banner);
            // Any exception from starting the Glide load is swallowed, which leaves the cover view
            // as it was.
            try {
                Glide.with(mContext)
                        .load(url)
                        .apply(option)
                        .into(viewHolder.iv_cover);
            }catch (Exception e){

            }
        } else {
            // Clearing cancels any Glide request still tied to this recycled ImageView, so a late
            // load cannot replace the placeholder.
            Glide.with(mContext).clear(viewHolder.iv_cover);
            viewHolder.iv_cover.setImageResource(R.mipmap.load_img_banner);
        }

        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course page opens only when UIUtils.isFastClick(1000) returns false for this
                // click.
                if (!UIUtils.isFastClick(1000)) {
                        CourseInfoActivity.start(mContext,item.getCourseId());
                }

            }
        });
        // Only the last row hides its divider line.
        if(position == mDatas.size()-1){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_cover;
        TextView remainning;
        TextView tv_price;
        TextView tv_price_old;
        TextView courset_title;
        TextView tag_shixue;
        TextView buyBt;
        /**
         * Read once from the inflated layout so modes 0 and 1 can restore the text after mode 2
         * changes it.
         */
        CharSequence buyBtDefaultText;
        RelativeLayout parentView;
        View line;

        public ViewHolder(View itemView) {
            iv_cover = itemView.findViewById(R.id.iv_cover);
            remainning = itemView.findViewById(R.id.remainning);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price_old = itemView.findViewById(R.id.tv_price_old);
            courset_title = itemView.findViewById(R.id.courset_title);
            tag_shixue = itemView.findViewById(R.id.tag_shixue);
            buyBt = itemView.findViewById(R.id.buy_bt);
            buyBtDefaultText = buyBt.getText();
            parentView = itemView.findViewById(R.id.parcent_view);
            line = itemView.findViewById(R.id.line);
        }
    }


    /**
     * A null list is replaced with an empty one so getCount and getView never read a null list.
     * The mode is set together with the data before a single refresh.
     */
    public void setDatas(List<HomeMiaoCourseListBean.ListBean> info,int i) {
        if (info == null) {
            info = new ArrayList<>();
        }
        isIng = i;
        mDatas = info;
        notifyDataSetChanged();
    }

    /**
     * Changes only the shared mode and re-binds every visible row with the same data.
     */
    public void setIng(int isIng){
        this.isIng = isIng;
        notifyDataSetChanged();
    }
}
