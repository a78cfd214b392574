/*
 * Hosts the home content in a SmartRefreshLayout with a TwoLevelHeader. A SimpleCardFragment1
 * child fills R.id.container and receives each pull refresh, and a full-window background image in
 * floor follows the header as it is pulled. initView does all setup once the views are bound: it
 * wires the header listener, sets the header ratios, attaches or reuses the child and loads the
 * image.
 */
package com.evtavan.hy.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.customview.ClassicsHeader;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.SmartRefreshLayout;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.fragment.item.SimpleCardFragment1;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.ImgTransformation2;
import com.evtavan.hy.util.StatusBarUtil1;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class HomeFragment2 extends BaseFragment {

    @BindView(R.id.header)
    TwoLevelHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classics)
    ClassicsHeader classics;

    @BindView(R.id.secondfloor)
    ImageView floor;
    /**
     * May be a child restored by the child FragmentManager rather than a new instance.
     */
    private SimpleCardFragment1 simpleCardFragment;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_home3;
    }

    public void setScoll(boolean isScoll) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // When the header is back at rest, a MainActivity host is told to show its button
                // again.
                if (percent == 0 && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setButtonShow(true);
                }
                // Exceptions are printed, not thrown, such as a NullPointerException if floor was
                // cleared by unbind while the header is still moving.
                try {
                    if(classics != null){
                        classics.setVisibility(percent != 0 ? View.VISIBLE : View.INVISIBLE);
                    }

                    float statusDifference = getResources().getDimensionPixelSize(R.dimen.dp75) + getResources().getDimensionPixelSize(R.dimen.dp3);


                    // The bottom of the image sits statusDifference below the pull offset, capped
                    // so it never passes the bottom of the layout. Example: image height 1000,
                    // statusDifference 200 and offset 300 give 300 - 1000 + 200 = -500; with a
                    // layout 1800 tall the cap is 800, so translationY is -500.
                    float _floatViewY = offset - floor.getHeight() + statusDifference;
                    float translationY = Math.min(_floatViewY, refreshLayout.getLayout().getHeight() - floor.getHeight());
                    floor.setTranslationY(translationY);
                    // alpha is 1 at offset 0 and 0 at half of statusDifference; with
                    // statusDifference 200, offset 50 gives 0.5, and offsets beyond 100 go
                    // negative.
                    float alpha = 1f - ((float) offset / (statusDifference / 2f));
                    LogUtil.d("onHeaderMoving percent =" + percent + "  offset =" + offset + "  transY =" + translationY + "  alpha =" + alpha + "  floor.getHeight() =" + floor.getHeight() + "  height =" + DensityUtil.getWindowHeight(getActivity()));
                    if (alpha < 0f) {
                    } else if (alpha > 1f) {
                    } else {
                        if (alpha == 1f) {

                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The child gets the refresh only once it exists, and each refresh is also
                // recorded as a click event for analytics.
                if(simpleCardFragment != null){
                    simpleCardFragment.onRefresh();
                }
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,"HomeFragment","A-1-E0026");
            }
        });

        StatusBarUtil1.immersive(getActivity());
        StatusBarUtil1.setMargin(getActivity(), classics);
        // With two-level opening disabled, a pull only triggers the normal refresh.
        header.setEnableTwoLevel(false);
        header.setRefreshRage(0.7f);
        header.setFloorRage(1.5f);

        // The card fragment is added through getChildFragmentManager(), and an existing one is
        // reused. commitAllowingStateLoss lets
        // the add go through even after state is saved, but then the add is not kept on restore.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.container);
        simpleCardFragment = existing instanceof SimpleCardFragment1 ? (SimpleCardFragment1) existing : SimpleCardFragment1.getInstance();
        simpleCardFragment.setmRefreshLayout(refreshLayout);
        // Adding an already-added fragment throws, so only a newly created child is added.
        if (existing != simpleCardFragment) {
            transaction.add(R.id.container, simpleCardFragment);
        }
        transaction.commitAllowingStateLoss();

        floor.setVisibility(View.VISIBLE);

        // RGB_565 uses two bytes per pixel and no alpha; with no memory cache, the image is
        // decoded again on each load.
        Picasso.with(UIUtils.getContext())
                .load(R.mipmap.bg_qingming)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)//不读取也不写入内存缓存
                .transform(new ImgTransformation2(DensityUtil.getWindowWidth(getActivity()), DensityUtil.getWindowHeight(getActivity())))
                .into(floor);
    }

    public void setEnableRefresh(boolean isRefresh) {
        // Only valid while views are bound; refreshLayout is null before binding and after unbind.
        refreshLayout.setEnableRefresh(isRefresh);

    }

}
