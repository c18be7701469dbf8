// Stand-in for the Audience Network SDK's native ad base (not the real SDK): empty content, no network; see README.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    LoadAdConfig<NativeAdListener> config;

    NativeAdBase(Context context, String placementId) {
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /**
     * Every load posts onAdLoaded here; onError never fires.
     */
    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        this.config = config;
        config.reportLoaded(this);
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public void unregisterView() {
    }
}
