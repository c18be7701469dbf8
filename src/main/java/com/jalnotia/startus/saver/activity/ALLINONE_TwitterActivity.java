package com.jalnotia.startus.saver.activity;

import androidx.appcompat.app.AppCompatActivity;

// The Twitter screen that the main screen opens; the manifest registers it and its label titles it.
public class ALLINONE_TwitterActivity extends AppCompatActivity {
}
