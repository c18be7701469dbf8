// Stand-in for the Audience Network SDK's InterstitialAd (not the real SDK): no network; see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private LoadAdConfig<AbstractAdListener> config;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig<AbstractAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AbstractAdListener> config) {
        this.config = config;
        loaded = true;
        config.reportLoaded(this);
    }

    public void loadAd() {
        loadAd(config);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Dismissal is posted at once, with no display callback; the SDK waits for the user.
     */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onInterstitialDismissed(this));
    }
}
