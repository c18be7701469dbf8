// Stand-in for the Audience Network SDK's NativeBannerAd (not the real SDK): empty content, no network; see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Posts onMediaDownloaded at once, without fetching any media.
     */
    public void downloadMedia() {
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onMediaDownloaded(this));
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }
}
