/*
 * Checks both directions of the volume seek bar. It starts at the music stream volume and follows
 * volume changes announced through the settings URI. A progress change made as a user action sets
 * the stream volume.
 */
package com.talsavel.schmueser.habla;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeSeekTest {

    @Test
    public void seekBarFollowsMusicVolumeAndSetsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AudioManager audioManager = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volumeSeek = main.findViewById(R.id.volumeSeek);
        assertEquals(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), volumeSeek.getProgress());

        // A rise to 7 and then a fall to 3 show that the bar follows the volume both ways.
        for (int volume : new int[] {7, 3}) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            // The host's AudioManager notifies no observer; the system would.
            main.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
            // Runs the observer callback posted to the main-looper handler before the progress is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(volume, volumeSeek.getProgress());
        }

        Bundle move = new Bundle();
        move.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 4);
        // The accessibility set-progress action counts as a user change, so onProgressChanged gets
        // fromUser true and writes 4 to the stream.
        volumeSeek.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, move);
        assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
