/*
 * Hosts a live stream screen: the engine renders into a FrameLayout, the call button is revealed
 * once the engine reports its first sent packet, and each click alternates between starting and
 * ending the call. The engine obtained in onCreate is destroyed in onDestroy.
 */
package com.torteren.tzlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.tzlive.common.TzLiveProviderType;
import com.torteren.tzlive.live.TzEngineEventListener;
import com.torteren.tzlive.live.TzLiveSdkEngine;

/**
 * 桃子直播activity
 */
public class MainActivity extends AppCompatActivity {


    private TzLiveSdkEngine tzLiveSdkEngine;
    private boolean isSend;

    /**
     * 启动实例
     *
     * @param context ctx
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, any activities above an existing MainActivity in the task are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_activity_main);
        FrameLayout fl_live_content = findViewById(R.id.fl_live_content);

        //1.调用joinTzChannel加入频道
        tzLiveSdkEngine = TzLiveSdkEngine.getInstance(MainActivity.this);
        // The video goes into fl_live_content, and the engine is joined with two fixed identifier
        // strings.
        tzLiveSdkEngine.joinTzChannel(fl_live_content, "262150990", "11966977");
        tzLiveSdkEngine.setEnableRtc(true);

        //显示视频连麦
        Button fullScreen = findViewById(R.id.fullscreen);


        //添加相关事件的监听
        tzLiveSdkEngine.setmEventListener(new TzEngineEventListener() {
            @Override
            public void onFirstPacketSent(String appStreamId, TzLiveProviderType providerType) {
                // The button stays hidden until this callback fires, so the user cannot start a
                // call before the stream is sending.
                fullScreen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFirstFramereceived(String appStreamId, TzLiveProviderType providerType) {
            }
        });


        //调取视频连麦和结束连麦
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSend starts false, so the first click starts the call, the second ends it, and
                // so on; the flag flips whether or not the engine call succeeds.
                if (!isSend) {
                    tzLiveSdkEngine.interactionTzChannel();
                } else {
                    tzLiveSdkEngine.interactionEndTzChannel();
                }
                isSend = !isSend;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The engine is released before the activity's own teardown.
        tzLiveSdkEngine.destroy();
        super.onDestroy();
    }
}
