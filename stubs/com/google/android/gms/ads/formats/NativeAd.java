// Stand-in for the Google Mobile Ads SDK's NativeAd (not the real SDK): only its Image; see README.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
