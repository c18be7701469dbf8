package com.jalnotia.startus.saver.activity;

import h.b.k.c;

// The Roposo screen that the main screen opens; the manifest registers it and its label titles it.
public class ALLINONE_RoposoActivity extends c {
}
