// Stand-in for the Google Mobile Ads SDK's VideoController (not the real SDK); see README.
package com.google.android.gms.ads;

public class VideoController {
}
