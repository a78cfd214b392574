/*
 * Shows a course's detail page: title, apply count, price, teacher card and an HTML description in
 * a WebView, plus an optional flash-sale panel and bargain panel filled from two GET requests.
 * onCreateView binds the views, reads the course from the arguments and starts both requests. Each
 * response decides whether its panel is shown, and the two panels share one slot: a visible
 * flash-sale panel keeps the bargain entry hidden. The flash-sale response also starts a
 * one-second countdown, which onDestroyView cancels. The message icon opens a chat with the
 * teacher, and a coupon popup can claim a coupon by POST.
 */
package com.evtavan.hy.ui.fragment.item;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.MyQuickAdapter;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.CountDownUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Coupon;
import com.renlerio.common.domain.KanJiaInfo;
import com.renlerio.common.domain.SeckillInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 文件描述：课程信息
 */
public class VideoCourseInfoFragment extends BaseStatus2Fragment implements View.OnClickListener {
    Unbinder unbinder;
    private static final String COURSE = "course";
    private static final String ISBUY = "isBuy";
    private static final String COURSESID = "courseId";
    private static final String SHOWACTIVITY = "showactivity";
    private TextView tvApplyCount, tvApplyHint, tvPrice, tvTeacherName, tvCourseIntro;
    private CourseBean course;
    private RelativeLayout rlTeacher;
    private ImageView ivTeacherIcon;
    private List<Coupon> tempList;
    private MyQuickAdapter adapter;
    private CustomPopWindow mListPopWindow;
    private ProgressDialog progressDialog;
    private TextView mTvCountCan;
    private TextView mTvApplyCount1;
    private TextView mTvPriceOld;
    private TextView mTvPriceLast;
    private RelativeLayout mRlGoWeb;
    /**
     * Bargain activity id, sent with the bargain request and placed in the bargain web page path.
     */
    private String ACTIVIVYID = "7";
    private LinearLayout llConten;
    private WebView mWeb;
    private TextView mTvKillPriceLast;
    private RelativeLayout mRlGoKill;
    private TextView mTvKillPriceOld;
    private TextView mTvApplyCount2;
    private TextView mTvKillTime;
    private LinearLayout mLlTimeContent;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private TextView mTvKillCount;
    /**
     * Milliseconds left in the flash sale, taken as the activity end time minus the server's
     * current time from the same response.
     */
    private long mResidue;
    /**
     * Filled only when an active flash sale is loaded; null until then, and read by callers
     * through getActivityId.
     */
    private String mActivityId;
    private String mActivityRulesId;
    /**
     * Held so onDestroyView can cancel it; otherwise its ticks would keep writing to views after
     * they are destroyed.
     */
    private CountDownTimer mCountDownTimer;

    public VideoCourseInfoFragment() {
    }

    /**
     * The course and the flag travel in the arguments, so they survive the fragment being
     * recreated; passing true for showactivity skips the bargain panel and its request.
     */
    public static VideoCourseInfoFragment newInstance(CourseBean course, boolean showactivity) {
        VideoCourseInfoFragment courseInfoFragment = new VideoCourseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE, course);
        bundle.putBoolean(SHOWACTIVITY, showactivity);
        courseInfoFragment.setArguments(bundle);
        return courseInfoFragment;
    }

    /**
     * Returns 0 because onCreateView inflates the layout itself.
     */
    @Override
    public int getlayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any view exists, means a sticky MessageEvent can arrive before
        // onCreateView; the null guard in the subscriber covers that case.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shown only while a coupon claim is in flight; both callbacks of that request dismiss it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.item_video_info_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);
        // Assumes the fragment was built through newInstance; without those arguments getArguments
        // returns null and this line throws.
        course = (CourseBean) getArguments().getSerializable(COURSE);
        boolean showactivity = getArguments().getBoolean(SHOWACTIVITY);
        tvApplyCount = (TextView) view.findViewById(R.id.tv_apply_count);
        tvApplyHint = (TextView) view.findViewById(R.id.tv_apply_hint);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        rlTeacher = (RelativeLayout) view.findViewById(R.id.rl_teacher);
        tvTeacherName = (TextView) view.findViewById(R.id.tv_teacher_name);
        tvCourseIntro = (TextView) view.findViewById(R.id.tv_course_intro);
        ImageView ivMsg = (ImageView) view.findViewById(R.id.iv_msg);
        ivTeacherIcon = (ImageView) view.findViewById(R.id.iv_teacher_icon);
        llConten = (LinearLayout) view.findViewById(R.id.ll_conten);
        // The bargain views are looked up and the bargain request is sent only when showactivity
        // is false, so mRlGoWeb and the other bargain fields stay null otherwise.
        if (!showactivity) {
            initkanJiaView(view);
        }
        // Always runs, so the flash-sale views are bound and the flash-sale request is sent on
        // every view creation.
        initActivityData(view);

        tvTitle.setText(course.getTitle());


        // An apply-count type of 1 adds the "人报名" suffix to the number; any other type shows the
        // value as it came.
        tvApplyCount.setText(1 == course.getApplyNumNewType() ? course.getApplyNumNew() + "人报名" : course.getApplyNumNew());
        // A discount value of exactly "true" hides the price, apply count and hint; any other
        // value, null included, shows them.
        if ("true".equals(course.getDiscount())) {
            hideView();
        } else {
            showView();
        }
        // The course counts as paid when its type is 5310 or its pay type is 1; anything else is
        // labelled free in green.
        if ("5310".equals(course.getCourseType()) || "1".equals(course.getPayType())) {
            // 为付费课程
            tvPrice.setText("¥" + course.getPrice());
            tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.price));
        } else {
            tvPrice.setText("免费");
            tvPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        }

        // The teacher card stays as laid out when the course has no teacher uid.
        if (!StringUtils.isEmpty(course.getTeacherUid())) {
            tvTeacherName.setText(course.getTeacherName());
            tvCourseIntro.setText(course.getTeacherDesc());
            PicassoHelp.initIconImage(course.getTeacherIcon(), ivTeacherIcon);
        }

        // The message icon is hidden for teaching method 8011; for other methods it stays and its
        // click is wired below.
        if ("8011".equals(course.getTeachingMethod())) {
            ivMsg.setVisibility(View.GONE);
        }
        // Rebuilds the WebView on each view creation, so recreating the view never adds a second
        // WebView to llConten.
        initWebview(course.getCourseDetail());
        ivMsg.setOnClickListener(this);
        return view;
    }

    /**
     * Binds the flash-sale views first so the response can fill them, then requests the flash-sale
     * details for this course with the saved token. A host lookup failure shows only a network
     * toast; other failures, a non-"0" status and parse errors each show the system error toast
     * and go to a matching LogManager report.
     */
    private void initActivityData(final View view) {
        initSeckillView(view);
        final Map<String, String> params = new HashMap<>();
        // 秒杀活动
        params.put("courseId", course.getCourseId());
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.seckillDetails)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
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
                    final JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        JSONObject json = object.optJSONObject("data");
                        // 秒杀数据
                        SeckillInfo seckillInfo = new Gson().fromJson(json.toString(), SeckillInfo.class);
                        // 活动是否开启
                        if (seckillInfo.isActivityState()) {
                            // The panel is built only while the activity is running; otherwise the
                            // flash-sale views keep their layout state. Any exception inside
                            // initActivitySeckillView, such as a non-numeric stock or time, lands
                            // in the catch below.
                            initActivitySeckillView(seckillInfo);
                        }
                    } else {
                        UIUtils.showSystemErorrToast();
                        LogManager.reportDataError(params, response, Constant.seckillDetails);
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params, response, e, Constant.seckillDetails);
                }
            }
        });
    }

    /**
     * Fills the flash-sale panel: stores the activity and rule ids, replaces the bargain entry if
     * shown, writes old and sale prices, apply count and stock, then starts the countdown.
     */
    private void initActivitySeckillView(SeckillInfo seckillInfo) {
        mActivityRulesId = seckillInfo.getActivityRulesId();
        mActivityId = seckillInfo.getActivityId();
        mRlGoKill.setVisibility(View.VISIBLE);
        // The null check covers showactivity being true, where the bargain views were never looked
        // up.
        if (mRlGoWeb != null && mRlGoWeb.getVisibility() == View.VISIBLE) {
            mRlGoWeb.setVisibility(View.GONE);
        }
        mTvKillPriceOld.setText("¥" + course.getPrice());
        String kanPrice;
        // An empty or "0" low price is shown as "0.00". Any other value goes through
        // formatTwoDecimals, so "0.5" comes back as ".50" and the leading-dot step turns it into
        // "0.50".
        if (!TextUtils.isEmpty(seckillInfo.getCourseActivityInfo().getCourseLowPrice()) && !"0".equals(seckillInfo.getCourseActivityInfo().getCourseLowPrice())) {
            kanPrice = formatTwoDecimals(Double.valueOf(seckillInfo.getCourseActivityInfo().getCourseLowPrice()));
        } else {
            kanPrice = "0.00";
        }
        if (!TextUtils.isEmpty(kanPrice)) {
            if (kanPrice.endsWith(".0")) {
                kanPrice = kanPrice + "0";
            }
            if (kanPrice.startsWith(".")) {
                kanPrice = "0" + kanPrice;
            }
        }
        mTvKillPriceLast.setText(kanPrice);
        mTvApplyCount2.setText(1 == course.getApplyNumNewType() ? "报名人数: " + course.getApplyNumNew() : course.getApplyNumNew());
        String stockNum = seckillInfo.getCourseActivityInfo().getStockNum();
        // A stock of 5 shows "仅剩5名额"; zero or a negative number shows sold out, the text
        // getTextCount checks for.
        if (Integer.parseInt(stockNum) > 0) {
            mTvKillCount.setText(String.format("仅剩%s名额", seckillInfo.getCourseActivityInfo().getStockNum()));
        } else {
            mTvKillCount.setText("已售罄");
        }

        long localDateTime = Long.parseLong(seckillInfo.getLocalDateTime());
        long activityEndTime = Long.parseLong(seckillInfo.getActivityEndTime());


        mResidue = activityEndTime - localDateTime;
        // CountDownUtils gets whole seconds; of the list it returns, entries 1 to 3 go to the
        // hour, minute and second views.
        List<String> initData = CountDownUtils.initData(mResidue / 1000);

        // Each part is padded to two characters, so "7" shows as "07" and "12" stays "12".
        mTvHour.setText(initData.get(1).length() == 1 ? "0" + initData.get(1) : initData.get(1));
        mTvMinute.setText(initData.get(2).length() == 1 ? "0" + initData.get(2) : initData.get(2));
        mTvSecond.setText(initData.get(3).length() == 1 ? "0" + initData.get(3) : initData.get(3));

        // Ticks every 1000 ms over the remaining time; if mResidue is zero or negative,
        // CountDownTimer calls onFinish at once and no tick runs.
        mCountDownTimer = new CountDownTimer(mResidue, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                parseDay(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // On finish the countdown digits are hidden and the time-ended text shown instead;
                // initTimeFinish does the same for outside callers.
                mTvKillTime.setVisibility(View.VISIBLE);
                mLlTimeContent.setVisibility(View.INVISIBLE);
                mTvHour.setText("00");
                mTvMinute.setText("00");
                mTvSecond.setText("00");
            }
        }.start();
    }

    /**
     * Fills the bargain panel. The entry is shown only if the flash-sale panel is not visible, and
     * the plain price, apply count and hint are hidden.
     */
    private void initActivityView(KanJiaInfo kanjiaInfo) {
        if (mRlGoKill.getVisibility() != View.VISIBLE) {
            mRlGoWeb.setVisibility(View.VISIBLE);
        }
        tvApplyHint.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        tvApplyCount.setVisibility(View.GONE);
        mTvApplyCount1.setText(kanjiaInfo.getCourses().getTotalNum() + "人参与");
        mTvPriceOld.setText("¥" + course.getPrice());
        // setFlags replaces the paint's flags, so the old price keeps anti-aliasing alongside the
        // strike-through.
        mTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String kanPrice;
        // The lowest price is formatted the same way as in the flash-sale panel.
        if (!TextUtils.isEmpty(kanjiaInfo.getCourses().getCourseLowPrice()) && !"0".equals(kanjiaInfo.getCourses().getCourseLowPrice())) {
            kanPrice = formatTwoDecimals(Double.valueOf(kanjiaInfo.getCourses().getCourseLowPrice()));
        } else {
            kanPrice = "0.00";
        }
        if (!TextUtils.isEmpty(kanPrice)) {
            if (kanPrice.endsWith(".0")) {
                kanPrice = kanPrice + "0";
            }
            if (kanPrice.startsWith(".")) {
                kanPrice = "0" + kanPrice;
            }
        }
        mTvPriceLast.setText(kanPrice);
        // Opens the bargain launch page in WebViewActivity, with a path built from
        // Constant.webUnbind, ACTIVIVYID and the course id.
        mRlGoWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(getContext(), String.format("%sbargin/%s/barginLaunch?courseId=%s", Constant.webUnbind, ACTIVIVYID, course.getCourseId()), "畅快说");
            }
        });
    }

    /**
     * Requests the bargain activity for this course. Errors are handled as in the flash-sale
     * request, and the panel is shown only when activityFlag is "1".
     */
    private void initKanJiaData() {
        final Map<String, String> params = new HashMap<>();
        // 砍价活动
        params.put("courseId", course.getCourseId());
        params.put("token", SPUtils.getToken());
        params.put("activityId", ACTIVIVYID);
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.getBargainActivityCourse)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.getBargainActivityCourse);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    final JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        JSONObject json = object.optJSONObject("data");
                        // 砍价数据
                        KanJiaInfo kanjiaInfo = new Gson().fromJson(json.toString(), KanJiaInfo.class);
                        // 活动是否开启
                        if ("1".equals(kanjiaInfo.getActivityFlag())) {
                            initActivityView(kanjiaInfo);
                        }
                    } else {
                        UIUtils.showSystemErorrToast();
                        LogManager.reportDataError(params, response, Constant.getBargainActivityCourse);
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params, response, e, Constant.getBargainActivityCourse);
                }
            }
        });
    }

    /**
     * Binds every flash-sale view; it must run before initActivitySeckillView, parseDay or the
     * public countdown and stock methods touch them.
     */
    private void initSeckillView(View view) {
        mTvKillPriceLast = (TextView) view.findViewById(R.id.tv_kill_price_last);
        mRlGoKill = (RelativeLayout) view.findViewById(R.id.rl_go_kill);
        mTvKillPriceOld = (TextView) view.findViewById(R.id.tv_kill_price_old);
        mTvApplyCount2 = (TextView) view.findViewById(R.id.tv_apply_count2);
        mTvKillTime = (TextView) view.findViewById(R.id.tv_kill_time);
        mLlTimeContent = (LinearLayout) view.findViewById(R.id.ll_time_content);
        mTvHour = (TextView) view.findViewById(R.id.tv_hour);
        mTvMinute = (TextView) view.findViewById(R.id.tv_minute);
        mTvSecond = (TextView) view.findViewById(R.id.tv_second);
        mTvKillCount = (TextView) view.findViewById(R.id.tv_kill_count);
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getActivityRulesId() {
        return mActivityRulesId;
    }

    /**
     * Tells callers whether the stock text reads sold out; valid only after onCreateView has bound
     * mTvKillCount.
     */
    public boolean getTextCount() {
        return "已售罄".equals(mTvKillCount.getText().toString());
    }

    /**
     * Lets a caller mark the flash sale sold out without a new request.
     */
    public void setTextCount() {
        mTvKillCount.setText("已售罄");
    }

    /**
     * Shows the same ended state as the timer's onFinish, for callers that learn elsewhere that
     * the sale is over.
     */
    public void initTimeFinish() {
        mTvKillTime.setVisibility(View.VISIBLE);
        mLlTimeContent.setVisibility(View.INVISIBLE);
        mTvHour.setText("00");
        mTvMinute.setText("00");
        mTvSecond.setText("00");
    }

    /**
     * Builds a new WebView for the course's HTML detail and adds it to llConten, destroying any
     * earlier one first.
     */
    private void initWebview(String data) {
        if (mWeb != null) {
            mWeb.destroy();
        }
        mWeb = new WebView(getActivity());
        mWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings ws = mWeb.getSettings();
        /**
         * 适应内容大小
         */
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        ws.setUseWideViewPort(true);

        ws.setLoadWithOverviewMode(true);
        // Text is drawn at 250 percent of normal size, on top of the single-column, wide-viewport
        // layout set above.
        ws.setTextZoom(250);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultFontSize(16);

        ws.setJavaScriptEnabled(true);
        // This style is put before the course HTML so every image fills the page width and keeps
        // its aspect ratio.
        String html = "<head><style>img{width:100% !important;height:auto} </style></head>";
        data = html + data;
        // With a null base URL the HTML is loaded as inline data, so relative links in it have no
        // base to resolve against.
        mWeb.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        llConten.addView(mWeb);
    }

    /**
     * Binds the bargain views and sends the bargain request; called only when showactivity is
     * false.
     */
    private void initkanJiaView(View view) {
        mTvCountCan = (TextView) view.findViewById(R.id.tv_count_can);
        mTvApplyCount1 = (TextView) view.findViewById(R.id.tv_apply_count1);
        mTvPriceOld = (TextView) view.findViewById(R.id.tv_price_old);
        mTvPriceLast = (TextView) view.findViewById(R.id.tv_price_last);
        mRlGoWeb = (RelativeLayout) view.findViewById(R.id.rl_go_web);
        initKanJiaData();
    }

    /**
     * Runs on each timer tick, turning the remaining milliseconds into padded hour, minute and
     * second text the same way as the initial fill.
     */
    private void parseDay(long millisUntilFinished) {
        List<String> initData = CountDownUtils.initData(millisUntilFinished / 1000);
        mTvHour.setText(initData.get(1).length() == 1 ? "0" + initData.get(1) : initData.get(1));
        mTvMinute.setText(initData.get(2).length() == 1 ? "0" + initData.get(2) : initData.get(2));
        mTvSecond.setText(initData.get(3).length() == 1 ? "0" + initData.get(3) : initData.get(3));
    }

    /**
     * Sticky and on the main thread, so the latest matching event posted before registration is
     * delivered too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void MesssageEventBus(MessageEvent messageEvent) {
        // Returns while the views or the course are not yet set, as happens when a sticky event
        // arrives during onCreate.
        if (tvApplyCount == null || course == null) {
            return;
        }
        if (messageEvent.type == EventConstant.COUNT_MINE_NUMBER) {
            // A COUNT_MINE_NUMBER event with message "2" rewrites the apply count with the same
            // rule as onCreateView.
            if ("2".equals(messageEvent.message)) {
                tvApplyCount.setText(1 == course.getApplyNumNewType() ? course.getApplyNumNew() + "人报名" : course.getApplyNumNew());
            }
        } else if (messageEvent.type == EventConstant.SHOW_APPLY_STATUS) {
            if ("8010".equals(course.getTeachingMethod())) {

            } else {

            }
        }
    }

    /**
     * hideView and showView toggle the same three views together, so the price, apply count and
     * hint are always shown or hidden as one.
     */
    public void hideView() {
        tvPrice.setVisibility(View.GONE);
        tvApplyCount.setVisibility(View.GONE);
        tvApplyHint.setVisibility(View.GONE);
    }

    public void showView() {
        tvPrice.setVisibility(View.VISIBLE);
        tvApplyCount.setVisibility(View.VISIBLE);
        tvApplyHint.setVisibility(View.VISIBLE);
    }

    /**
     * 调用算法 保留2 位小数
     */
    public String formatTwoDecimals(double price) {
        // "#.00" always writes two decimals but no digit before the point for values under one, so
        // 12 gives "12.00"; callers add the missing leading zero.
        DecimalFormat df = new DecimalFormat("#.00");
        return String.valueOf(df.format(price));
    }

    @Override
    public void onReloadData() {

    }

    /**
     * 拼接课程起止日期文本
     */
    private String setCourseStatus() {
        // Stays empty when either time is not a number or the formatted text is shorter than ten
        // characters, since the catch swallows the error.
        String date = "";
        try {
            String start = TimeUtils.millis2String(Long.valueOf(course.getStartTime()));
            String end = TimeUtils.millis2String(Long.valueOf(course.getEndTime()));
            // Takes the first ten characters, expected as YYYY-MM-DD, and turns them into
            // YYYY年MM月DD日 by replacing the first two dashes.
            String strStart = start.substring(0, 10).replaceFirst("-", "年").replaceFirst("-", "月") + "日";
            String strEnd = end.substring(0, 10).replaceFirst("-", "年").replaceFirst("-", "月") + "日";
            date = "课程时间：" + strStart + " - " + strEnd;
        } catch (Exception e) {

        }
        return date;
    }

    /**
     * Handles only the message icon: a logged-in user gets the teacher added as a friend when
     * needed and then a chat with the teacher; others go to the login screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_msg) {
            if (SPUtils.getIsLogin()) {
                try {
                    // Any exception from the friend check or add is printed and swallowed, so the
                    // chat still opens below.
                    boolean myFriend = NIMClient.getService(FriendService.class).isMyFriend(course.getTeacherUid());
                    if (!myFriend) {
                        addFriend(course.getTeacherUid());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The chat opens right away without waiting for the friend request, whose
                // callbacks do nothing.
                P2PMessageActivity.start(getActivity(), course.getTeacherUid(), null, null);
            } else {
                LoginMainActivity.start(getActivity());
            }
        }
    }

    /**
     * Builds a full-width popup from pop_list with a darkened backdrop, dismissible by outside
     * touch, and anchors it to the bottom centre of llConten.
     */
    private void collectCoupons() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        handleListView(view);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create();
        mListPopWindow.showAtLocation(llConten, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The back view closes the popup, and tapping a row claims that coupon by its id and row
     * position.
     */
    private void handleListView(View view) {
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPopWindow.dissmiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shows tempList, and initRecommend changes that same list after a claim.
        adapter = new MyQuickAdapter(getContext(), tempList, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 领取优惠卷
                initRecommend(tempList.get(position).getId(), position);
            }
        });
    }

    /**
     * Posts a coupon claim. The dialog is dismissed first in both callbacks so it never stays up
     * after a reply. On status "0" that row's receiveNum becomes "1" and the list redraws; other
     * statuses show the server's msg.
     */
    private void initRecommend(String couponId, final int index) {
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        params.put("couponId", String.valueOf(couponId));
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.post().url(Constant.receiveCoupon)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                if (e instanceof UnknownHostException) {
                    MyToast.show(getActivity(), "网络错误");
                } else {
                    MyToast.show(getActivity(), "系统错误");
                    LogManager.reportSystemError(params, e, Constant.receiveCoupon);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    final JSONObject object = new JSONObject(response);
                    String status = object.optString("status");
                    JSONObject json = object.optJSONObject("data");
                    if ("0".equals(status)) {
                        // The row is found by the position captured at tap time, so it relies on
                        // tempList not changing order before the reply.
                        tempList.get(index).setReceiveNum("1");
                        adapter.notifyDataSetChanged();
                        MyToast.show(getActivity(), "领取成功");
                    } else {
                        UIUtils.showToast(object.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.receiveCoupon);
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.receiveCoupon);
                }
            }
        });

    }

    private void addFriend(String uid) {
        // Sends a direct-add friend request; the result is not checked.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(uid, VerifyType.DIRECT_ADD)).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Unbinds ButterKnife and stops the countdown when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is created in onCreateView and the last one is destroyed here. Its child
        // views are removed before destroy.
        if (mWeb != null) {
            mWeb.removeAllViews();
            mWeb.destroy();
        }
        EventBus.getDefault().unregister(this);
        // This clears every sticky event on the default bus, not only the ones this fragment
        // received.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
