/*
 * Shows categories as a numbered ranking list in a plain RecyclerView adapter. Each row gets its
 * 1-based rank and a badge background chosen by position. Each row also gets a click handler that
 * opens the full course list filtered by that category and records a click analytics event. The
 * last row also reveals a trailing gap view. Rows are read from the list passed to the
 * constructor, which is held by reference, not copied.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.response.HotRecommendCateResponse;
import com.evtavan.hy.customview.BrandTextView;
import com.evtavan.hy.ui.activity.NewAllCoursesActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSingleAdapter extends RecyclerView.Adapter<SearchSingleAdapter.ViewHolder> {
    private LayoutInflater layoutContainer;
    private Context mContext;
    private static final String TAG = "CateDetailPageAdapter";
    private List<HotRecommendCateResponse.CateSimpleBean> listItems;


    public SearchSingleAdapter(Context mContext,List<HotRecommendCateResponse.CateSimpleBean> listItems) {
        this.mContext = mContext;
        // The inflater is built once from the context and reused for every row.
        layoutContainer = LayoutInflater.from(mContext);
        this.listItems = listItems;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs and listItems.get is never reached.
        if(listItems==null){
            return 0;
        }else{
            return listItems.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private BrandTextView rank;
        private LinearLayout content;
        private View gap_view;
        public ViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title);
            rank = (BrandTextView) view.findViewById(R.id.rank);
            content = (LinearLayout) view.findViewById(R.id.content_view);
            gap_view= view.findViewById(R.id.gap_view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Ranks are 1-based: position 0 shows 1, position 4 shows 5.
        holder.rank.setText((position+1)+"");
        final HotRecommendCateResponse.CateSimpleBean item=listItems.get(position);
        holder.mTitle.setText(item.getName());
        // Positions 0, 1 and 2 get the red, blue and yellow badges; position 3 and beyond all
        // share the gray one.
        switch (position){
            case 0:
                holder.rank.setBackgroundResource(R.drawable.bg_red_first);
                break;
            case 1:
                holder.rank.setBackgroundResource(R.drawable.bg_blue_second);
                break;
            case 2:
                holder.rank.setBackgroundResource(R.drawable.bg_yellow_third);
                break;
            default:
                holder.rank.setBackgroundResource(R.drawable.bg_gray_fourth);
                break;
        }
        // A fresh listener is set on every bind, so it uses the item and position from the latest
        // bind of this holder.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's category id with an empty second value.
                CourseFilterSearchParams params = new CourseFilterSearchParams(item.getCateId(),"");
                NewAllCoursesActivity.start(mContext, params);
                Map map = new HashMap();
                map.put("cateId",item.getCateId());
                // The index is logged 0-based as a string, so the row showing rank 3 logs 2.
                map.put("itemIndex",position+"");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SearchCourseActivity", "A-4-E0002", map, "", true);
            }
        });
        // Only the final row shows the gap view; the else branch hides it again on holders
        // recycled from that row.
        if (position == listItems.size()-1){
            holder.gap_view.setVisibility(View.VISIBLE);
        }else {
            holder.gap_view.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutContainer.inflate(R.layout.item_search_single_recycle, parent, false);
        // viewType is always 0 here, as this adapter does not override getItemViewType.
        view.setTag(viewType);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

}
