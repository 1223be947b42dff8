/*
 * Opens the detailed chart screen under Robolectric at a fixed screen size with native graphics,
 * so views get real sizes and drawing produces pixels that can be counted. One test checks the
 * candles and indicator charts built for BTC and saves the whole window as a PNG under
 * target/screens. It then checks the red and green candle pixels and that one touch moves the
 * cursor of every chart in the layout. The other test opens an unknown symbol and expects a
 * message and no charts.
 */
package com.priretia.cryptowatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priretia.cryptowatch.chart.Chart;
import com.priretia.cryptowatch.chart.PriceChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * NATIVE mode makes draw() write real pixels; the qualifiers fix width, height and density so
 * layout and candle widths repeat from run to run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ChartScreenTest extends AppTestBase {

    private static DetailedStockChartActivity open(String symbol) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedStockChartActivity.class)
                .putExtra(DetailedStockChartActivity.EXTRA_COIN_SYMBOL, symbol);
        // setup() runs the activity through create, start and resume; the charts appear later,
        // after the data arrives, so callers must wait.
        return Robolectric.buildActivity(DetailedStockChartActivity.class, intent).setup().get();
    }

    /**
     * The bitmap takes the view's laid-out size; a view with zero width or height would make
     * createBitmap throw.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Maps the area's position in the window onto a bitmap rendered from the window root, then
     * counts pixels that match the colour exactly, so blended edge pixels are not counted.
     */
    private static int count(Bitmap bitmap, View area, int color) {
        int[] at = new int[2];
        area.getLocationInWindow(at);
        int found = 0;
        for (int y = at[1]; y < at[1] + area.getHeight(); y++) {
            for (int x = at[0]; x < at[0] + area.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color)
                    found++;
            }
        }
        return found;
    }

    /**
     * Copies the top-left 200 by 40 pixels of the chart's own rendering; the chart must be at
     * least that large or getPixels throws.
     */
    private static int[] readout(Chart chart) {
        Bitmap bitmap = render(chart);
        int[] pixels = new int[200 * 40];
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 40);
        return pixels;
    }

    @Test
    public void showsCandlesIndicatorsAndMovesTheCursorOfEveryChart() throws Exception {
        DetailedStockChartActivity activity = open("BTC");
        // The charts are built after the data loads; the test waits for timeChart and then expects
        // the other charts to be set too.
        waitFor(() -> activity.timeChart != null);
        assertEquals(120, activity.candles.size());
        assertEquals(64250.50, activity.candles.get(119).close, 1e-9);
        assertEquals(4, activity.priceChart.getEMASize());
        assertNotNull(activity.rsiChart);
        assertNotNull(activity.macdChart);
        assertNull(activity.stochasticChart);
        LinearLayout layout = activity.findViewById(R.id.layoutCharts);
        // With stochastic off, the layout is expected to hold five charts.
        assertEquals(5, layout.getChildCount());

        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view again at its current size so the render uses a
        // current layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap screen = render(root);
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/chart.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(count(screen, activity.priceChart, Color.RED) > 100);
        assertTrue(count(screen, activity.priceChart, Color.GREEN) > 100);

        Chart[] charts = new Chart[layout.getChildCount()];
        int[][] before = new int[charts.length][];
        for (int i = 0; i < charts.length; i++) {
            charts[i] = (Chart) layout.getChildAt(i);
            before[i] = readout(charts[i]);
        }
        PriceChart price = activity.priceChart;
        // Centre x of candle 110, counted back from the last candle from scrollOffset; for example
        // with scrollOffset 1000, candleWidth 10 and candleCount 120: 1000 - 10 * 10 + 5 = 905.
        float x = price.scrollOffset - price.candleWidth * (price.candleCount - 110) + price.candleWidth / 2;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN must set every chart's cursorIndex to 110 and change each chart's
        // top-left strip except timeChart's.
        price.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 0; i < charts.length; i++) {
            assertEquals(110, charts[i].cursorIndex);
            if (charts[i] != activity.timeChart)
                assertFalse(Arrays.equals(before[i], readout(charts[i])));
        }
    }

    @Test
    public void unknownCoinShowsAMessageAndNoCharts() throws Exception {
        // NOPE must produce a visible message that names the symbol, leave the chart layout empty
        // and leave priceChart null.
        DetailedStockChartActivity activity = open("NOPE");
        TextView message = activity.findViewById(R.id.txtChartMessage);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(message.getText().toString().contains("NOPE"));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layoutCharts)).getChildCount());
        assertNull(activity.priceChart);
    }
}
