package app.game;

import c.b.b.a.a.a_2;
import c.b.b.a.a.k;

public class AdDismissHandler extends k {
    public final AdLoadHandler owner;

    public AdDismissHandler(AdLoadHandler owner) {
        this.owner = owner;
    }

    /**
     * Every callback drops interstitialAd. Callbacks a and b also call showResults; c does not.
     */
    @Override
    public void a() {
        owner.activity.interstitialAd = null;
        owner.activity.showResults();
    }

    @Override
    public void b(a_2 adError) {
        owner.activity.interstitialAd = null;
        owner.activity.showResults();
    }

    @Override
    public void c() {
        owner.activity.interstitialAd = null;
    }
}
