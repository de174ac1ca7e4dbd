/*
 * Clears the activity's interstitial handle once the ad shows or fails to show, so the same ad is
 * not shown twice. Results are shown after the ad is dismissed or fails.
 */
package app.game;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialCallback extends FullScreenContentCallback {
	
	public final AdLoadListener owner;

	public InterstitialCallback(AdLoadListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAdShowedFullScreenContent() {
		owner.activity.adHandle = null;
	}
	
	@Override
	public void onAdFailedToShowFullScreenContent(AdError error) {
		owner.activity.adHandle = null;
		owner.activity.showResults();
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		owner.activity.adHandle = null;
		owner.activity.showResults();
	}

}
