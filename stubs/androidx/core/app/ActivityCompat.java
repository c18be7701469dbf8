// Stand-in for AndroidX's ActivityCompat (not the real library): hands on to the platform.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /**
     * This platform call needs API 23; AndroidX's also serves older platforms.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
