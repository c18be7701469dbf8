/*
 * Shows nothing itself: it waits for AdManager's callback, then starts the main screen.
 */
package com.jalnotia.startus.saver.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

// The launcher: fetches the ad settings, then opens the main screen.
public class ALLINONE_SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().fetchSettings(this, new AdManager.AdFlowCallback() {
            @Override
            public void onFinished() {
                startActivity(new Intent(ALLINONE_SplashActivity.this, ALLINONE_MainActivity.class));
                // finish takes the launcher off the back stack, so back from the main screen does
                // not return here.
                finish();
            }
        });
    }
}
