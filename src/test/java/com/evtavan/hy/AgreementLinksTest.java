package com.evtavan.hy;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evtavan.hy.customview.dialog.UserAgreementDialog;
import com.evtavan.hy.ui.activity.SecurityProtocolActivity;
import com.evtavan.hy.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the two titles in the first launch's agreement text are the links to the agreement and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the link on the title: the link covers exactly the title and opens that protocol page. */
    private static void tapTitle(Activity splash, TextView text, String title, int type) {
        Spanned shown = (Spanned) text.getText();
        int at = shown.toString().indexOf(title);
        ClickableSpan[] links = shown.getSpans(at + title.length() / 2, at + title.length() / 2, ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(title, shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(SecurityProtocolActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(type, page.getIntExtra("type", 0));
    }

    @Test
    public void agreementAndPrivacyTitlesOpenTheirPages() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Screens.dialog() instanceof UserAgreementDialog);
        TextView text = Screens.dialog().findViewById(R.id.tv_msg);

        tapTitle(splash, text, "《畅快说用户协议》", 1);
        tapTitle(splash, text, "《隐私政策》", 2);
    }
}
