// Stand-in for the Appnext SDK's OnAdClicked callback (not the real SDK); see README.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
