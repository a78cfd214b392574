package com.evtavan.hy.account;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.ui.activity.LoginAccountActivity;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SetNewPswActivity;
import com.evtavan.hy.ui.activity.SetPhoneCodeActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with account and password; a wrong password; forgot password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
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

    private static LoginAccountActivity accountScreen(LoginMainActivity main) {
        Screens.tap(main.findViewById(R.id.account_login));
        LoginAccountActivity screen = Flow.next(main, LoginAccountActivity.class);
        Screens.tap(screen.findViewById(R.id.checkbox));
        return screen;
    }

    private static void type(LoginAccountActivity screen, String account, String password) {
        screen.editAccount.setText(account);
        screen.editPassword.setText(password);
    }

    @Test
    public void accountAndPasswordOpensMain() {
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        LoginAccountActivity screen = accountScreen(main);
        type(screen, "bob", "bob123");
        Screens.tap(screen.btnLogin);

        Screens.back(screen, main);
        Flow.next(main, MainActivity.class);
        assertEquals(server.find("users", "account", "bob").get("token").getAsString(), SPUtils.getToken());
    }

    /** An account without a phone is asked to bind one; leaving that signs out, and back from the account screen stays on the login screen. */
    @Test
    public void leavingPhoneBindingSignsOutAndStaysOnLogin() {
        server.find("users", "account", "bob").addProperty("phone", "");
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        LoginAccountActivity screen = accountScreen(main);
        type(screen, "bob", "bob123");
        Screens.tap(screen.btnLogin);
        SetPhoneCodeActivity bind = Flow.next(screen, SetPhoneCodeActivity.class);
        Screens.tap(bind.findViewById(R.id.iv_back));
        Screens.back(bind, screen);
        Screens.until(() -> SPUtils.getToken().isEmpty());
        assertFalse(screen.isFinishing());

        Screens.tap(screen.findViewById(R.id.iv_back));
        Screens.back(screen, main);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginAccountActivity screen = accountScreen((LoginMainActivity) Flow.start());
        type(screen, "bob", "alice123");
        assertEquals("获取失败:账号或密码错误", Flow.toast(() -> Screens.tap(screen.btnLogin)));
        assertFalse(screen.isFinishing());
        assertTrue(SPUtils.getToken().isEmpty());
    }

    @Test
    public void forgotPasswordSetsNewPasswordForThePhone() {
        LoginAccountActivity screen = accountScreen((LoginMainActivity) Flow.start());
        Screens.tap(screen.findViewById(R.id.tv_forget_password));
        SetPhoneCodeActivity phone = Flow.next(screen, SetPhoneCodeActivity.class);
        phone.editPhone.setText("13800000002");
        LoginCodeActivity code = Flow.next(phone, LoginCodeActivity.class);
        code.mCodeInputView.setCodeInput(Flow.code(server, "13800000002"));
        SetNewPswActivity newPsw = Flow.next(code, SetNewPswActivity.class);
        ExpandEdittext2 password = newPsw.findViewById(R.id.edit_psd);
        password.setText("newpass1");
        Flow.focus(newPsw, password.editContainer);
        assertEquals("密码修改成功,请用新密码登录", Flow.toast(() -> Screens.tap(newPsw.findViewById(R.id.btn_ok))));

        Screens.back(newPsw, code);
        Screens.back(code, phone);
        Screens.back(phone, screen);
        assertEquals("13800000002", screen.editAccount.getText());
        assertEquals(StringUtil.halfMd5AndBase64("newpass1"), server.find("users", "account", "bob").get("password").getAsString());
    }
}
