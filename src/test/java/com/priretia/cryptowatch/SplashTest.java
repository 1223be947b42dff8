/*
 * Checks how the splash chooses and opens the home screen. The panel is found as the content
 * view's first child and given a surface by calling surfaceCreated, after which advancing the main
 * looper lets it start the next activity. homeScreen() reports which activity a stored
 * KEY_HOME_SCREEN value leads to.
 */
package com.priretia.cryptowatch;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.priretia.cryptowatch.ui.SplashScreenPanel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import unnamed.CryptoDatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTestBase {
    @Test
    public void splashOpensTheStoredHomeScreen() throws Exception {
        // With nothing stored, the coin list is the default. The null case runs first because
        // later calls leave their value in the shared store.
        assertEquals(ListAllCoinsActivity.class.getName(), homeScreen(null));
        assertEquals(MainActivity.class.getName(), homeScreen("1"));
        assertEquals(NewsActivity.class.getName(), homeScreen("3"));
    }

    @Test
    public void splashWaitsWhileItsSurfaceIsGoneAndOpensOnceWhenItReturns() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashScreenPanel panel = (SplashScreenPanel) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        panel.surfaceCreated(panel.getHolder());
        panel.surfaceDestroyed(panel.getHolder());
        // Losing the surface before the logo finishes loading stops the launch: even after loading
        // ends and three seconds pass, no activity starts.
        waitFor(() -> !panel.logoCache.status.equals("LOADING"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A new surface lets the launch go ahead, and exactly one start follows; the second read
        // returns null.
        panel.surfaceCreated(panel.getHolder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private String homeScreen(String stored) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (stored != null)
            CryptoDatabaseHelper.getInstance(splash).putString("KEY_HOME_SCREEN", stored);
        SplashScreenPanel panel = (SplashScreenPanel) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        panel.surfaceCreated(panel.getHolder());
        // Each check advances looper time by 100 ms; peek leaves the intent queued for the final
        // read below.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
