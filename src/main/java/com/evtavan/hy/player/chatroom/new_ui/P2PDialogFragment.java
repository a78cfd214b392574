/*
 * Chat page of the dialog: a header showing the partner's nickname and a role icon, two buttons
 * wired to the host activity's onClick, and a container for a DialogMessageFragment. start()
 * stores the room id in the arguments, and onViewCreated reads it back and takes the host as
 * IMDialogActivity. Each setFragment call, made from the activity's page listener, removes any
 * previous child chat fragment and adds one for the new P2P account. Activity results are passed
 * through to that child.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class P2PDialogFragment extends BaseFragment {

    @BindView(R.id.in_living2)
    @Nullable
    ImageView toLivingBt;
    @BindView(R.id.img_back)
    @Nullable
    ImageView toListBt;
    @BindView(R.id.iv_role_tag)
    @Nullable
    ImageView iv_role_tag;
    @BindView(R.id.nick_name)
    @Nullable
    TextView nickName;
    private String mRoomId;
    private IMDialogActivity activity;
    /**
     * The single child chat fragment in R.id.container; it is replaced by setFragment and removed
     * by destroyFragment.
     */
    private DialogMessageFragment curFragment;

    private String curToImId;

    /**
     * Each role code sets its own icon, and 5701 and 5703 share one; any other non-empty code gets
     * a white dot. An empty or null role leaves the previous icon in place.
     */
    private void initTitle(String nick, String role) {
        nickName.setText(nick);
        if (!TextUtils.isEmpty(role)) {
            switch (role) {
                case "5701":
                    iv_role_tag.setImageResource(R.mipmap.icon_chatroom_ls);
                    break;
                case "5702":
                    iv_role_tag.setImageResource(R.mipmap.icon_chatroom_zj);
                    break;
                case "5703":
                    iv_role_tag.setImageResource(R.mipmap.icon_chatroom_ls);
                    break;
                case "5704":
                    iv_role_tag.setImageResource(R.mipmap.icon_chatroom_bzr);
                    break;
                default:
                    iv_role_tag.setImageResource(R.drawable.dot_normal_white);
                    break;
            }
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_dialog_im;
    }

    public static P2PDialogFragment start(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", id);
        P2PDialogFragment p2PDialogFragment = new P2PDialogFragment();
        p2PDialogFragment.setArguments(bundle);
        return p2PDialogFragment;
    }

    /**
     * Removes the current child chat fragment, if any, and forgets it, so a later onActivityResult
     * is not forwarded anywhere.
     */
    public void destroyFragment() {
        if (curFragment != null) {
            getChildFragmentManager().beginTransaction().remove(curFragment).commit();
        }
        curFragment = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (curFragment != null) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be IMDialogActivity, or this cast throws. Its onClick handles img_back
        // (back to the list) and in_living2 (close).
        activity = (IMDialogActivity) getActivity();
        toLivingBt.setOnClickListener(activity);
        toListBt.setOnClickListener(activity);
        mRoomId = getArguments().getString("roomId");

    }

    /**
     * An empty account only logs and returns, leaving the title and the current chat unchanged.
     */
    public void setFragment(String toIMId, String fromNick, String role, String roomId) {
        if (TextUtils.isEmpty(toIMId)) {
            Log.e("setFragment", "setFragment toIMId =" + toIMId);
            return;
        }
        // The caller's room id replaces the one read from the arguments, and it is what the new
        // child receives.
        mRoomId = roomId;
        initTitle(fromNick, role);
        // The old chat is removed and the new one added in the same transaction, so both changes
        // take effect together on commit.
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (curFragment != null) {
            transaction.remove(curFragment);
        }
        // The new child's arguments: session type P2P, the target account, a default P2P
        // customization and the room id.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SessionTypeEnum.P2P);
        bundle.putString("account", toIMId);
        bundle.putSerializable("customization", new DefaultP2PSessionCustomization());
        bundle.putString("roomId", mRoomId);
        curFragment = new DialogMessageFragment();
        curFragment.setArguments(bundle);
        // The child is told the same container id it is added to below.
        curFragment.setContainerId(R.id.container);
        transaction.add(R.id.container, curFragment);
        transaction.commit();
        curToImId = toIMId;
    }

}
