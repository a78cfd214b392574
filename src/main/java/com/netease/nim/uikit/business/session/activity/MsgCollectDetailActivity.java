package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import org.json.JSONObject;

/**
 * Detail screen of a collected message: the stored message JSON is shown as text, image or a
 * link that opens in another app, with the collect time.
 */
public abstract class MsgCollectDetailActivity extends UI {
    protected JSONObject data = new JSONObject();
    protected LinearLayout content;

    protected static Intent intent(android.content.Context context, Class<?> cls, String json, long time) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("json_data", json);
        intent.putExtra("time", time);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            data = new JSONObject(getIntent().getStringExtra("json_data"));
        } catch (Exception ignored) {
        }
        ScrollView scroll = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        TextView title = new TextView(this);
        title.setText("详情");
        content.addView(title);
        bind();
        long time = getIntent().getLongExtra("time", 0);
        if (time > 0) {
            addText("收藏于 " + TimeUtil.getFavoriteCollectTime(time));
        }
        setContentView(scroll);
    }

    protected abstract void bind();

    protected String field(String... keys) {
        for (String k : keys) {
            String v = data.optString(k);
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    protected TextView addText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        content.addView(tv);
        return tv;
    }

    protected void addImage(String url) {
        ImageView iv = new ImageView(this);
        iv.setAdjustViewBounds(true);
        content.addView(iv);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(iv);
        }
    }

    protected void addLink(String label, final String url) {
        TextView tv = addText(TextUtils.isEmpty(label) ? url : label);
        if (!TextUtils.isEmpty(url)) {
            tv.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                }
            });
        }
    }
}
