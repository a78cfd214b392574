/*
 * Binds a list of BookingTimeBean slots to rows of a quick-adapter list. Each row shows a 今天 or 明天
 * label with an HH:mm time, plus a selected or default look. The class keeps its own reference to
 * the list next to the one handed to the base adapter, and setDatas replaces both together so
 * getItem stays in step with what is drawn.
 */
package com.netease.nim.uikit.business.session.adapter;

import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.BookingTimeBean;
import com.evtavan.hy.util.DateUtils;

import java.util.Date;
import java.util.List;

public class BookingCourseAdapter extends BaseQuickAdapter<BookingTimeBean,BaseViewHolder> {
    private List<BookingTimeBean> listItems;


    public BookingCourseAdapter(@Nullable List<BookingTimeBean> listItems ) {
        super(R.layout.item_booking_course_time,listItems);
        this.listItems = listItems;
    }

    /**
     * A null argument is ignored and the old rows stay. Otherwise both list references are swapped
     * and setNewData refreshes the view.
     */
    public void setDatas(List<BookingTimeBean> datas) {
        if (datas != null) {
            this.listItems = datas;
            setNewData(datas);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingTimeBean item) {
        if(item==null) return;
        boolean isSeleted = item.isSelected();
        int type = item.getType();
        // Type 0 means today and any other type means tomorrow. The time is taken as epoch
        // milliseconds for the Date. For example, a slot at 09:30 with type 1 shows 明天   09:30.
        helper.setText(R.id.tv_time,type==0?
                "今天   "+ DateUtils.dateFromString(new Date(item.getTime()),"HH:mm")
                :"明天   "+DateUtils.dateFromString(new Date(item.getTime()),"HH:mm"));
        // The same flag sets both the icon and the row's selected state, so the two always agree.
        helper.setImageResource(R.id.iv_vol,isSeleted?R.drawable.mvp_vol_selected_bg:R.drawable.mvp_vol_defalut_bg);
        ((RelativeLayout)helper.getView(R.id.rl_item)).setSelected(isSeleted);
    }

    @Override
    public BookingTimeBean getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot's place in the list, not the
        // slot itself.
        return position;
    }
}
