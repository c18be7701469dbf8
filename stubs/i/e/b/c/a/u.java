// Stand-in for the Google Mobile Ads SDK's VideoOptions (not the real SDK): no network; see README.
package i.e.b.c.a;

public class u {
    public static class a {
        public a b(boolean startMuted) {
            return this;
        }

        public u a() {
            return new u();
        }
    }
}
