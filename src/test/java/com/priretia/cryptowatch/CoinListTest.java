/*
 * Robolectric tests of the coin list screen. Each test starts ListAllCoinsActivity through open(),
 * which waits for the BTC row and then settles, and then acts on rows found by their symbol text.
 * settle() treats threads running the activity's nested classes as its background work: it waits
 * until none is running, then drains the main looper so posted results reach the views.
 * Favourites, the chosen currency and stored prices are read back through the CryptoDatabaseHelper
 * singleton, so the activity and the assertions see the same store.
 */
package com.priretia.cryptowatch;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppFlags;
import unnamed.AppSettings;
import unnamed.CryptoDatabaseHelper;
import unnamed.CurrencyListDialog;
import unnamed.Poller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoinListTest extends AppTestBase {
    @Test
    public void listShowsPricesAndTapOpensChart() throws Exception {
        ListAllCoinsActivity activity = open(ListAllCoinsActivity.class);
        View row = row(activity, "BTC");
        assertEquals("Bitcoin", text(row, R.id.txtCoinName));
        assertEquals("$64,250.50", text(row, R.id.txtCoinPrice));
        assertEquals("1h 0.42%", text(row, R.id.txtChange1h));
        assertEquals("24h 2.15%", text(row, R.id.txtChange24h));
        // The list holds six coins in all, although row() only sees the rows currently attached to
        // the ListView.
        assertEquals(6, activity.coins.size());

        ListView list = activity.findViewById(R.id.listCoins);
        // The click passes the row's own adapter position, and the chart intent that starts
        // carries the symbol as its coinSymbol extra.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedStockChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("BTC", chart.getStringExtra("coinSymbol"));
    }

    @Test
    public void heartTogglesFavouriteShownByMainActivity() throws Exception {
        ListAllCoinsActivity activity = open(ListAllCoinsActivity.class);
        row(activity, "ETH").findViewById(R.id.imgFavorite).performClick();
        CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(activity);
        assertTrue(db.isFavorite("ETH", false));

        // MainActivity is built only after the tap is stored, so its first load already shows ETH
        // as the single favourite.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(Arrays.asList("ETH"), symbols(main.get()));

        // Waits for the ETH row to return to full opacity before tapping it again, so the second
        // tap lands on a settled row.
        waitFor(() -> row(activity, "ETH").getAlpha() == 1f);
        row(activity, "ETH").findViewById(R.id.imgFavorite).performClick();
        assertFalse(db.isFavorite("ETH", true));
        // Pausing and resuming makes MainActivity read the favourites again, and with ETH removed
        // its list is empty.
        main.pause().resume();
        settle();
        assertTrue(main.get().coins.isEmpty());
    }

    @Test
    public void currencyDialogRefetchesInChosenCurrency() throws Exception {
        ListAllCoinsActivity activity = open(ListAllCoinsActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_currency);
        CurrencyListDialog dialog = (CurrencyListDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listViewCurrency);
        // The dialog's rows follow AppFlags.currencyCodes, so EUR's index there is also its list
        // position; the row view is taken straight from the adapter.
        int eur = Arrays.asList(AppFlags.currencyCodes).indexOf("EUR");
        list.performItemClick(list.getAdapter().getView(eur, null, list), eur, eur);
        assertFalse(dialog.isShowing());
        // The choice is stored at once, but the BTC row only switches to the euro-prefixed price
        // after the background refetch and a settle.
        assertEquals("EUR", CryptoDatabaseHelper.getInstance(activity).getString("DB_KEY_CURRENT_CURRENCY", null));
        settle();
        waitFor(() -> text(row(activity, "BTC"), R.id.txtCoinPrice).equals("\u20AC59,217.05"));
    }

    @Test
    public void failedPollKeepsStoredPrices() throws Exception {
        ListAllCoinsActivity activity = open(ListAllCoinsActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // Drains the services started while the activity loaded, so the assertNull below sees only
        // what the two failed polls start.
        while (shadowOf(app).getNextStartedService() != null)
            continue;

        // An unknown currency code makes poll() return false.
        AppFlags.setCurrentCurrency("XYZ");
        assertFalse(new Poller(activity).poll());
        AppFlags.setCurrentCurrency("USD");
        // Port 0 asks the OS for a free port. Closing the socket at the end of the block leaves
        // that port with no listener, so the next poll's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            AppSettings.apiUrl = "http://127.0.0.1:" + socket.getLocalPort();
        }
        assertFalse(new Poller(activity).poll());
        assertNull(shadowOf(app).getNextStartedService());
        // After both failures the list is redrawn from storage and still shows the last good
        // price.
        activity.onUpdate();
        settle();
        assertEquals("$64,250.50", text(row(activity, "BTC"), R.id.txtCoinPrice));
    }

    /**
     * Generic so that subclasses of ListAllCoinsActivity open the same way; it returns only once
     * the BTC row exists and background work has drained.
     */
    private static <T extends ListAllCoinsActivity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> row(activity, "BTC") != null);
        settle();
        return activity;
    }

    private static void settle() throws Exception {
        // A thread counts as busy while any of its frames belongs to a class named
        // ListAllCoinsActivity$…, which covers the activity's inner and anonymous classes.
        waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(e -> e.getClassName().startsWith(ListAllCoinsActivity.class.getName() + "$")));
        // Idling afterwards runs the callbacks those threads posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListAllCoinsActivity activity, String symbol) {
        ListView list = activity.findViewById(R.id.listCoins);
        // Only attached children are scanned, so a coin scrolled out of view gives null, just as a
        // missing one does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txtCoinSymbol).equals(symbol))
                return list.getChildAt(i);
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> symbols(ListAllCoinsActivity activity) {
        return activity.coins.stream().map(coin -> coin.symbol).collect(Collectors.toList());
    }
}
