/*
 * Binds course entries to rows that show a title, a cover image and a flowing set of label tags.
 * Tapping the row's content area opens the course url in WebViewActivity. Each bind builds a fresh
 * TagAdapter over the item's labels, which inflates one tag view per label.
 * HigtQualityCourseViewPageAdapter uses it as the inner list of each pager page.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HighQualityCoursesResponse.DataBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class HigtQualityCourseListAdapter extends BaseQuickAdapter<DataBean,BaseViewHolder> {

    public HigtQualityCourseListAdapter(List<DataBean> data) {
        super(R.layout.item_quality_course_list_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        // A null item is skipped without binding, so a recycled row keeps what it showed before.
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_title,item.getTitle());
        ImageView iv_cover = (ImageView) helper.getView(R.id.iv_cover);

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tf_tab);

        PicassoHelp.initDefaultImage(item.getCover(),iv_cover);

        // Creating the tag adapter anew on each bind means a recycled row shows only this item's
        // labels.
        tagFlowLayout.setAdapter(new TagAdapter<String>(item.getLabels()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = View.inflate(mContext, R.layout.search_item_high_course, null);
                TextView title = (TextView) view.findViewById(R.id.tv_tag);
                title.setText(s);
                return view;
            }
        });

        // The listener captures this item, so the row opens the url of whichever entry was bound
        // last.
        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(mContext,item.getUrl(),"");
            }
        });
    }
}
