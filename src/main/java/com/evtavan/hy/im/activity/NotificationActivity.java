/*
 * Lists friend-related system messages from the NIM SDK on two tabs of a ViewPager. initViewPager
 * must run first, because it inflates both pages and creates the two ListViews that initView later
 * fills. initView loads up to 100 system messages and keeps only the AddFriend ones. Incoming
 * verify requests go to the first list, deduplicated by sender; direct adds, approvals and
 * rejections go to the second. While the activity is started, a REFRESH_SYSTEM_MESSAGER event on
 * the EventBus rebuilds both lists.
 */
package com.evtavan.hy.im.activity;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.NotificationAdapter;
import com.evtavan.hy.adapter.ViewPagerAdapter;
import com.evtavan.hy.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends BaseActivity {
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    HashMap<String, SystemMessage> SystemMessages = new HashMap<>();
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<View> mViewList = new ArrayList<>();//页卡视图集合
    private LayoutInflater mInflater;
    /**
     * Two pages inflated from the same layout; each carries its own list_view, which is found
     * through its own page root.
     */
    private View requestPageView, responsePageView;
    private List<SystemMessage> requestMsgList;
    private List<SystemMessage> responseMsgList;
    private ListView requestListView;
    private ListView responseListView;

    private void initView() {
        progressDialog.show();
        requestMsgList = new ArrayList<>();
        responseMsgList = new ArrayList<>();
        // Synchronous query of offset 0 with limit 100; messages beyond the first 100 are not
        // shown.
        List<SystemMessage> list = NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 100);
        // Sender accounts that already have a request in requestMsgList for this pass.
        HashMap<String, SystemMessage> map = new HashMap<>();
        for (SystemMessage message : list) {
            if (message.getType() != SystemMessageType.AddFriend) {
                continue;
            }
            AddFriendNotify attachData = (AddFriendNotify) message.getAttachObject();
            if (attachData != null) {
                if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT) {
                    // 对方直接添加你为好友
                    responseMsgList.add(message);
                } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                    // 对方通过了你的好友验证请求
                    responseMsgList.add(message);
                } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                    // 对方拒绝了你的好友验证请求
                    responseMsgList.add(message);
                } else if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    // 收到对方的好友验证请求
                    // 待处理的好友验证消息
                    if (map.get(message.getFromAccount()) != null) {
                        // Only the first request met per account in list order is shown; any later
                        // one from the same sender is deleted from the SDK's store. For example,
                        // two requests from account A keep the first and delete the second.
                        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
                    } else {
                        requestMsgList.add(message);
                        map.put(message.getFromAccount(), message);
                    }
                }
            }
        }
        // Fresh adapters are set on each pass, so a refresh replaces the lists rather than
        // appending to them.
        requestListView.setAdapter(new NotificationAdapter(requestMsgList));
        responseListView.setAdapter(new NotificationAdapter(responseMsgList));
        progressDialog.dismiss();
    }

    private void initViewPager() {
        mInflater = LayoutInflater.from(this);
        requestPageView = mInflater.inflate(R.layout.page_view, null);
        responsePageView = mInflater.inflate(R.layout.page_view, null);
        // Both pages use the same id, so the lookup has to go through each page root and not
        // through the activity.
        requestListView = (ListView) requestPageView.findViewById(R.id.list_view);
        responseListView = (ListView) responsePageView.findViewById(R.id.list_view);

        mViewList.add(requestPageView);
        mViewList.add(responsePageView);
        mTitleList.add("好友请求");
        mTitleList.add("我的请求");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));

        ViewPagerAdapter myAdapter = new ViewPagerAdapter(mViewList, mTitleList);
        mViewPager.setAdapter(myAdapter);
        // setupWithViewPager fills the tabs from the adapter, and the titles passed to
        // ViewPagerAdapter keep the labels the same as the tabs added above.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(myAdapter);

        // Posted so the margin change runs on a later UI pass, after the tab views created by the
        // calls above are inside the strip.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 26, 26);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {
        // Events are delivered here only between onStart and onStop, when the activity is
        // registered, and on the main thread, so initView can touch the list views.
        if (event.type == EventConstant.REFRESH_SYSTEM_MESSAGER) {
            initView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void init() {
        List<SystemMessageType> types = new ArrayList<>();
        types.add(SystemMessageType.AddFriend);
        NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 100);

        // initViewPager has to run before initView, because initView sets adapters on the list
        // views it creates.
        initViewPager();
        initView();
        setTitle("好友请求");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The register here is paired with the unregister in onStop, so the subscriber is not
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Relies on TabLayout keeping its tab views in a private LinearLayout field named
     * slidingTabIndicator.
     * The margins are given in dp.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // getDeclaredField looks only at this exact class, so a TabLayout subclass would not find
        // the field and the method returns without changing anything.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to pixels with the system display metrics; at density 3.0, 26dp becomes
        // 78px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Tab padding is cleared so that only the margins set below space the tabs apart.
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes the tabs share the strip's width equally after the
            // left and right margins are taken off.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
