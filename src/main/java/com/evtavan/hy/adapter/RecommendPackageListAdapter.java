/*
 * Binds recommended package entries into item_recommend_package rows. Each row shows the cover,
 * the title, a yellow-highlighted course count from an HTML snippet, a yen-prefixed price and the
 * number of buyers followed by 人已买.
 */
package com.evtavan.hy.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.RecommendPackageList;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;

import java.util.List;

public class RecommendPackageListAdapter extends BaseQuickAdapter<RecommendPackageList.ListBean, BaseViewHolder> {

    public RecommendPackageListAdapter(List<RecommendPackageList.ListBean> data) {
        super(R.layout.item_recommend_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendPackageList.ListBean item) {
        ((TextView) helper.getView(R.id.tv_package_count)).setText(Html.fromHtml("内含<font color=\"#F8ED1C\">" + item.getCourseCount() + "</font>门"));
        // The cover URL is handed to PicassoHelp, which loads it into the row's image view.
        PicassoHelp.initDefaultImage(item.getCover(), ((ImageView) helper.getView(R.id.iv_img)));
        ((TextView) helper.getView(R.id.tv_head)).setText(item.getTitle());
        // The price is prefixed with "¥" before formatting, so a price of "199" is passed on as
        // "¥199"; the target view must be a BrandMiddleTextView, because of the cast.
        PriceTextView.setTextPriceSmall("¥" + item.getPrice(), (BrandMiddleTextView) helper.getView(R.id.tv_price));
        ((TextView) helper.getView(R.id.tv_count)).setText(item.getStudyNum() + "人已买");
    }

}
