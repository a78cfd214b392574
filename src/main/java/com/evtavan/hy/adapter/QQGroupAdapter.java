/*
 * Lists QQ group numbers in an AdapterView, each row with a label and a copy button that puts the
 * number on the clipboard and shows a toast. Rows are recycled through a tagged ViewHolder, and
 * ButterKnife binds its fields once when the row is first inflated.
 */
package com.evtavan.hy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.util.UIUtils;

import java.util.List;

public class QQGroupAdapter extends BaseAdapter {
    private List<String> qqList;

    public QQGroupAdapter( List<String> qqList) {
        this.qqList = qqList;
    }

    @Override
    public int getCount() {
        return qqList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its holder in its tag, so inflating and binding are
        // skipped.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(UIUtils.getContext(), R.layout.item_qq,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }
        final String qq=qqList.get(position);
        viewHolder.tvQq.setText("QQ 交流群： "+qq);
        // The listener is replaced on every call so that it captures this position's number; a
        // recycled row therefore copies the group it now shows.
        viewHolder.btCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds only the bare number, without the label prefix shown in the row.
                ClipData mClipData = ClipData.newPlainText("Label", qq);
                cm.setPrimaryClip(mClipData);
                UIUtils.showToast("已将QQ群号复制到剪切板");
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_qq)
        TextView tvQq;
        @BindView(R.id.bt_copy)
        Button btCopy;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
