// Stand-in for the Google Mobile Ads SDK's AdLoader (not the real SDK): no network; see README.
package i.e.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import i.e.b.c.a.w.j_2;

public class d {
    private final j_2.a listener;

    d(j_2.a listener) {
        this.listener = listener;
    }

    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.l(new j_2()));
    }

    public static class a {
        private j_2.a listener;

        public a(Context context, String unitId) {
        }

        public a e(j_2.a listener) {
            this.listener = listener;
            return this;
        }

        public a g(i.e.b.c.a.w.c options) {
            return this;
        }

        public a f(c adListener) {
            return this;
        }

        public d a() {
            return new d(listener);
        }
    }
}
