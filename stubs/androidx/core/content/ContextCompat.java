// Stand-in for AndroidX's ContextCompat (not the real library): hands on to the platform.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    /**
     * Needs API 23 here; AndroidX uses checkPermission with this process's ids.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
