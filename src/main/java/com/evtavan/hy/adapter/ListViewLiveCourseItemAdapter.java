/*
 * Backs a ListView with CourseItem rows built from one inner layout, reusing row views through a
 * holder stored in the view tag. getView styles each row from its live status code and picks
 * between the live badge and the replay badge. It also fills in the time, cover, title and a
 * teacher/chapter line. setDatas replaces the list and redraws the rows.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ListViewLiveCourseItemAdapter extends BaseAdapter {

	private List<CourseItem> mDatas;

	private LayoutInflater mInflater;

	private ListViewLiveCourseAdapter.CouserAdapterCallBack itemClickListener;

	private Context mContext;

	public List<CourseItem> getDatas() {
		return mDatas;
	}

	public ListViewLiveCourseItemAdapter(Context context, List<CourseItem> datas) {
		this.mContext = context;
		this.mDatas = datas;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		if (null != mDatas)
			return mDatas.size();
		return 0;
	}

	@Override
	public CourseItem getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated, with its holder stored in the tag, only when no recycled view is
		// offered. Recycled views reuse the stored holder, so the id lookups run once per view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.live_course_inner_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The separator line is hidden on the last row only; with 3 rows, that is row 2.
		if (position == getCount() - 1) {
			holder.topLine.setVisibility(View.INVISIBLE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
		}

		CourseItem courseItem = mDatas.get(position);

		String liveing = courseItem.getLiveStatus();
		// Status 6101 colors the time blue and shows the living badge. Any other status greys the
		// time and hides both badges.
		switch (liveing){
			case "6101":
				holder.time.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
				holder.centerOral.setImageResource(R.mipmap.icon_living_blue_tag);
				holder.livingLayout.setVisibility(View.VISIBLE);
				holder.playBackLayout.setVisibility(View.GONE);
				break;

			default:
				holder.time.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
				holder.centerOral.setImageResource(R.mipmap.icon_living_gray_tag);
				holder.livingLayout.setVisibility(View.GONE);
				holder.playBackLayout.setVisibility(View.GONE);
				break;
		}
		// History items with hasVideo "1" show the replay badge instead, overriding what the
		// status branch set.
		if(courseItem.isFromHistory()&&"1".equals(courseItem.isHasVideo())){
			holder.livingLayout.setVisibility(View.GONE);
			holder.playBackLayout.setVisibility(View.VISIBLE);
		}

		// popuView follows the badges: it is shown when either badge was just made visible and
		// hidden otherwise.
		if(holder.livingLayout.getVisibility()==View.VISIBLE||holder.playBackLayout.getVisibility()==View.VISIBLE){
			holder.popuView.setVisibility(View.VISIBLE);
		}else{
			holder.popuView.setVisibility(View.GONE);
		}
		try {

			long startTime = courseItem.getLiveTime();
			// If formatting throws, the time text is left as it was.
			String time = DateUtils.getTimeByZone(startTime, "HH:mm");
			holder.time.setText(time);
		} catch (Exception e) {

		}
		PicassoHelp.initIconImage(courseItem.getCover(),holder.iv_cover,5);
		// The teacher, period and chapter are joined with a slash only after the teacher. For
		// example, teacher "A", period 3 and chapter "Intro" give "A/3Intro".
		String description = courseItem.getTeacherName() + "/"
				+ courseItem.getPeriod() + courseItem.getChapterName();
		holder.chapterInfo.setText(description);
		holder.title.setText(courseItem.getTitle());
		return convertView;
	}

	private class ViewHolder {

		ImageView iv_cover;
		View topLine;
		ImageView centerOral;
		TextView chapterInfo;
		LinearLayout livingLayout;
		LinearLayout playBackLayout;
		TextView title;
		TextView time;
		View popuView;
		RelativeLayout rootView;

		public ViewHolder(View convertView) {
			iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
			topLine = convertView.findViewById(R.id.top_line);
			centerOral = (ImageView) convertView.findViewById(R.id.center_oral);
			chapterInfo = (TextView) convertView
					.findViewById(R.id.tv_live_chapter);
			livingLayout = (LinearLayout) convertView
					.findViewById(R.id.wave_layout);
			playBackLayout = (LinearLayout) convertView
					.findViewById(R.id.huifang_layout);
			title = (TextView) convertView.findViewById(R.id.tv_live_title);
			time = (TextView) convertView.findViewById(R.id.living_time);
			popuView = convertView.findViewById(R.id.popu_view);
			rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
		}
	}

	public void setDatas(List<CourseItem> datas, int purchased) {
		// A null list is swapped for an empty one, so later reads see an empty list instead of
		// null.
		if (datas == null) {
			datas = new ArrayList<>();
		}
		this.mDatas = datas;
		this.notifyDataSetChanged();

	}

	public void setItemClickListener(ListViewLiveCourseAdapter.CouserAdapterCallBack itemClickListener) {
		this.itemClickListener = itemClickListener;
	}


}
