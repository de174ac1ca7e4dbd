/*
 * Keeps the activity's interstitial handle in step with ad loading. A loaded ad is stored in
 * adHandle and gets an InterstitialCallback, so results appear after it closes. A failed load
 * clears adHandle, and GameTimer2 then shows results directly.
 */
package app.game;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.silvermoonapps.wordsearchgame.GameActivity2;

public class AdLoadListener extends InterstitialAdLoadCallback {
	
	public final GameActivity2 activity;

	public AdLoadListener(GameActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		activity.adHandle = null;
	}
	
	@Override
	public void onAdLoaded(InterstitialAd handle) {
		activity.adHandle = handle;
		handle.setFullScreenContentCallback(new InterstitialCallback(this));
	}
}
