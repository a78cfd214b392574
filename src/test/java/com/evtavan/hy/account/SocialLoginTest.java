package com.evtavan.hy.account;

import android.content.Intent;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.LoginPhoneActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SetPhoneCodeActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** One-key login through the operator stand-in; WeChat login with a phone to bind; QQ login. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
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
    public void oneKeyRefusedByOperatorFallsBackToPhoneCode() {
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        Screens.until(() -> !SPUtils.getConfigBoolean("pre_one_key_login_result", true));
        Flow.click(main.findViewById(R.id.btn_login_phone));
        Flow.next(main, LoginPhoneActivity.class);

        // An earlier launch's number pre-fetch succeeded: the operator still refuses one-key login.
        SPUtils.saveConfigBoolean("pre_one_key_login_result", true);
        LoginMainActivity again = (LoginMainActivity) Flow.start();
        Flow.click(again.findViewById(R.id.btn_login_phone));
        Flow.next(again, LoginPhoneActivity.class);
    }

    @Test
    public void weChatCodeOfNewUserBindsPhoneAndOpensMain() {
        JsonObject grant = new JsonObject();
        grant.addProperty("platform", "wechat");
        grant.addProperty("code", "wx-code-1");
        grant.addProperty("openId", "wx-open-9");
        server.table("socialCodes").add(grant);
        Flow.dropLoginHelpersOnTheBus();
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        assertEquals("授权失败,请稍后重试", Flow.toast(() -> Flow.click(main.findViewById(R.id.bt_weixin))));

        // WeChat answers the authorisation through its entry activity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        entry.onResp(resp);
        SetPhoneCodeActivity bind = Flow.next(main, SetPhoneCodeActivity.class);
        bind.editPhone.setText("13900000011");
        LoginCodeActivity code = Flow.next(bind, LoginCodeActivity.class);
        code.mCodeInputView.setCodeInput(Flow.code(server, "13900000011"));

        Screens.back(code, bind);
        Screens.back(bind, main);
        Flow.next(main, MainActivity.class);
        JsonObject user = server.find("users", "wechatOpenId", "wx-open-9");
        assertEquals("13900000011", user.get("phone").getAsString());
        assertEquals(user.get("token").getAsString(), SPUtils.getToken());
        assertFalse(server.table("socialCodes").contains(grant));
    }

    @Test
    public void qqSignInOfBoundUserOpensMain() {
        JsonObject grant = new JsonObject();
        grant.addProperty("platform", "qq");
        grant.addProperty("code", "qq-token-1");
        grant.addProperty("openId", "qq-open-3");
        server.table("socialCodes").add(grant);
        server.find("users", "account", "bob").addProperty("qqOpenId", "qq-open-3");
        UMShareAPI.grantNext(SHARE_MEDIA.QQ, Collections.singletonMap("accessToken", "qq-token-1"));

        LoginMainActivity main = (LoginMainActivity) Flow.start();
        Flow.click(main.findViewById(R.id.qq_login));
        Flow.next(main, MainActivity.class);
        assertEquals(server.find("users", "account", "bob").get("token").getAsString(), SPUtils.getToken());
    }
}
