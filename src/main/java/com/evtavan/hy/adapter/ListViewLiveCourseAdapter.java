/*
 * Supplies a RecyclerView with day groups of live courses, each row showing a date header above a
 * nested ViewGroupListView of that day's courses. onCreateViewHolder inflates one row layout and
 * ViewHolder binds its views through ButterKnife. onBindViewHolder fills a row only when its
 * group's type is 1, building a new ListViewLiveCourseItemAdapter for the inner list on each bind.
 * Taps on an inner course are first logged as an analytics event and then routed to the
 * CouserAdapterCallBack: live status "6101" goes to onLiveStart, any other status to onItemClick.
 * setData swaps the whole list and redraws every row.
 */
package com.evtavan.hy.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.api.module.LivingCourseGoupItem;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ListViewLiveCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ListViewLiveCourseAdapter";
    private Context context;
    private LayoutInflater listContainer; //视图容器
    private List<LivingCourseGoupItem> listItems;
    /**
     * May be null, since each dispatch checks it first. It is also passed to every inner adapter
     * at bind time, so rows bound before setItemClickListener keep the old value until they are
     * bound again.
     */
    private com.evtavan.hy.adapter.ListViewLiveCourseAdapter.CouserAdapterCallBack itemClickListener;
    private StatusLayout mStatusLayout;
    ProgressDialog progressDialog;
    private int mNotOverIndex = -1;
    public final String SHOW_ONLY_VIP_KEY = "show_only_vip";
    private boolean showOnlyVip = false;

    public interface CouserAdapterCallBack {
        public void onItemClick(CourseItem courseItem, int positon);

        public void onLiveStart(CourseItem courseItem);

        public void onDelete(String courseId);
    }


    /**
     * Keeps the given list by reference, not a copy; it must be non-null because getItemCount
     * calls size() on it.
     */
    public ListViewLiveCourseAdapter(Context context, List<LivingCourseGoupItem> datas, ProgressDialog progressDialog) {
        this.context = context;
        listContainer = LayoutInflater.from(context);
        listItems = datas;
        this.progressDialog = progressDialog;
        showOnlyVip = false;
    }


    /**
     * Returns the group's own type number. onCreateViewHolder ignores it and inflates the same
     * layout for every type, while onBindViewHolder fills only type 1.
     */
    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).getType();
    }

    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        com.evtavan.hy.adapter.ListViewLiveCourseAdapter.ViewHolder viewHolder = (com.evtavan.hy.adapter.ListViewLiveCourseAdapter.ViewHolder) holder;
        LivingCourseGoupItem item = listItems.get(position);
        // Groups of any other type get no binding at all, so their holders keep their views
        // exactly as they were.
        if (type == 1) {
            String week = "";
            // If the weekday lookup throws, week stays empty and the header shows only the
            // formatted date followed by a trailing space.
            try {
                week = DateUtils.getWeek(item.getLiveDate());
            } catch (Exception e) {
            }
            viewHolder.courseDate.setText(DateUtils.formatMounth(item.getLiveDate()) + " " + week);
            final List<CourseItem> itemList = item.getInnerList();
            // A fresh inner adapter is built on every bind, picking up whatever listener is set at
            // that moment.
            ListViewLiveCourseItemAdapter adapter = new ListViewLiveCourseItemAdapter(context, itemList);

            adapter.setItemClickListener(itemClickListener);

            viewHolder.itemList.setAdapter(adapter);
            viewHolder.itemList.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
                @Override
                public void onItemClick(View parent, View view, int position) {
                    // This position indexes the inner day list and hides the outer row position,
                    // so onItemClick receives the course's index within its day.
                    final CourseItem courseItem = itemList.get(position);

                    // The click is recorded with the course id before any callback runs, whether
                    // or not a listener is set.
                    Map<String, Object> statisticsData = new HashMap<String, Object>();
                    statisticsData.put(EventParameter.COURSE_ID, courseItem.getCourseId());
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(
                            EventType.CLICK,
                            "UserStudyFragment",
                            "A-2-E0004",
                            statisticsData,
                            "",
                            true);
                    // The literal is compared from the left so a null live status falls through to
                    // onItemClick instead of throwing.
                    if ("6101".equals(courseItem.getLiveStatus())) {
                        //进入直播详情页
                        if (itemClickListener != null)
                            itemClickListener.onLiveStart(courseItem);
                    } else {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(courseItem, position);
                    }
                }
            });

            // Only the last group shows the footer; for example, with 3 groups only position 2
            // shows it. The else branch hides it again when a recycled holder moves to an earlier
            // row.
            if (position == getItemCount() - 1) {
                viewHolder.footLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.footLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root element's layout parameters are not applied
        // to the row.
        View convertView = listContainer.inflate(R.layout.live_course_out_item, null);
        return new com.evtavan.hy.adapter.ListViewLiveCourseAdapter.ViewHolder(convertView);
    }

    public void setItemClickListener(CouserAdapterCallBack itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Replaces the list reference and rebinds every row through notifyDataSetChanged, with no
     * per-item change events.
     */
    public void setData(List<LivingCourseGoupItem> courseList) {
        this.listItems = courseList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_date)
        @Nullable
        TextView courseDate;
        @BindView(R.id.item_list)
        @Nullable
        ViewGroupListView itemList;
        @BindView(R.id.will_soon)
        @Nullable
        TextView will_soon;
        @BindView(R.id.living_time)
        @Nullable
        TextView livingTime;
        @BindView(R.id.time_layout)
        @Nullable
        LinearLayout timeLayout;
        @BindView(R.id.rl_card_content)
        @Nullable
        RelativeLayout cardLayout;

        @BindView(R.id.foot_layout)
        @Nullable
        View footLayout;

        @BindView(R.id.date_gap)
        @Nullable
        View date_gap;

        @BindView(R.id.tv_live_title)
        @Nullable
        TextView tv_live_title;

        @BindView(R.id.tv_live_chapter)
        @Nullable
        TextView tv_live_chapter;

        @BindView(R.id.tv_live_teacher)
        @Nullable
        TextView tv_live_teacher;

        @BindView(R.id.tv_day)
        @Nullable
        public
        TextView tv_day;

        @BindView(R.id.wave_layout)
        @Nullable
        LinearLayout rl_wave;
        @BindView(R.id.huifang_layout)
        @Nullable
        LinearLayout rl_wave_video;

        @BindView(R.id.tv_prieo)
        @Nullable
        TextView tv_prieo;
        @BindView(R.id.iv_avatar)
        @Nullable
        ImageView iv_avatar;

        @BindView(R.id.living_tag)
        @Nullable
        View livingTag;
        @BindView(R.id.iv_wave)
        @Nullable
        GifImageView iv_wave;

        @BindView(R.id.iv_cover)
        @Nullable
        ImageView ivCover;

        @BindView(R.id.iv_time)
        @Nullable
        ImageView ivTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the children of itemView, so these fields are set
            // only after the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnReloadListener(StatusLayout.OnReloadListener onReloadListener) {
        this.mOnReloadListener = onReloadListener;
    }

    private StatusLayout.OnReloadListener mOnReloadListener;
}
