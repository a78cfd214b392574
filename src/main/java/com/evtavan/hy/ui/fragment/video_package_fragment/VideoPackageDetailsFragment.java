package com.evtavan.hy.ui.fragment.video_package_fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.base.BaseFragment;

/**
 * "详情" tab of a course package: the package's rich-text description in a web view.
 */
public class VideoPackageDetailsFragment extends BaseFragment {
    private static final String COURSE = "DetailsCourse";
    LinearLayout llConten;
    private WebView web;

    public static VideoPackageDetailsFragment newInstance(VideoPackageInfo.CoursePackageBean bean) {
        VideoPackageDetailsFragment fragment = new VideoPackageDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(COURSE, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_video_package_details;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoPackageInfo.CoursePackageBean bean = getArguments() == null ? null
                : (VideoPackageInfo.CoursePackageBean) getArguments().getSerializable(COURSE);
        if (bean == null || bean.getContent() == null) return;
        web = new WebView(getContext());
        web.getSettings().setJavaScriptEnabled(false);
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>img{max-width:100%;height:auto}</style></head><body>"
                + bean.getContent() + "</body></html>";
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        llConten.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view gets its own WebView, so it is destroyed with the view.
        if (web != null) {
            web.destroy();
        }
    }
}
