package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's ads library, which no registry serves. There is no ad server, so an
 * interstitial never loads: isLoaded() is false and show() has nothing to show.
 */
public class InterstitialAd {
    final Context context;
    String adUnitId;
    AdRequest request;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
