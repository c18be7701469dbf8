package com.jalnotia.startus.saver.activity;

import androidx.appcompat.app.AppCompatActivity;

// The Gallery screen that the main screen opens; the manifest registers it and its label titles it.
public class ALLINONE_GalleryActivity extends AppCompatActivity {
}
