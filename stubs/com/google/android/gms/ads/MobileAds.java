// Stand-in for the Google Mobile Ads SDK's MobileAds (not the real SDK): init does nothing; see README.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /**
     * The listener is never called here; the SDK calls it after setup.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    public static void initialize(Context context, String appId) {
    }
}
