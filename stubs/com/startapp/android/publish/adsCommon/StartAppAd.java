// Stand-in for the Start.io (StartApp) SDK's StartAppAd (not the real SDK): no network; see README.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Shows nothing, reports shown-then-closed at once, never adNotDisplayed.
     */
    public void showAd(AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }
}
