// Stand-in for the Audience Network SDK's banner AdView (not the real SDK): no network; see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /**
     * Always succeeds here: onAdLoaded is posted, and onError never runs.
     */
    public void loadAd(LoadAdConfig<AdListener> config) {
        config.reportLoaded(this);
    }
}
