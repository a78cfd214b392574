/*
 * Shows a full-screen splash ad, either an image or a muted video, for a countdown of seconds and
 * then opens MainActivity. onCreate reads the ad file path, click URL, show type and duration from
 * the launching Intent, picks the image or video view, reports an impression and starts the
 * countdown through MyHandler. Each tick calls handleMessage, which updates the skip label until
 * the count reaches zero and then calls sendTo. Tapping the ad sets toWebView, which stops the
 * countdown and opens WebViewActivity for result 101; onActivityResult then moves on to
 * MainActivity. onDestroy clears pending ticks and releases the video.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告
 */
public class AdvertiseActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.iv_avdtise)
    ImageView ivAvd;

    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;

    @BindView(R.id.advertise_irror)
    ImageView ivIrror;

    @BindView(R.id.skip_tv)
    TextView tvSkip;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.click_view)
    View clickView;

    /**
     * Target of an ad tap; the ad views get click listeners only when it is non-empty.
     */
    private String clickUrl;

    /**
     * Local file path of the ad image or video, loaded as a File for images and as a video path
     * otherwise.
     */
    private String filePath;

    MyHandler myHandler;

    /**
     * Set only when the video branch closes the sound, so onDestroy knows to reopen it before
     * releasing the view.
     */
    private boolean muteSound = false;

    /**
     * Countdown value, kept at 4 when the duration extra is missing or not an integer;
     * handleMessage decrements it once per tick.
     */
    private int seconds = 4;

    /**
     * 1 selects video playback; any other value shows the image.
     */
    private int showType = 0;
    /**
     * Set when an ad tap opens the web page, which makes later countdown ticks return at once so
     * the timer can't also open MainActivity.
     */
    private boolean toWebView = false;

    /**
     * Intent extra keys read in onCreate.
     */
    static String AVD_KEY = "advertiseKey";
    static String DURATION_KEY = "duration";
    static String CLICK_KEY = "click";
    static String SHOW_TYPE = "type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        ButterKnife.bind(this);
        filePath = getIntent().getStringExtra(AVD_KEY);
        clickUrl = getIntent().getStringExtra(CLICK_KEY);
        // Defaults to 0, the image mode, when the extra is absent.
        showType = getIntent().getIntExtra(SHOW_TYPE,0);
        String duration = getIntent().getStringExtra(DURATION_KEY);
        String title = SPUtils.getConfigString("advertise_show_title" , "");
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        // A null or non-numeric duration makes parseInt throw; the catch leaves seconds at its
        // default.
        try {
            seconds = Integer.parseInt(duration);
        }catch (Exception e){
        }

        LogUtil.d("" , "filePath =" + filePath);
        View decorView = getWindow().getDecorView();
        // Hide the status bar and the navigation bar.
        int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        // The first message is sent with no delay, so the label shows the full count right away
        // and the first decrement comes one second later.
        myHandler = new MyHandler(this);
        myHandler.sendEmptyMessage(1);

        tvSkip.setOnClickListener(this);

        if(showType ==1){
            ivAvd.setVisibility( View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }else{
            ivAvd.setVisibility( View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }

        // Three views share the tap handler, and the ivIrror view is shown only when there is a
        // URL to open.
        if (!TextUtils.isEmpty(clickUrl)){
            ivAvd.setOnClickListener(this);
            clickView.setOnClickListener(this);
            tvTitle.setOnClickListener(this);
            ivIrror.setVisibility(View.VISIBLE);
        }else{
            ivIrror.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(filePath)){
            if(showType == 1){
                //视频
                muteSound = true;
                // Sound is closed before the path is set and again once the player is prepared, so
                // the video plays muted.
                videoView.closeSound();
                videoView.setVideoPath(filePath);
                videoView.setOnPreparedListener(new IPolyvOnPreparedListener2(){
                    @Override
                    public void onPrepared() {
                        videoView.closeSound();
                    }
                });
            }else{
                Picasso.with(UIUtils.getContext()).load(new File(filePath)).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .fit().centerCrop().into(ivAvd);
            }

        }

        // Builds the impression report with the ad file, the duration (after any parse fallback)
        // and the jump URL, then sends it to both reporting paths; any exception is caught so
        // reporting can't stop the ad from showing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cover" , filePath);
            jsonObject.put("duration" , seconds + "");
            jsonObject.put("jumpUrl" , clickUrl);
            LogUtil.d("#### uplaod params =" + jsonObject.toString());
            String info = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10085.getValue(),
                    "首页全屏活动广告", jsonObject.toString() ,this);
            DataReportNew.getInstance().uploadDatasNew(info,true);
            Map<String, Object> config = new HashMap<>() ;
            config.put(EventParameter.COVER,filePath);
            config.put(EventParameter.DURATION, seconds + "");
            config.put(EventParameter.JUMPURL,clickUrl);
            TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.START_APP_SCREEN, AdvertiseActivity.class.getSimpleName(), "", config, true);
        }catch (Exception e){

        }


    }

    /**
     * Holds the activity through a WeakReference so queued delayed messages don't keep a destroyed
     * activity reachable; a message arriving after collection is dropped.
     */
    static class MyHandler extends Handler{

        WeakReference<AdvertiseActivity> mWeakReference;

        public MyHandler(AdvertiseActivity advertiseActivity){
            mWeakReference = new WeakReference<>(advertiseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() != null){
                mWeakReference.get().handleMessage();
            }
        }
    }

    /**
     * Runs once per tick and reschedules itself one second later. With seconds = 4 the label shows
     * 4, 3, 2, 1 across four ticks, and the fifth tick, at 0, calls sendTo. It is synchronized on
     * the activity, as is the click block that sets toWebView.
     */
    public synchronized void handleMessage(){
        if (toWebView){
            return;
        }
        if (seconds == 0){
            sendTo();
            return ;
        }
        tvSkip.setText("跳过 " + seconds);
        seconds -= 1;
        myHandler.sendEmptyMessageDelayed(1 , 1000);
    }


    /**
     * Both the skip tap and the countdown can reach this; the isFinishing check keeps the second
     * caller from starting MainActivity again after finish.
     */
    private void sendTo(){
        if (!isFinishing()){
            Intent intent = new Intent();
            intent.setClass(AdvertiseActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Request 101 is the web page opened from an ad tap; whatever its result, returning from it
     * continues to MainActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101){
            Intent intent = new Intent();
            intent.setClass(AdvertiseActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * A skip tap counts C10001 and leaves at once. An ad tap counts C10002 but opens the page only
     * for URLs starting with "http"; for any other URL the countdown keeps running.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.skip_tv:
                //点击跳过
                CountUtils.addAppCount(this, AppCountEnum.C10001);
                sendTo();
                break;
            case R.id.iv_avdtise:
            case R.id.click_view:
            case R.id.title:
                CountUtils.addAppCount(this,AppCountEnum.C10002);
                synchronized (this){
                    if (!TextUtils.isEmpty(clickUrl) && clickUrl.startsWith("http")){
                        //点击广告
                        toWebView = true;
                        Intent intent = new Intent();
                        intent.setClass(AdvertiseActivity.this , WebViewActivity.class);
                        intent.putExtra("url" , clickUrl);
                        startActivityForResult(intent , 101);
                        Map<String, Object> config = new HashMap<>() ;
                        config.put("ID",SPUtils.getConfigString("advertise_id" , "1"));
                        // Releases the video once the web page is opened; onDestroy releases it
                        // again.
                        TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.CLICK, "AdvertiseActivity", "A-1-E0041", config, "", true);
                        if (videoView != null) {
                            videoView.release();
                        }
                    }
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removing all handler messages stops further countdown ticks. The sound is reopened only if
     * the video branch closed it.
     */
    @Override
    protected void onDestroy() {
        if (myHandler != null){
            LogUtil.d("AdvertiseActivity", "onDestroy");
            myHandler.removeCallbacksAndMessages(null);
        }
        if (videoView != null) {
            if (muteSound) {
                videoView.openSound();
            }
            videoView.release();
        }
        super.onDestroy();
    }
}
