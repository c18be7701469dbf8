// Stand-in for the Appnext SDK's OnAdClosed callback (not the real SDK); see README.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
