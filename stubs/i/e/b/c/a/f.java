// Stand-in for the Google Mobile Ads SDK's AdSize (not the real SDK): no network; see README.
package i.e.b.c.a;

public class f {
    public static final f m = new f();
}
