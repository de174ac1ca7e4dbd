/*
 * Seek bar listener that maps the bar's position onto the music stream volume, set through the
 * settings' audio manager. Only progress changes are acted on.
 */
package app.game;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.silvermoonapps.wordsearchgame.AppSettings;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AppSettings settings;

    public VolumeSeekListener(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is passed as the volume index unchanged, so each bar step is one volume step.
        // Flags 0 sets the level without showing the system volume panel.
        settings.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }
}
