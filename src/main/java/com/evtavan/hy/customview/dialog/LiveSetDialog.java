/*
 * Shows a live-room settings panel: three switches, a button that clears messages, a
 * screen-brightness slider and a music-volume slider. The panel is either a full-height panel
 * docked on the right or a full-width sheet at the bottom. onCreate restores the switches from
 * saved config and reads the current brightness and volume into the sliders. It then wires every
 * control. Switch changes and the clear tap go to the OnSetListener. Slider moves take effect
 * directly: brightness on the host activity's window, volume on the music stream through
 * setVolumeSlide.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.suke.widget.SwitchButton;

public class LiveSetDialog extends Dialog implements SwitchButton.OnCheckedChangeListener  {
    private AppCompatActivity activity;
    private SeekBar mSbLight;   //亮度
    private SeekBar mSbVolume;  //音量
    /**
     * Highest index of the music stream, read in onCreate. setVolumeSlide scales the slider
     * fraction against it.
     */
    private int mMaxVolume ;
    private OnSetListener onSetListener;
    private AudioManager audioManager;
    /**
     * Picks the full-screen layout, right docking and white icons when true, and the bottom sheet
     * with black icons when false.
     */
    private boolean isfull;
    private int volume;
    private ImageView ivVoiceImg;
    /**
     * The activity is kept because onCreate gets the audio service from it, and the brightness
     * slider changes the activity's window rather than the dialog's.
     */
    public LiveSetDialog(AppCompatActivity context, boolean isfull) {
        super(context);
        this.activity = context;
        this.isfull = isfull;
    }

    public LiveSetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // All three switches share this callback and are told apart by view id. The dialog itself
        // never writes the new state back to the config keys it reads.
        switch (view.getId()){
            case R.id.sb_audio_play:
                if(onSetListener!=null){
                    onSetListener.onBackClick(isChecked);
                }
                break;
            case R.id.sb_ht:
                if(onSetListener!=null){
                    onSetListener.onOpenMessageClick(isChecked);
                }
                break;
            case R.id.sb_look_teacher:
                if(onSetListener!=null){
                    onSetListener.onOnlyTeacherClick(isChecked);
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog大小
        if(isfull){
            setContentView(R.layout.item_full_set_dialog);
            Display d = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
            WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
            p.height = d.getHeight();   //高度设置为屏幕高度
            getWindow().setAttributes(p);
        }else{
            setContentView(R.layout.item_live_set_dialog);
            Display d = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
            WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
            p.width = d.getWidth();   //宽度设置为屏幕宽度
            getWindow().setAttributes(p);
        }
        // A dim amount of zero leaves the content behind the panel undimmed.
        getWindow().setDimAmount(0f);
        if(isfull){
            getWindow().setBackgroundDrawableResource(R.color.live_set);
            getWindow().setGravity(Gravity.RIGHT);
        }else{
            getWindow().setBackgroundDrawableResource(R.drawable.white_15dp_bg_border_top);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        //获取音量
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mSbLight = findViewById(R.id.sb_light);
        mSbVolume = findViewById(R.id.sb_volume);
        ivVoiceImg = findViewById(R.id.iv_voice_img);
        TextView iv_clear_message = findViewById(R.id.iv_clear_message);
        SwitchButton sb_audio_play = findViewById(R.id.sb_audio_play);
        SwitchButton sb_ht = findViewById(R.id.sb_ht);
        SwitchButton sb_look_teacher = findViewById(R.id.sb_look_teacher);
        // Defaults when nothing is saved: voice play on, messages shown, teacher-only off.
        boolean sb_audio_play_select = SPUtils.getConfigBoolean("voice_play", true);
        //判断是消息开启还是关闭
        boolean sb_ht_select = SPUtils.getConfigBoolean("show_message", true);
        //判断是否true只看老师发言
        boolean sb_look_teacher_select = SPUtils.getConfigBoolean("only_teacher", false);
        LogUtil.d(sb_ht_select+"---"+sb_look_teacher_select);
        // The saved states are applied before the listeners are attached, so restoring them does
        // not call into OnSetListener.
        sb_audio_play.setChecked(sb_audio_play_select);
        sb_ht.setChecked(sb_ht_select);
        sb_look_teacher.setChecked(sb_look_teacher_select);
        sb_ht.setOnCheckedChangeListener(this);
        sb_audio_play.setOnCheckedChangeListener(this);
        sb_look_teacher.setOnCheckedChangeListener(this);
        iv_clear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSetListener!=null){
                    onSetListener.onMessageClearClick();
                }
            }
        });

        // Brightness and volume are read once here; later changes come only from the sliders.
        mSbLight.setProgress(SystemUtil.getBrightness(activity));
        int volume_ = SystemUtil.getVolume(getContext());
        // Any value below 2 counts as silent and gets the muted icon. The slider listener uses the
        // same threshold.
        if(volume_<2){
            ivVoiceImg.setImageResource(isfull?R.mipmap.icon_white_no_voice:R.mipmap.icon_black_no_voice);
        }
        mSbVolume.setProgress(volume_);
        mSbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
                // Progress is divided by 100, then clamped to 0.01 through 1. For example, 0
                // becomes 0.01, so the window never goes fully dark, and 150 becomes 1.
                attr.screenBrightness = (float) (progress / 100.0);
                if (attr.screenBrightness > 1) {
                    attr.screenBrightness = 1;
                } else if (attr.screenBrightness < 0.01f) {
                    attr.screenBrightness = (float) 0.01;
                }
                activity.getWindow().setAttributes(attr);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The normal icon is set first and replaced when below the threshold, so dragging
                // back up from 1 to 2 restores the normal icon.
                ivVoiceImg.setImageResource(isfull?R.mipmap.icon_white_voice:R.mipmap.icon_black_voice);
                if(progress<2){
                    ivVoiceImg.setImageResource(isfull?R.mipmap.icon_white_no_voice:R.mipmap.icon_black_no_voice);
                }
                // Progress is passed on as a fraction of 100; for example, 40 becomes 0.4.
                setVolumeSlide((float) (progress / 100.0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setOnSetListener(OnSetListener onSetListener) {
        this.onSetListener = onSetListener;
    }

    public interface OnSetListener {
        void onBackClick(boolean select);
        void onMessageClearClick();
        void onOpenMessageClick(boolean select);
        void onOnlyTeacherClick(boolean select);
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent
     */
    public void setVolumeSlide(float percent) {
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }
        // The fraction is truncated against the stream maximum. With a maximum of 15, 0.5 gives 7
        // (7.5 truncated) and 1.0 gives 15.
        int index = (int) (percent * mMaxVolume) ;

        // Clamping keeps the index within 0 through mMaxVolume when the fraction is above 1 or
        // negative.
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;
        // Flag 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }
}
