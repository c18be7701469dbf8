/*
 * Tests AdManager under Robolectric. Each test starts from reset statics and the activity's own
 * preferences, writes the three settings that order the ad platforms, then calls showInterstitial
 * or a banner or native loader and runs the main looper so posted work and callbacks happen.
 * Interstitial tests check the queue AdManager builds, which platform's ad is no longer loaded
 * because it was shown, and how often the AdFlowCallback ran. Banner and native tests check the
 * type of the single view put in the container. Setting a static show status to 0 turns a platform
 * off; the reset in @Before undoes it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalnotia.startus.saver.R;
import com.jalnotia.startus.saver.Screens;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The shape shared by loadBannerAds, loadNativeBannerAds and loadNativeAds, so one helper and
     * one table can drive all three through method references.
     */
    private interface Loader {
        void load(Activity activity, ViewGroup container, String admobId, String fbId);
    }

    private Activity activity;
    private AdManager ads;
    /**
     * Raised by countCalls; JUnit makes a new test object per test, so it starts at 0.
     */
    private int calls;
    private final AdManager.AdFlowCallback countCalls = () -> calls++;

    @Before
    public void freshAdManager() throws Exception {
        // Must come before getInstance so the singleton is new; otherwise statuses and counters
        // set by an earlier test would carry over.
        Screens.resetAdManager();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdManager reads its settings from this static field, and settings() writes through the
        // same object.
        AdManager.preferences = activity.getSharedPreferences(activity.getPackageName(), 0);
        ads = AdManager.getInstance();
    }

    /**
     * With howShowAd 0 only the sequence orders the platforms; with 1 the alternate list's
     * rotation leads. Keys are used as AdManager spells them, and commit makes them readable at
     * once.
     */
    private void settings(int howShowAd, String sequence, String alternate) {
        AdManager.preferences.edit().putInt("app_howShowAd", howShowAd)
                .putString("app_adPlatformSequence", sequence).putString("app_alernateAdShow", alternate).commit();
    }

    private void idle() {
        // Runs everything posted to the main looper; in these tests an interstitial's close, and
        // so the callback, happens only then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loadAllInterstitials() {
        // All three ids are non-empty, so every platform that is on loads an interstitial.
        ads.initialize(activity, "admob-interstitial", "fb-interstitial", "appnext-interstitial");
        idle();
    }

    // The Admob stand-in's b() tells whether an interstitial is loaded; showing one unloads it until it closes.
    private boolean admobShowing() {
        // True from when the Admob ad is shown until it closes.
        return !ads.admobInterstitialAd.isLoaded();
    }

    /**
     * Uses howShowAd 0 and no alternates, so the sequence alone picks the order. Asserting exactly
     * one child fails a loader that added nothing or more than one view; the child is returned for
     * type checks.
     */
    private View filled(Loader loader, String sequence, String admobId, String fbId) {
        settings(0, sequence, "");
        FrameLayout container = new FrameLayout(activity);
        loader.load(activity, container, admobId, fbId);
        idle();
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void showInterstitialShowsTheFirstPlatformAndCallsBackOnceWhenItCloses() {
        loadAllInterstitials();
        settings(0, "Admob,Facebookaudiencenetwork", "");
        ads.showInterstitial(activity, countCalls, 3);
        // Only the first platform shows: Facebook's ad stays loaded, and the callback waits for
        // the looper.
        assertTrue(admobShowing());
        assertTrue(ads.fbInterstitialAd.isAdLoaded());
        assertEquals(0, calls);
        idle();
        assertEquals(1, calls);
    }

    @Test
    public void withAdsOffOrBetweenIntervalsTheCallbackRunsAtOnceWithoutAnAd() {
        loadAllInterstitials();
        settings(0, "Admob", "");
        // With adShowStatus 0 ads are off, so the callback runs synchronously, before any idle.
        AdManager.adShowStatus = 0;
        ads.showInterstitial(activity, countCalls, 0);
        assertEquals(1, calls);
        AdManager.adShowStatus = 1;
        // Requests count from 0 on: with an interval of 2 the second is between intervals, the third shows.
        ads.showInterstitial(activity, countCalls, 2);
        assertEquals(2, calls);
        // The Admob ad is still loaded, so nothing was shown and the callback ran at once.
        assertFalse(admobShowing());
        ads.showInterstitial(activity, countCalls, 2);
        assertTrue(admobShowing());
        idle();
        assertEquals(3, calls);
    }

    // The platform that shows stays at the head of the queue; those that could not show are dropped from it.
    @Test
    public void theQueueFollowsTheSequenceOrTheAlternateRotationThenTheSequence() {
        loadAllInterstitials();
        settings(0, "Facebookaudiencenetwork,Admob,AppNext", "Admob,AppNext");
        ads.showInterstitial(activity, countCalls, 0);
        // With howShowAd 0 the queue is the sequence as written; Facebook leads and is the one
        // shown, so its ad is no longer loaded.
        assertEquals(Arrays.asList("Facebookaudiencenetwork", "Admob", "AppNext"), ads.interstitialQueue);
        assertFalse(ads.fbInterstitialAd.isAdLoaded());
        idle();
        assertEquals(1, calls);
        // Same lists, but howShowAd 1 now puts the alternate rotation ahead of the sequence.
        settings(1, "Facebookaudiencenetwork,Admob,AppNext", "Admob,AppNext");
        // The rotation counts every interstitial shown: this is the second, so the second alternate leads.
        ads.showInterstitial(activity, countCalls, 0);
        assertEquals(Arrays.asList("AppNext", "Facebookaudiencenetwork", "Admob"), ads.interstitialQueue);
        assertFalse(ads.appNextInterstitial.isAdLoaded());
        idle();
        assertEquals(2, calls);
        ads.showInterstitial(activity, countCalls, 0);
        // Two interstitials shown so far, and 2 mod 2 alternates is 0, so Admob leads again; the
        // remaining sequence entries follow in sequence order without repeats.
        assertEquals(Arrays.asList("Admob", "Facebookaudiencenetwork", "AppNext"), ads.interstitialQueue);
        assertTrue(admobShowing());
        idle();
        assertEquals(3, calls);
    }

    @Test
    public void platformsThatCannotShowHandOnToTheNextThatCan() {
        loadAllInterstitials();
        // All three loaded platforms are switched off, so only StartApp can show; the unrecognised
        // Unknown is dropped along with them.
        AdManager.admobShowStatus = 0;
        AdManager.fbShowStatus = 0;
        AdManager.appNextShowStatus = 0;
        settings(0, "Admob,Facebookaudiencenetwork,AppNext,Unknown,StartApp", "");
        ads.showInterstitial(activity, countCalls, 0);
        assertEquals(Arrays.asList("StartApp"), ads.interstitialQueue);
        // StartApp is showing, so the callback waits for it to close.
        assertEquals(0, calls);
        idle();
        assertEquals(1, calls);
    }

    @Test
    public void aRequestWhileAnAdIsStillOpenSkipsTheUnloadedAdForTheNextAndCallsBackOnce() {
        loadAllInterstitials();
        settings(0, "Admob,Facebookaudiencenetwork", "");
        int[] secondCalls = {0};
        ads.showInterstitial(activity, countCalls, 0);
        // The Admob ad is no longer loaded while it shows, so this second request drops Admob and
        // shows Facebook.
        ads.showInterstitial(activity, () -> secondCalls[0]++, 0);
        assertEquals(Arrays.asList("Facebookaudiencenetwork"), ads.interstitialQueue);
        assertFalse(ads.fbInterstitialAd.isAdLoaded());
        idle();
        assertEquals(1, secondCalls[0]);
    }

    @Test
    public void whenNoPlatformIsLeftTheCallbackRunsAtOnceAndOnlyOnce() {
        // Nothing was initialized and StartApp is off, so no platform can show.
        settings(0, "Admob,Facebookaudiencenetwork,AppNext,StartApp", "");
        AdManager.startAppShowStatus = 0;
        // No platform can show, so the callback runs synchronously.
        ads.showInterstitial(activity, countCalls, 0);
        assertEquals(1, calls);
        idle();
        // Idling adds no second call: an empty queue calls back once.
        assertEquals(1, calls);
    }

    @Test
    public void loadBannerAdsPutsTheBannerInTheContainer() {
        // The first platform in the sequence fills the container: the Admob banner for Admob
        // first, the Facebook AdView for Facebook first.
        assertTrue(filled(ads::loadBannerAds, "Admob,Facebookaudiencenetwork", "admob-banner", "fb-banner") instanceof com.google.android.gms.ads.AdView);
        assertTrue(filled(ads::loadBannerAds, "Facebookaudiencenetwork,Admob", "admob-banner", "fb-banner") instanceof AdView);
    }

    @Test
    public void loadNativeBannerAdsFillsTheFacebookNativeBannerLayoutOrTheAdmobBanner() {
        View ad = filled(ads::loadNativeBannerAds, "Facebookaudiencenetwork,Admob", "admob-banner", "fb-native-banner");
        // Facebook first gives its native banner layout, with an AdOptionsView placed in the ad
        // choices container.
        assertTrue(ad instanceof NativeAdLayout);
        assertTrue(((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.b_name).getVisibility());
        // With Admob first, the native banner slot takes a plain Admob banner.
        assertTrue(filled(ads::loadNativeBannerAds, "Admob,Facebookaudiencenetwork", "admob-banner", "fb-native-banner") instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void loadNativeAdsFillsTheAdmobOrFacebookNativeLayout() {
        UnifiedNativeAdView admob = (UnifiedNativeAdView) filled(ads::loadNativeAds, "Admob,Facebookaudiencenetwork", "admob-native", "fb-native");
        // The Admob native layout registers its own headline view, and the icon, rating and
        // call-to-action views get the visibilities asserted here.
        assertEquals(admob.findViewById(R.id.ad_headline), admob.getHeadlineView());
        assertEquals(View.GONE, admob.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, admob.getStarRatingView().getVisibility());
        assertEquals(View.VISIBLE, admob.getCallToActionView().getVisibility());
        View facebook = filled(ads::loadNativeAds, "Facebookaudiencenetwork,Admob", "admob-native", "fb-native");
        // Facebook first gives the Facebook native layout, with its options view added and its
        // call-to-action hidden.
        assertTrue(facebook instanceof NativeAdLayout);
        assertTrue(((ViewGroup) facebook.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
        assertEquals(View.INVISIBLE, facebook.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void aPlatformWithAnEmptyIdOrStatusZeroHandsOnToTheNextInTheQueue() {
        // Per row: the call, its first platform, and the view of the second platform that fills in.
        Object[][] rows = {
                {"loadBannerAds", (Loader) ads::loadBannerAds, "Admob", AdView.class},
                {"loadBannerAds", (Loader) ads::loadBannerAds, "Facebookaudiencenetwork", com.google.android.gms.ads.AdView.class},
                {"loadNativeBannerAds", (Loader) ads::loadNativeBannerAds, "Admob", NativeAdLayout.class},
                {"loadNativeBannerAds", (Loader) ads::loadNativeBannerAds, "Facebookaudiencenetwork", com.google.android.gms.ads.AdView.class},
                {"loadNativeAds", (Loader) ads::loadNativeAds, "Admob", NativeAdLayout.class},
                {"loadNativeAds", (Loader) ads::loadNativeAds, "Facebookaudiencenetwork", UnifiedNativeAdView.class},
        };
        for (Object[] row : rows) {
            // row[2] names the first platform; the other platform must fill the container in both
            // halves of the row.
            boolean admobFirst = row[2].equals("Admob");
            String sequence = admobFirst ? "Admob,Facebookaudiencenetwork" : "Facebookaudiencenetwork,Admob";
            String label = row[0] + " with " + row[2] + " first";
            // First half: the first platform gets an empty id while the second has one.
            View emptyId = filled((Loader) row[1], sequence, admobFirst ? "" : "admob-id", admobFirst ? "fb-id" : "");
            assertEquals(label + ", empty id", row[3], emptyId.getClass());
            // Second half: both ids are set, and the first platform is switched off by status
            // instead.
            AdManager.admobShowStatus = admobFirst ? 0 : 1;
            AdManager.fbShowStatus = admobFirst ? 1 : 0;
            View statusZero = filled((Loader) row[1], sequence, "admob-id", "fb-id");
            assertEquals(label + ", status 0", row[3], statusZero.getClass());
            // The loop does not pass through @Before, so both statuses are put back on before the
            // next row.
            AdManager.admobShowStatus = 1;
            AdManager.fbShowStatus = 1;
        }
    }

    @Test
    public void initializeLoadsTheInterstitialsOfEachPlatformThatIsOnAndHasAnId() {
        loadAllInterstitials();
        // Each platform that is on and has a non-empty id keeps a loaded interstitial after the
        // looper idles.
        assertTrue(ads.admobInterstitialAd.isLoaded());
        assertTrue(ads.fbInterstitialAd.isAdLoaded());
        assertTrue(ads.appNextInterstitial.isAdLoaded());
    }

    @Test
    public void initializeSkipsAPlatformThatIsOffOrHasNoIdAndAllWithAdsOff() {
        // Per row: adShowStatus, Admob, Facebook and AppNext status, then their ids; which get loaded.
        Object[][] rows = {
                {1, 1, 1, 0, "", "fb", "appnext", false, true, false},
                {1, 0, 1, 1, "admob", "", "appnext", false, false, true},
                {1, 1, 0, 1, "admob", "fb", "", true, false, false},
                {0, 1, 1, 1, "admob", "fb", "appnext", false, false, false},
        };
        for (Object[] row : rows) {
            // The statics are set before initialize runs, so it reads these values.
            AdManager.adShowStatus = (int) row[0];
            AdManager.admobShowStatus = (int) row[1];
            AdManager.fbShowStatus = (int) row[2];
            AdManager.appNextShowStatus = (int) row[3];
            // A new AdManager, not the singleton, so every row starts with all three ad fields
            // null.
            AdManager fresh = new AdManager();
            fresh.initialize(activity, (String) row[4], (String) row[5], (String) row[6]);
            // The row is the failure message, so a failing assertion names its row; with
            // adShowStatus 0 none is loaded even though all ids are set.
            assertEquals(Arrays.toString(row), Arrays.asList(row[7], row[8], row[9]),
                    Arrays.asList(fresh.admobInterstitialAd != null, fresh.fbInterstitialAd != null, fresh.appNextInterstitial != null));
        }
    }

    @Test
    public void openDeveloperPageOpensTheStoreOrElseTheWebPage() {
        // openDeveloperPage builds its store search from the account name saved under this key.
        AdManager.preferences.edit().putString("app_accountName", "StatusSaverApps").commit();
        ads.openDeveloperPage(activity);
        assertEquals("market://search?q=pub:StatusSaverApps", shadowOf(activity).getNextStartedActivity().getDataString());

        // From here startActivity throws when nothing resolves the intent, and the market intent
        // has no handler, so openDeveloperPage falls back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=StatusSaverApps"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser makes the web intent resolvable, so the fallback can start.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        ads.openDeveloperPage(activity);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        // After the web page, nothing else was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
