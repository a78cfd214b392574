/*
 * Lists second-level interest groups. Each row shows a group heading and lays out the group's
 * children as tags in a TagFlowLayout. Each tag's layout, highlighted or plain, follows the
 * child's click flag. Tapping a tag reports that child through onThirdClick on the optional
 * listener; onSecondClick is declared in the interface but not invoked by this adapter.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.IniterentSecend;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class InterentSelectAdapter extends BaseQuickAdapter<IniterentSecend, BaseViewHolder> {
    /**
     * Optional; when null, tag taps are consumed without any callback.
     */
    private onSelectInterent mOnSelectInterent;

    public void setOnSelectInterent(onSelectInterent mOnSelectInterent) {
        this.mOnSelectInterent = mOnSelectInterent;
    }

    public InterentSelectAdapter(Context context, @Nullable List<IniterentSecend> data) {
        super(R.layout.item_interent, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, IniterentSecend item) {
        holder.setText(R.id.tv_cate_title, item.getName());
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.flow_interent);
        View last = holder.getView(R.id.v_last_white);
        // The comparison is by object identity with the last list element, so only that row shows
        // the white spacer. A repeated object instance would show it on each of its rows.
        if (item == getData().get(getData().size() - 1)) {
            last.setVisibility(View.VISIBLE);
        } else {
            last.setVisibility(View.GONE);
        }
        String title = item.getTitle();
        // setGone(id, false) hides the view and setGone(id, true) shows it. A non-empty title
        // therefore replaces the name written two statements above; an empty or null title hides
        // the heading.
        if (TextUtils.isEmpty(title)) {
            holder.setGone(R.id.tv_cate_title, false);
        } else {
            holder.setGone(R.id.tv_cate_title, true);
            holder.setText(R.id.tv_cate_title, title);
        }
        // Attaching a listener makes the container clickable, so taps on it are absorbed here.
        holder.getView(R.id.layout_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.setText(R.id.tv_cate_second_title, item.getName());

        // Captured so the click handler maps a tag position back to the same list the tags were
        // built from.
        final List<IniterentSecend> childs = item.getChilds();
        tagFlowLayout.setAdapter(new TagAdapter<IniterentSecend>(childs) {
            @Override
            public View getView(FlowLayout parent, int position, IniterentSecend inch) {
                // Uses the adapter's mContext, so the inflater matches the RecyclerView's context.
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                if (inch.isClick()) {
                    // Passing the flow layout as parent with attach false keeps the tag's XML
                    // layout params without adding it twice.
                    TextView tv = (TextView) mInflater.inflate(R.layout.interent_tv_third_click, tagFlowLayout, false);
                    tv.setText(inch.getName());
                    return tv;
                } else {
                    TextView tv = (TextView) mInflater.inflate(R.layout.interent_tv_third, tagFlowLayout, false);
                    tv.setText(inch.getName());
                    return tv;
                }
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                IniterentSecend inch = childs.get(position);
                if (mOnSelectInterent != null) {
                    mOnSelectInterent.onThirdClick(inch);
                }
                // Returns true for every tap, whether or not a listener exists.
                return true;
            }
        });
    }

    /**
     * Callbacks for choices at the second and third levels; both receive the tapped
     * IniterentSecend.
     */
    public interface onSelectInterent {
        void onSecondClick(IniterentSecend secend);

        void onThirdClick(IniterentSecend secend);
    }
}
