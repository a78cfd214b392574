package com.evtavan.hy.account;

import android.app.Activity;
import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import standin.server.AppServer;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppServer server = AppServer.start();
        LoginMainActivity main = (LoginMainActivity) Flow.start();
        main.findViewById(R.id.btn_login_phone).performClick();
        LoginPhoneActivity p = (LoginPhoneActivity) Flow.next(main);
        p.editPhone.setText("13900000009");
        p.findViewById(R.id.checkbox).performClick();
        for (int i = 0; i < 50; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(40); }
        System.out.println("CODES " + server.store.get("codes") + " conform=" + p.editPhone.getConform() + " checked=" + ((android.widget.CheckBox) p.findViewById(R.id.checkbox)).isChecked());
        System.out.println("NEXT " + shadowOf(p).peekNextStartedActivity());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println(Screens.dump(p));
        server.stop();
    }
}
