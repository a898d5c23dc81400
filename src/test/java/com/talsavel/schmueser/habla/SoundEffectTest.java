/*
 * Drives the effect sounds through Robolectric's MediaPlayer shadow with a fixed length per
 * effect, advancing the main looper's clock to check when each playback starts, stops and
 * completes. start registers the lengths before the activity is created, player hooks a completion
 * counter onto one sound's player, and idle and plays advance time and count recorded playbacks.
 */
package com.talsavel.schmueser.habla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectTest {

    /**
     * Length in milliseconds given to every effect; MediaInfo's second argument, 0, is the
     * preparation delay.
     */
    static final int LENGTH = 300;

    /**
     * JUnit makes a new instance for each test, so this count starts at zero in every test.
     */
    int completions;

    // Gives the host's MediaPlayer the effects' lengths, then starts the app.
    private MainActivity start(boolean withLengths) {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // With withLengths false the loop runs over an empty array, and no effect gets media info.
        for (int effect : withLengths ? MainActivity.EFFECTS : new int[0]) {
            // Media info is looked up by data source, so this URI must equal the one the player
            // opens for the effect.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + packageName + "/" + effect),
                    new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SoundPoolPlayer player(MainActivity main, int index) {
        SoundPoolPlayer player = main.sounds[index].soundPool;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completions++;
            }
        });
        return player;
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward and runs the tasks due in that time, which is when
        // completions fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int plays(SoundPoolPlayer player, int effect) {
        return shadowOf(player).getResourcePlaybacks(effect).size();
    }

    @Test
    public void buttonPlaysItsEffectToTheEnd() {
        MainActivity main = start(true);
        SoundPoolPlayer player = player(main, 1);
        main.findViewById(R.id.effectButton2).performClick();

        assertTrue(shadowOf(player).wasResourcePlayed(R.raw.effect2));
        assertFalse(shadowOf(main.sounds[0].soundPool).wasResourcePlayed(R.raw.effect1));
        assertTrue(main.sounds[1].isPlaying());
        // At 299 ms of a 300 ms effect the sound is still playing; the last millisecond brings the
        // single completion.
        idle(LENGTH - 1);
        assertTrue(main.sounds[1].isPlaying());
        assertEquals(0, completions);
        idle(1);
        assertFalse(main.sounds[1].isPlaying());
        assertEquals(1, completions);
    }

    @Test
    public void secondClickStopsAndThirdStartsOver() {
        MainActivity main = start(true);
        SoundPoolPlayer player = player(main, 0);
        main.findViewById(R.id.effectButton1).performClick();
        idle(100);
        main.findViewById(R.id.effectButton1).performClick();

        assertFalse(main.sounds[0].isPlaying());
        // The stop at 100 ms cancels the pending completion, so a full length passes with none;
        // the third click then records a second playback.
        idle(LENGTH);
        assertEquals(0, completions);
        main.findViewById(R.id.effectButton1).performClick();
        assertEquals(2, plays(player, R.raw.effect1));
        idle(LENGTH);
        assertEquals(1, completions);
    }

    @Test
    public void pausedSoundResumesForTheTimeLeftThenStartsOver() {
        MainActivity main = start(true);
        SoundPoolPlayer player = player(main, 0);
        player.play();
        idle(100);
        player.pause();
        // Time spent paused does not count: after resuming, the sound completes 200 ms later (199
        // then 1), and the resume is not a new playback.
        idle(1000);
        player.play();

        assertEquals(1, plays(player, R.raw.effect1));
        idle(LENGTH - 100 - 1);
        assertEquals(0, completions);
        idle(1);
        assertEquals(1, completions);
        // Once the sound has completed, play starts over as a new playback.
        player.play();
        assertEquals(2, plays(player, R.raw.effect1));
        idle(LENGTH);
        assertEquals(2, completions);
    }

    @Test
    public void soundWithoutLengthIsNotPlayed() {
        MainActivity main = start(false);
        main.findViewById(R.id.effectButton1).performClick();

        assertFalse(shadowOf(main.sounds[0].soundPool).wasResourcePlayed(R.raw.effect1));
        assertFalse(main.sounds[0].isPlaying());
    }
}
