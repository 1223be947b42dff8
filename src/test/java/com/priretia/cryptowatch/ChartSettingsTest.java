/*
 * Drives ChartSettingActivity's preference list through row clicks and dialogs. It checks that
 * each value is stored in CryptoDatabaseHelper under its key and reaches the chart when
 * DetailedStockChartActivity resumes. The first test opens settings from the chart's menu, toggles
 * three switches, enters two numbers and picks an EMA colour and a font size. It then resumes the
 * chart and checks the stochastic chart, the Bollinger band width and the EMA period and colour.
 * The second test gives the number dialogs unusable text and checks that no key was written.
 */
package com.priretia.cryptowatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.widget.EditText;
import android.widget.ListView;

import com.priretia.cryptowatch.chart.PriceChart;
import com.priretia.cryptowatch.preference.ChartSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppSettings;
import unnamed.BollingerBands;
import unnamed.CryptoDatabaseHelper;
import unnamed.Statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChartSettingsTest extends AppTestBase {
    private ChartSettingActivity settings;

    @After
    public void restoreFontSize() {
        // chartFontSize is a static field that the first test changes; resetting it after each
        // test keeps the change out of later tests in the same process.
        AppSettings.chartFontSize = 12;
    }

    /**
     * Clicks the first row with a matching type and exact title, as a user tap would, and returns
     * that preference; a missing title fails with its name.
     */
    private Preference click(Class<?> type, String title) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference preference = (Preference) list.getAdapter().getItem(i);
            if (type.isInstance(preference) && title.contentEquals(preference.getTitle())) {
                list.performItemClick(null, i, i);
                return preference;
            }
        }
        throw new AssertionError("no " + title);
    }

    private static AlertDialog dialog() {
        // Each preference click opens a new dialog, so the latest one belongs to the last click.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void enter(String title, String text) {
        click(Preference.class, title);
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void storedSettingsReachTheChart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedStockChartActivity.class)
                .putExtra(DetailedStockChartActivity.EXTRA_COIN_SYMBOL, "ETH");
        ActivityController<DetailedStockChartActivity> controller =
                Robolectric.buildActivity(DetailedStockChartActivity.class, intent).setup();
        DetailedStockChartActivity chart = controller.get();
        waitFor(() -> chart.priceChart != null);
        // With a fresh database the chart starts without the stochastic chart and without
        // Bollinger bands.
        assertNull(chart.stochasticChart);
        assertNull(chart.priceChart.bollingerBands);

        shadowOf(chart).clickMenuItem(R.id.action_chart_settings);
        Intent next = shadowOf(chart).getNextStartedActivity();
        assertEquals(ChartSettingActivity.class.getName(), next.getComponent().getClassName());
        // Pausing the chart here lets the later resume() act like a return from the settings
        // screen.
        controller.pause();
        settings = Robolectric.buildActivity(ChartSettingActivity.class, next).setup().get();

        // A click toggles a switch, so checked here means Stochastic and Bollinger were off
        // before, and unchecked RSI means RSI was on.
        assertTrue(((SwitchPreference) click(SwitchPreference.class, "Stochastic")).isChecked());
        assertTrue(((SwitchPreference) click(SwitchPreference.class, "Bollinger Band")).isChecked());
        assertFalse(((SwitchPreference) click(SwitchPreference.class, "RSI")).isChecked());
        enter("EMA days", "8");
        enter("Standard Deviation", "2.5");
        click(Preference.class, "EMA color");
        // Item 3 of the colour list is expected to store Color.YELLOW, and item 3 of the font
        // sizes to store 20.
        shadowOf(dialog()).clickOnItem(3);
        click(Preference.class, "Chart font size");
        shadowOf(dialog()).clickOnItem(3);
        // ListPreference posts its dismiss through the dialog's decor view, which Robolectric never runs.
        dialog().dismiss();
        // Idles the main looper until the font size change has reached AppSettings.
        waitFor(() -> AppSettings.chartFontSize == 20);

        // Values are read back from the database rather than from SharedPreferences, because the
        // number preferences do not persist there.
        CryptoDatabaseHelper store = CryptoDatabaseHelper.getInstance(settings);
        assertTrue(store.getBoolean("SHARED_PREFS_NAME_STO_ON", false));
        assertTrue(store.getBoolean("SHARED_PREFS_NAME_BB_ON", false));
        // The default is true, so a missing RSI key would fail this check.
        assertFalse(store.getBoolean("SHARED_PREFS_NAME_RSI_ON", true));
        assertEquals(8, store.getInt("SHARED_PREFS_NAME_EMA1_DAYS", 0));
        assertEquals(2.5f, store.getFloat("SHARED_PREFS_NAME_BB_STDDEV_MULTIPLIER", 0), 0);
        assertEquals(Color.YELLOW, store.getInt("SHARED_PREFS_NAME_EMA1_COLOR", 0));
        assertEquals(20, store.getInt("SHARED_PREFS_NAME_CHART_FONT_SIZE", 0));

        // Setting the size back to 12 lets the last assertion show that resume reloaded the stored
        // 20.
        AppSettings.chartFontSize = 12;
        PriceChart old = chart.priceChart;
        controller.resume();
        // Resuming is expected to build a new price chart; waiting for a different object shows
        // the rebuild has finished.
        waitFor(() -> chart.priceChart != old);
        assertNotNull(chart.stochasticChart);
        assertNull(chart.rsiChart);
        BollingerBands bands = chart.priceChart.bollingerBands;
        // Takes the closes of candles 100 to 119, the last 20 of 120; the gap between the upper
        // and middle band at the last of 60 points must be 2.5 times their standard deviation, for
        // example 250 when it is 100.
        Double[] window = new Double[20];
        for (int i = 0; i < 20; i++)
            window[i] = chart.candles.get(100 + i).close;
        assertEquals(2.5 * Statistics.standardDeviation(window), bands.lastUpperBand(60)[59] - bands.lastMiddleBand(60)[59], 1e-6);
        assertEquals(8, chart.priceChart.emaIndicators.get(0).getPeriod());
        assertEquals(Color.YELLOW, chart.priceChart.emaIndicators.get(0).getColor());
        assertEquals(20, AppSettings.chartFontSize);
    }

    @Test
    public void numberDialogsRefuseUnusableInput() {
        settings = Robolectric.buildActivity(ChartSettingActivity.class).setup().get();
        // "0" and "" for EMA days and "." for the standard deviation must all be refused; the -1
        // defaults read back show that neither key was written.
        enter("EMA days", "0");
        enter("EMA days", "");
        enter("Standard Deviation", ".");
        CryptoDatabaseHelper store = CryptoDatabaseHelper.getInstance(settings);
        assertEquals(-1, store.getInt("SHARED_PREFS_NAME_EMA1_DAYS", -1));
        assertEquals(-1f, store.getFloat("SHARED_PREFS_NAME_BB_STDDEV_MULTIPLIER", -1f), 0);
    }
}
