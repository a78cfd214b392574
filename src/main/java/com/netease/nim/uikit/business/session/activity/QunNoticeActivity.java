package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;

import org.json.JSONObject;

/**
 * Shows the team announcement: its title, content and publish time.
 */
public class QunNoticeActivity extends UI {

    public static void startForNotice(Context context, JSONObject notice) {
        Intent intent = new Intent(context, QunNoticeActivity.class);
        intent.putExtra("notice", notice == null ? "{}" : notice.toString());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject notice = new JSONObject();
        try {
            notice = new JSONObject(getIntent().getStringExtra("notice"));
        } catch (Exception ignored) {
        }
        ScrollView scroll = new ScrollView(this);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(box);
        for (String text : new String[]{"群公告", notice.optString("title"), notice.optString("content"), notice.optString("time")}) {
            if (!text.isEmpty()) {
                TextView tv = new TextView(this);
                tv.setText(text);
                box.addView(tv);
            }
        }
        setContentView(scroll);
    }
}
