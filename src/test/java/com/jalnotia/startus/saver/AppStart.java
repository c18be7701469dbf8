/*
 * Starts the settings server, launches the app the way the device does, waits for the splash to
 * hand over, opens the screen it started, then prints visible texts and saves a drawing of the
 * screen. The server is stopped in finally so a failure leaves no port bound.
 */
package com.jalnotia.startus.saver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import settings.SettingsServer;

// README's start command: the settings server, then the app from its launcher until the main screen
// is up; prints what the screen shows and saves a picture of it as target/main-screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        SettingsServer server = Screens.startServer(Screens.SETTINGS);
        try {
            Activity launcher = Screens.launch();
            // awaitNextStarted returns once the splash has started the next screen, after the
            // settings fetch finished.
            Activity main = Screens.open(Screens.awaitNextStarted(launcher));
            View screen = main.getWindow().getDecorView();
            System.out.println("Screen " + main.getLocalClassName() + ", titled \"" + main.getTitle() + "\":");
            print(screen);
            // Sized from the laid-out decor view; createBitmap throws if the width or height is 0.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The target directory must exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                // PNG is lossless, so the quality argument does not change the output.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/main-screen.png");
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // Checked before ViewGroup so texts are printed and not descended into; isShown skips
        // texts that are hidden or have a hidden ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
