/*
 * Drives ALLINONE_MainActivity under Robolectric: opens it with various intents, clicks its views,
 * then checks the intents it started, requested permissions, posted notifications, dialogs and
 * toasts. AdManager is reset before each test; openWithAds caches this app's settings so ads are
 * on. Where an interstitial is expected, a test checks that nothing started before idling the
 * looper, which closes the ad and lets the screen open.
 */
package com.jalnotia.startus.saver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.jalnotia.startus.saver.R;
import com.jalnotia.startus.saver.Screens;
import com.jalnotia.startus.saver.ShortVideo.ui.TKAL_MainActivity;

import app.ads.AdManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The two storage permissions that the buttons request before opening a screen.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshAdManager() throws Exception {
        Screens.resetAdManager();
    }

    private static ALLINONE_MainActivity open(Intent intent) {
        return Robolectric.buildActivity(ALLINONE_MainActivity.class, intent).setup().get();
    }

    // The main screen as it opens after a start that cached this app's settings: ads on, an interstitial on every click.
    private ALLINONE_MainActivity openWithAds() throws Exception {
        // Stored under response in the package-named preferences, where the main screen reads
        // cached settings without contacting a server.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("response", Screens.settingsFile()).commit();
        ALLINONE_MainActivity activity = open(new Intent());
        AdManager.mainClickCount = 1;
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The next screen that the activity started, past the platform's permission requests.
    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The permission request appears as a started activity with this action; each
        // getNextStartedActivity removes one intent, so the loop drops those.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void opensFromItsIntentWithThePlatformButtons() {
        ALLINONE_MainActivity activity = open(new Intent());
        int[] buttons = {R.id.rvLikee, R.id.rvInsta, R.id.rvWhatsApp, R.id.rvTikTok, R.id.rvFB, R.id.rvTwitter,
                R.id.rvGallery, R.id.rvShareChat, R.id.rvRoposo, R.id.rvSnackVideo, R.id.short_video};
        for (int id : buttons) {
            // isShown needs the view and all its ancestors visible and attached, so this fails if
            // any card or its parent is hidden.
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void eachPlatformButtonShowsAnInterstitialThenOpensItsScreenWithTheCopiedLink() throws Exception {
        // Granted before opening, so clicks go straight to the interstitial rather than a
        // permission request.
        shadowOf(app).grantPermissions(STORAGE);
        ALLINONE_MainActivity activity = openWithAds();
        // Set directly, without going through the clipboard, as the link a button passes on.
        activity.copiedText = "https://example.com/v/1";
        Object[][] buttons = {{R.id.rvLikee, ALLINONE_LikeeActivity.class}, {R.id.rvInsta, ALLINONE_InstagramActivity.class},
                {R.id.rvWhatsApp, ALLINONE_WhatsappActivity.class}, {R.id.rvTikTok, ALLINONE_TikTokActivity.class},
                {R.id.rvFB, ALLINONE_FacebookActivity.class}, {R.id.rvTwitter, ALLINONE_TwitterActivity.class},
                {R.id.rvGallery, ALLINONE_GalleryActivity.class}, {R.id.rvShareChat, ALLINONE_ShareChatActivity.class},
                {R.id.rvRoposo, ALLINONE_RoposoActivity.class}, {R.id.rvSnackVideo, ALLINONE_SnackVideoActivity.class}};
        for (Object[] button : buttons) {
            activity.findViewById((Integer) button[0]).performClick();
            // Nothing is started while the interstitial shows.
            assertNull("the interstitial shows first", nextStarted(activity));
            // Idling closes the ad, whose callback starts the button's screen.
            idle();
            Intent screen = nextStarted(activity);
            assertEquals(((Class<?>) button[1]).getName(), screen.getComponent().getClassName());
            // WhatsApp and Gallery are started without the CopyIntent extra.
            boolean withoutLink = button[1] == ALLINONE_WhatsappActivity.class || button[1] == ALLINONE_GalleryActivity.class;
            assertEquals(withoutLink ? null : "https://example.com/v/1", screen.getStringExtra("CopyIntent"));
        }
    }

    @Test
    public void aButtonAsksForTheMissingPermissionsAndOnlyAGrantOpensItsScreen() {
        ALLINONE_MainActivity activity = open(new Intent());
        activity.findViewById(R.id.rvInsta).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // PERMISSION_GRANTED is 0, so the first array holds one denial and one grant, and the
        // empty array is an interrupted request; neither opens a screen.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, 0});
        activity.onRequestPermissionsResult(101, STORAGE, new int[0]);
        assertNull(nextStarted(activity));
        // Both results granted, so the Instagram screen opens.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, 0});
        assertEquals(ALLINONE_InstagramActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void sharedTextOpensTheScreenOfTheFirstMatchingHost() {
        shadowOf(app).grantPermissions(STORAGE);
        // Each text names two supported hosts where the first decides. For Likee and SnackVideo
        // only the link is passed on; for Facebook the whole text is. The Notification extra is
        // the key the clipboard notification sets.
        String[][] cases = {
                // extra key, text, screen, CopyIntent
                {Intent.EXTRA_TEXT, "see https://likee.video/v/1 on instagram.com", "Likee", "https://likee.video/v/1"},
                {Intent.EXTRA_TEXT, "https://www.facebook.com/v/1 via tiktok.com", "Facebook", "https://www.facebook.com/v/1 via tiktok.com"},
                {"Notification", "https://sck.io/p/1 now", "SnackVideo", "https://sck.io/p/1"},
                {"Notification", "https://twitter.com/p/1", "Twitter", "https://twitter.com/p/1"},
        };
        for (String[] c : cases) {
            ALLINONE_MainActivity activity = open(new Intent().putExtra(c[0], c[1]));
            Intent screen = nextStarted(activity);
            assertEquals("com.jalnotia.startus.saver.activity.ALLINONE_" + c[2] + "Activity", screen.getComponent().getClassName());
            assertEquals(c[3], screen.getStringExtra("CopyIntent"));
        }
        // A link to no supported host starts nothing.
        assertNull(nextStarted(open(new Intent().putExtra(Intent.EXTRA_TEXT, "https://example.com/p/1"))));
    }

    @Test
    public void copyingALinkOfASupportedHostPostsANotificationThatBringsItBack() {
        // Opening the screen is what starts the clipboard listening that this test relies on.
        open(new Intent());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "hello"));
        // Plain text without a supported link posts nothing.
        assertEquals(0, shadowOf(notifications).size());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/1"));
        // The notification uses id 1, and its full-screen intent reopens the main screen carrying
        // the link.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Copied text", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent back = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(ALLINONE_MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/1", back.getStringExtra("Notification"));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://www.facebook.com/v/2"));
        // A second supported link replaces notification 1, now carrying the new link.
        back = shadowOf(shadowOf(notifications).getNotification(1).fullScreenIntent).getSavedIntent();
        assertEquals("https://www.facebook.com/v/2", back.getStringExtra("Notification"));
    }

    @Test
    public void theLanguageDialogSwitchesSavesAndReopensTheScreenOrCancels() {
        Object[][] choices = {{R.id.tv_hindi, "hi"}, {R.id.tvArabic, "ar"}, {R.id.tv_english, "en"}};
        ALLINONE_MainActivity activity = open(new Intent());
        for (Object[] choice : choices) {
            activity.findViewById(R.id.languageButton).performClick();
            // Picking a language saves its code, finishes this screen and starts it again.
            ShadowDialog.getLatestDialog().findViewById((Integer) choice[0]).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(choice[1], app.getSharedPreferences("language", 0).getString("language", ""));
            // The loop goes on with the reopened screen, so each choice is made on the screen the
            // previous one restarted.
            activity = open(nextStarted(activity));
            // A context with the chosen locale gives the strings the reopened screen should show.
            Context chosen = app.createConfigurationContext(configurationFor((String) choice[1]));
            assertEquals(chosen.getString(R.string.language), ((TextView) activity.findViewById(R.id.languageButton)).getText().toString());
            activity.onBackPressed();
            // The back toast also appears in the chosen language.
            assertEquals(chosen.getString(R.string.pls_bck_again), ShadowToast.getTextOfLatestToast());
        }
        activity.findViewById(R.id.languageButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Cancel only dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    private android.content.res.Configuration configurationFor(String language) {
        // A copy of the current configuration, so only the locale differs.
        android.content.res.Configuration configuration = new android.content.res.Configuration(app.getResources().getConfiguration());
        configuration.setLocale(new java.util.Locale(language));
        return configuration;
    }

    @Test
    public void theShortVideoCardShowsAnInterstitialThenOpensTheShortVideoScreen() throws Exception {
        ALLINONE_MainActivity activity = openWithAds();
        activity.findViewById(R.id.short_video).performClick();
        // The card shows an interstitial first, so nothing is started until the looper idles.
        assertNull(nextStarted(activity));
        idle();
        assertEquals(TKAL_MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheStoreLinks() throws Exception {
        ALLINONE_MainActivity activity = openWithAds();
        activity.findViewById(R.id.rvShareApp).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser whose wrapped intent carries the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.jalnotia.startus.saver", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.rvRateApp).performClick();
        assertEquals("market://details?id=com.jalnotia.startus.saver", nextStarted(activity).getDataString());
        activity.findViewById(R.id.rvMoreApp).performClick();
        assertEquals("market://search?q=pub:StatusSaverApps", nextStarted(activity).getDataString());
        // From here startActivity throws for unresolvable intents; the market link has no handler,
        // so rating falls back to the web page, which the registered ResolveInfo makes resolvable.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.jalnotia.startus.saver"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        activity.findViewById(R.id.rvRateApp).performClick();
        assertEquals(web.getDataString(), nextStarted(activity).getDataString());
    }

    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsGoesHome() {
        ALLINONE_MainActivity activity = open(new Intent());
        activity.onBackPressed();
        assertEquals(app.getString(R.string.pls_bck_again), ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so the next back counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        // A first press shows the toast and leaves the screen.
        assertNull(nextStarted(activity));
        // A second press within the window starts the home screen.
        activity.onBackPressed();
        assertTrue(nextStarted(activity).hasCategory(Intent.CATEGORY_HOME));
    }
}
