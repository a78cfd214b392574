package com.evtavan.hy.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtavan.hy.helper.PicassoHelp;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * Profile of the IM account given in the "account" extra: avatar, name and account, with a button
 * to chat and one to add or remove the friend.
 */
public class UserInfoActivity extends UI {
    private static final String EXTRA_ACCOUNT = "account";
    private String account;
    private ImageView avatarView;
    private TextView nameView;
    private TextView accountView;
    private Button friendButton;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (TextUtils.isEmpty(account)) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        avatarView = new ImageView(this);
        root.addView(avatarView, new LinearLayout.LayoutParams(160, 160));
        nameView = new TextView(this);
        root.addView(nameView);
        accountView = new TextView(this);
        root.addView(accountView);
        Button chatButton = new Button(this);
        chatButton.setText("发消息");
        root.addView(chatButton);
        friendButton = new Button(this);
        root.addView(friendButton);
        setContentView(root);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUIKit.startP2PSession(UserInfoActivity.this, account);
            }
        });
        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFriendClick();
            }
        });
        showUser(NIMClient.getService(UserService.class).getUserInfo(account));
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> users) {
                        if (users != null && !users.isEmpty()) {
                            showUser(users.get(0));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private void showUser(NimUserInfo user) {
        nameView.setText(user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName());
        accountView.setText("帐号：" + account);
        if (user != null) {
            PicassoHelp.initIconImage(user.getAvatar(), avatarView);
        }
        refreshFriendButton();
    }

    private boolean isFriend() {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    private void refreshFriendButton() {
        boolean self = account.equals(NimUIKit.getAccount());
        friendButton.setVisibility(self ? View.GONE : View.VISIBLE);
        friendButton.setText(isFriend() ? "删除好友" : "加为好友");
    }

    private void onFriendClick() {
        final boolean friend = isFriend();
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(UserInfoActivity.this, friend ? "已删除好友" : "好友请求已发送", Toast.LENGTH_SHORT).show();
                refreshFriendButton();
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(UserInfoActivity.this, "操作失败 code=" + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(UserInfoActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }
        };
        if (friend) {
            NIMClient.getService(FriendService.class).deleteFriend(account).setCallback(callback);
        } else {
            NIMClient.getService(FriendService.class)
                    .addFriend(new AddFriendData(account, VerifyType.VERIFY_REQUEST, "请求加您为好友"))
                    .setCallback(callback);
        }
    }
}
