/*
 * Binds homework rows, numbering each title by adapter position and deriving a status label from
 * the completion and review flags. A submission deadline is shown only for unfinished homework
 * that has one. The isHasVideo flag is kept from construction.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.domain.LastHomework;
import com.evtavan.hy.util.DateUtils;

import java.util.List;

public class LiveHomeworkListAdapter extends BaseQuickAdapter<LastHomework, BaseViewHolder> {

    private final boolean mIsHasVideo;


    public LiveHomeworkListAdapter(List<LastHomework> homeworks, boolean isHasVideo) {
        super(R.layout.item_top_home_work, homeworks);
        this.mIsHasVideo= isHasVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LastHomework homework) {
        helper.setText(R.id.tv_work_state, "2".equals(homework.getCompleteFlag()) ? "已完成" : "未完成");
        // Prefix built from adapter position, for example position 0 gives " 1.1 ".
        String index = " " + (helper.getAdapterPosition() + 1) + ".1 ";

        helper.setText(R.id.tv_chapter_title, index+homework.getTitle());
        TextView tv_work_state = helper.getView(R.id.tv_work_state);

        TextView tv_work_end_time = helper.getView(R.id.tv_work_end_time);
        // A completeFlag of "2" means done: review flags "1", "2" and "3" pick the review-state
        // labels, and an empty or unknown flag keeps the plain completed label.
        if ("2".equals(homework.getCompleteFlag())) {
            if (TextUtils.isEmpty(homework.getRemarkFlag())) {
                tv_work_state.setText("已完成");
            } else {
                switch (homework.getRemarkFlag()) {
                    case "1":
                        tv_work_state.setText("待批阅");
                        break;
                    case "2":
                        tv_work_state.setText("已批阅");
                        break;
                    case "3":
                        tv_work_state.setText("批阅中");
                        break;
                    default:
                        tv_work_state.setText("已完成");
                        break;
                }
            }
            tv_work_end_time.setVisibility(View.GONE);

        } else {
            tv_work_state.setText("待完成");
            // The deadline is formatted as "MM-dd HH:mm" only when present; otherwise the field is
            // hidden so a recycled view does not keep an old time.
            if (!TextUtils.isEmpty(homework.getSubmitDeadline())) {
                tv_work_end_time.setVisibility(View.VISIBLE);
                tv_work_end_time.setText(DateUtils.stampToDate(homework.getSubmitDeadline(), "MM-dd HH:mm"));
            } else {
                tv_work_end_time.setVisibility(View.GONE);
            }
        }
    }
}
