// Stand-in for the Appnext SDK's InterstitialConfig (not the real SDK); see README.
package com.appnext.ads.interstitial;

public class InterstitialConfig {
    public Boolean backButtonCanClose;
    public String creativeType;
    public String orientation;
}
