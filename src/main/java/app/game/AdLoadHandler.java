package app.game;

import c.b.b.a.a.l;
import c.b.b.a.a.y.a_2;
import c.b.b.a.a.y.b_2;

import com.silvermoonapps.wordsearchgame.GameActivity;

public class AdLoadHandler extends b_2 {
    public final GameActivity activity;

    public AdLoadHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l adLoadError) {
        // A failed load leaves interstitialAd null, so GameTimer shows the results directly.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (a_2) ad;
        activity.interstitialAd.b(new AdDismissHandler(this));
    }
}
