// Stand-in for the Start.io (StartApp) SDK's StartAppSDK (not the real SDK): init does nothing; see README.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
