package com.evtavan.hy.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.DownManageActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.AppServer;

import static com.evtavan.hy.Screens.toastText;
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
        RecordedLessonTest.closeCourses();
        Screens.answered();
        server.stop();
    }

    /**
     * From the bought course's detail: pick all chapters; the lessons download from the server with
     * progress to the end into the download folder; they are listed in the Study tab under 我的下载 and on the
     * course's downloaded page, from where one plays offline from its file (the cached access end
     * lets it). Online again, the server's access end is checked before playing; deleting the
     * course's downloads removes their rows and files.
     */
    @Test
    public void pickDownloadPlayOfflineAndDelete() throws Exception {
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        Activity detail = RecordedLessonTest.openCourse("102");
        Screens.tap(detail.findViewById(R.id.iv_down));
        Activity manage = Screens.follow(detail);
        Screens.until(listed(manage, R.id.list_downlad));
        downloadAll(manage, 3);
        PolyvDownloadSQLiteHelper rows = PolyvDownloadSQLiteHelper.getInstance(manage);
        assertEquals(3, rows.getAll().size());
        Screens.until(() -> rows.getAll().stream().noneMatch(r -> r.getPercent() == 0 || r.getPercent() < r.getTotal()));
        File folder = ((LiveApplication) LiveApplication.getApplication()).downLoadSaveDirNew;
        for (PolyvDownloadInfo row : rows.getAll()) {
            assertTrue(row.getVid() + " " + row.getPercent(), row.getPercent() > 0 && row.getPercent() == row.getTotal());
            assertEquals(row.getTotal(), new File(folder, row.getVid() + "_" + row.getBitrate() + ".mp4").length());
            assertTrue(row.getVid() + " " + progress.seen, progress.seen.get(row.getVid()).stream().anyMatch(p -> p > 0 && p < 100));
        }
        EventBus.getDefault().unregister(progress);

        Activity downloaded = openDownloaded();
        Screens.until(() -> Screens.dump(downloaded).contains("1.1  Simple present"));
        assertTrue(Screens.dump(downloaded), Screens.dump(downloaded).contains("1.1  Simple present"));

        // Offline: the server is gone, the access end cached with the download lets the lesson play from its file.
        server.stop();
        ExpandableListView lessons = downloaded.findViewById(R.id.list_downlad);
        android.view.View lesson = row(lessons, "Simple present");
        Screens.tap(lesson);
        Activity player = Screens.follow(downloaded);
        Screens.until(() -> player.findViewById(R.id.polyv_player_first_start_view).getVisibility() == android.view.View.VISIBLE);
        Screens.tap(player.findViewById(R.id.polyv_player_first_start_view), "\u25B6");
        Screens.until(() -> ((PolyvVideoView) player.findViewById(R.id.polyv_video_view)).isPlaying());
        PolyvVideoView video = player.findViewById(R.id.polyv_video_view);
        assertEquals("vid-90201", video.getCurrentVid());
        assertEquals(600_000, video.getDuration());
        assertTrue(video.isPlaying());
        player.finish();

        // Online again, from the course's download page: the access end is asked for before playing.
        logIn();
        manage = Screens.launch(new Intent(UIUtils.getContext(), DownManageActivity.class)
                .putExtra(DownManageActivity.COURSE_ID, "102").putExtra(DownManageActivity.NEEDREFRESH, true));
        Screens.until(listed(manage, R.id.list_downlad));
        server.table("playAccess").get(0).getAsJsonObject().addProperty("dueTime", "2020-01-01 00:00:00");
        ExpandableListView chapters = manage.findViewById(R.id.list_downlad);
        // the lesson sits below the fold on a phone: the list is scrolled to it, as a finger would
        chapters.setSelection(chapters.getPositionForView(row(chapters, "Simple past")));
        Screens.tap(row(chapters, "Simple past"));
        Screens.follow(manage);
        Screens.until(() -> toastText().contains("该视频观看权限已过期"));
        assertTrue(toastText(), toastText().contains("该视频观看权限已过期"));
        assertEquals("2020-01-01 00:00:00", rows.getVideoByVideoId("90203").getExpiredTime());

        deleteDownloads(rows, folder);
        assertEquals(0, rows.getAll().size());
        assertEquals(Arrays.asList(), Arrays.asList(folder.list()));
    }

    /**
     * A chapter of ten lessons, all downloaded: on the course's downloaded page the chapter lists
     * all ten, its first lesson (1.1) as well as its tenth (1.10).
     */
    @Test
    public void tenthLessonOfAChapterIsListedBesideTheFirst() throws Exception {
        com.google.gson.JsonArray videos = server.find("chapters", "id", "1021").getAsJsonArray("videos");
        for (int i = 3; i <= 10; i++) {
            com.google.gson.JsonObject lesson = new com.google.gson.JsonObject();
            lesson.addProperty("videoId", "9021" + i);
            lesson.addProperty("videoName", "Tense drill " + i);
            lesson.addProperty("seconds", "60");
            lesson.addProperty("auditions", "0");
            lesson.addProperty("polyvVid", "vid-9021" + i);
            lesson.addProperty("videoDf", "1");
            videos.add(lesson);
        }
        Activity detail = RecordedLessonTest.openCourse("102");
        Screens.tap(detail.findViewById(R.id.iv_down));
        Activity manage = Screens.follow(detail);
        Screens.until(listed(manage, R.id.list_downlad));
        // the last lessons sit below the fold on a phone: the list is scrolled to them, as a finger would
        ExpandableListView catalogue = manage.findViewById(R.id.list_downlad);
        catalogue.setSelection(catalogue.getCount() - 1);
        row(catalogue, "1.10  Tense drill 10");
        downloadAll(manage, 11);
        PolyvDownloadSQLiteHelper rows = PolyvDownloadSQLiteHelper.getInstance(manage);
        Screens.until(() -> rows.getAll().size() == 11 && rows.getAll().stream().allMatch(r -> r.getPercent() > 0 && r.getPercent() == r.getTotal()));

        Activity downloaded = openDownloaded();
        Screens.until(listed(downloaded, R.id.list_downlad));
        ExpandableListView lessons = downloaded.findViewById(R.id.list_downlad);
        assertEquals(10, lessons.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(Screens.dump(downloaded), Screens.dump(downloaded).contains("1.1  Simple present"));

        // the course's downloads are deleted again, so a later test starts with none
        downloaded.finish();
        deleteDownloads(rows, ((LiveApplication) LiveApplication.getApplication()).downLoadSaveDirNew);
    }

    /** On the course's download page: picks every lesson, and confirms their download. */
    private static void downloadAll(Activity manage, int lessons) {
        Screens.tap(manage.findViewById(R.id.tv_change_state));
        TextView go = manage.findViewById(R.id.tv_can_go);
        String label = "确定下载 (" + lessons + ")";
        Screens.until(() -> go.getText().toString(), () -> label.contentEquals(go.getText()));
        assertEquals(label, go.getText().toString());
        Screens.tap(go);
        confirm("确定下载");
        confirm("确定");
    }

    /** The course's downloaded page, opened from 我的下载 in the Study tab. */
    private static Activity openDownloaded() {
        Activity main = Screens.launch(new Intent(UIUtils.getContext(), MainActivity.class).putExtra(MainActivity.INDEX_KEY, "1"));
        Screens.tap(main.getWindow().getDecorView(), "我的下载");
        Screens.until(listed(main, R.id.downloaded_course_list));
        android.view.View course = row(main.findViewById(R.id.downloaded_course_list), "English Grammar Basics");
        Screens.tap(course.findViewById(R.id.llayout_title));
        return Screens.follow(main);
    }

    /** Deletes the course's downloads from the Study tab's download list, and waits for their rows and files to go. */
    private static void deleteDownloads(PolyvDownloadSQLiteHelper rows, File folder) {
        Activity main = Screens.launch(new Intent(UIUtils.getContext(), MainActivity.class).putExtra(MainActivity.INDEX_KEY, "1").putExtra(MainActivity.CHILD_INDEX_KEY, "2"));
        Screens.until(listed(main, R.id.downloaded_course_list));
        Screens.tap(row(main.findViewById(R.id.downloaded_course_list), "English Grammar Basics").findViewById(R.id.btnDelete));
        Screens.tap(Screens.dialog().findViewById(R.id.tv_yes));
        Screens.until(() -> rows.getAll().isEmpty() && folder.list().length == 0);
    }

    /** The download progress the app's listeners post, in percent, by vid. */
    public static class Progress {
        final Map<String, List<Long>> seen = new HashMap<>();

        @Subscribe
        public void onDownload(DownloadEvent event) {
            PolyvDownloadInfo info = event.polyvDownloadInfo;
            if (event.type == EventConstant.DOWNLOAD_PROGRESS && info.getTotal() > 0)
                seen.computeIfAbsent(info.getVid(), v -> new ArrayList<>()).add(info.getPercent() * 100 / info.getTotal());
        }
    }

    /** Whether the screen's list has rows (filled from a server answer or a worker thread). */
    private static java.util.function.BooleanSupplier listed(Activity screen, int list) {
        return () -> screen.findViewById(list) instanceof AbsListView && ((AbsListView) screen.findViewById(list)).getCount() > 0;
    }

    /** The row of a list that shows the text, with the list laid out as on a phone screen. */
    private static android.view.View row(AbsListView list, String text) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        for (int i = 0; i < list.getChildCount(); i++)
            if (RecordedLessonTest.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row: " + text + "\n" + Screens.dump(list));
    }

    /** Taps that button of the dialog, once a dialog shows it. */
    private static void confirm(String button) {
        Screens.until(() -> Screens.dialog() != null && exact(Screens.dialog().getWindow().getDecorView(), button) != null);
        Screens.tap(Screens.dialog().getWindow().getDecorView(), button);
        // the dialog hands its button's click on through the main looper
        ShadowLooper.idleMainLooper();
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
