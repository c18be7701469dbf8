/*
 * Main screen of the saver app. It shows one tile per supported source and sends each tap, each
 * piece of shared text and each tapped copy notification to the matching downloader screen.
 * handleSharedText and onClick turn their input into a request code. On Android 6.0 and later,
 * handlePermissionRequest opens the screen for that code right away if storage access is held;
 * otherwise onRequestPermissionsResult opens it once the user answers. The open methods then show
 * an interstitial and start the target, passing the shared copiedText field. A clipboard listener
 * posts a notification whose extra reopens this screen with the copied text.
 */
package com.jalnotia.startus.saver.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalnotia.startus.saver.R;
import com.jalnotia.startus.saver.ShortVideo.ui.TKAL_MainActivity;

import app.ads.AdManager;
import app.ads.databinding.ActivityMainBinding;
import app.ads.util.AppUtils;
import app.ads.util.ClipboardListener;
import app.ads.util.LanguageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for every source tile; onClick branches on the tapped view's id.
 */
public class ALLINONE_MainActivity extends AppCompatActivity implements OnClickListener {

    public ActivityMainBinding binding;
    /**
     * Points at this same instance and serves as the Context for permission checks, intents and
     * toasts. onCreate sets it before setupViews reads it, and onResume sets it again.
     */
    public ALLINONE_MainActivity activity;
    public ClipboardManager clipboardManager;
    public ClipboardListener clipboardListener;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later, so only a second
     * press inside that window counts.
     */
    public boolean backPressedOnce = false;
    /**
     * The clipboard listener reads the manager through this accessor, so it always gets the
     * instance that onResume stored last.
     */
    public static ClipboardManager getClipboardManager(ALLINONE_MainActivity activity) {
        return activity.clipboardManager;
    }
    /**
     * The runtime permissions checked before any downloader or gallery screen opens.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public LanguageManager languageManager;

    /**
     * Holds the key of the intent extra that setupViews handled most recently.
     */
    public String extraKey = "";
    /**
     * Text handed to the next screen as the "CopyIntent" extra. It is read when the ad callback
     * runs, not when the open method is called, so it carries whatever setupViews or
     * handleSharedText stored last.
     */
    public String copiedText = "";

    /**
     * Returns every address-like run in the input, in order. Text with one link inside a sentence
     * gives a one-element list, and text with no match gives an empty list.
     */
    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<>();

        // A match needs one of five scheme names, a colon and one or more "//" or backslash pairs,
        // followed by any run of the listed characters. Inside the class, +-= is a range from '+'
        // to '=', so commas, digits and '<' are also taken.
        String pattern= "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Pattern p = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        // Each find resumes after the previous match, so matches never overlap.
        while (m.find()) {
            result.add(input.substring(m.start(0),m.end(0)));
        }

        return result;
    }

    /**
     * Every open method runs the interstitial flow first and starts its screen only from
     * onFinished. Most of them then finish this activity, so back from the downloader does not
     * return here.
     */
    public void openFacebook() {

        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_FacebookActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Unlike the source screens, the gallery gets no copied text, and this activity stays on the
     * back stack.
     */
    public void openGallery() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_GalleryActivity.class);
                startActivity(intent);
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Same flow as openFacebook, aimed at the Instagram screen.
     */
    public void openInstagram() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_InstagramActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Same flow, aimed at the Likee screen.
     */
    public void openLikee() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_LikeeActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Same flow, aimed at the ShareChat screen.
     */
    public final void openRoposo() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_RoposoActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Same flow, aimed at the SnackVideo screen.
     */
    public final void openShareChat() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_ShareChatActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Same flow, aimed at the Snack Video downloader.
     */
    public final void openSnackVideo() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_SnackVideoActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Picks a source by substring. The first branch that matches wins, so text holding both
     * "likee" and "instagram.com" goes to Likee. Text that matches nothing does nothing.
     */
    public final void handleSharedText(String input) {
        int version = VERSION.SDK_INT;
        try {
            // A null input throws here, and the outer catch swallows it, so nothing opens.
            if (input.contains("likee")) {
                try {
                    // Only the Likee and Snack branches reduce copiedText to the first address.
                    // With no address, get(0) throws, the inner catch ignores it, and copiedText
                    // keeps the full text that setupViews stored.
                    copiedText = extractUrls(input).get(0);
                    Log.d("LIKEEEEE MAIN", copiedText);
                } catch (Exception ignored) {
                }
                // Below Android 6.0 permissions are granted at install, so the screen opens
                // directly. From 6.0 on, the request code routes through handlePermissionRequest.
                try {
                    if (version >= VERSION_CODES.M) {
                        handlePermissionRequest(100);
                    } else {
                        openLikee();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (input.contains("instagram.com")) {
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(101);
                } else {
                    openInstagram();
                }
            } else if (input.contains("facebook.com")) {
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(104);
                } else {
                    openFacebook();
                }
            } else if (input.contains("tiktok.com")) {
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(103);
                } else {
                    openTikTok();
                }
            } else if (input.contains("twitter.com")) {
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(106);
                } else {
                    openTwitter();
                }
            } else if (input.contains("sharechat")) {
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(107);
                } else {
                    openShareChat();
                }
            } else if (input.contains("roposo")) {
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(108);
                } else {
                    openRoposo();
                }
            } else if (input.contains("sck.io") || input.contains("snackvideo")) {
                try {
                    copiedText = extractUrls(input).get(0);
                    Log.d("LIKEEEEE MAIN", copiedText);
                } catch (Exception ignored) {
                }
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(109);
                } else {
                    openSnackVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow, aimed at the TikTok screen.
     */
    public void openTikTok() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_TikTokActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Same flow, aimed at the Twitter screen.
     */
    public void openTwitter() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_TwitterActivity.class);
                intent.putExtra("CopyIntent", copiedText);
        startActivity(intent);
        finish();
            }
        }, AdManager.mainClickCount);
    }

    /**
     * Like openGallery, this passes no copied text and keeps this activity open beneath the new
     * screen.
     */
    public void openWhatsapp() {
        AdManager.getInstance().showInterstitial(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, ALLINONE_WhatsappActivity.class);
                startActivity(intent);
            }
        }, AdManager.mainClickCount);
    }

    // Requests missing storage permissions, or opens the screen for the request code when all are granted.
    public final boolean handlePermissionRequest(int requestCode) {
        // Collects only the permissions not yet granted, so the system dialog asks just for those.
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is added to the list when it is not granted. The request code is sent
            // with the request so that onRequestPermissionsResult can open the same screen
            // afterwards.
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        boolean isEmpty = missingPermissions.isEmpty();
        if (!isEmpty) {
            ActivityCompat.requestPermissions(this.activity, missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
        } else {
            // The codes match the ones in onClick, handleSharedText and
            // onRequestPermissionsResult: 100 Likee, 101 Instagram, 102 WhatsApp, 103 TikTok, 104
            // Facebook, 105 gallery, 106 Twitter, 107 ShareChat, 108 Roposo, 109 Snack. Any other
            // code, such as 0, opens nothing.
            if (requestCode == 100) {
                openLikee();
            } else if (requestCode == 101) {
                openInstagram();
            } else if (requestCode == 102) {
                openWhatsapp();
            } else if (requestCode == 103) {
                openTikTok();
            } else if (requestCode == 104) {
                openFacebook();
            } else if (requestCode == 105) {
                openGallery();
            } else if (requestCode == 106) {
                openTwitter();
            } else if (requestCode == 107) {
                openShareChat();
            } else if (requestCode == 108) {
                openRoposo();
            } else if (requestCode == 109) {
                openSnackVideo();
            }

        }
        // Returns true only when no permission was missing, so the open method for the code has
        // already been called. False means the request is still waiting for an answer.
        return isEmpty;
    }

    /**
     * Must run after binding, activity and AdManager are set in onCreate, because shared extras
     * can reach an open method, and with it showInterstitial, during this call.
     */
    public void setupViews() {
        clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        // Each extra runs handleSharedText once, so an intent with several matching text extras
        // can start more than one open flow.
        if (activity.getIntent().getExtras() != null) {
            // Every extra is handled, not just EXTRA_TEXT. EXTRA_TEXT and the copy notification's
            // "Notification" extra become copiedText; any other key leaves it as it is. getString
            // gives null for a value that is not a string, and the exception that follows is
            // caught and ignored inside handleSharedText.
            for (String key : activity.getIntent().getExtras().keySet()) {
                extraKey = key;
                String text = activity.getIntent().getExtras().getString(extraKey);
                if (extraKey.equals(Intent.EXTRA_TEXT) || extraKey.equals("Notification")) {
                    copiedText = activity.getIntent().getExtras().getString(extraKey);
                    handleSharedText(text);
                } else {
                    handleSharedText(text);
                }
            }
        }
        // The listener fires on every clipboard change while this activity is registered. A clip
        // with no text makes toString throw, and the catch only prints the trace.
        if (clipboardManager != null) {
            // Kept so that onDestroy can remove it.
            clipboardManager.addPrimaryClipChangedListener(clipboardListener = new ClipboardListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        showCopiedNotification(getClipboardManager(ALLINONE_MainActivity.this).getPrimaryClip().getItemAt(0).getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Asks for storage access at startup with code 0. Nothing in handlePermissionRequest or
        // onRequestPermissionsResult handles that code, so the answer opens no screen.
        if (VERSION.SDK_INT >= 23) {
            handlePermissionRequest(0);
        }
        binding.rvLikee.setOnClickListener(this);
        binding.rvInsta.setOnClickListener(this);
        binding.rvWhatsApp.setOnClickListener(this);
        binding.rvTikTok.setOnClickListener(this);
        binding.rvFB.setOnClickListener(this);
        binding.rvTwitter.setOnClickListener(this);
        binding.rvGallery.setOnClickListener(this);
        // extraButton has no case in onClick and so falls to the default branch.
        binding.extraButton.setOnClickListener(this);
        binding.rvShareApp.setOnClickListener(this);
        binding.rvRateApp.setOnClickListener(this);
        binding.rvMoreApp.setOnClickListener(this);
        // These three tiles are looked up by id, not through the binding, and are stored in the
        // public fields at the bottom of the class.
        shareChatLayout = findViewById(R.id.rvShareChat);
        roposoLayout = findViewById(R.id.rvRoposo);
        snackVideoLayout = findViewById(R.id.rvSnackVideo);
        shareChatLayout.setOnClickListener(this);
        roposoLayout.setOnClickListener(this);
        snackVideoLayout.setOnClickListener(this);
        binding.languageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The language sheet is built every time the button is tapped. Each choice
                // restarts the activity through changeLanguage.
                final BottomSheetDialog dialog = new BottomSheetDialog(ALLINONE_MainActivity.this,R.style.SheetDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_language);
                TextView tvEnglish = dialog.findViewById(R.id.tv_english);
                TextView tvHindi = dialog.findViewById(R.id.tv_hindi);
                TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

                TextView tvArabic = dialog.findViewById(R.id.tvArabic);
                dialog.show();
                tvEnglish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // saveLanguage still runs after changeLanguage, because finish only
                        // schedules the teardown.
                        changeLanguage("en");

                        languageManager.saveLanguage("en");
                    }
                });

                tvHindi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeLanguage("hi");

                        languageManager.saveLanguage("hi");

                    }
                });

                tvArabic.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeLanguage("ar");

                        languageManager.saveLanguage("ar");

                    }
                });

                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // The short-video card skips the permission check and does not finish this activity after
        // the ad.
        shortVideoCard = findViewById(R.id.short_video);

        shortVideoCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                AdManager.getInstance().showInterstitial(ALLINONE_MainActivity.this, new AdManager.AdFlowCallback() {
                    @Override
                    public void onFinished() {
                        startActivity(new Intent(ALLINONE_MainActivity.this, TKAL_MainActivity.class));
                    }
                }, AdManager.mainClickCount);


            }
        });


        AppUtils.init();
    }
    /**
     * Changes the locale of this activity's resources, then starts a fresh copy of the screen and
     * finishes this one so all text is loaded again under the new locale.
     */
    public void changeLanguage(String localeCode) {

        Locale locale = new Locale(localeCode);

        Resources resources = getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();

        // Only the language part is set, so new Locale("hi") leaves the country empty.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

        Intent intent = new Intent(this, ALLINONE_MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Posts a heads-up notification for copied text from a supported host. Tapping it reopens this
     * screen with the text.
     */
    public void showCopiedNotification(String text) {
        boolean supportedHost = true;
        if (text.contains("instagram.com")) {
        } else if (text.contains("facebook.com")) {
        } else if (text.contains("tiktok.com")) {
        } else if (text.contains("twitter.com")) {
        } else {
            // supportedHost stays true for the four host matches. Otherwise only text containing
            // "likee" posts a notification, so text that only the later branches of
            // handleSharedText would match posts nothing.
            supportedHost = text.contains("likee");
        }
        if (supportedHost) {
            // The "Notification" extra brings the copied text back to this screen. setupViews
            // treats that key like EXTRA_TEXT. FLAG_UPDATE_CURRENT puts this copy's text into a
            // pending intent that an earlier, unused notification left.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.activity, 0, new Intent(this.activity, ALLINONE_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("Notification", text), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) this.activity.getSystemService(NOTIFICATION_SERVICE);
            // The channel id and name both come from the app name, so the builder below uses the
            // same id to find this channel.
            String channelId = getResources().getString(R.string.app_name);
            String channelName = getResources().getString(R.string.app_name);
            // Channels exist only from Android 8.0 on. Creating a channel whose id already exists
            // adds no second channel, so calling this on every copy is harmless.
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The channel id is set here and again by setChannelId. Both use the same string.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.activity, getResources().getString(R.string.app_name));
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            builder.setColor(getResources().getColor(R.color.black));
            builder.setLargeIcon(BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_launcher_round));
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(text);
            builder.setChannelId(getResources().getString(R.string.app_name));
            // The full-screen intent, together with high priority, lets the notification pop up
            // over other apps.
            builder.setFullScreenIntent(pendingIntent, true);
            // The fixed id 1 makes each new copy replace the earlier notification.
            notificationManager.notify(1, builder.build());
        }
    }

    /**
     * Set in setupViews. They are null until it runs.
     */
    public CardView shortVideoCard;
    public RelativeLayout shareChatLayout;
    public RelativeLayout roposoLayout;
    public RelativeLayout snackVideoLayout;

    /**
     * super is never called, so back never finishes this activity. A second press within two
     * seconds only sends the user to the home screen.
     */
    @Override
    public void onBackPressed() {
        // A second press does not return early. It also shows the toast again and starts a new
        // reset timer.
        if (backPressedOnce) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        backPressedOnce = true;
        AppUtils.showToast(activity, getResources().getString(R.string.pls_bck_again));
        // The Handler is created on the main thread, so the reset runs there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Download tiles go through the permission path with their request code. Share, rate and
     * more-apps act right away, with no ad and no permission check.
     */
    @Override
    public void onClick(View v) {
        int version = VERSION.SDK_INT;
        switch (v.getId()) {
            case R.id.rvFB:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(104);
                    return;
                } else {
                    openFacebook();
                    return;
                }
            case R.id.rvGallery:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(105);
                    return;
                } else {
                    openGallery();
                    return;
                }
            case R.id.rvInsta:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(101);
                    return;
                } else {
                    openInstagram();
                    return;
                }
            case R.id.rvLikee:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(100);
                    return;
                } else {
                    openLikee();
                    return;
                }
            case R.id.rvMoreApp:
                AdManager.getInstance().openDeveloperPage(ALLINONE_MainActivity.this);
                return;
            case R.id.rvRateApp:
                AppUtils.rateApp(activity);
                return;
            case R.id.rvShareApp:
                AppUtils.shareApp(activity);
                return;
            case R.id.rvShareChat:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(107);
                    return;
                } else {
                    openShareChat();
                    return;
                }
            case R.id.rvRoposo:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(108);
                    return;
                } else {
                    openRoposo();
                    return;
                }
            case R.id.rvSnackVideo:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(109);
                    return;
                } else {
                    openSnackVideo();
                    return;
                }
            case R.id.rvTikTok:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(103);
                    return;
                } else {
                    openTikTok();
                    return;
                }
            case R.id.rvTwitter:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(106);
                    return;
                } else {
                    openTwitter();
                    return;
                }
            case R.id.rvWhatsApp:
                if (version >= VERSION_CODES.M) {
                    handlePermissionRequest(102);
                    return;
                } else {
                    openWhatsapp();
                    return;
                }
            // Covers extraButton and any other view given this listener.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding and activity must be set before setupViews, which uses both.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_main);
        activity = this;
        languageManager=new LanguageManager(this);
        // Initialized before setupViews, because shared text in the launch intent can trigger
        // showInterstitial during that call.
        AdManager.getInstance().initialize(this,
                AdManager.admobInterstitial2,  // Admob Interstitial
                AdManager.fbInterstitial2,  // FB Interstitial
                AdManager.appNextInterstitial1 // AppNext Interstitial
        );

// For Banner
        AdManager.getInstance().loadNativeBannerAds(this,
                findViewById(R.id.banner_container),
                AdManager.admobBanner1, // Admob Banner ID
                AdManager.fbNativeBanner1);  // FB Native Banner ID

// For Native Ad
        AdManager.getInstance().loadNativeAds(this,
                findViewById(R.id.native_adplaceholder),
                AdManager.admobNative2, // Admob Native ID
                AdManager.fbNative2); // FB Native ID
        // Runs last, after the ads are set up and the views are bound.
        setupViews();
    }

    /**
     * Each code reopens the screen that asked for the permission. Code 0, from the startup
     * request, matches no branch, and super is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted;
        if (requestCode == 100) {
            // Only the first result decides. An empty array, for example when the dialog was
            // interrupted, counts as refusal and opens nothing.
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openLikee();
            }
        } else if (requestCode == 101) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openInstagram();
            }
        } else if (requestCode == 102) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openWhatsapp();
            }
        } else if (requestCode == 103) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openTikTok();
            }
        } else if (requestCode == 104) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openFacebook();
            }
        } else if (requestCode == 105) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openGallery();
            }
        } else if (requestCode == 106) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openTwitter();
            }
        } else if (requestCode == 107) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openShareChat();
            }
        } else if (requestCode == 108) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openRoposo();
            }
        } else if (requestCode == 109) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                openSnackVideo();
            }
        }
    }

    /**
     * Removes the listener added in setupViews so that clipboard changes stop reaching a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
    }

    /**
     * Runs on every return to the foreground and refreshes the context and clipboard manager that
     * the listener and permission checks use.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }
}
