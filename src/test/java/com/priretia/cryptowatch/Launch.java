/*
 * Follows the real launch path. The splash panel is given its surface by calling surfaceCreated
 * directly, and the looper is stepped until a start intent appears. The class named in that intent
 * is then built with the same intent, and the test waits until some adapter view on it has rows
 * before printing and drawing it.
 */
package com.priretia.cryptowatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priretia.cryptowatch.ui.SplashScreenPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppSettings;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, against the API that -Dcryptowatch.api names: the splash
 * panel gets its surface, the main looper runs until the splash opens the home screen, and that
 * screen's texts are printed and its picture saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cast relies on the panel being the first child of the activity's content view.
        SplashScreenPanel panel = (SplashScreenPanel) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        panel.surfaceCreated(panel.getHolder());
        Intent next = null;
        // Each round advances looper time by 100 ms and sleeps 10 ms of real time so background
        // threads can progress; 600 rounds cap the wait at about a minute of looper time.
        for (int i = 0; i < 600 && next == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        if (next == null)
            throw new AssertionError("the splash opened no screen");

        // The target class comes from the intent, so the test builds whichever home screen the
        // splash picked and hands it that same start intent.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(type, next).setup().get();
        View root = home.getWindow().getDecorView();
        // Allows up to 100 rounds of a real 100 ms sleep, about ten seconds, for background
        // loading, each followed by running what that loading posted to the main thread.
        for (int i = 0; i < 100 && !filled(root); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        System.out.println("API: " + AppSettings.apiUrl);
        System.out.println("Screen: " + type.getSimpleName() + " \"" + home.getTitle() + "\"");
        printTexts(root);

        File dir = new File("target/screens");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size, which the qualifiers above fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }

    /**
     * True once any AdapterView in the tree has at least one child. An AdapterView is not searched
     * any deeper, and a screen without one never counts as filled, so the wait above then runs all
     * its rounds.
     */
    private static boolean filled(View view) {
        if (view instanceof android.widget.AdapterView)
            return ((android.widget.AdapterView<?>) view).getChildCount() > 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (filled(((ViewGroup) view).getChildAt(i)))
                    return true;
            }
        }
        return false;
    }

    /**
     * An invisible or gone view hides its whole subtree, so nothing below it is printed; empty
     * texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
