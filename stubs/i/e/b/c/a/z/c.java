// Stand-in for the Google Mobile Ads SDK's initialization listener (not the real SDK); see README.
package i.e.b.c.a.z;

public interface c {
    void a(b status);
}
