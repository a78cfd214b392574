/*
 * Shows the courses of one video package in a two-column grid and opens the course details screen
 * when a course is tapped. newInstance stores the package in the arguments bundle, and
 * onViewCreated reads it back and passes it to initView. initView builds the adapter once and
 * reuses it whenever the view is recreated. onCreateView binds the annotated grid field to the
 * inflated view and onDestroyView releases it, so rv_video_package is only usable between those
 * two calls.
 */
package com.evtavan.hy.ui.fragment.video_package_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.PackageRecommendCoursesAdapter;
import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.ui.activity.CourseInfoActivity;

public class VideoPackageInfoFragment extends BaseFragment {
    @BindView(R.id.rv_video_package)
    RecyclerView rv_video_package;

    /**
     * Bundle key written by newInstance and read back in onViewCreated.
     */
    private static final String COURSE = "DetailsCourse";
    private VideoPackageInfo.CoursePackageBean mCourseBean;


    @Override
    public int getlayoutId() {
        return R.layout.item_video_package_info;
    }

    private PackageRecommendCoursesAdapter homeRecommendCoursesAdapter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        // Binding must happen here, before onViewCreated runs; otherwise rv_video_package is still
        // null when initView uses it.
        unbinder = ButterKnife.bind(VideoPackageInfoFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the first call builds the adapter. Later calls replace the adapter's data and attach it
     * to the current view's grid.
     */
    private void initView(VideoPackageInfo.CoursePackageBean courseBean) {
        if (homeRecommendCoursesAdapter == null) {
             homeRecommendCoursesAdapter = new PackageRecommendCoursesAdapter(getContext(), courseBean.getCourseList(), false);
            homeRecommendCoursesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes into the course list of the courseBean that was
                    // captured when the adapter was first built.
                    VideoPackageInfo.CoursePackageBean.CourseListBean bean = courseBean.getCourseList().get(position);
                    CourseInfoActivity.start(getContext(), bean.getId());
                }
            });
            rv_video_package.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_video_package.setAdapter(homeRecommendCoursesAdapter);

        } else {
            homeRecommendCoursesAdapter.setNewData(courseBean.getCourseList());
            // After the view is recreated, rv_video_package is a new RecyclerView with no layout
            // manager or adapter, so both are set again on the kept adapter.
            rv_video_package.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_video_package.setAdapter(homeRecommendCoursesAdapter);
        }

    }

    public static VideoPackageInfoFragment newInstance(VideoPackageInfo.CoursePackageBean bean) {
        VideoPackageInfoFragment fragment = new VideoPackageInfoFragment();
        Bundle args = new Bundle();
        // The bean must be Serializable to fit in the bundle, and it is read back under the same
        // COURSE key.
        args.putSerializable(COURSE, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is dereferenced directly, so the fragment has to be created through
        // newInstance.
        mCourseBean = (VideoPackageInfo.CoursePackageBean) getArguments().getSerializable(COURSE);
        initView(mCourseBean);
    }

}
