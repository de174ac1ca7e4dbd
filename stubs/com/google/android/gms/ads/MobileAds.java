// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports the initialization as complete at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The callback runs synchronously here; the real SDK calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
