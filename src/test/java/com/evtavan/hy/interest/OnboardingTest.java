package com.evtavan.hy.interest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.ui.activity.InterestGuideSelectActivity;
import com.evtavan.hy.ui.activity.InterestSelectActivity;
import com.evtavan.hy.ui.activity.LoginCodeActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.LoginPhoneActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.UserInfoSelectActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.fragment.HomeFragment2;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newly registered user picks an occupation and interests after login, then lands on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    @Test
    public void newUserPicksOccupationAndInterestsThenLandsOnHome() {
        LoginMainActivity login = (LoginMainActivity) Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Screens.tap(login.findViewById(R.id.btn_login_phone));
        LoginPhoneActivity phone = (LoginPhoneActivity) Screens.follow(login);
        phone.editPhone.setText("13900000021");
        Screens.tap(phone.findViewById(R.id.checkbox));
        LoginCodeActivity code = (LoginCodeActivity) Screens.follow(phone);
        Screens.until(() -> server.find("codes", "phone", "13900000021") != null);
        code.mCodeInputView.setCodeInput(server.find("codes", "phone", "13900000021").get("code").getAsString());
        Screens.back(code, phone);
        Screens.back(phone, login);
        Activity main = Screens.follow(login);
        assertTrue(main instanceof MainActivity);

        UserInfoSelectActivity info = (UserInfoSelectActivity) Screens.follow(main);
        Screens.until(() -> text(info, "上班族") != null);
        Screens.tap(info.getWindow().getDecorView(), "上班族");
        Screens.tap(info.findViewById(R.id.id_next));
        InterestGuideSelectActivity interests = (InterestGuideSelectActivity) Screens.follow(info);
        Screens.until(() -> text(interests, "Cooking") != null);
        Screens.tap(interests.getWindow().getDecorView(), "English");
        Screens.tap(interests.getWindow().getDecorView(), "Cooking");
        Screens.tap(interests.findViewById(R.id.tv_select_ok));
        Screens.until(interests::isFinishing);

        JsonObject user = server.find("users", "phone", "13900000021");
        assertEquals("2", user.get("identity").getAsString());
        assertTrue(user.get("interests").toString(), user.get("interests").toString().matches("\\[\"(11\",\"31|31\",\"11)\"]"));
        // Both guide screens are closed: the main screen below them shows again, on its home tab.
        assertTrue(info.isFinishing());
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
        assertTrue(shown instanceof HomeFragment2 && shown.isVisible());
    }

    @Test
    public void returningUserLoginOpensHomeWithoutTheGuide() {
        LoginMainActivity login = (LoginMainActivity) Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Screens.tap(login.findViewById(R.id.btn_login_phone));
        LoginPhoneActivity phone = (LoginPhoneActivity) Screens.follow(login);
        phone.editPhone.setText("13800000002");
        Screens.tap(phone.findViewById(R.id.checkbox));
        LoginCodeActivity code = (LoginCodeActivity) Screens.follow(phone);
        Screens.until(() -> server.find("codes", "phone", "13800000002") != null);
        code.mCodeInputView.setCodeInput(server.find("codes", "phone", "13800000002").get("code").getAsString());
        Screens.back(code, phone);
        Screens.back(phone, login);
        Activity main = Screens.follow(login);
        assertTrue(main instanceof MainActivity);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Object started = shadowOf(main).peekNextStartedActivity();
        assertTrue(String.valueOf(started), started == null || !((android.content.Intent) started).getComponent().getClassName().contains("UserInfoSelect"));
    }

    /** A signed-in user's confirmed interests are kept for the screens that read them, the newly picked one first. */
    @Test
    public void confirmedInterestsAreKeptNewestFirst() {
        server.find("users", "uid", "10001").addProperty("token", "interest-token");
        SPUtils.saveString("token", "interest-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        Activity select = Screens.launch(new Intent(UIUtils.getContext(), InterestSelectActivity.class).putExtra("TYPE", "2"));
        Screens.until(() -> text(select, "Cooking") != null);
        Screens.tap(select.getWindow().getDecorView(), "Cooking");
        Screens.tap(select.findViewById(R.id.tv_select_ok));
        Screens.until(select::isFinishing);
        List<String> kept = new ArrayList<>();
        for (HomeHeadDataResponse.Categorys c : InterestSelectActivity.ResultKeeper.get(select)) kept.add(c.getCateName());
        assertEquals(Arrays.asList("Cooking", "English", "Programming"), kept);
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
