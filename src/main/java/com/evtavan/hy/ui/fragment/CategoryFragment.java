package com.evtavan.hy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.TabFragmentPagerAdapter;
import com.evtavan.hy.base.BaseStatusFragment;
import com.evtavan.hy.customview.InterestSlidingTabLayout;
import com.evtavan.hy.manager.CacheManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SearchCourseActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ViewType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 描述： 大分类
 **/
public class CategoryFragment  extends BaseStatusFragment {

    @BindView(R.id.tl_cate)
    InterestSlidingTabLayout tlCate;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.fl_refresh)
    FrameLayout flRefresh;
    @BindView(R.id.top_bar)
    LinearLayout mainTopBar;
    public List<String> list;
    private boolean isFirst=true;
    @BindView(R.id.iv_right_one)
    ImageButton ivRightOne;
    private Badge homeBadge;
    @BindView(R.id.ll_root_view)
    RelativeLayout llRootView;

    private final int[] itemCateImage = new int[]{R.drawable.cate_it_bg,
            R.drawable.cate_language_bg, R.drawable.cate_design_bg, R.drawable.cate_interent_bg, R.drawable.cate_plant_bg, R.drawable.cate_higher_school_bg,
            R.drawable.cate_examine_bg
    };

    private final int[] itemShortCateImage = new int[]{R.drawable.cate_it_short,
            R.drawable.cate_language_short, R.drawable.cate_design_short, R.drawable.cate_interent_short, R.drawable.cate_plant_short, R.drawable.cate_higher_school_short,
            R.drawable.cate_examine_short
    };



    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x11:
                    initView(msg.obj.toString());
                    break;

            }
        }
    };

    private void init() {
        if (homeBadge == null) {
            homeBadge = new QBadgeView(getActivity()).bindTarget(mainTopBar).setBadgeNumber(0);
            homeBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        }
        showLayout(ViewType.LOAD, llRootView);
        String cache = CacheManager.getCache("queryCate");
        if (cache != null && !isFirst) {
            Message message = new Message();
            message.what = 0x11;
            message.obj = cache;
            mHandler.sendMessage(message);
            return;
        }

        OkHttpUtils.post().url(Constant.queryCate).addParams("terminalType", "2").build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    showLayout(ViewType.NETWORK_ERROR, llRootView);
                    flRefresh.setVisibility(View.VISIBLE);
                } else {
                    showLayout(ViewType.SYSTEM_ERROR, llRootView);
                    flRefresh.setVisibility(View.VISIBLE);
                    LogManager.reportSystemError(new HashMap<>(), e, Constant.queryCate);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        initView(response);
                        // cached for one day
                        CacheManager.setCache("queryCate", response, 86400000L);
                        flRefresh.setVisibility(View.GONE);
                    } else {
                        LogManager.reportDataError(new HashMap<>(), response, Constant.queryCate);
                        showLayout(ViewType.SYSTEM_ERROR, llRootView);
                        flRefresh.setVisibility(View.VISIBLE);
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(new HashMap<>(), response, e, Constant.queryCate);
                    showLayout(ViewType.SYSTEM_ERROR, llRootView);
                    flRefresh.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    private void initView(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            String jsonList = dataJson.getJSONArray("list").toString();
            Gson gson = new Gson();

            ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
            for (int i = 0; i < itemShortCateImage.length; i++) {
            }

            TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mFragments, list);
            vp.setAdapter(mAdapter);
            tlCate.setViewPager(vp);
            showLayout(ViewType.SUCCEED, llRootView);
        } catch (Exception e) {
            showLayout(ViewType.SYSTEM_ERROR, llRootView);
            LogManager.reportExceptionError(new HashMap<>(), response, e, Constant.queryCate);
        }

    }

    @Override
    @OnClick({R.id.fl_refresh, R.id.tv_try_again_two})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.fl_refresh:
                init();
                break;
        }
    }

    public void initMessage(){
        int messageCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (homeBadge != null) {
            homeBadge.setBadgeNumber(messageCount);
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_category_new;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_search, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchCourseActivity.class));
                break;
            case R.id.iv_message:
                if (!SPUtils.getIsLogin()) {
                    startActivity(new Intent(mContext, LoginMainActivity.class));
                } else {
                    SessionActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void refresh() {
        init();
    }
}
