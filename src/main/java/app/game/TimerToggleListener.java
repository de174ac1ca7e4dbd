/*
 * Flips the intro screen's timer setting when tapped. It swaps the switch icon between the yellow
 * on and grey off images. It then saves the new value as TIMER_OFF in the private "prefs_string"
 * preferences, replacing activity.prefs with that preferences object.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.silvermoonapps.englishwordsearchgame.R;
import com.silvermoonapps.wordsearchgame.IntroActivity;

public class TimerToggleListener implements View.OnClickListener {

    public final IntroActivity activity;

    public TimerToggleListener(IntroActivity activity2) {
        activity = activity2;
    }

    public void onClick(View v) {
        if (activity.timerOff) {
            activity.switchIcon.setImageResource(R.drawable.switchon_yellow);
            activity.timerOff = false;
        } else {
            activity.switchIcon.setImageResource(R.drawable.switchoff_grey);
            activity.timerOff = true;
        }
        activity.prefs = activity.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putBoolean("TIMER_OFF", activity.timerOff);
        // commit writes synchronously, so the stored value matches the icon before the click
        // returns.
        edit.commit();
    }
}
