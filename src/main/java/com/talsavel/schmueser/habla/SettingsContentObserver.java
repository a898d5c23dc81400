/*
 * Keeps a volume control in MainActivity in step with the music stream volume. It stores the
 * volume seen at construction. Each time a watched setting changes, it re-reads the volume and
 * forwards it only if it differs from the stored value.
 */
package com.talsavel.schmueser.habla;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class SettingsContentObserver extends ContentObserver {

    int previousVolume;
    Context context;
    MainActivity activity;

    public SettingsContentObserver(Context c, Handler handler, MainActivity activity) {
        super(handler);
        context = c;

        AudioManager  audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.activity = activity;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Example: a stored 7 and a current 5 give a delta of 2, so 5 is stored and sent. A change
        // to some other setting leaves the delta at 0 and sends nothing.
        int delta = previousVolume-currentVolume;

        if(delta>0) {
            previousVolume = currentVolume;
            activity.updateVolumeSeek(currentVolume);
        }
        else if(delta<0){
            previousVolume = currentVolume;
            activity.updateVolumeSeek(currentVolume);
        }

    }
}
