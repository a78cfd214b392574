/*
 * Shows whether the app may post notifications and, for a logged-in user who has them allowed,
 * four push-category switches that are saved through PushSettingsPresenter. onResume rereads the
 * system state each time the screen shows, so coming back from the system settings page refreshes
 * it. A click on a category text view copies mSaveParams, sets the toggled category to its new
 * value and asks the presenter to save. Only pushSettingsView.saveSuccess then flips the switch,
 * updates mSaveParams and writes the value to SPUtils. Stored and sent values use "0" for a switch
 * that is on and "1" for one that is off.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.QueryPushSettingsResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.main.presenter.PushSettingsPresenter;
import com.evtavan.hy.core.main.view.PushSettingsView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.renlerio.common.domain.ViewType;
import com.suke.widget.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class NotificationCheckActivity extends BaseActivity {
    @BindView(R.id.sb_tz)
    SwitchButton mSwitchButton;
    @BindView(R.id.sb_p2p)
    SwitchButton mSwitchButtonFirst;
    @BindView(R.id.sb_vip_notification)
    SwitchButton mSwitchButtonSecond;
    @BindView(R.id.sb_public_notification)
    SwitchButton mSwitchButtonThird;
    @BindView(R.id.sb_action_notification)
    SwitchButton mSwitchButtonFour;
    @BindView(R.id.swicth_view)
    TextView mSwitchView;
    @BindView(R.id.swicth_view_first)
    TextView mSwitchViewFirst;
    @BindView(R.id.swicth_view_second)
    TextView mSwitchViewSecond;
    @BindView(R.id.swicth_view_third)
    TextView mSwitchViewThird;
    @BindView(R.id.swicth_view_four)
    TextView mSwitchViewFour;
    @BindView(R.id.buttom_layout)
    LinearLayout mBottomLayout;

    /**
     * Launches the screen from an existing Activity with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, NotificationCheckActivity.class);
        context.startActivity(intent);
    }
    private PushSettingsPresenter mPushSettingsPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    @Override
    public void init() {
        setTitle("消息推送设置");
        progressDialog.setMessage("加载中...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate because the generated binding looks up required views
        // in the window and throws if they are not there yet.
        ButterKnife.bind(this);
        mPushSettingsPresenter = new PushSettingsPresenter(this);
        // pushSettingsView is created by a field initializer during construction, so it is
        // non-null by the time it is attached here.
        mPushSettingsPresenter.attachView(pushSettingsView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The value is rechecked on every resume rather than kept, because the user may have
        // changed it in the system settings opened by showOpenDialog.
        isEnabled = Utils.isNotiEnabled(this);
        // The top switch shows only while notifications are off; the category switches show only
        // when notifications are on and the user is logged in.
        if (isEnabled) {
            mSwitchButton.setVisibility(View.GONE);
            mSwitchView.setText("已开启");
            if (SPUtils.getIsLogin()) {
                mBottomLayout.setVisibility(View.VISIBLE);
                initBottons();
            } else {
                mBottomLayout.setVisibility(View.GONE);
            }
        } else {
            mSwitchButton.setVisibility(View.VISIBLE);
            mSwitchView.setText("");
            mBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Last result of Utils.isNotiEnabled, false until the first onResume; onclick reads it to
     * decide whether to offer the dialog.
     */
    private boolean isEnabled = false;

    /**
     * Restores the four switches and mSaveParams from SPUtils. Each param is first reset to "0" so
     * that nothing from an earlier resume lingers. A stored value that is empty or "0" means on;
     * any other value means off and sets the param to "1". Example: privateChatRemind stored as
     * "1" leaves that switch unchecked and sends "1".
     */
    private void initBottons(){

        mSaveParams.put("privateChatRemind", "0");
        mSaveParams.put("vipCourseRemind", "0");
        mSaveParams.put("publicCourseRemind", "0");
        mSaveParams.put("activityRemind", "0");

        if (!TextUtils.isEmpty(SPUtils.getString("privateChatRemind"))
                && !"0".equals(SPUtils.getString("privateChatRemind"))) {
            mSwitchButtonFirst.setChecked(false);
            mSaveParams.put("privateChatRemind", "1");
        }else {
            mSwitchButtonFirst.setChecked(true);
        }

        if (!TextUtils.isEmpty(SPUtils.getString("vipCourseRemind"))
                && !"0".equals(SPUtils.getString("vipCourseRemind"))) {
            mSwitchButtonSecond.setChecked(false);
            mSaveParams.put("vipCourseRemind", "1");
        }else {
            mSwitchButtonSecond.setChecked(true);
        }

        if (!TextUtils.isEmpty(SPUtils.getString("publicCourseRemind"))
                && !"0".equals(SPUtils.getString("publicCourseRemind"))) {
            mSwitchButtonThird.setChecked(false);
            mSaveParams.put("publicCourseRemind", "1");
        }else {
            mSwitchButtonThird.setChecked(true);
        }

        // The preference key here is "actionRemind" while the param key is "activityRemind";
        // saveSuccess writes the same two keys for type 4.
        if (!TextUtils.isEmpty(SPUtils.getString("actionRemind"))
                && !"0".equals(SPUtils.getString("actionRemind"))) {
            mSwitchButtonFour.setChecked(false);
            mSaveParams.put("activityRemind", "1");
        }else {
            mSwitchButtonFour.setChecked(true);
        }
    }

    /**
     * Offers a way to the system notification settings; the negative button only closes the
     * dialog.
     */
    private void showOpenDialog() {
        SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitleGone();
        customDialog.setSureText("去开启", ContextCompat.getColor(this, R.color.blue_3073f4));
        customDialog.setContent("打开推送消息开关,及时了解课程最新动态");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No result is awaited here; the new state is read in onResume when the user
                // returns.
                Utils.gotoNotificationSetting(NotificationCheckActivity.this);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @OnClick({ R.id.swicth_view, R.id.swicth_view_first,R.id.swicth_view_second,
            R.id.swicth_view_third,R.id.swicth_view_four})
    public void onclick(View view) {
        // Returns early when UIUtils.isFastClick(1000) reports that this click came too soon after
        // the last one, so a quick second tap cannot send a second save.
        if (UIUtils.isFastClick(1000)) {
            return;
        }
        // A copy is changed so that mSaveParams keeps the last confirmed state if the save fails;
        // every request carries all four categories.
        Map<String, String> saveParams = new HashMap<>();
        saveParams.putAll(mSaveParams);
        switch (view.getId()) {
            case R.id.swicth_view:
                // The top row reacts only while notifications are off.
                if (!isEnabled) {
                    showOpenDialog();
                }
                break;
            case R.id.swicth_view_first:  //privateChatRemind
                // The value sent is the state after the toggle. A switch that is on (checked)
                // sends "1" and passes false as the requested state, and saveSuccess later applies
                // that state.
                boolean checked1 = mSwitchButtonFirst.isChecked();
                saveParams.put("privateChatRemind", checked1 ? "1" : "0");
                // The first argument, 1 to 4, picks the category and comes back as type in
                // saveSuccess.
                mPushSettingsPresenter.savePushSettings(1, !checked1, saveParams);
                progressDialog.show();
                break;
            case R.id.swicth_view_second:  //vipCourseRemind
                boolean checked2 = mSwitchButtonSecond.isChecked();
                saveParams.put("vipCourseRemind", checked2 ? "1" : "0");
                mPushSettingsPresenter.savePushSettings(2, !checked2,saveParams);
                progressDialog.show();
                break;
            case R.id.swicth_view_third: //publicCourseRemind
                boolean checked3 = mSwitchButtonThird.isChecked();
                saveParams.put("publicCourseRemind", checked3 ? "1" : "0");
                mPushSettingsPresenter.savePushSettings(3, !checked3,saveParams);
                progressDialog.show();
                break;
            case R.id.swicth_view_four:  //activityRemind
                boolean checked4 = mSwitchButtonFour.isChecked();
                saveParams.put("activityRemind", checked4 ? "1" : "0");
                mPushSettingsPresenter.savePushSettings(4, !checked4,saveParams);
                progressDialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Receives the result of the IM push setting change; each outcome is only logged and does not
     * change any switch.
     */
    RequestCallback imCallback = new RequestCallback() {
        @Override
        public void onSuccess(Object param) {
            LogUtil.d("", "### imCallback success");
        }

        @Override
        public void onFailed(int code) {
            LogUtil.e("", "### imCallback code =" + code);
        }

        @Override
        public void onException(Throwable exception) {
            LogUtil.e("", "### imCallback exception =");
        }
    };

    /**
     * Last confirmed value of each of the four categories, keyed by request param name; only
     * initBottons and saveSuccess change it.
     */
    private final Map<String, String> mSaveParams = new HashMap<>();
    PushSettingsView pushSettingsView = new PushSettingsView() {
        // Applies a confirmed save: sets the switch to checked and records checked ? "0" : "1" in
        // both mSaveParams and SPUtils, so initBottons shows the same state on the next resume.
        @Override
        public void saveSuccess(int type, boolean checked) {
            progressDialog.dismiss();
            if (type == 1) {
                mSwitchButtonFirst.setChecked(checked);
                mSaveParams.put("privateChatRemind", checked ? "0" : "1");
                // For private chat, the setting is also passed to the IM side through
                // Utils.setImPushSetting.
                Utils.setImPushSetting(checked,imCallback);
                SPUtils.saveString("privateChatRemind", checked ? "0" : "1");
                // When private chat is turned off, setting the chatting account to "all" with
                // SessionTypeEnum.None makes the NetEase IM SDK treat every session as open, which
                // suppresses its notification-bar alerts for incoming messages.
                if (!checked) {
                    NIMClient.getService(MsgService.class).setChattingAccount("all",
                            SessionTypeEnum.None);
                }
            } else if (type == 2) {
                mSwitchButtonSecond.setChecked(checked);
                mSaveParams.put("vipCourseRemind", checked ? "0" : "1");
                SPUtils.saveString("vipCourseRemind", checked ? "0" : "1");
            } else if (type == 3){
                mSwitchButtonThird.setChecked(checked);
                mSaveParams.put("publicCourseRemind", checked ? "0" : "1");
                SPUtils.saveString("publicCourseRemind", checked ? "0" : "1");
            } else if (type == 4) {
                mSwitchButtonFour.setChecked(checked);
                mSaveParams.put("activityRemind", checked ? "0" : "1");
                SPUtils.saveString("actionRemind", checked ? "0" : "1");
            }
        }

        @Override
        public void failed(boolean flag, ViewType viewType) {
            // The switches and mSaveParams are left unchanged, so the screen still shows the last
            // confirmed state.
            progressDialog.dismiss();
            ToastUtils.showShort("操作失败,请重试");
        }

        @Override
        public void querySuccess(QueryPushSettingsResponse.DataBean dataBean) {
        }
    };
}
