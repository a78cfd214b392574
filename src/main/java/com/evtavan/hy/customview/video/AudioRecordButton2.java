/*
 * A tap-to-toggle voice recording button built on the AudioRecorderWav instance from getInstance:
 * a first click starts recording, and a second click, or an upward drag past the cancel threshold
 * while recording, ends it. After a successful start, a handler message launches a tick thread
 * that counts whole seconds and reports progress, and it forces a stop at the time cap. Stopping
 * moves into a decoding state, and the recorder's completion callback posts a message whose
 * handling reads the file and reports its duration, size, path and name before everything is
 * reset. The click listener, touch handler, tick thread and main handler all share the boolean
 * flags and mTime, and a listener must be set before the first click because it is called without
 * a null check.
 */
package com.evtavan.hy.customview.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.audio.AudioRecorderWav;

import java.io.File;
import java.math.BigDecimal;

public class AudioRecordButton2 extends ImageView implements AudioRecorderWav.CompleteListener {
    private static final int STATE_NORMAL = 1; // 默认的状态
    private static final int STATE_RECORDING = 2; // 录音的状态
    private static final int STATE_WANT_TO_CANCEL = 3; // 取消录音的状态
    /**
     * Cancel threshold in pixels: the touch y is relative to the view's top, so the finger must
     * move more than 50 px above the view.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    /**
     * 当前状态
     */
    private int mCurrentState = STATE_NORMAL;

    private boolean isRecording = false;
    private boolean isDecoding = false;
    private boolean isMove = false;
    private boolean isDestroy = false;

    private float mTime = 0;

    private AudioFinishRecorderListener mListener;
    private DialogManager mDialogManager;
    private AudioRecorderWav mAudioManager;

    /**
     * Set only when startRecordAndFile returned 1000; without it, endAudioRecord just resets and
     * never stops the recorder.
     */
    private boolean mReady;// 标志录音是否启动成功

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGE = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_OVERTIME_SEND = 0x113;
    private static final int MSG_VOICE_COMPELED = 0x114;

    /**
     * Recording cap in ticked seconds; reaching it triggers MSG_OVERTIME_SEND.
     */
    private static final int OVERTIME = 180;
    private boolean isMaxVoiceCount = false;// 是否达到发送最大值
    private boolean hasAudioPermissions = false;// 录音权限是否开启
    private Context mContext;

    public AudioRecordButton2(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public AudioRecordButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mAudioManager = AudioRecorderWav.getInstance();
        mAudioManager.setCompleteListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards run before any toggling: permission, max count, a decode in progress,
                // then a 2000 ms fast-click debounce.
                if (!hasAudioPermissions) {
                    ToastUtils.showShort("您未开启录音权限,请您先开启权限");
                    return;
                }
                if (isMaxVoiceCount) {
                    ToastUtils.showShort("发送文件达到最大值");
                    return;
                }
                if (isDecoding) {
                    return;
                }
                if (UIUtils.isFastClick(2000)) {
                    return;
                }
                // isStart makes the button a toggle, so the next accepted click ends the
                // recording.
                if (isStart) {
                    endAudioRecord();
                } else {
                    // isTouch must be set before MSG_AUDIO_PREPARED is handled, because the
                    // handler starts the tick thread only while it is true.
                    isTouch = true;
                    changeState(STATE_RECORDING);
                    isStart = true;
                    // If the start fails, isStart stays true, so the next click reaches
                    // endAudioRecord, sees mReady false and resets.
                    if (mAudioManager.startRecordAndFile(mContext, String.valueOf(System.currentTimeMillis())) == 1000) {
                        mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                        mListener.onStart();
                        mReady = true;
                    } else {
                        LogUtil.e("录制启动失败");
                    }
                }

            }
        });
    }

    private boolean isTouch = false;
    boolean isStart = false;
    /**
     * Volatile so the runnable sees a replaced thread; an older loop exits once mTickThread no
     * longer points to it.
     */
    private volatile Thread mTickThread;

    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording && Thread.currentThread() == mTickThread) {
                try {
                    Thread.sleep(1000);
                    // Rechecking after the sleep stops a recording ended mid-sleep from counting
                    // one more second.
                    if (!isRecording || Thread.currentThread() != mTickThread)
                        continue;
                    mTime += 1;
                    mhandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                    // Progress is delivered on the tick thread, not the main thread.
                    mListener.putProgress(mTime);
                    // After 180 ticks mTime is 180, is pinned there, and the handler is asked to
                    // stop; the loop ends here.
                    if (mTime >= OVERTIME) {
                        mTime = OVERTIME;
                        mhandler.sendEmptyMessage(MSG_OVERTIME_SEND);
                        isRecording = false;
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread constructing the view, so the
     * messages below run there.
     */
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    // If the recording ended before this message arrived, isTouch is false and no
                    // tick thread starts.
                    if (isTouch) {
                        mTime = 0;
                        isRecording = true;
                        mTickThread = new Thread(mGetVoiceLevelRunnable);
                        mTickThread.start();
                    }
                    break;
                case MSG_VOICE_CHANGE:

                    break;
                case MSG_DIALOG_DIMISS:
                    isRecording = false;
                    break;
                // Same stop path as endAudioRecord. isStart stays set until the reset after
                // completion, and clicks meanwhile are dropped by the isDecoding guard.
                case MSG_OVERTIME_SEND:
                    mAudioManager.stopRecordAndFile();
                    isDecoding = true;
                    isRecording = false;
                    mListener.onDecode();
                    break;
                case MSG_VOICE_COMPELED:
                    // Posting the recorder's completion through the handler runs the commit on the
                    // handler's thread.
                    onVoiceCompleteAndCommit();
            }
        }
    };

    /**
     * Returns to idle for the next click; isTouch and the recorder itself are left untouched.
     */
    private void reset() {
        isDecoding = false;
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        isStart = false;
        mTime = 0;
    }

    /**
     * 录音开始后监听滑动，根据触摸位置，改变当前状态
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!isRecording) {
                    break;
                }
                // The state is set to WANT_TO_CANCEL first so that endAudioRecord takes the cancel
                // branch immediately, without waiting for the finger to lift.
                if (wantToCancel(x, y)) {
                    mListener.onMove(false);
                    changeState(STATE_WANT_TO_CANCEL);
                    endAudioRecord();
                } else {
                    mListener.onMove(true);
                    changeState(STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                mListener.onMove(false);
                break;
        }
        // Delegating to super keeps click detection, so taps still reach the onClick toggle.
        return super.onTouchEvent(event);
    }

    /**
     * Shared by the second click and by drag-to-cancel; the branch taken depends on mCurrentState.
     */
    private void endAudioRecord() {
        isStart = false;
        isTouch = false;
        if (!mReady) {
            reset();
            return;
        }
        if (mCurrentState == STATE_RECORDING) {
            mAudioManager.stopRecordAndFile();
            isDecoding = true;
            isRecording = false;
            mListener.onDecode();
        } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
            mAudioManager.cancle();
            // A cancel is reported as zero seconds, zero length and empty strings.
            mListener.onFinished(0, 0, "", "");
            isRecording = false;
            reset();
        }
    }

    private void onVoiceCompleteAndCommit() {
        if (mListener != null) {
            // mTime only holds whole tick counts, so a value of 12 becomes 12.0 seconds.
            BigDecimal b = new BigDecimal(mTime);
            float seconds = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            File file = new File(mAudioManager.getCurrentFilePath(mContext));
            // If the file is missing, only a log line is written and the listener hears nothing,
            // but the reset below still runs.
            if (FileSaveUtil.isFileExists(file)) {
                mListener.onFinished(seconds, file.length(), mAudioManager.getCurrentFilePath(mContext), mAudioManager.getFileName());
            } else {
                LogUtil.e("录音文件不存在");
            }
        }
        isRecording = false;
        reset();
    }

    /**
     * 更改当前状态
     */
    private void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            if (state == STATE_RECORDING) {
                if (isRecording) {

                } else {

                }
            }
        }
    }

    public void onDes() {
        // After this, onRecordFileCompleted stops posting, so a late completion is not committed.
        isDestroy = true;
        mAudioManager.release();
        reset();
    }

    private boolean wantToCancel(int x, int y) {
        if (y < -DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    /**
     * The usual order is onStart, then putProgress each second and onMove while dragging, then
     * onDecode on stop, then onFinished.
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, long length, String filePath, String fileName);

        void putProgress(float progress);

        void onMove(boolean isMove);

        /**
         * 录音开始
         */
        void onStart();

        /**
         * 录音解码
         */
        void onDecode();
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public void onRecordFileCompleted() {
        if (!isDestroy) {
            mhandler.sendEmptyMessage(MSG_VOICE_COMPELED);
        }
    }

    /**
     * hasAudioPermissions starts false, so the host must call this before clicks can start a
     * recording.
     */
    public void setHasPermissionn(boolean hasAudioPermissions) {
        this.hasAudioPermissions = hasAudioPermissions;
    }

    /**
     * While true, clicks only show a toast and never start recording.
     */
    public void setWetherMaxCount(boolean isMax) {
        this.isMaxVoiceCount = isMax;
    }
}
