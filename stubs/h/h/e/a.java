// Stand-in for AndroidX's ActivityCompat under a shrunk build's name (not the real library):
// hands on to the platform.
package h.h.e;

import android.app.Activity;

public class a {
    // requestPermissions
    public static void l(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
