/*
 * Covers a home-screen widget end to end. Prices are polled into the store, and a widget is
 * created through the shadow AppWidgetManager and configured in CryptoWatchAppWidgetConfigure. Its
 * settings are then read back from the store and from the widget's rendered view. The test also
 * checks a currency change, a forced update, the click that opens the chart, and that deleting the
 * widget clears its stored settings.
 */
package com.priretia.cryptowatch;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priretia.cryptowatch.widget.CryptoWatchAppWidgetConfigure;
import com.priretia.cryptowatch.widget.CryptoWatchAppWidgetProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AppFlags;
import unnamed.CoinItem;
import unnamed.CryptoDatabaseHelper;
import unnamed.Poller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends AppTestBase {
    @Test
    public void configuresShowsOpensChartAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The widget's price checks below read the values this poll stores.
        assertTrue(new Poller(app).poll());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        int id = widgets.createWidget(CryptoWatchAppWidgetProvider.class, R.layout.widget_layout_4_1);

        Intent configure = new Intent(app, CryptoWatchAppWidgetConfigure.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Activity activity = Robolectric.buildActivity(CryptoWatchAppWidgetConfigure.class, configure).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Saving before any coin is picked cancels the configuration instead of completing it.
        shadow.clickMenuItem(R.id.action_widget_setting_save);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());

        ListView coins = activity.findViewById(R.id.listView_widget_chooser);
        ((SearchView) activity.findViewById(R.id.searchView_widget_chooser)).setQuery("bit", false);
        assertEquals(2, coins.getAdapter().getCount());
        coins.performItemClick(null, 1, 1);
        ((Spinner) activity.findViewById(R.id.spinnerWidgetRefreshRate)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.spinnerWidgetTransparency)).setSelection(4);
        // Runs the spinner selection callbacks, which are posted to the main looper, before
        // saving.
        shadowOf(Looper.getMainLooper()).idle();
        shadow.clickMenuItem(R.id.action_widget_setting_save);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        CryptoDatabaseHelper db = CryptoDatabaseHelper.getInstance(app);
        // The spinner positions are stored as given, and a missing setting falls back to the -1
        // default passed in.
        assertEquals("BCH", db.getWidgetCoinSymbol(id));
        assertEquals(2, db.getWidgetRefreshRate(id, -1));
        assertEquals(4, db.getWidgetTransparency(id, -1));
        View widget = widgets.getViewFor(id);
        // The widget shows the price with two decimals and no currency sign, and the changes as
        // percentages.
        assertEquals("BCH", text(widget, R.id.txtWidgetSymbol));
        assertEquals("385.40", text(widget, R.id.txtWidgetLastPrice));
        assertEquals("0.12%", text(widget, R.id.txtWidget1HChange));
        assertEquals("3.05%", text(widget, R.id.txtWidget1DChange));

        // Clicking the widget's root layout opens the chart for its coin.
        widget.findViewById(R.id.layoutMainWidget).performClick();
        Intent chart = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailedStockChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("BCH", chart.getStringExtra("coinSymbol"));

        // After a poll in EUR, idling the looper lets the widget refresh to the new stored price.
        AppFlags.setCurrentCurrency("EUR");
        assertTrue(new Poller(app).poll());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("355.21", text(widgets.getViewFor(id), R.id.txtWidgetLastPrice));

        CoinItem coin = db.getLatestPrices().stream().filter(c -> c.symbol.equals("BCH")).findFirst().get();
        coin.price = 400.0;
        coin.updatedAt = System.currentTimeMillis();
        db.saveLatestPrice(coin);
        // With false the widget keeps 355.21 although the stored price is now 400; with true it
        // shows the stored 400.00.
        CryptoWatchAppWidgetProvider.updateWidget(app, manager, id, false);
        assertEquals("355.21", text(widgets.getViewFor(id), R.id.txtWidgetLastPrice));
        CryptoWatchAppWidgetProvider.updateWidget(app, manager, id, true);
        assertEquals("400.00", text(widgets.getViewFor(id), R.id.txtWidgetLastPrice));

        // onDeleted removes the stored symbol and refresh rate, so the reads return null and the
        // default.
        new CryptoWatchAppWidgetProvider().onDeleted(app, new int[] {id});
        assertNull(db.getWidgetCoinSymbol(id));
        assertEquals(-1, db.getWidgetRefreshRate(id, -1));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
