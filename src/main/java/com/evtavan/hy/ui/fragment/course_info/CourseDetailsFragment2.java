/*
 * Shows a simpler course-details fragment that reads teacher name, description and icon directly
 * from CourseBean and shows the course's HTML detail in a WebView built in code, with no goal,
 * audience or click handling. newInstance puts the bean in the arguments, onCreateView binds the
 * views, and onViewCreated reads the bean back and calls initView, which ends in initWebview. It
 * uses the same layout as CourseDetailsFragment but binds only four of its views.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.helper.PicassoHelp;

public class CourseDetailsFragment2 extends BaseFragment {

    private static final String COURSE = "DetailsCourse";

    @BindView(R.id.tv_course_intro)
    TextView tvCourseIntro;
    @BindView(R.id.iv_teacher_icon)
    ImageView ivTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.ll_conten)
    LinearLayout llConten;

    Unbinder unbinder;
    private CourseBean mCourseBean;
    private WebView webView;
    /**
     * Sets the teacher text even when it is empty. The icon is loaded only when its URL is
     * non-empty; otherwise the layout's image stays.
     */
    private void initView(CourseBean courseBean) {
        tvCourseIntro.setText(courseBean.getTeacherDesc());
        tvTeacherName.setText(courseBean.getTeacherName());
        if (!TextUtils.isEmpty(courseBean.getTeacherIcon())) {
            PicassoHelp.initIconImage(courseBean.getTeacherIcon(),
                    ivTeacherIcon);
        }
        initWebview();
    }

    private void initWebview(){
        // Leaves an already filled container as it is, so a repeat call does not add a second
        // WebView.
        if(llConten.getChildCount()>0)
            return;

        webView = new WebView(mContext);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setTextZoom(250);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultFontSize(16);
        settings.setJavaScriptEnabled(true);
        // No reset style is appended after the detail here; only the image width rule applies.
        String htmlArt = "<head>" +
                "<style>img{width:100% !important;height:auto} </style>" +
                "</head>"+ mCourseBean.getCourseDetail();
        webView.loadDataWithBaseURL(null, htmlArt, "text/html", "utf-8", null);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        llConten.addView(webView);
    }


    /**
     * Returns the base Fragment type. The course must come in through here, because onViewCreated
     * reads the arguments without a null check.
     */
    public static Fragment newInstance(CourseBean courseBean) {
        Fragment fragment = new CourseDetailsFragment2();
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
        mCourseBean= (CourseBean) getArguments().getSerializable(COURSE);
        initView(mCourseBean);
    }

}
