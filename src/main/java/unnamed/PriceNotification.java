package unnamed;

/**
 * One stored price alert. scheduleType is one of AppSettings.intervals; nextMillis and lastMillis
 * are the next allowed and the last firing times.
 */
public class PriceNotification {
    public String coin;
    public boolean upperEnabled;
    public boolean lowerEnabled;
    public double upperValue;
    public double lowerValue;
    /**
     * Holds a value from AppSettings.intervals, not an index into it.
     */
    public int scheduleType;
    public long nextMillis;
    public long lastMillis;
}
