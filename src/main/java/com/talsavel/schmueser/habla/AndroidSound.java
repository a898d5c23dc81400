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
        if (pause) {
            soundPool.autoPause();
        } else {
            soundPool.autoResume();
        }
    }

    public void stop(){
        soundPool.stop();
    }

    public boolean isPlaying(){
        return soundPool != null && soundPool.isPlaying();
    }


}
