/*
 * Click handler that closes the activity's result dialog and then calls showResults, so the tap
 * moves on from the dialog.
 */
package app.game;

import android.view.View;

import com.silvermoonapps.wordsearchgame.GameActivity;

public class DismissClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public DismissClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resultDialog.dismiss();
        activity.showResults();
    }
}
