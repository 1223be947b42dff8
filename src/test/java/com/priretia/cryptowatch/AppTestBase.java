package com.priretia.cryptowatch;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubapi.ApiStub;
import unnamed.AppFlags;
import unnamed.AppSettings;
import unnamed.CoinLogoCache;
import unnamed.CryptoDatabaseHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the API stand-in, started once in this process, and clears the app's
 * singletons, which would otherwise keep the previous test's database and currency.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test in the process. Port 0 lets the system pick a free
     * port.
     */
    private static HttpServer server;

    @Before
    public void resetApp() throws Exception {
        // Started on first use only; later tests reuse it.
        if (server == null)
            server = ApiStub.start(0);
        // Set before every test, since the port is only known once the server is running.
        AppSettings.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        clear(CryptoDatabaseHelper.class, "instance");
        clear(AppFlags.class, "currentCurrency");
        clear(CoinLogoCache.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Static fields take a null receiver. Setting them to null makes the next access build
        // them afresh.
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            // Runs posted main-thread work, so results handed over from background threads can
            // arrive.
            shadowOf(Looper.getMainLooper()).idle();
            // The short pause lets background threads progress between checks.
            Thread.sleep(20);
        }
    }
}
