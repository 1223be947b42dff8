/*
 * Computes Bollinger Bands from candle closing prices. The constructor copies each close into an
 * array in list order. calculate then fills three bands: a middle band that is the plain average
 * of the trailing period closes, and upper and lower bands set deviations times that window's
 * standard deviation above and below it. calculate must run before any last... accessor, because
 * the band arrays are only created there.
 */
package unnamed;

import java.util.ArrayList;

public class BollingerBands {

    private int period = 0;
    private Double[] prices;
    private float deviations = 0;
    private Double[] middleBand;
    private Double[] upperBand;
    private Double[] lowerBand;

    public BollingerBands(ArrayList<Candle> prices, int period, float devs) {

        this.period = period;
        this.deviations = devs;
        this.prices = new Double[prices.size()];

        int i = 0;
        for (Candle candle : prices) {
            this.prices[i] = candle.close;
            ++i;
        }
    }

    public Double[] lastMiddleBand(int length) {
        // A length at or beyond the band's size returns the band array itself, not a copy;
        // otherwise the last length entries are copied, e.g. size 10 and length 3 gives indexes 7,
        // 8 and 9.
        if (length >= middleBand.length) {
            return middleBand;
        }

        Double[] last = new Double[length];
        int offset = middleBand.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = middleBand[i + offset];
        }

        return last;
    }

    public Double[] lastUpperBand(int length) {
        if (length >= upperBand.length) {
            return upperBand;
        }

        Double[] last = new Double[length];
        int offset = upperBand.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = upperBand[i + offset];
        }

        return last;
    }

    public Double[] lastLowerBand(int length) {
        if (length >= lowerBand.length) {
            return lowerBand;
        }

        Double[] last = new Double[length];
        int offset = lowerBand.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = lowerBand[i + offset];
        }

        return last;
    }

    public void calculate() {
        Double[] sd = new Double[prices.length];
        middleBand = new Double[prices.length];
        upperBand = new Double[prices.length];
        lowerBand = new Double[prices.length];

        // Indexes before period-1 stay null because no full window exists yet; the window for i
        // covers i-period+1 through i, e.g. period 20 and i 19 covers 0 to 19.
        for (int i = (period - 1); i < prices.length; ++i) {
            Double[] arr = new Double[period];
            System.arraycopy(prices, (i - period + 1), arr, 0, period);

            double sum = 0;
            for (int j = 0; j < arr.length; ++j) {
                sum += arr[j];
            }

            middleBand[i] = sum / arr.length;
            sd[i] = Statistics.standardDeviation(arr);
            upperBand[i] = (middleBand[i] + (sd[i] * deviations));
            lowerBand[i] = (middleBand[i] - (sd[i] * deviations));
        }
    }
}
