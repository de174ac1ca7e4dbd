/*
 * Counts down the game clock and writes the remaining time to timerText on each tick. On finish it
 * ends the game, disables the grid and the quit button, and stops the timer task. It then either
 * shows a loaded interstitial, whose callback later shows results, or shows results directly.
 */
package app.game;

import android.os.CountDownTimer;

import com.silvermoonapps.englishwordsearchgame.R;
import com.silvermoonapps.wordsearchgame.GameActivity2;

public class GameTimer2 extends CountDownTimer {
	public final GameActivity2 activity;
    
	public GameTimer2(GameActivity2 act, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = act;
	}
	
	@Override
	public void onFinish() {
		activity.timerText.setText("0:00");
		activity.gameOver = true;
		activity.stopGame();
        if (activity.nativeScript) {
            activity.nativeGridView.setEnabled(false);
        } else {
            activity.gridView.setEnabled(false);
        }
		activity.quitButton.setEnabled(false);
		if (!activity.timerDisabled) {
			activity.handler.removeCallbacks(activity.timerTask);
		}
		activity.title = "GAME OVER!";
		activity.imageRes = R.drawable.m_apple256;
		// The interstitial is shown only when ads are enabled, adSetting is "no" and an ad has
		// loaded. Any other case goes straight to results.
		if (activity.adEnabled && activity.adSetting.equals("no")) {
			if (activity.adHandle != null) {
				activity.adHandle.show(activity);
			} else {
				activity.showResults();
			}
		} else {
			activity.showResults();
		}
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Remaining milliseconds are shown as minutes and zero-padded seconds, for example 125000
		// ms gives 125 s, which reads "2:05".
		int secs = (int) (millisUntilFinished / 1000);
        int mins = secs / 60;
        secs = secs % 60;
        activity.timerText.setText(mins+":"+String.format("%02d", secs));
	}
}
