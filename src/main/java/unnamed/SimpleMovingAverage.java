package unnamed;

import java.util.ArrayList;

public class SimpleMovingAverage {

    private int period = 0;
    private int shift = 0;
    private Double[] prices;
    private Double[] sma;

    /**
     * The third argument is stored as shift and is only read back through getShift.
     */
    public SimpleMovingAverage(ArrayList<Candle> prices, int period, int bkgColor) {
        this.period = period;
        this.shift = bkgColor;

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

    public int getShift() {
        return shift;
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
                    double sma_value = 0;
                    int counted = 0;

                    // The bound is i - period, so exactly period values are summed; with period 3
                    // and i 5, that is indexes 5, 4 and 3.
                    for (int j = i; j > (i - period) && j >= 0; --j) {
                        // Null values are not counted, and a window holding any stays null.
                        if (prices[j] != null) {
                            sma_value += prices[j];
                            counted++;
                        }
                    }

                    if (counted == period)
                        sma[i] = sma_value / period;
                }
            }
        }
    }
}
