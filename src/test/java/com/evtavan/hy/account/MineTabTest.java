package com.evtavan.hy.account;

import android.app.Activity;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.MyCollectionNewActivity;
import com.evtavan.hy.ui.activity.MyMoneyPakageActivity;
import com.evtavan.hy.ui.activity.OrderActivity;
import com.evtavan.hy.ui.activity.StudyDataActivity;
import com.evtavan.hy.ui.activity.StudyScoreActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The mine tab's top line and grid from the server, and the screens their entries open. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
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
    public void topLineAndGridShowTheServersEntries() {
        Flow.entry(mine, R.id.top_grid, "积分");
        String top = Screens.dump(mine.getView().findViewById(R.id.top_grid));
        assertTrue(top, top.indexOf("我的订单") < top.indexOf("消息") && top.indexOf("钱包") < top.indexOf("积分"));
        Flow.entry(mine, R.id.mine_grid, "我的收藏");
        String grid = Screens.dump(mine.getView().findViewById(R.id.mine_grid));
        assertTrue(grid, grid.contains("作业") && grid.contains("学习资料") && !grid.contains("钱包"));
    }

    /** Entries that open a screen of their own: my orders, wallet, study materials, favourites. */
    @Test
    public void entriesOpenTheirScreens() {
        assertNotNull(Flow.open(main, mine, R.id.top_grid, "我的订单", OrderActivity.class));
        assertNotNull(Flow.open(main, mine, R.id.top_grid, "钱包", MyMoneyPakageActivity.class));
        assertNotNull(Flow.open(main, mine, R.id.mine_grid, "学习资料", StudyDataActivity.class));
        assertNotNull(Flow.open(main, mine, R.id.mine_grid, "我的收藏", MyCollectionNewActivity.class));
    }

    @Test
    public void pointsEntryOpensMyPoints() {
        StudyScoreActivity points = Flow.open(main, mine, R.id.top_grid, "积分", StudyScoreActivity.class);
        Screens.until(() -> "220".equals(((TextView) points.findViewById(R.id.tv_my_score)).getText().toString()));
    }

    @Test
    public void homeworkEntryOpensTheHomeworkPage() {
        WebViewForHomeWorkActivity page = Flow.open(main, mine, R.id.mine_grid, "作业", WebViewForHomeWorkActivity.class);
        assertEquals(server.base() + "/web/i/homework", page.getIntent().getStringExtra("url"));
    }
}
