/*
 * Runnable whose only work, when run, is to close the activity's confirm dialog.
 */
package app.game;

import com.silvermoonapps.wordsearchgame.GameActivity;

public class DismissRunnable implements Runnable {

    public final GameActivity activity;

    public DismissRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.confirmDialog.dismiss();
    }
}
