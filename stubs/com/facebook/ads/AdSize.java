// Stand-in for the Audience Network SDK's AdSize (not the real SDK); see README.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
