// Stand-in for the Google Mobile Ads SDK's AdListener (not the real SDK): no network; see README.
package i.e.b.c.a;

public class c {
    public void D(int errorCode) {
    }

    public void B() {
    }

    public void T() {
    }

    public void R() {
    }
}
