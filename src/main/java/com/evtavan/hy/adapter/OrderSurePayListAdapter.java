/*
 * Renders payment-method rows with a title and icon chosen by typeId, a discount tip whose colour
 * comes from the row's coupon channel info, the selection mark, and, for typeIds 1725, 1716 and
 * 1741, a horizontal period chooser. Selection and chosen periods live only in the PayListBean
 * rows. A period click marks its row as the only selected one and writes the period id into every
 * row, and nothing is reported back to the owner.
 */
package com.evtavan.hy.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.NewQuanSelectPayResponse;
import com.evtavan.hy.domain.PayListBean;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.List;

public class OrderSurePayListAdapter extends BaseQuickAdapter<PayListBean, BaseViewHolder> {


    private List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean> mCouponChannelInfos;

    public OrderSurePayListAdapter(List<PayListBean> data) {
        super(R.layout.item_pay_sure_list, data);
    }

    public void setCouponChannelInfos(List<NewQuanSelectPayResponse.DataBean.ListBean.CouponChannelInfosBean> couponChannelInfos) {
        mCouponChannelInfos = couponChannelInfos;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {

        // The chooser is hidden on every bind, and only initHuaBei shows it again, for a selected
        // instalment row.
        RecyclerView rvFenqi = helper.getView(R.id.rv_fenqi_period);
        rvFenqi.setVisibility(View.GONE);

        TextView tvOptimalTip = helper.getView(R.id.tv_youhui_tip);
        // Default tip text; initHuaBei overwrites it for the instalment types, so those rows show
        // the other label.
        tvOptimalTip.setText("育才优惠");

        // With no coupon channel info the tip is hidden; otherwise isLimit() true draws it red
        // without strike-through and false draws it grey and struck through, and both branches
        // change only the strike bit.
        if (item.getCouponChannelInfo() != null) {
            tvOptimalTip.setVisibility(View.VISIBLE);
            if (item.getCouponChannelInfo().isLimit()) {
                tvOptimalTip.setTextColor(Color.parseColor("#EB4B35"));
                tvOptimalTip.setPaintFlags(tvOptimalTip.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvOptimalTip.setTextColor(Color.parseColor("#A1A1A3"));
                tvOptimalTip.setPaintFlags(tvOptimalTip.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            tvOptimalTip.setVisibility(View.GONE);
        }

        // Local index only; its numbering differs from OrderRemainningPayListAdapter's, but each
        // typeId gets the same title and icon there and here.
        int selectPayType = -1; //0:分期乐，1:支付宝，2:花呗，3:融易，4:微信，5:京东
        switch (item.getTypeId()) {
            case "1725":
                selectPayType = 0;
                break;
            case "1707":
                selectPayType = 1;
                break;
            case "1716":
                selectPayType = 2;
                break;
            case "1741":
                selectPayType = 3;
                break;
            case "1709":
                selectPayType = 4;
                break;
            case "1714":
                selectPayType = 5;
                break;
        }

        if (selectPayType == 0) {
            helper.setText(R.id.tv_pay_title, "分期乐分期");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_ixlelor);
            // Each instalment typeId gets the same mType as in OrderRemainningPayListAdapter: 1725
            // with 3, 1716 with 1, 1741 with 2.
            initHuaBei(helper, item, rvFenqi, 3, tvOptimalTip);
        } else if (selectPayType == 1) {
            helper.setText(R.id.tv_pay_title, "支付宝支付");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_zhifubao);
        } else if (selectPayType == 2) {
            helper.setText(R.id.tv_pay_title, "花呗分期");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_huabei);
            initHuaBei(helper, item, rvFenqi, 1, tvOptimalTip);
        } else if (selectPayType == 3) {
            helper.setText(R.id.tv_pay_title, "融易分期");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_rongyi_pay);
            initHuaBei(helper, item, rvFenqi, 2, tvOptimalTip);
        } else if (selectPayType == 4) {
            helper.setText(R.id.tv_pay_title, "微信支付");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_weixin);
        } else if (selectPayType == 5) {
            helper.setText(R.id.tv_pay_title, "京东支付");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_jd);
        } else {
            helper.setText(R.id.tv_pay_title, "未开通");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_select_blue);
        }

        // The first row has no divider above it.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }

        int selectDrawId;
        if (!item.isSelectType()) {
            selectDrawId = R.mipmap.icon_select_normal;
        } else {
            selectDrawId = R.mipmap.icon_select_blue;
        }
        helper.setImageResource(R.id.iv_pay_select, selectDrawId);

    }

    /**
     * Builds the period chooser from getPayHuaBeiBean()'s list; without periods there is no
     * chooser. mType is 1 for 花呗, 2 for 融易 and 3 for 分期乐.
     */
    private void initHuaBei(BaseViewHolder helper, final PayListBean item, RecyclerView rvFenqi, final int mType, TextView tvOptimalTip) {

        // Set before the empty-list check, so an instalment row shows this label even when it has
        // no periods.
        tvOptimalTip.setText("助学优惠");
        // The chooser appears only for the selected row, and it stays empty when that row has no
        // periods.
        if (item.isSelectType()) {
            rvFenqi.setVisibility(View.VISIBLE);
        }
        if (item.getPayHuaBeiBean() == null || item.getPayHuaBeiBean().getList() == null
                || item.getPayHuaBeiBean().getList().isEmpty()) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFenqi.setLayoutManager(layoutManager);
        final List<OrderPayHuaBeiInfo.ListBean> listBeans = item.getPayHuaBeiBean().getList();
        // The first entry is highlighted unless the row remembers a non-empty id for this mType; a
        // remembered id that is absent from the list highlights nothing.
        String defaultSelectId = listBeans.get(0).getId();


        if (mType == 1 && !TextUtils.isEmpty(item.getMyChoicePreiodId())) {
            defaultSelectId = item.getMyChoicePreiodId();
        } else if (mType == 2 && !TextUtils.isEmpty(item.getMyRongYiPreiodId())) {
            defaultSelectId = item.getMyRongYiPreiodId();
        } else if (mType == 3 && !TextUtils.isEmpty(item.getMyIxlelorPreiodId())) {
            defaultSelectId = item.getMyIxlelorPreiodId();
        }

        // A new inner adapter on every bind, so the highlight is rebuilt from the row fields each
        // time.
        final OrderSureFenqiAdapter orderSureFenqiAdapter = new OrderSureFenqiAdapter(listBeans, defaultSelectId);
        rvFenqi.setAdapter(orderSureFenqiAdapter);
        orderSureFenqiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PayListBean> data = getData();
                OrderPayHuaBeiInfo.ListBean listBean = listBeans.get(position);
                orderSureFenqiAdapter.setSelectId(listBean.getId());

                for (int i = 0; i < data.size(); i++) {
                    // Identity comparison: item is the exact PayListBean this chooser was bound
                    // for, so only that row stays selected.
                    data.get(i).setSelectType(data.get(i) == item);
                    if (mType == 1) {
                        data.get(i).setMyChoicePreiodId(listBean.getId());
                    } else if (mType == 2) {
                        data.get(i).setMyRongYiPreiodId(listBean.getId());
                    } else if (mType == 3) {
                        data.get(i).setMyIxlelorPreiodId(listBean.getId());
                    }
                }
                orderSureFenqiAdapter.notifyDataSetChanged();
            }
        });

    }


}
