// Stand-in for the Google Mobile Ads SDK's AdRequest (not the real SDK): no network; see README.
package i.e.b.c.a;

public class e {
    public static class a {
        public e d() {
            return new e();
        }
    }
}
