/*
 * Computes MACD from candle closes. Exponential averages with the short and long day counts from
 * AppSettings are each cut to their last keptLength values. Their difference forms the MACD line,
 * an exponential average of that line forms the signal line, and the histogram is MACD minus
 * signal. calculate must run before any last... accessor.
 */
package unnamed;

import java.util.ArrayList;

public class Macd { /// Moving average convergence divergence

    private ArrayList<Candle> prices = null;
    private double[] closes;

    private int keptLength;
    private Double[] fastEma = null;
    private Double[] slowEma = null;
    private Double[] macdLine = null;
    private Double[] signalLine = null;
    private Double[] histogram = null;

    /// keptLength is the number of trailing values kept from each EMA
    public Macd(ArrayList<Candle> prices, int keptLength) {
        this.keptLength = keptLength;
        this.prices = prices;
        this.closes = new double[prices.size()];

        int x = 0;
        for (Candle candle : prices) {
            this.closes[x] = candle.close; ++x;
        }
    }

    public void calculate() {
        ExponentialMovingAverage ema;

        ema = new ExponentialMovingAverage(prices, AppSettings.macdShortEmaDays, 0);
        ema.calculate();
        // Only the trailing keptLength values are kept, so fast and slow line up index for index
        // at the end of the series.
        fastEma = ema.lastEma(keptLength);

        ema = new ExponentialMovingAverage(prices, AppSettings.macdLongEmaDays, 0);
        ema.calculate();
        slowEma = ema.lastEma(keptLength);

        // An index stays null unless both averages have a value there, so the early part of the
        // kept window, before the slow average starts, stays null.
        macdLine = new Double[fastEma.length];
        for (int i = 0; i < macdLine.length; ++i) {
            if (fastEma[i] != null && slowEma[i] != null) {
                macdLine[i] = fastEma[i] - slowEma[i];
            }
        }

        // setPrices replaces the candles with the MACD line, so the signal averages MACD values
        // rather than prices; its seed sums only the non-null values in the first signal period.
        ema = new ExponentialMovingAverage(prices, AppSettings.macdSignalEmaDays, 0);
        ema.setPrices(macdLine);
        ema.calculate();

        // The signal array has the MACD line's length, which is at most keptLength, so the whole
        // series comes back and stays index-aligned with macdLine.
        signalLine = ema.lastEma(keptLength);

        histogram = new Double[fastEma.length];
        for (int i = 0; i < histogram.length; ++i) {
            if (macdLine[i] != null && signalLine[i] != null) {
                histogram[i] = macdLine[i] - signalLine[i];
            }
        }
    }

    public Double[] lastMacdLine(int length) {
        if (length >= macdLine.length) {
            return macdLine;
        }

        Double[] last = new Double[length];
        int offset = macdLine.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = macdLine[i + offset];

        }

        return last;
    }

    public Double[] lastSignalLine(int length) {
        if (length >= signalLine.length) {
            return signalLine;
        }

        Double[] last = new Double[length];
        int offset = signalLine.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = signalLine[i + offset];
        }

        return last;
    }

    public Double[] lastHistogram(int length) {
        if (length >= histogram.length) {
            return histogram;

        }

        Double[] last = new Double[length];
        int offset = histogram.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = histogram[i + offset];
        }

        return last;
    }
}
