// Stand-in for AndroidX's ContextCompat under a shrunk build's name (not the real library):
// hands on to the platform.
package h.h.f;

import android.content.Context;

public class a {
    // checkSelfPermission
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
