/*
 * Binds a row of flash-sale course cards. The item at the last index of the constructor's list is
 * drawn as a see-more tile instead of a card. The shared height field links the two: the first
 * normal card to be laid out records its height in a posted runnable and rebinds the last item,
 * which then sizes the tile to match. Clicking a card opens the course through
 * SystemUtil.selectCourse and logs two analytics events; clicking the tile opens the flash-sale
 * list screen and logs one event.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeMiaoCourseListBean;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.HomeMiaoShaListActivity;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSeckillAdapter extends BaseQuickAdapter<HomeMiaoCourseListBean.ListBean, BaseViewHolder> {

    /**
     * Measured height of a normal card. It stays 0 until a posted runnable reads a layout, and the
     * see-more tile copies it.
     */
    private int height;
    /**
     * The same list that is passed to super; only its size is read here, to find the last index
     * that becomes the see-more tile.
     */
    List<HomeMiaoCourseListBean.ListBean> data;

    public HomeSeckillAdapter(Context mContext, @Nullable List<HomeMiaoCourseListBean.ListBean> data) {
        super(R.layout.home_seckill_course_tem, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeMiaoCourseListBean.ListBean item) {
        View ivSeeMore = helper.getView(R.id.iv_see_more);
        final View llNormalView = helper.getView(R.id.ll_normal_view);
        // Every position except the last shows a course card; the last item's own fields are never
        // displayed.
        if (helper.getPosition() != data.size() - 1) {
            ivSeeMore.setVisibility(View.GONE);
            llNormalView.setVisibility(View.VISIBLE);

            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvNum = helper.getView(R.id.tv_num);
            TextView tvOringeMoney = helper.getView(R.id.tv_oringe_money);
            tvTitle.setText(item.getCourseName());
            // A stock of 0 or below shows the grey sold-out label with the grey border. Otherwise
            // the label reads, for example, 仅3个名额 in red with the red border. All three setters
            // branch on the same test, so a recycled card always gets a consistent label.
            tvNum.setTextColor(item.getStockNum() <= 0 ? mContext.getResources().getColor(R.color.gray_a1a1a3) : mContext.getResources().getColor(R.color.red_eb4b35));
            tvNum.setText(item.getStockNum() <= 0 ? "已售罄" : "仅" + item.getStockNum() + "个名额");
            tvNum.setBackgroundResource(item.getStockNum() <= 0 ? R.drawable.bg_a1a1a3_border_coner_2 : R.drawable.bg_eb4b35_border_coner_2);
            PicassoHelp.initDefaultImage(item.getCourseCoverImage(), (ImageView) helper.getView(R.id.iv_image));

            PriceTextView.setTextPrice("¥" + item.getCourseLowPrice(), (TextView) helper.getView(R.id.tv_seckill_money));
            helper.setText(R.id.tv_oringe_money, "¥" + item.getCoursePrice());
            // ORs the strike-through flag into the existing flags, so anti-aliasing and any other
            // flags already set are kept.
            tvOringeMoney.setPaintFlags(tvOringeMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ImageView ivImage = helper.getView(R.id.iv_image);
            try {
                // The image height is dp133 divided by 1.66 and truncated, so 399 px gives 240 px.
                // The empty catch leaves the layout height unchanged when the params are not
                // LinearLayout params.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                linearParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp133) / 1.66);
                ivImage.setLayoutParams(linearParams);
            } catch (Exception e) {
            }
            // The height is read in post(), after layout. The tile is then bound again, as it may
            // have been bound before any card was measured and got height 0.
            if (height == 0) {
                llNormalView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because every card bound before layout posts its own
                        // runnable; only the first one to run stores the height and rebinds the
                        // last item. If the measured height is still 0, later binds post again.
                        if (height == 0) {
                            height = llNormalView.getHeight();
                            notifyItemChanged(data.size() - 1);
                        }
                    }
                });
            }
        } else {
            ivSeeMore.setVisibility(View.VISIBLE);
            llNormalView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = ivSeeMore.getLayoutParams();
            // Before any card is measured this is 0; the rebind from the posted runnable replaces
            // it.
            layoutParams.height = height;
            ivSeeMore.setLayoutParams(layoutParams);
        }

        // Both listeners are set on every bind, whichever view is visible, so each recycled holder
        // points at its current item.
        llNormalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.selectCourse(mContext, item.getTeachingMethod(), item.getCourseId());
                // The first event is a click with the fixed tab name, the course id and the holder
                // position as a string.
                Map map = new HashMap<>();
                map.put(EventParameter.TABNAME, "精选");
                map.put(EventParameter.COURSE_ID, item.getCourseId());
                map.put(EventParameter.LOCATIONINDEX, "" + helper.getPosition());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0023", map, true);

                Map<String, Object> eventAttrs = new HashMap<>();
                eventAttrs.put(EventParameter.COURSE_ID, item.getCourseId());
                eventAttrs.put(EventParameter.COURSEPRICE, item.getCoursePrice());
                // The second event is a screen start under the CourseInfoActivity name, with the
                // course id and price.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", eventAttrs, "1", false);
            }
        });
        ivSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full flash-sale list and logs a click with no extra parameters.
                HomeMiaoShaListActivity.start(mContext);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0024");
            }
        });
    }

}
