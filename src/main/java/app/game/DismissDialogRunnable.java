package app.game;

import com.silvermoonapps.wordsearchgame.GameActivity2;

/**
 * Wrapped as a Runnable so that closing confirmDialog can be posted to a handler.
 */
public class DismissDialogRunnable implements Runnable {
	public final GameActivity2 activity;

    public DismissDialogRunnable(GameActivity2 gameActivity2) {
	    activity = gameActivity2;
    }

	public void run() {
        activity.confirmDialog.dismiss();
    }

}
