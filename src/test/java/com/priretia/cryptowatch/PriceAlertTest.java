/*
 * Tests price alerts from three sides. The first is the dialog opened from a coin row, which
 * stores a PriceNotification. The second is the poll that starts ShowNotificationIntentService.
 * The third is that service, which posts a notification when an enabled bound is crossed and the
 * alert is due, then moves the alert's next time forward. check() goes through a poll and asserts
 * that it started the service, while run() calls the service directly against whatever prices are
 * stored. Notifications are read from the shadow of the system NotificationManager.
 */
package com.priretia.cryptowatch;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priretia.cryptowatch.service.ShowNotificationIntentService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.CryptoDatabaseHelper;
import unnamed.Poller;
import unnamed.PriceAlertDialog;
import unnamed.PriceNotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PriceAlertTest extends AppTestBase {
    /**
     * These are resolved per test instance, since JUnit creates a new instance for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    private CryptoDatabaseHelper db;

    @Before
    public void openDatabase() {
        db = CryptoDatabaseHelper.getInstance(app);
    }

    @Test
    public void alertSetInDialogNotifiesAboveThresholdOncePerInterval() throws Exception {
        ListView list = Robolectric.buildActivity(ListAllCoinsActivity.class).setup().get().findViewById(R.id.listCoins);
        waitFor(() -> row(list, "BTC") != null);
        row(list, "BTC").findViewById(R.id.imgAlert).performClick();
        PriceAlertDialog dialog = (PriceAlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chkUpper)).setChecked(true);
        // Only the upper bound is enabled; 50000 is typed as the lower price, but its box stays
        // unchecked.
        prices(dialog, "60000", "50000");
        ((Spinner) dialog.findViewById(R.id.spinnerInterval)).setSelection(2);
        dialog.findViewById(R.id.btnSave).performClick();
        assertFalse(dialog.isShowing());
        // Waits until the row's alert icon is fully opaque, showing that the saved alert has
        // reached the list.
        waitFor(() -> row(list, "BTC").findViewById(R.id.imgAlert).getAlpha() == 1f);

        check();
        // 64,250.50 is above the 60,000 bound, so the text names the crossed bound and the current
        // price.
        assertEquals("[BTC > $60,000.00] : $64,250.50", shownText());
        PriceNotification btc = db.getNotification("BTC");
        assertEquals(btc.lastMillis + 5 * 60000, btc.nextMillis);

        // With the shown notification cancelled, a second check posts nothing, because the alert
        // is not due again for five minutes.
        manager.cancelAll();
        check();
        assertEquals(0, notifications.size());
    }

    @Test
    public void dialogRefusesBadPricesShowsStoredAlertAndDeletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PriceAlertDialog dialog = new PriceAlertDialog(activity, "XRP");
        dialog.show();
        // The first save has both fields empty and the second has a malformed upper price. Both
        // show the same toast and leave the dialog open.
        dialog.findViewById(R.id.btnSave).performClick();
        prices(dialog, "1.2.3", "5");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please enter both prices", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(db.getNotification("XRP"));

        // A stored alert with only the lower bound on fills the dialog: prices appear without a
        // trailing .0, and schedule type 15 selects spinner position 3.
        db.saveNotification(alert("ETH", false, 4000.5, true, 2000, 15, 0));
        dialog = new PriceAlertDialog(activity, "ETH");
        dialog.show();
        assertFalse(((CheckBox) dialog.findViewById(R.id.chkUpper)).isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.chkLower)).isChecked());
        assertEquals("4000.5", ((EditText) dialog.findViewById(R.id.edtUpperPrice)).getText().toString());
        assertEquals("2000", ((EditText) dialog.findViewById(R.id.edtLowerPrice)).getText().toString());
        assertEquals(3, ((Spinner) dialog.findViewById(R.id.spinnerInterval)).getSelectedItemPosition());
        dialog.findViewById(R.id.btnDelete).performClick();
        assertFalse(dialog.isShowing());
        assertNull(db.getNotification("ETH"));
    }

    @Test
    public void serviceFiresOnlyWhenEnabledAndDueThenSetsNextTime() throws Exception {
        // Polls first so the service has stored prices to compare against.
        assertTrue(new Poller(app).poll());
        // XRP has neither bound enabled and ADA is not due for another hour, so neither may fire.
        db.saveNotification(alert("XRP", false, 0.1, false, 1, 1, 0));
        db.saveNotification(alert("ADA", true, 0.1, false, 0, 1, System.currentTimeMillis() + 3600000));
        run();
        assertEquals(0, notifications.size());

        // Only ETH's lower bound of 4000 is on, and 3,150.25 is below it; schedule type 1 sets the
        // next time one minute after the last.
        db.saveNotification(alert("ETH", false, 0, true, 4000, 1, 0));
        run();
        assertEquals("[ETH < $4,000.00] : $3,150.25", shownText());
        PriceNotification eth = db.getNotification("ETH");
        assertEquals(eth.lastMillis + 60000, eth.nextMillis);

        // Schedule type 0 fires once and parks nextMillis at Long.MAX_VALUE. ETH's earlier
        // notification is still posted and not due again, so the count is two.
        db.saveNotification(alert("LTC", true, 50, false, 0, 0, 0));
        run();
        assertEquals(Long.MAX_VALUE, db.getNotification("LTC").nextMillis);
        assertEquals(2, notifications.size());
    }

    private static View row(ListView list, String symbol) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (symbol.equals(((TextView) row.findViewById(R.id.txtCoinSymbol)).getText().toString()))
                return row;
        }
        return null;
    }

    private String shownText() {
        // Asserting exactly one notification gives callers a clear failure when there are none or
        // several.
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT);
    }

    private static void prices(PriceAlertDialog dialog, String upper, String lower) {
        ((EditText) dialog.findViewById(R.id.edtUpperPrice)).setText(upper);
        ((EditText) dialog.findViewById(R.id.edtLowerPrice)).setText(lower);
    }

    private void check() throws Exception {
        // Clearing first means the next started service is the one this poll started.
        shadowOf(app).clearStartedServices();
        assertTrue(new Poller(app).poll());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ShowNotificationIntentService.class.getName(), started.getComponent().getClassName());
        handle(started);
    }

    private void run() {
        handle(new Intent(app, ShowNotificationIntentService.class));
    }

    private static void handle(Intent intent) {
        // handleIntent runs the service's work synchronously on the test thread, so its effects
        // are visible once this call returns.
        Robolectric.buildIntentService(ShowNotificationIntentService.class, intent).create().handleIntent().destroy();
    }

    /**
     * lastMillis keeps its default; the service sets it when the alert fires.
     */
    private static PriceNotification alert(String coin, boolean upperOn, double upper, boolean lowerOn, double lower, int scheduleType, long nextMillis) {
        PriceNotification n = new PriceNotification();
        n.coin = coin;
        n.upperEnabled = upperOn;
        n.upperValue = upper;
        n.lowerEnabled = lowerOn;
        n.lowerValue = lower;
        n.scheduleType = scheduleType;
        n.nextMillis = nextMillis;
        return n;
    }
}
