// Stand-in for the Google Mobile Ads SDK's MediaContent (not the real SDK); see README.
package com.google.android.gms.ads;

public interface MediaContent {
}
