/*
 * Looks up each main-screen view once by id from a root view and keeps it in a final field, so
 * callers reach views without searching again.
 */
package app.ads.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.startus.saver.R;

// The views of layout activity_main that the main screen binds.
public class ActivityMainBinding {
    public final RelativeLayout rvLikee;
    public final RelativeLayout rvInsta;
    public final RelativeLayout rvWhatsApp;
    public final RelativeLayout rvTikTok;
    public final RelativeLayout rvFB;
    public final RelativeLayout rvTwitter;
    public final RelativeLayout rvGallery;
    public final TextView extraButton;
    public final RelativeLayout rvShareApp;
    public final RelativeLayout rvRateApp;
    public final RelativeLayout rvMoreApp;
    public final TextView languageButton;

    /**
     * Each findViewById returns null when the root's tree holds no view with that id, so a layout
     * without one of these ids leaves that field null instead of failing here; root must already
     * be inflated.
     */
    public ActivityMainBinding(View root) {
        rvLikee = root.findViewById(R.id.rvLikee);
        rvInsta = root.findViewById(R.id.rvInsta);
        rvWhatsApp = root.findViewById(R.id.rvWhatsApp);
        rvTikTok = root.findViewById(R.id.rvTikTok);
        rvFB = root.findViewById(R.id.rvFB);
        rvTwitter = root.findViewById(R.id.rvTwitter);
        rvGallery = root.findViewById(R.id.rvGallery);
        extraButton = root.findViewById(R.id.extraButton);
        rvShareApp = root.findViewById(R.id.rvShareApp);
        rvRateApp = root.findViewById(R.id.rvRateApp);
        rvMoreApp = root.findViewById(R.id.rvMoreApp);
        languageButton = root.findViewById(R.id.languageButton);
    }
}
