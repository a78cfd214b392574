package com.evtavan.hy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.QueryHomeActivitySettingsResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.main.presenter.QueryNewVersionPresenter;
import com.evtavan.hy.core.main.view.QueryNewVersionView;
import com.evtavan.hy.core.resource.presenter.ConfigPresenter;
import com.evtavan.hy.core.resource.view.JsonView;
import com.evtavan.hy.greenDao.DaoUtil;
import com.evtavan.hy.greenDao.PullMessage;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.ui.fragment.HomeFragment2;
import com.evtavan.hy.ui.fragment.MineFragment;
import com.evtavan.hy.ui.fragment.MsgFragment;
import com.evtavan.hy.ui.fragment.PullListFragment;
import com.evtavan.hy.ui.fragment.UserStudyFragment;
import com.evtavan.hy.util.LoginHelper;
import com.evtavan.hy.util.NewYunYingUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.domain.CommadInfo;
import com.renlerio.common.eventBus.MessageEventCommad;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The main screen: four bottom tabs (home, study, messages, mine) over one fragment container.
 * Extras: index_key / child_index_key pick the tab and the study sub-tab; PULLMESSAGE carries an
 * opened push message, routed as a tapped notice is; a forwarded deep link (action/data) opens its url.
 */
public class MainActivity extends BaseActivity {
    public static final String INDEX_KEY = "index_key";
    public static final String CHILD_INDEX_KEY = "child_index_key";
    public static final String PULL_MESSAGE = "PULLMESSAGE";
    public static final String COMPLAINT_TASK_ID = "complaintTaskId";
    /** Opens the new-user guide (occupation, then interests) over the home tab. */
    public static final String GUIDE_KEY = "guide_key";
    private static final String[] TAGS = {"home", "study", "message", "mine"};
    private static final int DEFAULT_NORMAL_COLOR = Color.parseColor("#999999");
    private static final int DEFAULT_SELECT_COLOR = Color.parseColor("#333333");

    public static boolean isForeground;

    GifImageView navigationItemIv1;
    TextView navigationItem1;
    GifImageView navigationItemIv2;
    TextView navigationItem2;
    GifImageView navigationItemIv3;
    GifImageView navigationItemIv4;
    ImageView navigationItemIv1Big;
    ImageView navigationItemIv2Big;
    ImageView navigationItemIv3Big;
    ImageView navigationItemIv4Big;
    ImageView tabBottomBg;
    View guideView;
    TextView navigationItem3;
    TextView navigationItem4;
    LinearLayout navigationbar;
    LinearLayout navigationbarBig;
    RelativeLayout bottomLayout1;
    RelativeLayout bottomLayout2;
    RelativeLayout bottomLayout3;
    View mRedDot;
    View mMsgTabDot;

    private final Fragment[] mFragments = new Fragment[4];
    private int mCurrentIndex = -1;
    private int mNormalColor = DEFAULT_NORMAL_COLOR;
    private int mSelectColor = DEFAULT_SELECT_COLOR;
    private long mLastBackTime;
    private QueryNewVersionPresenter mQueryNewVersionPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        bottomLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(0);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            mFragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
        NewYunYingUtil.getInstance().initForMain(this);
        EventBus.getDefault().register(this);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mUnreadObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mImStatusObserver, true);
        if (SPUtils.getIsLogin()) {
            new LoginHelper(this, null).getImLoginInfo(true);
        }
        startService(new Intent(this, com.evtavan.hy.service.BackStayService.class));
        loadConfig();
        mQueryNewVersionPresenter = new QueryNewVersionPresenter(this);
        mQueryNewVersionPresenter.attachView(mVersionView);
        handleIntent(getIntent(), SPUtils.getConfigInt(LocalDataParameter.MAINACTIVITY_CURRRENT_INDEX, 0));
        if (SPUtils.getConfigInt("user_agreement_info", 0) == 1) {
            versionsInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, mCurrentIndex < 0 ? 0 : mCurrentIndex);
    }

    private void handleIntent(Intent intent, int defaultIndex) {
        int index = UIUtils.stringCovertToInt(intent.getStringExtra(INDEX_KEY), defaultIndex);
        setSelection(index < 0 || index > 3 ? 0 : index);
        String child = intent.getStringExtra(CHILD_INDEX_KEY);
        if (index == 1 && !TextUtils.isEmpty(child) && mFragments[1] instanceof UserStudyFragment) {
            ((UserStudyFragment) mFragments[1]).selectIndex(UIUtils.stringCovertToInt(child, 0));
        }
        if (intent.getBooleanExtra(GUIDE_KEY, false)) UserInfoSelectActivity.start(this);
        String complaintTaskId = intent.getStringExtra(COMPLAINT_TASK_ID);
        if (!TextUtils.isEmpty(complaintTaskId)) {
            AfterSaleActivity.start(this, complaintTaskId);
        }
        String pullMessage = intent.getStringExtra(PULL_MESSAGE);
        if (!TextUtils.isEmpty(pullMessage)) {
            PullMessage message = new Gson().fromJson(pullMessage, PullMessage.class);
            DaoUtil.insertData(message, this);
            EventBus.getDefault().postSticky(new MessageEvent(pullMessage, EventConstant.OPEN_PULL_MESSAGE));
            PullListFragment.onClickPull(this, message);
        }
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && data != null) {
            openLink(data.getQueryParameter("url") != null ? data.getQueryParameter("url") : data.toString());
        }
    }

    private void openLink(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            WebViewActivity.start(this, url, "");
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFragment2();
            case 1:
                return new UserStudyFragment();
            case 2:
                return new MsgFragment();
            default:
                return new MineFragment();
        }
    }

    /** Shows tab index (0 home, 1 study, 2 messages, 3 mine). */
    public void setSelection(int index) {
        if (index == mCurrentIndex) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : mFragments) {
            if (f != null) {
                ft.hide(f);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            ft.add(R.id.fl_fragment_content, mFragments[index], TAGS[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
        mCurrentIndex = index;
        SPUtils.saveConfigInt(LocalDataParameter.MAINACTIVITY_CURRRENT_INDEX, index);
        SPUtils.saveConfigInt(LocalDataParameter.APP_BOTOOM_TAB_INDEX, index);
        updateTabs();
    }

    private void updateTabs() {
        TextView[] texts = {navigationItem1, navigationItem2, navigationItem3, navigationItem4};
        View[] icons = {navigationItemIv1, navigationItemIv2, navigationItemIv3, navigationItemIv4};
        for (int i = 0; i < texts.length; i++) {
            boolean on = i == mCurrentIndex;
            texts[i].setTextColor(on ? mSelectColor : mNormalColor);
            texts[i].setSelected(on);
            icons[i].setSelected(on);
        }
        if (mCurrentIndex == 2) {
            mMsgTabDot.setVisibility(View.GONE);
        } else {
            refreshMsgDot();
        }
    }

    /** The messages tab on its first page (the notices), for a message that opens the message page. */
    public void showMessages() {
        setSelection(2);
        ((MsgFragment) mFragments[2]).setToFirst();
    }

    public void selectFour() {
        setSelection(3);
    }

    /** Shows or hides the bottom bar (the home page hides it while its header is pulled down). */
    public void setButtonShow(boolean show) {
        navigationbar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        navigationbarBig.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** Applies (or removes) the home activity theme: tab background picture and tab text colours. */
    public void setActivityTheme(boolean on, QueryHomeActivitySettingsResponse.DataBean theme) {
        if (on && theme != null) {
            mNormalColor = parseColor(theme.getTabNotFontColor(), DEFAULT_NORMAL_COLOR);
            mSelectColor = parseColor(theme.getTabSelectFontColor(), DEFAULT_SELECT_COLOR);
            if (!TextUtils.isEmpty(theme.getTabBkUrl())) {
                tabBottomBg.setVisibility(View.VISIBLE);
                Glide.with(this).load(theme.getTabBkUrl()).into(tabBottomBg);
            }
        } else {
            mNormalColor = DEFAULT_NORMAL_COLOR;
            mSelectColor = DEFAULT_SELECT_COLOR;
            tabBottomBg.setVisibility(View.GONE);
        }
        updateTabs();
    }

    private static int parseColor(String color, int defColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defColor;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigationItem_content2:
                setSelection(1);
                break;
            case R.id.navigationItem_content3:
                setSelection(2);
                break;
            case R.id.navigationItem_content4:
                setSelection(3);
                break;
            default:
                break;
        }
    }

    /** Shows the red dot of the messages tab. */
    public void setMsgDotVisible(boolean visible) {
        mMsgTabDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The messages tab's dot, while another tab shows: an unread chat (the IM's unread count) or
     * an unread notice, the two that the messages tab marks on its pages.
     */
    private void refreshMsgDot() {
        setMsgDotVisible(mCurrentIndex != 2 && SPUtils.getIsLogin()
                && (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0 || !DaoUtil.queryAllReadByPushType("0").isEmpty()));
    }

    /** Chats change their unread count as messages come in and are read. */
    private final Observer<List<RecentContact>> mUnreadObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            refreshMsgDot();
        }
    };

    /** The account's unread chats are known once the IM has signed in. */
    private final Observer<StatusCode> mImStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status == StatusCode.LOGINED) refreshMsgDot();
        }
    };

    /** Asks for the newest version and offers to download it when it is newer. */
    public void versionsInfo() {
        mQueryNewVersionPresenter.checkNewVersion();
    }

    private final QueryNewVersionView mVersionView = new QueryNewVersionView() {
        @Override
        public void queryNewVersionSuccess(JSONObject appVersionBean) {
        }

        @Override
        public void queryNewVersionFailed(ViewType type) {
        }

        @Override
        public void checkNewVersionSuccess(JSONObject response) {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (data == null || !data.optBoolean("buildHaveNewVersion") || isFinishing()) {
                return;
            }
            final String url = data.optString("downloadURL");
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("发现新版本 " + data.optString("buildVersion"))
                    .setMessage(data.optString("buildUpdateDescription"))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Utils.downloadApk(MainActivity.this, url);
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .show();
        }
    };

    /** Keeps the global configuration of the server for the screens that read it. */
    private void loadConfig() {
        ConfigPresenter configPresenter = new ConfigPresenter(this);
        configPresenter.attachView(new JsonView() {
            @Override
            public void success(JSONObject jsonObject) {
                JSONObject data = jsonObject == null ? null : jsonObject.optJSONObject("data");
                if (data != null) {
                    SPUtils.saveConfigString("global_config", data.toString());
                }
            }

            @Override
            public void failed() {
            }
        });
        configPresenter.getConfig();
    }

    /**
     * Stores a push message that arrived in the foreground, and the read state of an opened one;
     * shows the tab that a message's function page names; the home page's timetable button opens
     * the study tab's course list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.GET_PULL_MESSAGE) {
            DaoUtil.insertData(new Gson().fromJson(event.message, PullMessage.class), this);
            refreshMsgDot();
        } else if (event.type == EventConstant.HAS_OPEN_PULL_MESSAGE) {
            DaoUtil.readData(new Gson().fromJson(event.message, PullMessage.class), this);
            refreshMsgDot();
        } else if (event.type == EventConstant.HOME_TAB_SELECT) {
            EventBus.getDefault().removeStickyEvent(event);
            setSelection(UIUtils.stringCovertToInt(event.message, 0));
        } else if (event.type == EventConstant.GO_TO_ALL_COURSE) {
            setSelection(1);
            ((UserStudyFragment) mFragments[1]).selectIndex(0);
        }
    }

    /** Leaves the app: closes every screen. */
    public void exitApp() {
        SPUtils.saveConfigString(LocalDataParameter.LAST_EXIT_APP_TIME, String.valueOf(System.currentTimeMillis()));
        ActivityManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - mLastBackTime > 2000) {
                mLastBackTime = System.currentTimeMillis();
                UIUtils.showToast("再按一次退出程序");
            } else {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    /** The share-code dialog's button (util/CommadUtils): open the course with its invite link, after login when needed. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCommad(MessageEventCommad event) {
        if (event.type != EventConstant.LOGIN_COMMAD) return;
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(this);
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        CommadInfo info = event.message;
        CourseInfoActivity.start(this, info.getCourseId(), info.getCommand(), info.getInviteLinkId(), info.getOriginalType());
    }

    @Override
    protected void onDestroy() {
        NewYunYingUtil.getInstance().destroy();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mUnreadObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mImStatusObserver, false);
        super.onDestroy();
    }
}
