/*
 * Plays one loaded sample through a SoundPool and imitates a MediaPlayer-style completion
 * callback. SoundPool reports no end of playback, so the sample's duration is measured beforehand
 * with setSoundDuration. playIt then schedules a delayed runnable for the remaining time. pause
 * adds the elapsed time to timeSinceStart and cancels that runnable, and stop clears the time. The
 * sound id and duration must be set before play, or play does nothing.
 */
package com.talsavel.schmueser.habla;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;

public class SoundPoolPlayer extends SoundPool {

    Context context;

    MediaPlayer.OnCompletionListener listener;
    String fileName;

    int soundId;
    boolean isPlaying = false;
    boolean loaded = false;
    Handler handler;

    long duration;
    Activity activity;
    int resId;

    long startTime;
    long endTime;

    // Runs once the sound's duration has elapsed and reports completion
    Runnable runnable = new Runnable() {
        public void run() {
            if(isPlaying){
                isPlaying = false;
                timeSinceStart = 0;
                if(listener != null) listener.onCompletion(null);
            }
        }
    };

    /**
     * Milliseconds already played before the last pause. A value of 0 means the next play starts
     * from the beginning rather than resuming.
     */
    long timeSinceStart = 0;
    int streamId;

    public SoundPoolPlayer(int maxStreams, int streamType, int srcQuality) {
        super(1, streamType, srcQuality);
    }

    public void pause() {
        if(streamId > 0){
            endTime = System.currentTimeMillis();
            timeSinceStart = timeSinceStart + (endTime - startTime);

            super.pause(streamId);
            if(handler!=null) handler.removeCallbacks(runnable);
            isPlaying = false;
        }
    }

    public void stop(){
        if(streamId>0){
            timeSinceStart = 0;
            super.stop(streamId);
            if(handler!=null) handler.removeCallbacks(runnable);
            isPlaying = false;
        }
    }

    public void play() {
        if(!loaded) loadAndPlay();
        else playIt();
    }

    public static SoundPoolPlayer create(Context context, Activity activity) {
        SoundPoolPlayer soundPool = new SoundPoolPlayer(1, AudioManager.STREAM_MUSIC, 0);
        soundPool.context = context;
        soundPool.activity = activity;
        return soundPool;
    }

    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    public void setSoundId(int soundId){
        this.soundId = soundId;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.listener = listener;
    }

    private void loadAndPlay() {

        // A duration of 0 means setSoundDuration failed or was never called, and the sample is
        // then not played.
        if (duration != 0) {
            loaded = true;
            playIt();
        }
    }

    private void playIt() {

        if (loaded) {
            if (!isPlaying) {

                // Start fresh, or resume a paused stream
                if(timeSinceStart == 0) streamId = super.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                else super.resume(streamId);

                startTime = System.currentTimeMillis();

                isPlaying = true;

                // The Handler is created on the UI thread so that it binds to the main looper.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       handler = new Handler();
                       // Example: a 3000 ms sample paused after 1200 ms resumes with an 1800 ms
                       // delay before completion is reported.
                       handler.postDelayed(runnable, duration-timeSinceStart);
                    }
                });
            }
        }
    }

    public long setSoundDuration(int resId){
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
            duration = mediaPlayer.getDuration();
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (Exception e) {
            // On failure the earlier duration is returned, which is 0 for a new player.
            Log.d("debug", e.getMessage());
        }

        return duration;
    }


}
