/*
 * Full-screen callback for a loaded interstitial. It reaches the game activity through the
 * AdLoadHandler that created it and clears the activity's interstitialAd field on each event. Once
 * an ad has appeared, closed or failed to appear, the activity no longer holds it.
 */
package app.game;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissHandler extends FullScreenContentCallback {
    public final AdLoadHandler owner;

    public AdDismissHandler(AdLoadHandler owner) {
        this.owner = owner;
    }

    /**
     * Every callback drops interstitialAd. Dismissal and failure to show also
     * call showResults; being shown does not.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.interstitialAd = null;
        owner.activity.showResults();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAd = null;
        owner.activity.showResults();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }
}
