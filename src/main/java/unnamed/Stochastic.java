/*
 * Computes the slow stochastic oscillator from candle highs, lows and closes. calculate finds the
 * highest high and lowest low over each kPeriod window and turns each close into raw %K. It
 * smooths raw %K with a kSmoothing simple average to get slow %K, then averages slow %K over
 * dPeriod to get slow %D. The constructor sizes all arrays to the candle count, indexes without a
 * full window stay null, and the lastSlow accessors return tails.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

public class Stochastic {

    private int kPeriod;
    private int kSmoothing;
    private int dPeriod;
    private Double[] highs;
    private Double[] lows;
    private Double[] closes;
    private Double[] highestHigh;
    private Double[] lowestLow;
    private Double[] rawK;
    private Double[] slowK;
    private Double[] slowD;

    public Stochastic(ArrayList<Candle> candles, int kPeriod, int kSmoothing, int dPeriod) {
        this.highs = new Double[candles.size()];
        this.lows = new Double[candles.size()];
        this.closes = new Double[candles.size()];

        this.slowK = new Double[candles.size()];
        this.rawK = new Double[candles.size()];
        this.slowD = new Double[candles.size()];

        this.highestHigh = new Double[candles.size()];
        this.lowestLow = new Double[candles.size()];

        this.kPeriod = kPeriod;
        this.kSmoothing = kSmoothing;
        this.dPeriod = dPeriod;

        int i = 0;
        for (Candle candle : candles) {
            this.highs[i] = candle.high;
            this.lows[i] = candle.low;
            this.closes[i] = candle.close;
            ++i;

        }
    }

    public Double[] lastSlowK(int length) {
        if (length >= this.slowK.length) {
            return this.slowK;
        }

        Double[] last = new Double[length];
        int offset = this.slowK.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = this.slowK[i + offset];

        }

        return last;
    }

    public Double[] lastSlowD(int length) {
        if (length >= this.slowD.length) {
            return this.slowD;
        }

        Double[] last = new Double[length];
        int offset = this.slowD.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = this.slowD[i + offset];

        }

        return last;
    }

    public void calculate() {
        // Window x covers x-kPeriod+1 through x, e.g. kPeriod 14 and x 13 covers 0 to 13. The
        // running high starts at 0 and the low at Float.MAX_VALUE, and the stored extreme changes
        // only when a bar beats it.
        for (int x = (this.kPeriod - 1); x < this.highestHigh.length; ++x) {
            double high = 0, low = Float.MAX_VALUE;
            for (int y = x - (this.kPeriod - 1); y <= x; ++y) {
                if (this.highs[y] > high) {
                    high = this.highs[y];
                    this.highestHigh[x] = high;
                }

                if (this.lows[y] < low) {
                    low = this.lows[y];
                    this.lowestLow[x] = low;
                }
            }
        }

        for (int i = 0; i < this.highestHigh.length; ++i) {
            // Indexes before kPeriod-1 have no extremes, so raw %K stays null there.
            if (this.closes[i] != null && this.highestHigh[i] != null && this.lowestLow[i] != null) {
                /// % K = (Current Close - Lowest Low)/(Highest High - Lowest Low) x 100
                this.rawK[i] = ((this.closes[i] - this.lowestLow[i]) / (this.highestHigh[i] - this.lowestLow[i])) * 100.0;
            }
        }

        // No candles are passed because the raw %K array is supplied through setPrices; a window
        // holding a null raw value stays null in the averages.
        SimpleMovingAverage sma = new SimpleMovingAverage(null, this.kSmoothing, Color.BLACK);

        sma.setPrices(this.rawK);
        sma.calculate();

        // lastSma with the full candle count returns the whole array, so slow %K keeps the
        // candles' indexes; with kPeriod 14 and kSmoothing 3 its first value is at index 15.
        this.slowK = sma.lastSma(this.closes.length);

        sma = new SimpleMovingAverage(null, this.dPeriod, Color.BLACK);
        sma.setPrices(this.slowK);
        sma.calculate();

        this.slowD = sma.lastSma(this.closes.length);
    }
}
