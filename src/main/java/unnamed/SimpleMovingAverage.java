package unnamed;

import java.util.ArrayList;

public class SimpleMovingAverage {

    private int period = 0;
    private int color = 0;
    private Double[] prices;
    private Double[] sma;

    /**
     * The third argument is the line's colour, read back through getColor.
     */
    public SimpleMovingAverage(ArrayList<Candle> prices, int period, int color) {
        this.period = period;
        this.color = color;

        if (prices != null) {
            this.prices = new Double[prices.size()];
            int i = 0;
            for (Candle candle : prices) {
                this.prices[i] = candle.close;
                ++i;

            }
        }
    }

    public void setPrices(Double[] values) {
        this.prices = values;
    }

    public int getPeriod() {
        return period;
    }

    public Double[] lastSma(int length) {
        if (length >= sma.length) {
            return sma;
        }

        Double[] last = new Double[length];
        int offset = sma.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = this.sma[i + offset];

        }

        return last;
    }

    public int getColor() {
        return color;
    }

    public void calculate() {
        sma = new Double[prices.length];
        if (prices != null && prices.length > 0) {
            if (period > prices.length) {
                return;
            }

            // Indexes 0 to period-2 stay null; the first full window ends at period-1.
            for (int i = period - 1; i < prices.length; ++i) {
                if (prices[i] != null) {
                    double windowSum = 0;
                    int counted = 0;

                    // The bound is i - period, so exactly period values are summed; with period 3
                    // and i 5, that is indexes 5, 4 and 3.
                    for (int j = i; j > (i - period) && j >= 0; --j) {
                        // Null values are not counted, and a window holding any stays null.
                        if (prices[j] != null) {
                            windowSum += prices[j];
                            counted++;
                        }
                    }

                    if (counted == period)
                        sma[i] = windowSum / period;
                }
            }
        }
    }
}
