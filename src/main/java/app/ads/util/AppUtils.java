/*
 * Static helpers that show short toasts and send the user to this app's store listing, either to
 * rate the app or to share its link.
 */
package app.ads.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppUtils {
    /**
     * The package name is appended directly, so this prefix must end with the query's equals sign.
     */
    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    // The helpers keep no state, so there is nothing to prepare.
    public static void init() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Opens this app's page in the store app, or the web page when no store app answers.
    public static void rateApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + activity.getPackageName())));
        }
    }

    // Offers this app's store link through the share sheet.
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + activity.getPackageName());
        // createChooser shows the picker even when only one app handles plain text.
        activity.startActivity(Intent.createChooser(intent, "Share app"));
    }
}
