/*
 * Drives a RecyclerView of category-page sections, where each item's type code 0, 1 or 2 selects a
 * banner carousel, a category grid or a capsule advertisement row. setData sorts the items and
 * refreshes the list. onCreateViewHolder builds the view for a type, and the ButterKnife-bound
 * ViewHolder resolves whichever optional views that layout has. onBindViewHolder casts each item's
 * payload to the list its type expects. Banner binds set up auto-play, indicator dots, click
 * navigation and page-selection analytics, and recycling stops auto-play and removes the banner
 * from mBanners.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CateDetialDataItem;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.customview.AdvertisementViewUtil;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.GlideImageLoader;
import com.evtavan.hy.customview.HomePageCateGridView;
import com.evtavan.hy.ui.activity.NewAllCoursesActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.renlerio.common.domain.BannerBean;
import com.renlerio.common.domain.CapsuleBean;
import com.renlerio.common.domain.Category;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述： 分类页面
 */
public class CateDetailPageAdapter extends RecyclerView.Adapter<CateDetailPageAdapter.ViewHolder> {
    /**
     * Every Banner bound by initBanner is held once in mBanners until its holder is recycled.
     */
    private static final String TAG = "CateDetailPageAdapter";
    /**
     * Used for inflation, dimension and analytics lookups, and for starting activities from
     * clicks.
     */
    private Context mContext;
    private LayoutInflater listContainer;// 视图容器
    private List<CateDetialDataItem> listItems;
    private CallBack mCallBack;
    private List<View> mViews;
    private List<Banner> mBanners = new ArrayList<>();
    /**
     * Gates only the page-selection analytics in onPageSelected; click tracking runs regardless.
     * Defaults to true.
     */
    private boolean isNeedReportBannerData = true;
    private String mCateId;
    /**
     * Sent as the tab name in both banner click and banner page events.
     */
    private String mCateName;

    /**
     * Within this adapter only onThirdSubjectItemClick is invoked, after a grid item click has
     * already opened the course list.
     */
    public interface CallBack{
        void onTopItemClick(String id, String cateName);
        void onThirdSubjectItemClick(String categoryName);
        void onButtomItemClick(String id, String cateName);
    }

    /**
     * 实例化Adapter
     * @param context
     */
    public CateDetailPageAdapter(Context context,String cateId,String cateName) {
        this.mContext = context;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        mCateId = cateId;
        mCateName = cateName;
    }

    /**
     * 数据发生变化时,调用此方法排序并刷新列表
     */
    public void setData(List<CateDetialDataItem> list) {
        // Sorts the caller's list in place using the items' natural ordering, so section order
        // comes from CateDetialDataItem's comparison; a null list throws NullPointerException
        // here.
        Collections.sort(list);
        this.listItems = list;
        notifyDataSetChanged();
    }

    /**
     * 是否上报Banner数据
     * @param isNeedReportBannerData
     */
    public void setNeedReportBannerData(boolean isNeedReportBannerData) {
        this.isNeedReportBannerData = isNeedReportBannerData;
    }

    public void setmCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * item数量
     */
    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a list.
        return listItems == null ? 0 : listItems.size();
    }

    /**
     * item的view type, 以此绑定不同的 ViewHolder
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        // The item's own type code doubles as the view type; onCreateViewHolder and
        // onBindViewHolder handle 0, 1 and 2.
        return listItems.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids don't distinguish rows.
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                // Type 0 uses a layout holding the banner, its indicator strip and its container.
                view = listContainer.inflate(R.layout.item_banner_only, parent, false);
                break;
            case 1:
                // Type 1 is built in code, so the grid itself becomes the item root and the holder
                // detects it by instanceof.
                view = new HomePageCateGridView(mContext);
                break;
            case 2:
                view = listContainer.inflate(R.layout.item_jiao_nang, parent, false);
                break;
            default:
                LogUtil.e(" CateDetailPageAdapter.ViewHolder onCreateViewHolder is error!!! viewType =" + viewType);
                break;
        }
        // The view type is kept as the root's tag.
        view.setTag(viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        CateDetialDataItem item = listItems.get(position);
        switch (viewType){
            case 0:
                // The cast is unchecked: the payload must be a list of BannerBean for type 0, or
                // element access fails later with ClassCastException.
                initBanner(holder, (List<BannerBean>)item.getRealItem());
                break;
            case 1:
                // cateGridView is non-null only for holders whose root is a HomePageCateGridView.
                if (holder.cateGridView != null) {
                    List<Category> list = (List<Category>)item.getRealItem();
                    // A fresh callback is installed on every bind, so a rebound grid reports
                    // clicks through the newest one.
                    holder.cateGridView.setGridData(list, new HomePageCateGridView.CallBack() {
                        @Override
                        public void onItemClick(Category category) {
                            LogUtil.d("", "##### HomePageCateGridView.CallBac");
                            // The course list is opened filtered by the clicked category id with
                            // an empty second argument, before the optional callback is told the
                            // category name.
                            com.evtavan.hy.api.module.CourseFilterSearchParams filterParams = new com.evtavan.hy.api.module.CourseFilterSearchParams(category.getId(), "");
                            NewAllCoursesActivity.start(mContext, filterParams);
                            if (mCallBack != null) {
                                mCallBack.onThirdSubjectItemClick(category.getName());
                            }
                        }
                    });
                }
                break;
            case 2:
                initMinActivity(holder, (List<CapsuleBean>)item.getRealItem());
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only holders whose layout contained the banner have topBanner set. Stopping auto-play
        // keeps a recycled carousel from cycling, and removal keeps mBanners limited to bound
        // banners.
        if (holder.topBanner != null) {
            holder.topBanner.stopAutoPlay();
            mBanners.remove(holder.topBanner);
        }
    }

    /**
     * One holder class serves all three view types, so every bound field is nullable and filled
     * only when that layout has the id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.banner)
        Banner topBanner;

        @Nullable
        @BindView(R.id.ll_banner_tag)
        LinearLayout bannerIndicate;

        @Nullable
        @BindView(R.id.ll_banner_content)
        View bannerParent;

        @Nullable
        @BindView(R.id.ll_advertisement)
        FrameLayout jiaoNangLayout;

        public HomePageCateGridView cateGridView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // For type 1 the root view is the grid itself, so it is stored directly instead of
            // found by id.
            if (itemView instanceof HomePageCateGridView) {
                setCateGridView((HomePageCateGridView) itemView);
            }
        }

        public void setCateGridView(HomePageCateGridView cateGridView) {
            this.cateGridView = cateGridView;
        }
    }

    /**
     * Builds one banner section: it hides the container for an empty list, otherwise sizes the
     * banner, loads cover images, rebuilds the indicator dots, and wires click and page listeners.
     */
    private void initBanner(ViewHolder holder, final List<BannerBean> listBanner){
        if (listBanner == null || listBanner.size() == 0) {
            holder.bannerParent.setVisibility(View.GONE);
            return;
        }
        holder.bannerParent.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.topBanner.getLayoutParams();
        // Height is 35% of screen width minus dp20, e.g. a 1080 px screen with dp20 = 60 px gives
        // (1080 - 60) * 0.35 = 357 px; the cast requires the banner's parent to be a FrameLayout.
        params.height = (int) ((ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp20)) * 0.35);
        holder.topBanner.setLayoutParams(params);
        List<String> listImage = new ArrayList<>();
        for (int i = 0; i < listBanner.size(); i++) {
            listImage.add(listBanner.get(i).getCover());
        }
        Banner banner = holder.topBanner;
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImages(listImage);
        // The dot list is local to this bind and captured by the page listener, so each banner's
        // listener resizes only its own dots.
        final List<View> mViews = new ArrayList<>();
        // Clears dots left from an earlier bind of this holder before adding one per image.
        holder.bannerIndicate.removeAllViews();
        for (int i = 0; i < listImage.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.bg_home_banner_selecter);
            textView.getWidth();
            // The first dot starts enabled and wider (dp8 against dp5) to mark the first page as
            // current.
            textView.setEnabled(i == 0);
            mViews.add(textView);
            holder.bannerIndicate.addView(textView);
            // The params exist only after addView, which assigns LinearLayout params; the left
            // margin of 5 is in raw pixels.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params2.setMargins(5, 0, 0, 0);
            params2.width = (int) (i == 0 ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp5));
            params2.height = (int) mContext.getResources().getDimension(R.dimen.dp2);
            textView.setLayoutParams(params2);
        }
        // The contains check keeps a single entry when the same holder is rebound.
        if (!mBanners.contains(banner)) {
            mBanners.add(banner);
        }
        // Auto-play advances every 4000 ms.
        banner.setDelayTime(4000);
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(final int position) {
                // 下标从1开始 所以减一即可
                int index = position - 1;
                // For example, a click reported as position 1 reads listBanner entry 0.
                BannerBean bannerData = listBanner.get(index);
                if (bannerData != null) {
                    try {
                        TanZhouAppDataAPI.
                                sharedInstance(mContext).
                                trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);
                        String jumpType = bannerData.getJumpType();
                        String jumpUrl = bannerData.getJumpUrl();
                        // Stores the channel id derived from the raw jump url, whatever the jump
                        // type.
                        SPUtils.saveConfigString(LocalDataParameter.APP_BANNERS_CHANNELID, com.evtavan.hy.util.Utils.getChannelid(jumpUrl));
                        // Only jump types "1" and "4" send a click event; the url is normalised
                        // for the event only, e.g. "x?channelid=42&y=1" splits into "x?" and
                        // "42&y=1", keeps "42" and becomes "x?channelId=42".
                        if ("1".equals(jumpType) || "4".equals(jumpType)) {
                            if (!StringUtil.isEmpty(jumpUrl)) {
                                String[] array = null;
                                if (jumpUrl.contains("channelid=")) {
                                    array = jumpUrl.split("channelid=");
                                } else if (jumpUrl.contains("channelId=")) {
                                    array = jumpUrl.split("channelId=");
                                }
                                // With neither key present, array stays null and the url is
                                // reported unchanged.
                                if (array != null && array.length > 0) {
                                    String channelId = array.length > 1 ? array[1] : "";
                                    if (!StringUtil.isEmpty(channelId)) {
                                        if (channelId.contains("&")) {
                                            channelId = channelId.split("&")[0];
                                        }
                                    } else {
                                        channelId = "";
                                    }
                                    jumpUrl = array[0] + "channelId=" + channelId;
                                }
                            }
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put(EventParameter.TABNAME, mCateName);
                            eventMap.put(EventParameter.JUMPURL, jumpUrl);
                            eventMap.put(EventParameter.ACTIONID, bannerData.getId());
                            eventMap.put(EventParameter.LOCATIONINDEX, index + "");
                            TanZhouAppDataAPI.
                                    sharedInstance(mContext).
                                    trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0016", eventMap, true);
                        } else {
                            // Other jump types store the one-based banner position instead of
                            // sending a click event.
                            SPUtils.saveConfigInt(LocalDataParameter.APP_BANNER_CUURENT_INDEX, index + 1);
                        }
                    } catch (Exception e) {
                        // Tracking and parsing failures are printed and swallowed, so navigation
                        // below still runs.
                        e.printStackTrace();
                    }
                    // Navigation uses the bean's unmodified jump url, passing 1 where capsule
                    // clicks pass 2.
                    Utils.jumpTypeToActivity(bannerData.getJumpType(), bannerData.getJumpUrl(), mContext,1);
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d(TAG, "### onPageScrolled position =" + position);
            }

            @Override
            public void onPageSelected(int newPosition) {
                // newPosition is used directly as a zero-based index into both the dots and
                // listBanner, with no shift like the click handler's.
                for (int i = 0; i < mViews.size(); i++) {
                    mViews.get(i).setEnabled(i == newPosition);
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mViews.get(i).getLayoutParams();
                    params3.width = (int) (i == newPosition ? mContext.getResources().getDimension(R.dimen.dp8) : mContext.getResources().getDimension(R.dimen.dp5));
                    mViews.get(i).setLayoutParams(params3);
                }
                // When reporting is on, each selected page sends its banner's id, title, cover,
                // jump data, tab name and index.
                if (isNeedReportBannerData) {
                    Map<String, String> eventBannerMap = new HashMap<>();
                    eventBannerMap.put(EventParameter.ID, listBanner.get(newPosition).getId());
                    eventBannerMap.put(EventParameter.TITLE, listBanner.get(newPosition).getTitle());
                    eventBannerMap.put(EventParameter.COVER, listBanner.get(newPosition).getCover());
                    eventBannerMap.put(EventParameter.JUMPTYPE, listBanner.get(newPosition).getJumpType());
                    eventBannerMap.put(EventParameter.JUMPURL, listBanner.get(newPosition).getJumpUrl());
                    eventBannerMap.put(EventParameter.TABNAME, mCateName);
                    eventBannerMap.put(EventParameter.LOCATIONINDEX, (newPosition) + "");
                    eventBannerMap.put(EventParameter.ACTIONID, listBanner.get(newPosition).getId());
                    TanZhouAppDataAPI.
                            sharedInstance(mContext).
                            trackEvent(EventType.BANNER, "HomeBannerView", "A-1-E0016", eventBannerMap, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Hides the capsule row for a null or empty list; otherwise hands the layout and list to the
     * AdvertisementViewUtil from getInstance and replaces that instance's click callback on every
     * bind.
     */
    private void initMinActivity(ViewHolder holder, final List<CapsuleBean> list){
        FrameLayout jiaoNangLayout = holder.jiaoNangLayout;
        if (list == null || list.size() == 0) {
            jiaoNangLayout.setVisibility(View.GONE);
            return;
        } else {
            jiaoNangLayout.setVisibility(View.VISIBLE);
        }
        AdvertisementViewUtil advertisementViewUtil = AdvertisementViewUtil.getInstance();
        advertisementViewUtil.init(mContext, jiaoNangLayout, list);
        advertisementViewUtil.setOnClickCallback(new AdvertisementViewUtil.onClickCallback() {
            @Override
            public void onItemClick(CapsuleBean capsuleBean, int index) {
                if (capsuleBean != null) {
                    // Capsule clicks navigate with source value 2, and a null bean is ignored.
                    Utils.jumpTypeToActivity(capsuleBean.getJumpType(), capsuleBean.getJumpUrl(), mContext,2);
                }
            }
        });
    }

}
