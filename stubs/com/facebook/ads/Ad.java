// Stand-in for the Audience Network SDK's Ad (not the real SDK); see README.
package com.facebook.ads;

public interface Ad {
}
