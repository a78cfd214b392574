package com.evtavan.hy.account;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.core.auth.TokenService;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** One-key login when the operator grants the sign-in (the refusal is in SocialLoginTest). */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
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
    public void operatorGrantSignsInBobAndOpensMain() {
        // The operator's gateway knows the token as bob's number.
        JsonObject gateway = new JsonObject();
        gateway.addProperty("token", "op-token-7");
        gateway.addProperty("phone", "13800000002");
        server.table("oneKeyTokens").add(gateway);
        Map<String, String> token = new HashMap<>();
        token.put("token", "op-token-7");
        token.put("opToken", "op-seq-7");
        token.put("operator", "CMCC");
        TokenService.grantNext(token);

        LoginMainActivity login = (LoginMainActivity) Flow.start();
        Screens.until(() -> SPUtils.getConfigBoolean("pre_one_key_login_result", false));
        Flow.click(login.findViewById(R.id.btn_login_phone));
        Flow.next(login, MainActivity.class);
        assertEquals(server.find("users", "account", "bob").get("token").getAsString(), SPUtils.getToken());
        assertNull("the token is used up", server.find("oneKeyTokens", "token", "op-token-7"));
    }
}
