// Stand-in for the Google Mobile Ads SDK's NativeAdOptions (not the real SDK); see README.
package i.e.b.c.a.w;

import i.e.b.c.a.u;

public class c {
    public static class a {
        public a f(u videoOptions) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
