package com.jalnotia.startus.saver.activity;

import androidx.appcompat.app.AppCompatActivity;

// The Whatsapp screen that the main screen opens; the manifest registers it and its label titles it.
public class ALLINONE_WhatsappActivity extends AppCompatActivity {
}
