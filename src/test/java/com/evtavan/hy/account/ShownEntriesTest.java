package com.evtavan.hy.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.AccountInfoActivity;
import com.evtavan.hy.ui.activity.AccountSafeActivity;
import com.evtavan.hy.ui.activity.ChangeAccountActivity;
import com.evtavan.hy.ui.activity.ChangePasswordActivity;
import com.evtavan.hy.ui.activity.InterestGuideSelectActivity;
import com.evtavan.hy.ui.activity.LoginAccountActivity;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.LoginPhoneActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SetPhoneCodeActivity;
import com.evtavan.hy.ui.activity.SettingActivity;
import com.evtavan.hy.ui.activity.UserInfoSelectActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.fragment.MineFragment;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The login entries, the account-safety rows and the gender choices are tapped where their words show. */
@RunWith(RobolectricTestRunner.class)
public class ShownEntriesTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    @Test
    public void loginEntriesOpenTheirRoutes() {
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        assertEquals(R.id.account_login, tap(main, "账号密码登录").getId());
        Flow.next(main, LoginAccountActivity.class);

        Screens.until(() -> !SPUtils.getConfigBoolean("pre_one_key_login_result", true));
        assertEquals(R.id.btn_login_phone, tap(main, "手机号登录").getId());
        Flow.next(main, LoginPhoneActivity.class);

        Screens.tapReady(500);
        assertEquals("授权失败,请稍后重试", Flow.toast(() -> assertEquals(R.id.bt_weixin, tap(main, "微信登录").getId())));

        JsonObject grant = new JsonObject();
        grant.addProperty("platform", "qq");
        grant.addProperty("code", "qq-token-2");
        grant.addProperty("openId", "qq-open-4");
        server.table("socialCodes").add(grant);
        server.find("users", "account", "bob").addProperty("qqOpenId", "qq-open-4");
        UMShareAPI.grantNext(SHARE_MEDIA.QQ, Collections.singletonMap("accessToken", "qq-token-2"));
        Screens.tapReady(500);
        assertEquals(R.id.qq_login, tap(main, "QQ登录").getId());
        Flow.next(main, MainActivity.class);
        assertEquals(server.find("users", "account", "bob").get("token").getAsString(), SPUtils.getToken());
    }

    @Test
    public void accountSafetyRowsAndProfileOpenTheirScreens() {
        Activity main = Flow.startAs(server, "alice");
        MineFragment mine = Flow.mineTab(main);
        Screens.until(() -> "Alice".equals(((TextView) mine.getView().findViewById(R.id.tv_login_status)).getText().toString()));
        assertEquals(R.id.rl_info, tap(main, "Alice").getId());
        Flow.next(main, AccountInfoActivity.class);
        assertEquals(R.id.ziliao_layout, tap(main, "资料完善度").getId());
        Flow.next(main, AccountInfoActivity.class);

        Flow.click(mine.getView().findViewById(R.id.iv_setting));
        SettingActivity settings = Flow.next(main, SettingActivity.class);
        assertEquals(R.id.account_layout, tap(settings, "账号与安全").getId());
        AccountSafeActivity safe = Flow.next(settings, AccountSafeActivity.class);
        Screens.until(() -> safe.rlChange.getVisibility() == View.VISIBLE);
        assertEquals(R.id.rl_change, tap(safe, "切换账号").getId());
        Flow.next(safe, ChangeAccountActivity.class);
        assertEquals(R.id.phone_layout, tap(safe, "手机号").getId());
        Flow.next(safe, SetPhoneCodeActivity.class);
        assertEquals(R.id.password_layout, tap(safe, "修改密码").getId());
        Flow.next(safe, ChangePasswordActivity.class);
        assertEquals(R.id.unregist_layout, tap(safe, "注销账号").getId());
        assertEquals("注销账号", Flow.next(safe, WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.TITLE));
    }

    @Test
    public void chosenGenderIsSavedWithTheOccupation() {
        LoginMainActivity login = (LoginMainActivity) Flow.start();
        Screens.until(() -> !SPUtils.getConfigBoolean("pre_one_key_login_result", true));
        tap(login, "手机号登录");
        LoginPhoneActivity phone = Flow.next(login, LoginPhoneActivity.class);
        phone.editPhone.setText("13900000031");
        tap(phone, phone.findViewById(R.id.checkbox));
        LoginCodeActivity code = Flow.next(phone, LoginCodeActivity.class);
        code.mCodeInputView.setCodeInput(Flow.code(server, "13900000031"));
        Screens.back(code, phone);
        Screens.back(phone, login);
        MainActivity main = Flow.next(login, MainActivity.class);

        UserInfoSelectActivity info = Flow.next(main, UserInfoSelectActivity.class);
        Screens.until(() -> Screens.shownText(info.getWindow().getDecorView(), "上班族") != null);
        Screens.tapReady(500);
        assertEquals(R.id.ll_woman, tap(info, "女").getId());
        assertTrue(info.findViewById(R.id.iv_woman_select).isShown());
        assertTrue(info.findViewById(R.id.iv_man_select).getVisibility() != View.VISIBLE);
        tap(info, "上班族");
        Screens.tapReady(500);
        assertEquals(R.id.id_next, tap(info, "下一步").getId());
        assertNotNull(Flow.next(info, InterestGuideSelectActivity.class));
        assertEquals("0", server.find("users", "phone", "13900000031").get("gender").getAsString());
    }

    private static View tap(Activity activity, String text) {
        return Screens.tap(activity.getWindow().getDecorView(), text);
    }

    private static View tap(Activity activity, View view) {
        return Screens.tap(view);
    }
}
