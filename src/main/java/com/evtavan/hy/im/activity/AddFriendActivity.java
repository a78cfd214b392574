package com.evtavan.hy.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * Looks an account up and sends a friend request to it.
 */
public class AddFriendActivity extends UI {
    private EditText accountEdit;
    private TextView resultView;
    private Button addButton;
    private NimUserInfo found;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        accountEdit = new EditText(this);
        accountEdit.setHint("请输入帐号");
        root.addView(accountEdit);
        Button search = new Button(this);
        search.setText("搜索");
        root.addView(search);
        resultView = new TextView(this);
        root.addView(resultView);
        addButton = new Button(this);
        addButton.setText("加为好友");
        addButton.setVisibility(View.GONE);
        root.addView(addButton);
        setContentView(root);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query(accountEdit.getText().toString().trim());
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
    }

    private void query(String account) {
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入帐号", Toast.LENGTH_SHORT).show();
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> users) {
                        showResult(users == null || users.isEmpty() ? null : users.get(0));
                    }

                    @Override
                    public void onFailed(int code) {
                        showResult(null);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        showResult(null);
                    }
                });
    }

    private void showResult(NimUserInfo user) {
        found = user;
        if (user == null) {
            resultView.setText("该用户不存在");
            addButton.setVisibility(View.GONE);
            return;
        }
        resultView.setText(TextUtils.isEmpty(user.getName()) ? user.getAccount() : user.getName());
        boolean isFriend = NIMClient.getService(FriendService.class).isMyFriend(user.getAccount());
        addButton.setVisibility(isFriend ? View.GONE : View.VISIBLE);
        addButton.setEnabled(true);
    }

    private void addFriend() {
        if (found == null) {
            return;
        }
        NIMClient.getService(FriendService.class)
                .addFriend(new AddFriendData(found.getAccount(), VerifyType.VERIFY_REQUEST, "请求加您为好友"))
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        addButton.setEnabled(false);
                        Toast.makeText(AddFriendActivity.this, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(AddFriendActivity.this, "添加好友请求发送失败:" + code, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(AddFriendActivity.this, "添加好友请求发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
