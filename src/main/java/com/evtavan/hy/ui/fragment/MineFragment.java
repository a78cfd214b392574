package com.evtavan.hy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.MineGridviewAdapter;
import com.evtavan.hy.api.module.MineIconEntity;
import com.evtavan.hy.api.module.MyInfoAll;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.category.presenter.QueryMineGridDatasPresenter;
import com.evtavan.hy.core.category.view.QueryMineGridDatasView;
import com.evtavan.hy.core.mine.presenter.UserInfoPresenter;
import com.evtavan.hy.core.mine.view.ContactAllView;
import com.evtavan.hy.customview.CircularProgressView;
import com.evtavan.hy.customview.MineMainLineView;
import com.evtavan.hy.customview.MyScrollView2;
import com.evtavan.hy.customview.NoScrollGridView;
import com.evtavan.hy.ui.activity.AccountInfoActivity;
import com.evtavan.hy.ui.activity.FeedBackActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.SettingActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "mine" tab: the user's avatar and name (or a login prompt), a line of main entries
 * (module 1) and a grid of further entries (module 2), both configured by the server.
 */
public class MineFragment extends BaseFragment {
    /** Local icon per entry cover type; entries whose type is not listed use the server's placeholder. */
    public static final Map<String, Integer> coverTypeIconMap = new HashMap<>();

    static {
        coverTypeIconMap.put("homework", R.mipmap.icon_mine_homework);
        coverTypeIconMap.put("integral", R.mipmap.icon_mine_jifen);
    }

    CircularProgressView progressView;
    ImageView ivAvatar, ivGender, ivTopMineImg;
    LinearLayout infoLayout, ziliaoLayout;
    MineMainLineView topGrid;
    MyScrollView2 mScrollView;
    NoScrollGridView bottomGridView;
    RelativeLayout headLayout, titleLayout;
    TextView gapView, ivRegion, ivYear, notLoginDesc, tvInfoProgress, tvLoginStatus;

    private QueryMineGridDatasPresenter mGridPresenter;
    private UserInfoPresenter mInfoPresenter;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        topGrid.setmActiviy(getActivity());
        mGridPresenter = new QueryMineGridDatasPresenter(mContext);
        mGridPresenter.attachView(gridView);
        mInfoPresenter = new UserInfoPresenter(mContext);
        mInfoPresenter.attachView(infoView);
        refresh();
    }

    private void refresh() {
        showUser();
        if (SPUtils.getIsLogin()) mInfoPresenter.getMyInfo(SPUtils.getToken(), false);
        mGridPresenter.queryMineGridDatas(1);
        mGridPresenter.queryMineGridDatas(2);
    }

    private void showUser() {
        boolean login = SPUtils.getIsLogin();
        tvLoginStatus.setText(login ? SPUtils.getString("nick", "") : "登录/注册");
        notLoginDesc.setVisibility(login ? View.GONE : View.VISIBLE);
        infoLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        String icon = SPUtils.getString("icon", "");
        if (login && !TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).apply(RequestOptions.circleCropTransform()).into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.mipmap.morentouxiang);
        }
    }

    /** The profile under the name: gender, region, birthday and how complete the profile is. */
    private final ContactAllView infoView = new ContactAllView() {
        @Override
        public void getInfoSuccess(MyInfoAll user) {
            if (!isAdded() || user == null) return;
            SPUtils.put(mContext, "nick", user.getNick());
            tvLoginStatus.setText(user.getNick());
            ivGender.setVisibility("0".equals(user.getGender()) || "1".equals(user.getGender()) ? View.VISIBLE : View.GONE);
            ivGender.setImageResource("0".equals(user.getGender()) ? R.mipmap.icon_default_woman : R.mipmap.icon_default_man);
            ivRegion.setText(TextUtils.isEmpty(user.getProvince()) ? "" : user.getProvince() + " " + user.getRegion());
            ivYear.setText(DateUtils.stampToDate(user.getBirthday(), DateUtils.FORMAT_1));
            try {
                int percent = Integer.parseInt(user.getInformationStatus());
                progressView.setProgress(percent);
                tvInfoProgress.setText(percent + "%");
            } catch (Exception e) {
            }
        }

        @Override
        public void getInfoFailed(String msg, boolean toast) {
        }

        @Override
        public void updateInfoFinish(boolean isSuccess, String msg) {
        }
    };

    private final QueryMineGridDatasView gridView = new QueryMineGridDatasView() {
        @Override
        public void queryMineGridDatasSuccess(List<MineIconEntity> list, boolean isTopLine) {
            if (!isAdded()) return;
            if (isTopLine) {
                topGrid.setDatas(list);
                topGrid.setVisibility(View.VISIBLE);
            } else {
                bottomGridView.setAdapter(new MineGridviewAdapter(getActivity(), list));
            }
        }

        @Override
        public void emptyData(boolean isTopLine) {
            if (!isAdded()) return;
            if (isTopLine) topGrid.setVisibility(View.GONE);
            else bottomGridView.setAdapter(null);
        }

        @Override
        public void QueryMineGridDatasFailed(ViewType viewType, String error, boolean isTopLine) {
        }
    };

    /** Login and logout (and profile changes) redraw the header and reload the entries. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.LOGIN || event.type == EventConstant.LOGOUT || event.type == EventConstant.UPDATE_USER_INFO) {
            if (isAdded()) refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvLoginStatus != null) showUser();
    }

    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
            case R.id.iv_setting_top:
                SettingActivity.start(mContext);
                break;
            case R.id.rl_info:
            case R.id.right_info_layout:
            case R.id.iv_avatar_layout:
            case R.id.ziliao_layout:
                if (SPUtils.getIsLogin()) AccountInfoActivity.start(mContext);
                else LoginMainActivity.start(mContext);
                break;
            case R.id.rl_tou_su:
                FeedBackActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
