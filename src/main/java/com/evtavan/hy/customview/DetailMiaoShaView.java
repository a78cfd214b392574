/*
 * Drives the flash-sale block on a course detail page: the constructor binds the block's views and
 * immediately sends a GET for the course's seckill details, so the result arrives later on the
 * callback. When the response says the activity is active and stock is positive, the normal price
 * layout is hidden, the sale price, applicant count, stock and a countdown are filled in, and
 * hasMiaoShaActivity(true) is sent; other outcomes send false or only report an error. The
 * activity ids and hasActivity are set only on that active path.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.CountDownUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.SeckillInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class DetailMiaoShaView {

    /**
     * Milliseconds left until the activity ends, computed from the server-sent times; the
     * countdown starts from it.
     */
    private long mResidue;
    private TextView mTvKillPriceOld;
    private BrandMiddleTextView mTvKillPriceLast;
    private TextView mTvApplyCount2;
    private TextView mTvKillTime;
    private LinearLayout mLlTimeContent;
    private LinearLayout mEndlayout;
    private BrandMiddleTextView mTvHour;
    private BrandMiddleTextView mTvMinute;
    private BrandMiddleTextView mTvSecond;
    private TextView mTvKillCount;
    private TextView mTvSellOut;
    private RelativeLayout mRlGoKill;
    private TextView mPriceTag;
    private ImageView mIvMiaoshaImg;
    private TextView mImiaoshaDesc;


    private String mActivityRulesId;
    private String mActivityId;
    /**
     * Set true only in initActivitySeckillView; stays false when the request fails or no active
     * sale exists.
     */
    private boolean hasActivity = false;
    /**
     * May be null, in which case the result only shows in the views.
     */
    private CallBack mCallBack;
    private Context context;
    private LinearLayout normalPriceLayout;
    private RelativeLayout miaoShaLayout;

    /**
     * Supplies courseId for the request and the original price, current price and applicant fields
     * shown in the block.
     */
    private CourseBean course;

    public DetailMiaoShaView(Context context, LinearLayout normalPriceLayout, RelativeLayout miaoShaLayout, CourseBean course) {
        this.context = context;
        this.normalPriceLayout = normalPriceLayout;
        this.miaoShaLayout = miaoShaLayout;
        this.course = course;
        initActivityData(miaoShaLayout);
    }

    private void initActivityData(final View miaoShaLayou) {
        // Views are bound before the request so the response handler can fill them; each is looked
        // up inside the layout passed in.
        initSeckillView(miaoShaLayou);
        final Map<String, String> params = new HashMap<String, String>();
        params.put("courseId", course.getCourseId());
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.seckillDetails)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unknown-host failures only show a network toast; every other failure
                        // shows a generic error toast and is reported with the request params. The
                        // callback is not told in either case.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e, Constant.seckillDetails);
                        }


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Status "0" is treated as success; any other status is reported as a
                            // data error and the callback gets false.
                            if ("0".equals(object.optString("status"))) {
                                JSONObject dataObj = object.optJSONObject("data");
                                // If data is absent, dataObj is null and toString throws; the
                                // outer catch then shows an error toast without calling the
                                // callback.
                                SeckillInfo seckillInofInModel = new Gson().fromJson(dataObj.toString(),
                                        SeckillInfo.class);
                                int stockNum = 0;
                                // Stock defaults to 0 when the info, its activity info or the
                                // stock string is missing, or when the string is not an integer,
                                // e.g. "abc" gives 0.
                                if (seckillInofInModel != null && seckillInofInModel.getCourseActivityInfo() != null && !TextUtils.isEmpty(seckillInofInModel.getCourseActivityInfo().getStockNum())) {
                                    String stockNumStr = seckillInofInModel.getCourseActivityInfo().getStockNum();
                                    try {
                                        stockNum = Integer.parseInt(stockNumStr);
                                    } catch (Exception e) {
                                        stockNum = 0;
                                    }

                                }

                                // Both conditions are needed: an active state with zero stock
                                // still reports no activity and keeps the normal price visible.
                                if (seckillInofInModel.isActivityState() && stockNum > 0) {
                                    normalPriceLayout.setVisibility(View.GONE);
                                    initActivitySeckillView(seckillInofInModel);
                                    if (mCallBack != null) {
                                        mCallBack.hasMiaoShaActivity(true);
                                    }
                                } else {
                                    if (mCallBack != null) {
                                        mCallBack.hasMiaoShaActivity(false);
                                    }
                                }
                            } else {
                                UIUtils.showSystemErorrToast();
                                LogManager.reportDataError(params, response, Constant.seckillDetails);
                                if (mCallBack != null) {
                                    mCallBack.hasMiaoShaActivity(false);
                                }
                            }
                        } catch (Exception e) {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportExceptionError(params, response, e, Constant.seckillDetails);
                        }
                    }
                });

    }

    private void initActivitySeckillView(final SeckillInfo seckillInofInModel) {
        // Records the activity ids that the getters return; before this runs they are null.
        hasActivity = true;
        mActivityRulesId = seckillInofInModel.getActivityRulesId();
        mActivityId = seckillInofInModel.getActivityId();

        mRlGoKill.setVisibility(View.VISIBLE);

        // The struck-through old price falls back to the current price when no original price is
        // set.
        if (!TextUtils.isEmpty(course.getOriginalPrice())) {
            mTvKillPriceOld.setText("¥" + course.getOriginalPrice());
        } else {
            mTvKillPriceOld.setText("¥" + course.getPrice());
        }
        LogUtil.d("### course.getOriginalPrice() =" + course.getOriginalPrice());

        String coursePrice = "0.00";
        /**判断courseLowPrice存不存在，不存在就为0.00*/
        if (!TextUtils.isEmpty(seckillInofInModel.getCourseActivityInfo().getCourseLowPrice()) && !"0".equals(seckillInofInModel.getCourseActivityInfo().getCourseLowPrice())) {
            // Empty or "0" stays "0.00"; otherwise the text is parsed as a double and formatted,
            // e.g. "12.5" gives "12.50". Non-numeric text throws into onResponse's catch.
            coursePrice = formatTwoDecimals(Double.valueOf(seckillInofInModel.getCourseActivityInfo().getCourseLowPrice()));
        }
        // formatTwoDecimals drops the leading zero below 1, so ".50" becomes "0.50".
        if (!TextUtils.isEmpty(coursePrice)) {
            // Pads a single decimal, e.g. "5.0" becomes "5.00".
            if (coursePrice.endsWith(".0")) {
                coursePrice = coursePrice + "0";
            }
            if (coursePrice.startsWith(".")) {
                coursePrice = "0" + coursePrice;
            }
        }
        PriceTextView.setTextPriceDetailPage(coursePrice, mTvKillPriceLast);
        // Type 1 prefixes the applicant number with a label; any other type shows the text as
        // sent.
        mTvApplyCount2.setText(1 == course.getApplyNumNewType() ? "报名人数: " + course.getApplyNumNew() : course.getApplyNumNew());
        // coursePriceString and coursePriceInt hold the stock count from getStockNum; unparsable
        // text gives 0.
        String coursePriceString = seckillInofInModel.getCourseActivityInfo().getStockNum();
        int coursePriceInt = 0;
        try {
            coursePriceInt = Integer.parseInt(coursePriceString);
        } catch (Exception e) {
            coursePriceInt = 0;
        }
        // Zero stock switches to the ended look; otherwise the active look is shown with the
        // remaining count.
        if (coursePriceInt == 0) {
            updateUI(true);
        } else {
            updateUI(false);
        }
        mTvKillCount.setText(coursePriceInt > 0 ? String.format("仅剩%s个名额", coursePriceInt + "") : "已售罄");

        //本地当前时间
        long localTime = Long.parseLong(seckillInofInModel.getLocalDateTime());
        //活动结束时间
        String activityEndTime = seckillInofInModel.getActivityEndTime();
        //活动结束剩余时间
        long endResidue = Long.parseLong(activityEndTime) - localTime;
        // The remainder is end time minus the server-supplied local time, in milliseconds, since
        // it is divided by 1000 for seconds and given to CountDownTimer as ms; e.g. 3,725,000 ms
        // gives 3725 s. Non-numeric times throw into onResponse's catch.
        mResidue = endResidue;
        // Fills the digits once before the first tick; entries 1 to 3 go to hour, minute and
        // second, and single digits get a leading zero, e.g. "7" becomes "07".
        List<String> listTime = CountDownUtils.initData(endResidue / 1000);
        mTvHour.setText(listTime.get(1).length() == 1 ? "0" + listTime.get(1) : listTime.get(1));
        mTvMinute.setText(listTime.get(2).length() == 1 ? "0" + listTime.get(2) : listTime.get(2));
        mTvSecond.setText(listTime.get(3).length() == 1 ? "0" + listTime.get(3) : listTime.get(3));
        // Ticks every 1000 ms from mResidue and is held only locally, so it stops only by
        // finishing or through the destroyed-activity check. A remainder of zero or less finishes
        // at once.
        CountDownTimer mCountDownTimer = new CountDownTimer(mResidue, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the page is destroyed the timer stops, so it no longer holds the page and
                // its views.
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    cancel();
                    return;
                }
                parseDay(millisUntilFinished);

            }

            @Override
            public void onFinish() {
                // At the end the clock reads 00 00 00 and the block takes the same ended look as
                // when sold out.
                mTvHour.setText("00");
                mTvMinute.setText("00");
                mTvSecond.setText("00");
                updateUI(true);
            }
        };
        mCountDownTimer.start();
    }

    private void initSeckillView(View view) {
        mTvKillPriceLast = (BrandMiddleTextView) view.findViewById(R.id.tv_kill_price_last);
        mRlGoKill = (RelativeLayout) view.findViewById(R.id.rl_go_kill);
        mPriceTag = (TextView) view.findViewById(R.id.tv_kill_tag);
        mTvKillPriceOld = (TextView) view.findViewById(R.id.tv_kill_price_old);
        // Adds a strike-through to the old price while keeping the view's other paint flags.
        mTvKillPriceOld.setPaintFlags(mTvKillPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvApplyCount2 = (TextView) view.findViewById(R.id.tv_apply_count2);
        mTvKillTime = (TextView) view.findViewById(R.id.tv_kill_time);
        mLlTimeContent = (LinearLayout) view.findViewById(R.id.ll_time_content);
        mEndlayout = (LinearLayout) view.findViewById(R.id.end_layout);
        mTvHour = (BrandMiddleTextView) view.findViewById(R.id.tv_hour);
        mTvMinute = (BrandMiddleTextView) view.findViewById(R.id.tv_minute);
        mTvSecond = (BrandMiddleTextView) view.findViewById(R.id.tv_second);
        mTvKillCount = (TextView) view.findViewById(R.id.tv_kill_count);
        mTvSellOut = (TextView) view.findViewById(R.id.tv_sell_out);
        mIvMiaoshaImg = (ImageView) view.findViewById(R.id.iv_miaosha_img);
        mImiaoshaDesc = (TextView) view.findViewById(R.id.miaosha_desc);
    }


    /**
     * Drops the millisecond remainder, then formats like the first fill, e.g. 59,999 ms gives 59
     * s.
     */
    private void parseDay(long millisecond) {
        long second = millisecond / 1000;
        List<String> listTime = CountDownUtils.initData(second);
        mTvHour.setText(listTime.get(1).length() == 1 ? "0" + listTime.get(1) : listTime.get(1));
        mTvMinute.setText(listTime.get(2).length() == 1 ? "0" + listTime.get(2) : listTime.get(2));
        mTvSecond.setText(listTime.get(3).length() == 1 ? "0" + listTime.get(3) : listTime.get(3));
    }

    /**
     * true shows the ended or sold-out look: end background, grey icon, white text, counts hidden
     * and the sold-out label shown. false restores the active look with the counts visible.
     */
    private void updateUI(boolean isSellOut) {

        if (isSellOut) {
            mRlGoKill.setBackground(context.getDrawable(R.drawable.miaosha_end_bg));
            mTvApplyCount2.setVisibility(View.GONE);
            mTvKillCount.setVisibility(View.GONE);
            mTvSellOut.setVisibility(View.VISIBLE);
            mPriceTag.setTextColor(context.getResources().getColor(R.color.white));
            mTvKillPriceLast.setTextColor(context.getResources().getColor(R.color.white));
            mIvMiaoshaImg.setImageResource(R.drawable.icon_gray_miaoshao);
            mImiaoshaDesc.setText("已结束秒杀");
            mImiaoshaDesc.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            mRlGoKill.setBackground(context.getDrawable(R.drawable.miaosha_bg));
            mTvApplyCount2.setVisibility(View.VISIBLE);
            mTvKillCount.setVisibility(View.VISIBLE);
            mTvSellOut.setVisibility(View.GONE);
            mPriceTag.setTextColor(context.getResources().getColor(R.color.yellow_ffdc00));
            mTvKillPriceLast.setTextColor(context.getResources().getColor(R.color.yellow_ffdc00));
            mIvMiaoshaImg.setImageResource(R.drawable.icon_red_miaoshao);
            mImiaoshaDesc.setText("距离结束仅剩");
            mImiaoshaDesc.setTextColor(context.getResources().getColor(R.color.black_1d1d1d));



        }
    }


    public interface CallBack {
        void hasMiaoShaActivity(boolean hasActivity);
    }

    public String getmActivityId() {
        return mActivityId;
    }

    public String getmActivityRulesId() {
        return mActivityRulesId;
    }

    public boolean isHasActivity() {
        return hasActivity;
    }

    //保留两位小数的金额
    public String formatTwoDecimals(double amount) {
        // Always two decimals with no forced integer digit, using DecimalFormat's default
        // half-even rounding, e.g. 3.456 gives "3.46" and 2.125 gives "2.12".
        DecimalFormat fnum = new DecimalFormat("#.00");
        return String.valueOf(fnum.format(amount));
    }

    /**
     * Replaces the rules id stored by initActivitySeckillView, or sets one when no activity was
     * found.
     */
    public void setmActivityRulesId(String mActivityRulesId) {
        this.mActivityRulesId = mActivityRulesId;
    }

    /**
     * Must be set before the response arrives to receive the result, because the request starts in
     * the constructor.
     */
    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
}
