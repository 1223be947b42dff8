/*
 * Returns the population standard deviation, dividing by the length rather than length minus one;
 * a null element throws when unboxed.
 */
package unnamed;

public class Statistics {

    public static Double standardDeviation(Double[] data) {
        double mean = 0;
        for (int i = 0; i < data.length; ++i) {
            mean += data[i];

        }

        mean /= data.length;

        Double sd = 0d;
        for (int i = 0; i < data.length; ++i) {
            sd += ((mean - data[i]) * (mean - data[i]));

        }

        sd = Math.sqrt(sd / data.length);
        return sd;
    }
}
