/*
 * Binds course results into a two-column grid of cards and decides what a tap on a card does.
 * convert passes each item to initNormalItem, which sets the margins and card height from the
 * row's column and the screen width. It then fills in the price or free label, the title, the
 * number of learners, the schedule or lesson count, and the cover. It also installs a click
 * handler that logs analytics events. That handler then opens a live room, the login flow or a
 * course detail screen. When the host context is a CourseInfoActivity, the handler also closes the
 * current detail screen and logs screen events for it.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendCoursesAdapter extends BaseQuickAdapter<ResultsBean, BaseViewHolder> {

    /**
     * Id of the course whose detail screen hosts this list; it is null when the one-argument
     * constructor is used, and then no referrer id is added to the click events.
     */
    private String mCurrentCourseId;

    public RecommendCoursesAdapter(@Nullable List<ResultsBean> data) {
        super(R.layout.item_recommend_courses, data);
    }

    public RecommendCoursesAdapter(@Nullable List<ResultsBean> data, String currentCourseId) {
        super(R.layout.item_recommend_courses, data);
        this.mCurrentCourseId = currentCourseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultsBean item) {
        initNormalItem(helper, item);
    }

    /**
     * helper and result are final because the anonymous click listener below captures them; the
     * listener reads the holder's position when the tap happens, not when the row is bound.
     */
    private void initNormalItem(final BaseViewHolder helper, final ResultsBean result) {
        final View cardView = helper.getView(R.id.cardview);
        View ll_content = helper.getView(R.id.ll_content);
        try {
            // The cast expects the row to sit in a RecyclerView that uses a GridLayoutManager.
            ViewGroup.MarginLayoutParams ll_contentParams  = (GridLayoutManager.LayoutParams) ll_content.getLayoutParams();
            // Left column gets a wide left margin, right column a wide right margin
            if ((helper.getAdapterPosition() + 1) % 2 == 1) {
                ll_contentParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp15),
                        0,
                        (int) mContext.getResources().getDimension(R.dimen.dp6),
                        (int) mContext.getResources().getDimension(R.dimen.dp15));
            } else {
                ll_contentParams.setMargins((int) mContext.getResources().getDimension(R.dimen.dp6),
                        0,
                        (int) mContext.getResources().getDimension(R.dimen.dp15),
                        (int) mContext.getResources().getDimension(R.dimen.dp15));
            }
            ll_content.setLayoutParams(ll_contentParams);
            LinearLayout.LayoutParams cardviewParams  = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // Card height is half the screen width less dp40, cut to an int, then divided by 1.65
            // and cut again. With a 1081 px screen and dp40 at 120 px: (1081 - 120) / 2 = 480.5,
            // which becomes 480; 480 / 1.65 = 290.9, which becomes 290 px.
            cardviewParams.height = (int) ((int) ((ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp40)) / 2) / 1.65);
            cardView.setLayoutParams(cardviewParams);
        } catch (Resources.NotFoundException e) {
        }
        // The audition badge is set both ways on every bind, because a recycled row may still show
        // the badge from an earlier item.
        helper.getView(R.id.shixue_iv).setVisibility(result.isAuditions() ? View.VISIBLE : View.GONE);
        // Setting the listener on the whole row view on each bind replaces any listener left from
        // the earlier item, so a tap always acts on the current result.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> hps = new HashMap<>();
                Map clickAttrs = new HashMap<>();
                clickAttrs.put(EventParameter.COURSE_ID, result != null ? result.getCourseId() : "");
                // Position is sent one-based as a string, so the first row reports "1".
                clickAttrs.put(EventParameter.LOCATIONINDEX,(helper.getPosition() + 1) + "");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0019", clickAttrs,true);
                // Only a result matching both the live-status code and the type code goes to the
                // live branch; any other result goes to the course detail screen.
                if ("6101".equals(result.getLiveStatus()) && "5311".equals(result.getType())) {
                    if (SPUtils.getIsLogin()) {
                        new ToLivingUtils(mContext).toLivingRoom(result.getCourseId(), "");
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "ChatRoomNewActivity", "");
                    } else {
                        // Casts mContext to Activity, so this path needs an Activity as the
                        // adapter's context.
                        LoginMainActivity.startLive((Activity) mContext, result.getCourseId());
                    }
                } else {
                    hps.put(EventParameter.COURSE_ID,result != null ? result.getCourseId() : "");
                    hps.put(EventParameter.COURSEPRICE,result != null ? result.getPrice() : "");
                    // hps is filled only in the detail branch, so after a live-room click the
                    // start-screen event below is sent with an empty map.
                    if (!StringUtil.isEmpty(mCurrentCourseId)) {
                        hps.put(EventParameter.REFERRER_ID,mCurrentCourseId);
                    }
                    CourseInfoActivity.start(mContext, result.getCourseId());
                    // Starting the new detail screen and then finishing the current one swaps one
                    // detail screen for the other, instead of stacking them.
                    if (mContext instanceof CourseInfoActivity) {
                        ((CourseInfoActivity) mContext).finish();
                    }
                }
                if (mContext instanceof CourseInfoActivity) {
                    // The counter key is chosen by teaching method: code 8010 gives T20021, and
                    // every other value gives T20011.
                    CountUtils.addAppCount(mContext, ("8010".equals(result.getTeachingMethod())) ? ThirdOneCountEnum.T20021 : ThirdOneCountEnum.T20011);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN,"CourseInfoActivity", "", new HashMap<String, Object>(), "13", false);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"CourseInfoActivity", "", hps, "13", false);
                }
            }
        });
        TextView tv_free = helper.getView(R.id.tv_free);
        TextView tv_price = helper.getView(R.id.tv_price);
        String discountsPrice = result.getDiscountsPrice();
        // The discount price is used unless it is empty. For example, an empty discount with price
        // "99" shows "￥99", and a discount of "59" shows "￥59".
        PriceTextView.setTextMiddlePrice("￥" + (TextUtils.isEmpty(discountsPrice) ? result.getPrice() : discountsPrice), tv_price);
        // The free label replaces the price only when the type code is 5311 and the pay type is
        // "0"; every other case shows the price.
        if ("5311".equals(result.getType())) {
            if ("0".equals(result.getPayType())) {
                tv_price.setVisibility(View.GONE);
                tv_free.setVisibility(View.VISIBLE);
            } else {
                tv_price.setVisibility(View.VISIBLE);
                tv_free.setVisibility(View.GONE);
            }
        } else {
            tv_price.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_apply)).setText(1 == result.getApplyNumNewType() ?
                result.getApplyNumNew() + "人在学" : result.getApplyNumNew());
        ((TextView) helper.getView(R.id.tv_title)).setText(result.getTitle());
        TextView course_desc = helper.getView(R.id.course_desc);
        // Visibility is reset first because the next branch may hide this view, and a recycled row
        // would otherwise stay hidden.
        course_desc.setVisibility(View.VISIBLE);
        if ("8010".equals(result.getTeachingMethod())) {
            // An empty or "0" next start time hides the line; otherwise the time value is
            // formatted with the pattern MM.dd HH:mm and followed by 开课.
            if (!TextUtils.isEmpty(result.getNextStartTime()) && !"0".equals(result.getNextStartTime())) {
                course_desc.setText(DateUtils.stampToDate(result.getNextStartTime() + "", "MM.dd HH:mm") + " 开课");
            } else {
                course_desc.setVisibility(View.GONE);
            }
        } else {
            // Other teaching methods show the video duration value followed by 课时.
            course_desc.setText(result.getVideoDuration() + "课时");
        }
        ImageView view = helper.getView(R.id.iv_course_cover);
        PicassoHelp.initDefaultImage(result.getCover(), view);
    }
}
