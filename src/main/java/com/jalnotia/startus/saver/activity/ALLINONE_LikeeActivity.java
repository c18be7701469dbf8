package com.jalnotia.startus.saver.activity;

import androidx.appcompat.app.AppCompatActivity;

// The Likee screen that the main screen opens; the manifest registers it and its label titles it.
public class ALLINONE_LikeeActivity extends AppCompatActivity {
}
