/*
 * Looks up a user by numeric ID and shows the result row with avatar and name, an add button, and
 * a tap target that opens UserInfoActivity. A search tries the SDK's getUserInfo first and falls
 * back to an asynchronous fetchUserInfo when that returns null. Either path stores the match in
 * mUser, which the add button and the profile tap then use. The add button sends a friend verify
 * request carrying a greeting built from the saved nickname. It is enabled only when the found
 * user is not already a friend and is not the logged-in account, which is stored as im_username in
 * SPUtils.
 */
package com.evtavan.hy.im.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends BaseActivity {
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.view)
    public ImageView view;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.bt_add)
    public Button btAdd;
    /**
     * Last user found by a search; the profile tap and the add request both read it.
     */
    private NimUserInfo mUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }


    @Override
    public void init() {
        etTitle.setHint("请输入同学的ID");
        // Number-only input, matching the 4 to 10 character ID check in the search branch.
        etTitle.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @OnClick({R.id.ll_result, R.id.iv_search, R.id.tv_name, R.id.bt_add,R.id.view})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.view:
            case R.id.ll_result:
            case R.id.tv_name:
                //如果不是自己再跳
                if (mUser != null && mUser.getAccount().equals(SPUtils.get(mContext, "im_username", ""))) {
                    return;
                }
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("account", mUser.getAccount());
                startActivity(intent);
                break;
            case R.id.bt_add:
                VerifyType verifyType = VerifyType.VERIFY_REQUEST; // 发起好友验证请求
                // Greeting sent with the request, built from the nickname saved under "nick".
                String msg = "我是" + SPUtils.get(mContext, "nick", "") + ",请求加您为好友";
                NIMClient.getService(FriendService.class)
                        .addFriend(new AddFriendData(mUser.getAccount(), verifyType, msg))
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                // Disabled after a successful request so the same request cannot
                                // be sent again from this screen.
                                btAdd.setEnabled(false);
                                SVProgressHUD.showSuccessWithStatus(mContext,"发生请求成功");
                            }

                            @Override
                            public void onFailed(int code) {
                                MobclickAgent.reportError(mContext, "发生请求失败 i=" + code);
                                SVProgressHUD.showErrorWithStatus(mContext,"发生请求失败");

                            }

                            @Override
                            public void onException(Throwable exception) {
                                MobclickAgent.reportError(mContext, exception);
                                SVProgressHUD.showErrorWithStatus(mContext,"发生请求失败");

                            }
                        });
                break;
            case R.id.iv_search:
                String id = etTitle.getText().toString();
                // Length is checked in characters: "123" is rejected and "12345" passes.
                if (id.length() < 4 || id.length() > 10) {
                    SVProgressHUD.showErrorWithStatus(mContext,"请输入正确的用户ID");
                    return;
                }
                progressDialog.show();
                // When getUserInfo returns a user, the result is shown at once; only a null result
                // leads to the server fetch below.
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(id);
                if (userInfo == null) {
                    List<String> accountList = new ArrayList<>();
                    accountList.add(id);
                    NIMClient.getService(UserService.class).fetchUserInfo(accountList)
                            .setCallback(new RequestCallback<List<NimUserInfo>>() {
                                @Override
                                public void onSuccess(List<NimUserInfo> param) {
                                    progressDialog.dismiss();
                                    // An empty reply means no account has that ID, so the result
                                    // row is hidden.
                                    if (param.size() == 0) {
                                        SVProgressHUD.showErrorWithStatus(mContext,"该ID没有查询到用户");
                                        llResult.setVisibility(View.INVISIBLE);
                                    } else {
                                        NimUserInfo fetchedUser = param.get(0);
                                        mUser = fetchedUser;
                                        boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(param.get(0).getAccount());
                                        llResult.setVisibility(View.VISIBLE);
                                        Picasso.with(mContext).load(fetchedUser.getAvatar()).placeholder(R.mipmap.morentouxiang).error(R.mipmap.load_error).fit().into(SearchUserActivity.this.view);
                                        tvName.setText(fetchedUser.getName());
                                        // In this path the self check is made here, because the
                                        // check after the if runs before this callback.
                                        btAdd.setEnabled(!isMyFriend && !fetchedUser.getAccount().equals(SPUtils.get(mContext, "im_username", "")));
                                    }
                                    llResult.setVisibility(param.size() == 0 ? View.INVISIBLE : View.VISIBLE);
                                }

                                @Override
                                public void onFailed(int code) {
                                    progressDialog.dismiss();
                                    llResult.setVisibility(View.INVISIBLE);
                                    MobclickAgent.reportError(mContext, "搜索失败 i=" + code);
                                    SVProgressHUD.showErrorWithStatus(mContext,"搜索失败");
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    progressDialog.dismiss();
                                    llResult.setVisibility(View.INVISIBLE);
                                    MobclickAgent.reportError(mContext, exception);
                                    SVProgressHUD.showErrorWithStatus(mContext,"搜索失败");
                                }
                            });
                } else {
                    // Here the user is already available, so the dialog is closed right away and
                    // the row is filled on this call.
                    progressDialog.dismiss();
                    mUser = userInfo;
                    boolean isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(userInfo.getAccount());
                    llResult.setVisibility(View.VISIBLE);
                    tvName.setText(userInfo.getName());
                    PicassoHelp.initIconImage(userInfo.getAvatar(), this.view);
                    btAdd.setEnabled(!isMyFriend);
                }
                // In the getUserInfo branch this stops you adding yourself; the fetch callback
                // runs later and makes its own check.
                if (mUser != null && mUser.getAccount().equals(SPUtils.get(mContext, "im_username", ""))) {
                    btAdd.setEnabled(false);
                }
                break;
        }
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
}
