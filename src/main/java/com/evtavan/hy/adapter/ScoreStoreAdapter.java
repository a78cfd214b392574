/*
 * Builds the points store page as one multi-type list. Each MultipleItem's type picks a layout and
 * a branch in convert. The daily-task and newcomer-task sections each fill a nested list with a
 * freshly built child adapter. The exchange-course section fills a nested StudyScoreUseAdapter
 * from its course list. Single exchange-course rows bind title, struck-out price, points cost and
 * cover. Course taps in the nested list or on a row's buy button open CourseInfoActivity with the
 * course id and task id.
 */
package com.evtavan.hy.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.DailyTaskInfo;
import com.evtavan.hy.api.module.DailyTaskInfoItem;
import com.evtavan.hy.api.module.ExchangeCourseItem;
import com.evtavan.hy.api.module.ExchangeCourseList;
import com.evtavan.hy.api.module.ExchangeCourseListItem;
import com.evtavan.hy.api.module.TaskListInfoItem;
import com.evtavan.hy.api.module.UserTaskNewInfo;
import com.evtavan.hy.api.module.UserTaskNewItem;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.domain.MultipleItem;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ScoreStoreAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
  /**
   * Replaced on every bind of an exchange-course section, so it refers only to the most recently
   * bound one.
   */
  private StudyScoreUseAdapter adapter;
  public CallBack mCallBack;
  private List<Banner> mBanners = new ArrayList<>();

  /**
   * Types 1 and 3 share the item_score_new layout, 6 uses item_score_common and 7 uses
   * item_study_score_use; convert relies on these same numbers.
   */
  public ScoreStoreAdapter(List<MultipleItem> data) {
    super(data);
    //新手任务
    addItemType(1, R.layout.item_score_new);
    //日常任务
    addItemType(3, R.layout.item_score_new);
    //积分兑课
    addItemType(6, R.layout.item_score_common);
    //兑课课程
    addItemType(7, R.layout.item_study_score_use);
  }

  /**
   * 初始化普通item
   */
  private void initNormalItem(final BaseViewHolder holderTask, final MultipleItem item) {

    TextView tvTitle = holderTask.getView(R.id.tv_title);
    tvTitle.setText("积分兑课");
    ExchangeCourseListItem exBean = (ExchangeCourseListItem) item;
    final List<ExchangeCourseList.CourseListBean> exchangeCourseLists = exBean.getExchangeCourseLists();
    RelativeLayout rv_magazine_more = holderTask.getView(R.id.rl_next);
    LinearLayout parcent_view = holderTask.getView(R.id.parcent_view);
    // With 5 items, the section at position 4 is last and gets the fully bordered background,
    // while earlier positions get the top-only variant.
    if (holderTask.getAdapterPosition() == mData.size() - 1) {
      parcent_view.setBackgroundResource(R.drawable.white_10dp_bg_border);
    } else {
      parcent_view.setBackgroundResource(R.drawable.white_10dp_bg_border_top);
    }

    rv_magazine_more.setVisibility(View.GONE);
    final NoScrollRecyclerView rvNewTask = (NoScrollRecyclerView) holderTask.getView(R.id.rv_new_task);
    // An empty course list hides the nested list and returns before any child adapter or click
    // handler is created.
    if (exchangeCourseLists.size() <= 0) {
      rvNewTask.setVisibility(View.GONE);
      return;
    }
    rvNewTask.setVisibility(View.VISIBLE);
    adapter = new StudyScoreUseAdapter(exchangeCourseLists);
    rvNewTask.setLayoutManager(new LinearLayoutManager(mContext));
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The handler reads from the captured list by the tapped position, so the list must keep
        // the order that the child adapter shows.
        ExchangeCourseList.CourseListBean dataBean = exchangeCourseLists.get(position);
        CourseInfoActivity.start(mContext, dataBean.getCourseId(), dataBean.getTaskId());
      }
    });
    rvNewTask.setAdapter(adapter);
  }

  public void setmCallBack(CallBack mCallBack) {
    this.mCallBack = mCallBack;
  }

  @Override
  protected void convert(final BaseViewHolder helper, final MultipleItem item) {
    // The switch runs on the view type registered in the constructor; the default case binds
    // nothing.
    switch (helper.getItemViewType()) {
      case 3:
        //日常任务
        DailyTaskInfoItem dailyTaskInfoItem = (DailyTaskInfoItem) item;
        DailyTaskInfo dailyTaskInfo = dailyTaskInfoItem.getDailyTaskInfo();
        //这里面的数据是日常任务的内容
        List<DailyTaskInfo.TaskListBean> taskListBeans = dailyTaskInfo.getTaskList();
        final RecyclerView rvNewTask = (NoScrollRecyclerView) helper.getView(R.id.rv_new_task);
        RelativeLayout rv_magazine_more = helper.getView(R.id.rl_next);
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText("日常任务");
        // This layout is shared with type 1, which hides this row, so the row is made visible
        // again here for recycled views.
        rv_magazine_more.setVisibility(View.VISIBLE);
        rv_magazine_more.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // 进入任务中心
            TaskCenterActivity.start(mContext);
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "StudyScoreActivity", "A-49-E0005");
          }
        });
        List<MultipleItem> mItems = new ArrayList<>();
        // A task with type "5" becomes a child item of type 1, and any other task becomes type 6;
        // for example, task types ["5", "2"] give child items of types 1 and 6, in that order.
        for (int i = 0; i < taskListBeans.size(); i++) {
          String taskType = taskListBeans.get(i).getTaskType();
          if ("5".equals(taskType)) {
            TaskListInfoItem taskListInfoItem = new TaskListInfoItem(1, taskListBeans.get(i));
            mItems.add(taskListInfoItem);
            continue;
          }
          TaskListInfoItem taskListInfoItem = new TaskListInfoItem(6, taskListBeans.get(i));
          //普通的日常任务
          mItems.add(taskListInfoItem);
        }
        // A new child adapter is built on every bind, so the nested list always reflects the
        // current task list.
        ScoreStoreItemAdapter dailyTaskAdapter = new ScoreStoreItemAdapter(mItems);
        rvNewTask.setLayoutManager(new LinearLayoutManager(mContext));
        rvNewTask.setAdapter(dailyTaskAdapter);
        return;
      case 1:
        //新手任务
        UserTaskNewItem bean = (UserTaskNewItem) item;
        UserTaskNewInfo userTaskNewInfo = bean.getUserTaskNewInfo();
        //这里面的数据是新手任务的内容
        List<UserTaskNewInfo.TaskListBean> taskLists = userTaskNewInfo.getTaskList();
        final RecyclerView rv_new_task = (NoScrollRecyclerView) helper.getView(R.id.rv_new_task);
        RelativeLayout rv_next = helper.getView(R.id.rl_next);
        // Hidden because this layout is shared with the daily-task section, which shows this row.
        rv_next.setVisibility(View.GONE);
        StudyScoreNewAdapter buyAdapter = new StudyScoreNewAdapter(taskLists);
        rv_new_task.setLayoutManager(new LinearLayoutManager(mContext));
        rv_new_task.setAdapter(buyAdapter);
        return;
      case 6:
        //积分兑课
        initNormalItem(helper, item);
        return;
      case 7:
        //兑课课程 item
        final ExchangeCourseList.CourseListBean dataBean = ((ExchangeCourseItem) item).getExchangeCourse();
        ImageView ivCover = helper.getView(R.id.iv_cover);
        RelativeLayout parcent_view = helper.getView(R.id.parcent_view);
        View divider_view = helper.getView(R.id.v_divider_view);
        LogUtil.d("getAdapterPosition", helper.getAdapterPosition() + " : " + helper.getLayoutPosition() + " : " + helper.getOldPosition() + " : " + helper.getPosition() + " : " + mData.size());
        // Only the last row of the whole list gets the bottom-rounded background, so the course
        // block closes with a rounded edge.
        if ((helper.getAdapterPosition()) == (mData.size() - 1)) {
          parcent_view.setBackgroundResource(R.drawable.white_10dp_bg_border_bottom);
        } else {
          parcent_view.setBackgroundResource(R.color.white);
        }
        TextView buy_bt = helper.getView(R.id.buy_bt);
        TextView courseTitle = helper.getView(R.id.course_title);
        courseTitle.setText(dataBean.getTitle());
        BrandMiddleTextView tvPrice = helper.getView(R.id.tv_old_price);
        tvPrice.setText("¥" + dataBean.getPrice());
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the old
        // price is drawn crossed out.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        BrandMiddleTextView tvScore = helper.getView(R.id.tv_score);
        String integral = dataBean.getExchangeIntegral();
        BrandMiddleTextView tv_tip_or_price = helper.getView(R.id.tv_tip_or_price);
        String scoreSuffix = " 积分";
        // Only a positive diff price adds the cash part; if getDiffPrice() returns 5, the suffix
        // becomes " 积分+5元", while zero or a negative value keeps " 积分".
        if (dataBean.getDiffPrice() > 0) {
          scoreSuffix = String.format(" 积分+%s元", dataBean.getDiffPrice());
        }
        PriceTextView.setTextPriceSmall(integral, scoreSuffix, tvScore, mContext);
        buy_bt.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //立即购买
            CourseInfoActivity.start(mContext, dataBean.getCourseId(), dataBean.getTaskId());
          }
        });
        // An empty cover skips the load and clears the image view.
        if (!TextUtils.isEmpty(dataBean.getCover())) {
          String imgUrl = Utils.getImgUrl(dataBean.getCover());
          RequestOptions options = RequestOptions
              // 圆角
              .bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 5))).placeholder(R.mipmap.load_img_banner);
          try {
            Glide.with(mContext).load(imgUrl).apply(options).into(ivCover);
          } catch (Exception e) {
          }
        } else {
          try {
            // Clearing cancels any load still running for this recycled view, so an image from an
            // earlier row cannot land after the view has been emptied.
            Glide.with(mContext).clear(ivCover);
          } catch (Exception e) {
          }
          ivCover.setImageDrawable(null);
        }
        return;
      default:
    }
  }

  /**
   * Callback with a course id and a section id; it is set through setmCallBack.
   */
  public interface CallBack {
    void onYuYueClick(String courseId, String sectionId);
  }
}
