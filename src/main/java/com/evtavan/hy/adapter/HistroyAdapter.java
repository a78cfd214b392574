/*
 * Shows a vertical list of sections, each with a heading, a button and a grid of string buttons
 * built from one inner list of mData. Each section's grid gets its own GridViewAdapter, whose
 * buttons post the tapped string as a sticky event. The section at position 0 also has a
 * delete-styled button that posts the literal "finish" as a sticky event. Positions 0 and 1 get
 * fixed headings; later positions keep whatever heading the layout or a recycled view holds.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.evtavan.hy.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HistroyAdapter extends BaseAdapter{
	
	protected Context mContext;

	private ArrayList<ArrayList<String>> mData;

	/**
	 * Holds only the adapter of the section bound most recently; each grid keeps its own adapter
	 * through setAdapter.
	 */
	private GridViewAdapter gridViewAdapter;

	public HistroyAdapter(Context context, ArrayList<ArrayList<String>> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		if(mData == null){
			return 0;
		}
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		if(mData == null){
			return null;
		}
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_history, null, false);
			holder.button = (Button) convertView.findViewById(R.id.item_btn);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_first);
			holder.gridView = (GridView) convertView.findViewById(R.id.item_gv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null inner list leaves the grid with whatever adapter it already had.
		if(mData != null && holder.gridView != null){
			ArrayList<String> mList = mData.get(position);
			if(mList != null){
				// A fresh adapter on each bind makes the grid reflect the list at this position,
				// at the cost of rebuilding its cells.
				gridViewAdapter = new GridViewAdapter(mContext, mList);
				holder.gridView.setAdapter(gridViewAdapter);
			}
		}
		// Position 0 shows the delete drawable and makes the button visible; tapping it posts the
		// sticky "finish" string.
		if(position == 0){
			holder.textView.setText("历史记录");
			holder.button.setBackgroundResource(R.mipmap.delete1);
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					EventBus.getDefault().postSticky("finish");
				}
			});
		}else if(position == 1){
			holder.textView.setText("热门推荐");
			// Clearing the background removes the delete drawable that a view recycled from
			// position 0 would still carry.
			holder.button.setBackground(null);
		}
		return convertView;
	}
	
	private static class ViewHolder{
		TextView textView; 
		GridView gridView;
		Button button;
	}
}
