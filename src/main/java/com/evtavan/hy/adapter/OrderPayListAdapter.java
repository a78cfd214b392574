/*
 * Binds each payment-option row in a list. convert maps the item's type id to a title and icon.
 * For the four installment types it calls a per-type init method, which either shows a chosen
 * installment plan or decides whether to show a fee-free tag. Each init method checks in the same
 * order: a period id set on the installment data wins over the user's remembered id for that type,
 * and that wins over the tag fallback. convert then hides both installment views for every other
 * type and sets the selection icon from isSelectType.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.domain.PayListBean;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.List;

/**
 * Each row inflates item_pay_list and is filled by convert for one PayListBean.
 */
public class OrderPayListAdapter extends BaseQuickAdapter<PayListBean, BaseViewHolder> {

    // 是否只显示支付宝
    public boolean onlyShowZhifubao = true;

    public OrderPayListAdapter(List<PayListBean> data) {
        super(R.layout.item_pay_list, data);
    }

    /**
     * Uses getMyChoicePreiodId as the remembered id. For example, with no id on the installment
     * data and a remembered id of "6", the row shows the list entry whose id is "6". With neither
     * id set, only the fee-free tag can appear.
     */
    private void initHuaBei(BaseViewHolder helper, PayListBean item) {
        if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getPayHuaBeiBean().getChoicePreiodId())) {
            //展示分期数据中已选中的分期
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getPayHuaBeiBean().getChoicePreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showFenQiInfo(helper, bean);
                }
            }
            // The tag is hidden whenever a plan is being shown, whether or not a match was found.
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getMyChoicePreiodId())) {
            //展示用户之前选中的分期
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getMyChoicePreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showFenQiInfo(helper, bean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else {
            //有免手续费的分期时显示标签
            if (item.getPayHuaBeiBean() != null && item.getPayHuaBeiBean().getList() != null) {
                boolean l_show_tag = false;
                for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                    // The loop does not stop early, so the tag shows if any entry has an empty
                    // charge or one below 0.01. For example, "0.00" parses to 0.0 and sets the
                    // flag, but "1.50" does not.
                    if (TextUtils.isEmpty(bean.getServiceCharge()) || Double.parseDouble(bean.getServiceCharge()) < 0.01) {
                        l_show_tag = true;
                    }
                }
                helper.setVisible(R.id.tv_fenqi_tag, l_show_tag);
            } else {
                helper.setVisible(R.id.tv_fenqi_tag, false);
            }
            // No plan is selected in this branch, so the info row is always hidden.
            helper.setVisible(R.id.ll_fenqi_info, false);
        }
    }

    /**
     * Same three-step order as initHuaBei, but the remembered id comes from
     * getMyChoiceMinshengPreiodId, so this type keeps its own previous choice apart from the
     * others.
     */
    private void initHuaBeiMinSheng(BaseViewHolder helper, PayListBean item) {
        if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getPayHuaBeiBean().getChoicePreiodId())) {
            //展示分期数据中已选中的分期
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getPayHuaBeiBean().getChoicePreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showFenQiInfo(helper, bean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getMyChoiceMinshengPreiodId())) {
            //展示用户之前选中的分期
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getMyChoiceMinshengPreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showFenQiInfo(helper, bean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else {
            //有免手续费的分期时显示标签
            if (item.getPayHuaBeiBean() != null && item.getPayHuaBeiBean().getList() != null) {
                boolean l_show_tag = false;
                for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                    if (TextUtils.isEmpty(bean.getServiceCharge()) || Double.parseDouble(bean.getServiceCharge()) < 0.01) {
                        l_show_tag = true;
                    }
                }
                helper.setVisible(R.id.tv_fenqi_tag, l_show_tag);
            } else {
                helper.setVisible(R.id.tv_fenqi_tag, false);
            }
            helper.setVisible(R.id.ll_fenqi_info, false);
        }
    }

    /**
     * Uses showRongYiInfo to show the fee rate, not a per-period amount. With no chosen period
     * this hides both the tag and the info row.
     */
    private void initRongYiFu(BaseViewHolder helper, PayListBean item) {
        // Unlike the other init methods, this one has no fee-free tag fallback, and a matched plan
        // is shown through showRongYiInfo rather than showFenQiInfo.
        if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getPayHuaBeiBean().getChoicePreiodId())) {
            //展示分期数据中已选中的分期
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getPayHuaBeiBean().getChoicePreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showRongYiInfo(helper, bean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getMyRongYiPreiodId())) {
            //需要展示之前用户选中的
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getMyRongYiPreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showRongYiInfo(helper, bean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else {
            // Without a chosen or remembered period, both the tag and the info row are hidden.
            helper.setVisible(R.id.tv_fenqi_tag, false);
            helper.setVisible(R.id.ll_fenqi_info, false);
        }
    }

    /**
     * Same order as initHuaBei, with getMyYiKeFenPreiodId as the remembered id. A matched plan
     * uses showFenQiInfo, so it shows a per-period amount and a fee line.
     */
    private void initYiKeFen(BaseViewHolder helper, PayListBean item) {
        if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getPayHuaBeiBean().getChoicePreiodId())) {
            //展示分期数据中已选中的分期
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getPayHuaBeiBean().getChoicePreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showFenQiInfo(helper, bean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else if (item.getPayHuaBeiBean() != null && !TextUtils.isEmpty(item.getMyYiKeFenPreiodId())) {
            //需要展示之前用户选中的
            helper.setVisible(R.id.ll_fenqi_info, false);
            for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                if (bean.getId().equals(item.getMyYiKeFenPreiodId())) {
                    helper.setVisible(R.id.ll_fenqi_info, true);
                    showFenQiInfo(helper, bean);
                }
            }
            helper.setVisible(R.id.tv_fenqi_tag, false);
        } else {
            //有免手续费的分期时显示标签
            if (item.getPayHuaBeiBean() != null && item.getPayHuaBeiBean().getList() != null) {
                boolean l_show_tag = false;
                for (OrderPayHuaBeiInfo.ListBean bean : item.getPayHuaBeiBean().getList()) {
                    if (TextUtils.isEmpty(bean.getServiceCharge()) || Double.parseDouble(bean.getServiceCharge()) < 0.01) {
                        l_show_tag = true;
                    }
                }
                helper.setVisible(R.id.tv_fenqi_tag, l_show_tag);
            } else {
                helper.setVisible(R.id.tv_fenqi_tag, false);
            }
            helper.setVisible(R.id.ll_fenqi_info, false);
        }
    }

    private void showFenQiInfo(BaseViewHolder helper, OrderPayHuaBeiInfo.ListBean bean) {
        // For example, fenQiPrice "100.00" and priodNum 3 give "还款方式：¥100.00 x 3期".
        helper.setText(R.id.tv_fenqi_data, String.format("还款方式：¥%s x %s期", bean.getFenQiPrice(), bean.getPriodNum()));
        // The fee line is made visible again because showRongYiInfo sets it to GONE, and the same
        // view holder may have been bound for that type before.
        helper.getView(R.id.tv_fenqi_money).setVisibility(View.VISIBLE);
        // Only a charge that parses above zero shows the per-period fee. An empty, zero or
        // negative value shows "免手续费".
        if (!TextUtils.isEmpty(bean.getServiceCharge()) && Double.parseDouble(bean.getServiceCharge()) > 0.0) {
            helper.setText(R.id.tv_fenqi_money, String.format("含手续费：¥%s /期", bean.getServiceCharge()));
        } else {
            helper.setText(R.id.tv_fenqi_money, "免手续费");
        }
    }

    private void showRongYiInfo(BaseViewHolder helper, OrderPayHuaBeiInfo.ListBean bean) {
        // The rate is scaled by 100 and the % sign is appended to the number's string form, so a
        // fee rate of 0.5 prints as "50.0%".
        helper.setText(R.id.tv_fenqi_data, String.format("还款方式：%s期 总费率 %s", bean.getPriodNum(), (bean.getFeeRate() * 100.0F) + "%"));
        View viewById = helper.getView(R.id.tv_fenqi_money);
        // GONE rather than INVISIBLE, so the fee line takes no space for this type.
        viewById.setVisibility(View.GONE);
    }

    public boolean isOnlyShowZhifubao() {
        return onlyShowZhifubao;
    }

    public void setOnlyShowZhifubao(boolean onlyShowZhifubao) {
        this.onlyShowZhifubao = onlyShowZhifubao;
    }

    /**
     * The title, icon and installment views are set first, then the divider, then the cleanup for
     * non-installment types, and finally the selection icon.
     */
    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {

        String tvTitle = "";
        // Every switch branch assigns icon, so it is definitely set before setImageResource uses
        // it.
        int icon;
        // The icon used when this row is selected. The default branch reassigns it to the same
        // resource.
        int checked = R.mipmap.icon_select_blue;      // 选中时的图标
        //根据支付类型id显示名称和图标
        switch (item.getTypeId()) {
            case "1707":  // 支付宝1707
                tvTitle = "支付宝支付";
                icon = R.mipmap.img_zhifubao;
                break;
            case "1724":  // 云闪付1724
                tvTitle = "云闪付";
                icon = R.mipmap.icon_yun_shan_fu;
                break;
            case "1725":  // 分期乐1725
                tvTitle = "分期乐分期";
                icon = R.mipmap.img_ixlelor;
                break;
            case "1709":  // 微信1709
                tvTitle = "微信支付";
                icon = R.mipmap.img_weixin;
                break;
            case "1716":  // 花呗分期1716
                tvTitle = "花呗分期";
                icon = R.mipmap.img_huabei;
                // The init call sets the tag and info-row visibility for this type. The check near
                // the end of convert leaves these four types alone, so that result stands.
                initHuaBei(helper, item);
                break;
            case "1741":  // 融易付1741
                tvTitle = "融易分期";
                icon = R.mipmap.icon_rongyi_pay;
                initRongYiFu(helper, item);
                break;
            case "1714"://1714 京东支付
                tvTitle = "京东支付";
                icon = R.mipmap.img_jd;
                break;
            case "1730"://1730 易可分支付
                tvTitle = "易可分支付";
                icon = R.mipmap.icon_yikefen;
                initYiKeFen(helper, item);
                break;
            case "1726"://1726  民生银行
                tvTitle = "民生银行";
                icon = R.mipmap.icon_minsheng;
                initHuaBeiMinSheng(helper, item);
                break;
            default:
                // Any type id not listed shows "未开通" and uses the selection image as its icon.
                tvTitle = "未开通";
                icon = R.mipmap.icon_select_blue;
                checked = R.mipmap.icon_select_blue;
                break;
        }

        helper.setText(R.id.tv_pay_title, tvTitle);
        helper.setImageResource(R.id.iv_pay_icon, icon);
        // getLayoutPosition is 0 only for the first row, so only that row hides its divider.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }

        // Rows are recycled, so a row for a type without an init call could still show tag or plan
        // views from an earlier installment bind. They are hidden explicitly here.
        if (!"1716".equals(item.getTypeId()) && !"1726".equals(item.getTypeId()) && !"1730".equals(item.getTypeId()) && !"1741".equals(item.getTypeId())) {
            helper.setVisible(R.id.tv_fenqi_tag, false);
            helper.setVisible(R.id.ll_fenqi_info, false);
        }
        // Shows checked when isSelectType is true, otherwise icon_select_normal.
        helper.setImageResource(R.id.iv_pay_select, item.isSelectType() ? checked : R.mipmap.icon_select_normal);

    }
}
