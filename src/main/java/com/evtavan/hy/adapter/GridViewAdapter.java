/*
 * Binds a list of strings to grid cells that each hold one button showing one string. Tapping a
 * button posts that string as a sticky EventBus event, so a subscriber that registers later still
 * gets the latest tap. getView reuses recycled cells through a ViewHolder kept in the view's tag,
 * so the button is looked up once per inflated cell. A null list counts as empty.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.evtavan.hy.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> mList;
	/**
	 * Reassigned on every getView call, so it only ever refers to the holder of the cell bound
	 * most recently.
	 */
	public GridViewAdapter.ViewHolder holder;

	public GridViewAdapter(Context context, ArrayList<String> list) {
		mContext = context;
		mList = list;
	}
	
	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		if(mList == null){
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if(convertView == null){
			holder = new GridViewAdapter.ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item, null, false);
			holder.button = (Button) convertView.findViewById(R.id.gridview_item_button);
			// Storing the holder in the tag lets a recycled convertView skip findViewById on later
			// binds.
			convertView.setTag(holder);
		}else{
			holder = (GridViewAdapter.ViewHolder) convertView.getTag();
		}
		
		if(mList != null && holder.button != null){
			holder.button.setText(mList.get(position));
			// A new listener replaces the previous one on every bind, so a recycled button posts
			// the string for its current position.
			holder.button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The string is read from mList at click time, not at bind time.
					EventBus.getDefault().postSticky(mList.get(position));
				}
			});
		}
		return convertView;
	}
	public static class ViewHolder{
		Button button;
	}
}
