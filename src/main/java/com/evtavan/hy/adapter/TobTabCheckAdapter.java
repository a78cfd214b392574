/*
 * Shows a row of text tabs, each drawn by a SelectTagView, where the tab at curSelectedIndex is
 * selected. Colors, text sizes and the extra mIrrorColor are optional settings: each setter stores
 * its values and rebinds all tabs. A tap first reports the item and its index to the callback,
 * then moves the selection to that tab.
 */
package com.evtavan.hy.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.SelectTagView;
import com.evtavan.hy.customview.TopTabClickView;

import java.util.List;

public class TobTabCheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Color and size fields keep 0 to mean "not set"; convert passes them to the view only when
     * non-zero.
     */
    private int              mSelectedColor;
    private int              mUnSelectedColor;
    private int              mSelectdTextSize;
    private int              mUnSelectdTextSize;
    private TopTabClickView.CallBack mCallBack;
    /**
     * Starts at 0, so the first tab shows as selected until another index is set.
     */
    private int              curSelectedIndex = 0;
    private int              mIrrorColor;

    public TobTabCheckAdapter(@Nullable List<String> data) {
        super(R.layout.item_top_tab_click, data);
    }

    public int getCurSelectedIndex() {
        return curSelectedIndex;
    }

    public void setCurSelectedIndex(int curSelectedIndex) {
        this.curSelectedIndex = curSelectedIndex;
        // Rebinding every tab is what moves the selected state from the old tab to the new one.
        notifyDataSetChanged();
    }

    public void setTextColors(int selectedColor, int unSelectedColor) {
        this.mSelectedColor = selectedColor;
        this.mUnSelectedColor = unSelectedColor;
        notifyDataSetChanged();
    }

    /**
     * 设置字体文字大小
     *
     * @param selectdTextSize
     * @param unSelectdTextSize
     */
    public void setTextSize(int selectdTextSize, int unSelectdTextSize) {
        this.mSelectdTextSize = selectdTextSize;
        this.mUnSelectdTextSize = unSelectdTextSize;
        notifyDataSetChanged();
    }

    public void setmCallBack(TopTabClickView.CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setmIrrorColor(int mIrrorColor) {
        this.mIrrorColor = mIrrorColor;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SelectTagView selectTagView = helper.getView(R.id.tv_text);
        //设置文字大小
        if (mSelectdTextSize != 0 && mUnSelectdTextSize != 0) {
            selectTagView.setTextSize(mSelectdTextSize, mUnSelectdTextSize);
        }
        if (mSelectedColor != 0 && mUnSelectedColor != 0) {
            selectTagView.setTextColors(mSelectedColor, mUnSelectedColor);
        }
        if (mIrrorColor != 0) {
            selectTagView.setmIrrorColor(mIrrorColor);
        }
        // Selection is decided by adapter position, so after items are inserted or removed,
        // curSelectedIndex may point at a different tab.
        if (helper.getAdapterPosition() == curSelectedIndex) {
            selectTagView.setSelected(true);
        } else {
            selectTagView.setSelected(false);
        }
        selectTagView.setText(item);

        // The index is taken at bind time; the click handler uses this captured value, not the
        // position at click time.
        int index = helper.getAdapterPosition();
        selectTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The callback runs before the selection moves, so inside it
                    // getCurSelectedIndex still returns the old tab.
                    mCallBack.onItemClick(item, index);
                }
                setCurSelectedIndex(index);
            }
        });

    }
}
