package com.evtavan.hy.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.customview.NoScrollViewPager;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.MessageEvaluateHelper;
import com.evtavan.hy.util.SPUtils;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvaluateEvent;
import com.renlerio.common.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "messages" tab of the main screen: chats, notifications and activities as three pages
 * with a title each; a red dot on a title marks unread items. Logged-out users see a login prompt.
 */
public class MsgFragment extends BaseFragment {
    LinearLayout llDialog;
    NoScrollViewPager vpSession;
    RelativeLayout rlAction, rlMessage, rlPull, rl_system_login, topBar;
    TextView btLogin, tvAction, tvMessage, tvPull;
    View vMessageTip, vMessageLine, vPullTip, vPullLine, vActionTip, vActionLine;

    private RecentContactsFragment mRecent;
    private PullListFragment mPull;
    private ActionListFragment mAction;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imStatus, true);
        vpSession.setOffscreenPageLimit(3);
        vpSession.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return mRecent = new RecentContactsFragment();
                if (position == 1) return mPull = new PullListFragment();
                return mAction = new ActionListFragment();
            }
        });
        vpSession.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initTitle(position);
            }
        });
        initTitle(0);
        showLoginState();
    }

    private void showLoginState() {
        boolean login = SPUtils.getIsLogin();
        rl_system_login.setVisibility(login ? View.GONE : View.VISIBLE);
        vpSession.setVisibility(login ? View.VISIBLE : View.GONE);
        if (login) {
            vMessageTip.setVisibility(NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void initTitle(int current) {
        TextView[] titles = {tvMessage, tvPull, tvAction};
        View[] lines = {vMessageLine, vPullLine, vActionLine};
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(ContextCompat.getColor(mContext, current == i ? R.color.black_30 : R.color.youhui_hui));
            titles[i].setTypeface(Typeface.defaultFromStyle(current == i ? Typeface.BOLD : Typeface.NORMAL));
            lines[i].setVisibility(current == i ? View.VISIBLE : View.INVISIBLE);
        }
        llDialog.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Back to the chats page (after a notification or activity opened another screen). */
    public void setToFirst() {
        if (vpSession == null) return;
        initTitle(0);
        vpSession.setCurrentItem(0);
    }

    public void setPullVisible(boolean visible) {
        vPullTip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setActionVisible(boolean visible) {
        vActionTip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_message:
                setPage(0);
                break;
            case R.id.rl_pull:
                setPage(1);
                break;
            case R.id.rl_action:
                setPage(2);
                break;
            case R.id.bt_refresh:
                LoginMainActivity.start(mContext);
                break;
            case R.id.ll_dialog:
                if (mPull != null && mPull.isAdded()) mPull.readAllMessage();
                break;
            default:
                break;
        }
    }

    private void setPage(int index) {
        initTitle(index);
        vpSession.setCurrentItem(index);
        if (index == 1 && mPull != null && mPull.isAdded()) mPull.refreshNotiView();
        if (index == 0 && mRecent != null && mRecent.isAdded()) mRecent.refreshNotiView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.LOGIN || event.type == EventConstant.LOGOUT) {
            if (isAdded()) showLoginState();
        }
    }

    /**
     * Sends a rating given in a chat opened from this tab. While another tab shows, the chat was
     * opened from there (the mine tab's messages screen sends it).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvaluateEvent event) {
        if (!isHidden()) MessageEvaluateHelper.onEvaluate(mContext, event);
    }

    /**
     * The chats page follows the IM account: it reloads when the IM signs in, which may come after
     * the page was first filled (the tab shown at start, the IM still on the account used before).
     */
    private final Observer<StatusCode> imStatus = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status == StatusCode.LOGINED && mRecent != null && mRecent.isAdded()) mRecent.refreshNotiView();
        }
    };

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(imStatus, false);
        super.onDestroyView();
    }
}
