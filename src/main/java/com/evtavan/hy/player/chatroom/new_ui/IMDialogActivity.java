/*
 * Shows a full-width panel at the bottom of the screen, without dimming what is behind it, with
 * two pages in a ViewPager: page 0 is an OnlinePeopleDialogFragment list and page 1 is a
 * P2PDialogFragment chat. start() puts the room, course and class ids, a flag and the teacher info
 * into the Intent, and init() reads them back to build both fragments. When the list reports a
 * pick through onItemClick, the activity stores the target id, nick and role and moves to page 1.
 * The page listener then hands those values to P2PDialogFragment.setFragment. The chat page's back
 * button returns to page 0, while the transparent area and the live button close the activity.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.ImRoomTeacherInfo;
import com.evtavan.hy.base.BaseActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

public class IMDialogActivity extends BaseActivity implements View.OnClickListener, OnlinePeopleDialogFragment.ImDialogCallBack {


    @BindView(R.id.view_page)
    @Nullable
    ViewPager mPager;
    /**
     * Page order matters: index 0 is the list and index 1 is the chat, and onPageSelected checks
     * index 1.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Both fragment fields can be pointed again by the adapter's instantiateItem, so they track
     * the instances the pager actually shows.
     */
    private OnlinePeopleDialogFragment sessionFragment;
    private P2PDialogFragment messageFragment;
    private String roomId;
    /**
     * Set by onItemClick and read when page 1 is selected; while mToImId is empty, selecting the
     * chat page loads no conversation.
     */
    private String mToImId;
    private String mFromNick;
    private String role;
    private String mCourseId;
    private String mClassId;
    private ImRoomTeacherInfo nimUserInfos;
    @BindView(R.id.tras_layout)
    @Nullable
    RelativeLayout trasLayout;


    /**
     * The extra keys here must match the ones init() reads. The teacher info goes in a separate
     * Bundle that is merged into the Intent under the key "nimUserInfos".
     */
    public static void start(Activity activity, String roomId, String courseId, String classId, boolean mIsGoSiLiao, ImRoomTeacherInfo nimUserInfos) {
        Intent intent = new Intent();
        intent.putExtra("roomId", roomId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("classId", classId);
        intent.putExtra("mIsGoSiLiao", mIsGoSiLiao);
        intent.setClass(activity, IMDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("nimUserInfos", nimUserInfos);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_im;
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * super.instantiateItem returns a fragment already attached under this pager's tag when
         * one exists, such as after the activity is recreated; otherwise it uses getItem. Pointing
         * the fields at the result and registering the callback again keeps the activity talking
         * to the fragments on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof OnlinePeopleDialogFragment) {
                sessionFragment = (OnlinePeopleDialogFragment) fragment;
                sessionFragment.setImDialogCallBack(IMDialogActivity.this);
            } else if (fragment instanceof P2PDialogFragment) {
                messageFragment = (P2PDialogFragment) fragment;
            }
            return fragment;
        }
    }

    @Override
    public void init() {

        roomId = getIntent().getStringExtra("roomId");
        mClassId = getIntent().getStringExtra("classId");
        mCourseId = getIntent().getStringExtra("courseId");
        nimUserInfos = (ImRoomTeacherInfo) getIntent().getSerializableExtra("nimUserInfos");
        // Defaults to false when the caller left it out; it is only passed on to the list
        // fragment.
        boolean mIsGoSiLiao = getIntent().getBooleanExtra("mIsGoSiLiao", false);
        mPager.setVisibility(View.VISIBLE);
        fragmentList = new ArrayList<>();
        if (sessionFragment!=null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getFragments()!=null){
                fragmentManager.getFragments().clear();
            }
        }
        sessionFragment = OnlinePeopleDialogFragment.start(roomId, mCourseId, mClassId, mIsGoSiLiao, nimUserInfos);
        sessionFragment.setImDialogCallBack(this);
        messageFragment = P2PDialogFragment.start(roomId);
        fragmentList.add(sessionFragment);
        fragmentList.add(messageFragment);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The panel always opens on the list page.
        mPager.setCurrentItem(0);
        mPager.addOnPageChangeListener(new MyOnPageChangeListener());

    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only page 1 with a chosen target reloads the chat. Each such selection calls
         * setFragment, which builds a new child chat fragment even for the same target.
         */
        @Override
        public void onPageSelected(int arg0) {
            if (arg0 == 1 && !TextUtils.isEmpty(mToImId)) {
                messageFragment.setFragment(mToImId, mFromNick, role, roomId);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    /**
     * Forwards results down to the chat page, which passes them on to its current child chat
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the whole panel directly instead of first returning from the chat page to the
        // list.
        finish();
    }

    /**
     * Receives clicks from trasLayout, registered in onCreate, and from the chat page's img_back
     * and in_living2 buttons, registered by P2PDialogFragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Tells the message service that no conversation is currently open, since the chat
                // page is being left.
                NIMClient.getService(MsgService.class)
                        .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
                mPager.setCurrentItem(0);
                break;
            case R.id.tras_layout:
            case R.id.in_living2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Show as a full-width panel at the bottom without dimming the content behind it
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setDimAmount(0.0f);
        // Tapping the transparent layout, outside the panel content, finishes the activity.
        trasLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(String mToImId, String fromNick, String role) {
        this.mToImId = mToImId;
        mFromNick = fromNick;
        this.role = role;
        mPager.setCurrentItem(1);
    }
}
