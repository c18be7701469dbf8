// Stand-in for the Google Mobile Ads SDK's AdRequest (not the real SDK): no network; see README.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
