/*
 * Settings screen that ties a seek bar to the device's music stream volume and a check box to the
 * RANDOM_SET preference. The box is saved at once on every change.
 */
package com.silvermoonapps.wordsearchgame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.game.VolumeSeekListener;

import com.silvermoonapps.englishwordsearchgame.R;

/**
 * Music volume and the "Random set" choice that the menu reads as RANDOM_SET.
 */
public class AppSettings extends Activity {
    public AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        SeekBar volume = findViewById(R.id.volume);
        // The range is the stream's own index range, so progress maps one to one onto volume
        // steps.
        volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        // This is the same preferences file that the menu and the games use. The menu rereads
        // RANDOM_SET in onResume, so the new value shows on return.
        final SharedPreferences prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        CheckBox randomSet = findViewById(R.id.randomSet);
        randomSet.setChecked(prefs.getBoolean("RANDOM_SET", false));
        randomSet.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putBoolean("RANDOM_SET", checked).commit());
    }
}
