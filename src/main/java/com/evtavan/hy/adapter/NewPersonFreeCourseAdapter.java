/*
 * Binds a list of limited-time free course entries to list rows, each showing a cover, a title, a
 * struck-through original price, a lesson count and an action image. getView inflates a row or
 * reuses one through the Holder kept as the row's tag, fills it from the entry at that position,
 * and attaches two click listeners. What the listeners do depends on the entry's receive flag, on
 * whether its activity has expired, and on the user type passed to the constructor. Clicks open
 * CourseInfoActivity, show NewPersonSignUpCourseDialog or a toast, and record analytics events
 * through TanZhouAppDataAPI.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.LimitedTimeFreeCourseListResponse;
import com.evtavan.hy.customview.dialog.NewPersonSignUpCourseDialog;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPersonFreeCourseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    /**
     * The constructor stores this list reference as given, and getCount and getView read it
     * directly, so the caller's list decides the row count and contents.
     */
    private List<LimitedTimeFreeCourseListResponse.DataBean.ListBean> listItems;
    /**
     * Chooses the action image and the analytics event ids. Only the values 1 and 2 are handled;
     * any other value leaves the action image as the layout or a reused row had it.
     */
    private int mUserType ;
    public NewPersonFreeCourseAdapter(Context c, List<LimitedTimeFreeCourseListResponse.DataBean.ListBean> listItems,int userType) {
        this.context = c;
        listContainer = LayoutInflater.from(c); // 创建视图容器并设置上下文
        this.listItems = listItems;
        this.mUserType = userType;
    }

    @Override
    public int getCount() {
        return listItems.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder listItemView = null;
        // A null convertView means a new row: inflate it and cache its child views in a Holder
        // tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            listItemView = new Holder();
            convertView = listContainer.inflate(R.layout.item_new_timer_fee, null);
            listItemView.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            listItemView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            listItemView.tv_old_price = (TextView) convertView.findViewById(R.id.tv_old_price);
            listItemView.iv_apply = (ImageView) convertView.findViewById(R.id.iv_apply);
            listItemView.tv_course_desc = (TextView) convertView.findViewById(R.id.course_desc);
            listItemView.ll_content_top = convertView.findViewById(R.id.ll_content_top);
            convertView.setTag(listItemView);
        } else {
            listItemView = (NewPersonFreeCourseAdapter.Holder) convertView.getTag();
        }
        final LimitedTimeFreeCourseListResponse.DataBean.ListBean listBean = listItems.get(position);
        listItemView.tv_title.setText(listBean.getTitle());
        // setFlags replaces all paint flags with strike-through plus anti-alias. It runs on every
        // bind, so reused rows also get it.
        listItemView.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
        listItemView.tv_old_price.setText("¥"+listBean.getPrice());
        PicassoHelp.initIconImage(listBean.getCover(), listItemView.iv_cover, DensityUtil.dip2px(context,1));
        final String videoDuration = listBean.getVideoDuration();
        listItemView.tv_course_desc.setText(videoDuration+"课时");
        // The lesson count is hidden when the duration is empty or "0". For example, "12" shows as
        // "12课时".
        listItemView.tv_course_desc.setVisibility(StringUtil.isEmpty(videoDuration)||"0".equals(videoDuration)?View.GONE:View.VISIBLE);


        // Type 1 always gets the same image. Type 2 picks the image by the receive flag, and
        // receive values other than 0 and 1 set no image.
        if (1 == mUserType){
            listItemView.iv_apply.setImageDrawable(context.getResources().getDrawable(R.drawable.go_apply_bg));
        }else if (2 == mUserType){
            if (listBean.getReceive() == 0){
                listItemView.iv_apply.setImageDrawable(context.getResources().getDrawable(R.drawable.free_get_bg));
            }else if (listBean.getReceive() == 1){
                listItemView.iv_apply.setImageDrawable(context.getResources().getDrawable(R.drawable.go_study));
            }
        }

        final boolean mIsActivityExpired; //活动是否已过期
        // The entry counts as expired only when endTime is positive and nowTime exceeds it. For
        // example, end 1000 and now 1200 is expired, while an endTime of 0 never expires. Both
        // times come from the entry, not the device clock.
        if (listBean.getEndTime() > 0 && listBean.getNowTime() > listBean.getEndTime()){
            mIsActivityExpired = true;
        }else {
            mIsActivityExpired = false ;
        }

        // Listeners are replaced on every bind, so a reused row captures this position's listBean
        // and expiry flag. On the content area, an unreceived course, or a received course whose
        // activity has expired, opens plain course info. A received, unexpired course logs a click
        // and opens through startFromNewPerson with the user type.
        listItemView.ll_content_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean.getReceive() == 0){
                    CourseInfoActivity.start(context,listBean.getCourseId());
                }else if (listBean.getReceive() == 1){ //课程已领取，”直接“进入课程页
                    if (mIsActivityExpired){
                        CourseInfoActivity.start(context,listBean.getCourseId());
                    }else {
                        Map<String, Object> map = new HashMap<>();
                        map.put(EventParameter.COURSE_ID, listBean.getCourseId());
                        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0002", map, true);
                        CourseInfoActivity.startFromNewPerson(context, listBean.getCourseId(),mUserType,"");
                    }
                }
            }
        });

        // On the action image, an unreceived course shows a toast if expired, or otherwise the
        // sign-up dialog built from this entry's fields. A received course behaves as on the
        // content area.
        listItemView.iv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean.getReceive() == 0){
                    if (mIsActivityExpired){
                        ToastUtils.showShort("当前活动已过期");
                    }else {
                        new NewPersonSignUpCourseDialog(context,videoDuration,listBean.getTitle(),listBean.getPrice(),listBean.getCover(),mUserType,listBean.getCourseId()).show();

                    }
                }else if (listBean.getReceive() == 1){ //课程已领取，”直接“进入课程页
                    if (mIsActivityExpired){
                        CourseInfoActivity.start(context,listBean.getCourseId());
                    }else {
                        Map<String, Object> map = new HashMap<>();
                        map.put(EventParameter.COURSE_ID, listBean.getCourseId());
                        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0002", map, true);
                        CourseInfoActivity.startFromNewPerson(context, listBean.getCourseId(),mUserType,"");
                    }
                }

                // This runs after the branch above on every tap: first a FLOATING event, then a
                // CLICK event whose id depends on mUserType and, for type 2, on the receive flag.
                Map<String, Object> onClick = new HashMap<>();
                onClick.put(EventParameter.COURSE_ID, listBean.getCourseId());
                TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.FLOATING, "SureReceiveCourseDialog", "", onClick, true);
                if (1 == mUserType){
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0006", onClick, true);
                }else if (2 == mUserType){
                    if (listBean.getReceive() == 0){
                        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0007", onClick, true);
                    }else if (listBean.getReceive() == 1){
                        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK, "NewPersonFeeFightActivity", "A-H0003-E0008", onClick, true);
                    }
                }
            }

        });


        return convertView;
    }
    /**
     * One Holder is created per inflated row and stored as its tag. It is retrieved when the row
     * is recycled.
     */
    class Holder {
        private ImageView iv_cover;
        private TextView tv_title;
        private ImageView iv_apply;
        private TextView tv_apply;
        private TextView tv_old_price;
        private TextView tv_course_desc;
        private View ll_content_top;
    }

}
