// Stand-in for the Start.io (StartApp) SDK's Ad (not the real SDK); see README.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
