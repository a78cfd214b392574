/*
 * Builds the cards of a search ranking screen: each Result becomes one card with a header and a
 * ranked inner list driven by SearchInnerItemAdapter. A card marked as hot data gets the hot
 * header, and other cards take their header text from headTitleMap keyed by the card's twoCateId.
 * Tapping an inner entry opens a category-filtered course list for hot cards, or the course detail
 * screen for interest cards. Each tap also records a click event through TanZhouAppDataAPI with
 * the card and entry details.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.response.SearchMyInterestSubCourseResponse;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.NewAllCoursesActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNewAdapter extends RecyclerView.Adapter<SearchNewAdapter.ViewHolder> {
    private LayoutInflater layoutContainer;
    private Context mContext;
    private static final String TAG = "CateDetailPageAdapter";
    private List<SearchMyInterestSubCourseResponse.Result> listItems;
    private Map<String, String> headTitleMap;

    public SearchNewAdapter(Context context, List<SearchMyInterestSubCourseResponse.Result> listItems, Map<String, String> headTitleMap) {
        mContext = context;
        layoutContainer = LayoutInflater.from(context);
        this.listItems = listItems;
        this.headTitleMap = headTitleMap;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cards are shown.
        if (listItems == null) {
            return 0;
        } else {
            return listItems.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SearchMyInterestSubCourseResponse.Result item = listItems.get(position);

        if (item.isHotData()) {
            holder.mTitle.setText("热门推荐");
            holder.mTitleLayout.setBackgroundResource(R.mipmap.search_list_top_bg);
            holder.mTitleIcon.setImageResource(R.mipmap.icon_hot_rank);
        } else {
            // A category id that is missing from headTitleMap gives an empty header.
            String cateName  = headTitleMap.get(item.getTwoCateId())==null?"":headTitleMap.get(item.getTwoCateId());
            holder.mTitle.setText(cateName);
            holder.mTitleIcon.setImageResource(R.mipmap.icon_interest_rank);
            holder.mTitleLayout.setBackgroundResource(R.mipmap.search_list_top_interest_bg);
        }
        List<SearchMyInterestSubCourseResponse.CourseSimpleBean> courseSimpleBeans = item.getList();
        // A new inner adapter is built on every bind, so a reused holder always lists this card's
        // own entries.
        SearchInnerItemAdapter adapter = new SearchInnerItemAdapter(mContext, courseSimpleBeans);
        // Outer gaps: only the first card shows its left gap and only the last shows its right
        // gap; a single card shows both.
        if (position == 0) {
            holder.leftGap.setVisibility(View.VISIBLE);
        } else {
            holder.leftGap.setVisibility(View.GONE);
        }

        if (position == listItems.size() - 1) {
            holder.rightGap.setVisibility(View.VISIBLE);
        } else {
            holder.rightGap.setVisibility(View.GONE);
        }
        holder.itemList.setAdapter(adapter);
        // 课程数量不超过10，高度固定
        if (courseSimpleBeans.size() <= 10) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemList.getLayoutParams();
            layoutParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp36) * 10) + (int) mContext.getResources().getDimension(R.dimen.dp20);
            holder.itemList.setLayoutParams(layoutParams);
        }

        // The listener's position is the index within this card's inner list, not the card
        // position. It is checked against the list first, so an out-of-range index does nothing.
        holder.itemList.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, View view, int position) {
                if (item.getList() == null || position >= item.getList().size()) {
                    return;
                }


                // Hot cards open the full course list filtered by the tapped entry's cateId, and
                // their event records the card's twoCateId. Interest cards open the tapped course
                // and record its courseId. Both record the 0-based entry index as itemIndex.
                if (item.isHotData()) {
                    //热点展示数据
                    CourseFilterSearchParams paramBeans = new CourseFilterSearchParams(item.getList().get(position).getCateId(), "");
                    NewAllCoursesActivity.start(mContext, paramBeans);

                    Map<String, String> extra = new HashMap<>();
                    extra.put("cateId", item.getTwoCateId());
                    extra.put("itemIndex", position + "");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SearchCourseActivity", "A-4-E0002", extra, "", true);

                } else {
                    //兴趣点展示
                    CourseInfoActivity.start(mContext, item.getList().get(position).getCourseId());
                    Map<String, String> extra = new HashMap<>();
                    extra.put("courseId", item.getList().get(position).getCourseId());
                    extra.put("itemIndex", position + "");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SearchCourseActivity", "A-4-E0003", extra, "", true);
                }

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = layoutContainer.inflate(R.layout.item_search_recycle, parent, false);
        // The view type is stored as the root view's tag; this adapter does not override
        // getItemViewType, so the tag is always 0.
        v.setTag(viewType);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewGroupListView itemList;
        private TextView mTitle;
        private LinearLayout mTitleLayout;
        private ImageView mTitleIcon;
        private View rightGap;
        private View leftGap;

        public ViewHolder(View rootView) {
            super(rootView);
            mTitle = rootView.findViewById(R.id.title);
            itemList = rootView.findViewById(R.id.item_list);
            leftGap = rootView.findViewById(R.id.left_gap);
            rightGap = rootView.findViewById(R.id.right_gap);
            mTitleIcon = rootView.findViewById(R.id.iv_search_title);
            mTitleLayout = rootView.findViewById(R.id.ll_search_title);
        }
    }
}
