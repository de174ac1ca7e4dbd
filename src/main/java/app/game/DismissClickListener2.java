/*
 * Button handler for GameActivity2's rating dialog: it dismisses that dialog first and then opens
 * the results, so the results replace it on screen.
 */
package app.game;

import android.view.View;

import com.silvermoonapps.wordsearchgame.GameActivity2;

/**
 * Click handler that closes the activity's dialog and goes straight to the results.
 */
public class DismissClickListener2 implements View.OnClickListener {

	public final GameActivity2 activity;

    public DismissClickListener2(GameActivity2 gameActivity2) {
	    activity = gameActivity2;
    }

	public void onClick(View v) {
        activity.dialog.dismiss();
        activity.showResults();
    }

}
