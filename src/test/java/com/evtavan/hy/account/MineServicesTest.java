package com.evtavan.hy.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.AccountInfoActivity;
import com.evtavan.hy.ui.activity.FeedBackActivity;
import com.evtavan.hy.ui.activity.PickImageActivity;
import com.evtavan.hy.ui.activity.PictureActivity;
import com.evtavan.hy.ui.activity.ScanActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import standin.server.AppServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the mine tab: a new avatar, feedback and scan-to-log-in on the PC. */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {
    private AppServer server;
    private Activity main;
    private MineFragment mine;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        main = Flow.startAs(server, "alice");
        mine = Flow.mineTab(main);
    }

    @After
    public void stop() {
        Screens.answered();
        server.stop();
    }

    @Test
    public void newAvatarIsUploadedAndShownOnTheProfile() throws Exception {
        Flow.click(mine.getView().findViewById(R.id.ziliao_layout));
        AccountInfoActivity info = Flow.next(main, AccountInfoActivity.class);
        Flow.click(info.findViewById(R.id.head_layout));
        PictureActivity picture = Flow.next(info, PictureActivity.class);
        Flow.click(Flow.find(picture.getWindow().getDecorView(), "更换头像"));
        Flow.click(Flow.find(Screens.dialog().getWindow().getDecorView(), "拍照"));
        PickImageActivity camera = Flow.next(picture, PickImageActivity.class);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), png.toByteArray());
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("头像修改成功", Flow.toast(() -> Screens.back(camera, picture)));

        String url = server.find("users", "account", "alice").get("headImg").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals("the server keeps the picture at its address", png.toByteArray(), in.readAllBytes());
        }
        picture.onBackPressed();
        Screens.back(picture, info);
        // Picasso holds a loaded picture in its own drawable (its placeholder and error image are plain ones)
        Screens.until(() -> info.headIcon.getDrawable() != null && info.headIcon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void feedbackIsStoredForTheUser() {
        Flow.click(mine.getView().findViewById(R.id.rl_tou_su));
        FeedBackActivity feedback = Flow.next(main, FeedBackActivity.class);
        feedback.etFeedBack.setText("The lesson list does not refresh");
        Flow.click(feedback.btnCommit);
        Screens.until(() -> server.table("suggestions").size() > 0);
        JsonObject stored = server.table("suggestions").get(0).getAsJsonObject();
        assertEquals("10001", stored.get("uid").getAsString());
        String content = stored.get("content").getAsString();
        assertTrue(content, content.startsWith("The lesson list does not refresh") && content.contains("Alice"));
        Screens.until(() -> Screens.dialog() != null && Screens.dump(Screens.dialog().getWindow().getDecorView()).contains("感谢你的反馈，已提交"));
    }

    @Test
    public void scannedPcLoginIsConfirmed() throws Exception {
        // a web page of the app asks for the scan screen with the mark of the code the PC shows
        WebViewForHomeWorkActivity page = Flow.open(main, mine, R.id.mine_grid, "作业", WebViewForHomeWorkActivity.class);
        Object bridge = shadowOf(Screens.find(page.getWindow().getDecorView(), android.webkit.WebView.class)).getJavascriptInterface("native_interface");
        Method open = bridge.getClass().getMethod("JsCallAppPage", String.class);
        open.setAccessible(true);
        open.invoke(bridge, "{\"className\":\"com.evtavan.hy.ui.activity.ScanActivity\",\"params\":\"{\\\"contents\\\":\\\"pc-7f3a\\\"}\"}");
        ScanActivity scan = Flow.next(page, ScanActivity.class);
        Flow.click(scan.findViewById(R.id.bt_submit));
        Screens.until(() -> Screens.dialog() != null && Screens.dump(Screens.dialog().getWindow().getDecorView()).contains("恭喜,授权成功!"));
        JsonObject stored = server.find("scans", "mark", "pc-7f3a");
        assertEquals("10001", stored.get("uid").getAsString());
    }
}
