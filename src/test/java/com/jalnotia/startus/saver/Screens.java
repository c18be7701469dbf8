/*
 * Shared test helpers. A snapshot of AdManager's public mutable statics is taken once and restored
 * by resetAdManager, so tests can change statics freely. The rest start the settings server, pump
 * the main looper until a condition holds, and open activities from intents the way Android would.
 */
package com.jalnotia.startus.saver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.ads.AdManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import settings.SettingsServer;

// Test helpers: the app's start as Android runs it, and a fresh AdManager for each test.
public class Screens {
    /**
     * Relative, so it resolves against the test run's working directory.
     */
    public static final File SETTINGS = new File("stubs/settings");

    private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();

    static {
        try {
            // getFields lists only public fields, so private statics are never reset; final ones
            // are skipped because setting them would throw.
            for (Field field : AdManager.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    FIRST_VALUES.put(field, field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            // A static initializer cannot throw checked exceptions, so the error is wrapped.
            throw new AssertionError(e);
        }
    }

    // Puts AdManager's static settings, counters, preferences and instance back to their first values.
    public static void resetAdManager() throws IllegalAccessException {
        for (Map.Entry<Field, Object> entry : FIRST_VALUES.entrySet()) {
            // The saved references are restored, not copies, so changes made inside a mutable
            // object that a field still holds are not undone.
            entry.getKey().set(null, entry.getValue());
        }
    }

    // This app's settings file, as the settings server stand-in serves it.
    public static String settingsFile() throws IOException {
        // The file is named after this app's package and read as UTF-8.
        return new String(Files.readAllBytes(new File(SETTINGS, "com.jalnotia.startus.saver.json").toPath()), StandardCharsets.UTF_8);
    }

    // The settings server on the port that the app's settings_server_url names.
    public static SettingsServer startServer(File folder) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.getPort gives -1 when the URL names no port.
        return new SettingsServer(Uri.parse(app.getString(R.string.settings_server_url)).getPort(), folder);
    }

    // Runs the main looper, as the device would, until the condition holds.
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 sleeps of 20 ms, about 10 seconds, before timing out; the sleep lets other
        // threads, such as the settings fetch, post their work, and idle then runs it.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Runs the main looper until the activity starts another one, and gives that one's intent.
    public static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one found is kept in the
        // array; a lambda cannot assign a local.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    // Builds, creates, starts and resumes the activity that the intent names.
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, or getComponent returns null; asSubclass throws if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Opens the launcher as Android would.
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent is the manifest's launcher, the splash screen.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }
}
