// Stand-in for the Google Mobile Ads SDK's initialization status (not the real SDK); see README.
package i.e.b.c.a.z;

public interface b {
}
