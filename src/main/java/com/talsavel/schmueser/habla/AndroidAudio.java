/*
 * Wraps playback of raw sound resources for an activity, giving each loaded sound its own
 * SoundPoolPlayer. newSound measures the sound's length before it is played so the player can time
 * completion. The pause, reset and query methods then act only on the player made by the most
 * recent newSound call.
 */
package com.talsavel.schmueser.habla;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.AudioManager;

public class AndroidAudio {

    public static final int MAX_AUDIO_STREAMS = 20;

    AssetManager assets;
    Activity activity;

    /**
     * Replaced on each newSound call, so players made earlier are no longer reached from here.
     */
    SoundPoolPlayer soundPool;


    public AndroidAudio(Activity activity) {
        // Routes the hardware volume keys to the music stream that the players use.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.activity = activity;
        this.assets = activity.getAssets();
    }

    public AndroidSound newSound(int id) {
        int soundId;

        try {
            soundPool = SoundPoolPlayer.create(activity, activity);

            soundId = soundPool.load(activity, id, 0);
            soundPool.setSoundId(soundId);

            soundPool.setSoundDuration(id);

            return new AndroidSound(soundPool, soundId);
        } catch (Exception e) {
            throw new RuntimeException("Couldn't load sound '" + id + "'");
        }
    }

    public void autoPause(boolean pause) {
        // pause records the time played and cancels the completion timer; play resumes for the rest.
        if (pause) {
            if (soundPool.isPlaying()) soundPool.pause();
        } else if (soundPool.timeSinceStart != 0) {
            soundPool.play();
        }
    }

    public void resetAudio() {
        if (soundPool != null) soundPool.release();
    }

    public boolean isPlaying() {
        return soundPool != null && soundPool.isPlaying();
    }
}
