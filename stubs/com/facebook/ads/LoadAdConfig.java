// Stand-in for the Audience Network SDK's load-ad config, its own builder (not the real SDK): no network; see README.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    void reportLoaded(Ad ad) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }
}
