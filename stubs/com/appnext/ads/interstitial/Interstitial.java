// Stand-in for the Appnext SDK's Interstitial (not the real SDK): no network; see README.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private OnAdOpened openedCallback;
    private OnAdClosed closedCallback;
    private boolean loaded;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Opened and then closed run together on the next main-loop turn; the SDK closes only when the
     * user dismisses the ad.
     */
    public void showAd() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            openedCallback.adOpened();
            closedCallback.onAdClosed();
        });
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        openedCallback = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closedCallback = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
    }
}
