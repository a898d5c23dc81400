package com.talsavel.schmueser.habla;

/**
 * Wraps one SoundPoolPlayer and the sample id loaded into it; all calls act on that player's
 * single stream.
 */
public class AndroidSound  {
    SoundPoolPlayer soundPool;
    int soundId;
    String filename;

    public AndroidSound(SoundPoolPlayer soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    public void play() {
        soundPool.play();
    }

    public void dispose() {
        // Each sound has a pool of its own, so it is released with the sample.
        soundPool.unload(soundId);
        soundPool.release();
    }

    public void autoPause(boolean pause) {
        // pause records the time played and cancels the completion timer; play resumes for the rest.
        if (pause) {
            if (soundPool.isPlaying()) soundPool.pause();
        } else if (soundPool.timeSinceStart != 0) {
            soundPool.play();
        }
    }

    public void stop(){
        soundPool.stop();
    }

    public boolean isPlaying(){
        return soundPool != null && soundPool.isPlaying();
    }


}
