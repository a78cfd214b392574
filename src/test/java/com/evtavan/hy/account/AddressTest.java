package com.evtavan.hy.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.AccountInfoActivity;
import com.evtavan.hy.ui.activity.MyAdressActivity;
import com.evtavan.hy.ui.activity.MyAdressListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The area list from the mine tab: my addresses (list, add, edit, delete) and the profile's region. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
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

    /** Mine tab, profile. */
    private AccountInfoActivity profile() {
        Activity main = Flow.startAs(server, "alice");
        Flow.click(Flow.mineTab(main).getView().findViewById(R.id.ziliao_layout));
        return Flow.next(main, AccountInfoActivity.class);
    }

    /** Mine tab, profile, addresses (the profile opens them once its area list has come). */
    private MyAdressListActivity addresses() {
        AccountInfoActivity info = profile();
        tapUntil(info.findViewById(R.id.address_layout), () -> shadowOf(info).peekNextStartedActivity() != null);
        MyAdressListActivity list = Flow.next(info, MyAdressListActivity.class);
        Screens.until(() -> rows(list).size() > 0);
        return list;
    }

    /** Taps until it takes: the screens drop taps within 800 ms of the last one, and the area list may still be on its way. */
    private static void tapUntil(View view, BooleanSupplier done) {
        Screens.until(() -> {
            Flow.click(view);
            return done.getAsBoolean();
        });
    }

    /** The address rows of the list: name line, address line, edit, delete. */
    private static List<ViewGroup> rows(MyAdressListActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        List<ViewGroup> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add((ViewGroup) recycler.getChildAt(i));
        return rows;
    }

    private static String line(ViewGroup row, int index) {
        return ((TextView) row.getChildAt(index)).getText().toString();
    }

    private static View action(ViewGroup row, String text) {
        ViewGroup actions = (ViewGroup) row.getChildAt(2);
        return ((TextView) actions.getChildAt(0)).getText().toString().equals(text) ? actions.getChildAt(0) : actions.getChildAt(1);
    }

    /** Opens a region picker once the area list is there, turns its wheels to those places (-1 leaves one) and confirms. */
    private static void pickRegion(View opener, int... places) {
        tapUntil(opener, () -> Screens.dialog() != null && wheels(Screens.dialog().getWindow().getDecorView()).size() == 3);
        Dialog picker = Screens.dialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        // A turn of the wheel by the user: the value changes with its listener told (the next wheels follow).
        for (int i = 0; i < places.length; i++) {
            if (places[i] >= 0) ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal", ClassParameter.from(int.class, places[i]), ClassParameter.from(boolean.class, true));
        }
        Screens.tap(picker.getWindow().getDecorView(), "确定");
        Screens.until(() -> !picker.isShowing());
    }

    static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views(root)) if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        return wheels;
    }

    static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    private JsonObject stored(String consignee) {
        return server.find("addresses", "consignee", consignee);
    }

    @Test
    public void addsAddressWithRegionFromAreaList() {
        MyAdressListActivity list = addresses();
        assertEquals("[默认] 上海市 上海市 徐汇区1 Garden Road", line(rows(list).get(0), 1));

        Flow.click(list.findViewById(R.id.bt_add));
        MyAdressActivity form = Flow.next(list, MyAdressActivity.class);
        ((TextView) form.findViewById(R.id.et_name)).setText("Bob");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13900000002");
        ((TextView) form.findViewById(R.id.et_detail_address)).setText("8 Science Park");
        pickRegion(form.findViewById(R.id.click_view), 2, 1, 1);
        assertEquals("广东省深圳市南山区", ((TextView) form.findViewById(R.id.et_city)).getText().toString());
        Screens.tap(form.findViewById(R.id.sava_layout));
        Screens.back(form, list);

        JsonObject bob = stored("Bob");
        assertEquals("440000 440300 440305 0", bob.get("province").getAsString() + " " + bob.get("city").getAsString()
                + " " + bob.get("area").getAsString() + " " + bob.get("defaulted").getAsString());
        Screens.until(() -> rows(list).size() == 2);
        assertEquals("Bob  13900000002", line(rows(list).get(1), 0));
        assertEquals("广东省 深圳市 南山区8 Science Park", line(rows(list).get(1), 1));
    }

    @Test
    public void editsAndDeletesAddress() {
        MyAdressListActivity list = addresses();
        tapUntil(action(rows(list).get(0), "编辑"), () -> shadowOf(list).peekNextStartedActivity() != null);
        MyAdressActivity form = Flow.next(list, MyAdressActivity.class);
        assertEquals("上海市 上海市 徐汇区", ((TextView) form.findViewById(R.id.et_city)).getText().toString());
        // The saved region is preselected: only the district wheel turns.
        pickRegion(form.findViewById(R.id.click_view), -1, -1, 0);
        assertEquals("上海市上海市黄浦区", ((TextView) form.findViewById(R.id.et_city)).getText().toString());
        ((TextView) form.findViewById(R.id.et_detail_address)).setText("2 Lake Street");
        Screens.tap(form.findViewById(R.id.sava_layout));
        Screens.back(form, list);
        assertEquals("310000 310101", stored("Alice").get("province").getAsString() + " " + stored("Alice").get("area").getAsString());
        Screens.until(() -> line(rows(list).get(0), 1).equals("[默认] 上海市 上海市 黄浦区2 Lake Street"));

        tapUntil(action(rows(list).get(0), "删除"), () -> Screens.dialog() != null);
        String toast = Flow.toast(() -> Screens.tap(Screens.dialog().findViewById(R.id.tv_yes)));
        assertEquals("刪除地址成功", toast);
        assertEquals(null, stored("Alice"));
        Screens.until(() -> {
            TextView hint = list.findViewById(R.id.tv_system_hint);
            return hint != null && hint.isShown() && "暂未填写收货地址".contentEquals(hint.getText());
        });
    }

    @Test
    public void refusedSaveShowsServerMessageAndStays() {
        MyAdressListActivity list = addresses();
        tapUntil(action(rows(list).get(0), "编辑"), () -> shadowOf(list).peekNextStartedActivity() != null);
        MyAdressActivity form = Flow.next(list, MyAdressActivity.class);
        server.table("addresses").remove(stored("Alice"));
        ((TextView) form.findViewById(R.id.et_detail_address)).setText("2 Lake Street");
        assertEquals("地址不存在", Flow.toast(() -> Screens.tap(form.findViewById(R.id.sava_layout))));
        assertEquals(false, form.isFinishing());
    }

    @Test
    public void profileRegionFromAreaList() {
        AccountInfoActivity info = profile();
        pickRegion(info.findViewById(R.id.region_layout), 2, 1);
        Screens.until(() -> "广东省 深圳市".equals(info.tvRegion.getText().toString()));
        JsonObject alice = server.find("users", "account", "alice");
        assertEquals("广东省 深圳市", alice.get("province").getAsString() + " " + alice.get("region").getAsString());
    }
}
