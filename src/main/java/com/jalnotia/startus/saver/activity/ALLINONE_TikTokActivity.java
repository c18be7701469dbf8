package com.jalnotia.startus.saver.activity;

import androidx.appcompat.app.AppCompatActivity;

// The TikTok screen that the main screen opens; the manifest registers it and its label titles it.
public class ALLINONE_TikTokActivity extends AppCompatActivity {
}
