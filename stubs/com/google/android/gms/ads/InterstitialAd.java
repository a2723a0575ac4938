// Stand-in for the ads SDK's full-screen ad, which no registry here serves. There is no ad
// server, so every load reports "no fill" to the listener and the ad is never loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;
    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped here; the ads SDK keeps it for loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
