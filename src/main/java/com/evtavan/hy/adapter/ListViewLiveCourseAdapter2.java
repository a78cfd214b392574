/*
 * Feeds a RecyclerView a flat list of CourseItem entries in which date header rows and course rows
 * are mixed together. getItemViewType decides for each entry which of two layouts
 * onCreateViewHolder inflates. onBindViewHolder then fills the shared ViewHolder, choosing colors,
 * labels and badges from the item's live status code and from whether the formatted live date
 * matches the formatted current time. Clicks on course rows log screen-tracking events and are
 * passed to a CouserAdapterCallBack, which must be set beforehand through setItemClickListener.
 * setData swaps the whole list and redraws every row.
 */
package com.evtavan.hy.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.util.AopUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ListViewLiveCourseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int mNotOverIndex=-1;
    private Context context;// 运行上下文
    private LayoutInflater listContainer;// 视图容器
    ProgressDialog progressDialog;
    /**
     * Backing list. Its size is the row count and positions index it directly, so it must be
     * non-null whenever the RecyclerView asks for rows.
     */
    private List<CourseItem> listItems;// 数据集合

    private StatusLayout.OnReloadListener mOnReloadListener;
    private StatusLayout mStatusLayout;

    private CouserAdapterCallBack itemClickListener;

    public ListViewLiveCourseAdapter2(Context context, List<CourseItem> listItem, ProgressDialog progressDialog) {
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.listItems = listItem;
        this.progressDialog = progressDialog;
        showOnlyVip=false;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    @Override
    public int getItemViewType(int position) {

        CourseItem courseItem = listItems.get(position);

        // An entry with an empty course id and a live time of 0 is a date header (type 0); any
        // other entry is a course row (type 1). For example, courseId "" with liveTime 0 gives 0,
        // while courseId "" with liveTime 1000 gives 1.
        if (TextUtils.isEmpty(courseItem.getCourseId()) && courseItem.getLiveTime() == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    public StatusLayout getStatusLayout(){

        return mStatusLayout;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the item rather than read from the holder, so the holder
        // must come from the layout inflated for that same type.
        final int type = getItemViewType(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        final CourseItem courseItem = listItems.get(position);

        if (type != 0) {
            if (type == 1) {

                // The course type is compared as a string, so a numeric 5310 from getCourseType
                // still matches. Those courses show their period as "第N期", and all others show
                // "公开课".
                if ("5310".equals(String.valueOf(courseItem.getCourseType()))) {
                    viewHolder.tv_prieo.setText("第" + courseItem.getPeriod() + "期");
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_prieo.setText("公开课");
                }
                String liveing = courseItem.getLiveStatus();
                // The wave layout and the living tag get their visibility in every branch, because
                // holders are recycled and would otherwise keep the previous row's state.
                switch (liveing) {
                    // Status 6102 greys out the period and the title, and labels the chapter as
                    // this session.
                    case "6102":
                        viewHolder.tv_prieo.setTextColor(context.getResources().getColor(R.color.gray_a1a1a3));
                        viewHolder.tv_live_title.setTextColor(context.getResources().getColor(R.color.gray_a1a1a3));
                        viewHolder.tv_live_chapter.setText("本次课时: " + courseItem.getChapterName());
                        viewHolder.rl_wave.setVisibility(View.GONE);
                        viewHolder.livingTag.setVisibility(View.GONE);
                        break;
                    case "6100":
                        viewHolder.tv_live_chapter.setText("本次课时: " + courseItem.getChapterName());
                        viewHolder.tv_prieo.setTextColor(context.getResources().getColor(R.color.cateTextColor));
                        viewHolder.tv_live_title.setTextColor(context.getResources().getColor(R.color.cateTextColor));
                        viewHolder.rl_wave.setVisibility(View.GONE);
                        viewHolder.livingTag.setVisibility(View.GONE);
                        break;
                    // Status 6101 shows the wave layout and the living tag, and labels the chapter
                    // as the latest session.
                    case "6101":
                        viewHolder.tv_prieo.setTextColor(context.getResources().getColor(R.color.cateTextColor));
                        viewHolder.tv_live_title.setTextColor(context.getResources().getColor(R.color.cateTextColor));
                        viewHolder.tv_live_chapter.setText("最新课时: " + courseItem.getChapterName());
                        viewHolder.rl_wave.setVisibility(View.VISIBLE);
                        viewHolder.livingTag.setVisibility(View.VISIBLE);
                        break;
                    default:
                        viewHolder.rl_wave.setVisibility(View.GONE);
                        viewHolder.livingTag.setVisibility(View.GONE);
                        break;
                }

                try {
                    long startTime = courseItem.getLiveTime();
                    long liveDate = courseItem.getLiveDate();
                    // The start time is shown as HH:mm in the device's default time zone; for
                    // example, a liveTime at 19:30 local time renders as "19:30".
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    Date date = (new Date(startTime));
                    String showTime = sdf.format(date).trim();

                    String liveDateTime = DateUtils.formatForLiveCourse(liveDate);
                    String now = DateUtils.formatForLiveCourse(System.currentTimeMillis());

                    //处理直播时间和已结束标签显示
                    viewHolder.livingTime.setText(showTime);
                    viewHolder.timeLayout.setVisibility(View.VISIBLE);
                    // The live date and the current moment pass through the same formatter. Only
                    // when the two strings are equal does the status code choose the badge text.
                    if (liveDateTime.equals(now)) {

                        if ("6101".equals(liveing)) {
                            viewHolder.will_soon.setVisibility(View.GONE);
                        } else if ("6102".equals(liveing)) {
                            viewHolder.will_soon.setVisibility(View.VISIBLE);
                            viewHolder.will_soon.setText("已结束");
                        } else if ("6100".equals(liveing)) {
                            viewHolder.will_soon.setVisibility(View.VISIBLE);
                            viewHolder.will_soon.setText("即将开始");
                        }

                    } else {
                        // Otherwise, history items are marked as ended. Other items are marked as
                        // starting soon and lose the time display.
                        if (courseItem.isFromHistory()) {
                            viewHolder.will_soon.setVisibility(View.VISIBLE);
                            viewHolder.will_soon.setText("已结束");
                        } else {
                            viewHolder.will_soon.setVisibility(View.VISIBLE);
                            viewHolder.will_soon.setText("即将开始");
                            viewHolder.timeLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or formatting the times hides the whole time block
                    // instead of showing partial data.
                    viewHolder.timeLayout.setVisibility(View.GONE);
                }
                // The replay layout appears only for history items whose hasVideo flag is the
                // string "1".
                if(courseItem.isFromHistory()&&"1".equals(courseItem.isHasVideo())){
                    viewHolder.rl_wave_video.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.rl_wave_video.setVisibility(View.GONE);
                }

                PicassoHelp.initIconImage(courseItem.getCover(), viewHolder.ivCover, 5);
                viewHolder.tv_live_teacher.setText(courseItem.getTeacherName());
                viewHolder.tv_live_title.setText(courseItem.getTitle());
                // The avatar is loaded through loadRoundImg with 90dp converted to pixels for the
                // current screen density.
                PicassoHelp.loadRoundImg(courseItem.getTeacherIcon(), viewHolder.iv_avatar, DensityUtil.dip2px(context, 90f));

                // The footer shows only under the last row; with 5 items, only position 4 shows
                // it.
                if (position == getItemCount() - 1) {
                    viewHolder.footLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.footLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // Header rows show only the live date without the year. The top gap appears above the
            // first row and no other.
            viewHolder.courseDate.setText(DateUtils.formatForLiveCourseNoYear(courseItem.getLiveDate()));
            if (position == 0) {
                viewHolder.date_gap.setVisibility(View.VISIBLE);
            } else {
                viewHolder.date_gap.setVisibility(View.GONE);
            }
        }


        // The listener is attached only if a callback was already set at bind time.
        // setItemClickListener must therefore be called before rows are bound for clicks to work.
        if (itemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View view) {

                        // type, position and courseItem are captured from this bind. Header rows
                        // do nothing when clicked.
                        if (type == 1) {
                            // Logs the end of the study screen and the start of the course info
                            // screen. It passes the 1-based row number (position + 1) together
                            // with the course id and price.
                            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.END_APP_SCREEN,"UserStudyFragment",false);
                            TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", AopUtils.sendSpcecialMap(position + 1, "学习", "2", "直播课程表", "1", courseItem.getCourseId(), courseItem.getPrice()), true);
                            // Status 6101 goes to onLiveStart; every other status goes to
                            // onItemClick with the row position.
                            if ("6101".equals(courseItem.getLiveStatus())) {
                                itemClickListener.onLiveStart(courseItem);
                            } else {
                                itemClickListener.onItemClick(courseItem, position);
                            }
                        }
                    }
            });
        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View convertView;

        // viewType 0 inflates the date header layout and any other value inflates the course card
        // layout. Both are wrapped in the same ViewHolder class.
        if (viewType == 0) {

            convertView = listContainer.inflate(R.layout.live_course_date_item, null);


        } else {
            convertView = listContainer.inflate(R.layout.live_course_item, null);
        }

        return new ViewHolder(convertView);
    }

    /**
     * A single holder type serves both layouts. Every field is optional because each layout
     * contains only some of these ids, and ButterKnife.bind fills them through the matching
     * ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.course_date)
        TextView courseDate;

        @Nullable
        @BindView(R.id.will_soon)
        TextView will_soon;

        @Nullable
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @Nullable
        @BindView(R.id.iv_time)
        ImageView ivTime;

        @Nullable
        @BindView(R.id.living_time)
        TextView livingTime;

        @Nullable
        @BindView(R.id.time_layout)
        LinearLayout timeLayout;

        @Nullable
        @BindView(R.id.rl_card_content)
        RelativeLayout cardLayout;

        @Nullable
        @BindView(R.id.foot_layout)
        View footLayout;

        @Nullable
        @BindView(R.id.date_gap)
        View date_gap;

        @Nullable
        @BindView(R.id.tv_live_title)
        TextView tv_live_title;

        @Nullable
        @BindView(R.id.tv_live_chapter)
        TextView tv_live_chapter;

        @Nullable
        @BindView(R.id.iv_avatar)
        ImageView iv_avatar;

        @Nullable
        @BindView(R.id.tv_live_teacher)
        TextView tv_live_teacher;

        @Nullable
        @BindView(R.id.tv_day)
        public TextView tv_day;

        @Nullable
        @BindView(R.id.living_tag)
        View livingTag;


        @Nullable
        @BindView(R.id.wave_layout)
        LinearLayout rl_wave;

        @Nullable
        @BindView(R.id.huifang_layout)
        LinearLayout rl_wave_video;

        @Nullable
        @BindView(R.id.tv_prieo)
        TextView tv_prieo;

        @Nullable
        @BindView(R.id.iv_wave)
        GifImageView iv_wave;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Keeps the given list reference instead of copying it, then rebinds all rows. Later changes
     * to that list appear only after another notify call.
     */
    public void setData(List<CourseItem>data){

        this.listItems=data;
        notifyDataSetChanged();
    }

    private boolean showOnlyVip=false;

    final public String SHOW_ONLY_VIP_KEY = "show_only_vip";


    public void setItemClickListener(CouserAdapterCallBack itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnReloadListener(StatusLayout.OnReloadListener onReloadListener) {
        this.mOnReloadListener = onReloadListener;
    }

    /**
     * Callbacks for course-row clicks: onLiveStart for status 6101 and onItemClick for every other
     * status.
     */
    public interface CouserAdapterCallBack {

        void onItemClick(CourseItem item, int position);

        void onLiveStart(CourseItem item);
        void onDelete(String beanId);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
