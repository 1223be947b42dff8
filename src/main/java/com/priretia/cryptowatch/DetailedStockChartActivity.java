/*
 * Shows one coin's daily candles as a stack of charts that share one cursor. onResume reloads the
 * chart settings and calls load, which fetches candles on a worker thread and hands them to
 * buildCharts on the UI thread. buildCharts empties the layout and rebuilds the price chart and
 * the volume chart. It then adds the RSI, MACD and stochastic charts when their settings are on,
 * and the time axis last. Each chart it adds goes into charts, which onSelect walks to keep every
 * cursor on the same candle. Returning from the settings screen runs onResume again, so new
 * settings show at once.
 */
package com.priretia.cryptowatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priretia.cryptowatch.chart.Chart;
import com.priretia.cryptowatch.chart.MACDChart;
import com.priretia.cryptowatch.chart.PriceChart;
import com.priretia.cryptowatch.chart.RSIChart;
import com.priretia.cryptowatch.chart.StochasticChart;
import com.priretia.cryptowatch.chart.TimeChart;
import com.priretia.cryptowatch.chart.VolumeChart;
import com.priretia.cryptowatch.preference.ChartSettingActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.AppFlags;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BollingerBands;
import unnamed.Candle;
import unnamed.CryptoDatabaseHelper;
import unnamed.ExponentialMovingAverage;
import unnamed.Macd;
import unnamed.RelativeStrengthIndex;
import unnamed.SelectionListener;
import unnamed.SimpleMovingAverage;
import unnamed.Stochastic;

/**
 * Daily candle chart of the coin in extra "coinSymbol", with the indicators the chart settings
 * switch on. Each time it shows, it reloads the settings and the candles and rebuilds the charts.
 */
public class DetailedStockChartActivity extends Activity implements SelectionListener {
    /**
     * Key of the intent extra that holds the coin symbol; the coin list puts the same literal key.
     */
    public static final String EXTRA_COIN_SYMBOL = "coinSymbol";

    /**
     * The candles shared by every chart and indicator built from them; null while no charts are
     * shown.
     */
    public ArrayList<Candle> candles;
    /**
     * Each chart field is null until buildCharts creates it; the RSI, MACD and stochastic fields
     * stay null while their settings are off.
     */
    public PriceChart priceChart;
    public VolumeChart volumeChart;
    public RSIChart rsiChart;
    public MACDChart macdChart;
    public StochasticChart stochasticChart;
    public TimeChart timeChart;
    /**
     * The charts added, in layout order; onSelect moves the cursor of each.
     */
    private final ArrayList<Chart> charts = new ArrayList<>();
    private String symbol;
    /**
     * Counts load calls; a finished fetch whose id no longer equals this count is dropped.
     */
    private int loadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        symbol = getIntent().getStringExtra(EXTRA_COIN_SYMBOL);
        setTitle(symbol);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are read before load, so the charts built afterwards use any change made in
        // ChartSettingActivity.
        ChartSettingActivity.loadSettings(CryptoDatabaseHelper.getInstance(this));
        load();
    }

    /**
     * Fetches the candles off the UI thread; only the newest request's answer is shown.
     */
    private void load() {
        // Incremented on the UI thread, so each call gets its own id; e.g. two resumes in a row
        // give ids 1 and 2, and only the answer of 2 is drawn.
        final int id = ++loadCount;
        // Asks for daily candles of symbol, priced in the currently chosen currency.
        final String url = AppSettings.apiUrl + "/data/v2/histoday?fsym=" + symbol + "&tsym="
                + AppFlags.getCurrentCurrency(this) + "&limit=200";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Candle> result = fetch(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops an answer that a newer load has superseded, or one that arrives
                        // while the activity is finishing or destroyed and its views should not be
                        // touched.
                        if (id != loadCount || isFinishing() || isDestroyed())
                            return;
                        // A failed fetch gives null and an answer with no candles gives an empty
                        // list; both clear the charts and show the message instead.
                        if (result == null || result.isEmpty())
                            showMessage("No chart data for " + symbol);
                        else
                            buildCharts(result);
                    }
                });
            }
        }).start();
    }

    /**
     * The candles, oldest first, or null when the request fails or the API answers an error.
     */
    private static ArrayList<Candle> fetch(String url) {
        try {
            JSONObject reader = new JSONObject(AppUtils.httpGet(url));
            // The API can report an error in the Response field of a normal answer, so anything
            // but Success counts as no data.
            if (!"Success".equals(reader.optString("Response")))
                return null;
            JSONArray data = reader.getJSONObject("Data").getJSONArray("Data");
            ArrayList<Candle> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                Candle candle = new Candle();
                // time is in Unix seconds; the candle keeps milliseconds.
                candle.date = item.getLong("time") * 1000;
                candle.open = item.getDouble("open");
                candle.high = item.getDouble("high");
                candle.low = item.getDouble("low");
                candle.close = item.getDouble("close");
                candle.volume = item.getDouble("volumeto");
                list.add(candle);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showMessage(String message) {
        // Clearing first keeps earlier charts from staying under the message.
        clearCharts();
        TextView txtMessage = findViewById(R.id.txtChartMessage);
        txtMessage.setText(message);
        txtMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the charts shown, leaving their fields null.
     */
    private void clearCharts() {
        ((LinearLayout) findViewById(R.id.layoutCharts)).removeAllViews();
        charts.clear();
        candles = null;
        priceChart = null;
        volumeChart = null;
        rsiChart = null;
        macdChart = null;
        stochasticChart = null;
        timeChart = null;
    }

    private void buildCharts(ArrayList<Candle> list) {
        // Starts from an empty layout so that repeated resumes don't stack duplicate charts.
        clearCharts();
        candles = list;
        findViewById(R.id.txtChartMessage).setVisibility(View.GONE);
        LinearLayout layout = findViewById(R.id.layoutCharts);

        priceChart = new PriceChart(this);
        priceChart.setCandles(candles);
        // Each of the four EMA and four SMA slots is added only when switched on; each overlay is
        // made visible only if at least one line of its kind was added.
        addEma(AppSettings.ema1On, AppSettings.ema1Days, AppSettings.ema1Color);
        addEma(AppSettings.ema2On, AppSettings.ema2Days, AppSettings.ema2Color);
        addEma(AppSettings.ema3On, AppSettings.ema3Days, AppSettings.ema3Color);
        addEma(AppSettings.ema4On, AppSettings.ema4Days, AppSettings.ema4Color);
        addSma(AppSettings.sma1On, AppSettings.sma1Days, AppSettings.sma1Color);
        addSma(AppSettings.sma2On, AppSettings.sma2Days, AppSettings.sma2Color);
        addSma(AppSettings.sma3On, AppSettings.sma3Days, AppSettings.sma3Color);
        addSma(AppSettings.sma4On, AppSettings.sma4Days, AppSettings.sma4Color);
        priceChart.setEmaVisible(priceChart.getEMASize() > 0);
        priceChart.setSmaVisible(priceChart.getSMASize() > 0);
        // The bands, and below the RSI and stochastic values, are calculated once here, right
        // after creation, from the same candles.
        if (AppSettings.bbOn) {
            priceChart.bollingerBands = new BollingerBands(candles, AppSettings.bbDays, AppSettings.bbStdDevMultiplier);
            priceChart.bollingerBands.calculate();
        }
        // Heights are in dp: 300 for price, 100 for volume, 110 for RSI and stochastic, 130 for
        // MACD and 30 for the time axis; addChart turns them into pixels.
        addChart(layout, priceChart, 300);

        volumeChart = new VolumeChart(this);
        volumeChart.setCandles(candles);
        addChart(layout, volumeChart, 100);

        if (AppSettings.rsiOn) {
            rsiChart = new RSIChart(this);
            rsiChart.setCandles(candles);
            rsiChart.rsi = new RelativeStrengthIndex(candles, AppSettings.rsiPeriod);
            rsiChart.rsi.calculate();
            addChart(layout, rsiChart, 110);
        }
        if (AppSettings.macdOn) {
            macdChart = new MACDChart(this);
            macdChart.setCandles(candles);
            macdChart.macd = new Macd(candles, candles.size());
            macdChart.updateRange();
            addChart(layout, macdChart, 130);
        }
        if (AppSettings.stoOn) {
            stochasticChart = new StochasticChart(this);
            stochasticChart.setCandles(candles);
            stochasticChart.indicator = new Stochastic(candles, AppSettings.stoKDays,
                    AppSettings.stoKSlowingDays, AppSettings.stoDDays);
            stochasticChart.indicator.calculate();
            addChart(layout, stochasticChart, 110);
        }

        timeChart = new TimeChart(this);
        timeChart.setCandles(candles);
        String[] timeLabels = new String[candles.size()];
        for (int i = 0; i < timeLabels.length; i++) {
            // Labels every seventh candle counting back from the newest, so the newest always has
            // a date; e.g. with 10 candles, indices 9 and 2 get a date and the rest an empty
            // string.
            boolean labelled = (timeLabels.length - 1 - i) % 7 == 0;
            timeLabels[i] = labelled ? AppUtils.formatDate(candles.get(i).date, "MMM dd") : "";
        }
        timeChart.timeLabels = timeLabels;
        addChart(layout, timeChart, 30);
    }

    private void addEma(boolean on, int days, int color) {
        if (on)
            priceChart.addEma(new ExponentialMovingAverage(candles, days, color));
    }

    private void addSma(boolean on, int days, int color) {
        if (on)
            priceChart.addSma(new SimpleMovingAverage(candles, days, color));
    }

    /**
     * Builds the chart's labels, wires its cursor to the others and adds it heightDp tall.
     */
    private void addChart(LinearLayout layout, Chart chart, int heightDp) {
        // Labels are built from the shared candle count, so candles must be set before this call.
        chart.buildLabels(candles.size());
        chart.setSelectionListener(this);
        charts.add(chart);
        layout.addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) AppUtils.dpToPx(heightDp, this)));
    }

    /**
     * A touch on one chart moves the cursor, and so the readout, of every chart.
     */
    @Override
    public void onSelect(int index) {
        // Includes the chart that was touched, which already holds this index.
        for (Chart chart : charts)
            chart.setCursorIndex(index);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chart_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_chart_settings) {
            // On return, onResume rebuilds the charts with the changed settings.
            startActivity(new Intent(this, ChartSettingActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
