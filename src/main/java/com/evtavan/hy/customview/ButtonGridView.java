/*
 * A vertical block for one category, built from the tag_grid_view layout. It shows the category
 * name as a header with a dot image chosen by nesting level, and its child categories as tappable
 * tags in a flow layout. Taps on the header or on any tag go to one listener as an id and name
 * pair. setLast must be called before initData, because initData is the only place that reads the
 * flag.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButtonGridView extends LinearLayout {

    private TextView tvHead;

    private com.yang.flowlayoutlibrary.FlowLayout flKeyword;

    private OnClickListener mOnClickListener = null;

    private Map<String, Category> map = null;

    private boolean isLast;

    private ImageView imageView;

    private View divider;

    public ButtonGridView(Context context) {
        this(context,null);
    }


    /**
     * Levels 0 to 3 each pick a dot drawable; any other level keeps whatever image the layout or
     * an earlier call set. The divider is only ever hidden, never shown again, so reusing this
     * view for a non-last item keeps it hidden.
     */
    public void initData(final Category item,boolean isLastOne,String name,int level) {
        if(level == 0){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.dot_bg_cate));
        }else if(level == 1){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.dot_bg_two));
        }else if(level == 2){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.dot_bg_third));
        }else if(level == 3){
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.dot_bg_four));
        }
        if(isLast){
            divider.setVisibility(GONE);
        }
        tvHead.setText(item.getName());
        // The map is rebuilt on every call, so tag taps resolve only against the children passed
        // most recently.
        map = new HashMap<>();
        final List<String> list = new ArrayList<>();
        for (Category category : item.getCategorys()) {
            list.add(category.getName());
            // Children are keyed by display name. With two children both named "A", the second
            // overwrites the first, and both "A" tags report the second child's id.
            map.put(category.getName(),category);
        }
        tvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so it may be set before or after initData.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(item.getId(),item.getName());
                }
            }
        });
        flKeyword.setBackgroundResource(R.drawable.bg_login_input_ok);
        flKeyword.setFlowLayout(list, new com.yang.flowlayoutlibrary.FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (mOnClickListener != null) {
                    Category category = map.get(text);
                    mOnClickListener.onItemClick(category.getId(),category.getName());
                }
            }
        });
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    /**
     * This takes the nested OnClickListener type, so it overloads View.setOnClickListener rather
     * than replacing it; plain view clicks are unaffected.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public ButtonGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.tag_grid_view, this);
        imageView = view.findViewById(R.id.iv_dot);
        // The layout was inflated with this view as parent, so lookups on this find the same
        // children as lookups on the returned view.
        tvHead = (TextView) findViewById(R.id.tv_head);
        flKeyword = (com.yang.flowlayoutlibrary.FlowLayout) findViewById(R.id.fl_keyword);
        divider = view.findViewById(R.id.v_divider);
    }

    public interface OnClickListener {
        void onItemClick(String id,String name);
    }

}
