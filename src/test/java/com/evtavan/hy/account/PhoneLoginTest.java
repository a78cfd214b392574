package com.evtavan.hy.account;

import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.customview.CodeInputView;
import com.evtavan.hy.customview.dialog.ImageCodeDialog;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.LoginPhoneActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SelectAccountActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in or register with phone and SMS code, from the login screen the app opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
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

    /** Login screen → phone screen (code requested) → code screen. */
    private LoginCodeActivity codeScreen(LoginMainActivity[] main, LoginPhoneActivity[] phoneScreen, String phone) {
        main[0] = (LoginMainActivity) Flow.start();
        Screens.tap(main[0].findViewById(R.id.btn_login_phone));
        phoneScreen[0] = Flow.next(main[0], LoginPhoneActivity.class);
        phoneScreen[0].editPhone.setText(phone);
        Screens.tap(phoneScreen[0].findViewById(R.id.checkbox));
        return Flow.next(phoneScreen[0], LoginCodeActivity.class);
    }

    /** The image of the image-code dialog, once the app has shown the one the server issued; null before. */
    private static android.graphics.drawable.Drawable image() {
        return Screens.dialog() instanceof ImageCodeDialog ? ((android.widget.ImageView) Screens.dialog().findViewById(R.id.img_code)).getDrawable() : null;
    }

    private String lastImageCode() {
        return server.table("imgCodes").get(server.table("imgCodes").size() - 1).getAsJsonObject().get("code").getAsString();
    }

    @Test
    public void newPhoneRegistersAndOpensMain() {
        LoginMainActivity[] main = new LoginMainActivity[1];
        LoginPhoneActivity[] phoneScreen = new LoginPhoneActivity[1];
        LoginCodeActivity code = codeScreen(main, phoneScreen, "13900000009");
        code.mCodeInputView.setCodeInput(Flow.code(server, "13900000009"));

        Screens.back(code, phoneScreen[0]);
        Screens.back(phoneScreen[0], main[0]);
        Flow.next(main[0], MainActivity.class);
        JsonObject user = server.find("users", "phone", "13900000009");
        assertNotNull("registered", user);
        assertEquals(user.get("token").getAsString(), SPUtils.getString("token", ""));
        // the IM signs in as the new account at once, with no profile loaded before
        Screens.until(() -> user.get("account").getAsString().equals(com.netease.nimlib.NimCore.account()));
    }

    @Test
    public void wrongCodeShowsTheCodeErrorAndStays() {
        LoginMainActivity[] main = new LoginMainActivity[1];
        LoginPhoneActivity[] phoneScreen = new LoginPhoneActivity[1];
        LoginCodeActivity code = codeScreen(main, phoneScreen, "13800000002");
        String issued = Flow.code(server, "13800000002");
        code.mCodeInputView.setCodeInput(issued.equals("1111") ? "2222" : "1111");
        TextView error = code.findViewById(R.id.error_msg);
        Screens.until(error::isShown);
        assertEquals("验证码错误,请重新输入", error.getText().toString());
        assertFalse(code.isFinishing());
        assertTrue(SPUtils.getString("token", "").isEmpty());
    }

    /** After repeated code requests for one number, the server asks for the image code; a wrong one is refused, the issued one sends the code. */
    @Test
    public void repeatedCodeRequestsAskForTheImageCode() {
        for (int i = 0; i < 3; i++) {
            JsonObject sent = new JsonObject();
            sent.addProperty("phone", "13800000002");
            sent.addProperty("time", System.currentTimeMillis());
            server.table("codeRequests").add(sent);
        }
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        Screens.tap(main.findViewById(R.id.btn_login_phone));
        LoginPhoneActivity phoneScreen = Flow.next(main, LoginPhoneActivity.class);
        phoneScreen.editPhone.setText("13800000002");
        Screens.tap(phoneScreen.findViewById(R.id.checkbox));
        Screens.until(() -> image() != null);
        assertNull("no code sent without the image code", server.find("codes", "phone", "13800000002"));

        android.graphics.drawable.Drawable first = image();
        String wrong = lastImageCode().equals("1111") ? "2222" : "1111";
        CodeInputView input = Screens.dialog().findViewById(R.id.code_input_view);
        assertEquals("图形验证码错误", Flow.toast(() -> input.setCodeInput(wrong)));
        Screens.until(() -> image() != null && image() != first);
        assertNull(server.find("codes", "phone", "13800000002"));
        // a tap on the picture asks the server for a new one
        android.graphics.drawable.Drawable second = image();
        int issued = server.table("imgCodes").size();
        Screens.tap(Screens.dialog().findViewById(R.id.img_code));
        Screens.until(() -> image() != null && image() != second);
        assertEquals(issued + 1, server.table("imgCodes").size());

        ((CodeInputView) Screens.dialog().findViewById(R.id.code_input_view)).setCodeInput(lastImageCode());
        Flow.next(phoneScreen, LoginCodeActivity.class);
        assertNotNull(server.find("codes", "phone", "13800000002"));
    }

    /** After a login, a push message is kept for the signed-in account and listed in its notices. */
    @Test
    public void pushMessageAfterLoginIsListedInTheNotices() {
        LoginMainActivity[] main = new LoginMainActivity[1];
        LoginPhoneActivity[] phoneScreen = new LoginPhoneActivity[1];
        LoginCodeActivity code = codeScreen(main, phoneScreen, "13800000002");
        code.mCodeInputView.setCodeInput(Flow.code(server, "13800000002"));
        Screens.back(code, phoneScreen[0]);
        Screens.back(phoneScreen[0], main[0]);
        MainActivity home = Flow.next(main[0], MainActivity.class);

        cn.jpush.android.api.CustomMessage push = new cn.jpush.android.api.CustomMessage();
        push.messageId = "n-600";
        push.title = push.message = "Lesson 5 is online";
        push.extra = "{\"type\":\"3\",\"pushType\":\"0\"}";
        new com.evtavan.hy.push.MyJPushMessageReceiver().onMessage(home, push);
        Flow.click(home.findViewById(R.id.navigationItem_content3));
        android.view.View tab = home.getSupportFragmentManager().findFragmentByTag("message").getView();
        Flow.click(tab.findViewById(R.id.rl_pull));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> notices = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) tab.findViewById(R.id.rv_pull_list)).getAdapter();
        Screens.until(() -> notices.getData().size() == 1);
        assertEquals("Lesson 5 is online", ((com.evtavan.hy.api.module.PullListBean) notices.getData().get(0)).getTitle());
    }

    /** A phone with several accounts: the picker, opened through its start helper, hands the chosen account back to its caller. */
    @Test
    public void accountPickerHandsTheChosenAccountBack() {
        android.app.Activity main = Flow.start();
        SelectAccountActivity.start(main, "{\"users\":[{\"account\":\"a1001\",\"nickname\":\"Ann\",\"loginType\":0,\"vipcount\":0},{\"account\":\"a1002\",\"nickname\":\"Ann QQ\",\"loginType\":1,\"vipcount\":2}]}", 7);
        assertEquals(7, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        SelectAccountActivity picker = Flow.next(main, SelectAccountActivity.class);
        Screens.tapRow(picker.lvAccount, 1);
        Screens.tap(picker.btLoginSubmit);
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("a1002", shadowOf(picker).getResultIntent().getStringExtra("account"));
    }
}
