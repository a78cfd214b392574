/*
 * Plays one sound file at a time through a single shared static MediaPlayer, with isPause
 * recording that pause stopped playback so resume restarts only in that case. playSound reuses the
 * player by resetting it; release frees it and clears the reference, so the next playSound builds
 * a new one.
 */
package com.netease.nim.uikit.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放工具类
 */
public class MediaManager {

    private static MediaPlayer mPlayer;
    private static boolean isPause;

    /**
     * 播放音效
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // 设置发生错误监听
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // 发生错误重置
                    mPlayer.reset();
                    return false;
                }
            });
        } else {
            mPlayer.reset();
        }
        // prepare is synchronous, so the file is loaded on the calling thread; any failure is only
        // printed and leaves the player unstarted.
        isPause = false;

        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 暂停
     */
    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 恢复播放
     */
    public static void resume() {
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放资源
     */
    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 是否正在播放
     */
    public static boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

}
