/*
 * Drives the splash screen under Robolectric and checks where each start ends: on the main screen
 * after a good, empty or absent settings server; on a store-page intent when the settings ask for
 * a redirect; and at an exit alert when offline. Each test launches through Screens and may start
 * a SettingsServer over a file or folder, which is always stopped in a finally block. It then
 * inspects the next started activity, the cached preferences text and AdManager's static fields.
 * Those fields are static, so they are reset before every test, which keeps values applied in one
 * test from satisfying another test's assertions.
 */
package com.jalnotia.startus.saver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import com.jalnotia.startus.saver.R;
import com.jalnotia.startus.saver.Screens;

import app.ads.AdManager;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import settings.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Gives each test its own folder: left empty, it is served as a settings root, or an edited
     * settings file is written into it before serving.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshAdManager() throws Exception {
        Screens.resetAdManager();
    }

    /**
     * A null argument means no server is started, so the splash reaches nothing; otherwise the
     * given file or folder is served. Returns the class name of the activity the splash started
     * and requires the splash to be finishing. The server is stopped even when an assertion fails,
     * so no server outlives the test.
     */
    private String openedAfterLaunch(File settings) throws Exception {
        SettingsServer server = settings == null ? null : Screens.startServer(settings);
        try {
            Activity splash = Screens.launch();
            String next = Screens.awaitNextStarted(splash).getComponent().getClassName();
            assertTrue(splash.isFinishing());
            return next;
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    /**
     * Reads the "response" key from the preferences named after the package (mode 0, private); the
     * empty default is what "nothing cached" looks like.
     */
    private String cachedResponse() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), 0).getString("response", "");
    }

    @Test
    public void withTheServerUpTheStartEndsOnTheMainScreenWithTheSettingsCachedAndApplied() throws Exception {
        assertEquals(ALLINONE_MainActivity.class.getName(), openedAfterLaunch(Screens.SETTINGS));
        // The expected text is the file reparsed and re-serialized, so the file's own spacing does
        // not enter the comparison.
        assertEquals(new JSONObject(Screens.settingsFile()).toString(), cachedResponse());
        // With the reset in @Before, these static values can only have come from the settings
        // served in this launch.
        assertEquals("Admob,Facebookaudiencenetwork,StartApp,AppNext", AdManager.adPlatformSequence);
        assertEquals("fb-interstitial-2", AdManager.fbInterstitial2);
        assertEquals(2, AdManager.mainClickCount);
    }

    @Test
    public void aStatusFalseAnswerStillReachesTheMainScreenWithNothingCached() throws Exception {
        assertEquals(ALLINONE_MainActivity.class.getName(), openedAfterLaunch(folder.getRoot()));
        assertEquals("", cachedResponse());
    }

    @Test
    public void anUnreachableServerStillReachesTheMainScreen() throws Exception {
        assertEquals(ALLINONE_MainActivity.class.getName(), openedAfterLaunch(null));
    }

    @Test
    public void aRedirectSettingShowsTheDialogWhoseButtonOpensTheNewAppsStorePage() throws Exception {
        JSONObject settings = new JSONObject(Screens.settingsFile());
        // Turns the redirect flag on and names the target package, then writes the result under
        // the app's package name before the folder is served.
        settings.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "com.example.next");
        Files.write(folder.newFile("com.jalnotia.startus.saver.json").toPath(), settings.toString().getBytes());
        SettingsServer server = Screens.startServer(folder.getRoot());
        try {
            Activity splash = Screens.launch();
            // The dialog appears only once the settings arrive, so the test waits for it instead
            // of checking right after launch.
            Screens.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.update).performClick();
            // The store URL is built from app_newPackageName, here com.example.next.
            assertEquals("https://play.google.com/store/apps/details?id=com.example.next",
                    shadowOf(splash).getNextStartedActivity().getDataString());
            // getNextStartedActivity removes the intent it returns, so null here means the button
            // started exactly one activity and the splash did not also go on to the main screen.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFirstStartOfflineShowsTheAlertWhoseButtonOrBackCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the alert is already showing when launch returns, so it is read
        // without waiting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Screens.launch();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        Button exit = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(exit.isShown());
        exit.performClick();
        // Idling the main looper runs the work posted by the click, after which the splash must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // A second launch checks the other way out: pressing back on the alert closes the splash
        // too.
        splash = Screens.launch();
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
