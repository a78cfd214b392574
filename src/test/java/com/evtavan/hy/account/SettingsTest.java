package com.evtavan.hy.account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.ui.activity.AboutUsActivity;
import com.evtavan.hy.ui.activity.AccountSafeActivity;
import com.evtavan.hy.ui.activity.ChangeAccountActivity;
import com.evtavan.hy.ui.activity.ChangePasswordActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.NotificationCheckActivity;
import com.evtavan.hy.ui.activity.SettingActivity;
import com.evtavan.hy.ui.activity.VideoDownloadPathActivity;
import com.evtavan.hy.ui.activity.VideoLevelActivity;
import com.evtavan.hy.ui.fragment.MineFragment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and its entries, log out, forced log out, change password, switch account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppServer server;
    private Activity main;
    private MineFragment mine;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    private SettingActivity settings() {
        main = Flow.startAs(server, "alice");
        mine = Flow.mineTab(main);
        Flow.click(mine.getView().findViewById(R.id.iv_setting));
        return Flow.next(main, SettingActivity.class);
    }

    private AccountSafeActivity accountSafe(SettingActivity settings) {
        Flow.click(settings.findViewById(R.id.account_layout));
        AccountSafeActivity safe = Flow.next(settings, AccountSafeActivity.class);
        Screens.until(() -> safe.rlChange.getVisibility() == View.VISIBLE);
        return safe;
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        SettingActivity settings = settings();
        int[] entries = {R.id.push_set_layout, R.id.rl_level, R.id.rl_download_path, R.id.about_layout};
        Class<?>[] screens = {NotificationCheckActivity.class, VideoLevelActivity.class, VideoDownloadPathActivity.class, AboutUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Flow.click(settings.findViewById(entries[i]));
            Flow.next(settings, screens[i].asSubclass(Activity.class));
        }
        assertEquals("alice", ((TextView) accountSafe(settings).findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void pushReminderSwitchIsSavedForTheUser() {
        SettingActivity settings = settings();
        Flow.click(settings.findViewById(R.id.push_set_layout));
        NotificationCheckActivity push = Flow.next(settings, NotificationCheckActivity.class);
        Flow.click(push.findViewById(R.id.swicth_view_first));
        Screens.until(() -> "1".equals(SPUtils.getString("privateChatRemind")));
        assertEquals("1", server.find("users", "account", "alice").get("privateChatRemind").getAsString());
        assertFalse(((android.widget.Checkable) push.findViewById(R.id.sb_p2p)).isChecked());
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        SettingActivity settings = settings();
        Flow.click(settings.findViewById(R.id.logout));
        Dialog confirm = Screens.dialog();
        Screens.tap(confirm.findViewById(R.id.tv_yes));

        Screens.until(settings::isFinishing);
        assertFalse(server.find("users", "account", "alice").has("token"));
        assertTrue(SPUtils.getToken().isEmpty());
        assertEquals("登录/注册", ((TextView) mine.getView().findViewById(R.id.tv_login_status)).getText().toString());
    }

    @Test
    public void expiredTokenLogsOutToLoginScreen() {
        main = Flow.startAs(server, "alice");
        server.find("users", "account", "alice").addProperty("token", "signed-in-elsewhere");
        Flow.mineTab(main);
        Application app = RuntimeEnvironment.getApplication();
        Screens.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SPUtils.getToken().isEmpty());
    }

    @Test
    public void changePasswordChecksOldOneAndEndsTheSession() {
        AccountSafeActivity safe = accountSafe(settings());
        Flow.click(safe.findViewById(R.id.password_layout));
        ChangePasswordActivity change = Flow.next(safe, ChangePasswordActivity.class);
        ((ExpandEdittext2) change.findViewById(R.id.edit_old)).setText("wrong1");
        ((ExpandEdittext2) change.findViewById(R.id.edit_new)).setText("alice456");
        assertEquals("原密码错误", Flow.toast(() -> Flow.click(change.findViewById(R.id.tv_next))));

        ((ExpandEdittext2) change.findViewById(R.id.edit_old)).setText("alice123");
        Flow.click(change.findViewById(R.id.tv_next));
        Screens.back(change, safe);
        assertEquals(StringUtil.halfMd5AndBase64("alice456"), server.find("users", "account", "alice").get("password").getAsString());
        assertTrue(safe.isFinishing());
        assertTrue(SPUtils.getToken().isEmpty());
    }

    @Test
    public void switchAccountLogsInTheOtherAccountOfThePhone() {
        AccountSafeActivity safe = accountSafe(settings());
        Flow.click(safe.findViewById(R.id.rl_change));
        ChangeAccountActivity change = Flow.next(safe, ChangeAccountActivity.class);
        RecyclerView list = change.findViewById(R.id.rv_account);
        Screens.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        String toast = Flow.toast(() -> {
            Screens.tap(list.getChildAt(1));
            Screens.tap(Screens.dialog().findViewById(R.id.tv_yes));
        });
        assertEquals("切换成功", toast);
        assertEquals(server.find("users", "account", "alice_work").get("token").getAsString(), SPUtils.getToken());
    }

    @Test
    public void versionIsShownAndOnlyANewerOneIsOffered() {
        SettingActivity settings = settings();
        assertEquals("当前版本1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("当前为最新版本", Flow.toast(() -> Flow.click(settings.findViewById(R.id.new_version_layout))));

        com.google.gson.JsonObject version = server.store.getAsJsonObject("config").getAsJsonObject("version");
        version.addProperty("version", 2);
        version.addProperty("name", "1.1.0");
        Flow.click(settings.findViewById(R.id.new_version_layout));
        Screens.until(() -> Screens.dialog() instanceof com.evtavan.hy.customview.dialog.UpdateVersionDialog);
        assertEquals("-V1.1.0-", ((TextView) Screens.dialog().findViewById(R.id.tv_version)).getText().toString());
    }
}
