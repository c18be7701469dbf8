// Stand-in for the Google Mobile Ads SDK's banner AdView (not the real SDK): no network; see README.
package i.e.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class h_2 extends View {
    private c listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f size) {
    }

    public void setAdUnitId(String unitId) {
    }

    public void b(e request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.R());
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }
}
