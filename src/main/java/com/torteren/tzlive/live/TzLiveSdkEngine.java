/*
 * Abstract engine API with a static accessor that lazily builds one shared TzLiveSdkEngineImpl.
 * The other methods are abstract operations for joining, going on and off mic, leaving,
 * destroying, muting, and setting the listener, the RTC switch and a network value.
 */
package com.torteren.tzlive.live;

import android.content.Context;
import android.widget.FrameLayout;

import com.alivc.rtc.AliRtcEngineImpl;

import java.lang.ref.WeakReference;

public abstract class TzLiveSdkEngine {

    private static final String TAG = "AliRtcEngine";

    /**
     * Only a weak reference to the context is held in this static field.
     */
    private static WeakReference<Context> mContext = null;

    private static TzLiveSdkEngineImpl mInstance = null;


    /**
     * The lock is taken on the AliRtcEngineImpl class object, and the second null check inside it
     * ensures that two threads passing the outer check create only one instance. Later calls
     * return that first instance and ignore their context.
     */
    public static TzLiveSdkEngineImpl getInstance(Context context){
        if(mInstance == null) {
            synchronized (AliRtcEngineImpl.class) {
                mContext = new WeakReference<Context>(context);
                if(mInstance == null) {
                    mInstance = new TzLiveSdkEngineImpl(mContext.get());
                }
            }
        }
        return mInstance;
    }

    /**
     *  加入 远程频道
     *
     *  <p>
     *    外部传入音视频流界面展示 view
     *  <p/>
     */
    public abstract void joinTzChannel(FrameLayout mLivePlayerSample, String teacherId, String userId);


    /**
     *  用户 上麦
     */
    public abstract void interactionTzChannel();


    /**
     *   下麦
     */
    public abstract void interactionEndTzChannel();


    /**
     *   离开 频道
     */
    public abstract void leaveTzChannel();


    /**
     *  销毁
     */
    public abstract void destroy();


    /**
     *  静音
     */
    public abstract void setMuteAudio(boolean mute);


    public abstract void setEnableRtc(boolean enable);


    public abstract void setmEventListener(TzEngineEventListener mEventListener);

    public abstract void setNetSet(String value);




}
