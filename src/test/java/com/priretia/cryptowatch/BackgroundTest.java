/*
 * Covers the background path: receivers that start services, the price query service running one
 * poll into the database, and the widget service keeping a Poller thread that it replaces on each
 * start command. Every Poller read out of WidgetService is recorded so that stopPollers can end it
 * after the test. This keeps a thread from one test from writing into the next test's database.
 * Each poll of the API that AppTestBase points at is expected to store six latest prices.
 */
package com.priretia.cryptowatch;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.priretia.cryptowatch.receiver.OnBootReceiver;
import com.priretia.cryptowatch.receiver.PriceQueryReceiver;
import com.priretia.cryptowatch.service.PriceQueryIntentService;
import com.priretia.cryptowatch.widget.WidgetService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.CryptoDatabaseHelper;
import unnamed.Poller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Poller> pollers = new ArrayList<>();

    @After
    public void stopPollers() throws InterruptedException {
        // Clearing running ends the loop after the current poll; interrupt wakes the thread from
        // its one-minute sleep, where run() returns; join waits up to ten seconds.
        for (Poller poller : pollers) {
            poller.running = false;
            poller.interrupt();
            poller.join(10000);
        }
    }

    @Test
    public void receiversStartTheServices() {
        ShadowApplication shadow = shadowOf(app);
        // MY_PACKAGE_REPLACED delivered straight to OnBootReceiver must start no service.
        new OnBootReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(shadow.getNextStartedService());

        // The boot broadcast goes through the application and is only delivered once the main
        // looper idles; the query service is expected to start before the widget service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PriceQueryIntentService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertEquals(WidgetService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        shadow.clearStartedServices();

        // PriceQueryReceiver is expected to start the query service even for an empty intent.
        new PriceQueryReceiver().onReceive(app, new Intent());
        assertEquals(PriceQueryIntentService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void priceQueryServicePollsOnce() {
        // handleIntent runs the service's work on the test thread, so the poll is finished before
        // the assertion.
        Robolectric.buildIntentService(PriceQueryIntentService.class).create().handleIntent().destroy();
        assertEquals(6, CryptoDatabaseHelper.getInstance(app).getLatestPrices().size());
    }

    @Test
    public void widgetServiceReplacesItsPoller() throws Exception {
        CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(app);
        assertEquals(0, db.getLatestPrices().size());
        // create() alone is expected to put the service in the foreground with a notification.
        ServiceController<WidgetService> controller = Robolectric.buildService(WidgetService.class).create();
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        Poller first = poller(controller.startCommand(0, 1).get());
        assertTrue(first.running);
        // The poll runs on the poller thread, so the test waits on the database while idling the
        // main looper.
        waitFor(() -> db.getLatestPrices().size() == 6);

        Poller second = poller(controller.startCommand(0, 2).get());
        assertNotSame(first, second);
        // A second start command must stop the old poller and start a new live one.
        assertFalse(first.running);
        assertTrue(second.running && second.isAlive());
    }

    /**
     * Reads the service's private poller field by reflection and records it for stopPollers.
     */
    private Poller poller(WidgetService service) throws Exception {
        Field field = WidgetService.class.getDeclaredField("poller");
        field.setAccessible(true);
        Poller poller = (Poller) field.get(service);
        pollers.add(poller);
        return poller;
    }
}
