/*
 * Shows one image with a "详情" title and, when known, the time it was collected. A caller packs a
 * JSON string and a time into an Intent through startActivity. onCreate then reads both back
 * through initData, loads the image at the JSON "url" key into the main ImageView, and either
 * fills or hides the time label. initData must run before the image load and the time check,
 * because both read the fields it sets.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

/**
 * 消息图片详情页面
 */

public class MsgTzDetailActivity extends UI {
    private TextView tv_title;
    private String imgUrl;
    private long publicTime = 0; //收藏时间
    private ImageView mainImg;
    private TextView publishTime;

    /**
     * Parses the "json_data" extra and then reads the "time" extra inside one try. Any exception,
     * such as a missing or malformed JSON string, is swallowed. Because the time is read after the
     * parse, a failed parse leaves imgUrl null and publicTime at 0, which hides the time label.
     */
    private void initData() {
        try {
            JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("json_data"));
            imgUrl = jsonObject.getString("url");
            publicTime = getIntent().getLongExtra("time",0);
        }catch (Exception e){
        }
    }

    /**
     * Uses the same two extra keys that initData reads back, so renaming one side breaks the
     * other.
     */
    public static void startActivity(Context context, String json_data, long time) {
        Intent intent = new Intent();
        intent.setClass(context, MsgTzDetailActivity.class);
        intent.putExtra("json_data", json_data);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_tzai);
        initData();
        publishTime = (TextView) findView(R.id.tv_publish_time);
        mainImg = (ImageView) findView(R.id.img);
        tv_title = (TextView) findView(R.id.tv_title);
        tv_title.setText("详情");
        Glide.with(this).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.load_img)).into(mainImg);
        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only a positive time is shown. A value of 0, which is the default when the extra is
        // absent or parsing failed, sets the label to GONE so it takes no space.
        if (publicTime > 0){
            publishTime.setText("收藏于 "+TimeUtil.getFavoriteCollectTime(publicTime));
        }else {
            publishTime.setVisibility(View.GONE);
        }
    }
}
