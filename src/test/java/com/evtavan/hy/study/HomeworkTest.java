package com.evtavan.hy.study;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.exam.activity.AssignmentActivity;
import com.evtavan.hy.exam.fragment.FinishFragment;
import com.evtavan.hy.exam.fragment.UnFinishFragment;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlerio.common.config.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework, unfinished and finished; answering an exercise, its score and its answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        Study.login(server);
    }

    @After
    public void stop() {
        Screens.answered();
        server.stop();
    }

    /** The mine tab's homework entry (page id 2) opens the homework page, which asks the app for its native list. */
    private AssignmentActivity homework() throws Exception {
        MainActivity main = Study.studyTab();
        WebViewForHomeWorkActivity.start(main, Constant.webUnbind + "i/homework", "");
        Activity page = Screens.follow(main);
        Object bridge = shadowOf(Screens.find(page.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("native_interface");
        Method open = bridge.getClass().getMethod("JsCallAppPage", String.class);
        open.setAccessible(true);
        open.invoke(bridge, "{\"className\":\"com.evtavan.hy.exam.activity.AssignmentActivity\"}");
        Activity list = Screens.follow(page);
        Screens.until(() -> Screens.dump(list).contains("\"Present tense check\""));
        return (AssignmentActivity) list;
    }

    /**
     * A finger's lone tap on a list row, which must be shown with a size (Screens.tap); the list's
     * item touch listener turns the touch into a click (a tap within the double-tap time of it would not be one).
     */
    private static void tap(RecyclerView rv, int position) {
        Screens.tap(rv.getLayoutManager().findViewByPosition(position));
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getDoubleTapTimeout() + 50, TimeUnit.MILLISECONDS);
    }

    private static RecyclerView finishedList(AssignmentActivity homework) {
        Screens.tap(homework.mSegmentControl.getChildAt(1));
        Screens.until(() -> homework.getSupportFragmentManager().getFragments().size() > 1 && ((FinishFragment) homework.getSupportFragmentManager().getFragments().get(1)).mRecyclerView != null);
        return ((FinishFragment) homework.getSupportFragmentManager().getFragments().get(1)).mRecyclerView;
    }

    private static void confirm() {
        Screens.tap(((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeworkPageOpensTheUnfinishedList() throws Exception {
        AssignmentActivity homework = homework();
        String shown = Screens.dump(((UnFinishFragment) homework.getSupportFragmentManager().getFragments().get(0)).mRecyclerView);
        assertTrue(shown, shown.contains("\"Warm-up quiz\"") && shown.contains("\"Present tense check\""));
        assertFalse(shown, shown.contains("Past tense review"));

        // the warm-up quiz's essay question takes a picture from the gallery, sent to the server at once
        tap(((UnFinishFragment) homework.getSupportFragmentManager().getFragments().get(0)).mRecyclerView, 0);
        Activity paper = Screens.follow(homework);
        Screens.until(() -> "Warm-up quiz".equals(Study.text(paper, R.id.tv_title)));
        Screens.tap(paper.findViewById(R.id.tv_start));
        Screens.tap(paper.findViewById(R.id.tv_answer));
        Screens.tapRow(paper.findViewById(R.id.gv_wd), 0);
        android.content.Intent pick = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(android.content.Intent.CATEGORY_OPENABLE);
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(paper.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        Screens.tap(paper.findViewById(R.id.vp_topic), "添加图片");
        // the gallery is asked for from a worker thread; until then the latest start on record is the paper's own
        Screens.until(() -> shadowOf(paper).peekNextStartedActivityForResult() != null && shadowOf(paper).peekNextStartedActivityForResult().intent.getComponent() == null);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        assertEquals("image/*", asked.intent.getType());
        java.io.File picked = new java.io.File(paper.getCacheDir(), "morning.png");
        java.nio.file.Files.write(picked.toPath(), java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(paper).receiveResult(asked.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        Screens.until(() -> server.table("pictures").size() > 0);
        assertEquals(picked.length(), server.table("pictures").get(server.table("pictures").size() - 1).getAsJsonObject().get("size").getAsLong());
        assertTrue(Study.shown(paper), Study.shown(paper).contains("morning.png"));
        Screens.tap(homework.findViewById(R.id.iv_back));
        assertTrue(homework.isFinishing());
    }

    @Test
    public void finishedListOpensAMarkedPaper() throws Exception {
        // Alice handed in the warm-up quiz; its essay question waits for the teacher
        JsonObject handedIn = new JsonObject();
        handedIn.addProperty("userId", "10001");
        handedIn.addProperty("examId", "1001");
        handedIn.add("answers", JsonParser.parseString("{\"q1\":\"0\",\"q5\":{\"text\":\"I get up at seven.\"}}"));
        handedIn.addProperty("score", 5);
        server.table("examResults").add(handedIn);
        AssignmentActivity homework = homework();
        RecyclerView finished = finishedList(homework);
        Screens.until(() -> Screens.dump(finished).contains("\"Warm-up quiz\""));
        String shown = Screens.dump(finished);
        assertTrue(shown, shown.contains("\"Warm-up quiz\"\n") && shown.contains("\"Past tense review\"\n"));
        assertFalse(shown, shown.contains("Present tense check"));
        assertTrue(shown, shown.indexOf("未批阅") < shown.indexOf("Past tense review") && shown.contains("已批阅"));

        tap(finished, 0);
        Screens.until(() -> "该试卷还未批阅，请等待老师批阅".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该试卷还未批阅，请等待老师批阅", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(homework).getNextStartedActivity());
        tap(finished, 1);
        Activity paper = Screens.follow(homework);
        Screens.until(() -> Study.text(paper, R.id.tv_time).startsWith("得分"));
        assertEquals("得分 ：10分", Study.text(paper, R.id.tv_time));
    }

    @Test
    public void answerAnExerciseThenSeeTheScoreAndTheAnswers() throws Exception {
        AssignmentActivity homework = homework();
        RecyclerView unfinished = ((UnFinishFragment) homework.getSupportFragmentManager().getFragments().get(0)).mRecyclerView;
        tap(unfinished, 1);
        Activity paper = Screens.follow(homework);
        Screens.until(() -> !Study.text(paper, R.id.tv_title).isEmpty());
        assertEquals("Present tense check", Study.text(paper, R.id.tv_title));
        Screens.tap(paper.findViewById(R.id.tv_start));
        // she chooses B, "goes", and hands the paper in
        ListView options = ((ViewPager) paper.findViewById(R.id.vp_topic)).getChildAt(0).findViewById(R.id.mlv_options);
        Screens.tap(options.getChildAt(1));
        ShadowLooper.idleMainLooper();
        Screens.tap(paper.findViewById(R.id.tv_submit));
        android.app.Dialog asked = Screens.dialog();
        confirm();
        // the server's answer to the handed-in paper shows in a dialog of its own
        Screens.until(() -> Screens.dialog() != null && Screens.dialog() != asked);
        assertEquals(10, server.find("examResults", "examId", "1002").get("score").getAsInt());
        assertEquals("提交成功", ((android.widget.TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        Screens.until(paper::isFinishing);
        assertTrue(paper.isFinishing());

        RecyclerView finished = finishedList(homework);
        Screens.until(() -> Screens.dump(finished).contains("\"Present tense check\""));
        assertTrue(Screens.dump(finished).contains("\"Present tense check\""));
        tap(finished, 0);
        Screens.until(() -> "考试未截止，暂时不能查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("考试未截止，暂时不能查看", ShadowToast.getTextOfLatestToast());
        // the exercise closes; a pull on the list reloads it
        server.find("exams", "id", "1002").addProperty("endTime", String.valueOf(System.currentTimeMillis() - 1000));
        String before = Screens.dump(finished);
        Screens.pull(finished);
        Screens.until(() -> !Screens.dump(finished).equals(before));
        tap(finished, 0);
        Activity review = Screens.follow(homework);
        Screens.until(() -> Study.text(review, R.id.tv_time).startsWith("得分"));
        assertEquals("得分 ：10分", Study.text(review, R.id.tv_time));
        String shown = Study.shown(review);
        assertTrue(shown, shown.contains("\"正确\"") && shown.contains("\"正确答案 : B\"") && shown.contains("\"你的选择 : B\""));
    }

    /** The back key during an exercise asks first, and the paper stays open until she confirms. */
    @Test
    public void backKeyDuringAnExerciseAsksBeforeLeaving() throws Exception {
        AssignmentActivity homework = homework();
        tap(((UnFinishFragment) homework.getSupportFragmentManager().getFragments().get(0)).mRecyclerView, 1);
        Activity paper = Screens.follow(homework);
        Screens.until(() -> "Present tense check".equals(Study.text(paper, R.id.tv_title)));
        Screens.tap(paper.findViewById(R.id.tv_start));
        paper.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        paper.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(paper.isFinishing());
        assertEquals("正在考试中，是否退出考试", ((android.widget.TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A timed paper opened from the finished list shows its answers with no countdown running. */
    @Test
    public void aFinishedTimedPaperShowsItsAnswersWithNoCountdown() throws Exception {
        server.find("exams", "id", "1003").addProperty("paperType", "2");
        server.find("exams", "id", "1003").addProperty("examDuration", 20);
        AssignmentActivity homework = homework();
        RecyclerView finished = finishedList(homework);
        Screens.until(() -> Screens.dump(finished).contains("\"Past tense review\""));
        tap(finished, 0);
        Activity review = Screens.follow(homework);
        Screens.until(() -> Study.text(review, R.id.tv_time).startsWith("得分"));
        Screens.tap(review.findViewById(R.id.tv_start));
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals("Past tense review", Study.text(review, R.id.tv_title));
    }
}
