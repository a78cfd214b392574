package com.evtavan.hy.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.adapter.QuanSelectAdapterForPopu;
import com.evtavan.hy.api.response.UserQuansListResponse;

import java.util.List;

/**
 * Bottom sheet listing the user's coupons; confirming hands the chosen coupon and its discount
 * (computed against the payable amount) to the listener.
 */
public class QuansSelectPopuWindow extends PopupWindow {
    public interface onItemClickListener {
        void onClick(UserQuansListResponse.DataBean dataBean, String discountPrice);
    }

    private final QuanSelectAdapterForPopu mAdapter;
    private onItemClickListener mListener;

    public QuansSelectPopuWindow(Activity context, List<UserQuansListResponse.DataBean> list, String selectedId, String payableMoney) {
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("选择优惠券");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (14 * d), 0, (int) (14 * d));
        content.addView(title);
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new QuanSelectAdapterForPopu(context, list, selectedId, payableMoney);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCurIndex(position);
            }
        });
        rv.setAdapter(mAdapter);
        content.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (360 * d)));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(Color.WHITE);
        sure.setBackgroundColor(0xFF558FFF);
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(0, (int) (14 * d), 0, (int) (14 * d));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mAdapter.curIndex >= 0 && mAdapter.curIndex < mAdapter.getData().size()) {
                    mListener.onClick(mAdapter.getData().get(mAdapter.curIndex), mAdapter.getAmount());
                }
                dismiss();
            }
        });
        content.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00));
    }

    public void setOnClickHisListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
