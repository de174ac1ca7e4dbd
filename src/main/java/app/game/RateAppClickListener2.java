/*
 * Opens the app's store listing for rating and then closes the activity's dialog. It first tries
 * the store app's own scheme. If no activity can handle that, it opens the web store page for the
 * same package instead.
 */
package app.game;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.silvermoonapps.wordsearchgame.GameActivity2;

public class RateAppClickListener2 implements View.OnClickListener {
	public final GameActivity2 activity;

    public RateAppClickListener2(GameActivity2 gameActivity2) {
	    activity = gameActivity2;
    }

	public void onClick(View v) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+activity.getPackageName()));
            activity.startActivity(intent);
        }
        activity.dialog.dismiss();
    }

}
