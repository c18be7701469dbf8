// Stand-in for the Google Mobile Ads SDK's AdSize (not the real SDK): no network; see README.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
