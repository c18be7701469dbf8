/*
 * Builds a URL by appending the path, unchanged and with no separator added, to the settings
 * server address.
 */
package app.ads;

import android.content.Context;

import com.jalnotia.startus.saver.R;

public class UrlBuilder {
    // The settings server's address is the settings_server_url string, which points at this machine.
    public static String buildUrl(Context context, String path) {
        return context.getString(R.string.settings_server_url) + path;
    }
}
