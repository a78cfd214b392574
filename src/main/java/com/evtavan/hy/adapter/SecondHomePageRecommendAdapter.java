/*
 * Builds a second home page from multi-type items, each carrying an inner list of courses rendered
 * by a nested RecyclerView with its own child adapter. The constructor maps view types 1 to 5 to
 * layouts. convert then switches on the holder's view type, sets a two-column staggered or a
 * linear layout manager, and attaches a new child adapter on every bind. A course click opens the
 * course detail page. For types 2, 4 and 5 it first reports the course id, position and origin
 * flag to an optional CallBack. A separate helper binds a topic entry whose click routes to one of
 * five list activities.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeTopInfoBean;
import com.evtavan.hy.api.module.SecondHomeRecommendBeanItem;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.domain.SecondHomeRecommendMultipleItem;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.ui.activity.CanStudyCoursesActivity;
import com.evtavan.hy.ui.activity.CourseClassifyActivity;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.HomeMiaoShaListActivity;
import com.evtavan.hy.ui.activity.JingPinCourseListActivity;
import com.evtavan.hy.ui.activity.OneCoursesActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.HomeStaggeredGridLayoutManager;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.domain.SecondCateCourseBean;

import java.util.List;

public class SecondHomePageRecommendAdapter extends BaseMultiItemQuickAdapter<SecondHomeRecommendMultipleItem, BaseViewHolder> {
    /**
     * Shadows the base adapter's context field; every use in this class reads this one.
     */
    private Context mContext;
    /**
     * Picks white or the get_text color for topic titles in initCate.
     */
    private boolean isActivity=false;

    private long lastScrollTime;
    private boolean isResume = true;
    /**
     * Optional; when null, clicks in the nested lists still open the course detail but report
     * nothing.
     */
    public CallBack mCallBack;
    public interface CallBack{
        /**
         * Receives the clicked course id, its position inside the nested list, and that course's
         * isDataFromTop flag.
         */
        void onRecommentItemClick(String curPid, int pos,boolean isDataFromTop);
    }

    public SecondHomePageRecommendAdapter(Context mContext, List<SecondHomeRecommendMultipleItem> data) {
        super(data);
        this.mContext = mContext;
        lastScrollTime=0;
        // Types 2 and 4 share the horizontal layout and are bound identically; type 3 has a layout
        // but no case in convert, so nothing is bound into it.
        addItemType(1, R.layout.second_homepage_top_30_item);
        addItemType(2, R.layout.second_homepage_horizontal_item);
        addItemType(3, R.layout.second_homepage_center);
        addItemType(4, R.layout.second_homepage_horizontal_item);
        addItemType(5, R.layout.second_homepage_staggered_item);
    }

    public void setResume(boolean isResume) {
        this.isResume = isResume;
    }

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Fills one topic entry: title color from isActivity, title text and icon. It then makes the
     * container visible and sets a click that routes by table type.
     */
    private void initCate( TextView title_tv,ImageView iv_icon, LinearLayout ll_cate, final HomeTopInfoBean.TopicListBean categorys, final int index){
        title_tv.setTextColor(isActivity?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.get_text));
        title_tv.setText(categorys.getTableTitle());
        // For table id 0 the icon loads only when a URL is present, leaving the current image in
        // place otherwise; any other id always starts a load with the grey placeholder.
        if("0".equals(categorys.getTableId())){
            if(!TextUtils.isEmpty(categorys.getTableIcon())){
                Glide.with(mContext)
                        .load(categorys.getTableIcon())
                        .apply(new RequestOptions().placeholder(R.mipmap.icon_home_item_grey))
                        .into(iv_icon);
            }
        }else{
            Glide.with(mContext)
                    .load(categorys.getTableIcon())
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_home_item_grey))
                    .into(iv_icon);
        }
        ll_cate.setVisibility(View.VISIBLE);
        ll_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type;
                // A missing or non-numeric table type falls back to index + 1, so index 2 with
                // type abc routes as 3 to OneCoursesActivity.
                try{
                    type=Integer.parseInt(categorys.getTableType());
                }catch (Exception e){
                    type=index+1;
                }
                // An end-of-screen event for HomeFragment is tracked before any navigation.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN,"HomeFragment",false);
                switch (type) {
                    case 1:
                        HomeMiaoShaListActivity.start(mContext);
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10001);
                        break;
                    case 2:
                        JingPinCourseListActivity.start(mContext);
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10002);
                        break;
                    case 3:
                        OneCoursesActivity.start(mContext);
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10003);
                        break;
                    case 4:
                        CanStudyCoursesActivity.start(mContext);
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10004);
                        break;
                    // Types outside 1 to 4, such as 0 or 7, all open the classify screen.
                    default :
                        CourseClassifyActivity.start(mContext);
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10005);
                        break;
                }
            }
        });
    }
    @Override
    protected void convert(final BaseViewHolder helper, SecondHomeRecommendMultipleItem item) {

        // Every item must be a SecondHomeRecommendBeanItem, or this cast throws.
        final SecondHomeRecommendBeanItem recommendBeanItem= (SecondHomeRecommendBeanItem) item;
        // For each bound type the inner bean must be a List of SecondCateCourseBean; a null bean
        // leaves the holder's nested list as it was.
        final Object object= recommendBeanItem.getInnerBean();
        switch (helper.getItemViewType()) {
            case 1:
                if (object!=null) {
                    RecyclerView top_staggered_recycle=(NoScrollRecyclerView) helper.getView(R.id.top_staggered_recycle);
                    // Two vertical staggered columns; a new child adapter is created on each bind
                    // and replaces any earlier one on this holder.
                    top_staggered_recycle.setLayoutManager(new HomeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                    final List<SecondCateCourseBean> topCurCourses=(List<SecondCateCourseBean>)object;
                    BaseQuickAdapter secondHomeStaggeredCoursesAdapter=new SecondStaggeredCoursesAdapter(mContext,topCurCourses);
                    secondHomeStaggeredCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The top list opens the course detail directly and never notifies
                            // mCallBack.
                            CourseInfoActivity.start(mContext,topCurCourses.get(position).getCourseId());
                        }
                    });
                    top_staggered_recycle.setAdapter(secondHomeStaggeredCoursesAdapter);
                }
                break;
            case 2:
                if(object!=null){
                    RecyclerView horizontal_recycle=(NoScrollRecyclerView) helper.getView(R.id.horizontal_recycle);
                    // LinearLayoutManager built from just a context lays out vertically.
                    horizontal_recycle.setLayoutManager(new LinearLayoutManager(mContext));

                    final List<SecondCateCourseBean> curCourses=(List<SecondCateCourseBean>)object;
                    BaseQuickAdapter secondHorizontalCoursesAdapter=new SecondHorizontalCoursesAdapter(mContext,curCourses);
                    secondHorizontalCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The callback runs before the detail page starts; the list captured
                            // at bind time is what position indexes.
                            if(mCallBack!=null) {
                                mCallBack.onRecommentItemClick(curCourses.get(position).getCourseId(),
                                        position,curCourses.get(position).isDataFromTop());
                            }
                            CourseInfoActivity.start(mContext,curCourses.get(position).getCourseId());
                        }
                    });
                    horizontal_recycle.setAdapter(secondHorizontalCoursesAdapter);
                }
                break;
            case 4:
                if(object!=null){
                    // Bound exactly like type 2, against the same view ids.
                    RecyclerView horizontal_recycle=(NoScrollRecyclerView) helper.getView(R.id.horizontal_recycle);
                    horizontal_recycle.setLayoutManager(new LinearLayoutManager(mContext));

                    final List<SecondCateCourseBean> curCourses=(List<SecondCateCourseBean>)object;
                    BaseQuickAdapter secondHorizontalCoursesAdapter=new SecondHorizontalCoursesAdapter(mContext,curCourses);
                    secondHorizontalCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if(mCallBack!=null) {
                                mCallBack.onRecommentItemClick(curCourses.get(position).getCourseId(),
                                        position,curCourses.get(position).isDataFromTop());
                            }
                            CourseInfoActivity.start(mContext,curCourses.get(position).getCourseId());
                        }
                    });
                    horizontal_recycle.setAdapter(secondHorizontalCoursesAdapter);
                }
                break;
            case 5:
                if(object!=null){
                    RecyclerView staggered_recycle=(NoScrollRecyclerView) helper.getView(R.id.staggered_recycle);
                    // Same two-column staggered setup as type 1, but clicks also notify mCallBack.
                    staggered_recycle.setLayoutManager(new HomeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

                    final List<SecondCateCourseBean> curCourses=(List<SecondCateCourseBean>)object;
                    BaseQuickAdapter secondStaggeredCoursesAdapter=new SecondStaggeredCoursesAdapter(mContext,curCourses);
                    secondStaggeredCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if(mCallBack!=null) {
                                mCallBack.onRecommentItemClick(curCourses.get(position).getCourseId(),
                                        position,curCourses.get(position).isDataFromTop());
                            }
                            CourseInfoActivity.start(mContext,curCourses.get(position).getCourseId());
                        }
                    });
                    staggered_recycle.setAdapter(secondStaggeredCoursesAdapter);
                }
                break;

            // Type 3 and any unregistered type bind nothing.
            default:
                break;
        }
    }

}
