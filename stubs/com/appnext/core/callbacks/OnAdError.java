// Stand-in for the Appnext SDK's OnAdError callback (not the real SDK); see README.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
