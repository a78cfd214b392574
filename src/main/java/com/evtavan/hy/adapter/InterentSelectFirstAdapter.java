/*
 * Same two-level interest list as the other interest adapter, but each row also loads an icon into
 * iv_cate_second. Every tag uses one layout, restyled in code by the child's click flag. Rows are
 * bound in convert: the heading and spacer come first, then the tag adapter built from the item's
 * children. Tag taps are forwarded through onThirdClick to the optional listener, which is the
 * only callback invoked here.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.renlerio.common.domain.IniterentSecend;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class InterentSelectFirstAdapter extends BaseQuickAdapter<IniterentSecend, BaseViewHolder> {
    /**
     * Optional; a null listener leaves tag taps with no effect beyond being consumed.
     */
    private onSelectInterent mOnSelectInterent;

    public void setOnSelectInterent(onSelectInterent mOnSelectInterent) {
        this.mOnSelectInterent = mOnSelectInterent;
    }

    public InterentSelectFirstAdapter(Context context, @Nullable List<IniterentSecend> data) {
        super(R.layout.item_interent_first, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, IniterentSecend item) {


        holder.setText(R.id.tv_cate_title, item.getName());
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.flow_interent);
        View last = holder.getView(R.id.v_last_white);
        // The identity check against the last element means only the final row's spacer is
        // visible. Every other row sets it GONE, so recycled views are reset.
        if (item == getData().get(getData().size() - 1)) {
            last.setVisibility(View.VISIBLE);
        } else {
            last.setVisibility(View.GONE);
        }
        ImageView imageView = holder.getView(R.id.iv_cate_second);
        // The image helper is given the icon value directly; any handling of a missing icon is up
        // to it.
        PicassoHelp.initDefaultImage3(item.getIcon(), imageView);
        String title = item.getTitle();
        // setGone(id, false) hides the heading and true shows it. A non-empty title overwrites the
        // name set at the top of convert.
        if (TextUtils.isEmpty(title)) {
            holder.setGone(R.id.tv_cate_title, false);
        } else {
            holder.setGone(R.id.tv_cate_title, true);
            holder.setText(R.id.tv_cate_title, title);
        }
        // An empty listener still makes the container clickable, so taps on it stop there.
        holder.getView(R.id.layout_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.setText(R.id.tv_cate_second_title, item.getName());

        final List<IniterentSecend> childs = item.getChilds();
        // Uses the children list captured above, so tag positions and click positions refer to the
        // same list.
        tagFlowLayout.setAdapter(new TagAdapter<IniterentSecend>(childs) {
            @Override
            public View getView(FlowLayout parent, int position, IniterentSecend inch) {
                LayoutInflater mInflater = LayoutInflater.from(mContext);

                // One layout serves both states. Each branch sets background, text colour and
                // typeface together, so a tag never keeps styling from the other state.
                TextView tv = (TextView) mInflater.inflate(R.layout.interent_tv_third_click_first, tagFlowLayout, false);
                tv.setText(inch.getName());
                // A clicked child gets the blue shape, white bold text; an unclicked one gets the
                // white third shape, get_text colour and normal weight.
                if (inch.isClick()) {
                    tv.setBackgroundResource(R.drawable.shape_interent_blue);
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.get_text));
                    tv.setBackgroundResource(R.drawable.shape_interent_third_white);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                return tv;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes into childs, the list the tags were drawn from.
                IniterentSecend inch = childs.get(position);
                if (mOnSelectInterent != null) {
                    mOnSelectInterent.onThirdClick(inch);
                }
                // Every tap is reported as handled.
                return true;
            }
        });
    }

    /**
     * Listener interface for second- and third-level picks; only the third-level method is called
     * in this adapter.
     */
    public interface onSelectInterent {
        void onSecondClick(IniterentSecend secend);

        void onThirdClick(IniterentSecend secend);
    }
}
