/*
 * Binds coupon rows for multiple choice and works out, after every change, which other rows may
 * still be picked. The constructor copies the preselected ids. initDatas() must then run so that
 * initSelecedQuanTypes fills the chosen positions, beans and coupon types before
 * computCanSelectabe sets each row's selectable flag. setCurIndex toggles one row, keeps the id,
 * bean and type sets in step, recomputes the flags and redraws. convert greys rows by that flag,
 * and getAmount and getSelectedIds read the chosen positions.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 带选择样式的优惠券 Adapter
 */


public class QuanSelectAdapterNew extends BaseQuickAdapter<UserQuansListResponse.DataBean, BaseViewHolder> {

    /**
     * Positions in mData of the chosen rows; getAmount and getSelectedIds read them.
     */
    public HashSet<Integer> curIndexs = new HashSet<>();
    /**
     * Preselected ids. convert marks rows by these until setCurIndex clears the set.
     */
    private HashSet<String> lastSelectedIds = new HashSet<>();
    /**
     * Ids currently chosen, kept in step with curIndexs and mLastSelectedBean.
     */
    private HashSet<String> alreadySelectedIds = new HashSet<>();//已经添加的
    /**
     * Coupon ids (getCouponId) of the chosen rows; used to allow only same-type rows when stacking
     * is not supported.
     */
    private HashSet<String> alreadySelectedType = new HashSet<>();//已经添加的
    /**
     * null while nothing is chosen; otherwise canSupport() of the first chosen coupon, which
     * decides the stacking rule for the rest.
     */
    private Boolean mIsSupport = null;
    private List<UserQuansListResponse.DataBean> mLastSelectedBean = new ArrayList<>();

    private double payableAmount = 0;


    /**
     * Shares the caller's ids by copying them into two sets, so later toggles do not change the
     * caller's set.
     */
    public QuanSelectAdapterNew(Context mContext, List<UserQuansListResponse.DataBean> list, HashSet<String> alreadySelectedIds, String payableStr) {
        super(R.layout.item_quans_select, list);
        this.mContext = mContext;

        if (alreadySelectedIds != null) {
            this.lastSelectedIds.addAll(alreadySelectedIds);
            this.alreadySelectedIds.addAll(alreadySelectedIds);
        }
        try {
            payableAmount = Double.parseDouble(payableStr);
        } catch (Exception e) {
        }
    }

    /**
     * canAdd ends true only when every chosen bean canAdded(), or when none is chosen. With
     * nothing chosen, every row is selectable and mIsSupport is reset to null, so the next pick
     * sets the rule again. Otherwise chosen rows stay selectable. Under a supporting rule, a row
     * must canSupport(), and when some chosen bean cannot be added it must also canAdded(). Under
     * a non-supporting rule, only rows of a chosen coupon type are allowed, and none at all if the
     * first chosen bean cannot be added.
     */
    private void computCanSelectabe() {
        boolean canAdd = true;
        for (int i = 0; i < mLastSelectedBean.size(); i++) {
            //需要所有选中的都可以叠加
            canAdd = mLastSelectedBean.get(i).canAdded();
            if (!canAdd) {
                break;
            }
        }
        LogUtil.d(TAG, " ### mIsSupport =" + mIsSupport);
        for (UserQuansListResponse.DataBean bean : mData) {
            // The reset runs inside the loop for each row, so it has no effect when mData is
            // empty.
            if (alreadySelectedIds.size()==0||mLastSelectedBean.size() == 0) {//如果都没选中，全部可选
                mIsSupport = null;
                alreadySelectedType.clear();
                mLastSelectedBean.clear();
                bean.setCanSelectable(true);
            } else {
                if (alreadySelectedIds.contains(bean.getId())) {
                    bean.setCanSelectable(true);
                } else {
                    //如果选中的支持叠加
                    if (mIsSupport) {
                        //如果这个也是可以叠加的
                        if (bean.canSupport()) {
                            if (canAdd) {//如果选中的都是可叠加的，可叠加的优惠券都可选
                                bean.setCanSelectable(true);
                            } else {//如果选中的不都是可以叠加的，只激活可以添加的优惠券
                                if (bean.canAdded()) {
                                    bean.setCanSelectable(true);
                                } else {
                                    bean.setCanSelectable(false);
                                }
                            }
                        } else {//该优惠券为不可叠加
                            bean.setCanSelectable(false);
                        }
                    } else {//选中的不支持叠加，只能选同类型的
                       if(mLastSelectedBean.get(0).canAdded()){
                           //为已经选中类型 添加可选状态
                           if (alreadySelectedType.contains(bean.getCouponId())) {
                               bean.setCanSelectable(true);
                           } else {
                               bean.setCanSelectable(false);
                           }
                       }else {//只要是不可叠加的优惠券只能选一张
                           bean.setCanSelectable(false);
                       }
                    }
                }
            }
        }
    }

    /**
     * Must run before computCanSelectabe, which relies on the type and bean lists and on
     * mIsSupport built here. indexOf returns the first equal element, so with equal beans the
     * recorded position may not be this one.
     */
    private void initSelecedQuanTypes() {
        for (UserQuansListResponse.DataBean bean : mData) {
            if (alreadySelectedIds.contains(bean.getId())) {
                alreadySelectedType.add(bean.getCouponId());
                mLastSelectedBean.add(bean);
                curIndexs.add(mData.indexOf(bean));
            }
        }
        if (mLastSelectedBean.size() > 0 && mIsSupport == null) {
            mIsSupport = mLastSelectedBean.get(0).canSupport();
        }
    }


    /**
     * Sums the deduction of every chosen non-type-5 row, so "5" and "10" give "15.0". The first
     * type 5 index reached returns that coupon's capped amount alone and ends the loop; indexes
     * come out in HashSet order. Any type 5 row with a zero total returns "0".
     */
    public String getAmount() {
        Double allAmount = 0.0;
        for (int index : curIndexs) {
            if (index >= 0) {
                if (mData.get(index).getType() == 5) {
                    if (payableAmount == 0) return "0";
                    try {
                        Double precent = Double.parseDouble(mData.get(index).getDeductionPercentage()) / 10;
                        Double realPayableAmount = payableAmount - (payableAmount * precent / 10);
                        Double amount = realPayableAmount;
                        if (mData.get(index).getBiggestPreference() != 0 && realPayableAmount > mData.get(index).getBiggestPreference()) {
                            amount = mData.get(index).getBiggestPreference();
                        }
                        return "" + amount;
                    } catch (Exception e) {
                    }
                } else {
                    allAmount = allAmount + Double.parseDouble(mData.get(index).getDeductionPercentage());
                }

            }
        }
        return allAmount + "";
    }

    /**
     * Joins the chosen ids with commas in HashSet order; returns an empty string when nothing is
     * chosen.
     */
    public String getSelectedIds() {
        String ids = "";
        for (int index : curIndexs) {
            ids += (TextUtils.isEmpty(ids) ? "" : ",") + mData.get(index).getId();
        }
        LogUtil.d(TAG, "#### getSelectedIds =" + ids);
        return ids;
    }

    /**
     * Call once after construction; otherwise the preselected rows are not counted and every flag
     * is left as the data set it.
     */
    public void initDatas() {
        initSelecedQuanTypes();
        computCanSelectabe();
        notifyDataSetChanged();
    }

    /**
     * A chosen row is deselected, and the coupon types are rebuilt from the remaining beans so
     * that the type of the removed one disappears. An unchosen row is added only if its flag
     * allows it. The first pick fixes mIsSupport. Afterwards lastSelectedIds is cleared so that
     * convert follows curIndexs, and the flags are recomputed.
     */
    public void setCurIndex(int index) {
        if (curIndexs.contains(index)) {
            // index is boxed to an Integer here, so this removes the element and not a position.
            curIndexs.remove(index);
            alreadySelectedIds.remove(mData.get(index).getId());
            mLastSelectedBean.remove(mData.get(index));
            alreadySelectedType.clear();
            for (UserQuansListResponse.DataBean selected : mLastSelectedBean) {
                alreadySelectedType.add(selected.getCouponId());
            }
        } else {
            if(!mData.get(index).isCanSelectable()){
                return;
            }
            curIndexs.add(index);
            UserQuansListResponse.DataBean bean = mData.get(index);
            if (mIsSupport == null) {
                mIsSupport = bean.canSupport();
            }
            alreadySelectedIds.add(bean.getId());
            alreadySelectedType.add(bean.getCouponId());
            mLastSelectedBean.add(bean);
        }
        lastSelectedIds.clear();
        computCanSelectabe();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserQuansListResponse.DataBean item) {
        TextView moneyTag = helper.getView(R.id.money_tag);
        View topGapView = helper.getView(R.id.top_gapview);
        TextView moneyView = helper.getView(R.id.money); //金额
        TextView zheTag = helper.getView(R.id.zhe_tag); //折扣
        TextView titleView = helper.getView(R.id.qian_title);//标题
        TextView timeView = helper.getView(R.id.qian_time);//时间
        TextView infoView = helper.getView(R.id.tv_desc_info);//展开 描述
        TextView descView = helper.getView(R.id.desc);//描述

        if (helper.getAdapterPosition() == 0) {
            topGapView.setVisibility(View.VISIBLE);
        } else {
            topGapView.setVisibility(View.GONE);
        }

        String moneyS = item.getDeductionPercentage();
        if (!TextUtils.isEmpty(moneyS)) {
            if (moneyS.length() >= 5 && moneyS.length() < 7) {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else if (moneyS.length() < 5) {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            } else {
                moneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            // Type 5 rows show the value divided by 10, so "85" is displayed as 8.5.
            if (item.getType() == 5) {
                double d = Double.parseDouble(moneyS) / 10;
                moneyView.setText(d + "");
            } else {
                moneyView.setText(moneyS);
            }
        }
        titleView.setText(StringUtil.setQuanTypeText(mContext, item.getType(), item.getTitle()));
        String infoS = item.getUsageRule();
        LogUtil.d("### infoS =" + infoS);
        // Paragraph tags become line breaks and one trailing break is trimmed, so
        // "<p>a</p><p>b</p>" shows as two lines.
        if (!TextUtils.isEmpty(infoS)) {
            infoS = infoS.replaceAll("<p>", "");
            infoS = infoS.replaceAll("</p>", "\n");
            if (infoS.endsWith("\n"))
                infoS = infoS.substring(0, infoS.length() - 1);
        }
        LogUtil.d("### infoS =" + infoS + "  </p> <p>");
        infoView.setText(infoS);
        if (item.getEffectiveStartTime() != 0 && item.getEffectiveEndTime() != 0) {
            timeView.setText(DateUtils.formatForLiveCourse1(item.getEffectiveStartTime()) + '-' + DateUtils.formatForLiveCourse1(item.getEffectiveEndTime()));
        } else {
            timeView.setText("永久有效");
        }

        if (item.getType() == 5) {
            moneyTag.setVisibility(View.GONE);
            zheTag.setVisibility(View.VISIBLE);
        } else {
            moneyTag.setVisibility(View.VISIBLE);
            zheTag.setVisibility(View.GONE);
        }
        // A positive use-limit amount is shown as the threshold; zero or an unreadable value gets
        // a fixed text.
        if (UIUtils.getDoubleFromString(item.getUseLimitAmount()) > 0) {
            descView.setText("满" + item.getUseLimitAmount() + "可用");
        } else {
            descView.setText("无门槛");
        }
        TextView tv_desc_info = helper.getView(R.id.tv_desc_info);
        ImageView desc_info_irror = helper.getView(R.id.desc_info_irror);
        //是否选中
        ImageView iv_select = helper.getView(R.id.iv_select);
        RelativeLayout info_layout = helper.getView(R.id.info_layout);
        // This toggles the same view as infoView. The expanded state lives only in the view, so a
        // reused row keeps it.
        info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_desc_info.getVisibility() == View.VISIBLE) {
                    tv_desc_info.setVisibility(View.GONE);
                    desc_info_irror.setImageResource(R.mipmap.icon_quan_irror);
                } else {
                    tv_desc_info.setVisibility(View.VISIBLE);
                    desc_info_irror.setImageResource(R.mipmap.icon_quan_irror_up);
                }
            }
        });

        RelativeLayout left_layout = helper.getView(R.id.left_layout);
        RelativeLayout right_layout = helper.getView(R.id.right_layout);
        // Greys out rows that computCanSelectabe marked as not selectable.
        if (item.isCanSelectable()) {
            left_layout.setBackgroundResource(R.mipmap.bg_quan_left3);
            right_layout.setBackgroundResource(R.mipmap.bg_quan_right);
            info_layout.setBackgroundResource(R.mipmap.bg_quan_bottom);
        } else {
            left_layout.setBackgroundResource(R.mipmap.bg_quan_left3_gray);
            right_layout.setBackgroundResource(R.mipmap.bg_quan_right_gray);
            info_layout.setBackgroundResource(R.mipmap.bg_quan_bottom_gray);
        }


        // While preselected ids remain, they mark the matching rows; initDatas() has already put
        // their positions in curIndexs.
        if (lastSelectedIds.size() > 0) {
            if (lastSelectedIds.contains(item.getId())) {
                curIndexs.add(helper.getAdapterPosition());
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        } else {
            // Used after the first setCurIndex call, so the check marks follow curIndexs.
            if (curIndexs.contains(helper.getAdapterPosition())) {
                iv_select.setVisibility(View.VISIBLE);
            } else {
                iv_select.setVisibility(View.GONE);
            }
        }
    }
}
