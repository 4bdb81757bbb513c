package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google's ads library, which no registry serves. There is no ad server, so the
 * banner never loads and shows nothing; it only keeps what it is given and the state the screen
 * puts it in.
 */
public class AdView extends View {
    AdSize adSize;
    String adUnitId;
    AdRequest request;
    boolean paused, destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
