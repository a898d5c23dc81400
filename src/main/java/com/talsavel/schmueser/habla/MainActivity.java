/*
 * Plays five sound effects from buttons, keeps a seek bar in step with the music stream volume,
 * and opens the help screen. onCreate pairs each effect resource with its button by index and
 * creates every sound through one shared AndroidAudio object. It also registers a settings
 * observer that can push volume changes back through updateVolumeSeek. The lifecycle methods then
 * act on every sound: they pause and resume the sounds with the activity, and on destroy they
 * unregister the observer, dispose the sounds and reset the audio object.
 */
package com.talsavel.schmueser.habla;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;

/**
 * The app's start: five sound-effect buttons, the music volume seek bar and the help button.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Parallel to EFFECT_BUTTONS: the effect at index i plays from the button at the same index,
     * so both arrays must keep the same length and order.
     */
    static final int[] EFFECTS = {R.raw.effect1, R.raw.effect2, R.raw.effect3, R.raw.effect4, R.raw.effect5};
    static final int[] EFFECT_BUTTONS = {R.id.effectButton1, R.id.effectButton2, R.id.effectButton3,
            R.id.effectButton4, R.id.effectButton5};

    AndroidAudio audio;
    /**
     * Sized from EFFECTS so each slot holds the sound for the effect at the same index; the slots
     * are filled in onCreate.
     */
    AndroidSound[] sounds = new AndroidSound[EFFECTS.length];

    AudioManager audioManager;
    SeekBar volumeSeek;
    SettingsContentObserver settingsContentObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        audio = new AndroidAudio(this);
        for (int i = 0; i < EFFECTS.length; i++) {
            // A final local, so each listener captures its own sound rather than the loop index,
            // which has moved on by the time a click arrives.
            final AndroidSound sound = audio.newSound(EFFECTS[i]);
            sounds[i] = sound;
            // A click plays the sound, or stops it while it plays.
            findViewById(EFFECT_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sound.isPlaying()) sound.stop();
                    else sound.play();
                }
            });
        }

        findViewById(R.id.helpButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
            }
        });

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumeSeek = findViewById(R.id.volumeSeek);
        // The max is set before the progress because a seek bar clamps its progress to the current
        // max.
        volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A setProgress call from updateVolumeSeek reports fromUser false, so outside
                // volume changes are shown without being written back to the stream; flags 0 set
                // the volume without showing the system volume panel or playing a sound.
                if (fromUser) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The Handler is made on the main thread, so observer callbacks run there; registering on
        // Settings.System with descendants included also catches changes below that URI.
        settingsContentObserver = new SettingsContentObserver(this, new Handler(), this);
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsContentObserver);
    }

    public void updateVolumeSeek(int volume) {
        volumeSeek.setProgress(volume);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (AndroidSound sound : sounds) sound.autoPause(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (AndroidSound sound : sounds) sound.autoPause(false);
    }

    @Override
    protected void onDestroy() {
        // The observer is unregistered first, and the sounds are disposed before the audio object
        // that created them is reset.
        getContentResolver().unregisterContentObserver(settingsContentObserver);
        for (AndroidSound sound : sounds) sound.dispose();
        audio.resetAudio();
        super.onDestroy();
    }
}
