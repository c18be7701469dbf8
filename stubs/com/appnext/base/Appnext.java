// Stand-in for the Appnext SDK's Appnext (not the real SDK): init does nothing; see README.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
