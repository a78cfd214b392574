/*
 * Shows a bottom popup that lists payment period options from a caller-supplied list, and dims the
 * activity while it is open. Tapping an option marks only that entry as selected in the shared
 * list, refreshes the adapter and reports the entry. The confirm button checks that some entry is
 * selected before notifying the listener and closing. Type 4 uses a different adapter and hides
 * the description. Every other type value uses the default adapter.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.PayPeriodSelectAdapter;
import com.evtavan.hy.adapter.RongYiPayPeriodSelectAdapter;
import com.evtavan.hy.util.DensityUtil;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.List;

public class PaySelectPeriodPopuWindow extends PopupWindow {
    /**
     * This is the Activity whose window alpha is changed while the popup shows.
     */
    private Activity mContext;
    private BaseQuickAdapter mAdapter;
    private View conentView;
    private OnPayItemClickListener mOnItemClickListener;
    private RecyclerView mListView;
    private TextView tvDesc;
    private TextView hasVodChaterBt;

    //4 融益支付
    private int mType = -1;


    /**
     * The listener can be set after construction, because every callback checks for null at the
     * moment it fires.
     */
    public void setOnItemClickListener(OnPayItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha：设置透明度（0.0f-1.0f）
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not the popup. It is set to 0.5 on show
        // and back to 1 on every dismiss.
        WindowManager.LayoutParams lp = mContext.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * datas is used by reference. The selection flags are written straight into the caller's list,
     * so they are still there after the popup closes.
     */
    public PaySelectPeriodPopuWindow(Activity context, List<OrderPayHuaBeiInfo.ListBean> datas, int type) {
        //加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_pay_period_select, null);
        tvDesc = conentView.findViewById(R.id.tv_desc);
        mContext = context;
        mType = type;
        // Full window width. The height follows the content.
        int width = DensityUtil.getWindowWidth(context);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 加载布局
        setContentView(conentView);
        this.setWidth(width);
        this.setHeight(height);
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // tap outside close the popup. That dismiss still goes through the listener that restores
        // alpha.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.formButtomAnimation);
        mListView = conentView.findViewById(R.id.pay_list);
        // The adapter type chosen here must match the cast used for the click listener further
        // down.
        if (mType == 4) {
            tvDesc.setVisibility(View.GONE);
            mAdapter = new RongYiPayPeriodSelectAdapter(datas, mContext);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            mAdapter = new PayPeriodSelectAdapter(datas, mContext);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mAdapter);
        // The same type-4 test picks the cast, so the adapter and listener types always agree.
        if (mType == 4) {
            ((RongYiPayPeriodSelectAdapter) mAdapter).setOnItemPayClickListener(new RongYiPayPeriodSelectAdapter.OnPayClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Keeps one selection: only the tapped index is true. For example, a tap at
                    // position 2 in four entries leaves 0, 1 and 3 false and 2 true.
                    for (int i = 0; i < datas.size(); i++) {
                        if (i == position) {
                            datas.get(i).setSelectFenQi(true);
                        } else {
                            datas.get(i).setSelectFenQi(false);

                        }
                    }
                    // Passing the same list again refreshes the rows so the new flags are drawn.
                    mAdapter.setNewData(datas);
                    if (mOnItemClickListener != null) {
                        // The entry is reported as soon as it is tapped, before any confirm.
                        mOnItemClickListener.onItemClick(datas.get(position));
                    }
                }
            });
        } else {
            ((PayPeriodSelectAdapter) mAdapter).setOnItemPayClickListener(new PayPeriodSelectAdapter.OnPayClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The same single-selection pass as the type-4 branch, for the default
                    // adapter.
                    for (int i = 0; i < datas.size(); i++) {
                        if (i == position) {
                            datas.get(i).setSelectFenQi(true);
                        } else {
                            datas.get(i).setSelectFenQi(false);

                        }
                    }
                    mAdapter.setNewData(datas);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(datas.get(position));
                    }
                }
            });
        }
        // Every way of closing the popup passes through here, so the window's dim is always
        // undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // The close icon only dismisses. It does not call onItemCloseClick.
        conentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        conentView.findViewById(R.id.tv_go_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm passes only if at least one entry is flagged. Otherwise a toast appears
                // and the popup stays open.
                boolean isSelect = false;
                for (OrderPayHuaBeiInfo.ListBean item : datas
                ) {
                    if (item.isSelectFenQi()) {
                        isSelect = true;
                    }
                }
                if (!isSelect) {
                    ToastUtils.showShort("请选择还款方式");
                    return;
                }
                if (mOnItemClickListener != null) {
                    // This is called only after a selection exists, and always before the dismiss.
                    mOnItemClickListener.onItemCloseClick();
                }
                dismiss();
            }
        });

    }


    /**
     * 显示popupWindow
     *
     * @param parent 父View
     */
    public void showPopupWindow(View parent) {
        // Toggles the popup: a call while hidden dims the window and shows it at the bottom
        // centre, and a call while showing dismisses it.
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * onItemClick fires on each selection tap. onItemCloseClick fires when confirm succeeds.
     */
    public interface OnPayItemClickListener {
        void onItemClick(OrderPayHuaBeiInfo.ListBean data);

        void onItemCloseClick();
    }
}
