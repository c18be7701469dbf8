// Stand-in for the Audience Network SDK's NativeAdListener (not the real SDK); see README.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
