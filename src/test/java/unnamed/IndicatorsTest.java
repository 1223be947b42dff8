/*
 * Unit tests of the indicator classes against hand-worked values, using candles from closes(),
 * which sets open, high, low and close to one value. Each indicator is constructed and calculate()
 * is run; a last…(n) accessor then returns the newest n values, with null where the indicator has
 * no value yet, and assertSeries compares these within 1e-6.
 */
package unnamed;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndicatorsTest {
    private static final double EPS = 1e-9;

    private static ArrayList<Candle> closes(double... values) {
        ArrayList<Candle> list = new ArrayList<>();
        for (double value : values) {
            Candle candle = new Candle();
            candle.open = candle.high = candle.low = candle.close = value;
            list.add(candle);
        }
        return list;
    }

    private static void assertSeries(Double[] actual, Double... expected) {
        assertEquals(expected.length, actual.length);
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null)
                assertNull("index " + i, actual[i]);
            else
                assertEquals("index " + i, expected[i], actual[i], 1e-6);
        }
    }

    @Test
    public void simpleMovingAverage() {
        SimpleMovingAverage sma = new SimpleMovingAverage(closes(1, 2, 3, 10, 4), 3, 0);
        sma.calculate();
        // With period 3 the first average is at index 2: (1+2+3)/3 = 2, then (2+3+10)/3 = 5 and
        // (3+10+4)/3 = 17/3.
        assertSeries(sma.lastSma(5), null, null, 2.0, 5.0, 17 / 3.0);
        assertSeries(sma.lastSma(2), 5.0, 17 / 3.0);

        // With fewer closes than the period, every value stays null.
        SimpleMovingAverage tooLong = new SimpleMovingAverage(closes(1, 2), 3, 0);
        tooLong.calculate();
        assertSeries(tooLong.lastSma(2), null, null);
    }

    @Test
    public void exponentialMovingAverage() {
        ExponentialMovingAverage ema = new ExponentialMovingAverage(closes(1, 2, 3, 10, 4), 3, 0);
        ema.calculate();
        // The values fit a seed of 2, the mean of the first three closes, left unreported at index
        // 2, and a weight of 2/(3+1) = 0.5: 0.5*10 + 0.5*2 = 6, then 0.5*4 + 0.5*6 = 5.
        assertSeries(ema.lastEma(5), null, null, null, 6.0, 5.0);

        // A null price at index 3 gives null there, and index 4 is 0.5*5 + 0.5*2 = 3.5, smoothing
        // from the seed across the gap.
        ema.setPrices(new Double[]{1.0, 2.0, 3.0, null, 5.0});
        ema.calculate();
        assertSeries(ema.lastEma(5), null, null, null, null, 3.5);
    }

    @Test
    public void bollingerBands() {
        BollingerBands bands = new BollingerBands(closes(1, 2, 3, 10), 3, 2f);
        bands.calculate();
        // Deviations are population ones, divided by n. For 1, 2, 3 the variance is (1+0+1)/3 =
        // 2/3; for 2, 3, 10 around 5 it is (9+4+25)/3 = 38/3.
        double sd2 = Math.sqrt(2 / 3.0);
        double sd3 = Math.sqrt(38 / 3.0);
        assertSeries(bands.lastMiddleBand(4), null, null, 2.0, 5.0);
        assertSeries(bands.lastUpperBand(4), null, null, 2 + 2 * sd2, 5 + 2 * sd3);
        assertSeries(bands.lastLowerBand(4), null, null, 2 - 2 * sd2, 5 - 2 * sd3);
    }

    @Test
    public void macd() {
        // The EMA lengths come from static settings, so they are saved here and restored in
        // finally, leaving other tests unaffected.
        int shortDays = AppSettings.macdShortEmaDays, longDays = AppSettings.macdLongEmaDays,
                signalDays = AppSettings.macdSignalEmaDays;
        AppSettings.macdShortEmaDays = 2;
        AppSettings.macdLongEmaDays = 3;
        AppSettings.macdSignalEmaDays = 2;
        try {
            Macd macd = new Macd(closes(1, 2, 3, 10, 4, 6), 6);
            macd.calculate();
            // With short weight 2/3 and long weight 1/2, the short EMA at index 3 is 7.5 and the
            // long is 6, giving 1.5. At index 4 they are 2/3*4 + 1/3*7.5 = 31/6 and 5.
            double m4 = 31 / 6.0 - 5, m5 = 103 / 18.0 - 5.5;
            // The signal starts at index 3 with 1.0, the mean of the differences 2.5 - 2 = 0.5 and
            // 1.5, and then weights each new MACD value by 2/3.
            double s3 = 1.0, s4 = m4 * 2 / 3 + s3 / 3, s5 = m5 * 2 / 3 + s4 / 3;
            assertSeries(macd.lastMacdLine(6), null, null, null, 1.5, m4, m5);
            assertSeries(macd.lastSignalLine(6), null, null, null, s3, s4, s5);
            assertSeries(macd.lastHistogram(6), null, null, null, 1.5 - s3, m4 - s4, m5 - s5);
            assertSeries(macd.lastHistogram(2), m4 - s4, m5 - s5);
        } finally {
            AppSettings.macdShortEmaDays = shortDays;
            AppSettings.macdLongEmaDays = longDays;
            AppSettings.macdSignalEmaDays = signalDays;
        }
    }

    @Test
    public void relativeStrengthIndex() {
        RelativeStrengthIndex rsi = new RelativeStrengthIndex(closes(5, 4, 6, 5, 7, 6), 3);
        rsi.calculate();
        // Average gain and loss are smoothed as (previous*2 + new)/3. The first three changes give
        // 2/3 each, so RSI is 50. The +2 change then gives 10/9 against 4/9, so RS is 2.5 and RSI
        // is 100 - 200/7.
        assertSeries(rsi.lastRsi(6), null, null, null, 50.0, 100 - 200 / 7.0, 100 - 1700 / 37.0);

        // With no losses, RSI is 100 rather than a division by zero.
        RelativeStrengthIndex rising = new RelativeStrengthIndex(closes(1, 2, 3, 4), 2);
        rising.calculate();
        assertSeries(rising.lastRsi(4), null, null, 100.0, 100.0);

        // Asking for three values from two candles still returns the requested length, all null.
        RelativeStrengthIndex padded = new RelativeStrengthIndex(closes(1, 2), 3);
        padded.calculate();
        assertSeries(padded.lastRsi(3), null, null, null);
    }

    @Test
    public void stochastic() {
        double[][] hlc = {{10, 8, 9}, {12, 9, 11}, {13, 10, 10}, {11, 7, 8}, {12, 8, 12}};
        ArrayList<Candle> candles = new ArrayList<>();
        for (double[] row : hlc) {
            Candle candle = new Candle();
            candle.high = row[0];
            candle.low = row[1];
            candle.close = row[2];
            candles.add(candle);
        }
        Stochastic stochastic = new Stochastic(candles, 2, 2, 2);
        stochastic.calculate();
        // Raw %K over two candles is 75, 25, 100/6 and 100 from index 1; for example,
        // (11-8)/(12-8) gives 75. Slow %K averages two of these, and slow %D averages two slow %K
        // values.
        double k2 = (25 + 75) / 2.0, k3 = (100 / 6.0 + 25) / 2, k4 = (100 + 100 / 6.0) / 2;
        assertSeries(stochastic.lastSlowK(5), null, null, k2, k3, k4);
        assertSeries(stochastic.lastSlowD(5), null, null, null, (k3 + k2) / 2, (k4 + k3) / 2);
    }

    @Test
    public void standardDeviation() {
        // The population form gives mean 5, squared deviations summing to 32, 32/8 = 4 and root 2.
        // One value gives 0 and an empty array gives NaN.
        assertEquals(2.0, Statistics.standardDeviation(new Double[]{2.0, 4.0, 4.0, 4.0, 5.0, 5.0, 7.0, 9.0}), EPS);
        assertEquals(0.0, Statistics.standardDeviation(new Double[]{3.0}), EPS);
        assertTrue(Statistics.standardDeviation(new Double[0]).isNaN());
    }
}
