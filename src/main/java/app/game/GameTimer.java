/*
 * Countdown that drives the game clock. Each tick rewrites the activity's timer text. Finishing
 * ends the round: it locks the grid and quit button, sets the game-over title and icon, then shows
 * either an interstitial or the results.
 */
package app.game;

import android.os.CountDownTimer;

import com.silvermoonapps.englishwordsearchgame.R;
import com.silvermoonapps.wordsearchgame.GameActivity;

public class GameTimer extends CountDownTimer {

    public final GameActivity activity;

    public GameTimer(GameActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Set explicitly because the last tick a CountDownTimer delivers may be above zero.
        activity.timerText.setText("0:00");
        activity.timeUp = true;
        activity.pauseGame();
        activity.gridView.setEnabled(false);
        activity.quitButton.setEnabled(false);
        if (!activity.timerOff)
            activity.handler.removeCallbacks(activity.tickRunnable);
        activity.resultTitle = "GAME OVER!";
        activity.resultIcon = R.drawable.m_apple256;
        // An ad is shown only when ads are enabled, adPreference is "no" and an ad has loaded. In
        // that case showResults runs later from AdDismissHandler instead of here.
        if (activity.adsEnabled && activity.adPreference.equals("no")) {
            if (activity.interstitialAd != null)
                activity.interstitialAd.show(activity);
            else
                activity.showResults();
        } else {
            activity.showResults();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 125400 ms left gives 125 s, which is 2 minutes and 5 seconds, shown as "2:05".
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        String timerText = Integer.toString(minutes) + ":" + String.format("%02d", seconds);
        activity.timerText.setText(timerText);
    }
}
