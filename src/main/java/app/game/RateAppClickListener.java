/*
 * Opens the store listing for this app, built from its package name, and then closes the result
 * dialog.
 */
package app.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.silvermoonapps.wordsearchgame.GameActivity;

public class RateAppClickListener implements View.OnClickListener {
    public final GameActivity activity;

    public RateAppClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            String url = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        activity.resultDialog.dismiss();
    }
}
