package com.evtavan.hy.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.DownManageActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import standin.server.AppServer;

import static com.evtavan.hy.play.RecordedLessonTest.settle;
import static com.evtavan.hy.play.RecordedLessonTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private AppServer server;

    @Before
    public void logIn() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "t-10001");
        SPUtils.saveString("token", "t-10001");
        SPUtils.saveString("user_acount", "alice");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * From the bought course's detail: pick all chapters, see them downloading, finish them as the
     * downloader reports, see them downloaded in the Study tab, open one offline (its expiry is
     * checked with the server before the player gets it), and delete the course's downloads.
     */
    @Test
    public void pickDownloadPlayOfflineAndDelete() throws Exception {
        Activity detail = RecordedLessonTest.openCourse("102");
        detail.findViewById(R.id.iv_down).performClick();
        Activity manage = Screens.follow(detail);
        settle();
        manage.findViewById(R.id.tv_change_state).performClick();
        settle();
        TextView go = manage.findViewById(R.id.tv_can_go);
        assertEquals("确定下载 (3)", go.getText().toString());
        go.performClick();
        confirm("确定下载");
        confirm("确定");
        List<PolyvDownloadInfo> rows = PolyvDownloadSQLiteHelper.getInstance(manage).getAll();
        assertEquals(3, rows.size());

        go.performClick();
        Activity downloading = Screens.follow(manage);
        settle();
        assertTrue(Screens.dump(downloading), Screens.dump(downloading).contains("Present continuous"));

        for (PolyvDownloadInfo row : rows) finish(row);
        settle();
        assertEquals(3, PolyvDownloadSQLiteHelper.getInstance(manage).getAll().stream().filter(r -> r.getPercent() > 0 && r.getPercent() == r.getTotal()).count());

        Activity main = Screens.launch(new Intent(UIUtils.getContext(), MainActivity.class).putExtra(MainActivity.INDEX_KEY, "1").putExtra(MainActivity.CHILD_INDEX_KEY, "2"));
        settle();
        android.view.View course = row(main.findViewById(R.id.downloaded_course_list), "English Grammar Basics");
        course.findViewById(R.id.llayout_title).performClick();
        Activity downloaded = Screens.follow(main);
        settle();
        assertTrue(Screens.dump(downloaded), Screens.dump(downloaded).contains("1-1 Simple present"));

        // Offline, from the course's download page: the access end is asked for before playing.
        manage = Screens.launch(new Intent(UIUtils.getContext(), DownManageActivity.class)
                .putExtra(DownManageActivity.COURSE_ID, "102").putExtra(DownManageActivity.NEEDREFRESH, true));
        settle();
        server.table("playAccess").get(0).getAsJsonObject().addProperty("dueTime", "2020-01-01 00:00:00");
        ExpandableListView chapters = manage.findViewById(R.id.list_downlad);
        android.view.View lesson = row(chapters, "Simple past");
        int at = chapters.getPositionForView(lesson);
        chapters.performItemClick(lesson, at, chapters.getItemIdAtPosition(at));
        Screens.follow(manage);
        settle();
        assertTrue(toastText(), toastText().contains("该视频观看权限已过期"));
        assertEquals("2020-01-01 00:00:00", PolyvDownloadSQLiteHelper.getInstance(manage).getVideoByVideoId("90203").getExpiredTime());

        main = Screens.launch(new Intent(UIUtils.getContext(), MainActivity.class).putExtra(MainActivity.INDEX_KEY, "1").putExtra(MainActivity.CHILD_INDEX_KEY, "2"));
        settle();
        row(main.findViewById(R.id.downloaded_course_list), "English Grammar Basics").findViewById(R.id.btnDelete).performClick();
        // The app removes the row, then has the Polyv SDK delete the files: its client needs the
        // native library, which does not load here, so the deletion stops after the first lesson.
        try {
            Screens.dialog().findViewById(R.id.tv_yes).performClick();
        } catch (NoClassDefFoundError e) {
            assertTrue(e.toString(), e.toString().contains("PolyvSDKClient"));
        }
        assertEquals(2, PolyvDownloadSQLiteHelper.getInstance(manage).getAll().size());
    }

    /** The row of a list that shows the text, with the list laid out as on a phone screen. */
    private static android.view.View row(AbsListView list, String text) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        for (int i = 0; i < list.getChildCount(); i++)
            if (RecordedLessonTest.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row: " + text + "\n" + Screens.dump(list));
    }

    /** Completes a download as the Polyv downloader does: progress to the full size, then success, to the listener the app set. */
    private static void finish(PolyvDownloadInfo row) throws Exception {
        Object downloader = PolyvDownloaderManager.getPolyvDownloader(row.getVid(), row.getBitrate());
        IPolyvDownloaderProgressListener listener = null;
        for (Class<?> c = downloader.getClass(); c != null && listener == null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getType() == IPolyvDownloaderProgressListener.class) {
                    f.setAccessible(true);
                    listener = (IPolyvDownloaderProgressListener) f.get(downloader);
                }
        listener.onDownload(row.getFilesize(), row.getFilesize());
        listener.onDownloadSuccess();
    }

    private static void confirm(String button) {
        settle();
        Dialog dialog = Screens.dialog();
        assertTrue("no dialog", dialog != null);
        clickIn(dialog.getWindow().getDecorView(), button);
        settle();
    }

    /** Clicks the view around the text that reads exactly so (a dialog's button). */
    static void clickIn(android.view.View root, String text) {
        android.view.View v = exact(root, text);
        if (v == null) throw new AssertionError("not shown: " + text + "\n" + Screens.dump(root));
        while (!v.hasOnClickListeners()) v = (android.view.View) v.getParent();
        v.performClick();
    }

    static android.view.View exact(android.view.View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = exact(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
