// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (not the real SDK): empty content; see README.
package i.e.b.c.a.w;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;

public class j_2 {
    public interface a {
        void l(j_2 ad);
    }

    public abstract static class b {
        public abstract Drawable a();
    }

    public String d() {
        return "";
    }

    public String b() {
        return "";
    }

    public String c() {
        return "";
    }

    public String a() {
        return "";
    }

    public b e() {
        return null;
    }

    public Double i() {
        return null;
    }

    public MediaContent g() {
        return null;
    }

    public void k() {
    }
}
