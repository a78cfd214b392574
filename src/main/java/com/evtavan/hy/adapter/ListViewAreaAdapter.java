/*
 * Supplies rows for a ListView of area codes, inflating the item layout given to the constructor
 * and showing each entry as its name followed by its code in parentheses. A Holder stored in the
 * view tag keeps the text view so recycled rows skip findViewById.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.area.AreaCode;

import java.util.List;

public class ListViewAreaAdapter extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused for every inflation.
     */
    private LayoutInflater listContainer;   //视图容器
    private int itemViewResource;//视图id
    private Context context;
    private List<AreaCode> listItems;// 数据集合

    public ListViewAreaAdapter(Context context, List<AreaCode> paramList, int paramInt) {
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.itemViewResource = paramInt;
        this.listItems = paramList;
    }

    public int getCount() {
        return this.listItems.size();
    }

    public Object getItem(int paramInt) {
        return null;
    }

    public long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * A recycled row reuses the Holder from its tag; a new row is inflated without a parent and
     * gets a fresh Holder.
     */
    public View getView(int paramInt, View paramView,
                        ViewGroup paramViewGroup) {
        AreaCode areaCode = this.listItems.get(paramInt);
        ListViewAreaAdapter.Holder localHolder;
        if (paramView == null) {
            localHolder = new ListViewAreaAdapter.Holder();
            paramView = this.listContainer.inflate(itemViewResource, null);
            localHolder.tv_area = ((TextView) paramView.findViewById(R.id.tv_area));
            paramView.setTag(localHolder);
        } else {
            localHolder = (ListViewAreaAdapter.Holder) paramView.getTag();
        }
        // For an entry named Foo with code 12 the row reads Foo(12).
        localHolder.tv_area.setText(areaCode.getName()+"("+areaCode.getCode()+")");
        return paramView;
    }

    class Holder {
        private TextView tv_area;

        Holder() {
        }
    }
}
