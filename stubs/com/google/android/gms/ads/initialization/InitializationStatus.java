// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not the real SDK); see README.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the SDK's getAdapterStatusMap().
 */
public interface InitializationStatus {
}
