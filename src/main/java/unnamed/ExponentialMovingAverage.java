/*
 * Computes an exponential moving average of candle closes, or of any array passed to setPrices
 * before calculate. calculate seeds the average with the simple mean of the first period values,
 * then applies the factor 2/(period+1) to each later value. lastEma returns the tail of the
 * result.
 */
package unnamed;

import java.util.ArrayList;

public class ExponentialMovingAverage {

    private int period = 0;
    private int color = 0;
    private Double[] prices;
    private Double[] ema;

    public ExponentialMovingAverage(ArrayList<Candle> prices, int period, int color) {
        this.period = period;
        this.color = color;
        this.prices = new Double[prices.size()];
        int i = 0;
        for (Candle candle : prices) {
            this.prices[i] = candle.close;
            ++i;

        }
    }

    /**
     * Replaces the closes the constructor copied; it only takes effect if called before calculate.
     */
    public void setPrices(Double[] prices) {
        this.prices = prices;
    }

    public int getPeriod() {
        return period;
    }

    public Double[] lastEma(int length) {
        if (length >= ema.length) {
            return ema;
        }

        Double[] last = new Double[length];
        int offset = ema.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = ema[i + offset];
        }

        return last;
    }

    public int getColor() {
        return color;
    }

    public void calculate() {
        ema = new Double[prices.length];
        if (prices != null && prices.length > 0) {
            if (period > prices.length) {
                return;
            }

            // With period 12 the factor is 2/13, so each new value weighs about 0.154 and the
            // previous average about 0.846.
            double smoother = 2.0 / (period + 1.0);
            double sma = 0;
            for (int i = 0; i < period; ++i) {
                if (prices[i] != null) {
                    sma += prices[i];
                }
            }

            // A null entry adds nothing to the seed sum, but the divisor stays period.
            sma /= period;
            double prevEmaValue = sma;

            // The seed itself is not stored, so index period-1 stays null and the first value
            // lands at index period.
            for (int i = period; i < prices.length; ++i) {
                if (prices[i] != null) {
                    ema[i] = (prices[i] * smoother) + (prevEmaValue * (1.0 - smoother));
                    prevEmaValue = ema[i];
                }
            }
        }
    }
}
