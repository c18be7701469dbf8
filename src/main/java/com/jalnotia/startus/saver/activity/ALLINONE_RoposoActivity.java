package com.jalnotia.startus.saver.activity;

import androidx.appcompat.app.AppCompatActivity;

// The Roposo screen that the main screen opens; the manifest registers it and its label titles it.
public class ALLINONE_RoposoActivity extends AppCompatActivity {
}
