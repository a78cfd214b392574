/*
 * Shows a two-page messaging screen: a ViewPager holding a session list and a contact list, kept
 * in step with a segment control in both directions. init registers with the default EventBus and
 * builds the pager. A sticky LOGIN or LOGOUT event rebuilds the pager, first removing every
 * fragment the support fragment manager holds. The add dialog leads to friend or team search
 * screens. onActivityResult creates normal or advanced teams from a returned list of selected ids,
 * and onDestroy unregisters and clears all sticky events.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.segmentcontrol.SegmentControl;
import com.evtavan.hy.im.activity.AddFriendActivity;
import com.evtavan.hy.im.activity.AdvancedTeamSearchActivity;
import com.evtavan.hy.im.fragment.ContactListFragment;
import com.evtavan.hy.im.fragment.SessionFragment;
import com.evtavan.hy.im.helper.TeamCreateHelper;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.pager)
    public ViewPager mPager;

    private ArrayList<Fragment> fragmentList;

    private ContactListFragment contactListFragment;
    private SessionFragment sessionFragment;//会话列表

    private MyOnPageChangeListener pageChangeListener;

    @BindView(R.id.iv_add)
    public ImageView ivAdd;

    @BindView(R.id.unread_count)
    public TextView tvUnreadCount;

    @BindView(R.id.segment_contro)
    public SegmentControl mSegmentControl;


    /**
     * Matched in onActivityResult to choose between normal and advanced team creation.
     */
    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;


    /**
     * Builds fresh fragments on each call, and it can run several times (from init and from login
     * or logout events), so it first tears down what an earlier call left.
     */
    private void initView() {
        mPager.setVisibility(View.VISIBLE);
        fragmentList = new ArrayList<Fragment>();
        // sessionFragment is non-null only after a previous call, so the first run removes
        // nothing. Later runs remove every fragment in the manager, including ones this method did
        // not add. commitNow applies the removals synchronously before the new adapter asks for
        // pages.
        if (sessionFragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager.getFragments() != null) {
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                for (Fragment fragment : supportFragmentManager.getFragments()) {
                    transaction.remove(fragment);
                }
                transaction.commitNowAllowingStateLoss();
            }
        }
        contactListFragment = new ContactListFragment();
        sessionFragment = new SessionFragment();
        // Adding order fixes page indices: 0 is sessions and 1 is contacts. Segment indices map
        // straight onto these.
        fragmentList.add(sessionFragment);
        fragmentList.add(contactListFragment);
        mSegmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The segment index is used as the page index without a range check, so the
                // control must not offer more segments than fragmentList has entries.
                mPager.setCurrentItem(index);
            }
        });
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        // Removing the previous listener keeps one listener per rebuild; without this, each login
        // or logout event would add another.
        if (pageChangeListener != null) {
            mPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new MyOnPageChangeListener();
        mPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * getCount and getItem read the shared list live, so changing fragmentList changes what the
     * pager reports.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;


        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Moves the segment highlight to match a swipe. Together with the segment click
            // listener, this keeps the two controls in step.
            mSegmentControl.setCurrentIndex(arg0);

        }
    }

    // 跳转入口
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * One handler serves both the add and back buttons; any other id does nothing.
     */
    @OnClick({R.id.iv_add, R.id.iv_back})
    public void click(View view) {
        if (view.getId() == R.id.iv_add) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // The tapped item's position picks the target: 0 opens add-friend, and any other
            // position opens the advanced team search.
            String[] items = new String[]{"添加好友", "搜索高级群"};
            dialog.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        AddFriendActivity.start(MessageActivity.this);
                    } else {
                        AdvancedTeamSearchActivity.start(MessageActivity.this);
                    }
                }
            });
            dialog.show();
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void init(){
        // Registering delivers any stored sticky LOGIN or LOGOUT event at once, which can run
        // initView before the call below. That second call then removes the first call's
        // fragments.
        EventBus.getDefault().register(this);
        initView();
        // The add button is hidden right after setup, so the iv_add branch of click runs only if
        // something makes the button visible again.
        ivAdd.setVisibility(View.GONE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and both branches read the selected ids from the
        // "RESULT_DATA" string list.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_NORMAL) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                // A normal team needs at least one selected contact, so an empty or absent list
                // shows a toast instead. The advanced branch passes its list on without this
                // check.
                if (selected != null && !selected.isEmpty()) {
                    TeamCreateHelper.createNormalTeam(mContext, selected, false, null);
                } else {
                    Toast.makeText(mContext, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_CODE_ADVANCED) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                TeamCreateHelper.createAdvancedTeam(mContext, selected);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in init. removeAllStickyEvents clears sticky
        // events from the default bus for every subscriber, not just this screen.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Sticky delivery hands this screen a LOGIN or LOGOUT posted before it registered. MAIN mode
     * runs the rebuild on the UI thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void  onMessageEvent(MessageEvent event){
        int eType = event.type;
        if (eType == EventConstant.LOGIN || eType==EventConstant.LOGOUT){
            initView();
        }
    }

}
