/*
 * Shows one course's details in a fragment: the main teacher's name, description and icon, the
 * learning goal and intended audience rows, and the course's HTML detail in a WebView built in
 * code. newInstance stores the CourseBean in the arguments, and onCreateView binds the fields to
 * the view the base class returns. onViewCreated then reads the bean back and fills everything
 * through initView and initWebview, so the bean must already be in the arguments by then. Taps on
 * the more-teachers text and the teacher message row go to onViewClicked, which records a count
 * and then opens the teacher list, a chat with the main teacher, or the login screen.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.TeacherInfo;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.TeacherListActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

public class CourseDetailsFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the course and onViewCreated reads it back; both
     * must use this same key.
     */
    private static final String COURSE = "DetailsCourse";

    @BindView(R.id.tv_course_intro)
    TextView tvCourseIntro;
    @BindView(R.id.iv_teacher_icon)
    ImageView ivTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.ll_conten)
    LinearLayout llConten;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; calling unbind on it in onDestroyView
     * clears the bound fields and removes the click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_study_target)
    RelativeLayout rlStudyTarget;
    @BindView(R.id.tv_study_target)
    TextView tvStudyTarget;
    @BindView(R.id.rl_course_people)
    RelativeLayout rlCoursePeople;
    @BindView(R.id.tv_course_people)
    TextView tvCoursePeople;
    /**
     * Course read from the arguments in onViewCreated; initWebview and the click handler read it
     * from here rather than from a parameter.
     */
    private CourseBean mCourseBean;
    /**
     * WebView of the current view, kept so onDestroyView can destroy it.
     */
    private WebView webView;

    /**
     * Teacher fields are filled only when the course has a main teacher; otherwise they keep the
     * layout's defaults. An empty or null learning goal or audience hides both its row and its
     * text view, so that section takes no space.
     */
    private void initView(CourseBean courseBean) {
        TeacherInfo teacherInfo = courseBean.getMainTeacherInfo();
        if (null != teacherInfo) {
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

        // Clears the container first so it ends up holding only the WebView added below.
        llConten.removeAllViews();
        webView = new WebView(mContext);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Scales page text to 250% of normal, applied on top of the default font size of 16.
        settings.setTextZoom(250);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultFontSize(16);
        settings.setJavaScriptEnabled(true);
        // The head style stretches every image to the container width with proportional height;
        // the style appended after the detail sets borders, margins and padding of all elements to
        // zero.
        String htmlArt = "<head>" +
                "<style>img{width:100% !important;height:auto} </style>" +
                "</head>" + mCourseBean.getCourseDetail() +
                "<style>*,body,html,div,p,img{border:0;margin:0;padding:0;} </style>";
        // Loads the string as UTF-8 HTML with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, htmlArt, "text/html", "utf-8", null);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        llConten.addView(webView);
    }


    /**
     * The course has to come in through here, because onViewCreated reads getArguments() without a
     * null check, so a fragment built with the plain constructor fails there.
     */
    public static CourseDetailsFragment newInstance(CourseBean courseBean) {
        CourseDetailsFragment fragment = new CourseDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE, courseBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View View = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, View);
        return View;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Each view gets its own WebView, so it is destroyed with the view.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.item_course_info_fragment1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCourseBean = (CourseBean) getArguments().getSerializable(COURSE);
        initView(mCourseBean);
    }


    @OnClick({R.id.tv_teacher_more, R.id.ll_teacher_mes})
    public void onViewClicked(View view) {
        // Both ids reach this method through the binding's listeners. A logged-in user on a course
        // with no main teacher gets the count recorded but no screen opened.
        switch (view.getId()) {
            case R.id.tv_teacher_more:
                CountUtils.addAppCount(mContext, AppCountEnum.C10027);
                TeacherListActivity.start(mContext,mCourseBean.getCourseId(),true);
                break;
            case R.id.ll_teacher_mes:
                CountUtils.addAppCount(mContext, AppCountEnum.C10028);
                if (SPUtils.getIsLogin()) {
                    if (mCourseBean.getMainTeacherInfo() != null) {
                        P2PMessageActivity.start(mContext, mCourseBean.getMainTeacherInfo().getTeacherUid(), null, null);
                    }
                } else {
                    LoginMainActivity.start(mContext);
                }
                break;
        }
    }
}
