/*
 * Picks and shows banner, native, native-banner and interstitial ads from several ad SDKs, in an
 * order set by a server response cached in SharedPreferences. fetchSettings posts to a settings
 * URL and stores the JSON under "response". applyServerSettings then copies it into static fields
 * and preference keys, and either shows an update or install dialog or initialises the SDKs and
 * fires the AdFlowCallback. Each load or show call builds a queue of platform names from the
 * stored sequence or alternate list, tries the head, and on failure or an unusable platform pops
 * it and tries the next. An interstitial flow ends by calling the pending callback once and
 * clearing it.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.startus.saver.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * One object holds the current activity, the pending callback and the four platform queues. The
 * settings values are static, so every instance shares them.
 */
public class AdManager {
    /**
     * These statics mirror the APP_SETTINGS section of the cached response. loadCachedSettings and
     * applyServerSettings fill them, and until one of those succeeds they keep the defaults below.
     */
    public static String accountName = "";
    public static String privacyPolicyLink = "";
    public static int needInternet = 0;
    public static int updateAppDialogStatus = 0;
    public static String versionCode = "";
    public static int redirectOtherAppStatus = 0;
    public static String newPackageName = "";
    /**
     * Defaults to 1, so ads are attempted before any settings have loaded. A value of 0 stops
     * initialize and all four load or show entry points, and showInterstitialAd then finishes the
     * callback at once.
     */
    public static int adShowStatus = 1;
    /**
     * Only stored here. The queue builders read the "app_howShowAd" preference instead of this
     * field.
     */
    public static int howShowAd = 0;
    public static String adPlatformSequence = "";
    public static String alternateAdShow = "";
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;
    /**
     * AdMob app id, passed to MobileAds.initialize in initAdSdks.
     */
    public static String admobAppId = "";
    public static String admobInterstitial1 = "";
    public static String admobInterstitial2 = "";
    public static String admobInterstitial3 = "";
    public static String admobInterstitial4 = "";
    public static String admobInterstitial5 = "";
    public static String admobBanner1 = "";
    public static String admobNative1 = "";
    public static String admobNative2 = "";
    public static String fbInterstitial1 = "";
    public static String fbInterstitial2 = "";
    public static String fbInterstitial3 = "";
    public static String fbInterstitial4 = "";
    public static String fbInterstitial5 = "";
    public static String fbBanner1 = "";
    public static String fbNativeBanner1 = "";
    public static String fbNative1 = "";
    public static String fbNative2 = "";
    public static String appNextInterstitial1 = "";
    /**
     * StartApp is initialised only when this id is non-empty and startAppShowStatus is 1.
     */
    public static String startAppId = "";
    /**
     * Per-SDK switches read from each PLACEMENT entry's "ad_showAdStatus". The interstitial paths
     * and initAdSdks need exactly 1, while the banner and native paths only need a value other
     * than 0.
     */
    public static int admobShowStatus = 1;
    public static int fbShowStatus = 1;
    public static int appNextShowStatus = 1;
    public static int startAppShowStatus = 1;
    /**
     * Shared by every instance. Each entry point opens it lazily on the package-named private
     * preferences file, and fetchSettings reopens it on every call.
     */
    public static SharedPreferences preferences;
    /**
     * Lazily created instance returned by getInstance.
     */
    public static AdManager instance = null;
    /**
     * All the rotation counters start at -1, so the first increment gives 0. In alternate mode
     * that picks index 0 of the alternate list. Because they are static, the rotation carries on
     * across screens that use different instances.
     */
    public static int bannerRotationCount = -1;
    public static int nativeRotationCount = -1;
    /**
     * Incremented on every showInterstitialAd call, even when ads are off, and tested against the
     * caller's interval.
     */
    public static int fullscreenRequestCount = -1;
    public static int interstitialRotationCount = -1;
    public static int nativeBannerRotationCount = -1;
    /**
     * The most recent activity passed to any entry point. SDK callbacks use it later for views,
     * dialogs and network checks.
     */
    public Activity activity;
    /**
     * Created in loadAdmobInterstitial and reloaded after each close, so the next show finds a
     * fresh ad.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
    /**
     * The pending completion callback. Every finish path calls it and then sets it to null, so a
     * flow reports once.
     */
    public AdFlowCallback callback;
    public Interstitial appNextInterstitial;
    /**
     * When true and the device is online, running out of interstitial platforms does not fire the
     * callback.
     */
    public boolean requireInternet;
    /**
     * Read only by fetchSettings on the first run. When true and the device is offline, the exit
     * alert is shown instead of fetching.
     */
    public boolean showInternetAlertOnStart = true;
    /**
     * Platform names still to try for each ad kind. Index 0 is the platform currently loading or
     * showing, and each failure removes it before the next is tried.
     */
    public ArrayList<String> bannerQueue = new ArrayList<>();
    public ArrayList<String> nativeQueue = new ArrayList<>();
    public ArrayList<String> interstitialQueue = new ArrayList<>();
    public ArrayList<String> nativeBannerQueue = new ArrayList<>();
    public InterstitialAd fbInterstitialAd;
    public String facebookTag = "facebooktag";
    public String settingsUrl = "";
    /**
     * The entry points set these ids and the per-platform methods read them. The pairing follows
     * the entry points: loadNativeBannerAds sets admobBanner2UnitId and fbNativeBannerAdId, and
     * loadNativeAds sets admobNativeUnitId and fbNativeAdId.
     */
    public String admobBannerUnitId;
    public String fbBannerPlacementId;
    public String admobNativeUnitId;
    public String admobBanner2UnitId;
    public String fbNativeAdId;
    public String fbNativeBannerAdId;

    /**
     * Creates the shared instance on first call and returns the same object afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Both the Exit button and cancelling the dialog, for example with back, finish the activity,
     * so the user cannot stay on that screen without a connection.
     */
    public static void showNoInternetAlert(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Internet Alert");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You need to internet connection");
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * These static helpers forward to instance methods. The anonymous SDK listeners call them with
     * AdManager.this to reach the enclosing object.
     */
    public static void processSettingsResponse(AdManager adManager) {
        adManager.applyServerSettings();
    }

    public static InterstitialAd getFacebookInterstitial(AdManager adManager) {
        return adManager.fbInterstitialAd;
    }

    public static void onInterstitialFinished(AdManager adManager) {
        adManager.loadNextInterstitial();
    }

    public static void advanceBannerQueue(AdManager adManager, ViewGroup viewGroup) {
        adManager.loadNextBanner(viewGroup);
    }

    public static void advanceNativeQueue(AdManager adManager, ViewGroup viewGroup) {
        adManager.loadNextNative(viewGroup);
    }

    public static String getFacebookTag(AdManager adManager) {
        return adManager.facebookTag;
    }

    public static void showFacebookNativeAd(AdManager adManager, NativeAd nativeAd, ViewGroup viewGroup) {
        adManager.inflateFacebookNative(nativeAd, viewGroup);
    }

    public static void showAdmobNativeAd(AdManager adManager, UnifiedNativeAd nativeAd, ViewGroup viewGroup) {
        adManager.inflateAdmobNative(nativeAd, viewGroup);
    }

    public static void showFacebookNativeBannerAd(AdManager adManager, NativeBannerAd nativeBannerAd, ViewGroup viewGroup) {
        adManager.inflateFacebookNativeBanner(nativeBannerAd, viewGroup);
    }

    public static void advanceNativeBannerQueue(AdManager adManager, ViewGroup viewGroup) {
        adManager.loadNextNativeBanner(viewGroup);
    }

    /**
     * Creates an AppNext interstitial for the activity and starts loading it; the back button may
     * close it. The error callback does nothing, so a failed load only shows later, when
     * showInterstitialPlatform finds isAdLoaded false and moves on.
     */
    public final void loadAppNextInterstitial(Activity activity, String placementId) {
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.backButtonCanClose = Boolean.TRUE;
        interstitialConfig.creativeType = "managed";
        interstitialConfig.orientation = "automatic";
        appNextInterstitial = new Interstitial( activity, placementId, interstitialConfig );
        appNextInterstitial.loadAd();
        appNextInterstitial.setOnAdOpenedCallback( new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        } );
        appNextInterstitial.setOnAdClickedCallback( new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        } );
        appNextInterstitial.setOnAdClosedCallback( new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Starts the next load as soon as this ad closes, then ends the caller's flow.
                appNextInterstitial.loadAd();
                AdManager.this.invokeCallback();
            }
        } );
        appNextInterstitial.setOnAdErrorCallback( new OnAdError() {
            @Override
            public void adError(String error) {
            }
        } );
    }

    /**
     * Creates and loads an Audience Network interstitial. Dismissal reloads the same object for
     * the next show and fires the pending callback. Load errors are passed to the superclass only.
     */
    public final void loadFacebookInterstitial(Activity activity, String placementId) {
        fbInterstitialAd = new InterstitialAd( activity, placementId );
        fbInterstitialAd.loadAd( fbInterstitialAd.buildLoadAdConfig().withAdListener( new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded( ad );
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError( ad, adError );
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed( ad );
                // Reaches the field through the static getter. The object is the same one created
                // above.
                AdManager.getFacebookInterstitial( AdManager.this ).loadAd();
                AdManager.this.invokeCallback();
            }
        } ).build() );
    }

    /**
     * Preloads one interstitial per SDK whose status is 1 and whose id is non-empty, so a later
     * showInterstitialAd can show it without waiting. Before that, on first use, it opens the
     * preferences and applies any cached response, so the status switches match the last fetched
     * settings.
     */
    public void initialize(Activity activity, String admobInterstitialId, String fbInterstitialId, String appNextInterstitialId) {
        this.activity = activity;
        if (preferences == null) {
            preferences = activity.getSharedPreferences( activity.getPackageName(), Context.MODE_PRIVATE );
            if (!preferences.getString( "response", "" ).isEmpty()) {
                loadCachedSettings();
            }
        }
        if (adShowStatus != 0) {
            if (admobShowStatus == 1 && !admobInterstitialId.isEmpty()) {
                loadAdmobInterstitial( activity, admobInterstitialId );
            }
            if (fbShowStatus == 1 && !fbInterstitialId.isEmpty()) {
                loadFacebookInterstitial( activity, fbInterstitialId );
            }
            if (appNextShowStatus == 1 && !appNextInterstitialId.isEmpty()) {
                loadAppNextInterstitial( activity, appNextInterstitialId );
            }
        }
    }

    /**
     * Creates an AdMob interstitial for the unit and requests an ad. Closing it requests a new ad
     * and fires the pending callback. Failures are passed to the superclass only, so an unloaded
     * ad is found at show time.
     */
    public final void loadAdmobInterstitial(Activity activity, String unitId) {
        admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd( activity );
        admobInterstitialAd.setAdUnitId( unitId );
        admobInterstitialAd.loadAd( new AdRequest.Builder().build() );
        admobInterstitialAd.setAdListener( new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad( errorCode );
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads straight after close, so the next showInterstitialPlatform call can find
                // isLoaded true.
                admobInterstitialAd.loadAd( new AdRequest.Builder().build() );
                AdManager.this.invokeCallback();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
            }
        } );
    }

    /**
     * Drops the head platform, which has just failed or been skipped, and tries the new head. When
     * the queue runs empty nothing more is loaded and the container keeps its current content.
     */
    public final void loadNextBanner(ViewGroup viewGroup) {
        if (bannerQueue.size() != 0) {
            bannerQueue.remove( 0 );
            if (bannerQueue.size() != 0) {
                loadBannerPlatform( bannerQueue.get( 0 ), viewGroup );
            }
        }
    }

    /**
     * Pops the head and shows the next interstitial platform. When none is left, the flow ends
     * through invokeCallback unless requireInternet is set and the device is online. For example,
     * with requireInternet true and Wi-Fi up, an empty queue leaves the callback pending.
     */
    public final void loadNextInterstitial() {
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove( 0 );
            if (interstitialQueue.size() != 0) {
                showInterstitialPlatform( interstitialQueue.get( 0 ) );
            } else if (!requireInternet || !isNetworkConnected( activity )) {
                invokeCallback();
            }
        } else if (!requireInternet || !isNetworkConnected( activity )) {
            invokeCallback();
        }
    }

    public final void loadNextNativeBanner(ViewGroup viewGroup) {
        if (nativeBannerQueue.size() != 0) {
            nativeBannerQueue.remove( 0 );
            if (nativeBannerQueue.size() != 0) {
                loadNativeBannerPlatform( nativeBannerQueue.get( 0 ), viewGroup );
            }
        }
    }

    public final void loadNextNative(ViewGroup viewGroup) {
        if (nativeQueue.size() != 0) {
            nativeQueue.remove( 0 );
            if (nativeQueue.size() != 0) {
                loadNativePlatform( nativeQueue.get( 0 ), viewGroup );
            }
        }
    }

    /**
     * Tries the Play Store app's market: scheme first. If no activity handles it, it opens the
     * same publisher search on the web instead. Both use the stored "app_accountName".
     */
    public void openDeveloperPage(Activity activity) {
        try {
            activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://search?q=pub:" + preferences.getString( "app_accountName", "" ) ) ) );
        } catch (ActivityNotFoundException ignored) {
            activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/developer?id=" + preferences.getString( "app_accountName", "" ) ) ) );
        }
    }

    /**
     * Loads a standard AdMob banner into a new AdView. The container is cleared and filled only
     * when the ad loads, so earlier content stays visible while loading. A failure clears the
     * container and moves to the next banner platform. An empty id or AdMob switched off skips
     * straight to the next platform.
     */
    public final void showAdmobBanner(final ViewGroup viewGroup) {
        if (!admobBannerUnitId.isEmpty() && admobShowStatus != 0) {
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView( activity );
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId( admobBannerUnitId );
            adView.loadAd( new AdRequest.Builder().build() );
            adView.setAdListener( new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    viewGroup.removeAllViews();
                    viewGroup.addView( adView );
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    viewGroup.removeAllViews();
                    AdManager.advanceBannerQueue( AdManager.this, viewGroup );
                }
            } );
        } else {
            loadNextBanner( viewGroup );
        }
    }

    /**
     * Serves the native-banner queue with a standard AdMob banner built from admobBanner2UnitId.
     * On failure it clears the container and advances the native-banner queue, not the banner
     * queue.
     */
    public final void showAdmobNative(final ViewGroup viewGroup) {
        if (!admobBanner2UnitId.isEmpty() && admobShowStatus != 0) {
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView( activity );
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId( admobBanner2UnitId );
            adView.loadAd( new AdRequest.Builder().build() );
            adView.setAdListener( new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    viewGroup.removeAllViews();
                    viewGroup.addView( adView );
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    viewGroup.removeAllViews();
                    AdManager.advanceNativeBannerQueue( AdManager.this, viewGroup );
                }
            } );
        } else {
            loadNextNativeBanner( viewGroup );
        }
    }

    /**
     * Serves the native queue with an AdMob unified native ad that starts video muted. A loaded ad
     * is inflated by inflateAdmobNative, and a failure advances the native queue. The request
     * starts only after the listener and options are set on the builder.
     */
    public final void showAdmobNativeBanner(final ViewGroup viewGroup) {
        if (!admobNativeUnitId.isEmpty() && admobShowStatus != 0) {
            AdLoader.Builder loaderBuilder = new AdLoader.Builder( activity, admobNativeUnitId );
            loaderBuilder.forUnifiedNativeAd( new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    AdManager.showAdmobNativeAd( AdManager.this, nativeAd, viewGroup );
                }
            } );
            VideoOptions.Builder mediaOptionsBuilder = new VideoOptions.Builder();
            mediaOptionsBuilder.setStartMuted( true );
            VideoOptions mediaOptions = mediaOptionsBuilder.build();
            NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
            nativeOptionsBuilder.setVideoOptions( mediaOptions );
            loaderBuilder.withNativeAdOptions( nativeOptionsBuilder.build() );
            loaderBuilder.withAdListener( new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdManager.advanceNativeQueue( AdManager.this, viewGroup );
                }
            } );
            loaderBuilder.build().loadAd( new AdRequest.Builder().build() );
        } else {
            loadNextNative( viewGroup );
        }
    }

    /**
     * Stores the ids for the banner platforms and builds a fresh banner queue, then starts the
     * first platform. In sequence mode ("app_howShowAd" 0) every name in "app_adPlatformSequence"
     * is queued in order. In alternate mode (1) one name from "app_alernateAdShow" goes first,
     * followed by the sequence. Any other mode, or an empty list for the chosen mode, leaves the
     * queue empty and loads nothing.
     */
    public void loadBannerAds(Activity activity, ViewGroup viewGroup, String admobUnitId, String fbPlacementId) {
        this.activity = activity;
        admobBannerUnitId = admobUnitId;
        fbBannerPlacementId = fbPlacementId;
        if (preferences == null) {
            preferences = activity.getSharedPreferences( activity.getPackageName(), Context.MODE_PRIVATE );
            if (!preferences.getString( "response", "" ).isEmpty()) {
                loadCachedSettings();
            }
        }
        if (adShowStatus != 0) {
            bannerRotationCount++;
            // Mode and lists come from preferences written by the settings parsers, so they still
            // hold after a restart, before any new fetch.
            int showMode = preferences.getInt( "app_howShowAd", 0 );
            String sequence = preferences.getString( "app_adPlatformSequence", "" );
            String alternate = preferences.getString( "app_alernateAdShow", "" );
            bannerQueue = new ArrayList<>();
            if (showMode == 0 && !sequence.isEmpty()) {
                for (String platform : sequence.split( "," )) {
                    bannerQueue.add( platform );
                }
            } else if (showMode == 1 && !alternate.isEmpty()) {
                // Alternate mode: this turn's platform first, then the regular sequence as fallback
                String[] alternates = alternate.split( "," );
                // Only the entry whose index equals the counter modulo the list length is added.
                // For example, a counter of 4 with three alternates gives 4 % 3 = 1, which adds
                // alternates[1].
                for (int i = 0; i <= 10; i++) {
                    if (bannerRotationCount % alternates.length == i) {
                        bannerQueue.add( alternates[i] );
                    }
                }
                for (String platform : sequence.split( "," )) {
                    // Sequence entries equal to the chosen alternate are skipped, so it is not
                    // queued twice. With alternates "Admob,Facebookaudiencenetwork", the same
                    // sequence and a counter of 1, the queue becomes Facebookaudiencenetwork,
                    // Admob.
                    if (bannerQueue.size() != 0 && !bannerQueue.get( 0 ).equals( platform )) {
                        bannerQueue.add( platform );
                    }
                }
            }
            if (bannerQueue.size() != 0) {
                loadBannerPlatform( bannerQueue.get( 0 ), viewGroup );
            }
        }
    }

    /**
     * Shows an interstitial without requireInternet, so an exhausted queue always ends the flow.
     */
    public void showInterstitial(Activity activity, AdFlowCallback adFlowCallback, int interval) {
        showInterstitialAd( activity, adFlowCallback, false, interval );
    }

    /**
     * Names are matched exactly and are case-sensitive. Banners support only Admob and
     * Facebookaudiencenetwork, so any other name in the sequence, such as AppNext, is skipped.
     */
    public void loadBannerPlatform(String platform, ViewGroup viewGroup) {
        if (platform.equals( "Admob" )) {
            showAdmobBanner( viewGroup );
        } else if (platform.equals( "Facebookaudiencenetwork" )) {
            showFacebookBanner( viewGroup );
        } else {
            loadNextBanner( viewGroup );
        }
    }

    /**
     * Loads an Audience Network 50dp banner and swaps it into the container on load. Unlike the
     * AdMob path, an error advances the queue without clearing the container first.
     */
    public final void showFacebookBanner(final ViewGroup viewGroup) {
        if (!fbBannerPlacementId.isEmpty() && fbShowStatus != 0) {
            final AdView adView = new AdView( activity, fbBannerPlacementId, AdSize.BANNER_HEIGHT_50 );
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.advanceBannerQueue( AdManager.this, viewGroup );
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    viewGroup.removeAllViews();
                    viewGroup.addView( adView );
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            adView.loadAd( adView.buildLoadAdConfig().withAdListener( listener ).build() );
        } else {
            loadNextBanner( viewGroup );
        }
    }

    /**
     * Builds the native queue with the same sequence and alternate rules as loadBannerAds. It uses
     * nativeRotationCount, so native rotation moves on its own, apart from banners.
     */
    public void loadNativeAds(Activity activity, ViewGroup viewGroup, String admobUnitId, String fbPlacementId) {
        this.activity = activity;
        admobNativeUnitId = admobUnitId;
        fbNativeAdId = fbPlacementId;
        if (preferences == null) {
            preferences = activity.getSharedPreferences( activity.getPackageName(), Context.MODE_PRIVATE );
            if (!preferences.getString( "response", "" ).isEmpty()) {
                loadCachedSettings();
            }
        }
        if (adShowStatus != 0) {
            nativeRotationCount++;
            int showMode = preferences.getInt( "app_howShowAd", 0 );
            String sequence = preferences.getString( "app_adPlatformSequence", "" );
            String alternate = preferences.getString( "app_alernateAdShow", "" );
            nativeQueue = new ArrayList<>();
            if (showMode == 0 && !sequence.isEmpty()) {
                for (String platform : sequence.split( "," )) {
                    nativeQueue.add( platform );
                }
            } else if (showMode == 1 && !alternate.isEmpty()) {
                String[] alternates = alternate.split( "," );
                for (int i = 0; i <= 10; i++) {
                    if (nativeRotationCount % alternates.length == i) {
                        nativeQueue.add( alternates[i] );
                    }
                }
                for (String platform : sequence.split( "," )) {
                    if (nativeQueue.size() != 0 && !nativeQueue.get( 0 ).equals( platform )) {
                        nativeQueue.add( platform );
                    }
                }
            }
            if (nativeQueue.size() != 0) {
                loadNativePlatform( nativeQueue.get( 0 ), viewGroup );
            }
        }
    }

    /**
     * Builds the native-banner queue with the same rules as loadBannerAds, rotating by
     * nativeBannerRotationCount.
     */
    public void loadNativeBannerAds(Activity activity, ViewGroup viewGroup, String admobUnitId, String fbPlacementId) {
        this.activity = activity;
        admobBanner2UnitId = admobUnitId;
        fbNativeBannerAdId = fbPlacementId;
        if (preferences == null) {
            preferences = activity.getSharedPreferences( activity.getPackageName(), Context.MODE_PRIVATE );
            if (!preferences.getString( "response", "" ).isEmpty()) {
                loadCachedSettings();
            }
        }
        if (adShowStatus != 0) {
            nativeBannerRotationCount++;
            int showMode = preferences.getInt( "app_howShowAd", 0 );
            String sequence = preferences.getString( "app_adPlatformSequence", "" );
            String alternate = preferences.getString( "app_alernateAdShow", "" );
            nativeBannerQueue = new ArrayList<>();
            if (showMode == 0 && !sequence.isEmpty()) {
                for (String platform : sequence.split( "," )) {
                    nativeBannerQueue.add( platform );
                }
            } else if (showMode == 1 && !alternate.isEmpty()) {
                String[] alternates = alternate.split( "," );
                for (int i = 0; i <= 10; i++) {
                    if (nativeBannerRotationCount % alternates.length == i) {
                        nativeBannerQueue.add( alternates[i] );
                    }
                }
                for (String platform : sequence.split( "," )) {
                    if (nativeBannerQueue.size() != 0 && !nativeBannerQueue.get( 0 ).equals( platform )) {
                        nativeBannerQueue.add( platform );
                    }
                }
            }
            if (nativeBannerQueue.size() != 0) {
                loadNativeBannerPlatform( nativeBannerQueue.get( 0 ), viewGroup );
            }
        }
    }

    /**
     * Runs one interstitial flow: it records the callback, decides whether this call should show
     * an ad, builds the interstitial queue and shows its head. The callback ends the flow when the
     * ad closes, when the queue runs out, or immediately when the ad is skipped or ads are off.
     */
    public void showInterstitialAd(Activity activity, AdFlowCallback adFlowCallback, boolean requireInternet, int interval) {
        boolean showNow = false;
        this.activity = activity;
        callback = adFlowCallback;
        this.requireInternet = requireInternet;
        getInstance();
        if (preferences == null) {
            preferences = activity.getSharedPreferences( activity.getPackageName(), Context.MODE_PRIVATE );
            if (!preferences.getString( "response", "" ).isEmpty()) {
                loadCachedSettings();
            }
        }
        // Counted before the adShowStatus check, so calls made while ads are off still advance the
        // interval.
        fullscreenRequestCount = fullscreenRequestCount + 1;
        if (adShowStatus != 0) {
            // With interval 0 every call shows an ad. With interval N, only calls whose count is a
            // multiple of N do. For example, interval 3 shows on the 1st, 4th and 7th calls
            // (counts 0, 3 and 6).
            if (interval == 0 || fullscreenRequestCount % interval == 0) {
                showNow = true;
            }
            // A skipped call finishes the flow at once, so the caller can continue without
            // waiting.
            if (!showNow) {
                if (callback != null) {
                    callback.onFinished();
                    callback = null;
                    return;
                }
                return;
            }
            interstitialRotationCount++;
            int showMode = preferences.getInt( "app_howShowAd", 0 );
            String sequence = preferences.getString( "app_adPlatformSequence", "" );
            String alternate = preferences.getString( "app_alernateAdShow", "" );
            // Unlike banners and natives, interstitial queues can use the AppNext and StartApp
            // names as well.
            interstitialQueue = new ArrayList<>();
            if (showMode == 0 && !sequence.isEmpty()) {
                for (String platform : sequence.split( "," )) {
                    interstitialQueue.add( platform );
                }
            } else if (showMode == 1 && !alternate.isEmpty()) {
                String[] alternates = alternate.split( "," );
                for (int i = 0; i <= 10; i++) {
                    if (interstitialRotationCount % alternates.length == i) {
                        interstitialQueue.add( alternates[i] );
                    }
                }
                for (String platform : sequence.split( "," )) {
                    if (interstitialQueue.size() != 0 && !interstitialQueue.get( 0 ).equals( platform )) {
                        interstitialQueue.add( platform );
                    }
                }
            } else if (callback != null) {
                callback.onFinished();
                callback = null;
            }
            if (interstitialQueue.size() != 0) {
                showInterstitialPlatform( interstitialQueue.get( 0 ) );
            }
        } else if (callback != null) {
            callback.onFinished();
            callback = null;
        }
    }

    /**
     * Shows the head platform when its switch is exactly 1, its ad object exists and an ad is
     * already loaded. An ad that is not loaded yet is asked to reload for a later call, and the
     * queue moves on at once rather than waiting. The close listeners, not this method, end the
     * flow after a shown ad.
     */
    public final void showInterstitialPlatform(String platform) {
        if (platform.equals( "Admob" ) && admobShowStatus == 1 && admobInterstitialAd != null) {
            if (admobInterstitialAd.isLoaded()) {
                admobInterstitialAd.show();
            } else {
                admobInterstitialAd.loadAd( new AdRequest.Builder().build() );
                loadNextInterstitial();
            }
        } else if (platform.equals( "Facebookaudiencenetwork" ) && fbShowStatus == 1 && fbInterstitialAd != null) {
            if (fbInterstitialAd.isAdLoaded()) {
                fbInterstitialAd.show();
            } else {
                fbInterstitialAd.loadAd();
                loadNextInterstitial();
            }
        } else if (platform.equals( "AppNext" ) && appNextShowStatus == 1 && appNextInterstitial != null) {
            if (appNextInterstitial.isAdLoaded()) {
                appNextInterstitial.showAd();
            } else {
                appNextInterstitial.loadAd();
                loadNextInterstitial();
            }
        } else if (!platform.equals( "StartApp" ) || startAppShowStatus != 1) {
            loadNextInterstitial();
        } else {
            // StartApp has no preloaded object here; an ad is requested at show time. Hiding it
            // ends the flow, and a failed display advances to the next platform.
            new StartAppAd( activity ).showAd( new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    AdManager.this.invokeCallback();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    AdManager.onInterstitialFinished( AdManager.this );
                }
            } );
        }
    }

    /**
     * Loads an Audience Network native ad for the native queue. It is displayed only if the ad
     * that loaded is the one requested here. Errors advance the native queue.
     */
    public final void showFacebookNative(final ViewGroup viewGroup) {
        if (!fbNativeAdId.isEmpty() && fbShowStatus != 0) {
            final NativeAd nativeAd = new NativeAd( activity, fbNativeAdId );
            nativeAd.loadAd( nativeAd.buildLoadAdConfig().withAdListener( new NativeAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.advanceNativeQueue( AdManager.this, viewGroup );
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d( AdManager.getFacebookTag( AdManager.this ), "Native ad is loaded and ready to be displayed!" );
                    if (nativeAd != null && nativeAd == ad) {
                        AdManager.showFacebookNativeAd( AdManager.this, nativeAd, viewGroup );
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            } ).build() );
        } else {
            loadNextNative( viewGroup );
        }
    }

    /**
     * Loads an Audience Network native banner. Display waits for onMediaDownloaded rather than
     * onAdLoaded, so the icon media is ready when the view is inflated. Errors advance the
     * native-banner queue.
     */
    public final void showFacebookNativeBanner(final ViewGroup viewGroup) {
        if (!fbNativeBannerAdId.isEmpty() && fbShowStatus != 0) {
            final NativeBannerAd nativeBannerAd = new NativeBannerAd( activity, fbNativeBannerAdId );
            nativeBannerAd.loadAd( nativeBannerAd.buildLoadAdConfig().withAdListener( new NativeAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.advanceNativeBannerQueue( AdManager.this, viewGroup );
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeBannerAd != null && nativeBannerAd == ad) {
                        nativeBannerAd.downloadMedia();
                    }
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Clears old content and makes the container visible, since
                    // inflateFacebookNativeBanner adds its layout without clearing.
                    viewGroup.removeAllViews();
                    viewGroup.setVisibility(View.VISIBLE);
                    AdManager.showFacebookNativeBannerAd( AdManager.this, nativeBannerAd, viewGroup );
                }
            } ).build() );
        } else {
            loadNextNativeBanner( viewGroup );
        }
    }

    /**
     * Routes native-queue names. Admob goes to the unified native loader, and unmatched names are
     * skipped.
     */
    public final void loadNativePlatform(String platform, ViewGroup viewGroup) {
        if (platform.equals( "Admob" )) {
            showAdmobNativeBanner( viewGroup );
        } else if (platform.equals( "Facebookaudiencenetwork" )) {
            showFacebookNative( viewGroup );
        } else {
            loadNextNative( viewGroup );
        }
    }

    /**
     * Routes native-banner names. Admob goes to the standard banner loader.
     */
    public void loadNativeBannerPlatform(String platform, ViewGroup viewGroup) {
        if (platform.equals( "Admob" )) {
            showAdmobNative( viewGroup );
        } else if (platform.equals( "Facebookaudiencenetwork" )) {
            showFacebookNativeBanner( viewGroup );
        } else {
            loadNextNativeBanner( viewGroup );
        }
    }

    /**
     * Shows a dialog that cannot be cancelled. If packageName is this app, it asks for an update
     * and hides the description; otherwise it asks the user to install the other package. The
     * button opens that package's Play Store web page and leaves the dialog showing. If nothing
     * can handle the link, the click does nothing.
     */
    public void showUpdateDialog(final String packageName) {
        Dialog dialog = new Dialog( activity );
        dialog.setCancelable( false );
        View view = activity.getLayoutInflater().inflate( R.layout.installnewappdialog, null );
        dialog.setContentView( view );
        TextView updateButton = view.findViewById( R.id.update );
        TextView titleView = view.findViewById( R.id.txt_title );
        TextView descriptionView = view.findViewById( R.id.txt_decription );
        if (activity.getPackageName().equals( packageName )) {
            updateButton.setText( "Update Now" );
            titleView.setText( "Update our new app now and enjoy" );
            descriptionView.setText( "" );
            descriptionView.setVisibility( View.GONE );
        } else {
            updateButton.setText( "Install Now" );
            titleView.setText( "Install our new app now and enjoy" );
            descriptionView.setText( "We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app." );
        }
        updateButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                try {
                    Uri uri = Uri.parse( "https://play.google.com/store/apps/details?id=" + packageName );
                    Intent intent = new Intent( Intent.ACTION_VIEW, uri );
                    AdManager.this.activity.startActivity( intent );
                } catch (ActivityNotFoundException ignored) {
                }
            }
        } );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        // Width and the transparent background are set after show, once the dialog window exists,
        // so the custom layout spans the screen width.
        Window window = dialog.getWindow();
        window.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
    }

    /**
     * Returns true unless "app_needInternet" is 1 and the device is offline. In that case it shows
     * the exit alert and returns false. It expects preferences to be open already.
     */
    public final boolean checkInternetRequirement(Activity activity) {
        if (preferences.getInt( "app_needInternet", 0 ) != 1) {
            return true;
        }
        if (isNetworkConnected( activity )) {
            return true;
        }
        showNoInternetAlert( activity );
        return false;
    }

    /**
     * "app_versionCode" holds a comma-separated list. The result is true only when the update flag
     * is 1 and the installed versionCode appears in the list as exact text. For example, a list of
     * "5,6" with installed version 6 matches, but a space before the 6 would not.
     */
    public final boolean shouldShowUpdateDialog() {
        if (preferences.getInt( "app_updateAppDialogStatus", 0 ) != 1) {
            return false;
        }
        List<String> versionCodes = Arrays.asList( preferences.getString( "app_versionCode", "" ).split( "," ) );
        PackageManager packageManager = activity.getPackageManager();
        // Builds the integer versionCode into a string so it can be compared with the list
        // entries.
        StringBuilder sb = new StringBuilder();
        sb.append( "" );
        try {
            sb.append( packageManager.getPackageInfo( activity.getPackageName(), 0 ).versionCode );
            return versionCodes.contains( sb.toString() );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Decides a download state, builds the settings URL, then posts it with Volley. Either reply
     * ends in applyServerSettings, which finishes the startup flow. The state is 1 on the first
     * run, 2 on the first call of a new day and 3 otherwise.
     */
    public void fetchSettings(Activity activity, AdFlowCallback adFlowCallback) {
        int appDownload;
        callback = adFlowCallback;
        this.activity = activity;
        preferences = activity.getSharedPreferences( activity.getPackageName(), Context.MODE_PRIVATE );
        // The date is formatted as text with the locale's month name, and the day check is plain
        // string equality with the stored "date".
        String today = new SimpleDateFormat( "dd-MMM-yyyy" ).format( Calendar.getInstance().getTime() );
        String firstTime = preferences.getString( "firsttime", "true" );
        SharedPreferences.Editor edit = preferences.edit();
        if (firstTime.equals( "true" )) {
            edit.putString( "date", today );
            edit.putString( "firsttime", "false" );
            // If the first run is offline and the alert is enabled, nothing is committed, so
            // "firsttime" stays "true" and the next launch counts as a first run again.
            if (!showInternetAlertOnStart || isNetworkConnected( activity )) {
                appDownload = 1;
                edit.commit();
            } else {
                showNoInternetAlert( activity );
                return;
            }
        } else if (!today.equals( preferences.getString( "date", "" ) )) {
            edit.putString( "date", today );
            appDownload = 2;
            edit.commit();
        } else {
            appDownload = 3;
            edit.commit();
        }
        try {
            settingsUrl = UrlBuilder.buildUrl(activity,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingsUrl += "?packageName=" + activity.getPackageName();
        // The apikey parameter is the signing-certificate digest from getSignatureHash.
        settingsUrl += "&apikey=" + getSignatureHash( activity );
        settingsUrl += "&appDownload=" + appDownload;
        settingsUrl += "&debug=false";
        // Checked after the URL is built. When internet is required and missing, the exit alert
        // shows, and neither the request nor the callback happens.
        if (!checkInternetRequirement( activity )) {
            return;
        }
        Volley.newRequestQueue( activity ).add( new JsonObjectRequest( Request.Method.POST, settingsUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The response is cached only when STATUS is true. Otherwise the previous
                    // cached response stays in place.
                    if (response.getBoolean( "STATUS" )) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString( "response", response.toString() );
                        editor.commit();
                    } else {
                        Log.e( "statuss", "Pass Wrong Data" );
                    }
                } catch (Exception e) {
                    Log.e( "", e.getMessage() + "" );
                }
                // Runs even when STATUS is false or parsing threw, so startup goes on using
                // whatever response was cached before.
                processSettingsResponse( AdManager.this );
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also applies the last cached response, so the app can still
                // start offline after an earlier successful fetch.
                processSettingsResponse( AdManager.this );
                Log.e( "Volley Fail : ", error.getMessage() + "" );
            }
        } ) );
    }

    /**
     * Parses the cached response into the static fields, writes the app settings back as separate
     * preference keys, reads each SDK's placement ids, and initialises the SDKs. A missing or
     * mistyped key throws, and the exception is caught and logged. Fields set before that key keep
     * their new values, later ones keep their old values, and initAdSdks is skipped.
     */
    public final void loadCachedSettings() {
        String savedResponse = preferences.getString( "response", "" );
        if (!savedResponse.isEmpty()) {
            try {
                JSONObject response = new JSONObject( savedResponse );
                JSONObject appSettings = response.getJSONObject( "APP_SETTINGS" );
                accountName = appSettings.getString( "app_accountName" );
                privacyPolicyLink = appSettings.getString( "app_privacyPolicyLink" );
                needInternet = appSettings.getInt( "app_needInternet" );
                updateAppDialogStatus = appSettings.getInt( "app_updateAppDialogStatus" );
                versionCode = appSettings.getString( "app_versionCode" );
                redirectOtherAppStatus = appSettings.getInt( "app_redirectOtherAppStatus" );
                newPackageName = appSettings.getString( "app_newPackageName" );
                adShowStatus = appSettings.getInt( "app_adShowStatus" );
                howShowAd = appSettings.getInt( "app_howShowAd" );
                adPlatformSequence = appSettings.getString( "app_adPlatformSequence" );
                alternateAdShow = appSettings.getString( "app_alernateAdShow" );
                mainClickCount = appSettings.getInt( "app_mainClickCntSwAd" );
                innerClickCount = appSettings.getInt( "app_innerClickCntSwAd" );
                // Writes each value under its own key, so the queue builders and checks can read
                // them with getInt or getString without parsing the JSON again.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString( "app_accountName", accountName );
                edit.putString( "app_privacyPolicyLink", privacyPolicyLink );
                edit.putInt( "app_needInternet", needInternet );
                edit.putInt( "app_updateAppDialogStatus", updateAppDialogStatus );
                edit.putString( "app_versionCode", versionCode );
                edit.putInt( "app_redirectOtherAppStatus", redirectOtherAppStatus );
                edit.putString( "app_newPackageName", newPackageName );
                edit.putInt( "app_adShowStatus", adShowStatus );
                edit.putInt( "app_howShowAd", howShowAd );
                edit.putString( "app_adPlatformSequence", adPlatformSequence );
                edit.putString( "app_alernateAdShow", alternateAdShow );
                edit.putInt( "app_mainClickCntSwAd", mainClickCount );
                edit.putInt( "app_innerClickCntSwAd", innerClickCount );
                edit.commit();
                JSONObject admobSettings = response.getJSONObject( "PLACEMENT" ).getJSONObject( "Admob" );
                admobShowStatus = admobSettings.getInt( "ad_showAdStatus" );
                admobAppId = admobSettings.getString( "AppID" );
                admobBanner1 = admobSettings.getString( "Banner1" );
                admobInterstitial1 = admobSettings.getString( "Interstitial1" );
                admobInterstitial2 = admobSettings.getString( "Interstitial2" );
                admobInterstitial3 = admobSettings.getString( "Interstitial3" );
                admobInterstitial4 = admobSettings.getString( "Interstitial4" );
                admobInterstitial5 = admobSettings.getString( "Interstitial5" );
                admobNative1 = admobSettings.getString( "Native1" );
                admobNative2 = admobSettings.getString( "Native2" );
                admobSettings.getString( "RewardedVideo1" );
                JSONObject fbSettings = response.getJSONObject( "PLACEMENT" ).getJSONObject( "Facebookaudiencenetwork" );
                fbShowStatus = fbSettings.getInt( "ad_showAdStatus" );
                fbBanner1 = fbSettings.getString( "Banner1" );
                fbNativeBanner1 = fbSettings.getString( "NativeBanner1" );
                fbInterstitial1 = fbSettings.getString( "Interstitial1" );
                fbInterstitial2 = fbSettings.getString( "Interstitial2" );
                fbInterstitial3 = fbSettings.getString( "Interstitial3" );
                fbInterstitial4 = fbSettings.getString( "Interstitial4" );
                fbInterstitial5 = fbSettings.getString( "Interstitial5" );
                fbNative1 = fbSettings.getString( "Native1" );
                fbNative2 = fbSettings.getString( "Native2" );
                fbSettings.getString( "RewardedVideo1" );
                JSONObject startAppSettings = response.getJSONObject( "PLACEMENT" ).getJSONObject( "StartApp" );
                startAppShowStatus = startAppSettings.getInt( "ad_showAdStatus" );
                startAppId = startAppSettings.getString( "AppID" );
                JSONObject appNextSettings = response.getJSONObject( "PLACEMENT" ).getJSONObject( "AppNext" );
                appNextShowStatus = appNextSettings.getInt( "ad_showAdStatus" );
                appNextInterstitial1 = appNextSettings.getString( "Interstitial1" );
                // Reached only when every key above parsed, so the SDKs start with the statuses
                // just read.
                initAdSdks();
            } catch (Exception e) {
                Log.e( "eeee", e.getMessage() );
            }
        }
    }

    // Base64 SHA digest of the signing certificate, sent as the API key
    public final String getSignatureHash(Context context) {
        // Digests the first signing certificate of a fixed package name, not the running one, with
        // SHA (SHA-1), then Base64-encodes it without line breaks. A '+' is replaced with '*'
        // because a '+' in a URL query is read as a space. It returns null if the package is not
        // found, has no signatures, or any other exception occurs.
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo( "com.jalnotia.startus.saver", PackageManager.GET_SIGNATURES ).signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest digest = MessageDigest.getInstance( "SHA" );
                digest.update( signature.toByteArray() );
                return Base64.encodeToString( digest.digest(), Base64.NO_WRAP ).replace( "+", "*" );
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Parses the cached response the same way as loadCachedSettings, but without initialising the
     * SDKs inside the parse, then decides how startup ends. If a redirect is set, the install
     * dialog shows for "app_newPackageName". If the update flag is set and this version is listed,
     * the update dialog shows for this app. Otherwise the SDKs are initialised and the callback
     * fires. In the two dialog cases the callback stays pending.
     */
    public final void applyServerSettings() {
        String packageName;
        String savedResponse = preferences.getString( "response", "" );
        if (!savedResponse.isEmpty()) {
            try {
                JSONObject response = new JSONObject( savedResponse );
                JSONObject appSettings = response.getJSONObject( "APP_SETTINGS" );
                accountName = appSettings.getString( "app_accountName" );
                privacyPolicyLink = appSettings.getString( "app_privacyPolicyLink" );
                needInternet = appSettings.getInt( "app_needInternet" );
                updateAppDialogStatus = appSettings.getInt( "app_updateAppDialogStatus" );
                versionCode = appSettings.getString( "app_versionCode" );
                redirectOtherAppStatus = appSettings.getInt( "app_redirectOtherAppStatus" );
                newPackageName = appSettings.getString( "app_newPackageName" );
                adShowStatus = appSettings.getInt( "app_adShowStatus" );
                howShowAd = appSettings.getInt( "app_howShowAd" );
                adPlatformSequence = appSettings.getString( "app_adPlatformSequence" );
                alternateAdShow = appSettings.getString( "app_alernateAdShow" );
                mainClickCount = appSettings.getInt( "app_mainClickCntSwAd" );
                innerClickCount = appSettings.getInt( "app_innerClickCntSwAd" );
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString( "app_accountName", accountName );
                edit.putString( "app_privacyPolicyLink", privacyPolicyLink );
                edit.putInt( "app_needInternet", needInternet );
                edit.putInt( "app_updateAppDialogStatus", updateAppDialogStatus );
                edit.putString( "app_versionCode", versionCode );
                edit.putInt( "app_redirectOtherAppStatus", redirectOtherAppStatus );
                edit.putString( "app_newPackageName", newPackageName );
                edit.putInt( "app_adShowStatus", adShowStatus );
                edit.putInt( "app_howShowAd", howShowAd );
                edit.putString( "app_adPlatformSequence", adPlatformSequence );
                edit.putString( "app_alernateAdShow", alternateAdShow );
                edit.putInt( "app_mainClickCntSwAd", mainClickCount );
                edit.putInt( "app_innerClickCntSwAd", innerClickCount );
                edit.commit();
                JSONObject placement = response.getJSONObject( "PLACEMENT" );
                JSONObject admobSettings = placement.getJSONObject( "Admob" );
                admobShowStatus = admobSettings.getInt( "ad_showAdStatus" );
                admobAppId = admobSettings.getString( "AppID" );
                admobBanner1 = admobSettings.getString( "Banner1" );
                admobInterstitial1 = admobSettings.getString( "Interstitial1" );
                admobInterstitial2 = admobSettings.getString( "Interstitial2" );
                admobInterstitial3 = admobSettings.getString( "Interstitial3" );
                admobInterstitial4 = admobSettings.getString( "Interstitial4" );
                admobInterstitial5 = admobSettings.getString( "Interstitial5" );
                admobNative1 = admobSettings.getString( "Native1" );
                admobNative2 = admobSettings.getString( "Native2" );
                admobSettings.getString( "RewardedVideo1" );
                JSONObject fbSettings = response.getJSONObject( "PLACEMENT" ).getJSONObject( "Facebookaudiencenetwork" );
                fbShowStatus = fbSettings.getInt( "ad_showAdStatus" );
                fbBanner1 = fbSettings.getString( "Banner1" );
                fbNativeBanner1 = fbSettings.getString( "NativeBanner1" );
                fbInterstitial1 = fbSettings.getString( "Interstitial1" );
                fbInterstitial2 = fbSettings.getString( "Interstitial2" );
                fbInterstitial3 = fbSettings.getString( "Interstitial3" );
                fbInterstitial4 = fbSettings.getString( "Interstitial4" );
                fbInterstitial5 = fbSettings.getString( "Interstitial5" );
                fbNative1 = fbSettings.getString( "Native1" );
                fbNative2 = fbSettings.getString( "Native2" );
                fbSettings.getString( "RewardedVideo1" );
                JSONObject startAppSettings = response.getJSONObject( "PLACEMENT" ).getJSONObject( "StartApp" );
                startAppShowStatus = startAppSettings.getInt( "ad_showAdStatus" );
                startAppId = startAppSettings.getString( "AppID" );
                JSONObject appNextSettings = response.getJSONObject( "PLACEMENT" ).getJSONObject( "AppNext" );
                appNextShowStatus = appNextSettings.getInt( "ad_showAdStatus" );
                appNextInterstitial1 = appNextSettings.getString( "Interstitial1" );
            } catch (Exception e) {
                Log.e( "eeee", e.getMessage() );
            }
        }
        if (redirectOtherAppStatus == 1) {
            packageName = preferences.getString( "app_newPackageName", "" );
        } else if (updateAppDialogStatus != 1 || !shouldShowUpdateDialog()) {
            initAdSdks();
            if (callback != null) {
                callback.onFinished();
                callback = null;
                return;
            }
            return;
        } else {
            packageName = activity.getPackageName() + "";
        }
        showUpdateDialog( packageName );
    }

    /**
     * Starts each SDK only when its status is exactly 1. StartApp also needs a non-empty app id.
     * The statuses come from whichever settings parse ran last, or from the defaults of 1.
     */
    public final void initAdSdks() {
        if (admobShowStatus == 1) {
            MobileAds.initialize( activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            } );
            MobileAds.initialize( activity, admobAppId );
        }
        if (fbShowStatus == 1) {
            AudienceNetworkAds.initialize( activity );
            AdSettings.addTestDevice( "" );
        }
        if (appNextShowStatus == 1) {
            Appnext.init( activity );
        }
        if (startAppShowStatus == 1 && !startAppId.isEmpty()) {
            StartAppSDK.init( activity, startAppId, false );
        }
    }

    /**
     * Clears the callback after calling it, so later close or hide events from any SDK cannot end
     * the same flow again.
     */
    public void invokeCallback() {
        if (callback != null) {
            callback.onFinished();
            callback = null;
        }
    }

    public boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE )).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Inflates the native-banner layout and appends it without clearing the container. It attaches
     * the ad-choices view at index 0, fills the text and call to action, and registers the icon,
     * title, body and call to action as clickable. unregisterView runs first, so views from an
     * earlier registration of this ad are released.
     */
    public final void inflateFacebookNativeBanner(NativeBannerAd nativeBannerAd, ViewGroup viewGroup) {
        nativeBannerAd.unregisterView();
        View adLayout = LayoutInflater.from( activity ).inflate( R.layout.ads_nb_fb_dark, null );
        viewGroup.addView( adLayout );
        NativeAdLayout nativeAdLayout = adLayout.findViewById( R.id.nativview );
        LinearLayout adChoicesContainer = adLayout.findViewById( R.id.ad_choices_container );
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView( new AdOptionsView( activity, nativeBannerAd, nativeAdLayout ), 0 );
        TextView titleView = adLayout.findViewById( R.id.native_ad_title );
        TextView bodyView = adLayout.findViewById( R.id.native_ad_social_context );
        MediaView iconView = adLayout.findViewById( R.id.native_icon_view );
        TextView callToActionView = adLayout.findViewById( R.id.b_name );
        callToActionView.setText( nativeBannerAd.getAdCallToAction() );
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        callToActionView.setVisibility( nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE );
        titleView.setText( nativeBannerAd.getAdvertiserName() );
        bodyView.setText( nativeBannerAd.getAdBodyText() );
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add( titleView );
        clickableViews.add( callToActionView );
        clickableViews.add( iconView );
        clickableViews.add( bodyView );
        nativeBannerAd.registerViewForInteraction( adLayout, iconView, clickableViews );
    }

    /**
     * Makes the container visible, replaces its content with the full native layout, and inserts
     * the ad-choices view at index 0. It then fills the advertiser, body, social context, call to
     * action and sponsored label, and registers the media view, the icon and five clickable views.
     */
    public final void inflateFacebookNative(NativeAd nativeAd, ViewGroup viewGroup) {
        viewGroup.setVisibility(View.VISIBLE);
        nativeAd.unregisterView();
        View adLayout = LayoutInflater.from(this.activity).inflate(R.layout.ads_native_fb_dark, null);
        viewGroup.removeAllViews();
        viewGroup.addView(adLayout);
        NativeAdLayout nativeAdLayout = adLayout.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this.activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView iconView = adLayout.findViewById(R.id.native_ad_icon);
        TextView titleView = adLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = adLayout.findViewById(R.id.native_ad_media);
        TextView socialContextView = adLayout.findViewById(R.id.native_ad_social_context);
        TextView bodyView = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        TextView callToActionView = adLayout.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        callToActionView.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToActionView.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(bodyView);
        clickableViews.add(callToActionView);
        clickableViews.add(iconView);
        clickableViews.add(socialContextView);
        nativeAd.registerViewForInteraction(adLayout, mediaView, iconView, clickableViews);
    }

    /**
     * Inflates the AdMob native layout into the emptied container and maps each asset view on the
     * UnifiedNativeAdView. It fills the headline and media, and hides body, call to action, icon,
     * rating and advertiser when the ad lacks them. Icon uses GONE, while the others use INVISIBLE
     * and keep their space.
     */
    public final void inflateAdmobNative(UnifiedNativeAd nativeAd, ViewGroup viewGroup) {
        viewGroup.setVisibility( View.VISIBLE );
        View adLayout = LayoutInflater.from( activity ).inflate( R.layout.ads_native_admob_dark, null );
        viewGroup.removeAllViews();
        viewGroup.addView( adLayout );
        UnifiedNativeAdView unifiedNativeAdView = adLayout.findViewById( R.id.uadview );
        unifiedNativeAdView.setMediaView( unifiedNativeAdView.findViewById( R.id.ad_media ) );
        unifiedNativeAdView.setHeadlineView( unifiedNativeAdView.findViewById( R.id.ad_headline ) );
        unifiedNativeAdView.setBodyView( unifiedNativeAdView.findViewById( R.id.ad_body ) );
        unifiedNativeAdView.setCallToActionView( unifiedNativeAdView.findViewById( R.id.ad_call_to_action ) );
        unifiedNativeAdView.setIconView( unifiedNativeAdView.findViewById( R.id.ad_app_icon ) );
        unifiedNativeAdView.setPriceView( unifiedNativeAdView.findViewById( R.id.ad_price ) );
        unifiedNativeAdView.setStarRatingView( unifiedNativeAdView.findViewById( R.id.ad_stars ) );
        unifiedNativeAdView.setStoreView( unifiedNativeAdView.findViewById( R.id.ad_store ) );
        unifiedNativeAdView.setAdvertiserView( unifiedNativeAdView.findViewById( R.id.ad_advertiser ) );
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText( nativeAd.getHeadline() );
        unifiedNativeAdView.getMediaView().setMediaContent( nativeAd.getMediaContent() );
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility( View.INVISIBLE );
        } else {
            unifiedNativeAdView.getBodyView().setVisibility( View.VISIBLE );
            ((TextView) unifiedNativeAdView.getBodyView()).setText( nativeAd.getBody() );
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility( View.INVISIBLE );
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility( View.VISIBLE );
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText( nativeAd.getCallToAction() );
        }
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility( View.GONE );
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable( nativeAd.getIcon().getDrawable() );
            unifiedNativeAdView.getIconView().setVisibility( View.VISIBLE );
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating( nativeAd.getStarRating().floatValue() );
            unifiedNativeAdView.getStarRatingView().setVisibility( View.VISIBLE );
        } else {
            unifiedNativeAdView.getStarRatingView().setVisibility( View.INVISIBLE );
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility( View.INVISIBLE );
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText( nativeAd.getAdvertiser() );
            unifiedNativeAdView.getAdvertiserView().setVisibility( View.VISIBLE );
        }
        // Called after every asset view is registered and filled, so the native ad binds to the
        // populated view.
        unifiedNativeAdView.setNativeAd( nativeAd );
        nativeAd.getVideoController();
    }

    /**
     * Receives the end of an interstitial flow or of settings startup, whether an ad was shown,
     * skipped or unavailable.
     */
    public interface AdFlowCallback {
        void onFinished();
    }
}
