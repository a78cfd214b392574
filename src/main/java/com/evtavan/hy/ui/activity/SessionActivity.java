package com.evtavan.hy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.NimSDKOptionConfig;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.NoScrollViewPager;
import com.evtavan.hy.ui.fragment.PullListFragment;
import com.evtavan.hy.util.MessageEvaluateHelper;
import com.evtavan.hy.util.SPUtils;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.renlerio.common.eventBus.MessageEvaluateEvent;
import com.renlerio.common.eventBus.MessageTeamQuitEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a two-page pager (recent contacts at index 0, pull notifications at index 1). It keeps the
 * unread dot in sync through a NIM recent-contact observer. It also hands MessageEvaluateEvent
 * posts to MessageEvaluateHelper, which sends them and answers each with a
 * MessageEvaluateResultEvent.
 */
public class SessionActivity extends BaseActivity
{
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.v_message_tip)
    View vMessageTip;
    @BindView(R.id.v_message_line)
    View vMessageLine;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_pull)
    TextView tvPull;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.v_pull_tip)
    View vPullTip;
    @BindView(R.id.v_action_tip)
    View vActionTip;
    @BindView(R.id.v_pull_line)
    View vPullLine;
    @BindView(R.id.v_action_line)
    View vActionLine;
    @BindView(R.id.rl_pull)
    RelativeLayout rlPull;
    @BindView(R.id.rl_action)
    RelativeLayout rlAction;
    @BindView(R.id.vp_session)
    NoScrollViewPager vpSession;
    @BindView(R.id.ll_dialog)
    LinearLayout llDialog;

    private PullListFragment mPullListFragment;
    private RecentContactsFragment mCurrent;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SessionActivity.class);
        context.startActivity(intent);
    }
    public static void start(Context context,int position) {
        Intent intent = new Intent(context, SessionActivity.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
    /**
     * @param visible 动作提醒
     */
    public void setActionVisible(boolean visible)
    {
        vActionTip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    /**
     * @param visible 拉取提醒
     */
    public void setPullVisible(boolean visible)
    {
        vPullTip.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    private int mCurrentIndex = 0;
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        initMessage();
        initMessageObserve();
        // When position is 0 this block is skipped, so the header styling and llDialog visibility
        // stay as the layout defines them.
        int position = getIntent().getIntExtra("position", 0);
        // The adapter must be set before setCurrentItem, otherwise there are no pages to select.
        vpSession.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        if(position != 0){
            initTitle(position);
            vpSession.setCurrentItem(position);
            mCurrentIndex = position;
            msgDialogViewChange(position);
        }
        // Keeps every page alive while swiping, so the cached fragments stay added and can be
        // called from the header and the dialog.
        vpSession.setOffscreenPageLimit( 3);
        vpSession.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                // mCurrentIndex decides whether the dialog's bulk actions run; they act only at
                // index 1.
                mCurrentIndex = i;
                msgDialogViewChange(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
        // FragmentPagerAdapter only calls getItem when the FragmentManager has no fragment for
        // that page. After the activity is recreated, the existing fragments are reused and
        // mCurrent can stay null, so every call into a cached fragment is guarded by a null check
        // and isAdded().
        if(mCurrent != null && mCurrent.isAdded()){
            mCurrent.setToken(SPUtils.getToken());
            mCurrent.setNimFileStoragePath(NimSDKOptionConfig.getSDKOptions(this).sdkStorageRootPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    public void setToFirst(){
        try {
            initTitle(0);
            if(vpSession!=null){
                vpSession.setCurrentItem(0);
            }
        }catch (Exception e){

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same observer instance registered in initMessageObserve; passing a different
        // instance would leave the original registered.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, false);
        SPUtils.saveConfigBoolean("is_in_mesfragment_now", false);
        // The isRegistered check avoids the exception EventBus throws when unregistering a
        // subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.getIsLogin()) {
            // Passing "all" with SessionTypeEnum.None tells the NIM SDK the user is viewing all
            // sessions, so it does not raise notification-bar alerts. This is done only when
            // logged in.
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        }
        // The flag stays true from onResume until onDestroy; onPause does not clear it.
        SPUtils.saveConfigBoolean("is_in_mesfragment_now", true);
    }
    public void initMessage(){
        // Any unread count above zero shows the dot. INVISIBLE rather than GONE keeps the header
        // layout from shifting.
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            vMessageTip.setVisibility(View.VISIBLE);
        } else {
            vMessageTip.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_session;
    }

    @OnClick({R.id.iv_back, R.id.ll_dialog,  R.id.rl_message, R.id.rl_pull, R.id.rl_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_dialog:
                showDialog();
                break;
            case R.id.rl_message:
                initTitle(0);
                vpSession.setCurrentItem(0);
                refreshNotificationView(0);
                break;
            case R.id.rl_pull:
                initTitle(1);
                vpSession.setCurrentItem(1);
                refreshNotificationView(1);
                break;
            case R.id.rl_action:
                initTitle(2);
                vpSession.setCurrentItem(2);
                refreshNotificationView(2);
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page count follows this array, so the pager holds positions 0 and 1.
         */
        String[] titles = {"消息", "通知"};

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            switch (position) {
                case 0:
                    // Instances are cached in fields so the activity can call into them directly.
                    if(mCurrent == null){
                        mCurrent = new RecentContactsFragment();
                    }
                   return mCurrent;
                case 1:
                    if(mPullListFragment == null){
                        mPullListFragment = new PullListFragment();
                    }
                   return mPullListFragment;
                default:
                    return mCurrent;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * 根据点击，改变头部效果
     *
     * @param current 当前点击位置
     */
    private void initTitle(int current) {
        // The selected index gets black_30, bold text and a visible underline. The rest get
        // youhui_hui and normal text. A value outside 0 to 2 leaves every tab unselected.
        tvMessage.setTextColor(ContextCompat.getColor(this, current == 0 ? R.color.black_30 : R.color.youhui_hui));
        tvPull.setTextColor(ContextCompat.getColor(this, current == 1 ? R.color.black_30 : R.color.youhui_hui));
        tvAction.setTextColor(ContextCompat.getColor(this, current == 2 ? R.color.black_30 : R.color.youhui_hui));

        tvMessage.setTypeface(Typeface.defaultFromStyle(current == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tvPull.setTypeface(Typeface.defaultFromStyle(current == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tvAction.setTypeface(Typeface.defaultFromStyle(current == 2 ? Typeface.BOLD : Typeface.NORMAL));

        vMessageLine.setVisibility(current == 0 ? View.VISIBLE : View.INVISIBLE);
        vPullLine.setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        vActionLine.setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void msgDialogViewChange(int position){
        // The settings entry is hidden on the message page and shown on any other page. INVISIBLE
        // keeps its space reserved.
        llDialog.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
    }

    private void showDialog() {

        // With a null parent the root's layout params are dropped, so width and gravity are set on
        // the window below.
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_msg_setting_dialog, null);

        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        Window window = dialog.getWindow();
        // Clearing the decor padding and using MATCH_PARENT width with BOTTOM gravity makes the
        // sheet span the screen along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        TextView tvSetallRead = view.findViewById(R.id.tv_set_all_read);
        TextView tvDelAll = view.findViewById(R.id.tv_del_all);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_set_all_read:
                        //一键已读(当前页面为拉取消息内容页面)
                        readAllMessage();
                        break;
                    case R.id.tv_del_all:
                        //删除当前页面全部消息
                        delAllMessage();
                        break;
                    case R.id.tv_cancel:
                        break;
                    default:
                        break;
                }
                // Every button, including cancel, closes the dialog after its action.
                dialog.dismiss();
            }
        };

        tvSetallRead.setOnClickListener(listener);
        tvDelAll.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
           initMessage();
        }
    };
    /**
     * 监听消息变化
     */
    private void initMessageObserve(){
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);
    }
    /**
     * 删除所有消息
     */
    private void delAllMessage(){
        // Bulk delete runs only on the pull page. On any other page the dialog's delete does
        // nothing.
        if(mCurrentIndex == 1){
            if(mPullListFragment != null && mPullListFragment.isAdded()){
                mPullListFragment.deleteNotity(1, "");
            }
        }
    }
    /**
     * 通知设置成已读状态
     */
    private void readAllMessage(){
        // Like delete, mark-all-read applies only to the pull page.
        if(mCurrentIndex == 1){
            if(mPullListFragment != null && mPullListFragment.isAdded()){
                mPullListFragment.readAllMessage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvaluateEvent event){
        MessageEvaluateHelper.onEvaluate(mContext, event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageTeamQuitEvent event){
        if(mCurrent != null && mCurrent.isAdded()){
            // Drops the quit team from the recent-contact list. If the fragment is not attached
            // the event is ignored.
            mCurrent.deleteTeam(event.getTeamId());
        }
    }
    /**
     * 重新获取
     * @param position
     */
    private void refreshNotificationView(int position) {
        if(position == 0){
            if(mCurrent != null && mCurrent.isAdded()){
                 mCurrent.refreshNotiView();
            }
        }else if(position ==1){
            if(mPullListFragment != null && mPullListFragment.isAdded()){
                 mPullListFragment.refreshNotiView();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 16 refresh the page currently shown.
        if (requestCode == 16) {
            if (vpSession != null){
                refreshNotificationView(vpSession.getCurrentItem());
            }
        }
    }
}
