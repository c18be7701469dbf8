// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not the real SDK): no network; see README.
package i.e.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l_2 {
    private c listener;
    private boolean loaded;

    public l_2(Context context) {
    }

    public void f(String unitId) {
    }

    public void c(e request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.R());
    }

    public void d(c listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.T();
            listener.B();
        });
    }
}
