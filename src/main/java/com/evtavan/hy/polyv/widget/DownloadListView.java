/*
 * Hosts an expandable list inflated from a layout and accepts either of two downloaded-list
 * adapter types. Each setAdapter overload ignores a null adapter. Otherwise it gives the adapter
 * the inner list, installs the adapter and expands every group, so all children are visible
 * without a tap.
 */
package com.evtavan.hy.polyv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtavan.hy.R;
import com.evtavan.hy.polyv.adapter.DownloadedExpandListViewAdapter;
import com.evtavan.hy.polyv.old.OldDownloadedExpandListViewAdapter;

public class DownloadListView extends LinearLayout {
    private ExpandableListView list_downlad;
    private ImageView            iv_check;
    private LinearLayout         llayout_check;
    private Context mContext;


    public DownloadListView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DownloadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    /**
     * Expands groups by index from 0 up to the adapter's group count. Both callers run it after
     * setAdapter, so the list already has the groups to expand.
     */
    private void expandGroup(BaseExpandableListAdapter adapter) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            list_downlad.expandGroup(i);
        }
    }

    private void initView() {
        inflate(mContext, R.layout.download_listview, this);
        list_downlad = (ExpandableListView) findViewById(R.id.list_downlad);
        iv_check = (ImageView) findViewById(R.id.iv_check);
        llayout_check = (LinearLayout) findViewById(R.id.llayout_check);
        // Passing null removes the list's default group indicator arrow.
        list_downlad.setGroupIndicator(null);
    }

    public void setAdapter(DownloadedExpandListViewAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // The adapter gets a reference to the inner list before the list starts using it.
        adapter.setExpandableListView(list_downlad);
        list_downlad.setAdapter(adapter);
        expandGroup(adapter);

    }
    public void setAdapter(OldDownloadedExpandListViewAdapter adapter) {
        if (adapter == null) {
            return;
        }
        adapter.setExpandableListView(list_downlad);
        list_downlad.setAdapter(adapter);
        expandGroup(adapter);

    }

}
