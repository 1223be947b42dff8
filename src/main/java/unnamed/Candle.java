package unnamed;

/**
 * One daily price candle; date is in milliseconds.
 */
public class Candle {
    /**
     * All fields are primitives, so an unset candle reads 0 everywhere.
     */
    public long date;
    public double open;
    public double high;
    public double low;
    public double close;
    public double volume;
}
