/*
 * Renders each payment method as a row with a title, an icon, a selection mark and a discount tip;
 * for typeIds 1725, 1716 and 1741 it also shows a horizontal period chooser backed by
 * OrderSureFenqiAdapter. Which row is selected lives in each PayListBean's select flag, while the
 * chosen period per typeId is kept in two maps that getPeriodId and getPeriodNum read back. A
 * period click selects its row, copies the period id into every row, reports the typeId and
 * instalment count to CallBack, and rebinds both lists. setYuCaiZhuXueMap supplies the discount
 * states, and the next bind pass auto-selects the first row that has an active discount through a
 * task posted to the main thread. Binding a selected row also reports it to CallBack.
 */
package com.evtavan.hy.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.PayListBean;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Rows are bound from PayListBean data, and selection changes are pushed back into that same list
 * before it is rebound.
 */
public class OrderRemainningPayListAdapter extends BaseQuickAdapter<PayListBean, BaseViewHolder> {

    /**
     * Main-thread handler; convert posts the auto-selection through it so the data change and
     * notifyDataSetChanged run after the current bind, because RecyclerView rejects
     * notifyDataSetChanged while it is computing a layout.
     */
    private Handler handler;
    /**
     * Discount state per payment typeId: a missing key or 0 hides the tip, 1 shows it in red and
     * makes the row a candidate for auto-selection, and 2 shows it grey and struck through.
     */
    private HashMap<String, Integer> payTypeIdYuCaiQuans = new HashMap<>();
    /**
     * Same scheme for the second discount; convert applies it after the first, so when both give a
     * non-zero value for a row, this one's text and colour remain.
     */
    private HashMap<String, Integer> payTypeIdZhuXueQuans = new HashMap<>();
    /**
     * Instalment count chosen per typeId, filled by initHuaBei on bind and on period clicks; a
     * typeId with no periods has no entry.
     */
    private HashMap<String, Integer> payTypeIdPeriodNum = new HashMap<>();
    /**
     * Chosen period id per typeId, always written together with payTypeIdPeriodNum under the same
     * key.
     */
    private HashMap<String, String> payTypeIdPeriodId = new HashMap<>();
    private CallBack mCallBack;
    /**
     * Armed by setYuCaiZhuXueMap and cleared by the first convert that finds an active discount,
     * so one discount update triggers at most one auto-selection.
     */
    private boolean shouldAutoSelectPayType = false;

    public OrderRemainningPayListAdapter(List<PayListBean> data,
                                         CallBack callBack) {
        // Every row uses the same item layout; the callback receives the selected typeId and its
        // instalment count.
        super(R.layout.item_pay_sure_list, data);
        mCallBack = callBack;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Shows the chooser for a selected row and records the default period. The default is the
     * first list entry, replaced by the row's remembered id for this mType when that id is
     * non-empty; the maps take the remembered entry's count only if that id is found in the list.
     * Example: ids a,b with counts 3,6 and remembered id b give 6 and b; remembered id c keeps 3
     * and a, while the chooser highlights nothing.
     */
    private void initHuaBei(BaseViewHolder helper, PayListBean item,
                            RecyclerView rvFenqi, final int mType, final String myPayType) {
        // Visibility depends only on selection, so a selected row whose list is empty shows an
        // empty chooser.
        if (item.isSelectType()) {
            rvFenqi.setVisibility(View.VISIBLE);
        }
        // With no periods the maps keep whatever this typeId held before.
        if (item.getPayHuaBeiBean() == null || item.getPayHuaBeiBean().getList() == null
                || item.getPayHuaBeiBean().getList().isEmpty()) {
            System.out.println("##### mType =" + mType);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFenqi.setLayoutManager(layoutManager);
        final List<OrderPayHuaBeiInfo.ListBean> listBeans = item.getPayHuaBeiBean().getList();
        // The first entry is the fallback selection.
        String defaultSelectId = listBeans.get(0).getId();

        // Seeds both maps with the first entry so the typeId has a value even when the remembered
        // id below matches nothing.
        int periodNum0;
        try {
            periodNum0 = Integer.parseInt(listBeans.get(0).getPriodNum());
        } catch (Exception e) {
            periodNum0 = 3;
        }
        payTypeIdPeriodNum.put(myPayType, periodNum0);
        payTypeIdPeriodId.put(myPayType, defaultSelectId);

        // mType chooses which remembered field of PayListBean applies: 1, 2 and 3 pair with the
        // three fields in this order.
        if (mType == 1 && item.getMyChoicePreiodId() != null && item.getMyChoicePreiodId().length() != 0) {
            defaultSelectId = item.getMyChoicePreiodId();
        } else if (mType == 2 && item.getMyRongYiPreiodId() != null && item.getMyRongYiPreiodId().length() != 0) {
            defaultSelectId = item.getMyRongYiPreiodId();
        } else if (mType == 3 && item.getMyIxlelorPreiodId() != null && item.getMyIxlelorPreiodId().length() != 0) {
            defaultSelectId = item.getMyIxlelorPreiodId();
        }
        // Stops at the first matching id; later duplicates are ignored.
        for (OrderPayHuaBeiInfo.ListBean bean : listBeans) {
            if (TextUtils.equals(bean.getId(), defaultSelectId)) {
                payTypeIdPeriodNum.put(myPayType, periodNumOf(bean));
                payTypeIdPeriodId.put(myPayType, defaultSelectId);
                break;
            }
        }

        // A new inner adapter is built on every bind, so its highlight always comes from
        // defaultSelectId.
        final OrderSureFenqiAdapter orderSureFenqiAdapter = new OrderSureFenqiAdapter(listBeans, defaultSelectId);
        rvFenqi.setAdapter(orderSureFenqiAdapter);
        orderSureFenqiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the outer rows at click time, so every row present then is updated.
                List<PayListBean> data = getData();
                OrderPayHuaBeiInfo.ListBean listBean = listBeans.get(position);
                orderSureFenqiAdapter.setSelectId(listBean.getId());
                final String peroid = listBean.getId();

                // Uses the same fallback as periodNumOf, so a non-numeric count is reported as 3.
                int periodNum0 = periodNumOf(listBean);
                payTypeIdPeriodNum.put(myPayType, periodNum0);
                payTypeIdPeriodId.put(myPayType, peroid);

                final int periodNum = periodNum0;
                LogUtil.d(TAG, "#### onItemClick peroid =" + peroid);
                for (int i = 0; i < data.size(); i++) {
                    // Rows are compared by typeId, so choosing a period deselects every other
                    // payment method.
                    data.get(i).setSelectType(myPayType.equals(data.get(i).getTypeId()));
                    // The typeId passed for each mType is the same string convert passes as
                    // myPayType, so the callback and the maps share one key.
                    if (mType == 1) {
                        data.get(i).setMyChoicePreiodId(peroid);
                        mCallBack.onClick("1716", periodNum);
                    } else if (mType == 2) {
                        data.get(i).setMyRongYiPreiodId(peroid);
                        mCallBack.onClick("1741", periodNum);
                    } else if (mType == 3) {
                        data.get(i).setMyIxlelorPreiodId(peroid);
                        mCallBack.onClick("1725", periodNum);
                    }
                }
                orderSureFenqiAdapter.notifyDataSetChanged();
                // Rebinding the outer list runs convert again, which rebuilds this chooser and
                // reports the now selected row to the callback again.
                OrderRemainningPayListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /** The period's number of instalments; 3 when it is not a number. */
    private static int periodNumOf(OrderPayHuaBeiInfo.ListBean bean) {
        try {
            return Integer.parseInt(bean.getPriodNum());
        } catch (Exception e) {
            return 3;
        }
    }

    private void initRongYiFu(BaseViewHolder helper, PayListBean item) {
        if (item.getPayHuaBeiBean() != null
                && !TextUtils.isEmpty(item.getPayHuaBeiBean().getChoicePreiodId())) {
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean listBean : item.getPayHuaBeiBean().getList()) {
                if (listBean.getId().equals(item.getPayHuaBeiBean().getChoicePreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showRongYiInfo(helper, listBean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else if (item.getPayHuaBeiBean() != null
                && !TextUtils.isEmpty(item.getMyRongYiPreiodId())) {
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean listBean : item.getPayHuaBeiBean().getList()) {
                if (listBean.getId().equals(item.getMyRongYiPreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showRongYiInfo(helper, listBean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        }
    }

    private void showFenQiInfo(BaseViewHolder helper, OrderPayHuaBeiInfo.ListBean listBean) {
        helper.setText(R.id.tv_fenqi_data, String.format("还款方式：¥%s x %s期",
                listBean.getFenQiPrice(), listBean.getPriodNum()));
        if (TextUtils.isEmpty(listBean.getServiceCharge())
                || Double.parseDouble(listBean.getServiceCharge()) <= 0) {
            helper.setText(R.id.tv_fenqi_money, "免手续费");
        } else {
            helper.setText(R.id.tv_fenqi_money, String.format("含手续费：¥%s /期",
                    listBean.getServiceCharge()));
        }
    }

    private void showRongYiInfo(BaseViewHolder helper, OrderPayHuaBeiInfo.ListBean listBean) {
        helper.setText(R.id.tv_fenqi_data, String.format("还款方式：%s期 总费率 %s",
                listBean.getPriodNum(),
                listBean.getFeeRate() * 100 + "%"));
        helper.getView(R.id.tv_fenqi_money).setVisibility(View.GONE);
    }

    /**
     * Returns the period id recorded for the typeId, or null when that row has not yet been bound
     * with periods; it also prints every stored pair to standard output.
     */
    public String getPeriodId(String payTypeId) {
        for (String key : payTypeIdPeriodId.keySet()) {
            System.out.println("##### key =" + key + "   value =" + payTypeIdPeriodId.get(key));
        }
        return payTypeIdPeriodId.get(payTypeId);
    }

    /**
     * Null means no count is recorded; convert and the auto-select task treat null and 0 alike and
     * report 0.
     */
    public Integer getPeriodNum(String payTypeId) {
        for (String key : payTypeIdPeriodNum.keySet()) {
            System.out.println("##### key =" + key + "   value =" + payTypeIdPeriodNum.get(key));
        }
        return payTypeIdPeriodNum.get(payTypeId);
    }

    /**
     * @param yuCaiQuanMap   键为支付方式typeId,值:0=>不显示, 1=>享受, 2=>不享受
     * @param zhuXueQuanMap  同上
     * @param shouldAutoPlay 未使用，始终自动选择
     */
    public void setYuCaiZhuXueMap(HashMap<String, Integer> yuCaiQuanMap,
                                  HashMap<String, Integer> zhuXueQuanMap,
                                  boolean shouldAutoPlay) {
        // Both maps are replaced, not merged: a typeId missing from the new argument loses its
        // tip, and a null or empty argument clears that discount entirely.
        payTypeIdYuCaiQuans.clear();
        if (null != yuCaiQuanMap && 0 != yuCaiQuanMap.size()) {
            payTypeIdYuCaiQuans.putAll(yuCaiQuanMap);
        }
        payTypeIdZhuXueQuans.clear();
        if (null != zhuXueQuanMap && 0 != zhuXueQuanMap.size()) {
            payTypeIdZhuXueQuans.putAll(zhuXueQuanMap);
        }
        // Auto-selection is armed whatever the last argument says, and the full rebind lets
        // convert find the row to select.
        shouldAutoSelectPayType = true;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {
        // Holders are kept out of the recycled pool; the resets below still give every bind the
        // same starting state.
        helper.setIsRecyclable(false);
        RecyclerView rvFenqi = helper.getView(R.id.rv_fenqi_period);
        rvFenqi.setVisibility(View.GONE);

        TextView tvOptimalTip = helper.getView(R.id.tv_youhui_tip);
        tvOptimalTip.setVisibility(View.GONE);
        // Clears any strike-through left on this view by an earlier bind.
        tvOptimalTip.setPaintFlags(tvOptimalTip.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // Local index only; an unknown typeId stays -1 and falls through to the last branch below.
        int selectPayType = -1; //0:分期乐，1:京东，2:花呗，3:融易，4:微信，5:支付宝
        switch (item.getTypeId()) {
            case "1725":
                selectPayType = 0;
                break;
            case "1714":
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
            case "1707":
                selectPayType = 5;
                break;
        }

        if (selectPayType == 0) {
            helper.setText(R.id.tv_pay_title, "分期乐分期");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_ixlelor);
            // mType 3 and the typeId string choose the remembered period field and the map key for
            // this row.
            initHuaBei(helper, item, rvFenqi, 3, "1725");
        } else if (selectPayType == 1) {
            helper.setText(R.id.tv_pay_title, "京东支付");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_jd);
        } else if (selectPayType == 2) {
            helper.setText(R.id.tv_pay_title, "花呗分期");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_huabei);
            initHuaBei(helper, item, rvFenqi, 1, "1716");
        } else if (selectPayType == 3) {
            helper.setText(R.id.tv_pay_title, "融易分期");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.icon_rongyi_pay);
            initHuaBei(helper, item, rvFenqi, 2, "1741");
        } else if (selectPayType == 4) {
            helper.setText(R.id.tv_pay_title, "微信支付");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_weixin);
        } else if (selectPayType == 5) {
            helper.setText(R.id.tv_pay_title, "支付宝支付");
            helper.setImageResource(R.id.iv_pay_icon, R.mipmap.img_zhifubao);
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

        //优惠提示显示
        String autoSelectTypeId = null;
        // autoSelectTypeId becomes non-null only when this row has value 1 in either discount map.
        String payTypeId = item.getTypeId();
        Integer yuCaiQuanSupportSituation = payTypeIdYuCaiQuans.get(payTypeId);
        if (null != yuCaiQuanSupportSituation && 0 != yuCaiQuanSupportSituation) {
            if (yuCaiQuanSupportSituation == 1) {
                //享受
                tvOptimalTip.setVisibility(View.VISIBLE);
                tvOptimalTip.setText("育才优惠");
                tvOptimalTip.setTextColor(mContext.getResources().getColor(R.color.red_eb4b35));
                if (TextUtils.isEmpty(autoSelectTypeId)) {
                    autoSelectTypeId = item.getTypeId();
                }
            } else if (yuCaiQuanSupportSituation == 2) {
                //不享受
                tvOptimalTip.setVisibility(View.VISIBLE);
                tvOptimalTip.setText("育才优惠");
                // setFlags replaces the paint's whole flag set with strike-through plus
                // antialiasing.
                tvOptimalTip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOptimalTip.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
            }
        }
        Integer zhuXueQuanSupportSituation = payTypeIdZhuXueQuans.get(payTypeId);
        if (null != zhuXueQuanSupportSituation && 0 != zhuXueQuanSupportSituation) {
            if (zhuXueQuanSupportSituation == 1) {
                //享受
                tvOptimalTip.setVisibility(View.VISIBLE);
                tvOptimalTip.setText("助学优惠");
                tvOptimalTip.setTextColor(mContext.getResources().getColor(R.color.red_eb4b35));
                if (TextUtils.isEmpty(autoSelectTypeId)) {
                    autoSelectTypeId = item.getTypeId();
                }
            } else if (zhuXueQuanSupportSituation == 2) {
                //不享受
                tvOptimalTip.setVisibility(View.VISIBLE);
                tvOptimalTip.setText("助学优惠");
                tvOptimalTip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOptimalTip.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
            }
        }

        // The flag is cleared at once, so later binds in the same pass are ignored even if they
        // also have an active discount; the row bound first wins.
        if (shouldAutoSelectPayType && !TextUtils.isEmpty(autoSelectTypeId)) {
            shouldAutoSelectPayType = false;
            final String shouldSelectTypeIdT = autoSelectTypeId;
            // The task marks only rows with the chosen typeId as selected, reports them to the
            // callback, and rebinds the list, which runs the selected-row report in convert again.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<PayListBean> data = getData();
                    for (PayListBean b : data) {
                        if (b.getTypeId().equals(shouldSelectTypeIdT)) {
                            b.setSelectType(true);
                            // For a typeId without periods the map has no entry, and the callback
                            // receives 0.
                            Integer periodNum = getPeriodNum(shouldSelectTypeIdT);
                            if (null != periodNum && 0 != periodNum) {
                                mCallBack.onClick(shouldSelectTypeIdT, getPeriodNum(shouldSelectTypeIdT));
                            } else {
                                mCallBack.onClick(shouldSelectTypeIdT, 0);
                            }
                        } else {
                            b.setSelectType(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        // A selected row reports itself on every bind, so any rebind of the list repeats the
        // callback with the current count.
        if (item.isSelectType()) {
            String typeId = item.getTypeId();
            Integer periodNum = getPeriodNum(typeId);
            if (null != periodNum && 0 != periodNum) {
                mCallBack.onClick(typeId, getPeriodNum(typeId));
            } else {
                mCallBack.onClick(typeId, 0);
            }
        }
        helper.setImageResource(R.id.iv_pay_select, selectDrawId);
    }


    /**
     * Receives a PayListBean typeId and its recorded instalment count, or 0 when none is recorded.
     */
    public interface CallBack {

        void onClick(String typeId, int periodNum);
    }
}
