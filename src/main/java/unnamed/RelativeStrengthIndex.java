package unnamed;

import java.util.ArrayList;

public class RelativeStrengthIndex {

    /**
     * RSI = 100 - 100 / (1 + RS), where RS = average gain / average loss.
     *
     * The first averages are simple averages over the period; later ones are
     * smoothed: avg = (previous avg x (period - 1) + current value) / period.
     */

    private Double[] gains;
    private Double[] losses;

    private Double[] relativeStrength;
    private Double[] rsi;

    private Double[] rsiValues;

    private Double[] reserveE;
    private Double[] reserveF;

    private Double[] avgGain;
    private Double[] avgLoss;

    private int period = 0;
    private double[] closes;

    public RelativeStrengthIndex(ArrayList<Candle> prices, int period) {
        // With fewer candles than period the array is padded with zero closes up to period, so the
        // seed loop below stays in bounds.
        this.closes = new double[prices.size() > period ? prices.size() : period];
        this.period = period;

        int i = 0;
        for (Candle candle : prices) {
            this.closes[i] = candle.close;
            ++i;
        }
    }

    public Double[] lastRsi(int length) {
        // Before calculate there is no series, and null is returned.
        if (this.rsiValues == null || length >= this.rsiValues.length) {
            return rsiValues;
        }

        Double[] last = new Double[length];
        int offset = rsiValues.length - length;
        for (int i = 0; i < length; ++i) {
            last[i] = rsiValues[i + offset];
        }

        return last;
    }

    public void calculate() {
        this.gains = new Double[this.closes.length];
        this.losses = new Double[this.closes.length];
        this.relativeStrength = new Double[this.closes.length];
        this.rsi = new Double[this.closes.length];

        this.reserveE = new Double[this.closes.length];
        this.reserveF = new Double[this.closes.length];

        this.avgGain = new Double[this.closes.length];
        this.avgLoss = new Double[this.closes.length];

        // Index 0 has no earlier close, so its gain and loss are zero; the seed average covers the
        // period price changes at indexes 1 to period.
        this.losses[0] = 0.0;
        this.gains[0] = 0.0;
        this.avgGain[0] = 0.0;
        this.avgLoss[0] = 0.0;

        for (int i = 1; i < this.closes.length; ++i) {
            this.avgGain[i] = 0.0;
            this.avgLoss[i] = 0.0;

            if (this.closes[i] > this.closes[(i - 1)]) {
                this.losses[i] = 0.0;
                this.gains[i] = this.closes[i] - this.closes[i - 1];
            } else if (this.closes[i] < this.closes[i - 1]) {
                this.gains[i] = 0.0;
                this.losses[i] = this.closes[i - 1] - this.closes[i];
            } else {
                this.gains[i] = 0.0;
                this.losses[i] = 0.0;
            }
        }

        double sumGain = 0;
        double sumLoss = 0;

        for (int i = 1; i <= period && i < this.closes.length; ++i) {
            sumGain += this.gains[i];
            sumLoss += this.losses[i];
        }

        double firstAvgGain = sumGain / period;
        double firstAvgLoss = sumLoss / period;

        for (int i = period; i < this.closes.length; ++i) {
            if (i == period) {
                this.avgGain[i] = firstAvgGain;
                this.avgLoss[i] = firstAvgLoss;
                continue;
            }

            // Wilder smoothing. For period 14, a previous avgGain of 1.0 and a gain of 2.4 give
            // (13 + 2.4) / 14 = 1.1.
            this.avgGain[i] = ((this.avgGain[i - 1] * (period - 1)) + this.gains[i]) / period;
            this.avgLoss[i] = ((this.avgLoss[i - 1] * (period - 1)) + this.losses[i]) / period;
        }

        // Indexes below period stay null. A zero average loss makes RS infinite and RSI 100; when
        // both averages are zero the result is NaN.
        for (int i = period; i < this.closes.length; ++i) {
            /// RS = (Average Gain) / (Average Loss)
            this.relativeStrength[i] = this.avgGain[i] / this.avgLoss[i];

            /// Calculate the RSI = 100 - 100 / (1 + RS)
            this.rsi[i] = 100 - (100 / (1 + this.relativeStrength[i]));
        }

        this.rsiValues = this.rsi;
    }
}
