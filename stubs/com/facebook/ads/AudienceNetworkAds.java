// Stand-in for the Audience Network SDK's AudienceNetworkAds (not the real SDK): init does nothing; see README.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
