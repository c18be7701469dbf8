package com.jalnotia.startus.saver.ShortVideo.ui;

import androidx.appcompat.app.AppCompatActivity;

// The short video screen that the main screen's card opens; the manifest registers it and its label titles it.
public class TKAL_MainActivity extends AppCompatActivity {
}
