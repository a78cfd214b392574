package com.evtavan.hy.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.Screens;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import standin.server.AppServer;

/** Helpers of the order tests: a signed-in user, waiting for the server's answers. */
final class Shop {
    private Shop() {
    }

    /** Signs in user 10001 the way a stored login does. */
    static void signIn(AppServer server) {
        server.find("users", "uid", "10001").addProperty("token", "t10001");
        SPUtils.saveString("token", "t10001");
        SPUtils.saveConfigInt("user_agreement_info", 1);
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
    }

    /** Picks the first item of a list popup (title, list, confirm) and confirms it. */
    static void pickFirst(PopupWindow popup) {
        ViewGroup content = (ViewGroup) popup.getContentView();
        RecyclerView list = (RecyclerView) content.getChildAt(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        Screens.tap(list.getChildAt(0));
        Screens.tap(content.getChildAt(2));
    }

    /** How many stored orders are for this course. */
    static int count(AppServer server, String courseId) {
        int n = 0;
        for (com.google.gson.JsonElement e : server.table("orders")) if (courseId.equals(e.getAsJsonObject().get("goodsId").getAsString())) n++;
        return n;
    }

    /** A tap on the screen's view of that id. */
    static void click(Activity a, int id) {
        Screens.tap(a.findViewById(id));
    }
}
