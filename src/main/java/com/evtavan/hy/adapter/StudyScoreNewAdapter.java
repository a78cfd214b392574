/*
 * Binds each new-user task row in a RecyclerView: a divider above every row but the first, a
 * points label, and a title, icon and action button chosen from the task's type code. Completed
 * tasks get a disabled button, so Android delivers no clicks to its listener. Pending tasks get a
 * listener that switches on the type code again to open the matching screen, jump to a main tab or
 * post a sign-in event. TaskCenterAdapter creates one of these on each bind of its new-user
 * section and passes it the task list from UserTaskNewInfo.
 */
package com.evtavan.hy.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.UserTaskNewInfo;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.ui.activity.InterestGuideSelectActivity;
import com.evtavan.hy.ui.activity.JingPinCourseListActivity;
import com.evtavan.hy.ui.activity.SetPhoneCodeActivity;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyScoreNewAdapter extends BaseQuickAdapter<UserTaskNewInfo.TaskListBean, BaseViewHolder> {

    public StudyScoreNewAdapter(List<UserTaskNewInfo.TaskListBean> data) {
        // Every row inflates item_study_new_top, and rows follow the order of the list passed in.
        super(R.layout.item_study_new_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTaskNewInfo.TaskListBean userTaskNewItem) {
        View view = helper.getView(R.id.v_divider);
        // Only the first row hides its divider, so dividers sit between rows and never above the
        // list.
        if (helper.getAdapterPosition() == 0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        TextView tvScoreBtn = helper.getView(R.id.tv_score_btn);
        // The default button text and enabled state are set on every bind because holders are
        // recycled. Types 4 and 6 overwrite this text further down.
        if (userTaskNewItem.isStatus()) {
            tvScoreBtn.setText("已完成");
            tvScoreBtn.setEnabled(false);
        } else {
            tvScoreBtn.setText("去完成");
            tvScoreBtn.setEnabled(true);
        }
        BrandMiddleTextView tvGetScore = helper.getView(R.id.tv_get_score);
        // The points label is the integral with a leading plus sign, e.g. 20 becomes "+20".
        tvGetScore.setText("+" + userTaskNewItem.getIntegral());
        ImageView ivScoreIcon = helper.getView(R.id.iv_score_icon);
        // The icon is cleared first because types 5 and 7 to 10, and any unknown type, set no
        // icon. Without this, a recycled row would keep the icon it was last bound with.
        ivScoreIcon.setImageDrawable(null);
        TextView tvTaskTitle = helper.getView(R.id.tv_task_title);
        // An empty task type clears the title and click listener and returns here.
        if (TextUtils.isEmpty(userTaskNewItem.getTaskType())){
            tvTaskTitle.setText("");
            tvScoreBtn.setOnClickListener(null);
            return;
        }
        // Types 1 to 10 have fixed titles. Any other non-empty code becomes the title text itself,
        // e.g. "12" titles the row "12".
        switch (userTaskNewItem.getTaskType()) {
            case "1":
                tvTaskTitle.setText("新手引导");
                ivScoreIcon.setImageResource(R.mipmap.icon_score_splash);
                break;
            case "2":
                tvTaskTitle.setText("完成手机号绑定");
                ivScoreIcon.setImageResource(R.mipmap.icon_score_phone);
                break;
            case "3":
                tvTaskTitle.setText("初次购买精品小课");
                ivScoreIcon.setImageResource(R.mipmap.icon_score_buy);
                break;
            case "4":
                tvTaskTitle.setText("签到");
                if (userTaskNewItem.isStatus()) {
                    tvScoreBtn.setText("已签到");
                } else {
                    tvScoreBtn.setText("点击签到");
                }
                ivScoreIcon.setImageResource(R.mipmap.icon_score_sign);
                break;
            case "5":
                tvTaskTitle.setText("学习时长任务");
                break;
            case "6":
                ivScoreIcon.setImageResource(R.mipmap.icon_score_share);
                tvTaskTitle.setText("分享任务");
                if (userTaskNewItem.isStatus()) {
                    tvScoreBtn.setText("已分享");
                } else {
                    tvScoreBtn.setText("点击分享");
                }
                break;
            case "7":
                tvTaskTitle.setText("课程兑换");
                break;
            case "8":
                tvTaskTitle.setText("课程抵扣");
                break;
            case "9":
                tvTaskTitle.setText("手动发放");
                break;
            case "10":
                tvTaskTitle.setText("手动抵扣");
                break;
            default:
                tvTaskTitle.setText(userTaskNewItem.getTaskType());
                break;
        }
        // A new listener replaces the old one on each bind, so a recycled button never keeps the
        // action of its previous task.
        tvScoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = userTaskNewItem.getTaskType();
                // Only types 1 to 6 do anything when tapped; 7 to 10 and other codes fall through
                // the switch. Type 2 opens SetPhoneCodeActivity with busType 1003 as an extra.
                switch (type) {
                    case "1":
                        InterestGuideSelectActivity.start(mContext, "1");
                        break;
                    case "2":
                        Intent intent = new Intent();
                        intent.putExtra("busType", 1003);
                        intent.setClass(mContext, SetPhoneCodeActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case "3":
                        JingPinCourseListActivity.start(mContext);
                        break;
                    case "4":
                        if (!UIUtils.isFastClick(800)) {
                            // A sign-in tap is not handled here. It posts a sticky QIAN_DAO_CLICK
                            // MessageEvent to the default EventBus, so a subscriber that registers
                            // later still receives it. The post is skipped whenever
                            // UIUtils.isFastClick(800) returns true.
                            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.QIAN_DAO_CLICK));
                        }
                        break;
                    case "5":
                        Utils.toMainStudy(mContext);
                        break;
                    case "6":
                        Utils.toMainLive(mContext);
                        break;
                }
            }
        });
    }
}
