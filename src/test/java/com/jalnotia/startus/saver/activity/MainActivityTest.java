package com.jalnotia.startus.saver.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalnotia.startus.saver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensFromItsIntentWithThePlatformButtons() {
        ALLINONE_MainActivity activity = Robolectric.buildActivity(ALLINONE_MainActivity.class, new Intent()).setup().get();
        int[] buttons = {R.id.rvLikee, R.id.rvInsta, R.id.rvWhatsApp, R.id.rvTikTok, R.id.rvFB, R.id.rvTwitter,
                R.id.rvGallery, R.id.rvShareChat, R.id.rvRoposo, R.id.rvSnackVideo, R.id.short_video};
        for (int id : buttons) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
