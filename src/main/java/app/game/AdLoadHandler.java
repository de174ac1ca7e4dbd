/*
 * Receives the result of an interstitial load and writes it into the activity's interstitialAd
 * field: null on failure, the ad on success. A loaded ad also gets an AdDismissHandler built
 * around this handler, which later clears the field and moves on to the results.
 */
package app.game;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.silvermoonapps.wordsearchgame.GameActivity;

public class AdLoadHandler extends InterstitialAdLoadCallback {
    public final GameActivity activity;

    public AdLoadHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adLoadError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        activity.interstitialAd.setFullScreenContentCallback(new AdDismissHandler(this));
    }
}
