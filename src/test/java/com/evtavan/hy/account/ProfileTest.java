package com.evtavan.hy.account;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.AccountInfoActivity;
import com.evtavan.hy.ui.activity.SetNickActivity;
import com.evtavan.hy.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;

/** The mine tab shows the profile; the profile screen and the nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsProfile() {
        MineFragment mine = Flow.mineTab(Flow.startAs(server, "alice"));
        TextView progress = mine.getView().findViewById(R.id.info_progress);
        Screens.until(() -> progress.getText().length() > 0);
        assertEquals("Alice", ((TextView) mine.getView().findViewById(R.id.tv_login_status)).getText().toString());
        assertEquals("北京市 海淀区", ((TextView) mine.getView().findViewById(R.id.iv_region)).getText().toString());
        assertEquals("83%", progress.getText().toString());
    }

    @Test
    public void profileScreenEditsNickname() {
        Activity main = Flow.startAs(server, "alice");
        MineFragment mine = Flow.mineTab(main);
        Flow.click(mine.getView().findViewById(R.id.ziliao_layout));
        AccountInfoActivity info = Flow.next(main, AccountInfoActivity.class);
        Screens.until(() -> "Alice".equals(info.tvNick.getText().toString()));
        assertEquals("女", info.tvGender.getText().toString());

        Flow.click(info.findViewById(R.id.nick_layout));
        SetNickActivity nick = Flow.next(info, SetNickActivity.class);
        ((TextView) nick.findViewById(R.id.et_put_nick)).setText("Ally");
        Screens.tap(nick.findViewById(R.id.tv_ans_put));
        Screens.back(nick, info);
        assertEquals("Ally", server.find("users", "account", "alice").get("nickname").getAsString());
        Screens.until(() -> "Ally".equals(info.tvNick.getText().toString()));
        Screens.until(() -> "Ally".equals(((TextView) mine.getView().findViewById(R.id.tv_login_status)).getText().toString()));
    }

    /** The profile shows the stored birthday; one chosen there shows its year on the mine tab. */
    @Test
    public void chosenBirthdayShowsOnProfileAndMineTab() {
        Activity main = Flow.startAs(server, "alice");
        MineFragment mine = Flow.mineTab(main);
        TextView year = mine.getView().findViewById(R.id.iv_year);
        Screens.until(() -> "1995".equals(year.getText().toString()));
        Flow.click(mine.getView().findViewById(R.id.ziliao_layout));
        AccountInfoActivity info = Flow.next(main, AccountInfoActivity.class);
        Screens.until(() -> "1995-03".equals(info.tvBirthday.getText().toString()));

        Flow.click(info.findViewById(R.id.birthday_layout));
        Dialog picker = Screens.dialog();
        // a turn of the year wheel, with its listener told
        ReflectionHelpers.callInstanceMethod(AddressTest.wheels(picker.getWindow().getDecorView()).get(0), "setValueInternal",
                ClassParameter.from(int.class, 2001), ClassParameter.from(boolean.class, true));
        Screens.tap(picker.getWindow().getDecorView(), "确定");
        Screens.until(() -> "2001-03".equals(info.tvBirthday.getText().toString()));
        Screens.until(() -> "2001".equals(year.getText().toString()));
    }
}
