// Stand-in for the Google Mobile Ads SDK's MobileAds (not the real SDK): init does nothing; see README.
package i.e.b.c.a;

import android.content.Context;

public class o_2 {
    public static void a(Context context, i.e.b.c.a.z.c listener) {
    }

    public static void b(Context context, String appId) {
    }
}
