/*
 * Fills an already inflated course detail section inside an Activity, without a fragment. The
 * constructor looks up the views in the given subDetailView, makes this object the click listener
 * for the teacher-more text and the teacher message row, and fills in teacher, goal, audience and
 * HTML detail right away. The HTML goes into a WebView added to a FrameLayout; when the course has
 * no detail, that frame is hidden instead. getHeight reports the section's measured height, and
 * onClick records counts and an event before opening the teacher list, a chat, or the login
 * screen.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.TeacherInfo;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.TeacherListActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

public class CourseDetailsHelp implements View.OnClickListener {
    private static final String TAG = "CourseDetailsHelp";
    /**
     * Root of the section; every view lookup and the height in getHeight come from it.
     */
    private LinearLayout mSubDetailContentView;
    private TextView tvCourseIntro;
    private TextView tvTeacherName;
    private ImageView ivTeacherIcon;
    private FrameLayout llConten;
    private LinearLayout rlStudyTarget;
    private TextView tvStudyTarget;
    private View rlCoursePeople;
    private TextView tvCoursePeople;
    private TextView tvToListTeacher;
    private LinearLayout llChatToTeacher;
    private LinearLayout teacherLayout;
    private CourseBean mCourseBean;
    private WebView mWeb;
    private Activity mContext;

    /**
     * Measured height of the section as last read by getHeight; it is 1 while the section is
     * unmeasured.
     */
    private int mContentViewHeight = 0;
    /**
     * Sum set by getOtherViewTotalHeight; it stays 0 until that runs, and getHeight only logs it.
     */
    private int mOtherViewHeight = 0;
    private int mWebHeight;


    /**
     * subDetailView must contain every id that initView looks up, with the types it casts to; a
     * missing id leaves a null field that throws a NullPointerException when used.
     */
    public CourseDetailsHelp(Activity activity, CourseBean courseBean, LinearLayout subDetailView) {
        this.mCourseBean = courseBean;
        this.mContext = activity;
        this.mSubDetailContentView = subDetailView;
        initView(courseBean);
    }


    /**
     * Sums measured heights, so it gives real numbers only after a layout pass; getDimension turns
     * the dp10 resource into pixels. For example, teacher 120, goal 60, audience 60 and a padding
     * of 30 px give 270.
     */
    private void getOtherViewTotalHeight() {
        int teacherHeight = teacherLayout.getMeasuredHeight();
        int jianJieHeight = rlStudyTarget.getMeasuredHeight();
        int coursePeople = rlCoursePeople.getMeasuredHeight();

        int padding = (int) mContext.getResources().getDimension(R.dimen.dp10);

        mOtherViewHeight = teacherHeight + jianJieHeight + coursePeople + padding;


        LogUtil.d(TAG, " teacherHeight =" + teacherHeight
                + "  jianJieHeight =" + jianJieHeight
                + " coursePeople =" + coursePeople);

    }

    /**
     * The casts require the content holder to be a FrameLayout and the goal row a LinearLayout; a
     * different view type there throws ClassCastException.
     */
    private void initView(CourseBean courseBean) {
        tvCourseIntro = (TextView) mSubDetailContentView.findViewById(R.id.tv_course_intro);
        ivTeacherIcon = (ImageView) mSubDetailContentView.findViewById(R.id.iv_teacher_icon);
        tvTeacherName = (TextView) mSubDetailContentView.findViewById(R.id.tv_teacher_name);
        llConten = (FrameLayout) mSubDetailContentView.findViewById(R.id.ll_conten);
        rlStudyTarget = (LinearLayout) mSubDetailContentView.findViewById(R.id.rl_study_target);
        tvStudyTarget = (TextView) mSubDetailContentView.findViewById(R.id.tv_study_target);
        rlCoursePeople = mSubDetailContentView.findViewById(R.id.rl_course_people);
        tvCoursePeople = (TextView) mSubDetailContentView.findViewById(R.id.tv_course_people);
        teacherLayout = mSubDetailContentView.findViewById(R.id.ll_teacher_layout);
        tvToListTeacher = mSubDetailContentView.findViewById(R.id.tv_teacher_more);
        llChatToTeacher = mSubDetailContentView.findViewById(R.id.ll_teacher_mes);

        tvToListTeacher.setOnClickListener(this);
        llChatToTeacher.setOnClickListener(this);

        TeacherInfo teacherInfo = courseBean.getMainTeacherInfo();
        if (null != teacherInfo) {
            // Hides the intro when the description is empty, so no blank line remains. Without a
            // main teacher, all teacher fields keep the layout's defaults.
            tvCourseIntro.setVisibility(TextUtils.isEmpty(teacherInfo.getDesc()) ? View.GONE : View.VISIBLE);
            tvCourseIntro.setText(teacherInfo.getDesc());
            tvTeacherName.setText(teacherInfo.getTeacherName());
            if (!TextUtils.isEmpty(teacherInfo.getIcon())) {
                PicassoHelp.initIconImage(teacherInfo.getIcon(), ivTeacherIcon);
            }
        }
        if (!TextUtils.isEmpty(courseBean.getLearningGoal())) {
            tvStudyTarget.setText(courseBean.getLearningGoal());
        } else {
            rlStudyTarget.setVisibility(View.GONE);
            tvStudyTarget.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(courseBean.getSuitableCrowds())) {
            tvCoursePeople.setText(courseBean.getSuitableCrowds());
        } else {
            rlCoursePeople.setVisibility(View.GONE);
            tvCoursePeople.setVisibility(View.GONE);
        }
        initWebview();
    }

    private void initWebview() {
        // With no detail, the frame is hidden and no WebView is created, so mWeb stays null.
        if(TextUtils.isEmpty(mCourseBean.getCourseDetail())){
            llConten.setVisibility(View.GONE);
            return;
        }
        llConten.removeAllViews();
        mWeb = new WebView(mContext);
        mWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = mWeb.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Uses smaller text than the fragments (88% zoom, default size 13), and the viewport meta
        // tag below sets the page width to the device width and limits zoom to scale 1.
        settings.setTextZoom(88);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultFontSize(13);
        settings.setJavaScriptEnabled(true);
        String htmlArt = "<head><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1' />" +
                "<style>img{width:100% !important;height:auto} </style>" +
                "</head>" + mCourseBean.getCourseDetail() +
                "<style>*,body,html,div,p,img{border:0;margin:0;padding:0;} </style>";
        mWeb.loadDataWithBaseURL(null, htmlArt, "text/html", "utf-8", null);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.setVerticalScrollBarEnabled(false);
        // Full width, with height taken from the loaded content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        llConten.addView(mWeb, layoutParams);

    }


    public static CourseDetailsHelp newInstance(Activity activity, CourseBean courseBean, LinearLayout subDetailView) {
        return new CourseDetailsHelp(activity, courseBean, subDetailView);
    }

    /**
     * Never returns 0: an unmeasured section, for example before the first layout, yields 1.
     */
    public int getHeight() {
        mContentViewHeight = mSubDetailContentView.getMeasuredHeight() == 0 ?
                1 : mSubDetailContentView.getMeasuredHeight();

        LogUtil.d(TAG, "### mContentViewHeight =" + mContentViewHeight
                + "  mOtherViewHeight = " + mOtherViewHeight);

        return mContentViewHeight;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_teacher_more:
                CountUtils.addAppCount(mContext, AppCountEnum.C10027);
                TeacherListActivity.start(mContext, mCourseBean.getCourseId(), true);
                break;
            case R.id.ll_teacher_mes:
                CountUtils.addAppCount(mContext, AppCountEnum.C10028);
                // This event is recorded on every tap of the message row, before the login check.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "CourseInfoActivity", "A-13-E0018");

                if (SPUtils.getIsLogin()) {
                    // Logged in but with no main teacher, the tap is counted and tracked, but
                    // nothing opens.
                    if (null == mCourseBean.getMainTeacherInfo()) {
                        break;
                    }
                    // Passes the teacher's name to the chat screen along with the teacher's id.
                    P2PMessageActivity.startFromDetail(mContext, mCourseBean.getMainTeacherInfo().getTeacherUid(),
                            mCourseBean.getMainTeacherInfo().getTeacherName());
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
        }
    }
}
