/*
 * Holds an inflated list row for getView-style recycling. The first call inflates the layout and
 * stores the holder as the root view's tag, and later calls recover the holder from that tag and
 * update its position. View lookups are cached by id so findViewById runs once per found id, and
 * each setter returns the holder so calls can be chained.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	private SparseArray<View> mViews;
	private int mPosition;
	private View mConvertView;
	private Context mContext;

	public ViewHolder(Context context, int layoutId, ViewGroup parent,
			int position) {

		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		mViews = new SparseArray<View>();
		this.mPosition = position;
		mConvertView.setTag(this);
	}

	/**
	 * 创建viewholder
	 * 
	 * @param convertView
	 * @param context
	 * @param position
	 * @return
	 */
	public static ViewHolder getHolder(Context context, View convertView,
			int layoutId, ViewGroup parent, int position) {
		if (convertView == null) {
			return new ViewHolder(context, layoutId, parent, position);
		} else {

			// A convertView passed in must have been made by this class, or the tag cast fails.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.mPosition = position;
			return holder;
		}
	}

	/**
	 * 获取当前convertview
	 * 
	 * @return
	 */
	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 通过控件的id获取对应的控件，如果没有则加入views
	 * 
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		// An id missing from the row stores null, so it is searched again on every call.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}
	/**
	 * 设置图标
	 * 
	 * @param ViewId
	 * @param bm
	 * @return
	 */
	public ViewHolder setImageBitmap(int ViewId, Bitmap bm) {
		ImageView iv_icon = (ImageView) getView(ViewId);
		iv_icon.setImageBitmap(bm);
		return this;
	}
	/**
	 * 设置图标（xml中的图标）
	 * 
	 * @param ViewId
	 * @param resId
	 * @return
	 */
	public ViewHolder setImageResource(int ViewId, int resId) {
		ImageView iv_icon = (ImageView) getView(ViewId);
		iv_icon.setImageResource(resId);
		return this;
	}
	/**
	 * 设置textview
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, String text) {
		TextView textView = getView(viewId);
		textView.setText(text);
		return this;
	}
}
