package com.evtavan.hy.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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

/** The mine tab's top line and grid from the server, and the screens their entries open (J14, J20, J23, J24, J25, J26). */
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
        server.stop();
    }

    /** The entry of that title, once the server's entries are shown. */
    private static TextView entry(MineFragment mine, int list, String title) {
        View root = mine.getView().findViewById(list);
        TextView[] found = new TextView[1];
        Screens.until(() -> (found[0] = find(root, title)) != null);
        return found[0];
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the entry where a finger would (the view around its title that answers the tap): the screen it opens. */
    static <T extends Activity> T open(Activity main, MineFragment mine, int list, String title, Class<T> screen) {
        View tapped = entry(mine, list, title);
        while (!tapped.hasOnClickListeners()) {
            ViewParent parent = tapped.getParent();
            assertTrue(title + " is not tappable", parent instanceof View);
            tapped = (View) parent;
        }
        Flow.click(tapped);
        return Flow.next(main, screen);
    }

    @Test
    public void topLineAndGridShowTheServersEntries() {
        entry(mine, R.id.top_grid, "Points");
        String top = Screens.dump(mine.getView().findViewById(R.id.top_grid));
        assertTrue(top, top.indexOf("My orders") < top.indexOf("Messages") && top.indexOf("Wallet") < top.indexOf("Points"));
        entry(mine, R.id.mine_grid, "Favourites");
        String grid = Screens.dump(mine.getView().findViewById(R.id.mine_grid));
        assertTrue(grid, grid.contains("Homework") && grid.contains("Study materials") && !grid.contains("Wallet"));
    }

    @Test
    public void ordersEntryOpensMyOrders() {
        assertNotNull(open(main, mine, R.id.top_grid, "My orders", OrderActivity.class));
    }

    @Test
    public void walletEntryOpensTheWallet() {
        assertNotNull(open(main, mine, R.id.top_grid, "Wallet", MyMoneyPakageActivity.class));
    }

    @Test
    public void pointsEntryOpensMyPoints() {
        StudyScoreActivity points = open(main, mine, R.id.top_grid, "Points", StudyScoreActivity.class);
        Screens.until(() -> "220".equals(((TextView) points.findViewById(R.id.tv_my_score)).getText().toString()));
    }

    @Test
    public void homeworkEntryOpensTheHomeworkPage() {
        WebViewForHomeWorkActivity page = open(main, mine, R.id.mine_grid, "Homework", WebViewForHomeWorkActivity.class);
        assertEquals(server.base() + "/web/i/homework", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void studyMaterialsEntryOpensMyMaterials() {
        assertNotNull(open(main, mine, R.id.mine_grid, "Study materials", StudyDataActivity.class));
    }

    @Test
    public void favouritesEntryOpensMyFavourites() {
        assertNotNull(open(main, mine, R.id.mine_grid, "Favourites", MyCollectionNewActivity.class));
    }
}
