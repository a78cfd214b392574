/*
 * Plays one audio file at a time through a single MediaPlayer kept in static state, so every
 * caller drives the same playback. playSound creates the player on first use, or resets it for
 * reuse, then prepares and starts it synchronously. pause sets the isPause flag and resume checks
 * it. release frees the player, so the next playSound builds a fresh one.
 */
package com.evtavan.hy.customview.video;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaManager {
    private static MediaPlayer mPlayer;
    private static boolean isPause;

    public static boolean isPlaying()
    {
        if(mPlayer!=null)
        {
            return mPlayer.isPlaying();
        }
        return false;
    }

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener listener)
    {
        if(mPlayer==null)
        {
            mPlayer=new MediaPlayer();
            // On a playback error the player is reset to idle, and returning false lets the
            // MediaPlayer framework go on to call the completion listener.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mPlayer.reset();
                    return false;
                }
            });
        }
        else
        {
            // A used player must be reset before setDataSource can be called again.
            mPlayer.reset();
        }
        isPause=false;
        try{
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(listener);
            mPlayer.setDataSource(filePath);
            // prepare blocks until the file is ready; any failure here is only printed, leaving
            // the player unstarted and isPlaying false.
            mPlayer.prepare();
            mPlayer.start();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void pause()
    {
        if(mPlayer!=null&&mPlayer.isPlaying())
        {
            mPlayer.pause();
            isPause=true;
        }
    }

    public static void resume()
    {
        // Only a pause made through pause() sets isPause, so playback that has completed is not
        // restarted here.
        if(mPlayer!=null&&isPause)
        {
            mPlayer.start();
            isPause=false;
        }
    }

    public static void release()
    {
        if(mPlayer!=null)
        {
            mPlayer.release();
            // Nulling the field lets isPlaying return false and makes playSound build a new
            // player.
            mPlayer=null;
        }
    }
}
