package com.evtavan.hy.account;

import android.view.ViewGroup;
import android.widget.ListView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.LoginPhoneActivity;
import com.evtavan.hy.ui.activity.SelectAreaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;

/** The country code of the phone number, picked from the server's list. */
@RunWith(RobolectricTestRunner.class)
public class AreaCodeTest {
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
    public void pickedCountryCodeShowsOnThePhoneScreen() {
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        Screens.tap(main.findViewById(R.id.btn_login_phone));
        LoginPhoneActivity phone = Flow.next(main, LoginPhoneActivity.class);
        assertEquals("+86", phone.editPhone.getTitle());
        Flow.click(((ViewGroup) phone.editPhone).getChildAt(0));
        SelectAreaActivity select = Flow.next(phone, SelectAreaActivity.class);
        ListView list = select.findViewById(R.id.lv_area);
        Screens.until(() -> list.getAdapter() != null && list.getChildCount() == server.table("areaCodes").size());
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        assertEquals("中国香港(+852)", ((android.widget.TextView) row.findViewById(R.id.tv_area)).getText().toString());
        Screens.tap(row);
        Screens.back(select, phone);
        assertEquals("+852", phone.editPhone.getTitle());
    }
}
