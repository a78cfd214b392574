package com.evtavan.hy.account;

import android.app.Activity;

import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.LoginPhoneActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J2: log in or register with phone and SMS code, from the login screen the app opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Login screen → phone screen (code requested) → code screen. */
    private LoginCodeActivity codeScreen(LoginMainActivity[] main, LoginPhoneActivity[] phoneScreen, String phone) {
        main[0] = (LoginMainActivity) Flow.start();
        main[0].findViewById(R.id.btn_login_phone).performClick();
        phoneScreen[0] = Flow.next(main[0], LoginPhoneActivity.class);
        phoneScreen[0].editPhone.setText(phone);
        phoneScreen[0].findViewById(R.id.checkbox).performClick();
        return Flow.next(phoneScreen[0], LoginCodeActivity.class);
    }

    @Test
    public void newPhoneRegistersAndOpensMain() {
        LoginMainActivity[] main = new LoginMainActivity[1];
        LoginPhoneActivity[] phoneScreen = new LoginPhoneActivity[1];
        LoginCodeActivity code = codeScreen(main, phoneScreen, "13900000009");
        code.mCodeInputView.setCodeInput(Flow.code(server, "13900000009"));

        Flow.back(code, phoneScreen[0]);
        Flow.back(phoneScreen[0], main[0]);
        Flow.next(main[0], MainActivity.class);
        JsonObject user = server.find("users", "phone", "13900000009");
        assertNotNull("registered", user);
        assertEquals(user.get("token").getAsString(), SPUtils.getString("token", ""));
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        LoginMainActivity[] main = new LoginMainActivity[1];
        LoginPhoneActivity[] phoneScreen = new LoginPhoneActivity[1];
        LoginCodeActivity code = codeScreen(main, phoneScreen, "13800000002");
        String issued = Flow.code(server, "13800000002");
        assertEquals("Wrong or expired verification code",
                Flow.toast(() -> code.mCodeInputView.setCodeInput(issued.equals("1111") ? "2222" : "1111")));
        assertFalse(code.isFinishing());
        assertTrue(SPUtils.getString("token", "").isEmpty());
    }
}
