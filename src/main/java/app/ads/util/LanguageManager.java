/*
 * Stores the chosen language code in a private preferences file named language, under the key
 * language.
 */
package app.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageManager {
    public SharedPreferences preferences;

    public LanguageManager(Context context) {
        preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    // Keeps the chosen language code, such as "hi".
    public void saveLanguage(String languageCode) {
        // commit writes synchronously, so the code is saved before the next line runs.
        preferences.edit().putString("language", languageCode).commit();
    }
}
