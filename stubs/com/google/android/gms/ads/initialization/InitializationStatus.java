// Stand-in for the Google Mobile Ads SDK, which no registry here serves; ads are not rebuilt.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
