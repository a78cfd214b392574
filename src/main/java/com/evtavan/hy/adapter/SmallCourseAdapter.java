/*
 * Binds course result beans to rows of the item_small_course layout; convert hands each row to
 * initNormalItem, which sets the click handler, price, learner count, title, start-time or
 * lesson-count line and cover image. A tap opens a live room, or the login screen when logged out,
 * for a bean whose live status is "6101" and type is "5311". Any other bean opens the course
 * detail screen with tracking parameters. After either path, a count and an analytics event are
 * recorded, chosen by which activity hosts the adapter. mCurrentCourseId feeds the referrer
 * parameter, and uiType, changed through setUiType, decides whether audition titles get the look
 * tag.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.customview.BrandTextView;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.ui.activity.CanStudyCoursesActivity;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.OneCoursesActivity;
import com.evtavan.hy.ui.activity.SmallCourseActivity;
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

public class SmallCourseAdapter extends BaseQuickAdapter<ResultsBean, BaseViewHolder> {
    /**
     * Course id of the page that hosts this list; it stays null with the one-argument constructor,
     * and then no REFERRER_ID is sent.
     */
    private String  mCurrentCourseId;
    /**
     * Starts at -1; any value other than 2 lets audition titles get the tag text.
     */
    private int uiType = -1;

    public SmallCourseAdapter(@Nullable List<ResultsBean> data) {
        super(R.layout.item_small_course, data);
    }

    public SmallCourseAdapter(@Nullable List<ResultsBean> data, String currentCourseId) {
        super(R.layout.item_small_course, data);
        this.mCurrentCourseId = currentCourseId;
    }

    /**
     * Fills one row from the bean; every view's state is set on each call because rows are
     * recycled and would otherwise keep a previous bean's values.
     */
    private void initNormalItem(BaseViewHolder helper, final ResultsBean bean) {
        // The divider is visible only when isShowLine returns false.
        helper.setVisible(R.id.v_line,!bean.isShowLine());
        // The listener is replaced on every bind so the closure always holds the bean currently
        // shown in this row.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> params = new HashMap<>();
                // On this live path the params map stays empty, so the tracking calls below send
                // an empty map.
                if("6101".equals(bean.getLiveStatus()) && "5311".equals(bean.getType())){
                    if (SPUtils.getIsLogin()){
                        new ToLivingUtils(mContext).toLivingRoom(bean.getCourseId(),"");
                        //云聊直播
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"ChatRoomNewActivity","");
                    }else {
                        // mContext must be an Activity here, or the cast throws.
                        LoginMainActivity.startLive((Activity) mContext,bean.getCourseId());
                    }
                }else {
                    params.put(EventParameter.COURSE_ID, bean == null ? "" : bean.getCourseId());
                    params.put(EventParameter.COURSEPRICE, bean == null ? "" : bean.getPrice());
                    // The referrer goes in only when the host page supplied a non-empty course id.
                    if (!StringUtil.isEmpty(mCurrentCourseId)){
                        params.put(EventParameter.REFERRER_ID, mCurrentCourseId);
                    }
                    CourseInfoActivity.start(mContext, bean.getCourseId());
                }
                // Only these four host activities record a count and event; any other host records
                // nothing. Inside CourseInfoActivity an END event with an empty map is sent before
                // the new START event, and the count enum depends on whether teaching method is
                // "8010".
                if (mContext instanceof SmallCourseActivity){
                    CountUtils.addAppCount(mContext,AppThirdCountEnum.T10023);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"CourseInfoActivity","",params,"8",false);
                }else if (mContext instanceof OneCoursesActivity){
                    CountUtils.addAppCount(mContext,AppThirdCountEnum.T10027);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"CourseInfoActivity","",params,"9",false);
                }else if (mContext instanceof CanStudyCoursesActivity){
                    CountUtils.addAppCount(mContext,AppThirdCountEnum.T10031);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"CourseInfoActivity","",params,"10",false);
                }else if (mContext instanceof CourseInfoActivity){
                    CountUtils.addAppCount(mContext,"8010".equals(bean.getTeachingMethod())? ThirdOneCountEnum.T20021:ThirdOneCountEnum.T20011);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN,"CourseInfoActivity","",new HashMap<>(),"13",false);
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"CourseInfoActivity","",params,"13",false);
                }
            }
        });
        TextView tvCoursePrice = (BrandTextView) helper.getView(R.id.tv_course_price);
        TextView tvOldPrice = (BrandTextView) helper.getView(R.id.tv_old_price);
        // Price starts as the discount price; when one exists, the regular price is shown struck
        // through beside it, e.g. discount "99" and price "199" show "¥99" and a struck "¥199".
        String price = bean.getDiscountsPrice();
        if (!TextUtils.isEmpty(bean.getDiscountsPrice())) {
            tvOldPrice.setText("¥" + bean.getPrice());
            // OR-ing keeps the paint's existing flags while adding the strike-through.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.setVisibility(View.VISIBLE);
        } else {
            price = bean.getPrice();
            tvOldPrice.setVisibility(View.GONE);
        }
        // Type "5311" with pay type "0" overrides the price block: it shows the free label in the
        // free color and hides the old price even when a discount exists.
        if("5311".equals(bean.getType()) && "0".equals(bean.getPayType())){
            tvCoursePrice.setText("免费");
            tvOldPrice.setVisibility(View.GONE);
            tvCoursePrice.setTextColor(ContextCompat.getColor(mContext,R.color.price_mianfei));
        }else {
            PriceTextView.setTextPrice("¥" + price, tvCoursePrice);
            tvCoursePrice.setTextColor(ContextCompat.getColor(mContext,R.color.price_color));
        }
        //参与或者围观用户数
        ((TextView) helper.getView(R.id.tv_apply_count)).setText(1 == bean.getApplyNumNewType() ? (bean.getApplyNumNew() + "人在学") : (bean.getApplyNumNew()));
        ((TextView) helper.getView(R.id.tv_course_title)).setText(bean.isAuditions() &&
                uiType !=2?StringUtil.setLookTagText(mContext, bean.getTitle()) : bean.getTitle());
        LinearLayout ll_live_tag = (LinearLayout) helper.getView(R.id.ll_live_tag);
        LinearLayout ll_start_time = (LinearLayout) helper.getView(R.id.ll_start_time);
        TextView tvStartTime = ((TextView) helper.getView(R.id.tv_start_time));
        if ("6102".equals(bean.getTeachingMethod())) {
        } else if (!TextUtils.isEmpty(bean.getNextStartTime())) {
        }
        // For teaching method "8010", the start-time row shows the next start stamp formatted
        // "MM.dd HH:mm" plus the start suffix, unless the stamp is empty or "0", in which case
        // both rows hide. Live status "6101" then overrides this to show the live tag and hide the
        // start time.
        if ("8010".equals(bean.getTeachingMethod())) {//直播
            if (TextUtils.isEmpty(bean.getNextStartTime()) || "0".equals(bean.getNextStartTime())) {
                ll_start_time.setVisibility(View.GONE);
                ll_live_tag.setVisibility(View.GONE);
            } else {
                tvStartTime.setText(DateUtils.stampToDate(bean.getNextStartTime() + "", "MM.dd HH:mm") + " 开课");
                ll_start_time.setVisibility(View.VISIBLE);
                ll_live_tag.setVisibility(View.GONE);
            }
            if ("6101".equals(bean.getLiveStatus())){
                ll_live_tag.setVisibility(View.VISIBLE);
                ll_start_time.setVisibility(View.GONE);
            }
        } else {
            // Other teaching methods always show the lesson count from getVideoDuration and never
            // the live tag.
            tvStartTime.setText(bean.getVideoDuration() + "课时");
            ll_start_time.setVisibility(View.VISIBLE);
            ll_live_tag.setVisibility(View.GONE);
        }
        ImageView iv = (ImageView) helper.getView(R.id.iv_cover);
        PicassoHelp.initDefaultImage(bean.getCover(),iv);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultsBean bean) {
            // All rows share one layout, so binding is delegated straight to initNormalItem.
            initNormalItem(helper, bean);
    }

    /**
     * notifyDataSetChanged rebinds every row so titles re-apply the tag rule under the new type.
     */
    public void setUiType(int uiType){
        this.uiType = uiType;
        SmallCourseAdapter.this.notifyDataSetChanged();
    }
}
